package com.ibm.workplace.wcm.services.siapi;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.admin.AdminFactory;
import com.ibm.siapi.admin.AdminService;
import com.ibm.siapi.management.ServiceInfo;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.Searchable;
import com.ibm.workplace.wcm.data.siapi.SearchResultSet;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.ac.ActionSetI;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.engine.HostnameFromVPHelper;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;
import com.ibm.wps.services.vpmapping.VirtualPortalMapping;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.util.DataBackendException;
import com.obvelix.connect.Connect;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

/**
 * A user session to a search source.
 * 
 *  <br>
 * <pre>
 * The connection to the search service is configured with the following
 * search service properties:
 * 
 *  SearchService.Siapi.PSE.Type  = (localhost, ejb, soap)
 *  SearchService.Siapi.IIOP_URL  = IIOP URL (ejb)
 *  SearchService.Siapi.EJB       = JNDI name (ejb)
 *  SearchService.Siapi.SOAP_URL  = SOAP URL (soap)
 * </pre><br>
 */

public class SearchSession implements
		SearchServiceMessageConstants, SearchServiceConstants
{

	 /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(SearchSession.class,
            "com.ibm.workplace.wcm.services.siapi.searchservicemessages");

    /**
     * The siapi search factory.
     * Connection factory to the pse
     */
    private SearchFactory m_searchFactory;

    /**
     * The siapi search service.
     * 
     */
    private com.ibm.siapi.search.SearchService m_searchService;

    /**
     * The properties used to create the search and admin services.
     * 
     */
    private Properties m_searchServiceProperties;

    /**
     * adminFactory.
     * 
     */
    private AdminFactory m_adminFactory;

    /**
     * The siapi admin service.
     * 
     */
    private AdminService m_adminService;

    /**
     * The siapi query.
     * 
     */
    private Query m_query;

    /**
     * The collection that will be searched.
     * 
     */
    private Searchable m_collection;

    /**
     * the current page.
     * 
     */
    private int m_page;

    /**
     * the number of results per page.
     * 
     */
    private int m_resultsPerPage;

    /**
     * The number of pages to "read-ahead" of the current page of results when a
     * query is executed. For example, if 2 is specified as a read-ahead amount
     * and the user performs a query and sees the 1st page of results, the
     * session actually retrieves 3 pages of results at query time.
     * 
     */
    private int m_readAhead;

    /**
     * the current search result set.
     * 
     */
    private SearchResultSet m_results;

    /**
     * the search result set sort key.
     * 
     */
    private String m_sortKey = SORT_KEY_RELEVANCE;

    /**
     * the search result set sort order.
     * 
     */
    private int m_sortOrder = SORT_ORDER_DESCENDING;
    
    /**
     * the search query metadata property as key value.
     * 
     */
    private static final String SEARCH_PARM_ID_QUERY = "search_query";

    
    /**
     * the sort key that will order the search result set by relevance.
     * 
     */
    public static final String SORT_KEY_RELEVANCE = "relevance";

    /**
     * the sort key that will order the search result set by date.
     * 
     */
    public static final String SORT_KEY_DATE = "date";

    /**
     * the sort key that will order the search result set by crawler's ordering.
     * 
     */
    public static final String SORT_KEY_NONE = "none";

    /**
     * The default interval, in days, between scheduled recrawls
     * of collections.
     */
    private static final String DEFAULT_RECRAWL_INTERVAL = "4";

    /**
     * the sort key order that will order the search result set in ascending
     * order.
     * 
     */
    public static final int SORT_ORDER_ASCENDING = 1;

    /**
     * the sort key order that will order the search result set in descending
     * order.
     * 
     */
    public static final int SORT_ORDER_DESCENDING = -1;

    /**
     * CollectionInfo property whose presence indicates that the collection is
     * a system collection.
     */
    public static final String SYSTEM_COLLECTION_PROPERTY = "isSystemCollection";

    /**
     * Empty siapi Searchable array.
     * 
     */
    private static final Searchable[] emptySearchableArray = new Searchable[0];

    /**
     * the maximum number of results that will be retrieved from the pse.
     * 
     */
    private static int s_maxResults = WCMConfig.getInt("search.max.results", 1000);

    /**
     * "Returnable" indicator.
     */
    public static final String RETURNABLE = "return";

    /**
     * "Searchable" indicator.
     */
    public static final String SEARCHABLE = "search";

    /**
     * The default expiration age of broken links logged by the 
     * BrokenLinkAnalyzer.
     */
    public static final String DEFAULT_BROKEN_LINKS_EXPIRATION_AGE = "1";

    /**
     * Empty FieldInfo array.
     */
    private static final FieldInfo[] EMPTY_FIELD_INFO = new FieldInfo[0];

    /**
     * Empty String array.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    
    /**
     * User ID associated with search session
     */
    private String m_searchSessionUser;

    /**
     * Constructs a new search session. This constructor is protected to allow
     * creation of SearchSessions against alternate SearchFactories.
     * 
     * @param searchFactory an alternate SearchFactory to be used by the
     * SearchSession
     * @param adminFactory an alternate AdminFactory to be used by the
     * SearchSession
     * @exception SearchException
     */
    protected SearchSession(SearchFactory searchFactory,
        AdminFactory adminFactory) throws SearchException
{
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(SearchSession.class.getName(), "SearchSession",
                    new Object[]{searchFactory, adminFactory});
        }
        m_searchFactory = searchFactory;
        m_adminFactory = adminFactory;

        // Construct the search properties that will be used for creating the 
        // searchService.
        m_searchServiceProperties = initProperties();
        
        // The user is read once, at construction. The DN goes into "USER_ID" so searches run as
        // that user, and m_searchSessionUser keeps it for the user check in getSearchSession. A
        // current user whose DN comes back null is handled as anonymous.
        String userDN = null;
        if (WCMServiceManager.getService(UserManagementService.class).getCurrentUser()!= null)
        {
            //user is logged in into WCM, get the user's DN.  
            userDN = WCMServiceManager.getService(UserManagementService.class).getUserDN();
            m_searchSessionUser = userDN;
        }
        
        // Store the user on the search properties for searching as that user
        if (userDN != null)
        {
            m_searchServiceProperties.put("USER_ID", userDN);
        }
        
        // User is not logged into WCM and accessing the page as "anonymous" 
        // user, which should translate as "everyone"
        if (userDN == null)
        {
            // Anonymous sessions send an empty "USER_ID" and record "" as the session user.
            // getSearchSession compares against that "".
            m_searchServiceProperties.put("USER_ID", "");
            m_searchSessionUser = "";
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("New SearchSession created for user: " + userDN);
        }

        try
        {
            // Both services are built from the same properties, so USER_ID must be in them before
            // these calls. A SiapiException is logged and rethrown as SearchException, so no
            // partly built session is returned.
            m_searchService = m_searchFactory
                    .getSearchService(m_searchServiceProperties);
            m_adminService = m_adminFactory
                    .getAdminService(m_searchServiceProperties);

        } catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, getClass().getName(),
                        "SearchSession", "", e);
            }
            throw new SearchException(e);
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("Created searchService: "+ m_searchService+", adminService: "+m_adminService);
            s_log.exiting(SearchSession.class.getName(), "SearchSession");
        }

    }
    

    /**
     * Constructs a new search session against the named search service.
     * 
     * @param searchFactory the SearchFactory to be used by the SearchSession
     * @param adminFactory the AdminFactory to be used by the SearchSession
     * @param serviceName the ID of the search service to use
     * @throws SearchException
     */
    protected SearchSession(SearchFactory searchFactory,
            AdminFactory adminFactory, String serviceName) throws SearchException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(SearchSession.class.getName(), "SearchSession",
                    new Object[]{searchFactory, adminFactory, serviceName});
        }
        
        // The list of all available services - which should be called
        // from the context of the application
        try
        {
            // The service whose ID equals serviceName exactly, case-sensitive, is used, and the
            // first match wins. The properties returned by its getProperties() receive USER_ID
            // below.
            ServiceInfo[] services = WCMServiceManager.getService(SearchService.class).getSearchServices();
            boolean foundService = false;
            
            // Iterate over all available services looking for a hit. 
            // If we find a match that is one we need persist it as the current
            for (int k=0; k<services.length; k++)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("SearchSession: checking search service name against: "+services[k].getId());
                }
                if (!services[k].getId().equals(serviceName))
                {
                    continue;
                }
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("SearchSession: checking search service name - match found: "+services[k].getId());
                }
                m_searchServiceProperties = services[k].getProperties();
                foundService = true;
                break;
            }
            
            if (!foundService)
            {
                // The service was not found
                s_log.log(Level.WARNING, "SearchSession could not find service named "+serviceName);
                if (s_log.isLoggable(Level.FINEST))
                {
                    try
                    {
                        // Throwing and catching a new exception prints the current call stack at
                        // FINEST, which shows who asked for the unknown service. Construction then
                        // continues with the default properties.
                        throw(new Exception());
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch(WCMServiceUnavailableException e)
        {
            // If the search service is unavailable, the lookup is skipped and the default
            // properties from initProperties are used.
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, getClass().getName(),
                        "SearchSession", "", e);
            }            
        }
        
        String userDN = null;
        if (WCMServiceManager.getService(UserManagementService.class).getCurrentUser()!= null)
        {
            //user is logged in into WCM, get the user's DN.  
            userDN = WCMServiceManager.getService(UserManagementService.class).getUserDN();
            m_searchSessionUser = userDN;
        }
        // This covers both an unknown service name and an unavailable service. After it the
        // properties are never null, so the null checks below always pass.
        if (m_searchServiceProperties == null)
        {
            m_searchServiceProperties = initProperties();
        }
        
        // Store the user on the search properties for searching as that user
        if (userDN != null && m_searchServiceProperties != null)
        {
            m_searchServiceProperties.put("USER_ID", userDN);
        }
        
        // User is not logged into WCM and accessing the page as "anonymous" 
        // user, which should translate as "everyone"
        if (userDN == null && m_searchServiceProperties != null)
        {
            m_searchServiceProperties.put("USER_ID", "");
            m_searchSessionUser = "";
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("New SearchSession created for user: " + userDN);
        }
        
        // The factories are only used by the two calls below, so setting them after the properties
        // are built is enough.
        m_searchFactory = searchFactory;
        m_adminFactory = adminFactory;
        try
        {
            m_searchService = m_searchFactory
                    .getSearchService(m_searchServiceProperties);
            m_adminService = m_adminFactory
                    .getAdminService(m_searchServiceProperties);

        } catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, getClass().getName(),
                        "SearchSession", "", e);
            }
            throw new SearchException(e);
        }
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("Created searchService: "+ m_searchService+", adminService: "+m_adminService);
            s_log.exiting(SearchSession.class.getName(), "SearchSession");
        }
        
        
    }

    /**
     * Returns the current search session for this user, creating one if needed.
     * 
     * @param searchFactory the search factory in use.
     * @param adminFactory  the admin factory in use.
     * 
     * @return the current search session or a newly created search session.
     * @exception SearchException
     */
    public static SearchSession getSearchSession(SearchFactory searchFactory,
        AdminFactory adminFactory) throws com.ibm.workplace.wcm.services.siapi.SearchException
{
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(SearchSession.class.getName(), "getSearchSession",
                    new Object[]{searchFactory, adminFactory});
        }

        // There is one search session per HTTP session, stored under the class name. The
        // service-named variant uses a different attribute, so neither replaces the other.
        SearchSession searchSession = null;
        String sessionVar = SearchSession.class.getName(); 
        
        HttpSession session = Connect.getSessionMapper().getSession();
        searchSession = (SearchSession)session.getAttribute(sessionVar);

        // if found the session 
        if (searchSession != null)
        {
            // make sure that it is for the current user, if not create a new one - need to see if they are the same not necessarily the same object instance
            String user = "";
            // Anonymous users compare as "", which matches the "" the constructor stores for them.
            // The comparison ignores case, so DNs that differ only in case reuse the stored
            // session. On a user change the stored session is replaced, and its collection, query
            // and results are discarded.
            if (WCMServiceManager
                    .getService(UserManagementService.class).getCurrentUser() != null)
            {
                user = WCMServiceManager
                        .getService(UserManagementService.class).getUserDN();

            }
            
            String sessionSearchUser = searchSession.getSearchSessionUser();
            
            if (!(user == null ? "" : user).equalsIgnoreCase(sessionSearchUser))
            {
                searchSession = new SearchSession(searchFactory, adminFactory);
                session.setAttribute(sessionVar, searchSession);
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("Created new SearchSession for new user");
                }
            }
        }

        // if no session
        if (searchSession == null)
        {
            // there isn't a search session for the current
            // user.

            // create one and store it in the session
            searchSession = new SearchSession(searchFactory, adminFactory);
            session.setAttribute(sessionVar, searchSession);

            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("Created new SearchSession");
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(SearchSession.class.getName(), "getSearchSession",
                    searchSession);
        }

        return searchSession;
    }

    
    /**
     * @param searchFactory the search factory in use.
     * @param adminFactory  the admin factory in use.
     * @param serviceName   the service element name to pick 
     *  
     * @return the current search session or a newly created search session for the given service
     * @exception SearchException
     */
    public static SearchSession getSearchSession(SearchFactory searchFactory,
        AdminFactory adminFactory, String serviceName) throws SearchException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(SearchSession.class.getName(), "getSearchSession",
                    new Object[] { searchFactory, adminFactory, serviceName });
        }

        String sessionVar = SearchSession.class.getName();
        // The attribute is the class name, "_" and the service name, so serviceName "x" gives the
        // class name followed by "_x". A null serviceName gives "_null".
        sessionVar = sessionVar + "_" + serviceName;

        // check to see if we already have the search session in the
        // session, if so return it, if not create one, store and return it.
        HttpSession session = null;
        SearchSession searchSession = null;

        session = Connect.getSessionMapper().getSession();
        // Without an HTTP session, a fresh SearchSession is built on every call and nothing is
        // cached.
        if (session != null) {
            
            searchSession = (SearchSession) session.getAttribute(sessionVar);
        }

        // if found the session
        if (searchSession != null) {
            // make sure that it is for the current user, if not create a new
            // one - need to see if they are the same not necessarily the same
            // object instance
            String user = "";
            if (WCMServiceManager
                    .getService(UserManagementService.class).getCurrentUser() != null) {
                user = WCMServiceManager
                        .getService(UserManagementService.class).getUserDN();

            }
            
            String sessionSearchUser = searchSession.getSearchSessionUser();
            
            if (!(user == null ? "" : user).equalsIgnoreCase(sessionSearchUser)) {
                searchSession = new SearchSession(searchFactory, adminFactory,
                        serviceName);
                // session is non-null here, because a stored search session can only have come
                // from it.
                session.setAttribute(sessionVar, searchSession);
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.finer("Created new SearchSession for new user");
                }
            }
        }

        // if no session
        if (searchSession == null) {
            // there isn't a search session for the current
            // user.

            // create one and store it in the session
            searchSession = new SearchSession(searchFactory, adminFactory,
                    serviceName);
            if (session != null) {
                session.setAttribute(sessionVar, searchSession);
            }

            if (s_log.isLoggable(Level.FINER)) {
                s_log.finer("Created new SearchSession");
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(SearchSession.class.getName(), "getSearchSession",
                    searchSession);
        }

        return searchSession;
    }

    /**
     * SearchService accessor.
     * 
     * @return the search service in use.
     */
    protected com.ibm.siapi.search.SearchService getSearchService()
    {
        return m_searchService;
    }

    /**
     * AdminService accessor.
     * 
     * @return the admin service in use.
     */
    protected AdminService getAdminService()
    {
        return m_adminService;
    }

    /**
     * Takes the given param value, and get the corresponding search collection
     * object. Stores search collection object.
     * 
     * @param collectionName the collection name to be set on the search session
     * @exception SearchException
     */
    public void setSearchCollection(String collectionName)
            throws SearchException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(),
                    "setSearchCollection", new Object[]
            {collectionName});
        }

        try
        {
            // An unknown name sets m_collection to null, replacing any earlier collection, and
            // only logs a warning. doQuery then returns null, and getFields needs a valid
            // collection to be set first.
            m_collection = getSearchService().getSearchable(null, collectionName);
            if (m_collection == null)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    s_log
                            .log(Level.WARNING, "COLLECTION_DOES_NOT_EXIST", new Object[]
                            { collectionName });
                }
            }
        }
        catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "setSearchCollection", "", e);
            }
            throw new SearchException(e);
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log
                    .exiting(this.getClass().getName(),
                            "setSearchCollection");
        }

    }

    /**
     * Returns the search collection object set on this session.
     * 
     * @return the search collection object.
     */
    public Searchable getSearchCollection()
    {
        return m_collection;
    }

    /**
     * Indicates whether the given collectionID is a Searchable ID.
     * @param collectionID the collection ID to check.
     * @return whether the given collectionID is a Searchable ID
     */
    public boolean isCollectionID(String collectionID)
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(), "isCollectionID",
                    new Object[] {collectionID});
        }
        Searchable collection = null;
        try
        {
            // A SiapiException is logged and reported as false, the same as an unknown ID.
            collection = getSearchService().getSearchable(null, collectionID);
        }
        catch (SiapiException se)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "isCollectionID",
                        "Failed to get search collection with id: "+collectionID, se);    
            }
            
        }
        
        boolean isCollection = (collection != null);
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(), "isCollectionID",
                    Boolean.valueOf(isCollection));
        }
        return isCollection;
    }
    
    /**
     * Get all available searchable collections, filtering out any collections
     * retrieved from SearchService.getAvailableSearchables() that are not
     * authorized for export permissions for the Editor role for the current user.
     * @return the collections available after filtering.
     * @throws SearchException
     */
    public Searchable[] getAvailableSearchables() throws SearchException
    {
        return getAvailableSearchables(true);
    }

    /**
     * Get filtered available searchable collections.
     * @param editorRole Set true to filter on Editor role, or false to filter
     * on User role.
     * @return Filtered available searchable collections
     * @throws SearchException
     */
    public Searchable[] getAvailableSearchables(boolean editorRole)
        throws SearchException
    {
        return getAvailableSearchables(editorRole, true);
    }

    /**
     * Get filtered available searchable collections.
     * @param editorRole Set true to filter on Editor role, or false to filter
     * on User role.
     * @param includeSystemCollections Whether to include system collections.  
     * @return Filtered available searchable collections
     * @throws SearchException
     */
    public Searchable[] getAvailableSearchables(boolean editorRole, 
            boolean includeSystemCollections)
            throws SearchException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(), "getAvailableSearchables");
        }
        
        // This stays null when the service returns no list or the properties are null. It also
        // stays null when a RepositoryException is caught below, so callers must handle a null
        // array as well as an empty one.
        Searchable[] returnSearchables = null;
        
        try
        {
            Searchable[] searchableCollections = getSearchService()
                    .getAvailableSearchables(null);

            if (searchableCollections != null && m_searchServiceProperties != null)
            {
                String pseType = (String) m_searchServiceProperties
                        .get("PSE_TYPE");
                // A missing PSE_TYPE is treated as localhost. initProperties stores "" when the
                // search service was unavailable, which matches none of the branches below and
                // leaves part 1 empty.
                if (pseType == null)
                {
                    pseType = "localhost";
                }
                
                if(s_log.isLoggable(Level.FINER)) {
                    s_log.finer("getAvailableSearchables: PSE Type: "+pseType);
                }
                
                // The permission resource name is part 1, a dot and the collection ID. Locally
                // that is "PSE.localhost.<id>"; for ejb or soap it is "PSE." plus the configured
                // IIOP or SOAP URL, a dot and the ID. With an unrecognized type the name is just a
                // dot and the ID.
                String collectionNamePart1 = "";
                
                if (pseType.equalsIgnoreCase("localhost"))
                {
                    // Part 1 of the collection name is the service type;
                    // for example, 'PSE.localhost'
                    collectionNamePart1 = "PSE.localhost";
                }
                else if (pseType.equalsIgnoreCase("ejb"))
                {
                    // Part 1 of the collection name is the service type and 
                    // the IIOP URL of the server
                    String iiopUrl = (String) m_searchServiceProperties
                            .get("IIOP_URL");
                    collectionNamePart1 = "PSE."+iiopUrl;
                }
                else if (pseType.equalsIgnoreCase("soap"))
                {
                    // Part 1 of the collection name is the service type and 
                    // the SOAP URL of the server
                    String soapUrl = (String) m_searchServiceProperties
                            .get("SOAP_URL");
                    collectionNamePart1 = "PSE."+soapUrl;
                }
                
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("getAvailableSearchables: Created collectionNamePart1: "+collectionNamePart1);
                }
                

                int numCollectionsCrawled = searchableCollections.length;
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("getAvailableSearchables: number of UN-filtered search sources: "+numCollectionsCrawled);
                }
                
                // The array is sized for every collection. Only the first numPortalCollections
                // slots get filled, and the copy at the end trims the rest.
                Searchable[] filteredSearchables = new Searchable[numCollectionsCrawled];
                
                int numPortalCollections = 0;
                ActionSetI _userActionSet = null;
                // The action set chosen here applies to every collection in the loop, checked for
                // the current user.
                if (editorRole)
                {
                    _userActionSet = WCMServiceManager
                            .getService(PACService.class).getEditorActionSet();
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.finer("getAvailableSearchables: using Editor role check");
                    }
                }
                else
                {
                    _userActionSet = WCMServiceManager
                            .getService(PACService.class).getUserActionSet();
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.finer("getAvailableSearchables: using User role check");
                    }
                }

                for (int i = 0; i < searchableCollections.length; i++)
                {
                    Searchable searchableCollection = searchableCollections[i];
                    String collectionNamePart2 = searchableCollection
                            .getCollectionInfo().getID();
                    
                    if (s_log.isLoggable(Level.FINER))
                    {
                        s_log.finer("getAvailableSearchables: collectionNamePart2: "+collectionNamePart2);
                    }
                    

                    boolean hasExportPermission = WCMServiceManager
                            .getService(PACService.class)
                            .checkPermissionByUniqueNameForUser(
                                    collectionNamePart1 + "."
                                            + collectionNamePart2,
                                    WCMServiceManager
                                            .getService(UserManagementService.class)
                                            .getCurrentUser(), _userActionSet);
                    
                    boolean addCollection = true;
                    // A collection counts as a system collection only when its isSystemCollection
                    // property is "true", ignoring case. The property is not examined when system
                    // collections are included.
                    if (!includeSystemCollections)
                    {
                        //check if our siapi server collection is a system collection
                        if (searchableCollection.getProperties().containsKey(SYSTEM_COLLECTION_PROPERTY)
                                && searchableCollection.getProperties().getProperty(SYSTEM_COLLECTION_PROPERTY).
                                equalsIgnoreCase(Boolean.TRUE.toString()))
                        {
                            addCollection = false;
                        }                        
                    }
                    
                    if (hasExportPermission && addCollection)
                    {
                        /*
                         * User has export permission for the collection being 
                         * processed, so add the collection to the array of
                         * collections to use from the search.
                         */
                        filteredSearchables[numPortalCollections] = searchableCollection;
                        numPortalCollections++;
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.finer("getAvailableSearchables: "
                                    + "Added searchable for which current user has access: "
                                    + searchableCollection);
                        }
                    }
                }
                
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("getAvailableSearchables: number of filtered search sources: "+
                            numPortalCollections);
                }
                
                // Resize the array in case the user did not have access to some
                // of the collections which were available from search.
                returnSearchables = new Searchable[numPortalCollections];
                System.arraycopy(filteredSearchables, 0, returnSearchables, 0,
                        numPortalCollections);
            }
        }
        catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, "Exception caught filtering search collections",
                        e);
            }
            throw new SearchException(e);
        } catch (RepositoryException e)
        {
            // A repository failure is only logged, and the method then returns null.
            s_log.log(Level.SEVERE, "Exception caught filtering search collections", e);
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(), "getAvailableSearchables",
                    returnSearchables);
        }

        return returnSearchables;
    }

    /**
     * Get filtered available searchable labels, filtered on Editor role.
     * @return Filtered available searchable labels.
     * @throws SearchException
     */
    public Vector<String> getAvailableSearchableLabels()
            throws SearchException
    {
        return getAvailableSearchableLabels(true, true);
    }
    
    /**
     * Get filtered available searchable labels.
     * @param editorRole Set true to filter on Editor role, or false to filter
     * on User role.
     * @param includeSystemCollections Whether to include system collections.
     * @return filtered available searchable labels
     * @throws SearchException
     */
    public Vector<String> getAvailableSearchableLabels(boolean editorRole, 
            boolean includeSystemCollections)
            throws SearchException
    {
        // Never returns null; a null array gives an empty vector. Labels keep the order of the
        // filtered collections.
        Vector<String> collVector = new Vector<String>();
        Searchable[] searchableCollections = getAvailableSearchables(
                editorRole, includeSystemCollections);
        if (searchableCollections != null)
        {
            for (int i = 0; i < searchableCollections.length; i++)
            {
                String collectionLabel = searchableCollections[i]
                        .getCollectionInfo().getLabel();
                collVector.add(collectionLabel);
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("getAvailableSearchableLabels: "+ 
                            "Added label to vector: " + collectionLabel);
                }
            }
        }
        return collVector;
    }

    /**
     * getSearchCollections
     * 
     * @param editorRole Set true to filter on Editor role, or false to filter
     * on User role.
     * @return available collection names.
     */
    public Vector<String> getSearchCollections(boolean editorRole)
            throws SearchException
    {
        Vector<String> collVector = new Vector<String>();
        // The one-argument overload always includes system collections.
        Searchable[] searchableCollections = getAvailableSearchables(editorRole);
        if (searchableCollections != null)
        {
            for (int i = 0; i < searchableCollections.length; i++)
            {
                collVector.add(searchableCollections[i].getCollectionInfo()
                        .getID());
            }
        }
        return collVector;
    }

    /**
     * getSearchCollections
     *
     * @return available collection names.
     */
    public Vector<String> getSearchCollections()
            throws SearchException
    {
        return getSearchCollections(true);
    }    
    
    /**
     * Get the searchable collection ID for given searchable collection label, filtered by Editor role.
     * @param label Label for which to get searchable collection ID
     * @return Searchable collection ID for given searchable collection labels
     * @throws SearchException
     */
    public String getSearchCollectionIDForLabel(String label) throws SearchException
    {
        return getSearchCollectionIDForLabel(label, true);
    }
    
    /**
     * Get the searchable collection ID for given searchable collection label.
     * @param label Label for which to get searchable collection ID
     * @param editorRole Set true to filter on Editor role, or false to filter
     * on User role.
     * @return Searchable collection ID for given searchable collection labels
     * @throws SearchException
     */
    public String getSearchCollectionIDForLabel(String label, boolean editorRole) 
            throws SearchException
    {
        String collectionID = null;
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(),
                    "getSearchCollectionIDForLabel", new Object[] {label});
        }
        if (label != null)
        {
            // System collections are included here too. The first collection whose label equals
            // label exactly, case-sensitive, wins, so duplicate labels resolve to the earliest. A
            // null label or no match returns null.
            Searchable[] searchableCollections = getAvailableSearchables(editorRole);
            if (searchableCollections != null)
            {
                for (int i = 0; i < searchableCollections.length; i++)
                {
                    if (searchableCollections[i].getCollectionInfo().getLabel()
                            .equals(label))
                    {
                        collectionID = searchableCollections[i]
                                .getCollectionInfo().getID();
                        break;
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(),
                    "getSearchCollectionIDForLabel", collectionID);
        }
        return collectionID;
    }

    /**
     * Get an XML document containing crawler information for the given collection ID.
     * 
     * @param collectionID the collection from which to get crawler information
     * @exception SearchException
     * @return the result document
     */
    public String getCrawlers(String collectionID)
            throws SearchException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(), "getCrawlers",
                    new Object[]
                    {collectionID});
        }

        String result = null;

        try
        {
            // No command properties are passed. The document string from the admin service is
            // returned unchanged.
            result = getAdminService().performAdminCommand(null, collectionID,
                    "getCrawlers", null);
        }
        catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "getCrawlers", "", e);
            }
            throw new SearchException(e);
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(), "getCrawlers", result);
        }
        return result;
    }

    /**
     * Generic crawler settings retrieval method. Use the crawlerID and propertyName name/value pair for this method, to indicate which property is 
     * the one you are looking for.
     * 
     * @param collectionID
     *            ID of the collection containing the crawler.
     * @param crawlerID
     *            ID of the crawler.
     * @param propertyName
     *            Name of the crawler setting to get, for example "rootUrl",
     *            "userID" or "password".
     * @return the value of the crawler's setting.
     * @exception SearchException
     */
    private String getCrawlerProperty(String collectionID, String crawlerID,
            String propertyName) throws SearchException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(), "getCrawlerProperty",
                    new Object[]
                    {collectionID, crawlerID, propertyName});
        }

        Properties props = new Properties();
        // The command receives the crawler ID and the name of the requested setting flagged
        // "true". The resulting string is returned unchanged.
        props.put("crawlerID", crawlerID);
        props.put(propertyName, "true");

        String result = "";

        try
        {
            result = getAdminService().performAdminCommand(null, collectionID,
                    "getCrawlerProperties", props);
        }
        catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "getCrawlerProperty", "", e);
            }
            throw new SearchException(e);
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(), "getCrawlersProperty",
                    result);
        }
        return result;
    }

    /**
     * Get the root URL for the given crawler.
     * @param collectionID
     *            ID of the collection containing the crawler.
     * @param crawlerID
     *            ID of the crawler.
     * @return the root URL for the crawler
     * @throws SearchException
     */
    public String getCrawlerURL(String collectionID, String crawlerID)
            throws SearchException
    {
        // call generic method
        return getCrawlerProperty(collectionID, crawlerID,
                "rootUrl");
    }

    /**
     * Get the user ID used to access the crawled content through the given crawler.
     * @param collectionID
     *            ID of the collection containing the crawler.
     * @param crawlerID
     *            ID of the crawler.
     * @return the user ID for the crawler
     * @throws SearchException
     */
    public String getCrawlerUserID(String collectionID, String crawlerID)
            throws SearchException
    {
        // call generic method
        return getCrawlerProperty(collectionID, crawlerID,
                "userID");
    }

    /**
     * Get the password used to access the crawled content through the given crawler.
     * @param collectionID
     *            ID of the collection containing the crawler.
     * @param crawlerID
     *            ID of the crawler.
     * @return the password for the crawler
     * @throws SearchException
     */
    public String getCrawlerPassword(String collectionID, String crawlerID)
            throws SearchException
    {
        // call generic method
        return getCrawlerProperty(collectionID, crawlerID,
                "password");
    }

    /**
     * Create a search collection
     * 
     * @param collectionName the private and public name of the new collection
     * @exception SearchException
     */
    public void createCollection(String collectionName)
            throws SearchException
    {
        Properties props = new Properties();

        props.put("USE_SUMMARIZER", "true");

        // The language falls back to "en" both when the property is missing and when it is set to
        // an empty string.
        String defaultLanguageCode = getStringProperty(
                "SearchService.DefaultCollectionLanguage",
                "en");
        if (defaultLanguageCode == null
                || defaultLanguageCode.equals(""))
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log
                        .log(Level.FINEST, "SearchService.DefaultCollectionLanguage"
                                + " value " + defaultLanguageCode
                                + " not correct, defaulting to "
                                + "en");
            }
            defaultLanguageCode = "en";
        }

        try
        {
            // The same name is used as both private and public name of the collection.
            getAdminService().createCollection(null, collectionName, // private name
                    collectionName, // public name
                    0, defaultLanguageCode, props);
        }
        catch (SiapiException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "createCollection", "", e);
            }
            throw new SearchException(e);
        }
    }

    /**
     * Empty out the current result set for this session.
     * 
     */
    public void resetResults()
    {
        // Clearing m_query also makes setQueryRange do nothing until doQuery creates a new query.
        m_query = null;
        m_results = null;
    }

    /**
     * Sets the number of results to appear in a logical "page".
     * 
     * @param resultsPerPage the number of results to appear in a logical page.
     */
    public void setResultsPerPage(int resultsPerPage)
    {
        // Zero means no paging and requests up to the configured maximum; see calculateMaxResults.
        // The new size takes effect at the next doQuery.
        m_resultsPerPage = resultsPerPage;
    }

    /**
     * Returns the SearchResultSet for this SearchSession.
     * 
     * @return the SearchResultSet from the last query executed in this
     *         SearchSession
     */
    public SearchResultSet getResultSet()
    {
        return m_results;
    }

    /**
     * Set the first result and max results as indicated by the current page to
     * be fetched and the number of results per page.
     * 
     * @exception SearchException
     */
    protected void setQueryRange() throws SearchException
    {
        if (m_query != null)
        {
            // Pages count from zero, so page 0 starts at result 0 and page 3 with 10 per page
            // starts at result 30. The range only applies when m_query exists, so doQuery must
            // create the query before this runs.
            int firstResult = m_page * m_resultsPerPage;
            int maxResults = calculateMaxResults(m_readAhead, m_resultsPerPage);

            try
            {
                m_query.setRequestedResultRange(firstResult, maxResults);
            }
            catch (SiapiException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.logp(Level.SEVERE, this.getClass().getName(),
                            "setQueryRange", "", e);
                }
                throw new SearchException(e);
            }
        }
    }

    /**
     * Calculates the ideal max results for a query based on a read-ahead number
     * and the number of results per page.
     * 
     * @param readAhead the number of pages to read ahead on query results.
     * @param resultsPerPage the number of results per logical page
     * @return the number of results to be requested from a SIAPI query.
     */
    public static int calculateMaxResults(int readAhead, int resultsPerPage)
    {
        int maxResults;

        if (resultsPerPage == 0)
        {
            // A page size of zero means no paging. The cap then comes from "search.max.results",
            // which is read once when the class loads and defaults to 1000.
            maxResults = s_maxResults;
        } else
        {
            // One request covers the current page plus the read-ahead pages, plus one more result.
            // With readAhead 2 and 10 per page that is 1 + (1 + 2) * 10 = 31 results. With
            // readAhead 0 it is one page plus one, so 10 per page asks for 11.
            maxResults = 1 + ((1 + readAhead) * resultsPerPage);
        }

        return maxResults;
    }

    /**
     * Utility for determining whether a given field should be returned based on
     * a "usage" String.
     * 
     * @param field the FieldInfo to test
     * @param usage the "usage" used for the determination
     * @return whether the given field should be returned based on a "usage"
     *         String
     */
    private static boolean shouldReturnField(FieldInfo field, String usage)
    {
        // usage must not be null, because equals is called on it.
        if (usage.equals(SEARCHABLE))
        {
            return field.isFieldSearchable();
        }
        else if (usage.equals(RETURNABLE))
        {
            return field.isReturnable();
        }

        // any other usage accepts every field
        return true;
    }

    /**
     * Returns an array of available fields based on a given "usage" String.
     * 
     * @param usage the indicator that we want a specific subset of fields
     * @return the "usage"-filtered list of fields.
     * @see #RETURNABLE
     * @see #SEARCHABLE
     */
    public FieldInfo[] getFields(String usage)
    {
        // Needs a collection found by setSearchCollection. A null field list from the collection
        // gives the shared empty array, never null.
        FieldInfo[] allFields = m_collection.getAvailableFields();

        if (null == allFields)
        {
            return EMPTY_FIELD_INFO;
        }

        List filteredFields = new ArrayList();

        for (int i = 0; i < allFields.length; i++)
        {
            FieldInfo field = allFields[i];
            if (shouldReturnField(field, usage))
            {
                filteredFields.add(field);
            }
        }

        return (FieldInfo[]) filteredFields.toArray(new FieldInfo[filteredFields
                .size()]);
    }

    /**
     * Tell the searchservice to return certain fields associated with the query
     * results.
     * 
     * @throws SiapiException
     */
    private void setReturnedValues() throws SiapiException
    {
        m_query.setReturnedAttribute(-3,
                true);
        // Field selection reads the collection chosen with setSearchCollection, so m_collection
        // must not be null here.
        FieldInfo[] fieldInfos = getFields(RETURNABLE);

        // setReturnedFields is only called when the collection reports at least one returnable
        // field.
        if (null != fieldInfos && fieldInfos.length != 0)
        {
            // A set, so a name requested twice is sent once. The comparison is case-sensitive:
            // metadata names are lowercased, while collection field IDs are used as given.
            Set fields = new HashSet();
            for (int i = 0; i < fieldInfos.length; i++)
            {
                fields.add(fieldInfos[i].getID());
            }
            
            try
            {
                SearchService searchService = WCMServiceManager.getService(SearchService.class);
                fields.add(searchService.getMetaDataProperty("search_name").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_title").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_authoringtemplate").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_lastmodifieddate").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_categories").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_owners").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_effectivedate").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_expirationdate").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_modifier").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_uuid").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_controllable_uuid").toLowerCase());
                fields.add(searchService.getMetaDataProperty("search_contentpath").toLowerCase());
                
                String[] fieldArray = (String[]) fields.toArray(EMPTY_STRING_ARRAY);
    
                m_query.setReturnedFields(fieldArray);
            }
            catch (WCMServiceUnavailableException wcsue)
            {
                new WCMServiceUnavailableException("Could not get the Search Service");

            }

        }

        m_query.setReturnedAttribute(
                -4, true);
        m_query.setResultCategoriesDetailLevel(-1);
        m_query.setReturnedAttribute(-9,
                true);
    }

    /**
     * Use the query to execute search against this session's SearchService.
     * Doesn't set query fields other than explicitly set on the Query object.
     * 
     * @throws SiapiException
     */
    private void executeQuery() throws SiapiException
    {
        // The search runs against the collection chosen with setSearchCollection. The result set
        // replaces any earlier one.
        m_results = new SearchResultSet(m_collection.search(m_query));
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("executeQuery, num results="+m_results.getAvailableNumberOfResults());
        }
    }
    
    /**
     * Creates search query text string based on the search parameter values, if applicable.
     * @param searchMetaDataMap The map contains the searchMetaDataMap, which contains the various search parameters passed to the search form.
     * @return The query text string.
     */
  
    public String getQueryText(Map searchMetaDataMap){
    	
    	StringBuilder m_queryText = new StringBuilder(); // contains the final query text
    	// This new local instance, not the service from WCMServiceManager, supplies the property
    	// names. It shadows the field of the same name, and the builder above likewise only shares
    	// its name with a field.
    	SearchService m_searchService = new SearchServiceImpl();
    	List queries = new ArrayList();
    	String searchProp = "";
    	String keyVal;
    	String searchValues[];
    	
    	// Check for possible query text value or values, as it's just an HttpParameter value
    	// it could be either a simple String value, or a String array.
    	if (searchMetaDataMap.get(SEARCH_PARM_ID_QUERY) instanceof String){
    		
    		searchValues = new String[1];
    		searchValues[0] = (String)searchMetaDataMap.get(SEARCH_PARM_ID_QUERY);
    	}
    	else
    	{
    		searchValues = (String[])searchMetaDataMap.get(SEARCH_PARM_ID_QUERY);
    	}
    	
    	// Only the first query value is used. An empty string adds no query term, and a missing
    	// key leaves searchValues null, so it is skipped too.
    	if (searchValues != null && !(searchValues[0].equals("")))
    	{
    		
            // Add the query term to the query list
    		queries.add(searchValues[0]);
    	}
    		
    	// Keys come in the map's own iteration order, so the order of the field terms depends on
    	// the Map implementation passed in.
    	Object[] keys = searchMetaDataMap.keySet().toArray();
    	
    	// The remaining parameters are metadata property (field) name keys, with the value
    	// being that which is typically the result of user input in the web form
    	for (int i=0;i<keys.length;i++)
    	{
    		
    		// If there is more then one control added to the current query then it needs to be concatenated with ^
    		// ie: search_uuid:234 ^search_title:mytitle
    		if (queries.size() > 0)
    		{
    			// Once the list holds any term, every later term is prefixed with " ^", and the
    			// first term never is. For example, query text "report" plus a search_title value
    			// "annual" gives "report ^p:annual", where p is the lowercased metadata property
    			// mapped for search_title.
    			searchProp = " ^"; 
    		}
    		
            // The search property is the key of the metadata property field map
    		keyVal = keys[i].toString().toLowerCase();
    		
    		// Only keys that start with "search_" become field terms, excluding the query key
    		// itself; every other key is ignored. The key is lowercased before these tests and
    		// before the lookups below.
    		if (!keyVal.equals(SEARCH_PARM_ID_QUERY) && keyVal.startsWith("search_"))
    		{
                
    			// Only the first value of a String array is used, and a plain String is treated as
    			// a one-element array. A term is dropped when no metadata property is mapped for
    			// the key or when the first value is empty.
    			if (searchMetaDataMap.get(keyVal) instanceof String)
    			{
    				searchValues = new String[1];
    			    searchValues[0] =(String)searchMetaDataMap.get(keyVal);
    			}
    			else
    			{
    				searchValues = (String [])searchMetaDataMap.get(keyVal);
    			}
    			
    			
                // Exclude the query keyval pairs that have no property (i.e. unspecified)
    			if (m_searchService.getMetaDataProperty(keyVal) != null && searchValues != null && !(searchValues[0].equals("")))	
    			{
    				// The query property is the "value" of the map for the query key
    				// Wrap the query keyval pair in quotes if the value represents a date
    				if (keyVal.endsWith("date")){
    					// Values for keys ending in "date" are wrapped in double quotes. When the
    					// map held a String array, the quoted value is written back into that same
    					// array.
    					searchValues[0] = "\"" + searchValues[0] + "\"";
    				}
    	    		
    				// Add the query term to the query list
    				queries.add(searchProp +  m_searchService.getMetaDataProperty(keyVal).toLowerCase() + ":"+ searchValues[0]);
    			}
    		}	
    	}
    	
    	// convert the query list into a query text string    	
    	if(queries != null) {
    		for (int i=0;i<queries.size();i++) {
    			m_queryText.append((String)queries.get(i));	
    		}
    	}
    	// An empty map, or one with no usable values, yields "". doQuery treats "" as no query and
    	// returns null.
    	return m_queryText.toString();
    }

    /**
     * Execute a query based on the Map of search meta data properties.
     * 
     * @param searchMetaDataMap The map contains the search parameters (tokens). 
     * @return The SearchResultSet
     * @throws SearchException
     * 
     * @see com.ibm.workplace.wcm.services.siapi.SearchSession#getQueryText(Map)
     */
  
    public SearchResultSet doQuery (Map searchMetaDataMap) throws SearchException
    {
        return doQuery(getQueryText(searchMetaDataMap));
    }
    /**
     * Execute a parsed natural language query.
     * 
     * @param queryText the query text
     * @throws SearchException
     * @return the search result set
     * 
     * @see com.ibm.workplace.wcm.services.siapi.SearchSession#getQueryText(Map)
     */
    public SearchResultSet doQuery(String queryText) throws SearchException
    {
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "SIAPI QUERY:"+queryText);
        }
        // Results are cleared first. A call that skips the query because no collection is set or
        // the text is empty therefore returns null, not the previous result set.
        resetResults();

        if (m_collection != null && queryText != null && queryText.length() > 0)
        {
            try
            {
                // The range, returned fields and sort key are all set on this new query object, so
                // it must exist before setQueryRange and setReturnedValues run. Everything must be
                // in place before executeQuery.
                m_query = m_searchFactory.createQuery(queryText);
                setQueryRange();
                setReturnedValues();
                m_query.setSortKey(getSortKey());
                executeQuery();
            }
            catch (SiapiException e)
            {
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.logp(Level.SEVERE, this.getClass().getName(),
                            "doQuery", "", e);
                }
                throw new SearchException(e);
            }
        }
        return m_results;
    }

    /**
     * get the search result set sort key.
     * 
     * @return the search result set sort key.
     */
    public String getSortKey()
    {
        return m_sortKey;
    }

    /**
     * set the search result set sort key.
     * 
     * @param sortKey the search result set sort key.
     */
    public void setSortKey(String sortKey)
    {
        m_sortKey = sortKey;
    }

    /**
     * get the search result set sort order.
     * 
     * @return the search result set sort order.
     */
    public int getSortOrder()
    {
        return m_sortOrder;
    }

    /**
     * set the search result set sort order.
     * 
     * @param sortOrder the search result set sort order.
     */
    public void setSortOrder(int sortOrder)
    {
        m_sortOrder = sortOrder;
    }

    /**
     * Gets the current page.
     * 
     * @return the current page number.
     */
    public int getPage()
    {
        return m_page;
    }

    /**
     * Sets the current page number.
     * 
     * @param page the current page number
     */
    public void setPage(int page)
    {
        // The new page only takes effect at the next doQuery, and the current result set is not
        // fetched again.
        m_page = page;
    }

    /**
     * Gets a String property from the WCM search service.
     * 
     * @param name the name of the property to get.
     * @param defaultValue the value to use if the property doesn't exist or
     *            can't be found.
     * @return the property from the search service if available, otherwise the
     *         defaultValue
     */
    private String getStringProperty(String name, String defaultValue)
    {
        // defaultValue is returned when the WCM search service is unavailable. The error is
        // logged, not thrown.
        String result = defaultValue;
        SearchService searchService = null;

        try
        {
            searchService = (WCMServiceManager
                    .getService(SearchService.class));
            result = searchService.getStringProperty(name,
                    defaultValue);
        } catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "getWCMSearchService", "", e);
            }
        }
        return result;
    }

    /**
     * Gets the current page read-ahead amount.
     * 
     * @return the current page read ahead amount.
     */
    public int getReadAhead()
    {
        return m_readAhead;
    }

    /**
     * Sets the current page read-ahead amount.
     * 
     * @param readAhead the current page read ahead amount.
     */
    public void setReadAhead(int readAhead)
    {
        m_readAhead = readAhead;
    }
    
    /**
     * get the user DN associated with this SearchSession.
     * 
     * @return the user DN associated with this SearchSession, or an empty
     *         string for an anonymous user.
     */
    protected String getSearchSessionUser()
    {
        return m_searchSessionUser;
    }

    /**
     * Builds the seedlist URL, scoped to the current virtual portal if one is set.
     */
    private static StringBuilder generateVPScopedURL(String baseURL, String contextPath, String seedlistId) throws VirtualPortalMappingException, 
        SerializationException, DataBackendException, ModelException, MalformedURLException {
        StringBuilder sbURL = new StringBuilder();
        if (s_log.isLoggable(Level.FINEST)){
            s_log.entering("SearchSession", "generateVPScopedURL", baseURL + "/" + contextPath + "/" + seedlistId);
        }
        // There are three forms, each ending in "/myserver" and then the SeedlistId, Source and
        // Action parameters. Outside a virtual portal it is baseURL plus contextPath. In a portal
        // with a mapped hostname, baseURL's host is replaced. Otherwise the portal label is added
        // as an extra path segment after "/myserver".
        if (VirtualPortalIdentification.isVirtualPortalIDSet(null)){
            // We're in a Virtual Portal...
            ObjectID oID = VirtualPortalIdentification.getVirtualPortalID(null);               
            String vpHostname = VirtualPortalMapping.getHostnameForVirtualPortalID(oID);
            if (vpHostname != null){
                if (s_log.isLoggable(Level.FINER))
                    s_log.logp(Level.FINER, "SearchSession", "generateVPScopedURL", "Replacing hostname to match VPs hostname...: " + vpHostname);
                
                // override the hostname
                URL url = new URL(baseURL);
                // Only scheme and port are kept from baseURL, and its host and any path are
                // dropped. getPort returns -1 when baseURL names no port, and the rebuilt URL then
                // shows none either.
                int port = url.getPort();
                String protocol = url.getProtocol();
                if (s_log.isLoggable(Level.FINER))
                    s_log.logp(Level.FINER, "SearchSession", "generateVPScopedURL", "Old protocol/hostname/port: " + protocol + "/" + vpHostname + "/" + port);
                
                // The empty file part leaves no trailing slash, so contextPath must begin with
                // "/". The same holds where baseURL is appended directly.
                URL resultURL = new URL(protocol, vpHostname, port, "");
                sbURL.append(resultURL.toString());
                if (s_log.isLoggable(Level.FINER))
                    s_log.logp(Level.FINER, "SearchSession", "generateVPScopedURL", "generated new base URL: " + sbURL.toString());
                
                sbURL.append(contextPath);
                sbURL.append("/myserver");   
            }else{
                // construct the key to look up in the URLs mapping for the stored label
                // can't change the Hostname, so use the Label of the VP instead
                String vpID = IdentificationMgr.getIdentification().serialize(oID);                               
                // The label is found through an ObjectID deserialized from "wps.vp.url." followed
                // by the serialized portal ID.
                String pref_key = "wps.vp.url" + "." + vpID;
                
                ObjectID vp_oID = IdentificationMgr.getIdentification().deserialize(pref_key);                
                String vp_label = HostnameFromVPHelper.getLabel(vp_oID);
                sbURL.append(baseURL); 
                sbURL.append(contextPath);
                sbURL.append("/myserver");
                if (s_log.isLoggable(Level.SEVERE))
                    s_log.logp(Level.SEVERE, "SearchSession", "generateVPScopedURL", "Adding VPLabel to path to create vp coped Seedlist URL...");   
                
                sbURL.append("/" + vp_label);
            }                 
        }else{
            // We're not in a Virtual Portal
            sbURL.append(baseURL);
            sbURL.append(contextPath);
            sbURL.append("/myserver");
        }
        
        // seedlistId is appended as given, so it must already be valid inside a query string.
        sbURL.append("?SeedlistId=");
        sbURL.append(seedlistId);
        sbURL.append("&Source=com.ibm.workplace.wcm.plugins.seedlist.retriever.WCMRetrieverFactory");
        sbURL.append("&Action=GetDocuments");
        if (s_log.isLoggable(Level.FINEST)){
            s_log.exiting("SearchSession", "generateVPScopedURL", "Generated the following URL: " + sbURL);
        }
        return sbURL;     
    }

    /**
     * Creates the properties used to connect to the search service.
     * 
     * @return Properties holding the PSE type and its connection settings.
     */
    private Properties initProperties()
    {

        // getAvailableSearchables reads these four keys back, so renaming one here needs the same
        // change there.
        Properties searchProperties = new Properties();
        
        // If the search service is unavailable these stay empty, so PSE_TYPE becomes "" rather
        // than "localhost".
        String value = "";
        String iiopurl = "";
        String ejb = "";
        String soapurl = "";
        
        try
        {
            SearchService searchService = WCMServiceManager.getService(SearchService.class);
            
            // Service type (localhost, ejb, soap)
            value = searchService.getStringProperty(
                "SearchService.Siapi.PSE.Type", "localhost");
            
            // Configuration options for ejb
            iiopurl = searchService.getStringProperty(
                "SearchService.Siapi.IIOP_URL", "");
            ejb = searchService.getStringProperty("SearchService.Siapi.EJB", "");
            
            // Configuration option for SOAP
            soapurl = searchService.getStringProperty(
                "SearchService.Siapi.SOAP_URL", "");
            
        }
        catch (WCMServiceUnavailableException e)
        {
            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.logp(Level.SEVERE, this.getClass().getName(),
                        "SearchSession", "", e);
            }
        }

        searchProperties.put("PSE_TYPE", value);
        searchProperties.put("IIOP_URL", iiopurl);
        searchProperties.put("EJB", ejb);
        searchProperties.put("SOAP_URL", soapurl);
        
        return searchProperties;
    }
    
}
