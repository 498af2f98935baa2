package com.obvelix.connect.business.web;

import com.obvelix.connect.business.module.ModuleRequest;

/**
 * BLWeb extension of ModuleRequest, which provides additional support functions.
 * Needed a hook for ACTION tag in servlet requests.
 */
public class BLWebServerRequest extends ModuleRequest
   {
   
    public static final String HTML_PARAM = "HTML";  
    private static final String WML_PARAM = "WML";    
    public static final String ACTION_PARAM = "ACTION"; 
    
	
	/**
    * request html
    */
   public void setHTMLRequest(String url)
      {
      setService(HTML_PARAM);         
      setParameter(ACTION_PARAM, url); // for servlet request
      }
    /**
      * request wml
      */
     public void setWMLRequest(String url) {
         setService(WML_PARAM);         
         setParameter(ACTION_PARAM, url); // for servlet request
      }

   /**
    * Return the name of this Integration Module constant NB must be uppercase.
    *
    * @return the name of the module.
    */
   protected String getModuleName()
      {
      return "WEB";
      }

   }
