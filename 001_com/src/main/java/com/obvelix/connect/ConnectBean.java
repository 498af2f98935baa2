package com.obvelix.connect;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.MessageContent;
import com.obvelix.connect.connector.http.HttpMethod;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.TextMime;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.dispatcher.Task;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Provides a bean interface for bean calls to applications plugged into
 * Connect via a JSP. ConnectBeans can be synchronous or asynchronous. In
 * asynchronous mode the call is processed on a separate thread and the
 * ConnectBean checks for data on every method call. In synchronous mode the
 * calls will block until finished.
 *
 */
public class ConnectBean
{

    private static final Logger s_log = WCMLogger.getLogger(ConnectBean.class);
    
    /**
     * The request URI and query string of the current request
     */
    private String requestString = null;
    /**
     * Holds the value returned by beginRequest. It is passed back to every endRequest call for
     * this request.
     */
    private long startTime = 0L;

    /**
     * The method to use for the request - either GET or POST
     */
    private String m_method = null;

    /**
     * The application URL to locate
     */
    private String m_connectPath = null;

    /**
     * The connection to use
     */
    private static Connect m_connect = Connect.getInstance();

    /**
     * The result of the processing in HTTPResponse format
     */
    private HttpResponse m_result = null;

    /**
     * The query string for the request
     */
    private String m_queryString = null;

    /**
     * The servlet request to initialise from
     */
    private HttpServletRequest m_request = null;

    /**
     * The servlet response to initialise from
     */
    private HttpServletResponse m_response = null;

    /**
     * A flag to set whether we are operating in asynch mode or not.
     */
    private boolean m_async = false;

    /**
     * The JSPClient that will handle processing for the request.
     */
    private JSPClient m_jspClient = null;

    /**
     * A record of any nested throwable that occurs during processing.
     */
    private Throwable m_throwable = null;

    /**
     * A flag to determine if the body of the content has been correctly
     * contained.
     */
    private boolean m_processed = false;

    /**
     * A flag to determine whether the body of the content should be contained.
     * In general this is false for a full or preview mode. For in-page mode it
     * will be true.
     */
    private boolean m_contained = false;

    /**
     * Default constructor for a ConnectBean. Unless setMethod() is used, the
     * method of the servlet request is used.
     */
    public ConnectBean()
    {
    }

    /**
     * Sets the method to use for the request. This is normally not required as
     * it is picked up automatically from the servlet request. If it is set
     * explicitly it will override that method.
     *
     * @param method The method to use. Must be either GET or POST.
     */
    public void setMethod(String method)
    {
        this.m_method = method;
    }

    /**
     * Gets the 'method' that is to be used for processing the HTTP request.
     *
     * @return A string, being either 'GET' or 'POST'.
     */
    public String getMethod()
    {
        return m_method;
    }

    /**
     * Sets the target application path.
     *
     * @param path The application URL to get.
     */
    public void setConnectPath(String path)
    {
        this.m_connectPath = path;
    }

    /**
     * Gets the assigned connectPath.
     *
     * @return the assigned connectPath.
     */
    public String getConnectPath()
    {
        return m_connectPath;
    }

    /**
     * Gets the processing result as an HttpResponse. This method will return
     * null unless 'process' has been called and then returned successfully.
     *
     * @return the processing result as an HttpResponse
     */
    public HttpResponse getResult()
    {
        return m_result;
    }

    /**
     * Sets a querystring that will be added to the request that we make.
     * Setting it clears the current result.
     *
     * @param qStr - the querystring for the request. This should be in the
     * simple 'fieldname=fieldvalue' format.
     *
     */
    public void setQueryString(String qStr)
    {
        this.m_queryString = qStr;
        // clear() also resets m_method. Call setMethod after setQueryString, or process() falls
        // back to the servlet request's method.
        this.clear();
    }

    /**
     * Gets the current querystring.
     *
     * @return - the querystring value
     */
    public String getQueryString()
    {
        return m_queryString;
    }

    /**
     * Specifies whether content for this bean has been tagged as being in-page.
     *
     * @param contained true if the content should be contained
     */
    public void setContained(boolean contained)
    {
        this.m_contained = contained;
    }

    /**
     * Determines whether the content generated for this ConnectBean should be
     * tagged with in-page containment information.
     *
     * @return true if it should be tagged, false if not
     */
    public boolean isContained()
    {
        return m_contained;
    }

    /**
     * Gets the status (action) of the current result. If no result is yet
     * available, calling this method will cause the request to be processed.
     *
     * @return the action of the response, or -1 if there is no result
     */
    public int getStatus()
    {
        // Returns -1 when processing threw, because the catch blocks in process() null the result.
        processIfRequired();
        if (m_result != null)
        {
            return m_result.getAction();
        }
        return -1;
    }

    /**
     * Returns whether the processing associated with the call was successful.
     * If no result is yet available, the request is processed first.
     *
     * @return true if the request was successful, or false if not
     */
    public boolean success()
    {
        processIfRequired();
        if (m_result != null)
        {
            // Action 1 counts as success only when no throwable was recorded. Any other action, or
            // a recorded throwable, gives false.
            return (m_result.getAction() == 1 && m_throwable == null);
        }
        return false;
    }

    /**
     * Returns the throwable recorded during processing if it is an Exception.
     *
     * @return the exception associated with the request, or null
     */
    public Exception getException()
    {
        processIfRequired();
        if (m_throwable instanceof Exception)
        {
            return (Exception) m_throwable;
        }
        return null;
    }

    /**
     * Returns a Throwable object if an exception occured in the course of
     * processing
     *
     * @return the throwable object
     */
    public Throwable getThrowable()
    {
        processIfRequired();
        return m_throwable;
    }

    /**
     * Sets the request object to use for the processing. This will be used to
     * provide contextual information in the generation of the request for the
     * application.
     *
     * @param req the servlet request
     */
    public void setRequest(HttpServletRequest req)
    {
        this.m_request = req;
        // The response is read here, so setResponse must be called before setRequest. Otherwise
        // Connect is initialised with a null response.
        this.m_connect.initialiseRequest(req, getResponse());
    }

    /**
     * Gets the request set for the bean.
     *
     * @return the request set for the bean
     */
    public HttpServletRequest getRequest()
    {
        return m_request;
    }

    /**
     * Sets the response object to be associated with the bean.
     *
     * @param resp the servlet response
     */
    public void setResponse(HttpServletResponse resp)
    {
        this.m_response = resp;
    }

    /**
     * Gets the response that has been set for the bean.
     *
     * @return the response associated with the bean
     */
    public HttpServletResponse getResponse()
    {
        return m_response;
    }

    /**
     * Returns the response code identified.
     *
     * @return the status code (ie like HTTPServletResponse.SC_?)
     */
    public int getResponseCode()
    {
        // Defaults to 500 when there is no result, for example after process() caught an
        // exception.
        int code = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
        processIfRequired();
        if (m_result != null)
        {
            code = m_result.getResponseCode();
        }
        return code;
    }

    /**
     * Returns the main body of the XML output of the document
     *
     * @return the main body as a string. Returns an empty string if the
     * content is not an XML document. Returns null if there is no valid
     * result for the bean.
     */
    public String getBody()
    {
        String output = null;
        processIfRequired();
        if (m_result != null && m_result.getContent() != null)
        {
            if (m_result.getContent() instanceof XMLDocument)
            {
                XMLDocument outputDoc = (XMLDocument) m_result.getContent();
                if (outputDoc != null)
                {
                    XMLElement body = findMainBody(outputDoc);
                    output = (body != null) ? body.toString(false) : "";
                }
            }
            else
            {
                // Non-XML content yields an empty string, while no result yields null, so callers
                // can tell the two apart.
                output = "";
            }
        }
        return output;
    }

    /**
     * Transforms the content of the result into a String. Returns an empty
     * string if the content is not an XML document.
     *
     * @return the content of the result as a String, or null if there is no
     * content
     */
    public String getContent()
    {
        String content = null;
        processIfRequired();
        if (m_result != null && m_result.getContent() != null)
        {
            if (m_result.getContent() instanceof XMLDocument)
            {
                XMLDocument outputDoc = (XMLDocument) m_result.getContent();
                if (outputDoc != null)
                {
                    content = new String(outputDoc.output());
                }
            }
            else
            {
                // Same split as getBody: empty string for non-XML content, null when there is no
                // result or no content.
                content = "";
            }
        }
        return content;
    }

    /**
     * Clears the current result from the ConnectBean, ie resets the object back
     * to its pre-processing state.
     */
    public void clear()
    {
        // Resets only the per-request state. The async flag, containment flag and last JSPClient
        // are kept.
        m_method = null;
        m_result = null;
        m_throwable = null;
        m_processed = false;
    }

    /**
     * Processes the request if no content is available yet. In asynchronous
     * mode it then waits for the task to finish, takes its result and
     * processes the response.
     */
    protected void processIfRequired()
    {
        // In synchronous mode a failed process() leaves m_result null, so every later getter call
        // runs the request again.
        if (!contentAvailable())
        {
            process(m_async);
        }
        // In asynchronous mode these steps run on every getter call, including endRequest.
        // processResponse guards itself with m_processed, so the containment rewrite happens only
        // once.
        if (m_async && m_jspClient.getTask() != null)
        {
            waitForContent();
            setResultFromTask();
            if (m_connect.useLoginAlias())
             {
                 m_result = m_jspClient.checkFor401Response(m_jspClient.getServletContext(), m_result);
             }

             processResponse(m_result, m_jspClient.getServletContext());
            m_jspClient.endRequest(requestString, startTime, false);
        }
    }

    /**
     * Gets the content part of the result as a MimeMessageContent object. This
     * method will return null unless process() has been called and a successful
     * result has been recovered.
     *
     * @return the complete content part of the result
     */
    public MessageContent getMessageContent()
    {
        MimeMessageContent content = null;
        processIfRequired();
        if (m_result != null)
        {
            content = m_result.getContent();
        }

        return content;
    }

    /**
     * Gets the content part of the result as a MimeObject. This method will
     * return null unless process() has been called and a successful result has
     * been recovered.
     *
     * @return the complete content part of the result
     */
    public MimeObject getMIMEContent()
    {
        MimeObject mimeObj = null;
        MimeMessageContent content = null;
        processIfRequired();
        if (m_result != null)
        {
            content = m_result.getContent();
            if (content != null)
            {
                // Load a MimeObject with the content
                if (content.isText())
                {
                    mimeObj = new TextMime();
                }
                else
                {
                    mimeObj = new BinaryMime();
                }
                mimeObj.load(content.output());
                mimeObj.setMimeType(content.getMimeType());
                mimeObj.setURL(content.getURL());
            }
        }
        return mimeObj;
    }
    
    public static void finishLog()
    {
    }

    /**
     * Waits for the appropriate content part of the request to be processed.
     */
    protected void waitForContent()
    {
        while (!contentAvailable())
        {
            try
            {
                // Polls every 500 ms with no upper bound. An interrupt only ends the current
                // sleep, and waiting resumes until the task finishes.
                Thread.sleep(500);
            }
            catch (InterruptedException ie)
            {
               // continue
            }
        }
    }

    /**
     * Sets the result value using the result from the task being processed
     */
    protected void setResultFromTask()
    {
        // The task result must be an HttpResponse or null, or this cast throws ClassCastException.
        m_result = (HttpResponse) m_jspClient.getTask().getResult();
    }

    /**
     * Returns whether or not content has been generated for the ConnectBean.
     *
     * @return true if content has been generated. For synchronous requests this
     * means that result is not null. Asynchronous requests use the status of
     * the task doing the processing.
     */
    protected boolean contentAvailable()
    {
        // The synchronous case only checks for a result. The asynchronous case depends on the
        // JSPClient's task and is false until process() has created one.
        if (!m_async)
        {
            return m_result != null;
        }
        else
        {
            if (m_jspClient != null)
            {
                Task task = m_jspClient.getTask();

                if (task == null)
                {
                    return false;
                }
                int status = task.getStatus();
                // Only task statuses 3 and 4 count as finished. Any other status keeps
                // waitForContent looping.
                if (status == 3 || status == 4)
                {
                    // A side effect of the availability check: whenever it sees a finished task,
                    // the result and throwable are copied into the bean.
                    cleanup();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the result and any throwable from the finished task.
     */
    protected void cleanup()
    {
        m_result = (HttpResponse) m_jspClient.getTask().getResult();
        m_throwable = m_jspClient.getTask().getThrowable();
    }

    /**
     * Sets whether the bean processes the request asynchronously.
     *
     */
    public void setAsynchronous(boolean async)
    {
        this.m_async = async;
    }

    /**
     * Hook called at the start of process(). Does nothing by default.
     */
    protected void init()
    {
    }

    /**
     * Sets the asynchronous flag and processes the request.
     */
    public void process(boolean async)
    {
        // The flag set here also decides the path processIfRequired takes on later calls.
        setAsynchronous(async);
        process();
    }

    /**
     * Processes the request to get a response from the application. Generates
     * an HTTPRequest from a WebSphere request, then preserves the response in
     * the JSPClient. Override this method to modify the generated request in
     * any way.
     */
    public void process()
    {
        init();
        
        // m_request must already be set, as this runs before any try. A request without a query
        // string gives a value ending in "?null", e.g. "/app/page?null".
        requestString = m_request.getRequestURI() + "?" + m_request.getQueryString();
        HttpMethod methodVal = HttpMethod.METHOD_UNKNOWN;
        // An explicit method wins over the servlet request's method. Anything other than GET or
        // POST, compared case-insensitively, is sent as METHOD_UNKNOWN.
        if (m_method == null)
        {
            m_method = m_request.getMethod();
        }

        if (m_method.equalsIgnoreCase("GET"))
        {
            methodVal = HttpMethod.METHOD_GET;
        }
        else if (m_method.equalsIgnoreCase("POST"))
        {
            methodVal = HttpMethod.METHOD_POST;
        }

        m_jspClient = new JSPClient();
        m_jspClient.setInterface(ClientInterface.INTERFACE_BEAN);
        m_jspClient.setMethod(methodVal);
        m_jspClient.setQueryString(getQueryString());
        m_jspClient.setRequest(m_request);
        m_jspClient.setResponse(m_response);
        m_jspClient.setSource(this);
        // beginRequest runs before the try, so the endRequest in the outer finally is paired with
        // it even when login or processing throws.
        startTime = m_jspClient.beginRequest(requestString);

        // Login to the system
        try
        {
            // Perform a login of the current user
            m_connect.doLogin();

            // Logout is reached only after doLogin succeeded, and then runs whether processing
            // returns or throws.
            try
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER,"ConnectBean T0001: Processing request...");
                }
                if (m_async)
                {
                    // Returns without a result. processIfRequired collects it later from the task
                    // and runs the 401 check and response processing.
                    m_jspClient.processAsynchronous();
                }
                else
                {
                    // Get the result from the synchronous request
                    m_result = (HttpResponse) m_jspClient.processSynchronous();

                    if (m_connect.useLoginAlias())
                    {
                        m_result = m_jspClient.checkFor401Response(m_jspClient.getClientContext(), m_result);
                    }

                    processResponse(m_result, m_jspClient.getServletContext());
                }
            }
            finally
            {
                // Ensure the user logged in earlier is logged out
                m_connect.doLogout();
            }
        }
        catch (NullPointerException e)
        {
            // This catch must stay before the Exception catch, which would otherwise make it
            // unreachable. Both record the throwable and drop any partial result.
            m_throwable = e;
            m_result = null;
        }
        catch (Exception e)
        {
            m_throwable = e;
            m_result = null;
        }
        finally
        {
            if (m_throwable != null)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "",m_throwable);
                }
            }
            // Ends the request with true. The asynchronous path calls endRequest again with false
            // once its result has been collected.
            m_jspClient.endRequest(requestString, startTime,true);
        }
    }

    /**
     * Acts only for contained beans, and only once until clear() resets m_processed. Rewrite
     * failures are logged at FINER and otherwise ignored, yet still mark the response processed.
     */
    protected void processResponse(HttpResponse response, ServletContext servletContext)
    {
        if (m_contained && !m_processed)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "ConnectBean: processing response...");
            }

            try
            {
                Object targetObject = null;

                MimeMessageContent content = response.getContent();
                if (content != null && content instanceof XMLDocument)
                {
                    XMLDocument outputDoc = (XMLDocument) content;
                    XMLElement xelement = findMainBody(outputDoc);

                    if (xelement == null || xelement.getElement(0) == null)
                    {
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "ConnectBean: The connect tag body was empty. All content taken.");
                        }
                        // There were no bodies - so take all the content
                        targetObject = outputDoc.getRoot();
                    }

                    // Update A-HREFs and form actions in the document to
                    // contain the TARGET parameter of the request
                    containElementType(outputDoc, "A", "HREF", servletContext);

                    // Each A HREF and FORM ACTION gets "TARGET=" plus the request's TARGET value
                    // appended after "&", or "?" when it has no query string. For example, "page?x=1" with TARGET "main" becomes
                    // "page?x=1&TARGET=main".
                    containElementType(outputDoc, "FORM", "ACTION", servletContext);
                }
            }
            catch (Exception e)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    String msg = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect",
                            "FRAM_EXCEPTION_PROCESSING_CONNECTBEAN_RESPONSE_1",
                            new Object[] {
                                "ConnectBean"
                            });
                    s_log.log(Level.FINER, msg,e);
                }
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "ConnectBean: Response processed.");
            }
            m_processed = true;
        }
    }

    /**
     * Walks BODY elements from the first one and stops at one whose parent is the root HTML
     * element. If none qualifies it returns the last BODY found, and null when the document has no
     * BODY.
     */
    protected XMLElement findMainBody(XMLDocument document)
    {
        /*
         * Get body tag that is a direct child of the HTML tag. Sometime there
         * may be no HTML tag in which case the first BODY tag is a safe enough
         * choice.
         */

        XMLElement next = null;
        XMLElement xelement = document.getElementOfType("BODY", 0);

        if (xelement != null)
        {
            next = document.getElementOfType("BODY", xelement.getId());
        }

        while (next != null && (!(xelement.getParent() == xelement.getRoot() && xelement.getParent().getIdentifier()
                .equalsIgnoreCase("HTML"))))
        {
            xelement = next;
            next = document.getElementOfType("BODY", xelement.getId());
        }
        return xelement;
    }

    protected void containElementType(XMLDocument document, String element, String attribute,
            ServletContext servletContext)
    {
        XMLElement A_element = document.getElementOfType(element, 0);

        while (A_element != null)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINER, "FRAM_CHANGING_CONTAINMENT_OF_TAG_2",
                        new Object[] {
                            "ConnectBean", A_element
                        });
            }

            String href = A_element.getAttribute(attribute);
            String target = servletContext.getRequest().getString("TARGET");
            if (href != null && target != null)
            {
                A_element.setAttribute(attribute, (href + (href.indexOf('?') < 0 ? "?" : "&") + "TARGET=" + target));
            }

            A_element = document.getElementOfType(element, A_element.getId() + 1);
        }

    }
}
