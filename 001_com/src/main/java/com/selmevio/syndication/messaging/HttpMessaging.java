package com.selmevio.syndication.messaging;

import com.selmevio.syndication.IceCodeInfo;
import com.selmevio.syndication.IceException;
import com.selmevio.syndication.data.xml.IcePayload;
import com.selmevio.syndication.data.xml.IceResponse;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.connector.http.HttpConnectionParam;
import com.obvelix.connect.connector.http.HttpConnector;
import com.obvelix.connect.connector.http.HttpMessage;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.utils.ConfigDoc;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Ice over Http.
 */
public class HttpMessaging
{
   /**
    * The type and subtype joined with "/" must equal ICE_MIME. Outgoing content is built from the
    * parts, and incoming content is checked against ICE_MIME.
    */
   private static final String ICE_MIME_TYPE = "application";
   private static final String ICE_MIME_SUBTYPE = "x-ice";

   public static final String ICE_MIME = "application/x-ice";
   private static final Logger s_log = WCMLogger.getLogger(HttpMessaging.class);

   /**
    * Sends an IcePayload to the URL specified.
    * In case the response code received is not 200, the request is sent
    * once more.
    *
    *
    * @param payload The payload to be sent.
    * @param url The URL where the payload will be sent.
    *
    * @return An icePayload with the response for the request sent
    *
    * @throws GenericPayloadException
    */
   public IcePayload sendIceHttpRequest(IcePayload payload, String url)
   throws GenericPayloadException
   {
      // Only a non-200 status is retried, and only once. A ConnectorException or bad URL on either
      // attempt is not retried; it surfaces as a GenericPayloadException naming the url.
      try
      {
         HttpResponse response = sendRequest(payload, url);
         // For example, 500 then 200 parses the second response, while 500 then 503 throws with
         // 503 in the message.
         if (response.getResponseCode() != HttpResponse.HTTP_RESPONSE_OK)
         {
            // sendRequest builds a new message and connector, so the retry serializes the payload
            // again.
            response = sendRequest(payload, url);
            if (response.getResponseCode() != HttpResponse.HTTP_RESPONSE_OK)
            {
               throw new GenericPayloadException(
                  ResourceBundleUtils.getFormattedString(
                     "com.selmevio.syndication.syndication",
                     "SYND_RESPONSE_CODE_NOT_OK_1",
                     new Object[]{Integer.valueOf(response.getResponseCode())}));
            }
         }

         return retrieveIceHttpResponse(response);
      }
      catch( ConnectorException e )
      {
         throw new GenericPayloadException(
            ResourceBundleUtils.getFormattedString(
               "com.selmevio.syndication.syndication",
               "SYND_ERROR_SENDING_TO_URL_1",
               new Object[]{url}),
            e);
      }
      catch( MalformedURLException e )
      {
         throw new GenericPayloadException(
            ResourceBundleUtils.getFormattedString(
               "com.selmevio.syndication.syndication",
               "SYND_ERROR_SENDING_TO_URL_1",
               new Object[]{url}),
           e);
      }
   }

   private HttpResponse sendRequest (IcePayload payload, String url)
   throws  ConnectorException, MalformedURLException
   {
      HttpMessage message = new HttpMessage();
      HttpConnector connector = new HttpConnector();
      message.setMethod(HttpMethod.METHOD_POST);
      message.setMessageContent(generateHttpMime(payload));
      HttpResponse response =
         (HttpResponse)connector.deliverMessage
         (
            message,
            new HttpConnectionParam(new URL(url)),
            null,
            new CacheParam(false)
         );
      // Caching is disabled both in the connection parameters and on the response itself.
      response.dontCache();
      return response;
   }

   /**
    * Retrieve the {@link IcePayload} from the {@link ServletContext} received.
    * There must be an Ice mime type in the {@link ServletContext} (@see
    * {@link #ICE_MIME}.
    *
    * @param sc The servlet context with the request
    *
    * @return The IcePayload parsed from the {@link ServletContext}
    *
    * @throws GenericPayloadException
    */
   public IcePayload retrieveIceHttpRequest(ServletContext sc)
   throws GenericPayloadException
   {
      // If the content is not a MimeObject, the cast throws ClassCastException, which is not
      // wrapped in GenericPayloadException.
      return retrievePayload((MimeObject)sc.getContent());
   }

   /**
    * Given an {@link IcePayload} sends an {@link HttpResponse} with HTTP code
    * 200.
    *
    * @param payload it has the list of responses to be returned.
    *
    * @return The {@link HttpResponse} with the responses in an Ice mime type.
    */
   public HttpResponse sendIceHttpResponse(IcePayload payload)
   {
      HttpResponse response = new HttpResponse();
      response.setContent(generateHttpMime(payload));
      response.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
      response.dontCache();
      return response;
   }

   /**
    * Retrieves the {@link IcePayload} from the response got by the Http server.
    *
    * @param response The {@link HttpResponse} returned by the Http server
    * @return The {@link IcePayload} with all of the responses received.
    *
    * @throws GenericPayloadException
    */
   public IcePayload retrieveIceHttpResponse(HttpResponse response)
   throws GenericPayloadException
   {
      return retrievePayload((MimeObject)response.getContent());
   }

   /**
    * Retrieves an icePayload object from a {@link MimeObject} which should
    * carry the Ice XML
    *
    * @param mime The mime as a {@link MimeObject}
    *
    * @return The parsed {@link IcePayload}
    *
    * @throws GenericPayloadException
    */
   public IcePayload retrievePayload(MimeObject mime)
   throws GenericPayloadException
   {
      // A missing mime is reported as a GenericPayloadException rather than a NullPointerException
      // further down.
      if (mime == null)
      {
         throw new GenericPayloadException(
            ResourceBundleUtils.getString(
               "com.selmevio.syndication.syndication",
               "SYND_PAYLOAD_CANDIDATE_IS_NULL"));
      }

      // The guard skips copying the body into a String unless FINE logging is on. That String uses
      // the platform default charset.
      if( s_log.isLoggable(Level.FINE) )
      {
         s_log.fine( "Payload candidate recieved: \n\n" +
            new String(mime.getContent() ) + "\n\n");
      }

      // The match ignores case, so "Application/X-ICE" is accepted. Any other string, including
      // one with appended parameters, falls through to the incorrect-mime-type exception.
      if (mime.getMimeType().equalsIgnoreCase(ICE_MIME))
      {
         ConfigDoc doc = new ConfigDoc();
         doc.parse(mime.getContent());

         return new IcePayload(doc);
      }


      throw new GenericPayloadException(
         ResourceBundleUtils.getString(
            "com.selmevio.syndication.syndication",
            "SYND_INCORRECT_MIME_TYPE"));

   }

   /**
    * Puts an IcePayload in a {@link MimeObject}
    *
    * @param payload The payload to put inside the {@link MimeObject}
    * @return The mime object
    */
   private MimeMessageContent generateHttpMime(IcePayload payload)
   {
      MimeObject mime = new BinaryMime();
      // With FINE logging on, toXML() runs twice, once for the log and once for the body.
      if( s_log.isLoggable(Level.FINE) )
      {
         s_log.fine( "Generated payload to send:\n\n" +
            new String(payload.toXML()) + "\n\n");
      }

      mime.setType  (ICE_MIME_TYPE);
      mime.setSubType  (ICE_MIME_SUBTYPE);
      mime.load (payload.toXML());
      return mime;
   }

   /**
    * Checks if the first response of the payload carries a code with a
    * payload id, and if so throws it as an {@link IceException}.
    *
    * @param payload The {@link IcePayload} to be checked.
    * @throws IceException
    */
   private void checkPayload(IcePayload payload)
   throws IceException
   {
      // Only the first response is inspected; an empty response array throws
      // ArrayIndexOutOfBoundsException.
      IceResponse response = payload.getAllIceResponses()[0];

      // A code carrying a payload id is treated as an error for the whole payload and thrown;
      // codes without one pass.
      if (response.getIceCode().getPayloadId() != null)
      {
         IceCodeInfo codeInfo = new IceCodeInfo(response.getIceCode());
         throw (new IceException(codeInfo));
      }
   }

}
