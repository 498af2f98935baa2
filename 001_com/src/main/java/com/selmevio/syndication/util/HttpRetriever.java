/*
 * Fetches a URL in two ways. getContent goes through the HttpConnector and returns the body bytes
 * of the MIME content in the response. getByteContents opens a plain URLConnection, adds a stored
 * session cookie for the host and port if there is one, and returns the open stream. Failures are
 * reported as FailedFetchingItemException, except connector connection failures, which become
 * ConnectException; every message text comes from the com.selmevio.syndication.syndication
 * resource bundle.
 */
package com.selmevio.syndication.util;

import com.selmevio.syndication.data.FailedFetchingItemException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.http.HttpConnector;
import com.obvelix.connect.connector.http.HttpCookie;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.session.SessionCookieStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpRetriever {
  
  /** The logging logger. */
  private static Logger s_log = WCMLogger.getLogger(HttpRetriever.class);
  
  /**
   * Get a URL's contents via the HTTP connector and return the body of the
   * MIME content in the response.
   * @param url The URL to go and fetch.
   */
  public byte[] getContent(String url)
    throws FailedFetchingItemException, ConnectException
  {
    byte mimeContent[] = null;
    HttpResponse hr;
    try {
      // HTTP Response object (server's reply)
      HttpConnector hc = new HttpConnector();
      hr = hc.getURL(url, false);
      // A null response and null MIME content are told apart by separate message keys,
      // SYND_NO_RESPONSE and SYND_NULL_CONTENT.
      if(hr == null) {
        throw new FailedFetchingItemException(url, ResourceBundleUtils.getString(
            "com.selmevio.syndication.syndication", "SYND_NO_RESPONSE"));
      } else {
        MimeObject mo = (MimeObject) hr.getContent();
        if(mo == null) {
          throw new FailedFetchingItemException(url, ResourceBundleUtils.getString(
              "com.selmevio.syndication.syndication", "SYND_NULL_CONTENT"));
        } else {
          mimeContent = mo.getContent();
        }
      }
    } catch (ConnectionException ce) {
      // This catch comes before the generic Exception catch, so connection failures surface as
      // ConnectException rather than a fetch failure.
      throw new ConnectException(ResourceBundleUtils.getString(
          "com.selmevio.syndication.syndication", "SYND_EXCEPTION_OCCURRED"), ce);
      
    } catch (Exception e) {
      // Any other exception is wrapped with the URL, so the caller can tell which item failed.
      throw new FailedFetchingItemException(url, ResourceBundleUtils.getString(
          "com.selmevio.syndication.syndication", "SYND_EXCEPTION_OCCURRED"), e);
      
    }
    
    return mimeContent;
  }
  
  public InputStream getByteContents(String uriAsString) throws FailedFetchingItemException {
    if (s_log.isLoggable(Level.FINER)) {
      s_log.entering("HttpRetriever", "getByteContents", new Object[] { uriAsString });
    }
    
    try {
      // A malformed URL raises MalformedURLException, which is an IOException, so it also ends in
      // the catch below as a FailedFetchingItemException.
      URL url = new URL(uriAsString);
      URLConnection conn = url.openConnection();

      // The session cookie, if one is stored for this host and port, is added
      // to the URLConnection request.
      SessionCookieStore sessionCookieStore = Connect.getSessionMapper().getSessionCookieStore();
      
      if(sessionCookieStore != null) {
        HttpCookie sessionCookie = sessionCookieStore.getCookie(
            SessionCookieStore.createSessionCookieStoreKey(url.getHost(), Integer.toString(url.getPort())));
        if(sessionCookie != null) {
          // This must happen before getInputStream, because a URLConnection takes no request
          // properties once it is connected.
          conn.setRequestProperty("Cookie", sessionCookie.toString());
        }
      }

      if (s_log.isLoggable(Level.FINER)) {
        // Exit is logged before the stream is opened, so a failure in getInputStream is logged as
        // an exit even though the method throws.
        s_log.exiting("HttpRetriever", "getByteContents");
      }

      // Get input stream.
      return conn.getInputStream();
    } catch (IOException e) {
      throw new FailedFetchingItemException(uriAsString, ResourceBundleUtils.getString(
          "com.selmevio.syndication.syndication", "SYND_EXCEPTION_OCCURRED"), e);
      
    }
  }
}
