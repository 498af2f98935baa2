package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.Connector;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.connector.ResponseHandlerException;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Response handler for handling Redirects that generates
 * URLs that pass through the ?ACTION mechanism.  The
 * Urls are encapsulated in ^'s
 */
public class HttpResponseHandler_PassThrouTemplate implements ResponseHandler {

   private static Logger s_log = WCMLogger.getLogger(HttpResponseHandler_PassThrouTemplate.class,"com.obvelix.connect.connector.http.http");


   /**
    * Rewrites the Location header of the redirect response, optionally
    * through the configured template redirect, and returns the response.
    */
   public ConnectResponse act(ConnectResponse response,
                                   Message msg,
                                   Connection connection,
                                   PrincipalInformation userInfo,
                                   ConnectHash requestObject,
                                   Connector mgr)
                                   throws ConnectorException {

      //extract relevant information
      HttpResponse resp = (HttpResponse)response;

      //for tracking
      if ( s_log.isLoggable(Level.FINEST)) {
         // The header dump is built only at FINEST, so toString is skipped on normal runs.
         s_log.log(Level.FINEST,"Headers in HttpResponseHandler_PassThrouTemplate:");
         s_log.log(Level.FINEST, resp.getHeader().toString());
      }

      //build redirect URL
      HttpConnectionParam param = (HttpConnectionParam)connection.getConnectionParam();
      URL currURL = param.getURL();
      String redirectString = resp.getHeader().getAttribute("Location");
      URL newURL = null;
	  try {
	     // Relative Location values are resolved against the current connection URL, so the
	     // rewritten header always carries an absolute URL.
	     newURL = new URL(currURL, redirectString);
	  } catch (MalformedURLException murle) {
	     throw new ResponseHandlerException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_URL_IN_LOCATION_HEADER_INVALID_1", new Object[] {redirectString} ), murle);
	  }

      //now construct the redirect (e.g. pass through the template redirectory)
      Config xmlConfig = Connect.getAppConfig().getChild("TEMPLATE_REDIRECT");
      // Without a TEMPLATE_REDIRECT element in the application config, the Location takes the same
      // ?ACTION=^url^ form as HttpResponseHandler_PassThrou.
      if (xmlConfig == null) {
         HttpHeader header = resp.getHeader();
         //append the URL to the action
         header.put("Location","?ACTION=^"+newURL+"^");
         // Both branches set the same action value on the response, so only the Location format
         // differs between them.
         resp.setAction(1);
      }
      else {
         String redir = "?&URL=^"+newURL+"^";
         redir = redir + "&ACTION=^"+xmlConfig.getString("TEMPLATE")+"^";
         redir = redir + "&FRAME="+xmlConfig.getString("TARGET");


         HttpHeader header = resp.getHeader();
         //append the URL to the action
         header.put("Location",redir);
         resp.setAction(1);
      }




      //return the original response with the rewritten header
      return (ConnectResponse)resp;
   }
}
