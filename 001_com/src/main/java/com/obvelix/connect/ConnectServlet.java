/*
 * Handles GET and POST by wrapping each request in a ServletClient and, while Connect is active,
 * running a fixed sequence: set the request encoding, begin request logging, initialise the
 * request, log in, build a response, send it, log out, then end request logging. The servlet
 * context is stored in thread-local data so that code on the same thread can reach it through
 * getThreadServletContext. After a successful login, requests on the default servlet path get a
 * redirect to the secure path instead of being processed. Any exception becomes an error response
 * with action 2. When Connect is inactive, the reply is service unavailable.
 */
package com.obvelix.connect;

import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ConnectServlet extends HttpServlet implements ConnectSystemProperties
{
  private static final Logger s_log = WCMLogger.getLogger(ConnectServlet.class);
  /**
   * Both paths are used only by the post-login redirect in process, which swaps the default path
   * for the secure one inside the request URL.
   */
  private static final String s_secureServletPath = UserManagementConstants.SECURE_SERVLET_PATH;
  private static final String s_defaultServletPath = UserManagementConstants.DEFAULT_SERVLET_PATH;
  
  private static final String WCM_CONTEXT_ROOT = "WCMContextRoot";
  /**
   * Per-instance flag: the first request that reaches process publishes its context path, and
   * later requests skip the write.
   */
  private boolean isContextRootSet = false; 
  private static final String SERVLET_CONTEXT = "ConnectServlet_ServletContext";

  /**
   * Assigned in init; destroy calls through it, so destroy relies on init having run first.
   */
  private Connect m_connectServer = null;

  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    m_connectServer = Connect.getInstance();
  }

  public void destroy()
  {
    m_connectServer.destroy();
  }

  public String getServletInfo()
  {
    return Connect.kConnectInfo;
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // GET and POST share one path and differ only in the HttpMethod handed to the client.
    process(request, response, ClientInterface.INTERFACE_SERVLET, HttpMethod.METHOD_GET);
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    process(request, response, ClientInterface.INTERFACE_SERVLET, HttpMethod.METHOD_POST);
  }

  private void process(HttpServletRequest request, HttpServletResponse response, ClientInterface ci, HttpMethod method)
  {
    // The client gets every input before use, because beginRequest, processSynchronous and
    // sendResponse all read from it.
    ServletClient sc = new ServletClient();
    sc.setInterface(ci);
    sc.setMethod(method);
    sc.setRequest(request);
    sc.setResponse(response);
    sc.setSource(this);
    
    // Publish the context root once as a system property.
    if(!isContextRootSet)
    {
  	  System.setProperty(WCM_CONTEXT_ROOT, request.getContextPath());
  	  isContextRootSet = true;
    }

    // Post servlet context to thread local data.
    LocalDataManager.put(SERVLET_CONTEXT, getServletContext());

    if (Connect.isActive())
    {
      // Logging of the query string is on unless the config sets this key to false.
      boolean logRequestParameters = Connect.getAppConfig().getBoolean("LogRequestParameters", true);
      Throwable error = null;

      try
      {
        // If the configured encoding is unsupported, the failure is logged only at FINER and the
        // request keeps its existing encoding.
        String encoding = Connect.getAppConfig().getString("defaultencoding");
        request.setCharacterEncoding(encoding);
      }
      catch (UnsupportedEncodingException uee)
      {
        if (s_log.isLoggable(Level.FINER))
          s_log.log(Level.FINER, "Encoding is not supported: " + Connect.getAppConfig().getString("defaultencoding"));
      }

      // The same text is passed to beginRequest and endRequest, for example the method text, a
      // space and the URI, followed by "?" and the raw query string when parameter logging is on.
      StringBuilder reqLog = new StringBuilder(200);
      reqLog.append(method.toString());
      reqLog.append(" ");
      reqLog.append(request.getRequestURI());

      if (logRequestParameters)
      {
        reqLog.append("?");
        reqLog.append(request.getQueryString());
      }

      long reqTime = sc.beginRequest(reqLog.toString());

      HttpResponse httpResponse = null;

      if (s_log.isLoggable(Level.FINER))
        s_log.log(Level.FINER, "ConnectServlet T0001: Initialise request");

      // This call sits before the try block, so an exception thrown here does not produce the
      // error response below.
      m_connectServer.initialiseRequest(request, response);

      try
      {
        if (s_log.isLoggable(Level.FINER))
          s_log.log(Level.FINER, "ConnectServlet T0001: Do login");

        // The login result chooses between the secure-path redirect and normal processing.
        boolean bLoginSuccessfull = m_connectServer.doLogin();

        try
        {
          if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "ConnectServlet T0001: Register Virual Portal Scope");
          
          if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "ConnectServlet T0001: Processing request");
          
          HttpResponse redirect = null;
          String target;
          // After a successful login, redirect requests on the default path to the secure path.
          if (bLoginSuccessfull && request.getServletPath().equals(s_defaultServletPath)) {
              // replaceFirst treats the default path as a regular expression and replaces only its
              // first match in the full URL.
              target = request.getRequestURL().toString().replaceFirst(s_defaultServletPath, s_secureServletPath);
              // Parameters are rebuilt from the parameter map rather than copied from the query
              // string, so posted form fields also end up in the redirect URL. Each name and value
              // is UTF-8 encoded, and names with several values repeat. For example, a=[1,2] and
              // b=["x y"] give "?a=1&a=2&b=x+y".
              if (request.getParameterMap().size() != 0) { 
                  StringBuilder targetBuffer = new StringBuilder(target);
                  char prefix = '?';
                  for (Enumeration params = request.getParameterNames(); params.hasMoreElements(); ) {
                      String name = (String) params.nextElement();
                      String[] values = request.getParameterValues(name);
                      for (int i = 0; i < values.length; i++) {
                          targetBuffer.append(prefix);
                          prefix = '&';
                          targetBuffer.append(URLEncoder.encode(name, "UTF-8"));
                          targetBuffer.append('=');
                          targetBuffer.append(URLEncoder.encode(values[i], "UTF-8"));
                      }
                  }
                  target = targetBuffer.toString();
              }
              redirect = HttpResponseUtil.createRedirectResponse(target);
              redirect.dontCache();
              httpResponse = redirect;
          }
          else {
          // processSynchronous returns an untyped result that is cast here; it can be null, and
          // sendResponse answers a null response with 204.
          httpResponse = (HttpResponse) sc.processSynchronous();
            
          // With a login alias in use, checkFor401Response may replace the processed response
          // before it is sent.
          if(m_connectServer.useLoginAlias())
            httpResponse = sc.checkFor401Response(sc.getServletContext(), httpResponse);
          }
          
          if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "ConnectServlet T0002: Sending response...");

          sc.sendResponse(request, httpResponse, response);
        }
        finally
        {
          // Logout runs even when processing or sending throws, and before the outer catch builds
          // its error response.
          m_connectServer.doLogout();
        }
      }
      catch (NullPointerException npe)
      {
        if (s_log.isLoggable(Level.FINEST))
          s_log.log(Level.FINEST, "ConnectServlet T0003: NullPointerException caught");

        error = npe;

        HttpResponse newhr = new HttpResponse();
        // Action 2 makes sendResponse skip writing a body and call sendError with the timeout code
        // instead.
        newhr.setAction(2);
        newhr.setResponseCode(HttpResponse.HTTP_RESPONSE_TIMEOUT);
        sc.sendResponse(request, newhr, response);
      }
      catch (Throwable t)
      {
        if (s_log.isLoggable(Level.FINEST))
          s_log.log(Level.FINEST, "ConnectServlet T0004: Throwable caught");

        error = t;

        HttpResponse newhr = new HttpResponse();
        newhr.setAction(2);
        newhr.setResponseCode(HttpResponse.HTTP_RESPONSE_TIMEOUT);
        sc.sendResponse(request, newhr, response);
      }
      finally
      {
        // Reset local data.
        LocalDataManager.remove(SERVLET_CONTEXT);
        // The error is logged only after the thread-local context has been removed; endRequest
        // then closes the log entry using the same text and start time.
        if (error != null)
          s_log.log(Level.SEVERE, "", error);

        sc.endRequest(reqLog.toString(), reqTime, true);
      }
    }
    else
    {
      // Inactive path: no encoding, login or request logging takes place.
      sc.sendResponse(request, new HttpResponse(HttpResponse.HTTP_RESPONSE_SERVICE_UNAVAILABLE), response);
      if (s_log.isLoggable(Level.FINE))
        s_log.log(Level.FINE, "Connect is not active");
    }
  }

  /**
   * Returns whatever process stored for the current thread, so it is meaningful only when called
   * on a thread that is still inside process.
   */
  public static ServletContext getThreadServletContext()
  {
    return (ServletContext) LocalDataManager.get(SERVLET_CONTEXT);
  }
}
