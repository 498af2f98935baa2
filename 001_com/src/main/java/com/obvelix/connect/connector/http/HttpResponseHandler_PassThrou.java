package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.connector.Connection;
import com.obvelix.connect.connector.Connector;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.connector.ResponseHandler;
import com.obvelix.connect.connector.ResponseHandlerException;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A Response handler for handling Redirects that generates
 * URLs that pass through the ?ACTION mechanism.  The
 * URLs are encapsulated in ^'s
 */
public class HttpResponseHandler_PassThrou implements ResponseHandler {


   /**
    * Rewrites the Location header of the redirect response so that it
    * passes through the ?ACTION mechanism, and returns the response.
    */
   public ConnectResponse act(ConnectResponse response,
                                   Message msg,
                                   Connection connection,
                                   PrincipalInformation userInfo,
                                   ConnectHash requestObject,
                                   Connector mgr)
                                   throws ConnectorException {

      // The cast assumes this handler is only registered for HTTP connections. Any other response
      // type raises ClassCastException.
      HttpResponse resp = (HttpResponse)response;

      //construct the redirect URL
      String redirectStr = resp.getHeader().getAttribute("Location");
      HttpConnectionParam param = (HttpConnectionParam)connection.getConnectionParam();
      URL newURL = null;
      URL currURL = param.getURL();
      try {
         newURL = new URL(currURL, redirectStr);
      } catch (MalformedURLException murle) {
         throw new ResponseHandlerException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_URL_IN_LOCATION_HEADER_INVALID_1", new Object[] {redirectStr} ), murle);
      }

      //modify location header to send back to user agent
      HttpHeader header = resp.getHeader();
      header.put("Location","?ACTION=^"+newURL+"^");


      return (ConnectResponse)resp;
   }
}
