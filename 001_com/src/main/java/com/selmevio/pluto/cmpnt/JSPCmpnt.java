/*
 * Renders a component by including a JSP, possibly from another servlet context, and returning the
 * captured output as a single text component. resolve checks the path, picks a RequestDispatcher,
 * wraps the current request so it sees render parameters and replays the render context's content,
 * and wraps the response so written text and sendError output go into an in-memory buffer. While
 * the include runs, a rendering flag is pushed on PlutoRenderer and a LocalDataManager backup is
 * held; both are undone in finally blocks. validate checks and normalises the stored path, and the
 * same error message is used for path failures and for sendError calls from the JSP.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.PlutoLengthConstraints;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.http.MimeMessageContent;

import java.io.ByteArrayInputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;

public class JSPCmpnt extends Cmpnt<JSPCmpnt> {
  
  /* Static registration with the ObjectBuilder */
  static {
    // Registers a factory so the persistence layer's object builder creates instances through the
    // private persistence constructor instead of the public one.
    ObjectBuilderFactory.getInstance().registerClass(JSPCmpnt.class, new ObjectCreator() {
        public Object createObject() { return new JSPCmpnt(new PersistencyConstructorArgument()); }
    });
  }
  
  /**
   * Shared by the component and its inner wrappers; most diagnostics are at FINE or FINER and are
   * guarded by isLoggable so messages are only built when that level is enabled.
   */
  private static Logger s_log = WCMLogger.getLogger(JSPCmpnt.class);
  /**
   * Constant to store the current render context object
   */
  public static final String JSP_CMPNT_RENDERCONTEXT="JSP_CMPNT_RENDERCONTEXT";
  /**
   * Constant to store a boolean on whether the JSP_CMPNT is rendering.
   */
  public static final String JSP_CMPNT_RENDERING="JSP_CMPNT_RENDERING";  
  
  /** Context separator.  A servlet context may be specified
   * for the jsp path.  This is identified by the separator between
   * the context and the path.
   */
  public static final char CONTEXT_SEPARATOR=';';
  
  public JSPCmpnt() {
    super();    
  }

  private JSPCmpnt(PersistencyConstructorArgument arg) {
    super(arg);    
  }
  
  /**
   * Always returns a one-element array holding a TextCmpnt: the captured JSP output, the error
   * message on failure, or an empty string when nothing was produced.
   */
  @Override
  public Cmpnt[] resolve(RenderContext rc) throws AuthorisationException,
      RepositoryException, RenderException 
  {
    String jsppath = this.getJspPath(); 
    boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
    if (isFinerLoggable)
      s_log.finer("Processing JSPCmpnt with path " + jsppath + " and with context "  + rc);
    
    String result=null;
    // The backup key joins the path, the web app URL and the current time in milliseconds. The
    // matching restore runs in the outer finally, so it happens on every exit path, including
    // exceptions.
    String ldmBackupName = jsppath + ":" + rc.getWebAppUrl()+":"+System.currentTimeMillis();
    if (isFinerLoggable)
      s_log.finer("JSPCmpnt LDM Backup Key="+ldmBackupName);
    LocalDataManager.backup(ldmBackupName);
    try
    {    
      Object jspCmpntRendering = LocalDataManager.get(JSP_CMPNT_RENDERING);
      try
      {
        // Pushed before any dispatch work and popped in the inner finally, so push and pop stay
        // paired even if the include throws.
        PlutoRenderer.pushRenderingFlag(false);
        LocalDataManager.put(JSP_CMPNT_RENDERING, Boolean.TRUE);
    
        // Without an HTTP request nothing is dispatched, and result ends as an empty string rather
        // than the error message.
        HttpServletRequest servletRequest = rc.getServletContext().getHttpServletRequest();
        
    
        if (servletRequest != null)
        {
          // Used below to refuse paths that begin with the servlet path, compared
          // case-insensitively over the servlet path's length.
          String serverUrl = rc.getWebAppUrl().getServletPath();
          
          // Do not render the JSP if the path starts with the servlet path
          if ( (jsppath!=null) && (jsppath.length()>0) && isValidJSPPath(servletRequest,jsppath) &&  ((serverUrl == null) || (serverUrl.length()<=0) || (!jsppath.regionMatches(true,0,serverUrl,0,serverUrl.length()))) )
          {
            // jsp path should start with a / (note the exception case \ should now be handled by validator)
            if (jsppath.startsWith("/"))
            {
    
              
              
              RequestDispatcher requestDispatcher=null;
              int cpos = -1;
              
              // If there is a context separator in the jsppath, then extract out the context and path and
              // try to locate the local servlet context for this context. 
              // otherwise dispatch through the current request.
              if ((cpos=jsppath.indexOf(CONTEXT_SEPARATOR)) > 0)
              {
                String contextName = jsppath.substring(0,cpos);
                String newPath = jsppath.substring(cpos+1);        
              
                // Per the servlet API, getContext returns null when the named context is unknown
                // or access to it is restricted. The dispatcher then stays null, and result ends
                // empty rather than holding the error message.
                ServletContext sc = rc.getServletContext().getJavaxServletContext().getContext(contextName);
                if (sc != null)
                { 
                  requestDispatcher = sc.getRequestDispatcher(newPath);
                }
                else if (s_log.isLoggable(Level.FINE))
                {
                  s_log.log(Level.FINE, "Unable to locate ServeltContext for "+contextName);
                }
              }
              else
              {
                // Without a separator, the path resolves inside the current web application
                // through the current request.
                requestDispatcher = rc.getServletContext().getHttpServletRequest().getRequestDispatcher(jsppath);
              }
    
              if (requestDispatcher != null)
              {
                try{
                  
                  // add renderContext as request attribute
                  
                  servletRequest.setAttribute(JSP_CMPNT_RENDERCONTEXT, rc);
                  
                  // add portlet request/response, if present
                  if(rc.getPortletRequest() != null)
                  {
                    servletRequest.setAttribute("portletRequest", rc.getPortletRequest());
                  }
                  if(rc.getPortletResponse() != null)
                  {
                    servletRequest.setAttribute("portletResponse", rc.getPortletResponse());
                  }
                  // Both parameters default to an empty string. The wrapper's getAttribute answers
                  // these names from the query string first, so query-string values take
                  // precedence over what is set here.
                  servletRequest.setAttribute("WCMUrlPrefix", rc.getParameter("WCMUrlPrefix", ""));
                  servletRequest.setAttribute("WCMFullyQualifyURLs", rc.getParameter("WCMFullyQualifyURLs",""));
                    
                 HTTPServletResponseWrapper responseWrapper =
                    new HTTPServletResponseWrapper(rc.getServletContext().getHttpServletResponse());
                  // The content held by the render context's servlet context is replayed to the
                  // JSP through the request wrapper's input stream. It is an empty array when
                  // there is none, so reads return end of stream at once.
                  byte[] content;
                  MimeMessageContent tMimeMessageContent = rc.getServletContext().getContent();
                  if (tMimeMessageContent != null)
                  {
                    content = tMimeMessageContent.output();
                  }
                  else
                  {
                    content = new byte[0];
                  }
                  HTTPServletRequestWrapper requestWrapper = new HTTPServletRequestWrapper(servletRequest,content);
                  
                  // include is used so the JSP writes through responseWrapper.getWriter into the
                  // buffer that toString returns on the next line.
                  requestDispatcher.include(requestWrapper,responseWrapper);
                  
                  result = responseWrapper.toString();
                  
                  // add a dummy response hash key to the response to prevent caching of the jsp in the frame cache.
                  rc.addResponseHashKey(new Date());
                  
                }
                catch(ServletException sex)
                {
                  s_log.log(Level.SEVERE, sex.getMessage());
                  if (s_log.isLoggable(Level.FINE))
                  {
                    s_log.log(Level.FINE, sex.getMessage(), sex);
                  }
                  result=getErrorMessage();
                }
                catch(IOException ioex)
                {
                  s_log.log(Level.SEVERE, ioex.getMessage(), ioex);
                  result=getErrorMessage();
                }
                catch (IllegalStateException isex)
                {
                  s_log.log(Level.SEVERE, isex.getMessage(), isex);
                  result=getErrorMessage();
                }
              }
            }
            else
            {
              // Reached when the path does not begin with '/', such as a backslash path that
              // validate has not normalised.
              if (s_log.isLoggable(Level.FINE))
              {
                s_log.log(Level.FINE, "JSPCmpnt: JSP path is invalid. Starts with the servlet context or does not begin with /.");
              }
              result=getErrorMessage();
            }
          }
          else
          {
            // Reached when the path is empty, the file check fails, or the path starts with the
            // servlet path.
            if (s_log.isLoggable(Level.FINE))
            {
              s_log.log(Level.FINE, "JSPCmpnt: JSP path is invalid. Starts with the servlet context or does not begin with /.");
            }
            result=getErrorMessage();
          }
        }
        else
        {
          if (s_log.isLoggable(Level.FINE))
          {
            s_log.log(Level.FINE, "JSPCmpnt: No request exists for this render phase. Unable to render the JSP.");
          }
        }
    
        // result is null here when there was no request, no dispatcher, or a null error message.
        // The empty string keeps the TextCmpnt content non-null.
        if (result==null)
        {
          result = "";
          if (s_log.isLoggable(Level.FINE))
          {
            s_log.log(Level.FINE, "JSPCmpnt has no content for path: " + this.getJspPath());
          }
        }    
      }
      finally
      {
        PlutoRenderer.popRenderingFlag();  
        if (jspCmpntRendering==null) {
          LocalDataManager.put(JSP_CMPNT_RENDERING, jspCmpntRendering);
        }  else {
          LocalDataManager.remove(JSP_CMPNT_RENDERING);
        }
      }
    }
    finally
    {
      LocalDataManager.restore(ldmBackupName);
    }  
    // A new TextCmpnt is built on every call, so the output is not reused between renders.
    return new Cmpnt[] { new TextCmpnt<>(result) };
  }

  @Override
  public String getTypeDisplayName(Locale locale) {
    return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_JSP_CMPNT_GUI_NAME", locale);   
  } 
  
  /**
   * Adds messages to the superclass's container and also normalises the stored path as a side
   * effect. For example, "jsp/a.jsp" becomes "/jsp/a.jsp", and "\jsp\a.jsp" becomes "/jsp/a.jsp".
   */
  @Override
  public MessageContainer validate(Locale locale) {
    
    MessageContainer mc = super.validate(locale);
    // A null or empty path skips all length and format checks below.
    if ((this.getJspPath()==null) || this.getJspPath().equals(""))
    {
      // Inline editing, no need to warn users about values not being set.
      if (!this.isInlineControllable())
      {
        String message = ResourceBundleUtils.getString(
            "com.selmevio.pluto.cmpnt.cmpnt",
            "SERV_ERROR_JSP_CMPMT_PATH_NOT_SPECIFIED",
            locale);        
        mc.addMessage(MessageContainer.MessageType.Error, message);
      } 
    }
    else
    {
      // The limit is measured in UTF-8 bytes, not characters. For example, "é" counts 2, so ten
      // such characters have length 20. The catch falls back to the platform default charset.
      int max = PlutoLengthConstraints.getMaxLength(JSPCmpnt.class,"m_jspPath");
      
      String value = this.getJspPath();
      String typeUTF8 = "UTF-8";
      int length = 0;
      try
      {
        length = value.getBytes(typeUTF8).length;
      }
      catch (UnsupportedEncodingException exp)
      {
        length = value.getBytes().length;
      }
      if (length > max)
      {
        //If inline, add a message declaring field name & cmpnt name. Otherwise, generic message
        if(isInlineControllable())
        {
          String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_PATH", locale);
          String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
              "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2",new Object[]{fieldName, getCmpntName()}, locale);
          mc.addMessage(MessageContainer.MessageType.Error,message);
        }
        else
        {
          String fieldName = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_PATH");
          String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
              "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1",new Object[]{fieldName},locale);
          mc.addMessage(MessageContainer.MessageType.Error,message);
        }
        // The truncated value from CmpntUtils is reported to the user as an acceptable
        // alternative, in addition to the length error.
        String truncateText = CmpntUtils.truncatedStringWithByteLength(value, typeUTF8, max);
        String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", 
            "ACCEPTABLE_VALUE_1",new Object[]{truncateText}, locale);
        mc.addMessage(MessageContainer.MessageType.Error, message);
      }
      
            
      // Check that the JSP path is not fully qualified. Any error message displayed should
      // be generic so that the message makes sense to end-users (both author-time and run-time).
      if (StringUtils.indexOfIgnoreCase(value,"http://")==0)
      {
        String message = ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", 
                                                       "SERV_ERROR_JSP_CMPMT_INVALID_PATH_SPECIFIED",
                                                       locale);
      
        mc.addMessage(MessageContainer.MessageType.Error,message);
      }
            
      // If the path does not start with a \ or a /, prepend a / so we come from the root of the webapp
      if ( (!value.startsWith("\\")) && (!value.startsWith("/")) )
      {
        value = "/" + value;
        this.setJspPath(value);
      }
      
      // If a path starts with a \ then replace the backslashes with forward slashes.
      if (value.startsWith("\\"))
      {
        this.setJspPath(value.replace('\\','/'));
      }
    }
    return mc;
  }
  
  /**
   * @return Returns the errorMessage.
   */
  public String getErrorMessage() {
    // This text is the component output for path and include failures, and the response wrapper
    // writes it on sendError. When it is null, resolve yields an empty string for those failures.
    return m_errorMessage;
  }
  /**
   * @param errorMessage The errorMessage to set.
   */
  public void setErrorMessage(String errorMessage) {
    m_errorMessage = errorMessage;
  }
  
  /**
   * @return Returns the jspPath.
   */
  public String getJspPath() {
    return m_jspPath;
  }
  /**
   * @param jspPath The jspPath to set.
   */
  public void setJspPath(String jspPath) { 
    // Example: "  /a.jsp  " is stored as "/a.jsp". null stays null, and a path of only spaces
    // becomes "", which checkNull treats as empty.
    if(jspPath == null)
      m_jspPath = null;
    else
      m_jspPath = jspPath.trim();
  }
  
  /**
   * Checks that a jsp path without a servlet context refers to an existing file
   * in the web application. Paths that contain ';' are not checked.
   * @param servletRequest
   * @param jsppath
   * @return false if the file does not exist or is a directory, true otherwise.
   */
  
  private boolean isValidJSPPath(HttpServletRequest servletRequest, String jsppath)
  {
    // only a jsppath without a servlet context, identified by ';', is checked on disk
    if (jsppath.indexOf(CONTEXT_SEPARATOR) < 0)
    {
      ServletContext servletContext = null;
      // The servlet context comes only from an existing session, because getSession(false) does
      // not create one. Without a session there is no disk check, and the path is accepted.
      if (servletRequest != null)
      {
        HttpSession session = servletRequest.getSession(false);
        if (session != null)
        {
          servletContext = session.getServletContext();
        }
      }
      
      if (servletContext == null)
      {
        if (s_log.isLoggable(Level.FINE))
        {
          s_log.log(Level.FINE, "isValidJSPPath: ServletContext is null ... for JSP " + jsppath);
        }
      }
      else
      {
        String jspPath = jsppath;
        
        // Strip any query string before resolving the real path
        int qpos = jsppath.indexOf('?');
        // The query string is stripped before the lookup; for example, "/a.jsp?x=1" is checked as
        // "/a.jsp".
        if (qpos == -1)
        {
          jspPath = jsppath;
        }
        else
        {
          jspPath = jsppath.substring(0,qpos);
        }
        
        // Per the servlet API, getRealPath returns null when the container cannot map the path to
        // a file-system location. The path is then accepted without a file check.
        String realpath = servletContext.getRealPath(jspPath);
        
        if (s_log.isLoggable(Level.FINE))
        {
          s_log.log(Level.FINE, "isValidJSPPath:  realpath = " + realpath);
        }
        
        if (realpath == null)
        {
          return true;
        }
        File jspFile = new File(realpath);
        if (!jspFile.exists())
        {
            if (s_log.isLoggable(Level.WARNING))
            {
              s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                  "com.selmevio.util.bundle",
                  "FILE_NOT_FOUND_1", new Object[] { realpath },
                  LocaleUtils.getSupportedLocale(servletRequest)));
            }
            return false;
        }
        else if (!jspFile.isFile())
        {
            if (s_log.isLoggable(Level.WARNING))
            {
              s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                  "com.selmevio.util.bundle",
                  "FILE_CANNOT_BE_DIRECTORY_1", new Object[] { realpath },
                  LocaleUtils.getSupportedLocale(servletRequest)));
            }
            return false;
        }
      }
    }
    return true;
  }

  /**
   * Captures the output of the included JSP in a buffer.
   */
  public class HTTPServletResponseWrapper extends HttpServletResponseWrapper
  {
    /**
     * Holds all text written through getWriter; its contents are what toString hands back to
     * resolve.
     */
    private CharArrayWriter m_responseOutput = new CharArrayWriter();
    
    public HTTPServletResponseWrapper(HttpServletResponse m_response)
    {
      super(m_response);
    }
    
    /**
     * Each call wraps the same buffer in a new PrintWriter. A PrintWriter built on a Writer adds
     * no buffering of its own, so text reaches the CharArrayWriter as it is written.
     */
    public PrintWriter getWriter()
    {
      return new PrintWriter(m_responseOutput);
    }
    
    /**
     * The status code is ignored and nothing is sent to the wrapped response. Instead, the
     * enclosing component's error message, when set, is appended to the buffer so it appears in
     * the rendered output. The class is an inner, non-static class, so getErrorMessage reads the
     * JSPCmpnt that created it.
     */
    public void sendError(int sc, String message) throws IOException
    {
      if(s_log.isLoggable(Level.FINE))
      {
        s_log.log(Level.FINE, "JSPCmpnt: JSP path is invalid an error occured attempting to render JSP: " + message);
      }
      if (getErrorMessage() != null)
      {
        m_responseOutput.write(getErrorMessage());
      }
    }
    
    public void sendError(int sc) throws IOException
    {
      if(s_log.isLoggable(Level.FINE))
      {
        s_log.log(Level.FINE, "JSPCmpnt: JSP path is invalid an error occured attempting to render JSP.");
      }
      if (getErrorMessage() != null)
      {
        m_responseOutput.write(getErrorMessage());
      }
    }
    
    public String toString()
    {
      return m_responseOutput.toString();
    }
  }
  
  public class HTTPServletRequestWrapper extends HttpServletRequestWrapper
  {
    /**
     * Built on the first getAttributeNames call and reused afterwards, so attributes added to the
     * request later are not listed.
     */
    private Vector<String> m_attributeNames = null ;
    /**
     * Holds the query-string values for WCMUrlPrefix and WCMFullyQualifyURLs; getAttribute
     * consults this map before the wrapped request.
     */
    private Map<String, String> m_RRPAttributes = new HashMap<String, String>();
    private ServletInputStream m_inputStream;
    
    /**
     * getAttribute answers this name, compared ignoring case, with "true" regardless of the
     * wrapped request.
     */
    private static final String DISABLE_CACHE_FRAG_HEADER = "discardJSPContent";

    public HTTPServletRequestWrapper(HttpServletRequest request, byte[] content)
    {
      super(request);      
      
      // Only the first of a parameter's values is kept, and each of the two names is stored only
      // when it appears in the query string.
      if (request.getQueryString() != null)
      {
        Map nvpMap = CGIUtils.parseQueryString(request.getQueryString());
        if (nvpMap.containsKey("WCMUrlPrefix"))
        {
          CGIUtils.NameValuePair nvp = (CGIUtils.NameValuePair) nvpMap.get("WCMUrlPrefix");
          m_RRPAttributes.put("WCMUrlPrefix", nvp.getValues()[0]);
        }
        if (nvpMap.containsKey("WCMFullyQualifyURLs"))
        {
          CGIUtils.NameValuePair nvp = (CGIUtils.NameValuePair) nvpMap.get("WCMFullyQualifyURLs");
          m_RRPAttributes.put("WCMFullyQualifyURLs", nvp.getValues()[0]);
        }
      }
      
      // The stream is created once, so every getInputStream call returns the same stream and
      // shares its read position.
      m_inputStream = new ServletByteArrayInputStream(content);
    }
    
    public Object getAttribute(String name)
    {
      // name must not be null, since equalsIgnoreCase is called on it.
      if(name.equalsIgnoreCase(DISABLE_CACHE_FRAG_HEADER))
      {
        return "true";
      }
      else if (m_RRPAttributes.containsKey(name))
      {
        return m_RRPAttributes.get(name);
      }
      else
        return super.getAttribute(name);
    }
    
    /**
     * Lists the marker name first, then the wrapped request's names, then the two URL names only
     * if they are not already present, so those two names are not duplicated.
     */
    public Enumeration<String> getAttributeNames()
    {
      if (m_attributeNames == null)
      {
        Enumeration baseEnum = super.getAttributeNames();
        m_attributeNames = new Vector<String>();
        m_attributeNames.add(DISABLE_CACHE_FRAG_HEADER);      
        while(baseEnum.hasMoreElements())
        {
          ((Vector) m_attributeNames).add(baseEnum.nextElement());
        }
        if (!m_attributeNames.contains("WCMUrlPrefix"))
        {
          m_attributeNames.add("WCMUrlPrefix");
        }
        if (!m_attributeNames.contains("WCMFullyQualifyURLs"))
        {
          m_attributeNames.add("WCMFullyQualifyURLs");
        }        
      }
      return m_attributeNames.elements();
    }
    
    public ServletInputStream getInputStream() {
      return m_inputStream;
    }    
    
    private class ServletByteArrayInputStream extends ServletInputStream {
      private ByteArrayInputStream m_byteArrayInputStream;
      
      public ServletByteArrayInputStream(byte[] buf) {
        m_byteArrayInputStream = new ByteArrayInputStream(buf);
      }

      /**
       * Returns true once no bytes remain; an empty content array counts as finished from the
       * start.
       */
      public boolean isFinished() {
        return m_byteArrayInputStream.available() == 0;
      }

      /**
       * The data is in memory, so reads never block and the stream always reports ready.
       */
      public boolean isReady() {
        return true;
      }

      public void setReadListener(javax.servlet.ReadListener listener) {
        // reads never block, so there is nothing to listen for
      }
      
      public int read() {
        return m_byteArrayInputStream.read();
      }
      
      public synchronized int read(byte b[], int off, int len) {     
        return m_byteArrayInputStream.read(b, off, len);
      }
      
      public synchronized long skip(long n) {
        return m_byteArrayInputStream.skip(n);
      }
      
      public synchronized int available() {
        return m_byteArrayInputStream.available();
      }
    
      public boolean markSupported() {
        return m_byteArrayInputStream.markSupported();
      }
      
      public void mark(int readAheadLimit) {
        m_byteArrayInputStream.mark(readAheadLimit);
      }
      
      public synchronized void reset() {
        m_byteArrayInputStream.reset();
      }

      public void close() throws IOException {
        m_byteArrayInputStream.close();
      }
    }    
  }
  
  @Override
  public boolean checkNull() {
    if (m_jspPath != null && m_jspPath.length() != 0)
      return false;
    return true;
  }
  
  @Override
  public Class<JSPCmpnt> getControllableType()
  {
    return JSPCmpnt.class;
  }

  /** The jsp path */
  private String m_jspPath;
    
  /** The error message on exception */
  private String m_errorMessage;
}
