package com.obvelix.connect.business.web;

import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.HttpResponse;

/**
 * Middle tier server class for the Web Module which uses the servlet/jsp layers this
 * server starts from. Used for running a Reverse Proxy.
 *
 * All HTML is sent as a Stream and no special processing of the HTML is done.
 */
public class BLWebServerProxy extends BLWebServer
   {
   /**
    * Construct the BLWebServerProxy.
    */
   public BLWebServerProxy()
      {
      }

    /**
     * Complete processing the response.
     *
     * Overridden in subclasses to provide more response processing.
     *
     * @param servletContext servletContext.
     */
    @Override
    public HttpResponse processXMLDocument(ServletContext servletContext, HttpResponse response)
       {
       return response;
       }

	@Override
	protected String determineURL(ServletContext servletContext)
      {
      String url = servletContext.getRequest().getString("ACTION");

      if (url==null||url.equals(""))
	     {
		 url = "http://"+servletContext.getHeader().getString("Host");  //$NON-NLS-1$
		 if (servletContext.getPathInfo()!=null&&!servletContext.getPathInfo().equals("/")){ //$NON-NLS-1$
				url += servletContext.getPathInfo();
		 }
		 if (servletContext.getQueryString()!=null&&!servletContext.getQueryString().equals("")){  //$NON-NLS-1$
			url += "?"+servletContext.getQueryString();   //$NON-NLS-1$
		 }
	  }
        
	  return url;
	}
   }
