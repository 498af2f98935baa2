/*
 * Servlet-side client that turns an HttpServletRequest into a ServletContext and writes an
 * HttpResponse back onto the HttpServletResponse. assembleContext builds the context and creates
 * and registers a session only when the requested module needs one. sendResponse sets the status
 * and content type, copies headers and cookies, then writes text or binary content, either
 * streamed or from a byte array, or calls sendError for action 2. For binary content,
 * addCacheControlsToResponse derives the ETag, Expires and Cache-Control headers. setRequest and
 * setResponse must be called before assembleContext, and the cache logic also reads the stored
 * request.
 */
package com.obvelix.connect;

import com.selmevio.persistency.xml.MIMECharsetEncoder;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.websphere.servlet.cache.ServletCacheRequest;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ClientContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.connector.http.HttpHeader;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.StreamedBinaryData;
import com.obvelix.connect.data.StreamedTextMime;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ServletClient extends ConnectClient
{
  private static final Logger s_log = WCMLogger.getLogger(ServletClient.class, "com.obvelix.connect.connect");
  private static final String LOG_CLASS = ServletClient.class.getName();
  /** 
   * Internalized date format for the "Expires" and "Last-Modified"
   * headers. This format uses the "RFC 1123" pattern to format the
   * date. Although the HTTP 1.1 specification instructs clients to
   * ignore any "Expires" value that appears in an invalid format, it
   * helps to guarantee that we use the same format that clients
   * expect.
   */
  public static final SimpleDateFormat HTTP_DATE_FORMATTER = new SimpleDateFormat(
      "EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
  
  static {
      // With the zone set to GMT, the "z" in the pattern prints GMT, which is the form HTTP date
      // headers use.
      HTTP_DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  /**
   * Besides feeding assembleContext, the stored request is read by addCacheControlsToResponse for
   * the CACHE parameter.
   */
  protected HttpServletRequest m_request = null;
  protected HttpServletResponse m_response = null;

  public void setRequest(HttpServletRequest req)
  {
    m_request = req;
  }

  public void setResponse(HttpServletResponse resp)
  {
    m_response = resp;
  }

  public ClientContext assembleContext() throws Exception
  {
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.entering(LOG_CLASS, "assembleContext()");
    }
    // This replaces the client context; getServletContext casts it back, so every later call in
    // this method relies on this line running first.
    setClientContext(new ServletContext(m_request, m_response));
    getServletContext().setSource(getSource());
    getServletContext().getMessage().setMethod(m_method);
    getServletContext().setInterface(m_interface);

    // The module comes from the MOD parameter and falls back to BUS when MOD is absent.
    String module = getServletContext().getRequest().getString("MOD", getServletContext().getRequest().getString("BUS"));
    // A session is created and registered only for a non-null module that the module manager marks
    // as needing one; otherwise no session is created here.
    if (module != null && Connect.getModuleManager().isSessionRequired(module))
    {
      if (s_log.isLoggable(Level.FINER))
        s_log.log(Level.FINER, "ServletClient T0002: Session required for requested module: " + module);

      HttpSession session = m_request.getSession(true);
      Connect.getSessionMapper().registerSession(session);
    }

    // This may be the session just registered, one registered earlier, or null, in which case the
    // session id is cleared.
    HttpSession session = Connect.getSessionMapper().getSession();
    if (session != null)
    {
      getServletContext().setSessionID(session.getId());
    }
    else
    {
      getServletContext().setSessionID(null);
    }
    if (s_log.isLoggable(Level.FINER))
    {
      s_log.exiting(LOG_CLASS, "assembleContext()", m_ur);
    }

    return m_ur;
  }

  /**
   * A null response becomes an empty 204 reply. Otherwise the status is set first and the content
   * type is built from the content. The body is then written according to the action, the text or
   * binary kind and streaming. Exceptions are logged and not rethrown.
   */
  protected void sendResponse(HttpServletRequest request, HttpResponse httpResponse, HttpServletResponse response)
  {
    boolean isLoggable = s_log.isLoggable(Level.FINEST);

    if (httpResponse == null)
    {
      try
      {
        if (isLoggable)
          s_log.log(Level.FINEST, ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_NO_HTTP_RESPONSE_TO_SEND_TO_CLIENT"));

        // Under a WebSphere caching request, an empty reply is marked uncacheable so that it is
        // not stored.
        if (request instanceof ServletCacheRequest)
        {
          ((ServletCacheRequest) request).setUncacheable(true);
          if (isLoggable)
            s_log.log(Level.FINEST, "1:setUncacheable=true");
        }

        response.setStatus(HttpServletResponse.SC_NO_CONTENT);
        response.getOutputStream().flush();
      }
      catch (IOException ioex)
      {
        String errMsg = ioex.toString();
        if (errMsg == null)
          errMsg = "null";

        s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_CANT_WRITE_RESPONSE_IOEXCEPTION_1",
            new Object[] { errMsg }));
      }
    }
    else
    {

      MimeMessageContent httpContent = httpResponse.getContent();

      try
      {
        // The status is set before any headers or body, and every non-200 response is marked
        // uncacheable.
        response.setStatus(httpResponse.getResponseCode());
        if (httpResponse.getResponseCode() != HttpServletResponse.SC_OK && request instanceof ServletCacheRequest)
        {
          ((ServletCacheRequest) request).setUncacheable(true);
          if (isLoggable)
            s_log.log(Level.FINEST, "2:setUncacheable=true");
        }

        if (httpContent != null)
        {
          // Example: mime type text/html with encoding X gives "text/html; charset=" followed by
          // the MIME name from convertToMIME, or by X itself when the converter returns null.
          StringBuilder contentTypeBuff = new StringBuilder(httpContent.getMimeType());

          if (httpContent.getEncoding() != null)
          {
            String mime = MIMECharsetEncoder.convertToMIME(httpContent.getEncoding());
            contentTypeBuff.append("; charset=");

            if (mime == null)
              contentTypeBuff.append(httpContent.getEncoding());
            else
              contentTypeBuff.append(mime);
          }

          String contentType = contentTypeBuff.toString();
          response.setContentType(contentType);

          if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_HTTP_RESPONSE_IS_2", new Object[] {
                String.valueOf(httpResponse.getResponseCode()), contentType }));
        }
        else
        {
          s_log.log(Level.FINER, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_HTTP_RESPONSE_IS_NOCONTENT_1", new Object[] { String
              .valueOf(httpResponse.getResponseCode()) }));
        }

        // Now check if we need to do anything other than sending a
        // default response
        if (httpResponse.getAction() != 2)
        {
          if (httpContent != null)
          {
            if (httpContent.isText())
            {
              // Streamed text keeps a size of -1 and gets no Content-Length. Other text is
              // rendered here only to measure its byte length, and it is rendered again before
              // writing.
              long textSize = -1;
              StreamedTextMime textMime = null;
              if (httpContent instanceof StreamedTextMime)
              {
                textMime = (StreamedTextMime) httpContent;
              }
              else
              {
                byte[] textByte = httpContent.output();
                textSize = textByte.length;
              }
              String enc = httpContent.getEncoding();
              String out = "";

              // Content-Length
              if (textSize > -1)
              {
                httpResponse.getHeader().addAttribute("Content-Length", String.valueOf(textSize));
              }

              // ETAG
              if (httpContent instanceof MimeObject)
              {
                MimeObject mo = (MimeObject) httpContent;
                // An etag of -1 means none; for example, 42 gives the header value "42" with
                // double quotes around it.
                if (mo.getEtag() != -1)
                {
                  StringBuffer etagBuff = new StringBuffer();
                  etagBuff.append('"').append(mo.getEtag()).append('"');
                  httpResponse.getHeader().addAttribute("ETag", etagBuff.toString());
                }
              }

              // Copy header.
              httpResponse.getHeader().fill(response);
              // Copy cookie.
              httpResponse.getCookie().fill(response);
              if (s_log.isLoggable(Level.FINE))
              {
                s_log.log(Level.FINE, "ServletClient T0016: *** HTTP headers to Response ***");
                s_log.log(Level.FINE, httpResponse.getHeader().toString());
              }

              // Headers and cookies are copied above before any body bytes are written, since a
              // committed servlet response no longer accepts header changes.
              if (textMime != null)
              {
                BufferedOutputStream bos = new BufferedOutputStream(response.getOutputStream());
                textMime.writeTo(bos);
                bos.flush();

                if (s_log.isLoggable(Level.FINE))
                  s_log.log(Level.FINE, "Streaming text of size: " + textSize);
              }
              else
              {
                OutputStreamWriter resbuff = null;
                byte[] textByte = httpContent.output();

                if (s_log.isLoggable(Level.FINE))
                  s_log.log(Level.FINE, "Loading full text text of size: " + textSize);

                // With an encoding, the bytes are decoded and re-encoded using that charset;
                // without one, the platform default is used both ways. An unknown charset throws,
                // and the outer catch logs it.
                if (enc != null)
                {
                  out = new String(textByte, enc);
                  resbuff = new OutputStreamWriter(response.getOutputStream(), enc);
                }

                if (resbuff == null)
                {
                  out = new String(textByte);
                  resbuff = new OutputStreamWriter(response.getOutputStream());
                }

                resbuff.write(out);
                resbuff.flush();
              }
            }
            else
            {
              // If non-streamed output returns null, the size stays -1 and nothing beyond the
              // status and content type is sent: no headers, no cookies, no body.
              long binSize = -1;
              StreamedBinaryData streamedBinary = null;
              byte[] binaryBytes = null;

              if (httpContent instanceof StreamedBinaryData)
              {
                streamedBinary = (StreamedBinaryData) httpContent;
                binSize = streamedBinary.size();
              }
              else
              {
                binaryBytes = httpContent.output();
                if (binaryBytes != null)
                  binSize = binaryBytes.length;
              }

              if (binSize > -1)
              {
                // Cache headers are derived only on this binary path, and only when the size is
                // known.
                addCacheControlsToResponse(httpContent, httpResponse);

                // Content-Length.
                if (binSize > 0)
                {
                  if (httpResponse.getHeader().getAttribute("Content-Length") == null)
                  {
                    httpResponse.getHeader().addAttribute("Content-Length", String.valueOf(binSize));
                  }
                }


                // Copy header.
                httpResponse.getHeader().fill(response);
                // Copy cookie.
                httpResponse.getCookie().fill(response);
                if (s_log.isLoggable(Level.FINE))
                {
                  s_log.log(Level.FINE, "ServletClient T0016: *** HTTP headers to Response ***");
                  s_log.log(Level.FINE, httpResponse.getHeader().toString());
                }

                ServletOutputStream servletOutputStream = response.getOutputStream();

                if (streamedBinary != null)
                {
                  streamedBinary.writeTo(servletOutputStream);
                  if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "Streaming binary of size: " + binSize);
                }
                else
                {
                  if (s_log.isLoggable(Level.FINE))
                  {
                    s_log.log(Level.FINE, "loading full binary of size: " + binSize);
                  }
                  servletOutputStream.write(binaryBytes);
                }

                servletOutputStream.flush();
              }
            }
          }
          else
          {
            // Copy header.
            httpResponse.getHeader().fill(response);
            // Copy cookie.
            httpResponse.getCookie().fill(response);
            if (s_log.isLoggable(Level.FINE))
            {
              s_log.log(Level.FINE, "ServletClient T0016a: *** HTTP headers to Response ***");
              s_log.log(Level.FINE, httpResponse.getHeader().toString());
            }
          }
        }
        else
        {
          // Copy header.
          httpResponse.getHeader().fill(response);
          // Copy cookie.
          httpResponse.getCookie().fill(response);
          if (s_log.isLoggable(Level.FINE))
          {
            s_log.log(Level.FINE, "ServletClient T0016: *** HTTP headers to Response ***");
            s_log.log(Level.FINE, httpResponse.getHeader().toString());
          }

          // For action 2, a response with no Content-Type header gets HTML in the configured
          // default encoding before sendError uses the response code, such as the servlet's
          // timeout code.
          if (httpResponse.getHeader().getAttribute("Content-Type") == null)
          {
            response.setLocale(Locale.getDefault());
            response
                .setContentType("text/html; charset=" + Connect.getAppConfig().getString("defaultencoding"));
          }

          response.sendError(httpResponse.getResponseCode());
        }
      }
      catch (Exception e)
      {
        // Any failure while writing is logged at SEVERE, with the stack trace only at FINER, so
        // the caller's cleanup still runs.
        String errMsg = e.toString();
        if (errMsg == null)
          errMsg = "null";

        s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_CANT_WRITE_RESPONSE_EXCEPTION_1",
            new Object[] { errMsg }));

        if (s_log.isLoggable(Level.FINER))
        {
          s_log.log(Level.FINER, "", e);
        }
      }
    }
  }

  
  /**
   * Only MimeObject content gets headers here; for other content the header is left unchanged.
   */
  private void addCacheControlsToResponse(MimeMessageContent httpContent, HttpResponse httpResponse)
  {

    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.finest("===>");
    }

    if (httpContent instanceof MimeObject)
    {
      HttpHeader header = httpResponse.getHeader();
      
      // ETAG
      int etag = ((MimeObject)httpContent).getEtag();
      if (etag != -1)
      {
        StringBuffer etagBuff = new StringBuffer();
        etagBuff.append('"').append(etag).append('"');
        header.addAttribute("ETag", etagBuff.toString());
      }

      // Expires.
      Date expiryDate = httpResponse.getCacheParam().getExpiryDate();
      if(expiryDate!=null)
      {
        String expires;
        // SimpleDateFormat is not thread-safe.
        synchronized (HTTP_DATE_FORMATTER)
        {
          // The formatter is a shared static object, so each use is synchronised on it.
          expires = HTTP_DATE_FORMATTER.format(expiryDate);
        }
        header.addAttribute("Expires", expires);
      }
      
      // A non-blank Cache-Control already on the header is trimmed and kept as the base. Otherwise
      // the base is chosen from the cache: with no cache, "no-cache" only when the CACHE parameter
      // is NONE in any case, else empty; the Connect cache or the module manager's cache gives
      // public; any other cache gives private.
      String cacheControl = header.getAttribute("Cache-Control");
      boolean cacheControlSet = false;
      if (cacheControl != null)
      {
        cacheControl = cacheControl.trim();
        if(cacheControl.length()>0)
        {
          cacheControlSet = true;
        }
      }
      
      StringBuilder cacheControlBuffer = new StringBuilder();
      
     if(cacheControlSet)
     {
       cacheControlBuffer.append(cacheControl);
     }
     else
     {
       Cache cache = httpResponse.getCacheParam().getCache();
       if (cache == null)
       {
         String cacheType = m_request.getParameter("CACHE");
         // Only set "no-cache" if the CACHE request parameter is "none".
         if(cacheType != null && cacheType.equalsIgnoreCase("NONE"))
         {
           cacheControlBuffer.append("no-cache");
         }
       }
       else if (cache == Connect.getCache()||cache == Connect.getModuleManager().getCache())
       {
         cacheControlBuffer.append("public");
       }
       else
       {
         cacheControlBuffer.append("private");
       }
     }

      {
        Long maxAge = httpResponse.getCacheParam().getMaxAge();
        if(maxAge!=null)
        {
          // The comma is always prepended, so an empty base with maxAge 600 gives
          // ",max-age=600,post-check=300,pre-check=600".
          cacheControlBuffer.append(",").append("max-age").append("=").append(maxAge);
          // Check values are skipped whenever "private" appears anywhere in the buffer, including
          // in a kept header. Integer division gives post-check 0 for maxAge 1; public with maxAge
          // 600 gives "public,max-age=600,post-check=300,pre-check=600".
          if(cacheControlBuffer.indexOf("private")<0)
          {
            long postCheck;
            if (maxAge.longValue() == 0)
            {
              postCheck = 0; 
            }
            else
            {
              postCheck = maxAge.longValue() / 2;
            }
            long preCheck = maxAge.longValue(); 
            cacheControlBuffer.append(",").append("post-check").append("=").append(postCheck);
            cacheControlBuffer.append(",").append("pre-check").append("=").append(preCheck);
          }
        }
      }
      
      if(s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("cacheControl: "+cacheControlBuffer.toString());
      }

      // An empty buffer adds no Cache-Control; this happens with no cache, no NONE parameter and
      // no maxAge.
      if(cacheControlBuffer.length()>0)
      {
        header.addAttribute("Cache-Control", cacheControlBuffer.toString());
      }

    }

    
    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.finest("<===");
    }
    
  }
  
  /**
   * Casts the parent's client context, so it is valid only after assembleContext has set a
   * ServletContext.
   */
  public ServletContext getServletContext()
  {
    return (ServletContext)getClientContext();
  }
}
