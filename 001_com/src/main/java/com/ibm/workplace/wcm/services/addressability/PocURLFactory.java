package com.ibm.workplace.wcm.services.addressability;

import com.ibm.portal.resolver.PocURL;

import java.net.URI;
import java.util.Map;

/**
 * PocURLFactory and POCURL constitutes a time and session-persistent URL.  It may
 * be used as an alternative to a portal or servlet POCURL.
 * 
 * These POCUrl's may be used with the WCMService's pathCompositionMethods.
 */
public interface PocURLFactory
{
   public PocURL getPocURL();

   public PocURL getPocURL(Boolean admin);
   
   public String getProtectedPocURL(String absolutePath) throws PocException;

   /**
    * Parameter maps follow the servlet convention: each name maps to all of its values, so a
    * single value is a one-element array.
    */
   public String getProtectedPocURL(String absolutePath, Map<String, String[]> parameterSelectionMap) throws PocException;

   /**
    * Use this method to get friendly url pointing to public content
    * project_folder/helloworld.html 
    *  
    * The Trailing slash should not be passed in this path
    *  
    * @param absolutePath
    * @return
    * @throws PocException
    */
   public String getPublicPocURL(String absolutePath) throws PocException;

   /**
    * Use this method to get friendly url pointing to the public content
    * with the given object id.
    *  
    * @param oid
    * @return
    * @throws PocException
    */
   public String getStaticPocURL(String oid) throws PocException;


   /**
    * Use this Method to get Static Friendly Url pointing to public content. STATIC urls represent content which will
    * always yield the same published representation (wrt to user access controls).
    * 
    * you may pass additional parameter data. note: Only portlet render properties will be used from the parameters
    * Parameters that do not share the namespace of the WCM will be ignored.
    * 
    * @param oid Object id of the content.
    * @return URL that corresponds to the oid and passed in parameters.
    * @throws PocException
    */
   public String getStaticPocURL(String oid, Map<String, String[]> parameterSelectionMap) throws PocException;

   /**
    * Use this Method to get Friendly Url pointing to public content. STATIC urls represent content which will
    * always yield the same published representation (wrt to user access controls)i.e. 
    * /wps/poc/wcm/project_folder/helloworld.html If you URL ends with tend a "/" to the method.
    * 
    * You may pass additional parameter data. note: Only portlet render properties will be used from the parameters
    * Parameters that do not share the namespace of the WCM will be ignored.
    * 
    * This method will preserve the actual values of the parsed parameters. There should be no interaction of go to
    * parsing and uri resolution.
    * @param absolutePath Absolute path to be used.
    * @return URL that corresponds to the absPath and passed in parameters.
    * @throws PocException
    */
   public String getPublicPocURL(String absolutePath, Map<String, String[]> parameterSelectionMap) throws PocException;

   
   
   public String getPublicPortalURL(String absolutePath) throws PocException;

   public String getProtectedPortalURL(String absolutePath) throws PocException;

   
   
   /**
    * Use this API to get friendly URL pointing to public content.  If the uri ends with a trailing '/'
    * the path is generated to point to a folder otherwise the path points to a leaf (file).
    * 
    * @param uri a non-null URI representing the resource
    * @return a publicly accessible (unprotected) URL friendly url pointing to the given resource.
    */
   public String getPublicPocURL(URI uri) throws PocException;

   /**
    * Use this API to get friendly URL pointing to protected content.  If the uri ends with a trailing '/'
    * the path is generated to point to a folder otherwise the path points to a leaf (file).
    * 
    * @param uri a non-null URI instance pointing to the representation in wcm.
    * @return a non-null protected url (friendly url) pointing to the representation that may or may not be public yet
    */
   
   public String getProtectedPocURL(URI uri) throws PocException;
   
   public String getProtectedPocURL(URI uri, Map<String, String[]> parameterSelectionMap) throws PocException;

   /**
    * Use this API to get friendly URL pointing to protected content.  If the uri ends with a trailing '/'
    * the path is generated to point to a folder otherwise the path points to a leaf (file).
    * 
    * @param uri a non-null URI instance pointing to the representation in wcm.
    * @return a non-null protected url (friendly url) pointing to the given resource. 
    */
   public String getProtectedPocURL(URI uri, Map<String, String[]> parameterSelectionMap, boolean disallowRelativeUrls) throws PocException;

   
   
   
   /**
    * Use this API to get friendly URL pointing to public content.  If the uri ends with a trailing '/'
    * the path is generated to point to a folder otherwise the path points to a leaf (file)
    * 
    * This portal URL will route through the portal redirector.
    * 
    * @param uri a non-null URI instance pointing to the representation in wcm.
    * @return a non-null protected url (friendly url) pointing to the given resource. 
    * @throws PocException 
    */
   public String getPublicPortalURL(URI uri) throws PocException; 
   
   
   
   /**
    * Use this API to get friendly URL pointing to protected content.  If the uri ends with a trailing '/'
    * the path is generated to point to a folder otherwise the path points to a leaf (file)
    * 
    * This portal URL will route through the portal redirector.
    * 
    * @param uri a non-null URI instance pointing to the representation in wcm.
    * @return a non-null protected url (friendly url) pointing to the given resource. 
    * @throws PocException 
    */
   public String getProtectedPortalURL(URI uri) throws PocException; 
 

   /**
    * AddressabilityServiceImpl creates a new factory on every call, so each caller ends its own
    * factory with dispose() once its URLs are produced.
    */
   public void dispose();

}
