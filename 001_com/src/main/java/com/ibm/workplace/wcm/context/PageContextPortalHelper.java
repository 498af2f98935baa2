/*
 * Works out the content path for the current portal page and request, and answers related
 * questions about portal state. getPageContextPath tries three sources in turn. First it appends
 * the friendly path info from the page's shared public parameters to the page's mapped path. Next
 * it uses the public context parameter. Last it falls back to the page's own content mapping path.
 * The page ID, its content mapping info and its mapping paths are cached as request attributes, so
 * repeat calls within one request reuse the first lookup. A single lazily created instance holds
 * the portal service homes it looks up over JNDI.
 */
package com.ibm.workplace.wcm.context;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.services.contentmapping.ContentMappingInfo;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * This class contains methods to support the resolution of the page
 * context (i.e. content path from the current page).
 */
public class PageContextPortalHelper extends AbstractPageContextHelper
{
    /** Logging */
    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(PageContextPortalHelper.class);

    /**
     * Resolves the public parameter scope of a page for the current request and response.
     */
    private final PortalSharedStateMapperHome sharedStateMapper;

    /**
     * Supplies the per-request state manager service that getPageContextPath uses to reach the
     * portal state and shared parameters.
     */
    private final PortalStateManagerServiceHome stateManagerServiceHome;

    /**
     * Supplies the navigation selection model that getCurrentPageID uses to find the selected
     * page.
     */
    private final NavigationSelectionModelProvider navSelectionProvider;

    /**
     * This initializer runs before the constructor body. A NamingException from the helper's own
     * JNDI lookup propagates out of getInstance just like a failed lookup in the constructor.
     */
    private final ContentMappingHelper contentMappingHelper = ContentMappingHelper
            .getInstance();

    /**
     * volatile makes a thread that sees a non-null INSTANCE also see its fully initialized fields,
     * which the unsynchronized first check in getInstance depends on.
     */
    private static volatile PageContextPortalHelper INSTANCE;

    private static final Object MUTEX_1 = new Object();

    /**
     * Names the toolbar's public state parameter that isEditMode reads from the global shared
     * state.
     */
    private static final QName TOOLBAR_STATE_PARAMETER_QNAME = 
        new QName("http://www.ibm.com/xmlns/prod/websphere/portal/publicparams/utb", 
        "state");
    private static final String TOOLBAR_STATE_OPEN = "open";
    
    /**
     * <code>getInstance</code> is a singleton pattern to be used by other
     * clients for retrieving an instance of this class
     * 
     * @return PageContextPortalHelper instance
     * @throws NamingException
     */
    public static PageContextPortalHelper getInstance() throws NamingException
    {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance. If the
        // constructor throws, INSTANCE stays null and the next call tries again.
        if (INSTANCE == null)
        {
            synchronized (MUTEX_1)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new PageContextPortalHelper();
                }
            }
        }

        return INSTANCE;
    }

    private PageContextPortalHelper() throws NamingException
    {
        // Get the Shared State Mapper home
        Context ctx = new InitialContext();

        // All three services are looked up once here. A failed lookup throws NamingException, and
        // no instance is stored.
        sharedStateMapper = (PortalSharedStateMapperHome) ctx.lookup(
                "portal:service/state/PortalSharedStateMapper");
        stateManagerServiceHome = (PortalStateManagerServiceHome) ctx.lookup(
                "portal:service/state/PortalStateManager");

        NavigationSelectionModelHome navSelectionHome = (NavigationSelectionModelHome) ctx
                .lookup("portal:service/model/NavigationSelectionModel");

        navSelectionProvider = navSelectionHome
                .getNavigationSelectionModelProvider();
    }

    /**
     * @param request
     * @param response
     * @param expectedTypePath
     * @throws StateException
     * @return the page context content path
     * @throws ModelException
     * @throws ContentMappingDataBackendException 
     * @throws RepositoryException 
     * @throws ItemNotFoundException 
     */
    public String getPageContextPath(HttpServletRequest request,
            HttpServletResponse response, String expectedTypePath) 
            throws StateException, ModelException, ItemNotFoundException, 
            ContentMappingDataBackendException, RepositoryException
    {
        // Level 112 is checked once so the entry and exit logging share one decision.
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
        {
            LOGGER.entry(112, "getPageContextPath");
        }

        String contentPath = null;

        // 1 - first we try to lookup something in the shared state
        StateManagerService stateManagerService = stateManagerServiceHome
            .getPortalStateManagerService(request, response);
        // The state accessor used here is disposed inside getCurrentPortalState, but the returned
        // holder is still used below to reach the shared state.
        StateHolder portalState = getCurrentPortalState(request,
            stateManagerService);
        ObjectID pageID = getCurrentPageID(request, response);
        // The scope depends on the page, so shared parameters are read from the current page's
        // public parameter scope.
        String publicParameterScope = sharedStateMapper.getSharedStateMapper(
            request, response).getPublicParameterScope(pageID);
        PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) stateManagerService
            .getAccessorFactory(PortletAccessorFactory.class);
        SharedStateAccessor sharedStateAccessor = portletAccessorFactory
            .getSharedStateAccessor(publicParameterScope, portalState);

        // 2 - now if we find something, first try to see if there is friendly
        //     path info available
        if (sharedStateAccessor != null)
        {
            // The try block makes sure the shared state accessor is disposed even if reading or
            // casting a parameter fails.
            try
            {
                Map sharedParameters = sharedStateAccessor.getParameters();
                if (sharedParameters.containsKey(
                        SharedStateAccessor.PORTAL_PATH_INFO_QNAME))
                {
                    String[] pathInfo = (String[]) sharedParameters.get(
                        SharedStateAccessor.PORTAL_PATH_INFO_QNAME);
                    // An empty path info array is treated the same as a missing one and goes on to
                    // the next step. The base path comes from the page mapping that best matches
                    // expectedTypePath. For example, base "lib/site/" with path info {"news", "",
                    // "a"} gives "lib/site/news/a", because the trailing slash is dropped and
                    // empty elements are skipped.
                    if (pathInfo != null && pathInfo.length > 0)
                    {
                        String basePath = getCurrentPageContentMappingPath(
                                request, response, expectedTypePath);
                        contentPath = createContentPathFromFriendlyPathInfo(
                                basePath, pathInfo);
                    }
                }
                // The context parameter is used only if friendly path info gave no result.
                if (contentPath == null)
                {
                    // 3 - fallback to the non-friendly shared state name
                    if (sharedParameters
                            .containsKey(com.ibm.wps.wcm.resolver.Constants.PUBLIC_CONTEXT_PARAM_QNAME))
                    {
                        String[] ctx = (String[]) sharedParameters
                            .get(com.ibm.wps.wcm.resolver.Constants.PUBLIC_CONTEXT_PARAM_QNAME);
                        if (ctx != null && ctx.length > 0)
                        {
                            // Only the first value of the parameter is used, and any further
                            // values are ignored.
                            contentPath = ctx[0];
                        }
                    }
                }
            }
            finally
            {
                sharedStateAccessor.dispose();
            }
        }

        // 4 - default back to the current page
        if (contentPath == null)
        {
            // This is reached when there is no shared state or neither parameter gave a path.
            // Because the result is cached as a request attribute, a repeat call with the same
            // expectedTypePath reuses the cached value.
            contentPath = getCurrentPageContentMappingPath(request, response,
                expectedTypePath);
        }

        if (isLog)
            LOGGER.exit(112, "getPageContextPath",
                contentPath);
        return contentPath;
    }

    public String getBasePocURL(com.ibm.content.operations.registry.api.Context context)
            throws StateManagerException, IOException
    {

        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
        {
            LOGGER.entry(112, "getBasePocURL");
        }

        // Get base url
        PocService service = null;
        String basePocURL = "";
        try
        {
            // A new POC service is obtained on each call and disposed in the finally block, even
            // when building or writing the URL fails.
            service = WPSWCMServiceManager.getCorPocServiceHome().getCorPocService(context);
            // The URL is written through a StringWriter, so the result is its string form.
            PocURL pocURL = service.getURLFactory().newURL(PocURLFactory.EARLY_BINDING);
            StringWriter writer = new StringWriter();
            pocURL.write(writer);
            basePocURL = writer.toString();
        }
        finally
        {
            if (service != null)
            {
                service.dispose();
            }
        }
        if (isLog)
        {
            LOGGER.exit(112, "getBasePocURL", basePocURL);
        }
        return basePocURL;
    }

    /**
     * Test the state of the current request context and determine whether the request
     * is for the edit branch of the application
     *
     * @param context
     * @return <code>true</code> if in edit mode
     * @throws StateManagerException 
     * @throws MissingSharedStateIdException 
     * @throws StateNotInRequestException 
     * @throws CannotInstantiateAccessorException 
     * @throws UnknownAccessorTypeException 
     */
    public boolean isEditMode(ServletContext context)
        throws StateManagerException, UnknownAccessorTypeException,
            CannotInstantiateAccessorException, StateNotInRequestException,
            MissingSharedStateIdException
    {
        // The result is false unless the toolbar state can be read and shows open.
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
        {
            LOGGER.entry(112, "isEditMode");
        }

        PocService service = null;
        boolean editMode = false;
        try
        {
            // As in getBasePocURL, the service is obtained per call and released in the finally
            // block, whatever the outcome.
            service = WPSWCMServiceManager.getCorPocServiceHome().getCorPocService(context);
            StateManagerService manager = service.getContextAccessor().getStateManagerService();
            StateAccessor accessor = ((StateAccessorFactory)manager.getAccessorFactory(StateAccessorFactory.class)).getStateAccessor();
            // The state holder is taken from the servlet request held by the POC context, not from
            // a portlet request.
            StateHolder holder = accessor.getStateHolder(context.getRequest());
            // Shared state is read from the "global" scope, not from a page scope as in
            // getPageContextPath.
            SharedStateAccessor sharedState = ((PortletAccessorFactory)manager.
                    getAccessorFactory(PortletAccessorFactory.class)).getSharedStateAccessor("global", holder);
            if (sharedState != null)
            {
                String[] toolbarState = (String[])sharedState.getParameters().get(TOOLBAR_STATE_PARAMETER_QNAME);
                // Only the first value counts, and case is ignored. For example, "OPEN" gives
                // true, while "closed", an empty array or a missing parameter gives false.
                if (toolbarState != null && toolbarState.length > 0 && toolbarState[0].equalsIgnoreCase(TOOLBAR_STATE_OPEN))
                    editMode = true;
            }
        }
        finally
        {
            if (service != null)
            {
                service.dispose();
            }
        }
        if (isLog)
        {
            LOGGER.exit(112, "isEditMode", editMode);
        }
        return editMode;
    }

    /**
     * Determines the page's default content mapping and return the content path
     * corresponding to it.
     * 
     * @param request
     * @param response
     * @return The page's default content mapping path. <code>null</code> 
     *     may be returned if the page has no default mapping (returns
     *     the system default in this case).
     * @throws ContentMappingDataBackendException 
     * @throws RepositoryException 
     * @throws ItemNotFoundException 
     * @throws ModelException 
     */
    public String getCurrentPageDefaultContentMappingPath(
            ServletRequest request, ServletResponse response) 
            throws ModelException, ItemNotFoundException, 
            ContentMappingDataBackendException, RepositoryException
    {
        // A null request path skips matching against alternate mappings. It also uses the
        // unsuffixed cache keys, so this call and a call with a null path share one cached result.
        return getCurrentPageContentMappingPath(request, response, null);
    }

    /**
     * Determines the page's content mapping that best matches the given
     * request path, falling back to the default content mapping, and returns
     * the content path corresponding to it.
     * 
     * @param request
     * @param response
     * @return The page's content mapping path. <code>null</code> 
     *     may be returned if the page has no default mapping (returns
     *     the system default in this case).
     * @throws ContentMappingDataBackendException 
     * @throws RepositoryException 
     * @throws ItemNotFoundException 
     * @throws ModelException 
     */
    public String getCurrentPageContentMappingPath(ServletRequest request,
            ServletResponse response, String requestPath) 
            throws ModelException, ItemNotFoundException, 
            ContentMappingDataBackendException, RepositoryException
    {
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
        {
            LOGGER.entry(112,
                "getCurrentPageContentMappingPath");
        }

        String resultPath = null;
        // Both cache keys get the request path as a suffix, so each distinct path is cached on its
        // own. For example, requestPath "news" uses "cpdmdnews" and "cpdmknews", while null uses
        // "cpdmd" and "cpdmk".
        String doneKey = requestPath != null ? 
                Constants.CURRENT_NODE_DEFAULT_PATH_MAPPING_DONE+requestPath :
                Constants.CURRENT_NODE_DEFAULT_PATH_MAPPING_DONE;
        String keyPath = requestPath != null ? 
                Constants.CURRENT_NODE_DEFAULT_PATH_MAPPING_KEY+requestPath :
                Constants.CURRENT_NODE_DEFAULT_PATH_MAPPING_KEY;

        Boolean done = (Boolean) request.getAttribute(doneKey);
        // The done flag, not the cached value, decides whether to reuse the result, so a cached
        // null result is also returned without another lookup.
        if (done != null && done == true)
        {
            resultPath = (String) request.getAttribute(keyPath);
        }
        else
        {
            // This can return null when there is no current page ID, for example for a WSRP
            // request. In that case resultPath stays null.
            ContentMappingInfo cmi = getCurrentPageContentMappingInfo(request,
                response);

            if (cmi != null)
            {
                // When a request path is given, the helper picks the mapping whose path best
                // matches it. If nothing matches, the page's default mapping is used, or the
                // system mapping if there is no default.
                if (requestPath != null)
                {
                    resultPath = contentMappingHelper.
                        getContentMappingPath(cmi, requestPath);
                }
                if (resultPath == null)
                    resultPath = contentMappingHelper
                        .getDefaultContentMappingPath(cmi);
            }
            // The done flag and result are stored even when they are null, so each request and
            // path combination is resolved only once.
            request.setAttribute(doneKey, Boolean.TRUE);
            request.setAttribute(keyPath, resultPath);
        }

        if (isLog)
            LOGGER.exit(112,
                "getCurrentPageContentMappingPath", resultPath);
        return resultPath;

    }

    /**
     * Returns the current page id. The value is stored as a request attribute.
     * 
     * @param request
     * @param response
     * @return The current page id.
     * @throws ModelException 
     */
    public ObjectID getCurrentPageID(
            ServletRequest request, ServletResponse response) 
            throws ModelException
    {
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
        {
            LOGGER.entry(112, "getCurrentPageID");
        }

        // The ID found on an earlier call in this request is reused.
        ObjectID pageid = (ObjectID)request.getAttribute(
            Constants.CURRENT_NODE_ID_KEY);
        if (pageid == null)
        {
            // For WSRP, leave the page id as null...
            PortletRequest portletRequest =
               PortletContextUtils.getJSRPortletRequest(request);        
            // For WSRP requests the navigation model is not consulted and the page ID stays null.
            // Other requests take the page from the selected navigation node.
            if (portletRequest == null || !PortletContextUtils.isWSRP(portletRequest)) {
                NavigationSelectionModel navSelectionModel = navSelectionProvider
                    .getNavigationSelectionModel(request, response);
                if (navSelectionModel != null)
                {
                    NavigationNode node = 
                        (NavigationNode) navSelectionModel.getSelectedNode();
                    if (node != null)
                    {
                        pageid = node.getContentNode().getObjectID();
                    }
                }
            }
            
            // Only a non-null ID is cached, so calls that find no page repeat the lookup each
            // time.
            if (pageid != null)
            {
                request.setAttribute(Constants.CURRENT_NODE_ID_KEY, pageid);
            }
        }

        if (isLog)
            LOGGER.exit(112, "getCurrentPageID", pageid);
        return pageid;

    }

    /**
     * Return the current page content mapping info object. The returned object
     * is stored as a request attribute.
     */
    public ContentMappingInfo getCurrentPageContentMappingInfo(
            ServletRequest request, ServletResponse response) 
            throws ContentMappingDataBackendException, ModelException
    {
        final boolean isLog = LOGGER.isLogging(111);
        if (isLog)
        {
            LOGGER.entry(111, "getCurrentPageContentMappingInfo");
        }
   
        ContentMappingInfo cmi = null;

        // The done flag tells a cached null apart from a lookup that has not been made yet.
        Boolean done = (Boolean) request
            .getAttribute(Constants.CURRENT_NODE_CONTENT_MAPPING_INFO_DONE);
        if (done != null && done == true)
        {
            cmi = (ContentMappingInfo) request
                .getAttribute(Constants.CURRENT_NODE_CONTENT_MAPPING_INFO_KEY);
        }
        else
        {
            ObjectID oid = getCurrentPageID(request, response);

            // The done flag and info are cached only when there is a page ID. Without one, later
            // calls repeat the page ID lookup and return null.
            if (oid != null)
            {
                cmi = contentMappingHelper.getContentMappingInfo(oid);
                request.setAttribute(
                    Constants.CURRENT_NODE_CONTENT_MAPPING_INFO_DONE,
                    Boolean.TRUE);
                request.setAttribute(
                    Constants.CURRENT_NODE_CONTENT_MAPPING_INFO_KEY, cmi);
            }
        }

        if (isLog)
            LOGGER
                .exit(111,
                    "getCurrentPageContentMappingInfo", cmi);

        return cmi;
    }

    /**
     * Retrieves the portal state of the given request.
     * 
     * @param request
     * @return the portal state holder
     * @throws StateException
     */
    private StateHolder getCurrentPortalState(HttpServletRequest request,
        StateManagerService stateManagerService) throws StateException
    {

        StateHolder portalState = null;
        // A fresh state accessor is obtained for each call.
        StateAccessor portalStateAccessor = ((StateAccessorFactory) stateManagerService
            .getAccessorFactory(StateAccessorFactory.class))
            .getStateAccessor();
        try
        {
            portalState = portalStateAccessor.getStateHolder(request);

        }
        finally
        {
            // The accessor is always disposed, even if getStateHolder throws, and the holder it
            // returned is still passed back to the caller.
            portalStateAccessor.dispose();
        }
        
        return portalState;
    }
}
