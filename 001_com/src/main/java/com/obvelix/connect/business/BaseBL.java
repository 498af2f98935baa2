package com.obvelix.connect.business;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.ThreadsafeCounter;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.ClientInterface;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.web.BLWebServerRequest;
import com.obvelix.connect.business.web.HttpResponseMerger;
import com.obvelix.connect.business.web.ResponseMergerFactory;
import com.obvelix.connect.business.web.XMLDocumentProcessingStatus;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.data.Processable;
import com.obvelix.connect.data.ProcessableObject;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.data.xml.ConnectTag;
import com.obvelix.connect.data.xml.DocumentContext;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.data.xml.html.HTMLDocument;
import com.obvelix.connect.data.xml.html.HTMLResultSet;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.utils.ConnectUtils;
import com.obvelix.connect.utils.CountingWorkListener;
import com.obvelix.connect.utils.HttpResponseUtil;
import com.obvelix.connect.utils.RequestWork;
import com.obvelix.connect.utils.SynchronizedTypedMap;

import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Base class for business logic: fetches documents, processes the Connect tags
 * of a document and merges their responses into the page.
 */
public abstract class BaseBL {

    /**
     * Keyspace identifer for cached XMLDocument objects which have been
     * processed by the BaseBL
     */
    private static final String PROCESSABLE_DOC_CACHE_PREFIX = "SEMI-PROCESSED:";

    /**
     * Name of the ACTION parameter in the Connect request.
     */
    private static final String ACTION_PARAM_KEY = "ACTION";

    /**
     * Storage for Tags result info
     */
    public class ConnectTagResult {

        /**
         * Work item this will use to process the request
         */
        private RequestWork m_thread = null;

        /**
         * The ConnectTag associated with this result. Allows us to get back
         * the original details from the Connect tag.
         */
        private ConnectTag m_tag = null;

        /**
         * retrieves the connect tag work item
         *
         * @return  connect tag work item
         */
        public RequestWork getWork() {
            return m_thread;
        }

        /**
         * sets the connect tag work item
         *
         * @param work  connect tag work item
         */
        public void setWork(RequestWork work) {
            m_thread = work;
        }

        /**
         * retrieves the connect tag from the combination
         *
         * @return  ConnectTag object
         */
        public ConnectTag getTag() {
            return m_tag;
        }

        /**
         * sets the connect tag in the combination
         *
         * @param tag  connect tag
         */
        public void setTag(ConnectTag tag) {
            m_tag = tag;
        }

    } // end class ConnectTagResult


    /** A log */
    private static Logger s_log = WCMLogger.getLogger(BaseBL.class, "com.obvelix.connect.connect");

    /**
     * Add a resultset to a tag.  If the tag name is wrong, or is null, add the
     * ErrorRs to the main document.
     *
     * @param   doc     Page document in which data might be inserted
     * @param   rs      Result set to insert
     * @param   tagName Tag name into which data should be inserted.
     */
    public void addResultSetToElement(XMLDocument doc, ConnectResultSet rs, String tagName) {

        boolean finest = s_log.isLoggable(Level.FINEST);

        // Add dataset to main document
        if (finest)
        {
            s_log.log(Level.FINEST, "BaseBL.T0012: Adding resultset " + rs + " to tag " + tagName);
        }

        if (tagName != null) {
            XMLElement elem = doc.getElement(tagName);
            // Only an element derived from HTMLResultSet takes a named result set. A missing or
            // other element sends the data to the page itself.
            if (elem != null && elem instanceof HTMLResultSet) {
                elem.setResultSet(rs);
            }
            else {
                doc.setResultSet(rs);
                if (finest)
                {
                    s_log.log(Level.FINEST, "BaseBL.T0015: ResultSet tag " + tagName +
                        " not found or is not derived from HTMLResultSet. ResultSet added to page instead.");
                }
            }

        }
        else {
            // Null tag name
            // Attempt to find a RESULTSET element in the document. If none present, then just add it without a tag.
            if (finest)
            {
                s_log.log(Level.FINEST, "BaseBL.T0022: ResultSet tag is null, Locating first resultset element in document.");
            }

            boolean found = false;
            int lastFoundElem = 0;
            XMLElement elem = null;

            // A null tag name picks the first RESULTSET element not named ErrorRs, compared
            // ignoring case, so data never lands in the error table.
            while (!found) {
                elem = doc.getElementOfType("RESULTSET", lastFoundElem);

                if (elem != null) {
                    // is this an ErrorRs?
                    if (elem.getName() != null && elem.getName().equalsIgnoreCase("ErrorRs"))
                    {
                        if (finest)
                        {
                            s_log.log(Level.FINEST, "BaseBL.T0030: ErrorRs found, ignoring");
                        }
                        // The search restarts after the skipped element's id. The loop ends only
                        // because each call moves past ErrorRs elements already seen.
                        lastFoundElem = elem.getId() + 1;
                    }
                    else {
                        found = true;
                    }
                }
                else found = true;
            }

            // With no usable RESULTSET element in the document, the data goes to the page.
            if (elem != null) {
                if (finest)
                {
                    s_log.log(Level.FINEST, "BaseBL.T0025: Found candidate resultSet element, attaching result set to element");
                }
                elem.setResultSet(rs);
            }
            else {
                doc.setResultSet(rs);
                if (finest)
                {
                    s_log.log(Level.FINEST, "BaseBL.T0015: ResultSet tag " + tagName +
                        " not found or is not derived from HTMLResultSet. ResultSet added to page instead.");
                }
            }

        }

    }

    /**
     * Convenience method to add data to a page, including an error resultset.
     *
     * @param   doc     Page document in which data might be inserted
     * @param   rs      Result set to insert
     * @param   rsTag   Tag name into which the data should be added.
     * @param   ers     Error result set
     * @param   ersTag  Tag name into which the error result set should be added
     */
    public void addDataToTemplate( XMLDocument doc, ConnectResultSet rs, String rsTag, ConnectResultSet ers, String ersTag) {

        // A null error tag defaults to ErrorRs, the name createDefaultDoc gives its error table.
        if (ersTag == null) ersTag = "ErrorRs";
        addResultSetToElement(doc, ers, ersTag);
        addResultSetToElement(doc, rs, rsTag);

    }

    /**
     * Create a default HTML page to supply use when only a heading and descriptive message is available.
     * This page is used in cases when something untoward has occurred and you don't what to put up
     * a default error page.
     *
     * @param   title           Page title
     * @param   statusString    Test to add inside an error table
     * @return  HTMLDocument    The constructed document
     */
    public HTMLDocument createDefaultDoc(String title, String statusString) {

        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "BaseBL.T0003: Creating default HTML document: title = '" + title + "'\tmsg = '" + statusString + "'");
        }

        HTMLDocument doc = new HTMLDocument();

        // Create basic page skeleton
        XMLElement root = doc.addElement("<HTML>");
        XMLElement headElement = root.addElement("<HEAD>");
        headElement.addElement("<TITLE>").addText(title);
        XMLElement bodyElement = root.addElement("<BODY>");
        bodyElement.addElement("<H3>").addText(statusString);

        // Add an error table
        XMLElement rsET = bodyElement.addElement("<TABLE>").addElement("<RESULTSET>");
        // This name lets addDataToTemplate with a null error tag find the table, and keeps a
        // null-tag data search from using it.
        rsET.setName("ErrorRs");
        // The ErrorMsg field is the cell where the error result set's message is rendered.
        rsET.addElement("<TR>").addElement("<TD>").addElement("<FIELD>").setName("ErrorMsg");

        return doc;

    }

    /**
     * Helper method to return the HTMLDocument within an HttpResponse.
     *
     * @param urlString         URL of document
     * @param noCache           caching flag, passed on to fetchURL
     * @param reqCtx            request context
     *
     * @return the returned document or null if not found
     */
    public XMLDocument fetchDocument(String urlString, boolean noCache, RequestContext reqCtx) {
        HttpResponse resp = fetchURL(urlString, noCache, reqCtx);

        // Returns null both when the fetch fails and when it succeeds with content that is not an
        // XMLDocument.
        if ((resp.success()) && (resp.getContent() instanceof XMLDocument)) {
            return (XMLDocument)resp.getContent();
        }

        return null;

    }

    /**
     * Issue Connect request to retrieve URL using Connect module 
     *
     * @param urlString         Document ID (URL) of page to retrieve
     * @param isCaching         caching flag (not used)
     * @param basecontext       Context for fetching the URL
     *
     * @return either the page as an HttpResponse object or an error page
     */
    public HttpResponse fetchURL(String urlString, boolean isCaching, RequestContext basecontext) {

        if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "BaseBL.T0013: Fetching URL = '" + urlString + "'");
        }


        SimpleRequestContext reqCtx = new SimpleRequestContext(basecontext);

        ConnectRequest connectRequest = null;
        if (basecontext instanceof ServletContext)
        {
            // using the ServletContext approach...
            String queryString = null;
            // Only a '?' after the first character splits the URL; otherwise queryString stays
            // null.
            int posQuest = urlString.indexOf("?");

            if (posQuest > 0) {
                queryString = urlString.substring(posQuest + 1);
                urlString = urlString.substring(0, posQuest);
            }
        
            // parse the query string to ConnectRequest
            //
            ServletContext sctx = (ServletContext)basecontext;
            String servletPathToBrowser = sctx.getPath();
        
            connectRequest = Interpretor.queryStringParse(queryString);
        
            // add some required values to the connectRequest
            //
            connectRequest.put("SERVLET_PATH", servletPathToBrowser);
            // ACTION gets the URL without its query, for example "page.jsp?x=1" gives ACTION
            // "page.jsp" and query "x=1".
            connectRequest.put(ACTION_PARAM_KEY, urlString);
        }
        else
        {
            // Outside a ServletContext, the whole URL including any query goes to the web-server
            // request.
            connectRequest = new BLWebServerRequest();
            ((BLWebServerRequest)connectRequest).setHTMLRequest(urlString);
        }

        reqCtx.setRequest(connectRequest);

        return Connect.getModuleManager().launchBusiness(reqCtx);

    }

    /**
     * Create an HTTP response using the passed strings. The response holds a default document
     * built from the title and the message.
     *
     * @param   title           Page title
     * @param   statusString    Test to add inside an error table
     * @return  HttpResponse    The constructed response
     *
     */
    public HttpResponse createDefaultResponse(String title, String statusString) {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "BaseBL.T0002: Creating default response: title = '" + title + "'\tmsg = '" + statusString + "'");
        }

        HttpResponse resp = new HttpResponse();

        // The page is sent with code 200, so the message is shown as normal content rather than as
        // an HTTP error.
        resp.setResponseCode(HttpResponse.HTTP_RESPONSE_OK);
        resp.setAction(1);

        // Create basic page skeleton
        resp.setContent(createDefaultDoc(title, statusString));

        return resp;

    }

    /**
     * Runs the request of a Connect tag. When multithreading is enabled and a worker slot
     * for the session is obtained in time, the work is started through the work manager;
     * otherwise it runs on the current thread.
     *
     * @param context  context of the Connect tag request
     * @return the work created for the request
     */
    protected RequestWork executeRequest(ConnectTagContext context) throws Exception {
        ThreadsafeCounter counter=null;
        boolean queuedOK = false;

        // compute the wait time for connection to the worker
        long factoryWaitTime = 1;           // default one second
        long SECS_TO_MSECS_FACTOR = 1000;   // base of 1000
        int maxWorkers         = 10;        // default number of workers running at a time 
        int maxWorkThreadsWait = 0;
        
        ServletContext theServletCTX = context.getServletContext();
        boolean isUsingPortlet = theServletCTX.getHttpServletRequest() instanceof PortletRequest;
        Config root = Connect.getAppConfig();
        Config bl = root.getChild("BusinessLogic");

        // Inside a portlet, or with MultiThreaded off, queuedOK stays false, so every work runs
        // synchronously on the calling thread.
        if (!isUsingPortlet)
        {
            // only when not running inside a portlet
            if (bl.getBoolean("MultiThreaded", true)) 
            {   
                // Get the maximum wait time stored for this thread by processConnectTags
                //
                SynchronizedTypedMap sessionData = Connect.getSessionMapper().getExtraData();
                String keyName = "Connect.BaseBL-" + Thread.currentThread().getName();
                // The key must match the one processConnectTags writes for this thread before it
                // calls here; the value is in milliseconds. If it is 0, the wait loop below never
                // runs, queuedOK stays false and the work runs on the current thread.
                maxWorkThreadsWait = sessionData.getInt(keyName);

                // the ThreadsafeCounter used here is stored in the session map
                //
                counter = (ThreadsafeCounter)sessionData.get("Connect.WorkerCount");
                if (counter == null) 
                {
                    counter = new ThreadsafeCounter();
                    sessionData.put("Connect.WorkerCount", counter);
                }
            
                // compute the factoryWaitTime and max allowed workers
                //
                Config factoryConfig = Connect.getAppConfig().getChild("WorkManagerConfig");
                if (factoryConfig!=null) 
                {
                    // ThreadFinishWaitTime is given in seconds and converted below; 3 becomes 3000
                    // ms per attempt. MaxSessionWorkers caps the slots and defaults to 10.
                    factoryWaitTime = factoryConfig.getLong("ThreadFinishWaitTime", factoryWaitTime);
                    maxWorkers      = factoryConfig.getInt ("MaxSessionWorkers", maxWorkers);
                }

                // translate the wait time to millisecond
                factoryWaitTime = factoryWaitTime * 1000;

                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "BaseBL.T0010: Starting ConnectTag threads. Thread waiting time is " + factoryWaitTime);
                    // maxWorkThreadsWait is already in milliseconds, so the log shows 60000 as 60
                    // seconds.
                    s_log.log(Level.FINE, "BaseBL.T0030: Will wait for a maximum of " + (maxWorkThreadsWait / SECS_TO_MSECS_FACTOR) + " seconds");
                }
           
                // Wait for a worker slot for a maximum of maxWorkThreadsWait milliseconds
                long waitUntil = System.currentTimeMillis() + maxWorkThreadsWait;
                // Each attempt hands maxWorkers and factoryWaitTime to tryIncrementWait. If no
                // attempt succeeds before the deadline, the work is not queued and runs inline.
                while (System.currentTimeMillis() < waitUntil)
                {
                    queuedOK = counter.tryIncrementWait(maxWorkers, factoryWaitTime);
                    if (queuedOK) break;
                } // wait for space in the queue
            }

        } // end if for portlet else bl.

        WorkManager workManager = Connect.getWorkManager("BaseBL");

        // We also want to pass the current user's subject (used for the authentication)
       
        Subject subject = null;
        try {
            // The run-as subject is read on the calling thread so the work can carry it to another
            // thread. If the read fails, the subject stays null and the work is still created.
            subject = WSSubject.getRunAsSubject();
        } catch (WSSecurityException ws) {
            ws.printStackTrace();
        }

        // create a new work for this request
        //
        RequestWork work = new RequestWork(context, subject, !queuedOK);

        // Only work that obtained a counter slot is started asynchronously with the counting
        // listener. Inline work never went through tryIncrementWait, so it is not tied to the
        // counter.
        if (queuedOK) 
        {
            /*
            *  the work will be done asynchronously, set the session id for counting workers
            *  against this session.
            */
            HttpSession httpSession = Connect.getSessionMapper().getSession();
            if (httpSession != null)
                work.setSessionId(httpSession.getId());

            // create our special work listener that will notify the
            // ThreadsafeCounter when the work completes processing.
            //
            CountingWorkListener workListener=new CountingWorkListener();
            workListener.setCounter(counter);
            // The same maxWorkThreadsWait value is passed on to the work manager as the start
            // timeout.
            workManager.startWork(work, maxWorkThreadsWait, workListener);

        }
        else 
        {
            work.run();
        }

        // return the work executed
        //
        return work;
    }

    /** Determine whether host authorisation is valid.
     *
     *  Determination is based on the configuration settings within the "BusinessLogic" section of the app configuration.
     *  First look to see whether <code>ProcessUnknownHosts</code> is "true", in which case all hosts are valid.
     *  If this is not set to "true", then look to see if the URL's host exists as a key in the children of the <code>BusinessLogic/Hosts</code>
     *  section.  If it does then the host is valid.
     *
     * @param   url     URL to check
     * @return true if host is allowed, false otherwise
     */
    public boolean checkHostAuthorised(URL url) {
        boolean finest = s_log.isLoggable(Level.FINEST);

        Config hosts;

        Config bl = Connect.getAppConfig().getChild("BusinessLogic");

        // With no BusinessLogic section, every host is allowed.
        if (bl == null) {
            if (finest) s_log.log(Level.FINEST, "BaseBL.T0065: Checking authorised host --> no config found. Allow processing.");
            return true;
        }

        // ProcessUnknownHosts is checked first and, when true, skips the host list entirely.
        if (bl.getBoolean("ProcessUnknownHosts", false)) {
            if (finest) s_log.log(Level.FINEST, "BaseBL.T0066: Checking authorised host --> ProcessUnknownHosts is true. Allow processing.");
            return true;
        }

        // Either ProcessUnknownHosts is not true, or there is an error in the parameter
        // Look in the list of hosts to see whether this host is defined
        hosts = bl.getChild("Hosts");
        // The URL's host must appear exactly as a key under BusinessLogic/Hosts; the value itself
        // is not examined.
        if (hosts != null && hosts.getString(url.getHost()) != null) {
            if (finest) s_log.log(Level.FINEST, "BaseBL.T0067: Checking authorised host --> Host found. Allow processing.");
            return true;
        }

        // Test for local file processing
        if (hosts != null && "file".equalsIgnoreCase(url.getProtocol())
            && hosts.getString("file") != null)
        {
            // A file URL is accepted through a "file" key under Hosts, whatever its host part is.
            if (finest) s_log.log(Level.FINEST, "BaseBL.T0069: Checking authorised host --> File protocol found. Allow processing.");
            return true;
        }

        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "BaseBL.T0068: Checking authorised host --> Host not found. Deny processing.");
        return false;
    }

    /**
     * Create a new ConnectRequest. Allows future classes to create their own implementation of a Request.
     *
     * @return  ConnectRequest
     */
    public ConnectRequest createConnectRequest() {
        return new ConnectRequest();
    }

    /**
     * Tell the HttpHandler to display the authentication form.
     *
     * @param   realm   Realm to supply
     * @return  The forced authentication response
     */
    public HttpResponse forceAuthentication(String realm) {

        return HttpResponseUtil.createUnauthorisedResponse(realm);

    }


    /**
     * Merges the responses of the Connect tag works into the original response.
     *
     * @param vecResults  ConnectTagResults vector
     * @param origResp    the response from the origin server
     * @param reqCtx      the servlet's context
     * @return the merged HttpResponse
     */
    public HttpResponse mergeResponses(Vector vecResults, HttpResponse origResp, ServletContext reqCtx)
    {
        Object mergedResponse = null;
        ResponseMergerFactory factory = new ResponseMergerFactory();

        // Create the merger. We only use HTTP at the moment.
        ResponseMerger merger = factory.create("HTTP");

        // A null from the factory means no merger is configured for HTTP, so the default
        // HttpResponseMerger is used.
        if (merger==null)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "merger is null - using default");
            //
            // Use default constructor
            merger = new HttpResponseMerger();
        }
        else
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "merger is not null - using class: " + merger.getClass().getName() );
            // Use individually specified Responder
        }


        // Walk through the results set and create the array of ConnectResponse objects
        ConnectResponse[] respArray = new ConnectResponse[vecResults.size()];


        // respArray[i] belongs to vecResults[i], so responses keep tag order. A slot stays null
        // when its work has no response.
        for (int i = 0; i < vecResults.size(); i++) {
            try {
                respArray[i] = ((ConnectTagResult)vecResults.elementAt(i)).getWork().getResponse();

            }
            // Must catch NullPointerException here because the runner work item
            // may not have been run if has not finished. If it doesn't have response
            // set it will be null...
            catch (NullPointerException ne) {
            }
        }


         // The merger's result must be an HttpResponse, or this cast fails.
         mergedResponse = merger.merge(reqCtx,origResp, respArray);

        return (HttpResponse)mergedResponse;

    } // end of mergeResponses


    /**
     * Process any connect tags.
     *
     * @param response current HttpResponse, with embedded XMLDocument to check and launch tags
     * @param context servlet context, incoming request context to parse request details for default values
     * @return new HttpResponse with all ConnectTags processed into the page
     */
    public HttpResponse processConnectTags(HttpResponse response, ServletContext context) {

        boolean fineLog  = s_log.isLoggable(Level.FINE);
        boolean finerLog = s_log.isLoggable(Level.FINER);

        // Check to see if this is a Connect Tag processing response.
        // If it isn't return origResponse without processing
        XMLDocument doc = (XMLDocument)response.getContent();
        // Content that is not an XMLDocument fails this cast. Null content returns the response
        // unchanged.
        if (doc == null)
        {
            return response;
        }

        if (fineLog){
            s_log.log(Level.FINE, "BaseBL.T0022: Updating containment CONNECT tags...");
        }

        // Update any containment tags. We modify values in the Connect request
        // (within the parsed document) to include current request parameters
        // before we start the Connect tag threads.
        updateContainmentTags(doc, context);

        // Work is started only when the document holds at least one CONNECT element; the
        // containment update above happens either way.
        if (doc != null && doc.getElementOfType("CONNECT", 0) != null) {

            // Use the session ID of the request, falling back to the current session.
            //
            String sessionID = context.getSessionID();
            // An empty session ID from the request falls back to the current HTTP session. If
            // there is none, it stays empty.
            if (sessionID.equals(""))
            {
                HttpSession session = Connect.getSessionMapper().getSession();
                if (session != null)
                    sessionID = session.getId();
            }

            if (finerLog){
                s_log.log(Level.FINER, "BaseBL.T0026: Using session ID of " + sessionID);
            }

            // The result vector for Connect tag parse requests
            Vector vecResults = new Vector(5, 5);

            /*
             * time to wait during threads startup 
             */
            long DEFAULT_TIMEOUT = 1;
            long threadStartupTimeout = DEFAULT_TIMEOUT;
            long SECS_TO_MSECS_FACTOR = 1000;

            Config factoryConfig = Connect.getAppConfig().getChild("WorkManagerConfig");
            if (factoryConfig!=null)
            {
                threadStartupTimeout = factoryConfig.getLong("SystemThreadStartupTimeout", threadStartupTimeout);
            }
            // SystemThreadStartupTimeout is in seconds; the default 1 becomes 1000 ms.
            threadStartupTimeout = threadStartupTimeout * SECS_TO_MSECS_FACTOR;

            /*
             * time allocated to the completion of the work
             */
            final int MINUTE = 60000;

            //
            // The same value is used for portlets and servlets
            // 
            int maxProcessTime = MINUTE;
            Config bl = Connect.getAppConfig().getChild("BusinessLogic");
            // MaxConnectTagProcessingTime is in milliseconds; the default is 60000, one minute.
            maxProcessTime = bl.getInt("MaxConnectTagProcessingTime", maxProcessTime);

            /*
             * Store the processing time for this thread; executeRequest reads it
             * as the maximum time to wait for a worker.
             */
            SynchronizedTypedMap data = Connect.getSessionMapper().getExtraData();
            String name = "Connect.BaseBL-" + Thread.currentThread().getName();
            // This entry must be in place before executeRequest runs for any tag, because it reads
            // it as its worker wait. The finally block removes it, so the entry never outlives
            // this call.
            data.put( name, new Integer(maxProcessTime));

            try
            { 
                if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0024: Launching CONNECT tag threads...");
                }

                ArrayList tagsList = doc.getConnectTagsList();
                // A tag that fails is logged and skipped, so the remaining tags still run. Such a
                // tag is never added to vecResults and gets no response content.
                for (int i = 0; i < tagsList.size(); i++) {
                    try {
                        ConnectTag ctTmp = (ConnectTag)tagsList.get(i);

                        ConnectTagResult workResult = new ConnectTagResult();
                        workResult.setTag(ctTmp);

                        ConnectTagContext ctc = new ConnectTagContext(ctTmp.createConnectRequest(), context);
                        // A document URL that cannot be parsed throws MalformedURLException, which
                        // the general catch below handles by skipping this tag.
                        ctc.setContainerURL(new URL(doc.getURL()));

                        workResult.setWork(executeRequest(ctc)); 
                        // vecResults keeps document tag order, minus failed tags; mergeResponses
                        // relies on this order.
                        vecResults.add(workResult);

                    } catch (ClassCastException ce) {

                        s_log.log(Level.SEVERE,
                                ResourceBundleUtils.getFormattedString(
                                     "com.obvelix.connect.business.business",
                                     "FRAM_CANT_PROCESS_CONNECTTAG_DOESNT_IMPLEMENT_INTERFACE_1",
                                     new Object[] {"ConnectTag"}
                                    )
                          );

                        if (fineLog)
                            s_log.log(Level.FINE, "BaseBL.processConnectTags", ce);

                    } catch (Exception eg) {
                        s_log.log(Level.SEVERE,
                                ResourceBundleUtils.getFormattedString(
                                     "com.obvelix.connect.business.business",
                                     "FRAM_EXCEPTION_PROCESSING_CONNECTTAG_1",
                                     new Object[] {eg.toString()}
                                    )
                          );

                        if (fineLog)
                            s_log.log(Level.FINE, "BaseBL.processConnectTags", eg);
                    }
                }

                /*
                 * If this is not running in a portlet and multithreading is enabled,
                 * wait for the work to finish.
                 */
                boolean isUsingPortlet = context.getHttpServletRequest() instanceof PortletRequest;
                // No wait is needed in a portlet or with MultiThreaded off, because executeRequest
                // then ran every work on this thread.
                if (!isUsingPortlet)
                {
                    if (bl.getBoolean("MultiThreaded", true)) 
                    {   
                        Object workerCount = Connect.getSessionMapper().getExtraData().get("Connect.WorkerCount");
      
                        if (workerCount != null) 
                        {
                            ThreadsafeCounter workerCounter = (ThreadsafeCounter)workerCount;

                            if (fineLog){
                                s_log.log(Level.FINE, "BaseBL.processConnectTags.WorkerCount = " + workerCounter.getVal());
                            }

                            /*
                             * Wait for all thread to finish their job or for the max timeout.
                             */
                            try
                            {
                                // The last argument is an absolute time: now plus maxProcessTime,
                                // for example now + 60000 ms.
                                workerCounter.waitUntilUnder(1, threadStartupTimeout, (maxProcessTime + System.currentTimeMillis()));
                            }
                            catch (InterruptedException nw)
                            {
                                if (fineLog){
                                    s_log.log(Level.FINE, "BaseBL.processConnectTags - wait for connect tags interrupted.");
                                }
                            }

                            if (s_log.isLoggable(Level.FINEST))
                                s_log.log(Level.FINEST, "BaseBL.processConnectTags.WorkerCount post = " + workerCounter.getVal());

                        } 
                        else 
                        {
                            // Reached when no tag in this session got far enough for
                            // executeRequest to create the counter, for example when every tag
                            // failed first.
                            s_log.log(Level.SEVERE,
                                  ResourceBundleUtils.getString(
                                  "com.obvelix.connect.business.business", 
                                  "FRAM_WORKER_COUNT_NULL"));
                        
                        } // end if null workerCount

                    } // end of flag check

                } // end if not portlet


                // Pass ConnectTagResults to ConnectTag objects and tell each ConnectTag to write its value to the
                // document.
                if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0025: Processing CONNECT tag responses...");
                }

                for (int i = 0; i < vecResults.size(); i++) {
                    ConnectTagResult ctrResult = (ConnectTagResult)vecResults.elementAt(i);

                    // A work that has not produced a response by the time the wait ends leaves its
                    // tag without content.
                    if (ctrResult.getWork().getResponse() != null) {
                        MimeMessageContent content = ctrResult.getWork().getResponse().getContent();
                        if (s_log.isLoggable(Level.FINER))
                            s_log.log(Level.FINER,"BaseBL.processConnectTags - TagResult being set for  " + ctrResult.getTag().getName());
                        ctrResult.getTag().setResponseContent(content);
                    }
                    else if (finerLog)
                    {
                            s_log.log(Level.FINER,"BaseBL.processConnectTags - TagResult was null for " + ctrResult.getTag().getName());
                    }

                }

                if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0017: Merging responses...");
                }

                // Merge the response from the origin site and the ConnectTag responses
                response = mergeResponses(vecResults, response, context);
                if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0018: Finished processing CONNECT tags...");
                }
            }
            finally
            {
                // be sure to remove it
                Connect.getSessionMapper().getExtraData().remove(name);
            }
                
        } // END if


        else {
            if (fineLog){
                s_log.log(Level.FINE, "BaseBL.T0023: No connect tags found.");
            }
        }

        return response;

    }


    public void processResponse(HttpResponse response, ServletContext reqContext ) {

    }



    /**
     * process the XML document stored in the body of the HttpResponse passed in.
     * This will parse the xml document, process all links in the document and 
     * any ConnectTags in the document.
     * 
     * No cached object is used by this version.
     *
     * @param request   context of the request
     * @param response  HttpResponse to use as a basis for returned response
     * @return the resulting HttpResponse
     */
    public HttpResponse processXMLDocument(ServletContext request, HttpResponse response)
    {
        boolean finest  = s_log.isLoggable(Level.FINEST);
        boolean fineLog = s_log.isLoggable(Level.FINE);

        if (fineLog) 
            s_log.log(Level.FINE, "BaseBL-----------< processXMLDocument");

        // Non-text or null content, or a type that is not an XMLDocument, returns the response
        // unchanged.
        MimeMessageContent doc = response.getContent();

        if ((doc != null)  && (doc.isText()) )
        {
            
            String mimetype = doc.getMimeType();

            ProcessableObjectFactory pof = new ProcessableObjectFactory();
            if (finest)
                s_log.log(Level.FINEST,"BaseBL: Loading Processable object for MIME type: " + mimetype);
            Processable cObject = pof.create(mimetype);
            if (finest)
                s_log.log(Level.FINEST,"BaseBL: Class loaded: " + cObject.getClass().toString());

            if (cObject instanceof XMLDocument)
            {
                XMLDocument xmlDoc = (XMLDocument)cObject;
                // The new document takes the fetched content's MIME type, encoding and URL; its
                // text is parsed from the original content below.
                xmlDoc.setMimeType(doc.getMimeType());
                xmlDoc.setEncoding(doc.getEncoding());
                xmlDoc.setURL(doc.getURL());

                //
                // Reset the response's contained Processable to our newly
                // semi-processed XMLDocument.
                //
                response.setContent(xmlDoc);

                if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0004: Parsing XML document...");
                }

                xmlDoc.parse(doc.output()); // where the real work is done

                if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0006: Modifying links and anchors...");
                }

                // Links are qualified for every text XML document. Only the Connect tags below
                // depend on the host check, which uses the fetched content's URL.
                xmlDoc.qualifyRelative(setupDocumentContext(request), ACTION_PARAM_KEY, request);

                // Check request source is an allowed site for processing Connect tags
                if (checkHostAuthorised(doc.getURLAsURL())) 
                {
                    if (fineLog){
                        s_log.log(Level.FINE, "BaseBL.T0008: Processing CONNECT tags...");
                    }

                    // Use processConnectTags to run the Connect tags found in
                    // the downloaded document
                    response = processConnectTags(response, request);
                }
                else if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0005: NOT processing CONNECT tags...");
                }
            }
            // else this wasn't an XMLDocument after all so we return its current HttpResponse
        }
        // else this isn't a text document so we return it with no further modification

        if (fineLog){
            s_log.log(Level.FINE, "BaseBL.T0007: Returning response...");
        }
   
        return response;
    }
    

    /**
     * process the XML document passed in to finish its processing. 
     * This will parse the xml document (if necessary), process all links in the document and 
     * any ConnectTags in the document.
     *
     * @param request   context of the request
     * @param response  HttpResponse to use as a basis for returned response
     * @param cObject   Template document - XMLDocument to execute ConnectTags
     * @param cache     Cache object to write completed ProcessableObject into
     * @return the resulting HttpResponse, which must be returned to the browser
     */
    public HttpResponse processXMLDocument(ServletContext request, HttpResponse response, ProcessableObject cObject,
                                            Cache cache)
    {
        boolean finest  = s_log.isLoggable(Level.FINEST);
        boolean fineLog = s_log.isLoggable(Level.FINE);

        if (fineLog) 
            s_log.log(Level.FINE, "BaseBL-----------< processXMLDocument");

        ProcessableObject localProcessableObject = cObject;

        MimeMessageContent doc = response.getContent();

        processing:
        if ((doc != null)  && (doc.isText()) )
        {
            XMLDocument xmlDoc;

            // What do we have? Template? Must create processableObject
            //
            if (localProcessableObject == null)
            {
                // Without a passed object, a new one is built from the fetched content, with a
                // fresh status and a cache key.
                localProcessableObject = createProcessableObject(doc);
                xmlDoc = (XMLDocument)localProcessableObject.getProcessable();
            }
            else
            {
                // Extract object from queuable wrapper
                xmlDoc = (XMLDocument)localProcessableObject.getProcessable();
            }

            // this wasn't an XMLDocument after all so we return its current HttpResponse
            if (xmlDoc == null)
                break processing;

            //
            // Reset the response's contained Processable to our newly
            // semi-processed XMLDocument.
            //
            response.setContent(xmlDoc);

            // The status must be an XMLDocumentProcessingStatus; any other type fails this cast.
            XMLDocumentProcessingStatus status = (XMLDocumentProcessingStatus)localProcessableObject.getStatus();

            int iStatus = status.getCurrentStatus();

            if (finest)
                s_log.log(Level.FINEST,"BaseBL T0102: Document status is currently: " + status.toString());

            // The status drives a one-way pipeline: 0 not started, 1 parsing, 2 parsed, 3
            // qualifying links, 4 qualified, then 5 and 6 while Connect tags run. A cached object
            // that already reached 4 skips straight past parsing and qualifying.
            switch (iStatus)
            {
                // Case 0 has no break, so a freshly parsed document goes on to have its links
                // qualified in the same call.
                case 0:
                    // No status, process

                    // Set status to parsing
                    status.setCurrentStatus(1);

                    if (finest)
                        s_log.log(Level.FINEST,"BaseBL T0103: Document status is now: " + status.toString());


                    if (fineLog){
                        s_log.log(Level.FINE, "BaseBL.T0004: Parsing XML document...");
                    }
                   
                    xmlDoc.parse(doc.output()); // where the real work is done


                    // Set status to parsed
                    status.setCurrentStatus(2);

                    if (finest)
                        s_log.log(Level.FINEST,"BaseBL T0104: Document status is now: " + status.toString());

                    // fall through to qualify the links

                case 2:
                    // Done parsing, qualify links
                    qualifyLinks(request, status, xmlDoc);

                    // Set the status to qualified
                    status.setCurrentStatus(4);

                    if (finest)
                        s_log.log(Level.FINEST,"BaseBL T0106: Document status is now: " + status.toString());


                    // Put this object into the cache
                    if (cache != null)
                    {
                        // What goes into the cache is the parsed, qualified document before any
                        // Connect tag has run. Tag results are written only to the clone made
                        // below, so the cached object stays reusable across requests.
                        if (finest)
                            s_log.log(Level.FINEST,"BaseBL T0110: Putting qualified document into the cache");

                        // NOT cloning the Processable
                        cache.put(localProcessableObject);
                    }
                    break;

                case 4:
                    // already qualified
                    break;

                // Statuses 1, 3, 5 and 6 leave the whole labelled block. The response then holds
                // this document, but no clone is made and no Connect tags run.
                default:
                    // any other status: return the response unchanged
                    break processing;
            }

            // We've done all of the document work, just need
            // to make sure we aren't modifying the Processable
            // contained in the Cache object unnecessarily.
            //
            // If we need to execute ConnectTags, clone the object
            //
            if ( (xmlDoc.getConnectTagsList().size() > 0) ||
                    request.getInterface() == ClientInterface.INTERFACE_TAG )
            {
                // clone the ProcessableObject prior to continuing processing
                ProcessableObject localQueuableClone = 
                    (ProcessableObject) ConnectUtils.deepClone(localProcessableObject);

                // we return the cloned version in any case
                localProcessableObject = localQueuableClone;

                // Extract object from queuable wrapper
                xmlDoc = (XMLDocument)localProcessableObject.getProcessable();

                // Set returned response contained Processable 
                response.setContent(xmlDoc);

                // From here the status is the clone's, so 5 and 6 are set on the copy only. The
                // cached object stays at 4.
                status = (XMLDocumentProcessingStatus)localProcessableObject.getStatus();
            }

            // The only thing left to do is handle ConnectTags.
            if ( xmlDoc.getConnectTagsList().size() > 0)
            {

                // Check request source is an allowed site for processing Connect tags
                if (checkHostAuthorised(doc.getURLAsURL()))
                {
                    // Set status to processing ConnectTags
                    status.setCurrentStatus(5);

                    if (finest)
                        s_log.log(Level.FINEST,"BaseBL T0107: Document status is now: " + status.toString());


                    if (fineLog){
                        s_log.log(Level.FINE, "BaseBL.T0008: Processing CONNECT tags...");
                    }

                    // Use processConnectTags to run the Connect tags found in
                    // the downloaded document
                    response = processConnectTags(response, request);

                    // This might have changed the HttpResponse object passed in

                    // Set status to ConnectTags processed
                    status.setCurrentStatus(6);

                    if (finest)
                        s_log.log(Level.FINEST,"BaseBL T0108: Document status is now: " + status.toString());

                }
                else if (fineLog){
                    s_log.log(Level.FINE, "BaseBL.T0005: NOT processing CONNECT tags...");
                }

                // If there are no ConnectTags to process, there is nothing
                // to do so we let it fall to return the HttpResponse.
            } 
        } // else, there was no text content

        if (fineLog){
            s_log.log(Level.FINE, "BaseBL.T0007: Returning response...");
        }

        return response;
    }
    


    /**
     * Do the real work of qualifying the links
     *
     * @param request   context of the request
     * @param status    processing status of the document
     * @param xmlDoc    document whose links are qualified
     */
    protected void qualifyLinks(ServletContext request, XMLDocumentProcessingStatus status, XMLDocument xmlDoc)
    {
        boolean fineLog = s_log.isLoggable(Level.FINE);

        if (fineLog){
            s_log.log(Level.FINE, "BaseBL.T0006: Modifying links and anchors...");
        }

        // Do the qualification
        DocumentContext dc = setupDocumentContext(request);

        // Status 3 marks qualification in progress. While a shared status shows 3,
        // processXMLDocument returns the response without further work.
        status.setCurrentStatus(3);

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST,"BaseBL T0105: Document status is now: " + status.toString());

        xmlDoc.qualifyRelative(dc, ACTION_PARAM_KEY, request);
    }
    


    /**
     * Creates a new ProcessableObject from the document passed in.
     *
     * @param doc   Document to use as guide
     * @return ProcessableObject
     */
    protected ProcessableObject createProcessableObject(MimeMessageContent doc)
    {
        ProcessableObject localProcessableObject;

        boolean finest = s_log.isLoggable(Level.FINEST);
        
        // We need to create a new one
        if (finest)
            s_log.log(Level.FINEST,"BaseBL T0100: Creating a new ProcessableObject for " + doc.getURL());
            
        localProcessableObject = new ProcessableObject();
            
        // Set processing status
        localProcessableObject.setStatus(new XMLDocumentProcessingStatus());
            
        String mimetype = doc.getMimeType();

        ProcessableObjectFactory pof = new ProcessableObjectFactory();

        if (finest)
            s_log.log(Level.FINEST,"BaseBL: Loading Processable object for MIME type: " + mimetype);

        Processable p = pof.create(mimetype);
            
        if (finest)
            s_log.log(Level.FINEST,"BaseBL: Class loaded: " + p.getClass().toString());
            
        XMLDocument xDoc=null;
        // For a type that is not an XMLDocument, the wrapper gets a null processable.
        if (p instanceof XMLDocument)
        {
            xDoc = (XMLDocument)p;
            xDoc.setMimeType(doc.getMimeType());
            xDoc.setEncoding(doc.getEncoding());
            xDoc.setURL(doc.getURL());
        }

        if (finest)
            s_log.log(Level.FINEST,"BaseBL T0109: Setting CacheData on processable object");

        // Set the cache object 
        CacheData cd  = localProcessableObject.getCacheData();
        // The key is the document URL with the prefix, so a URL u is stored as SEMI-PROCESSED:u
        // and never collides with an entry keyed by the bare URL.
        cd.setKey(createProcessableObjectCacheKey(doc.getURL()));
        // The semi-processed copy expires together with the fetched document. The content must be
        // a MimeObject for this cast.
        cd.setExpiryDate(((MimeObject)doc).getCacheData().getExpiryDate());

        if (finest)
            s_log.log(Level.FINEST,"BaseBL T0101: Setting Processable in ProcessableObject");

        // Set the Processable in the ProcessableObject
        localProcessableObject.setProcessable(xDoc);

        return localProcessableObject;
    }

    
   
    /**
     * Creates the standard cache key for cached ProcessableObjects
     *
     * @param originalCacheKey  cache key of the original document
     * @return String
     */
    protected String createProcessableObjectCacheKey(String originalCacheKey)
    {
        // For example, a key K becomes "SEMI-PROCESSED:K".
        return PROCESSABLE_DOC_CACHE_PREFIX + originalCacheKey;
    }



    /**
     * Create a <code>DocumentContext</code> object based on the <code>ServletContext</code>
     * passed in.
     *
     * @param reqCtx    Request context
     * @return          The DocumentContext representing the data within the ServletContext
     */
    protected DocumentContext setupDocumentContext(ServletContext reqCtx) {

        DocumentContext dc = new DocumentContext();

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "BaseBL.T0022:  Invocation path of servlet --> " + reqCtx.getInvocationURL());

        // Without an invocation URL, neither the servlet path nor the invocation path is set.
        if (reqCtx.getInvocationURL() != null) {
            dc.setServletPath(reqCtx.getInvocationURL().getFile());
            dc.setInvocationPath(reqCtx.getInvocationURL());
        }
        dc.setFullConnectSyntax(Connect.getAppConfig().getBoolean("UseFullURLSyntax", false));
        dc.setUseAbsoluteURL(Connect.getAppConfig().getBoolean("AlwaysUseAbsoluteURLs", false));

        String foundHost = null;
        String hostFromConfig = null;
        SynchronizedTypedMap sessionData = Connect.getSessionMapper().getExtraData();

        // Override default host attribute with requested host attribute
        String requestHostValue = sessionData.getString("USE_HOST_VALUE");

        // A non-empty USE_HOST_VALUE in the session data overrides the configured DefaultHost.
        if (requestHostValue != null && (! requestHostValue.equals("")))
        {

            if (s_log.isLoggable(Level.INFO))
                s_log.log(Level.INFO, 
                        ResourceBundleUtils.getFormattedString(
                                    "com.obvelix.connect.business.business", 
                                    "FRAM_OVERRIDE_DEFAULT_HOST_1", 
                                    new Object[] {requestHostValue }));


            foundHost = requestHostValue;
        }

        // use value from config file
        if (foundHost == null || foundHost.equals(""))
        {
            // DefaultHost may be missing, in which case the context gets a null host.
            hostFromConfig = Connect.getAppConfig().getString("DefaultHost");
            foundHost = hostFromConfig;
        }

        dc.setHost(foundHost);
 
        return dc;
    }


    /**
     * Determine whether the containment tags exist in the page (Frame, Form or IFrame). If so, then embed
     * necessary request parameters in the page, depending upon the type of tag.
     *
     * @param   rootNode    Parsed document
     * @param   reqCtx      ServletContext
     * 
     */
    protected void updateContainmentTags(XMLDocument rootNode, ServletContext reqCtx) {
        // Update any frames tags so we do not lose initial ACTION values.
        XMLElement frameTag = rootNode.getElement(reqCtx.getRequest().getString("FRAME"));
        String frameActionValue = reqCtx.getRequest().getString("URL");

        // FRAME names the tag to update and URL gives its new ACTION; nothing changes unless both
        // resolve. CONNECTFORMGET only has to be present, whatever its value, to add the form's
        // other parameters.
        if (frameTag != null && frameActionValue != null) {
            // Add parameters from an existing non-Connect form GET request to the FORM/frame tag's ACTION
            // parameter. Don't modify value for POST requests.
            if (reqCtx.getRequest().getString("CONNECTFORMGET") != null) {
                if (s_log.isLoggable(Level.FINE))
                    s_log.log(Level.FINE, "BaseBL.T0021: Form is being contained. Add Non-Connect Form data to Containment tag");

                frameActionValue = appendNonConnectRequestParameters(reqCtx, frameActionValue);
            }


            // Only a tag whose FUNC or SRV is HTML, compared ignoring case, produced the contained
            // page, so only that tag's ACTION is replaced.
            if ( (frameTag.getAttribute("FUNC") != null && frameTag.getAttribute("FUNC").equalsIgnoreCase("HTML"))
                    ||
                (frameTag.getAttribute("SRV") != null && frameTag.getAttribute("SRV").equalsIgnoreCase("HTML"))
               )
            {
                // The contained doc came from this particular tag, so modify the
                // tag's ACTION parameter
                frameTag.setAttribute("ACTION", frameActionValue);
            }

        } // End of frame tags checking

    }


    /**
     * Wait (up to MaxConnectTagProcessingTime milliseconds) for the threads created by Connect tags to complete their work.
     */
    protected void waitForThreads() {
        int waitTime = 1000;
        SynchronizedTypedMap sessionData = Connect.getSessionMapper().getExtraData();
        String name = "Connect.BaseBL-" + Thread.currentThread().getName();
        // This reads the per-thread value processConnectTags stores, in milliseconds.
        int maxTagProcTime = sessionData.getInt(name);

        Config factoryConfig = Connect.getAppConfig().getChild("WorkManagerConfig");

        if (factoryConfig!=null)
        {
            // WaitInterval is already in milliseconds, unlike ThreadFinishWaitTime and
            // SystemThreadStartupTimeout, which are given in seconds.
            waitTime = factoryConfig.getInt("WaitInterval", waitTime);
        }

        // Get a hold of the worker count every time to be sure that we compute the waiting
        // time based on the correct object.
        //
        ThreadsafeCounter workerCount = (ThreadsafeCounter)sessionData.get("Connect.WorkerCount");

        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "BaseBL.T0010: Waiting for threads to finish. Thread waiting time is " + waitTime);
            s_log.log(Level.FINE, "BaseBL.T0030: Will wait for a maximum of " + (maxTagProcTime / 1000) + " seconds");
        }

        // Now wait for the work count to become zero.
        //
        long limitTime = System.currentTimeMillis() + maxTagProcTime;
        try
        {
            // Returns once fewer than one worker is counted or the deadline passes, whichever
            // comes first.
            workerCount.waitUntilUnder(1, waitTime, limitTime);
        }
        catch (InterruptedException ie)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "BaseBL.T0010: sleep interrupted");
        }

        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "BaseBL.T0011: Finished waiting for threads.");

    }

    /**
     * Appends any parameters from the document's request which are not part of the Connect request header.
     *
     * @param   reqCtx  Request context
     * @param   url     URL to modify
     * @return  Modified URL, with additional parameters applied
     */
    public String appendNonConnectRequestParameters(ServletContext reqCtx, String url) {

        // For example, "page.jsp" with parameters FUNC=HTML, a=1 and b=2 gives "page.jsp?a=1&b=2",
        // in key-set order. If nothing is appended, the bare '?' stays.
        StringBuffer params = new StringBuffer(url);
        if (url.indexOf("?") == -1) params.append("?");


        Object[] keys = reqCtx.getRequest().keySet().toArray();

        for (int key = 0; key < keys.length; key++) {
            // Connect's own parameters are left out, compared ignoring case, so only the page's
            // form data is carried over.
            if (!(((String)keys[key]).equalsIgnoreCase("BUS") ||
                    ((String)keys[key]).equalsIgnoreCase("MOD") ||
                    ((String)keys[key]).equalsIgnoreCase("FUNC") ||
                    ((String)keys[key]).equalsIgnoreCase("SRV") ||
                    ((String)keys[key]).equalsIgnoreCase("CONNECTFORMGET") ||
                    ((String)keys[key]).equalsIgnoreCase("URL") ||
                    ((String)keys[key]).equalsIgnoreCase(ACTION_PARAM_KEY)) ) {
                params.append((String)keys[key]);
                params.append("=");
                params.append(reqCtx.getRequest().getString((String)keys[key]));
                params.append("&");
            }
        }


        // Remove the last '&' character if necessary
        if (params.charAt(params.length() - 1) == '&') params.deleteCharAt(params.length() - 1);

        return params.toString();
    }



}
