package com.obvelix.connect.connector.http;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.MessageContent;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * HTTP MIME Type support.
 */
public abstract class MimeMessageContent implements MessageContent, Serializable {

   /**
    * URL string attribute
    */
   private String        m_urlStr         = null;
   /**
    * URL attribute
    */
   private URL        m_URL         = null;
   /**
    * MIME Type
    */
   private String m_contentType     = "www";
   /**
    * MIME Subtype
    */
   private String m_contentSubType  = "unknown";
   /**
    * Log instance
    */
   private static   Logger s_log     = WCMLogger.getLogger(MimeMessageContent.class,"com.obvelix.connect.connect");

   /**
    * Return the MIME content type
    *
    * @return MIME content type
    */
   public String getType() {
      return m_contentType;
   }

   /**
    * Set the MIME content type.
    *
    * @param newType    MimeType
    */
   public void setType(String newType) {
      // Only the part before the first slash is kept, so "text/html" stores "text". A string with
      // no slash, or one starting with a slash (index 0), is stored whole. A null newType throws
      // NullPointerException.
      int index = newType.indexOf("/");
      if (index > 0) {
         m_contentType = newType.substring(0,index);
      }
      else {
         m_contentType = newType;
      }
   }

   /**
    * Return the MIME content sub-type component
    *
    * @return MIME content subtype
    */
   public String getSubType() {
      return m_contentSubType;
   }

   /**
    * Set the MIME content sub type
    *
    * @param newSub Sub type.
    */
   public void setSubType(String newSub) {
      int index = newSub.indexOf("/");
      if (index > 0) {
         // Only the part after the first slash is kept, so "text/html" stores "html" and "a/b/c"
         // stores "b/c". With no slash, or a leading one, the string is stored whole.
         m_contentSubType = newSub.substring(index+1);
      }
      else {
         m_contentSubType = newSub;
      }
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST,"MimeMessageContent.T0001: MIME minor component set to: "+m_contentSubType);
   }

   /**
    * Return the entire MIME type
    *
    *@return   The mimeType value, in the format (type/subtype)
    */
   public String getMimeType() {
      // Until a type is set, the field defaults give "www/unknown".
      String value =  m_contentType + "/" + m_contentSubType;
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST,"MimeMessageContent.T0002: returning MIME type of: "+value);
      return value;
   }

   /**
    * Set the mime type from the given string.  String should be in the form of TYPE/SUBTYPE.
    *
    * @param newMime The new mimeType value
    */
   public void setMimeType(String newMime) {
      if (newMime != null) {
         int index = newMime.indexOf("/");
         // The slash must come after position 0, so "/html" is rejected in the same way as a
         // string with no slash.
         if(index > 0) {
            String type = newMime.substring(0,index);
            String sub = newMime.substring(index+1);
            setType(type);
            setSubType(sub);
         }
         else {
            // When this throws, type and subtype keep their previous values and the caller gets
            // IllegalArgumentException.
            s_log.log(Level.WARNING,ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_INCORRECT_MIME_FORMAT_SETTING_TO_UNKNOWN_1", new Object[] {newMime} ));
            throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.http.http", "FRAM_INCORRECT_MIME_FORMAT_1", new Object[] {newMime} ));
         }
      }
      else {
         s_log.log(Level.WARNING,ResourceBundleUtils.getString("com.obvelix.connect.connector.http.http", "FRAM_MIMETYPE_NULL_SETTING_TO_UNKNOWN"));
         throw new IllegalArgumentException(ResourceBundleUtils.getString("com.obvelix.connect.connector.http.http", "FRAM_MIMETYPE_NULL"));
      }
   }

   /**
    * Get the name of the encoding of this message content
    *
    * @return name    The name of the encoding of this message content
    */
   public abstract String getEncoding();


   public abstract void setEncoding(String encoding);


   /**
    * Is the content a readable content type
    *
    * @return   The text value
    */
   public abstract boolean isText();



   /**
    * Return the URL as string
    */
   public String getURL() {
      return m_urlStr;
   }

   /**
    * Set the URL from string form
    *
    * @param urlStr
    */
   public void setURL(String urlStr) {
      m_urlStr = urlStr;
      m_URL = null;
   }

   /**
    * Return URL as URL type
    *
    * @return URL URL object
    */
   public URL getURLAsURL() {
      // The parsed URL is cached after the first success. A null or unparsable string leaves it
      // null, so each later call parses and logs again.
      if (m_URL == null) {
         try {
            m_URL = new URL(getURL());
         } catch (MalformedURLException e) {
            s_log.log(Level.WARNING,"MimeMessageContent T0005: Could not create valid URL from: "+getURL());
         }
      }
      return m_URL;
   }
}
