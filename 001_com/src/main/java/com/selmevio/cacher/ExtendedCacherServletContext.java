package com.selmevio.cacher;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Servlet representation of a cacher request. This class wraps the actual request and response so that prerendering
 * works on an empty input stream, a discarding writer and its own path information.
 * 
 */
public class ExtendedCacherServletContext extends ServletContext {
    public static final Logger s_log = WCMLogger.getLogger(ExtendedCacherServletContext.class);

    private String m_servletPath = null;

    private String m_contextPath = null;

    /**
     * Constructor which wraps the given request and response.
     * 
     * @param wrappedRequest
     *            the request to wrap
     * @param wrappedResponse
     *            the response to wrap
     * @throws IOException
     */
    public ExtendedCacherServletContext(HttpServletRequest wrappedRequest, HttpServletResponse wrappedResponse)
                    throws IOException {
        // The request wrapper copies path info and the user principal once, at construction.
        super(new ExtendedCacherServletContext.HTTPServletRequestWrapper(wrappedRequest),
                        new HTTPServletResponseWrapper(wrappedResponse));

        // Kept so configureContextPath can locate the servlet path inside the request URI.
        setPath(wrappedRequest.getServletPath());
        setContextPath(wrappedRequest.getContextPath());

    }

    public ExtendedCacherServletContext(ServletContext sl) throws IOException {
        // If sl is already an ExtendedCacherServletContext, its wrappers are wrapped again.
        this(sl.getHttpServletRequest(), sl.getHttpServletResponse());
    }

    /*
     * (non-Javadoc)
     * @see com.obvelix.connect.business.ServletContext#setPathInfo(java.lang.String)
     */
    public void setPathInfo(String pathInfo) {
        super.setPathInfo(pathInfo);

        // Keeps the wrapper's path info in step with this context, because its getRequestURI and
        // getRequestURL append it.
        getWrappedRequest().setPathInfo(pathInfo);
    }

    public String getPath() {
        return m_servletPath;
    }

    public void setPath(String thePath) {
        m_servletPath = thePath;
    }

    public String getContextPath() {
        return m_contextPath;
    }

    public void setContextPath(String thePath) {
        m_contextPath = thePath;
    }

    /**
     * Sets the URI on the requests for this servlet context and derives the context path from it.
     */
    public void setRequestURIString(String reqURIStr) {
        super.setRequestURIString(reqURIStr);

        // The context path is derived again on every call, replacing the value taken from the
        // request in the constructor.
        configureContextPath();
    }

    private void configureContextPath() {
        String uriPath;
        try {
            uriPath = new URL(getRequestURIString()).getPath();
            // The path info is left out of the search when the path ends with it.
            int searchEnd = uriPath.length();
            if (getPathInfo() != null && uriPath.endsWith(getPathInfo())) {
                searchEnd -= getPathInfo().length();
            }
            int servletIndex = uriPath.substring(0, searchEnd).lastIndexOf(getPath());

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Configuring context path: path=" + uriPath + " / servletIndex=" + servletIndex);
            }

            // If the servlet path does not occur, the whole URI path is used as the context path.
            if (servletIndex < 0) {
                m_contextPath = uriPath;
            } else {
                m_contextPath = uriPath.substring(0, servletIndex);
            }
        } catch (MalformedURLException mue) {
            // A URI that does not parse as a URL, such as a relative one, gives an empty context
            // path.
            m_contextPath = "";
        }

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Set m_contextPath=" + m_contextPath);
        }
    }

    private HTTPServletRequestWrapper getWrappedRequest() {
        return (HTTPServletRequestWrapper) getHttpServletRequest();
    }

    /**
     * A HTTPServletRequestWrapper wraps the actual HTTPServletRequest and overrides its path information, user
     * principal, input stream, query string and attributes for prerender requests.
     */
    static class HTTPServletRequestWrapper extends HttpServletRequestWrapper {
        /**
         * Reported as "true" on every lookup, matched case-insensitively.
         */
        private static final String WCM_CACHER_HEADER = "IWCM_PRERENDERING_FLAG"; 

        private ServletInputStream m_inputStream;

        private String m_pathInfo = null;

        private Principal m_user = null;

        private Vector<String> m_attributeNames = null; 

        private Map<String, ?> m_RRPAttributes = new HashMap<String, Object>();

        public HTTPServletRequestWrapper(HttpServletRequest wrappedRequest) {
            super(wrappedRequest);
            // Prerender requests carry no body: the stream reports end of input immediately.
            m_inputStream = new EmptyInputStream();
            setPathInfo(wrappedRequest.getPathInfo());

            m_user = wrappedRequest.getUserPrincipal();
        }

        /**  
         * Reports the prerendering flag attribute as "true".
         */
        public Object getAttribute(String strName) {
            // Checked first so the wrapped request's attributes can never hide or replace the
            // flag.
            if (strName.equalsIgnoreCase(WCM_CACHER_HEADER)){            
                return "true";
            }
            if (m_RRPAttributes.containsKey(strName)) {
                return m_RRPAttributes.get(strName);
            }
            return super.getAttribute(strName);
        }

        /** Lists the prerendering flag attribute ahead of the wrapped request's attributes. */        
        public Enumeration<String> getAttributeNames() {
            // Built on the first call and cached; attributes added to the wrapped request later do
            // not appear.
            if (m_attributeNames == null) {

                Enumeration<String> attributesEnum = super.getAttributeNames();
                m_attributeNames = new Vector<String>();
                m_attributeNames.add(WCM_CACHER_HEADER);

                while (attributesEnum.hasMoreElements()) {
                    m_attributeNames.add(attributesEnum.nextElement());                    
                }
            }
            return m_attributeNames.elements();
        }

        @Override
        public ServletInputStream getInputStream() {
            return m_inputStream;
        }

        public void setPathInfo(String thePath) {
            m_pathInfo = thePath;
        }

        public void setUserPrincipal(Principal aUser) {
            m_user = aUser;
        }

        public String getPathInfo() {
            return m_pathInfo;
        }

        public Principal getUserPrincipal() {
            return m_user;
        }

        /**
         * Override the request's query string to return null. There should be no query string provided with prerender
         * requests.
         */
        public String getQueryString() {
            return null;
        }

        /*
         * (non-Javadoc)
         * @see javax.servlet.http.HttpServletRequestWrapper#getRequestURI()
         */
        public String getRequestURI() {
            // Path info is appended to the wrapped URI, e.g. "/wps/wcm/myconnect" plus
            // "/site/page".
            return super.getRequestURI() + m_pathInfo;
        }

        /*
         * (non-Javadoc)
         * @see javax.servlet.http.HttpServletRequestWrapper#getRequestURL()
         */
        public StringBuffer getRequestURL() {
            return super.getRequestURL().append(m_pathInfo);
        }

        /**
         * Returns an empty input stream
         */
        private static class EmptyInputStream extends ServletInputStream {
            public EmptyInputStream() {
                // do nothing
            }

            public boolean isFinished() {
                return true;
            }

            public boolean isReady() {
                return true;
            }

            public void setReadListener(javax.servlet.ReadListener listener) {
                // reads never block, so there is nothing to listen for
            }

            public int read() {
                // -1 means end of stream for every reader.
                return -1;
            }

            public synchronized int read(byte a[], int off, int len) {
                return -1;
            }

            public synchronized long skip(long n) {
                return 0;
            }

            public synchronized int available() {
                return 0;
            }

            public boolean markSupported() {
                return false;
            }

            public void mark(int readlimit) {
                // do nothing
            }

            public synchronized void reset() {
                // do nothing
            }

            public void close() throws IOException {
                // do nothing
            }
        }
    }

    /**
     * Discards the response body and swallows sendError, so a failed prerender commits nothing to
     * the wrapped response.
     */
    public static class HTTPServletResponseWrapper extends HttpServletResponseWrapper {
        private EmptyWriter m_responseOutput = new EmptyWriter();

        public HTTPServletResponseWrapper(HttpServletResponse wrappedResponse) {
            super(wrappedResponse);
        }

        /**
         * Provides an empty writer; anything written to it is discarded.
         */
        public PrintWriter getWriter() {
            // A new PrintWriter on each call, all over the same discarding writer.
            return new PrintWriter(m_responseOutput);
        }

        /**
         * Intercept sendError on the response; the error is only logged.
         */
        public void sendError(int errorCode, String msg) throws IOException {
            // The error code is dropped; only the message is logged, and only at FINE.
            if (s_log.isLoggable(Level.FINE)) {
                StringBuffer sb = new StringBuffer();
                sb.append("JSPCmpnt: JSP path is invalid an error occured attempting to render JSP: ").append(msg);
                s_log.log(Level.FINE, sb.toString());
            }
            // do nothing
        }

        /**
         * Intercept sendError on the response. Note that we do nothing and act as if we actually sent an error message
         * out on the response.
         */
        public void sendError(int errorCode) throws IOException {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE,
                                "JSPCmpnt: JSP path is invalid an error occured attempting to render JSP.");
            }
            // do nothing
        }

        /**
         * Stubbed to always return an empty string.
         */
        public String toString() {
            return "";
        }

        // Writer that throws out the provided content
        private static class EmptyWriter extends Writer {
            public void close() throws IOException {
                // do nothing
            }

            public void flush() throws IOException {
                // do nothing
            }

            public void write(char[] cbuf, int off, int len) throws IOException {
                // do nothing
            }
        }
    }
}
