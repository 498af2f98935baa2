/*
 * Adapts a servlet request and response into the connect request model: it records the request
 * URL, parses the query string into the request parameter map, copies cookies and headers into an
 * HttpMessage and, for POST, collects form parameters and the raw body, including multipart form
 * fields. The (request, response) constructor drives this through assembleRequest, which runs
 * loadURL, then loadHttpMessage, then loadPostParams when the method is POST. loadURL also fixes
 * the invocation URL through calculatePathToServlet. Path, path info, client address and session
 * ID are computed lazily from the servlet request and virtual portal mapping, then cached in
 * fields that constructors or setters can preset. A nested request wrapper replays the
 * already-read body so commons-fileupload can parse it.
 */
package com.obvelix.connect.business;

import com.selmevio.pluto.PlutoConstants;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.obvelix.connect.Connect;
import com.obvelix.connect.connector.http.HttpCookie;
import com.obvelix.connect.connector.http.HttpCookieCollection;
import com.obvelix.connect.connector.http.HttpHeader;
import com.obvelix.connect.connector.http.HttpMessage;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.connector.http.PostParameter;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.session.SessionCookieStore;
import com.obvelix.connect.utils.ConnectCaseHash;
import com.obvelix.connect.utils.ConnectDecoder;
import com.obvelix.connect.utils.ConnectRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Holds one request's state; fields stay null until a constructor sets them or the matching getter
 * fills them lazily, and several getters turn a still-null result into an empty string.
 */
public class ServletContext
         extends ClientContext {
    /**
     * Detailed messages below are guarded by isLoggable, so their strings are only built when that
     * level is enabled.
     */
    public final static Logger s_log = WCMLogger.getLogger(ServletContext.class, "com.obvelix.connect.business.business");
    /**
     * Chunk size for getByteContent: a 2500-byte body with a known length takes three reads of
     * 1024, 1024 and 452 bytes; with an unknown length one more read returns end of stream.
     */
    private final static int kBufferSize = 1024;

    private HttpServletRequest m_servletRequest = null;
    private HttpServletResponse m_servletResponse = null;
    /**
     * Created per instance, so the copy constructor fills a fresh message object; the delegating
     * getters always read whatever message is current.
     */
    private HttpMessage m_message = new HttpMessage();
    private String m_requestURIString = null;
    /**
     * Protected so a subclass can preset the query string; createRequestFromQuery reads the
     * servlet's query string only while this is still null.
     */
    protected String m_queryString = null;
    private String m_servletPathInfo = null;
    private String m_path = null;
    /**
     * Set once loadPostParams finishes, even when reading the body failed; the copy constructor
     * carries it over.
     */
    private boolean m_postLoaded = false;
    /**
     * Checked by loadHttpMessage before it loads cookies and headers.
     */
    private boolean m_msgLoaded = false;

    /**
     * Client address cache filled by getIP on first use.
     */
    private String m_IP = null;

    /**
     * Name of the servlet session cookie; loadHttpMessage moves this cookie out of the copied
     * cookies and into the session cookie store.
     */
    private static final String CONNECT_SESSION_COOKIE_NAME = "JSESSIONID"; //$NON-NLS-1$

    /**
     * Leaves every request field null, so the lazy getters have no servlet request to read and
     * fall back to their defaults.
     */
    protected ServletContext () {}

    /**
     * Takes only the superclass state; no servlet request is attached, so path and path info come
     * from setters or default to empty strings.
     */
    public ServletContext (RequestContext ctx) {
        super(ctx);
    }

    /**
     * Builds the full context from a live request. The method must be set before assembleRequest,
     * because that step reads POST parameters only when the message method is POST; any other
     * request method leaves the HttpMessage at its initial method.
     */
    public ServletContext (HttpServletRequest servletRequest, HttpServletResponse servletResponse)
                            throws IOException {
        // Set the Request and Response objects...
        m_servletRequest  = servletRequest;
        m_servletResponse = servletResponse;

        // HTTP message information...
        if (m_servletRequest.getMethod().equalsIgnoreCase("POST"))
            m_message.setMethod(HttpMethod.METHOD_POST);

        // Assemble the message from the servletRequest...
        assembleRequest();
    }

    /**
     * Copies the previous context field by field into this instance's own HttpMessage. Calling
     * getPath, getPathInfo and getIP on prevCtx may first compute and cache those values there, so
     * a null path in prevCtx arrives here as a computed or empty string. Copying m_postLoaded
     * makes a later loadPostParams call skip the already-consumed body.
     */
    public ServletContext (ServletContext prevCtx) {
        super(prevCtx);

        // Re-set the Request and Response objects...
        m_servletRequest  = prevCtx.getHttpServletRequest();
        m_servletResponse = prevCtx.getHttpServletResponse();

        // Message components...
        getMessage().setMethod             (prevCtx.getMethod());
        getMessage().setMessageContent     (prevCtx.getContent());
        getMessage().setPostParameters     (prevCtx.getPostParameters());
        getMessage().setCookie             (prevCtx.getCookie());
        getMessage().setHeader             (prevCtx.getHeader());

        // URLs...
        m_requestURIString                 = prevCtx.m_requestURIString;
        m_queryString                      = prevCtx.getQueryString();
        m_path                       = prevCtx.getPath();
        m_servletPathInfo                  = prevCtx.getPathInfo();

        // IP...
        m_postLoaded = prevCtx.getPostLoaded();

        m_IP = prevCtx.getIP();
    }

    /**
     * Builds a context with explicit path, request URI and path info and no servlet request, so
     * getPath and getPathInfo return these values, or an empty string when null, without any
     * virtual portal lookup. The request map is a new ConnectRequest built from prevCtx's request.
     */
    public ServletContext (SimpleRequestContext prevCtx, String path, String requestURI, String servletPathInfo) {
        super(prevCtx);

        m_path       = path;
        m_requestURIString        = requestURI;
        m_servletPathInfo         = servletPathInfo;

        setRequest (new ConnectRequest (prevCtx.getRequest()));
    }

    /**
     * Compares by reference with the METHOD_POST constant, so the result depends on the message
     * holding that exact constant, as the request constructor sets it.
     */
    public boolean isPost() {
        if (this.getMethod() == HttpMethod.METHOD_POST) {
            return true;
        } else {
            return false;
        }
    }

    public boolean getPostLoaded(){
    	return m_postLoaded;
    }
    public boolean getMsgLoaded(){
       	return m_msgLoaded;
        }

    /**
     * The content, method, header, post parameter and cookie getters below all read through this
     * message, so replacing it with setMessage changes what they return.
     */
    public HttpMessage getMessage() { return m_message; }
    public void        setMessage(HttpMessage m) { m_message = m; }

    public ConnectRequest getRequest() {
        return super.getRequest();
    }

    public MimeMessageContent               getContent() { return m_message.getMessageContent(); }
    public HttpMethod                         getMethod() { return m_message.getMethod(); }
    public HttpHeader                         getHeader() { return getMessage().getHeader();}
    public ConnectCaseHash                  getPostParameters() { return getMessage().getPostParameters(); }
    /**
     * Parses the stored request URI string on each call; an unparsable string is logged at INFO
     * and yields null instead of an exception.
     */
    public URL                                     getRequestURL() {
        try { return new URL(getRequestURIString()); }
        catch (MalformedURLException e) {
            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.business.business",
                    "FRAM_MALFORMED_URL_IN_REQUEST_1", new Object[] {getRequestURIString()}));
        }
        return null;
    }
    public HttpCookieCollection              getCookie() { return getMessage().getCookie(); }
    /**
     * Reads the remote address only when a servlet request exists and then caches it; without a
     * request and without a copied value it stays null.
     */
    public String                                     getIP() {
        if ((m_IP == null) && (m_servletRequest != null)) {
          m_IP = m_servletRequest.getRemoteAddr();
        }
        return m_IP;
    }


     /**
      * Prefers the session ID already held by the superclass and falls back to the servlet
      * session, or to an empty string when there is no servlet request.
      */
     public String getSessionID(){
    	   String sessionID = super.getSessionID();
    	   // if sessionID's null get it from request and store for other clients
    	   if( sessionID == null ){
    		   if( m_servletRequest != null ){
                   if(s_log.isLoggable(Level.FINEST))
                           s_log.log(Level.FINEST, "ServletContext.T0002: getting HttpSession from request"); //$NON-NLS-1$

    			   // getSession(true) makes the container create an HttpSession when the request
    			   // has none, so this call can start a new session.
    			   sessionID = m_servletRequest.getSession(true).getId();
    		   } else {
                   if(s_log.isLoggable(Level.FINEST))
                           s_log.log(Level.FINEST, "ServletContext.T0002: No servletRequest. Session ID is empty."); //$NON-NLS-1$

    		   	sessionID = ""; //$NON-NLS-1$
    		   }

               if(s_log.isLoggable(Level.FINEST))
               	s_log.log(Level.FINEST, "ServletContext.T0003: HttpSession id obtained"); //$NON-NLS-1$

    		   this.setSessionID(sessionID);
    	   }

    	   return sessionID;
    }

    public String getRequestURIString() {
        return m_requestURIString;
    }

    public void setRequestURIString(String s) {
        m_requestURIString = s;
    }

    /**
     * Computes the servlet path once and caches it; a value preset by setPath or a constructor is
     * returned unchanged. When the virtual portal service reports a URL context and the request
     * did not arrive on the virtual portal's own host name, that context is appended: servlet path
     * /connect with context /vp1 gives /connect/vp1, while a server name equal to the virtual
     * portal host gives just /connect. A mapping failure counts as no host found.
     */
    public String getPath() {
        if (m_path == null && m_servletRequest != null) {
            VirtualPortalMappingService vpService = 
                WCMServiceManager.getService(VirtualPortalMappingService.class);
                
            String vpHost = null;
            
            try {
                VirtualPortalContext vpContext = vpService.getVirtualPortalForRequest(m_servletRequest);
                if (vpContext != null) {
                    vpHost = vpContext.getHostName();
                }
            } catch (VirtualPortalMappingException e) {
                vpHost = null;
            }
            
            // An empty host name counts the same as none, which selects the path-based form below.
            boolean vpHostFound = ((vpHost != null) && (vpHost.length() > 0));
            
            if(s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "VP Host = " + vpHost); //$NON-NLS-1$
            }
            // Read independently of the host lookup, so a mapping exception still lets the URL
            // context be appended.
            String urlContext = vpService.getVirtualPortalUrlContextPath();
     
            if (urlContext != null) {
                //if vpHost found and equal to serverName, run on virtual-host business as normal
                if (vpHostFound && vpHost.equals(m_servletRequest.getServerName())) {
                    m_path = m_servletRequest.getServletPath();
                }
                //otherwise vpHost NOT found OR
                //vpHost NOT equal, assume path based
                else {
                    m_path = m_servletRequest.getServletPath() + urlContext;
                }
            } else {
                m_path = m_servletRequest.getServletPath();
            }
        }
        // Also covers the case without a servlet request; the empty string is cached, so the
        // lookup is not retried on later calls.
        if (m_path == null) { m_path = ""; }
        if(s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "ServletContext.T0005: Servlet path --> " + m_path); //$NON-NLS-1$
        return m_path;
    }

    public void setPath(String path) {
        m_path = path;
    }

    /**
     * Derives the servlet's base URL by cutting the path info off the end of the request URL's
     * file part and stores it as the invocation URL; only the path info length is subtracted.
     * Example: file part /wps/wcm/connect/lib/doc (24 characters) with path info /lib/doc (8)
     * gives idx 16 and /wps/wcm/connect.
     */
    public String calculatePathToServlet(){
        // Get the HttpRequest URI...

    	String res = null;

        if(s_log.isLoggable(Level.FINEST))
                	s_log.log(Level.FINEST, "ServletContext.T0005: Calculating path to servlet...");

        try {
            // Needs m_requestURIString to be set first, which is why loadURL stores it before
            // calling this method; a malformed URI ends in the catch below with a null result and
            // no invocation URL set.
            URL url = new URL(getRequestURIString());
            String fullpath = url.getFile();
            if(s_log.isLoggable(Level.FINEST))
                 	s_log.log(Level.FINEST, "ServletContext.T0006: Request URI is  --> " + getRequestURIString());


            if(fullpath != null){

                int query = 0;
                int pathInfo = 0;
                // getPathInfo may compute and cache the path info here. It returns an empty string
                // rather than null, so an empty path info leaves idx equal to the full length and
                // the whole file part is kept.
                if (getPathInfo() != null) {
                    pathInfo = getPathInfo().length();
                }
                int idx = fullpath.length() - query - pathInfo;

                if(s_log.isLoggable(Level.FINEST))
                 	s_log.log(Level.FINEST, "ServletContext.T0007: length of fullpath = " + fullpath.length()
                 			+ "\tquery = " + query + "\tpathInfo = " + pathInfo + "\tidx = " + idx);


                if(idx < fullpath.length())
            	   res = fullpath.substring(0, idx);
                else res = fullpath;
            }

            // Now set this in the RequestContext...
            setInvocationURL(new URL (url.getProtocol(), url.getHost(), url.getPort(), res));


        } catch (MalformedURLException ex) {
             if(s_log.isLoggable(Level.FINER))
                   	s_log.log(Level.FINER, "ServletContext.T0010: Request URI is a malformed URL --> " + getRequestURIString());

        }


        if(s_log.isLoggable(Level.FINEST))
        		s_log.log(Level.FINEST, "ServletContext.T0009: Path to servlet being returned is " + res);

        // Null when the URI could not be parsed.
        return res;

    }

    public String getQueryString() { return m_queryString; }

    /**
     * Computes the path info once and caches it: the request URI minus the context path, the
     * servlet path and, when it appears in the URI, the virtual portal URL context. Example:
     * context /wps (4) plus servlet /wcm (4) gives index 8; a URL context /vp1 found in
     * /wps/wcm/vp1/lib/doc raises it to 12, leaving /lib/doc.
     */
    public String getPathInfo() {
        if (m_servletPathInfo == null && m_servletRequest != null) {
            int pathInfoIdx = m_servletRequest.getContextPath().length() +
                              m_servletRequest.getServletPath().length();
						
            // Below, we need a bit of adjustment to the main servlet Pathinfo in the case where
            // this is a virtual portal.
            VirtualPortalMappingService vpService = 
                WCMServiceManager.getService(VirtualPortalMappingService.class);

            // Starts empty, so a missing or failing virtual portal lookup adds nothing to the
            // index.
            String urlContext = "";  //$NON-NLS-1$

            try {
                VirtualPortalContext vpContext = vpService.getVirtualPortalForRequest(m_servletRequest);
                if (vpContext != null && vpContext.getUrlContextPath() != null) {
                    urlContext = vpContext.getUrlContextPath();

                    // Normalises the context to start with a slash so its length counts the
                    // separator, e.g. vp1 becomes /vp1 and adds 4.
                    if (!urlContext.startsWith("/")) { //$NON-NLS-1$
                        urlContext = "/" + vpContext.getUrlContextPath(); //$NON-NLS-1$
                    }
                }
            } catch (VirtualPortalMappingException e) { 
                                if (s_log.isLoggable(Level.FINER)) {
                                        s_log.log(Level.FINER, "Unable to obtain VP context: " + e.getMessage() + e);
                                }
            }
                        
            // An empty context is contained in every URI but adds zero to the index.
            if( urlContext != null && m_servletRequest.getRequestURI().contains(urlContext) ){
                pathInfoIdx = pathInfoIdx + urlContext.length();
            }
            // When the URI ends exactly at the index there is no path info; the field stays null
            // and becomes the empty string below.
            if (m_servletRequest.getRequestURI().length() > pathInfoIdx) {
                m_servletPathInfo = m_servletRequest.getRequestURI().substring (pathInfoIdx);
            }
        }
        // Also reached without a servlet request; the cached empty string is returned on later
        // calls without recomputing.
        if (m_servletPathInfo == null) {
            if(s_log.isLoggable(Level.FINEST))
            	s_log.log(Level.FINEST, "ServletContext.T0033: Servlet path info is null ! setting to empty string");
            m_servletPathInfo = "";
        }
        if(s_log.isLoggable(Level.FINEST))
        	s_log.log(Level.FINEST, "ServletContext.T0007: Servlet path info --> " + m_servletPathInfo);
        return m_servletPathInfo;
    }

    public void setPathInfo(String pathInfo) {
        m_servletPathInfo = pathInfo;
    }

    public HttpServletRequest getHttpServletRequest() {
        return m_servletRequest;
    }

    public HttpServletResponse getHttpServletResponse() {
        return m_servletResponse;
    }

   /**
     * Provides access to the servlet context. The request attribute
     * com_ibm_servlet-context is used when present and of the right type,
     * otherwise the servlet context of the session is returned.
     * @return ServletContext
     */
    public javax.servlet.ServletContext getJavaxServletContext(){
        String sc_key = "com_ibm_servlet-context";  //$NON-NLS-1$
            javax.servlet.ServletContext servletContext;

            // getSession() without an argument creates a session when none exists, so either
            // fallback can start a new session.
            if (getHttpServletRequest().getAttribute(sc_key) != null) {
                try {
                     servletContext = (javax.servlet.ServletContext)getHttpServletRequest().getAttribute(sc_key);
                } catch (java.lang.ClassCastException e) {
                    if(s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "ServletContext: request attribute " + sc_key //$NON-NLS-1$
                                + " is not of type javax.servlet.ServletContext"); //$NON-NLS-1$
                    servletContext = getHttpServletRequest().getSession().getServletContext();
                }

            } else {
                servletContext = getHttpServletRequest().getSession().getServletContext();
            }

        return servletContext;
	
    }

/**
 * loadURL fills the request map and invocation URL and loadHttpMessage fills cookies and headers
 * before POST parameters are merged. loadPostParams adds a parameter to the request map only when
 * that name is not already there, so a name already set from the query string keeps its value.
 */
protected void assembleRequest() throws IOException {
        loadURL();
        loadHttpMessage();
        if (getMessage().getMethod() == HttpMethod.METHOD_POST) {
            loadPostParams();
        }
        if(s_log.isLoggable(Level.FINEST)){
            s_log.log(Level.FINEST, "ServletContext.T0014: Http Message loaded. Msg follows");
            s_log.log(Level.FINEST, getMessage().toString());
        }
    }

    protected void loadURL() throws MalformedURLException {

        // Runs only while no request URI is stored, so a preset URI skips parsing the query string
        // and recomputing the invocation URL.
        if (m_requestURIString == null) {

            // The LogRequestParameters setting (default true) decides whether the URI and query
            // string reach the FINE and FINER logs.
            boolean logMsgOutput = Connect.getAppConfig().getBoolean ("LogRequestParameters", true);

            // Get the HttpRequest URI...
            StringBuffer requestURI = m_servletRequest.getRequestURL();

            // Populate rest of 'request'...
            createRequestFromQuery(logMsgOutput);

            // getRequestURL returns the URL without its query string, so the stored URI has none;
            // it must be stored before calculatePathToServlet, which parses it.
            m_requestURIString = requestURI.toString();
            if (logMsgOutput && s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "ServletContext.T0026: Request URI = " + m_requestURIString); //$NON-NLS-1$

            // Now will set the invocation URL
            calculatePathToServlet();
       }

    }

    protected void createRequestFromQuery(boolean logMsgOutput)
            throws MalformedURLException {

        // A preset m_queryString wins over the servlet's own query string.
        if (m_queryString == null) {
            m_queryString = m_servletRequest.getQueryString();
        }

        if (logMsgOutput && s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "ServletContext.T0021: Query string = " + m_queryString);


        // Without a query string the request map is left as the superclass set it.
        if (m_queryString != null) {

            // Break query string into pieces and populate 'request'...
            setRequest(Interpretor.queryStringParse(m_queryString));

            // Connect Decoding feature may cause some decoded parameters to be not usable by MIME.
            String decodedQueryString =
                  ConnectDecoder.decode
                      (getRequest(),
                       Connect.getAppConfig().getBoolean ("UseConnectDecoder", false));

            // The UseConnectDecoder setting (default false) is passed to ConnectDecoder; the
            // returned string is used here only for this log message.
            if (logMsgOutput && s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "ServletContext.T0024: "+" Decoded Query String:" + decodedQueryString);
        }
    }

    /**
     * Loads cookies and headers into the message, starting from a fresh HttpHeader that replaces
     * any earlier header.
     */
    protected void loadHttpMessage(){
        if(!m_msgLoaded) {
            m_message.setHeader(new HttpHeader());

            // Handle Session Management...
            m_message.getCookie().load (m_servletRequest, CONNECT_SESSION_COOKIE_NAME,true);
            // After removal the session cookie is no longer among the message's cookies; only the
            // store keeps it.
            HttpCookie sessionCookie = (HttpCookie)m_message.getCookie().remove (CONNECT_SESSION_COOKIE_NAME);

            if (sessionCookie != null) {
                // Set this value in the Session Cookie Store for later use...
                try {
                    // The key combines server name and port, so the same host on two ports gets
                    // separate entries.
                    String sessionCookieHostStoreKey =
                        SessionCookieStore.createSessionCookieStoreKey
                                                (m_servletRequest.getServerName(),
                                                String.valueOf(m_servletRequest.getServerPort()));

                    if (s_log.isLoggable(Level.FINER))
                            s_log.log(Level.FINER, "ServletContext.T0004: "+"Storing Session Cookie for host ("
                                    + sessionCookieHostStoreKey + ")");

                    SessionCookieStore sessionCookieStore =
                            Connect.getSessionMapper().getSessionCookieStore();

                    // A null store just skips saving; the NullPointerException handler covers
                    // failures earlier in this chain, such as a missing session mapper, and only
                    // logs them.
                    if (sessionCookieStore != null)
                        sessionCookieStore.putCookie(sessionCookieHostStoreKey, sessionCookie);
                } catch (java.lang.NullPointerException e) {
                    if (s_log.isLoggable(Level.FINER)){
                       s_log.log(Level.FINER, "ServletContext.T0012: NullPointerException occurred while trying to store Session Cookie");
                       s_log.log(Level.FINER, "", e);
                    }
                }
            }

            // Harvest all the HTTP HEADERS...
            m_message.getHeader().load (m_servletRequest);


            if (s_log.isLoggable(Level.FINE)){
            	s_log.log(Level.FINE, "ServletContext.T0001: *** Dumping HTTP headers sent to Request ***");
            	s_log.log(Level.FINE, "", m_message.getHeader().toString());
            }


    }}

    /**
     * Runs at most once per context. Form parameters come from the servlet API and go to both the
     * request map and the post parameter collection; then the raw body is read into the message
     * content and, for multipart bodies, parsed again for form fields. Example: a=1 stores A=1 in
     * the request map, while b=1&b=2 stores b with the PostParameter's string form.
     */
    private void loadPostParams() throws IOException {
        if (!m_postLoaded) {

            boolean logMsgOutput = Connect.getAppConfig().getBoolean ("LogRequestParameters", true);

            // Parameter name...
            String paramName       = null;
            String []paramValues;
            PostParameter param            = null;

            // Here we must check for the encoding and extract the parameter
            // values appropriately...
            if (m_servletRequest.getCharacterEncoding() == null) {
                // A default encoding must be set before the first parameter access, because the
                // container decodes parameters with the encoding in effect at that point.
                m_servletRequest.setCharacterEncoding(Connect.getAppConfig().getString ("defaultencoding"));
            }

            // Iterate through the parameter name enumeration...
            Enumeration parameterNames = m_servletRequest.getParameterNames();

            if(s_log.isLoggable(Level.FINEST)) 
            	s_log.finest("Parameters found : " + parameterNames.toString());
        
            while(parameterNames.hasMoreElements()) {
                paramName = (String)parameterNames.nextElement();
                
            	paramValues = m_servletRequest.getParameterValues(paramName);

                // Add the parameter...
             	param = new PostParameter(paramName, paramValues);

                if(s_log.isLoggable(Level.FINEST)) 
            		s_log.finest("paramName: " + paramName + " values " + paramValues);


                // A name already present in the request map, for example from the query string, is
                // not overwritten; the post parameter collection below still receives it.
                if (getRequest().get(paramName) == null) {
                    if (paramValues.length > 1) {
                        getRequest().put(paramName, param.toString());
                    	if(s_log.isLoggable(Level.FINEST)) 
                    		s_log.finest("getRequest().put(paramName, param.toString()) = " + paramName + " " + param.toString());

                    } else {
                        // Special case for fields with a single value
                        // These should always be stored uppercase for getFormValue and getFormParameter
                                        getRequest().put(paramName.toUpperCase(), paramValues[0]);
                        if(s_log.isLoggable(Level.FINEST)) 
                    		s_log.finest("getRequest().put(paramName.toUpperCase(), param.toString()) = " +
                                                paramName.toUpperCase() + " " + paramValues[0]);
                    }
                }

                // Every parameter is recorded here under its original name, whichever branch ran
                // above.
                m_message.getPostParameters().put(paramName, param);
            }

            if (logMsgOutput && s_log.isLoggable(Level.FINE)){
                s_log.log(Level.FINE, "ServletContext.T0007: POST parameters received -->");
                s_log.log(Level.FINE, "", m_message.getPostParameters());
            }

            // getInputStream throws IllegalStateException when getReader was already used on this
            // request; that case is logged, and the body and multipart fields are skipped.
            try{
	            // Set the contents of the message....
	            m_message.setMessageContent(getPostContent());
                // Must follow setMessageContent, because the multipart parser reads the body from
                // the message content rather than from the drained request stream.
                getPostParamsFromContent();
            } catch (IllegalStateException e) {
                s_log.log(Level.INFO, ResourceBundleUtils.getString("com.obvelix.connect.business.business",
                        "FRAM_FAILED_READING_POST_DATA"));
                if (s_log.isLoggable(Level.FINEST))
                	s_log.finest("Exception caught: " +e.getMessage());
            }

            // Set even after the failure above, so a failed body read is not retried; an
            // IOException instead propagates and leaves the flag false.
            m_postLoaded = true;
        }
    }

    /**
     * Reads the raw POST body into a binary MIME object. For portlet requests
     * the returned object stays empty.
     *
     * @throws IOException
     */
    protected MimeObject getPostContent() throws IOException {

        if(s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "ServletContext.T0008: Getting POST content...");
        // Starts empty, so portlet requests get an empty object with no MIME type.
        MimeObject answer = new BinaryMime();

	if(!(m_servletRequest instanceof PortletRequest)) {
            // getContentLength is -1 when the length is unknown, in which case getByteContent
            // reads to end of stream; the stream is closed afterwards.
            answer.load(getByteContent(
                            m_servletRequest.getInputStream(),
                            m_servletRequest.getContentLength()));
            answer.setMimeType(m_servletRequest.getContentType());

                if(s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, "servletRequest is: " + m_servletRequest.getInputStream().toString()
                   + ", length: " + m_servletRequest.getContentLength() + ", path: " + m_servletRequest.getContextPath());
        }

        return answer;

    }

    /**
     * Uses commons-fileupload functionality to parse the post body.
     */
    private void getPostParamsFromContent() throws IOException {
        if (s_log.isLoggable(Level.FINE)){
            s_log.entering(getClass().toString(), "getPostParamsFromContent()");   //$NON-NLS-1$
        }
        // Non-multipart bodies return from here without changing the request map.
        ServletRequestContext requestContext = new ServletRequestContext(m_servletRequest);

        if (ServletFileUpload.isMultipartContent(requestContext)) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("ServletFileUpload.isMultipartContent() true");   //$NON-NLS-1$
            }
            // Create a file item factory
            File tempDir = getTemporaryUploadDirectory();
            // Creates the upload directory, with any missing parents, before the factory may write
            // to it.
            if( !tempDir.exists() ){
                tempDir.mkdirs();
            }

            //Create a factory for disk-based file items
            DiskFileItemFactory factory = new DiskFileItemFactory(10 * 1024, tempDir);

            // The factory keeps items up to 10 * 1024 = 10240 bytes in memory and writes larger
            // ones to files in tempDir.
            ServletFileUpload upload = new ServletFileUpload(factory);

            List items;
            try {
                // Wrapper supplies the already-read body as the request input stream.
                HTTPServletRequestWrapper wrapper = new HTTPServletRequestWrapper(m_servletRequest, m_message.getMessageContent().output());
                // parseRequest reads the wrapper's replayed body, because getByteContent already
                // drained and closed the real request stream.
                items = upload.parseRequest(wrapper);
                FileItem fileItem;
                for (Iterator iter = items.iterator(); iter.hasNext();) {
                    fileItem = (FileItem)iter.next();
                    if (fileItem.isFormField()) {
                        // Multipart form fields overwrite request map entries under the
                        // upper-cased name and post parameters under the original name, unlike the
                        // first pass, which keeps existing request map entries.
                        getRequest().put(fileItem.getFieldName().toUpperCase(),
                                         fileItem.getString());
                        m_message.getPostParameters().put(fileItem.getFieldName(), fileItem.getString());
                    } else {
                        // File parts are discarded: delete removes any temporary file, so uploaded
                        // file contents are not kept in this context.
                        fileItem.delete(); // cleanup after receiving file uploads
                    }
                }
            } catch (FileUploadException e) {
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "Exception thrown while parsing form post parameters.", e); //$NON-NLS-1$
                }
            }
        }
    }


    public File getTemporaryUploadDirectory(){
        // The upload directory sits under the Pluto temporary system directory constant.
        return new File(PlutoConstants.PROP_TMP_SYSTEM_DIR + "/upload");   //$NON-NLS-1$
    }

    /**
     * Reads the stream in kBufferSize chunks, copying each chunk into an array of exactly the
     * bytes read, until a read returns zero or less or the running length reaches size; a negative
     * size means read to the end. The chunks are then joined into one array. Example: size 2500
     * reads 1024, 1024 and 452 bytes, stops at length 2500 and returns 2500 bytes. A size of 0 or
     * an immediately empty stream returns null, not an empty array.
     */
    protected byte[] getByteContent (InputStream source, int size)
                       throws IOException {
        LinkedList pieces = new LinkedList();
        int idx = 0;
        int length = 0;
        byte buffer[] = new byte [kBufferSize];

        if(s_log.isLoggable(Level.FINEST)) 
        			 s_log.log(Level.FINEST, "ServletContext T0030: Doing initial read from stream...");

	// first, populate the LinkedList with chunks from the stream
        idx = source.read(buffer);
        if(s_log.isLoggable(Level.FINEST)) 
        	 		 s_log.log(Level.FINEST, "ServletContext T0031: Back from initial read...");

        while ((idx > 0) && ((size < 0) || (length < size))) {
            // buffer is reused by the next read, so each chunk must be copied out first.
            byte temp[] = new byte [idx];
            System.arraycopy (buffer, 0, temp, 0, idx);
            pieces.add (temp);
            // The last chunk can carry length past size, because each read may return up to a full
            // buffer; the result then holds every byte read.
            length += idx;

        if(s_log.isLoggable(Level.FINEST))
        		 s_log.log(Level.FINEST, "ServletContext T0032: Doing read from stream in loop...");

            idx = source.read (buffer);

        if(s_log.isLoggable(Level.FINEST)) 
        			s_log.log(Level.FINEST, "ServletContext T0033: Back from read in loop...");
        }

        try {

        	// Closes the source whatever was read; a close failure is only logged at FINER.
        	source.close();

        } catch (IOException e) {
        	if(s_log.isLoggable(Level.FINER)){
        		 s_log.log(Level.FINER, "", e);
        	}
        }


        if(s_log.isLoggable(Level.FINER)){
        	s_log.log(Level.FINER, "ServletClient T0011: length = " + length + "  maxLength = " + size);
        }

int offset = 0;
byte[] answer = null;
byte[] tChunk = null;

        // answer stays null when nothing was read.
        if (pieces.size() > 0) {

            // length is the sum of all chunk sizes, so the copies below fill the array exactly.
            answer = new byte [length];

            while (pieces.size() > 0) {
                tChunk = (byte [])pieces.remove (0);
                System.arraycopy (tChunk, 0, answer, offset, tChunk.length);
                offset += tChunk.length;
            }
        }

        return answer;
    }/**
     * Creates the HttpServletRequest wrapper
     *
     */
    public class HTTPServletRequestWrapper extends HttpServletRequestWrapper {

        /**
         * Returned for every getInputStream call on the wrapper; all other request methods go to
         * the wrapped request.
         */
        private ServletInputStream m_inputStream;

        /**
         * body must be the full raw request body, since multipart parsing reads boundaries and
         * part headers from it.
         */
        public HTTPServletRequestWrapper(HttpServletRequest httpServletRequest, byte[] body) {
            super(httpServletRequest);
            //wrap the inputstream that the body is coming from in the ServletInputStream
            m_inputStream = new ServletByteArrayInputStream(body);
        }

        public ServletInputStream getInputStream () {
            return m_inputStream;
        }

        /**
         * Class which wraps the ByteArrayInputStream methods in the ServletInputStream methods.
         */
        private class ServletByteArrayInputStream extends ServletInputStream {

            /**
             * All read, skip, mark and reset calls delegate to this in-memory stream.
             */
            private ByteArrayInputStream m_byteArrayInputStream;

            public ServletByteArrayInputStream (byte []body){
                m_byteArrayInputStream = new ByteArrayInputStream(body);
            }

            public int read() {
                return m_byteArrayInputStream.read();
            }

            public synchronized int read(byte[] b, int off, int len) {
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

            /**
             * Finished once the byte array has no bytes left to read.
             */
            public boolean isFinished() {
                return m_byteArrayInputStream.available() == 0;
            }

            /**
             * Always ready because all data is already in memory.
             */
            public boolean isReady() {
                return true;
            }

            /**
             * Asynchronous reading is not supported; registering a listener fails with
             * IllegalStateException.
             */
            public void setReadListener(javax.servlet.ReadListener readListener) {
                throw new IllegalStateException();
            }

            public void close() throws IOException {
                m_byteArrayInputStream.close();
            }
        }
    }

	    // calculate the context path, much easy than the invocation
	// url.  This uses the servlet path initially calculated
	// and strips off the invocation url
	public String getContextPath(){
	    // firstly retrieve the file portion of the URL
	    String fullpath = this.getInvocationURL().getFile();

	    // if this is null then set the return value
	    // to be null
	    String res = fullpath;
			// getPath may compute the servlet path here; if it is empty, indexOf returns 0 and the
			// full path is kept. Example: invocation file /wps/wcm/connect with servlet path
			// /connect finds index 8 and gives /wps/wcm.
			String servletPath = getPath();

	    // otherwise, retrieve the invocation url, strip
	    // off the servlet path to determine the context
	    // path
	    if(fullpath != null){

				// find the index of the servlet path within
				// the full path.
				int idx = fullpath.indexOf(servletPath);

		        if(s_log.isLoggable(Level.FINER))
		        	s_log.log(Level.FINER, "ServletContext: Creating contextPath, servletPath is : " + servletPath);

				// if it's at the start or not found, keep the full path
				if(idx != 0 && idx != -1)
				    res = fullpath.substring(0, idx);

		        if(s_log.isLoggable(Level.FINEST))
		        	s_log.log(Level.FINEST, "ServletContext: New contextPath is : " + res);

	    }

	    return res;

	}

}
