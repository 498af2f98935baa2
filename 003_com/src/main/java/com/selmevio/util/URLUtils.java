package com.selmevio.util;

import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorController;
import com.ibm.portal.state.accessors.statepartition.StatePartitionAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorController;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Utility class with static methods for manipulating url's.
 */
public class URLUtils
{
  public static String ENCODING = "UTF-8";

  /**
   * matches() must cover the whole URL, so an empty string counts as containing illegal
   * characters.
   */
  private static Pattern VALID_URL_CHARS = Pattern
      .compile("[0-9a-zA-Z\\.\\$%\\-_\\+\\!\\*'\\(\\),\\:/\\?#\\[\\]@&;\\=~]+");

  /**
   * Decode a application/x-www-form-urlencoded string
   * 
   * @param toDecode String to decode
   * @return Decoded string
   */
  public static String decode(String toDecode)
  {
    return decode(toDecode, ENCODING);
  }

  /**
   * Decode a application/x-www-form-urlencoded string
   * 
   * @param toDecode
   * @param enc
   * @return the decoded string, or null if no encoding was usable
   */
  public static String decode(String toDecode, String enc)
  {
    String decoded = null;
    try
    {
      // Malformed escapes raise IllegalArgumentException from URLDecoder, and that is passed to
      // the caller. An unsupported enc falls back to UTF-8 once. Null is returned if UTF-8 itself
      // was given and failed.
      decoded = URLDecoder.decode(toDecode, enc);
    }
    catch (UnsupportedEncodingException ex)
    {
      // Try default encoding - we may already have used default
      if (enc != null && !enc.equals(ENCODING))
      {
        try
        {
          decoded = URLDecoder.decode(toDecode, ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
          // Should never happen
        }
      }
    }
    return decoded;
  }

  /**
   * Translate a string into application/x-www-form-urlencoded format
   * 
   * @param toEncode
   * @return the encoded string
   */
  public static String encode(String toEncode)
  {
    return encode(toEncode, ENCODING);
  }

  /**
   * Translate a string into application/x-www-form-urlencoded format
   * 
   * @param toEncode
   * @param enc
   * @return the encoded string, or null if no encoding was usable
   */
  public static String encode(String toEncode, String enc)
  {

    String encoded = null;
    try
    {
      encoded = URLEncoder.encode(toEncode, enc);
    }
    catch (UnsupportedEncodingException e)
    {
      // Try default encoding - we may already have used default
      if (enc != null && !enc.equals(ENCODING))
      {
        try
        {
          encoded = URLEncoder.encode(toEncode, ENCODING);
        }
        catch (UnsupportedEncodingException ex)
        {
          // Should never happen
        }
      }
    }
    return encoded;
  }

  /**
   * Safely decode, ignoring escapes pairs that produce illegal characters
   * 
   * @param encoded string containing escape sequences
   */
  public static String safeDecode(String encoded)
  {
    return safeDecode(encoded, null);
  }

  /**
   * Safely decode, ignoring escapes pairs that produce illegal characters
   * 
   * @param encoded
   * @param enc
   * @return a decoded string.
   */
  public static String safeDecode(String encoded, String enc)
  {
    StringBuilder sb = new StringBuilder();
    // Each %XY escape is decoded on its own. A character spread over several escaped bytes is
    // therefore not put back together. An escape the decoder rejects is copied as written.
    char[] buff = encoded.toCharArray();
    char cp = 0;
    for (int i = 0; i < buff.length; i++)
    {
      // Get the char
      cp = buff[i];
      // Is it an escape?
      if (cp == '%')
      {
        // Do we have enough length left to decode?
        if ((i + 2) < buff.length)
        {
          StringBuilder esc = new StringBuilder(3);
          // Get the escape char, and the next 2 chars
          esc.append("%");
          // The pre-increments consume the two hex chars, so the loop resumes after the escape.
          esc.append(buff[++i]);
          esc.append(buff[++i]);
          try
          {
            if (enc == null)
            {
              sb.append(decode(esc.toString(), ENCODING));
            }
            else
            {
              sb.append(decode(esc.toString(), enc));
            }
          }
          catch (IllegalArgumentException iae)
          {
            // If invalid chars in the escape invalid
            sb.append(esc);
          }
        }
        else
        {
          sb.append(cp);
        }
      }
      else
      {
        sb.append(cp);
      }
    }
    return sb.toString();
  }

  /**
   * Create an absolute portal URL pointing at the destination URI.  A smart
   * copy URL is the root of the generated URL, appended with the destination URI and 
   * query parameters.  If the URL cannot be built, a relative URL is returned.
   * </p>
   * 
   * @param context
   *            context whose service is to be found.
   * 
   * @param request
   *            portlet request in effect.
   * 
   * @param response
   *            portlet response in effect.
   * 
   * @param destinationUri
   *            the resource to send the user to.
   * @param parameters 
   *            map of parameters to encode in the query string.
   * @param addStatePartitionId
   *            whether to include the state partition id.
   *
   * @return markup for a URL. 
   */
  @SuppressWarnings( {"unchecked", "unused"})
  public static <K, V> String createAbsolutePocURL(PortletContext context, PortletRequest request,
      PortletResponse response, String destinationUri, Map<K, V[]> parameters, boolean addStatePartitionId)
  {
    // Any failure while building the portal URL gives the relative form instead, which begins
    // "?urile=".
    String urlMarkup = null;
    try
    {
      PortletStateManagerService pssService = (PortletStateManagerService) context
          .getService(PortletStateManagerService.class);
      PortletStateManager psm = pssService.getPortletStateManager(request,
          response);
      String sCopy = null;
      try
      {
        // A smart copy root url
        EngineURL url = psm.getURLFactory().newURL(Constants.SMART_COPY);
        StateHolderController smartCopyStateHolderController = url.getState();

        ThemeTemplateAccessorFactory ttaf = (ThemeTemplateAccessorFactory) psm
            .getAccessorFactory(ThemeTemplateAccessorFactory.class);
  
        ThemeTemplateAccessorController ttac = ttaf
            .getThemeTemplateAccessorController(smartCopyStateHolderController);
        try
        {
          ttac.setThemeTemplate("Home");

          // only add a state partition if required.
          if (addStatePartitionId)
          {
            StatePartitionAccessorFactory spaf = (StatePartitionAccessorFactory) psm
              .getAccessorFactory(StatePartitionAccessorFactory.class);
            
            StatePartitionAccessorController spac = spaf
              .getStatePartitionAccessorController(smartCopyStateHolderController);
            try
            {
              spac.includeStatePartitionId();
            }
            finally
            {
              spac.dispose();
            }            
          }
          StringWriter urlw = new StringWriter();
          // writeDispose also releases the URL, so url must not be used after this line.
          url.writeDispose(urlw);
          sCopy = urlw.toString();
          // Append the destination URI, and parameters as a query string.
          urlMarkup = sCopy + createRelativePocURL(sCopy, destinationUri, parameters);
        }
        finally
        {
          ttac.dispose();
        }
      }
      finally
      {
        // Controllers are disposed innermost first: state partition, theme template, then the
        // state manager.
        psm.dispose();
      }
    }
    catch (Exception ex)
    {
      urlMarkup = createRelativePocURL(null, destinationUri, parameters);
    }
    return urlMarkup;
  }

  /**
   * Create a URL pointing at the destination URI.  If a base URL is provided the destination URI is appended
   * as a query string.  If no base URL is provided the result starts with the query string.
   * 
   * @param baseUrlMarkup
   *            a base URL to append the relative URL to.  Can be null.
   *            
   * @param destinationUri
   *            the resource to send the user to, added as a query parameter.
   * @param parameters  
   *            map of parameters to encode in the query string. Can be null.
   *            
   * @return markup for a URL refrencing a uri within WP.
   * 
   */
  public static <K, V> String createRelativePocURL(String baseUrlMarkup,
      String destinationUri, Map<K, V[]> parameters)
  {
    // Only a starting size; the builder grows as needed.
    int capacity = destinationUri.length()+1;
    if (parameters != null){
      capacity +=parameters.size();
    }
    StringBuilder sb = new StringBuilder(capacity);
    if (baseUrlMarkup != null)
    {
      if (baseUrlMarkup.indexOf('?') >= 0)
      {
        sb.append('&');
      }
      else
      {
        sb.append('?');
      }
    }
    else
    {
      sb.append('?');
    }
    sb.append("urile=");
    // Only colons are escaped here, as %3a; the rest of the URI is appended as given.
    sb.append(destinationUri.replace(":","%3a"));   
    // The '&' is always written, even when there are no parameters, e.g. "?urile=/a/b&".
    sb.append('&');
    appendQueryString(parameters, sb);
    return sb.toString();
  }

  /**
   * Appends a query string to the StringBuilder.
   * 
   * @param queryParams
   *            the parameters to append to the query string.
   * 
   * @param sb
   *            the String Builder to append to.
   */
  public static <K, V> void appendQueryString(Map<K, V[]> queryParams,
      StringBuilder sb)
  {
    if (queryParams != null)
    {
      // isFirst is true once any pair has been written, so every later pair gets a leading '&'.
      // For example, {x:[1,2], y:null} gives "x=1&x=2&y" in map iteration order.
      boolean isFirst = false;
      for (Map.Entry<K, V[]> entry : queryParams.entrySet())
      {
        K key = entry.getKey();
        V[] values = entry.getValue();
        if (values != null)
        {
          // The key is encoded once and repeated for each value. A null value element is written
          // as the text "null".
          String urlEncodedKey = URLUTF8Encoder.encode(key.toString());
          for (V val : values)
          {
            if (isFirst)
            {
              sb.append('&');
            }
            sb.append(urlEncodedKey);
            sb.append('=');
            URLUTF8Encoder.encode(sb, String.valueOf(val));
            isFirst = true;
          }
        }
        else
        {
          if (isFirst)
          {
            sb.append('&');
          }
          URLUTF8Encoder.encode(sb, key.toString());
          isFirst = true;
        }
      }
    }
  }
  
  /**
   * Check that the url does NOT contain any illegal characters.
   * @param url
   * @return true - illegal characters.
   */
  public static boolean containsIllegalCharacters(String url) 
  {
    Matcher m = VALID_URL_CHARS.matcher(url);
    return !m.matches();
  }
}
