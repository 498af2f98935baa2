package com.selmevio.pluto.renderer;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.util.ManagerUtils;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.WebAppUrl;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.icm.jcr.access.AccessDeniedException;
import com.ibm.json.java.JSONObject;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.context.PageContextPortletHelper;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.resolver.PortletPathResolver;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.versioning.InvalidRestorePathException;
import com.ibm.workplace.wcm.services.versioning.VersionRetrievalException;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This class is the context under which the rendering of the page/component
 * takes place.
 * 
 */
public class RenderContext
    extends PlutoRequestContext<RenderContext>
    implements WorkspaceRetriever,
    Serializable,
    RenderCtx
{
    /**
     * System wide logger for errors
     */
    private static final Logger                          s_log            =
        WCMLogger.getLogger(RenderContext.class);

    private static final String                          LOG_CLASS        =
        RenderContext.class.getName();

    /**
     * Current Library for this renderer
     */
    protected Library                                    m_library;

    /**
     * the complete hierarchical path split into SiteArea[] segments
     * comprising the current path.
     */
    protected HierarchicalTemplatedControllable[]        m_sitePath     = null;

    /**
     * the current content item or SiteArea being rendered
     */
    protected TemplatedControllable                      m_renderedItem = null;

    /**
     * if the item being rendered is rendered via a linked item then this is set
     * to the relevant ContentLink otherwise it is null
     */
    protected ContentLink                                m_contentLink  =
        null;

    /**
     * true if the content was in the request URL, false otherwise,
     */
    protected boolean                                    m_contentInUrl =
        false;

    /**
     * The presentation template used for rendering
     */
    protected Style                                      m_style;

    /**
     * The access context used for rendering
     */
    protected AccessContext                              m_renderAccessContext;

    /**
     * <p>
     * Cache of objects derived from this request.
     * </p>
     *
     * <p>
     * The cache uses weak references so that cached objects can be reclaimed
     * once they are no longer referenced elsewhere.
     * </p>
     *
     * <p>
     * This object is a map of (Object, WeakReference(Object))
     * </p>
     */
    protected transient Map<Object, WeakReference<Object>> m_cache         =
        new HashMap<Object, WeakReference<Object>>();

    /**
     * Map holding extra data for this context.
     */
    protected Map<Object, Object>                        m_extraData       =
        new HashMap<Object, Object>();

    protected ItemPath                                   m_itemPath        =
        null;

    /**
     * Whether the path traversal security is enabled
     */
    protected boolean                                    m_pathTraversalSecurityEnabled =
        WCMConfig.getBoolean("wcm.path.traversal.security",
                             false);

    private static final boolean                         s_useLibraryLocale =
        WCMConfig.getBoolean("renderer.use.library.locale",
                             false);

    /**
     * Current rootNodeOID for accessControl
     */
    protected ObjectID                                   m_rootNodeObjectID =
        null;

    /**
     * Should we try to load the workspace for this request?
     */
    protected boolean                                    m_workspaceLoaded =
        false;

    /**
     * Writer that bypasses the rendering pipeline, null if not set.
     */
    protected Writer                                     m_fastWriter      =
        null;

    /**
     * Keep track of previous hashkeys for this response
     */
    protected Set<Object>                                m_responseHashKeys =
        new HashSet<Object>();

    /**
     *
     */
    private ItemPath m_portletContextPath;

    /**
     * Locale used for rendering, calculated on first use
     */
    private Locale m_locale = null;

    /**
     * Style used when no presentation template is required
     */
    protected static final Style EMPTY_STYLE = new Style();

    private static final String FORMATTER_KEY = "FORMATTER_KEY";

    private static final String PAGING_STATE_KEY = "PAGING_STATE_KEY";

    public static final String RESULTS_TREE_KEY = "RESULTS_TREE_KEY";

    /**
     * Default constructor
     */
    public RenderContext()
    {
    };

    /**
     * Constructor
     *
     * @param context The servlet context
     * @param aRequestURL The request url
     * @param aAccessContext The user connector to access the parameters
     * @param generate Should we generate the content or wait?
     *
     * @throws AuthorisationException
     * @throws RepositoryException, ItemNotFoundException
     * @throws RenderException
     * @throws UserRetrievalException
     */
    public RenderContext(ServletContext context,
                         WebAppUrl aRequestURL,
                         AccessContext aAccessContext,
                         boolean generate)
        throws AuthorisationException,
            RepositoryException,
            ItemNotFoundException,
            RenderException,
            UserRetrievalException
    {
        super(context, aRequestURL);
        // This must come before generateContext, which reads the accessor of this access context.
        setRenderAcessContext(aAccessContext);

        // With generate false, site path, rendered item and style stay unset until generateContext
        // runs.
        if (generate)
        {
            generateContext();
        }
    }

    /**
     * Constructor copying the state of another render context
     *
     * @param context The render context to copy from
     * @param aContext The servlet context
     * @param aRequestURL The request url
     *
     * @throws UserRetrievalException
     */
    public RenderContext(RenderContext context,
                         ServletContext aContext,
                         WebAppUrl aRequestURL)
        throws UserRetrievalException
    {
        super(aContext, aRequestURL);
        setRenderAcessContext(context.getAccessContext(0));

        m_library = context.getLibrary();
        // The site path array is shared with the source context, not copied.
        m_sitePath = context.getSitePath();
        m_renderedItem = context.getRenderedItem();
        m_contentLink = context.getContentLink();
        m_contentInUrl = context.isContentInUrl();
        m_style = context.getPresentationTemplate();
        // Extra data starts empty and only the paging state stack is carried over below. The
        // formatter stack and all other entries are left behind. This line must come before
        // copyPagingStateStack, which stores the new stack in this map.
        m_extraData = new HashMap<Object, Object>();
        m_itemPath = context.getItemPath();

        copyPagingStateStack(context);
    }

    /**
     * Copies the paging state stack of another render context into this one.
     *
     * @param context The render context from which the paging state is to be copied to this
     *        context.
     */
    public void copyPagingStateStack(RenderContext context)
    {
        // The copy is a separate deque holding the same PagingState objects. addAll walks the
        // source from its top, so the top stays the top. Passing this context empties its own
        // stack, because clear runs before addAll.
        Deque<PagingState> pagingStateStack = getPagingStateStack();
        pagingStateStack.clear();
        pagingStateStack.addAll(context.getPagingStateStack());
    }

    /**
     * Constructor using the request's own access context
     *
     * @param context The servlet context
     * @param aRequestURL The request url
     * @throws AuthorisationException
     * @throws UserRetrievalException
     * @throws RepositoryException
     * @throws ItemNotFoundException
     * @throws RenderException
     */
    public RenderContext(ServletContext context, WebAppUrl aRequestURL) throws
        AuthorisationException,
        RepositoryException,
        RenderException,
        ItemNotFoundException,
        UserRetrievalException
    {
        super(context, aRequestURL);
        setRenderAcessContext(getAccessContext(0));

        generateContext();
    }

    /**
     * Constructor
     *
     * @param context The servlet context
     * @param aRequestURL The request url
     * @param aAccessContext The user connector to access the parameters
     * @throws AuthorisationException
     * @throws RepositoryException, ItemNotFoundException
     * @throws RenderException
     * @throws UserRetrievalException
     */
    public RenderContext(ServletContext context,
                         WebAppUrl aRequestURL,
                         AccessContext aAccessContext) throws
        AuthorisationException,
        RepositoryException,
        ItemNotFoundException,
        RenderException,
        UserRetrievalException
    {
        super(context, aRequestURL);
        setRenderAcessContext(aAccessContext);

        generateContext();
    }

    /**
     * Constructor
     *
     * @param context The servlet context
     * @param aRequestURL The request url
     * @param aRequestor The user connector to access the parameters
     * @param aLibrary library corresponding to the first element in the path.
     *
     * @throws AuthorisationException
     * @throws RepositoryException, ItemNotFoundException
     * @throws RenderException
     * @throws UserRetrievalException
     */
    public RenderContext(ServletContext context,
                         WebAppUrl aRequestURL,
                         AccessContext aRequestor,
                         Library aLibrary) throws AuthorisationException,
        RepositoryException,
        ItemNotFoundException,
        RenderException,
        UserRetrievalException
    {
        super(context, aRequestURL);
        // The library is set before generateContext, so a path of two or more elements uses it
        // instead of looking one up by the first element.
        m_library = aLibrary;

        setRenderAcessContext(aRequestor);

        generateContext();
    }

    /**
     * Constructor
     *
     * @param context The servlet context
     * @param aRequestURL The request url
     * @param aRequestor The user connector to access the parameters
     * @param session The current http session associated with this request
     *
     */
    public RenderContext(ServletContext context,
                         WebAppUrl aRequestURL,
                         AccessContext aRequestor,
                         HttpSession session) throws AuthorisationException,
        RepositoryException,
        ItemNotFoundException,
        RenderException,
        UserRetrievalException
    {
        super(context, aRequestURL, session);
        setRenderAcessContext(aRequestor);

        generateContext();
    }

    /**
     * This method will generate the context for a real site aware rendering.
     * This context is then used in the pipeline to allow the renderer to
     * access the site context objects.
     *
     * @throws RepositoryException
     * @throws AuthorisationException
     * @throws RenderException
     * @throws ItemNotFoundException
     */
    protected void generateContext() throws RepositoryException,
        AuthorisationException,
        RenderException,
        ItemNotFoundException
    {
        boolean loggable = s_log.isLoggable(Level.FINEST);

        if (loggable)
        {
            s_log.entering("RenderContext", "generateContext");
            s_log.log(Level.FINEST, "Path traversal enabled = "
                + m_pathTraversalSecurityEnabled);
        }

        ActivityService activityService =
            WCMServiceManager.getService(ActivityService.class);

        // Monitoring is started before the try so the finally block always has a matching monitor
        // to finish.
        activityService.startMonitoring("NODENAME_RENDER_CONTEXT");

        try
        {
            // This push is paired with popRenderingFlag in the finally block. Every exit from this
            // method, thrown exceptions included, pops exactly once.
            PlutoRenderer.pushRenderingFlag(true);

            if (activityService.isLogging())
            {
                activityService.logAttribute("ATTRIBUTE_USER",
                    m_renderAccessContext.getAccessor().getDisplayName());
            }

            // Decoding happens before splitting, so a separator produced by decoding also splits
            // the path. StringTokenizer never returns empty tokens: '/lib//site/' gives [lib,
            // site].
            String pathInfo =
                StringUtils.decode(getWebAppUrl().getPathInfo());
            StringTokenizer st = new StringTokenizer(pathInfo, "/");

            List<String> pathList = new ArrayList<String>(st.countTokens());

            boolean usingDraftId = false;

            while (st.hasMoreTokens())
            {
                String currToken = st.nextToken();

                // Don't want empty path elements
                if (currToken != null && currToken.length() != 0)
                {
                    pathList.add(currToken);
                }
            }

            if (loggable)
            {
                s_log.log(Level.FINEST,
                    "The pathlist = " +
                        pathList +
                        ", the URL = " +
                        getWebAppUrl().getURL());
            }

            // With no path at all, the default library and its configured default top-level site
            // area are used. Either one missing is an error.
            if (pathList.size() == 0)
            {
                if (loggable)
                {
                    s_log.log(Level.FINEST,
                        "Empty pathlist. Use default library and default site.");
                }

                // Empty path - default to the default library
                m_library =
                    WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(this.getWorkspace(false));

                if (m_library == null)
                {
                    throw new BadPathInfoException(
                        WCMCoreMessages.BAD_PATH_INFO_1.formatMessage(
                            Locale.getDefault(),
                            new Object[]
                            {
                                pathInfo
                            }));
                }

                m_sitePath = new SiteArea[1];

                m_sitePath[0] = getDefaultTopLevelSiteArea(getRenderAcessContext(), m_library);

                if (m_sitePath[0] == null)
                {
                    throw new SiteNotFoundException(ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.renderer.render",
                        "SERV_NO_SITEAREA_FOR_DEFAULT_PROPERTY_1",
                        new Object[]
                        {
                            "default.sitearea"
                        }));
                }

                if (loggable)
                {
                    s_log.finest("Library found: " + m_library);
                    s_log.finest("top level sitearea found: " + m_sitePath);
                }
            }
            else
            {
                if (pathList.size() == 1)
                {
                    // should only be one element which is either the library
                    // name
                    // or the top level siteArea name and we use the
                    // configured default for the other.

                    getDefaultLibraryOrSite(pathList.get(0).toString());

                    if (loggable)
                    {
                        s_log.finest("Library found: " + m_library);
                        s_log.finest("Site found: " + m_sitePath);
                    }
                }
                else
                {
                    // m_library is preset only by the constructor that takes a Library, and then
                    // this lookup is skipped. The empty and single-element branches above always
                    // replace it.
                    if (m_library == null)
                    {
                        // look up the named library with the user's
                        // principal
                        m_library =
                            WCMServiceManager.getService(LibraryService.class).getLibrary(m_renderAccessContext.getAccessor().getPrincipal(),
                                pathList.get(0));

                        if (m_library == null)
                        {
                            // the user's lookup found nothing so we need to
                            // find the library and check they can access it
                            Library temp =
                                WCMServiceManager.getService(LibraryService.class).getLibrary(pathList.get(0));

                            // The library exists but the principal-based lookup missed it.
                            // validateLibraryAccess either sets m_library or throws
                            // AuthorisationException. A hidden library is therefore reported as a
                            // permission failure rather than read as a site name.
                            if (temp != null)
                            {
                                // we have found the library the user must
                                // be trying to access
                                validateLibraryAccess(temp, pathInfo);
                            }
                            else
                            {
                                if (loggable)
                                {
                                    s_log.log(Level.FINEST,
                                        "No library found, trying default library.");
                                }

                                m_library =
                                    WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(this.getWorkspace(false));

                                if (m_library == null)
                                {
                                    throw new BadPathInfoException(
                                        WCMCoreMessages.BAD_PATH_INFO_1.formatMessage(Locale.getDefault(),
                                            new Object[]
                                            {
                                                pathInfo
                                            }));
                                }

                                // The first element named no library at all, so it is read as a
                                // site under the default library. For example [site, page] becomes
                                // [lib, site, page] and '/site/page' becomes '/lib/site/page'.
                                // This keeps the list and pathInfo in step for path resolution and
                                // for error messages.
                                pathList.add(0, m_library.getName());
                                StringBuilder sb = new StringBuilder(pathInfo);
                                sb.insert(0, "/" + m_library.getName());

                                pathInfo = sb.toString();

                                if (loggable)
                                {
                                    s_log.finest("Library found: " + m_library);
                                    s_log.finest("Site found: " + m_sitePath);
                                }
                            }
                        }
                    }

                    // if the last part of the URL is the draft id it
                    // needs to be removed so that we can
                    // generate the rest of the path for the context
                    String id = getParameter("id", null);

                    // When isdraft is true and an id parameter is present, the last path element
                    // is taken to be that draft id. It is dropped before path resolution, and
                    // usingDraftId sends the flow to the by-id lookup instead of the site area's
                    // rendering behaviour.
                    if (isDraft() && id != null && id.equals(getDraftWorkspaceName()))
                    {
                        usingDraftId = true;
                        pathList.remove(pathList.size() - 1);
                    }

                    if (loggable)
                    {
                        s_log.log(Level.FINEST,
                            "The pathlist = " +
                                pathList +
                                ", the URL = " +
                                getWebAppUrl().getURL());
                    }

                    // resolve remaining path part of URL request
                    Controllable[] pathControllables =
                        ServiceLayerManager.getCoreQueries().resolvePath(this,
                            getRenderAcessContext().getAccessor().getPrincipal(),
                            true,
                            pathList);

                    // Do a sanity check. If a part of the path was not resolved
                    // check if this was because of an access permission problem.
                    boolean raiseContentException = pathControllables.length < (pathList.size() - 1);
                    for (int i = 0; (i < pathControllables.length) && !raiseContentException; i++)
                    {
                        if (pathControllables[i] == null)
                        {
                            raiseContentException = true;
                            break;
                        }
                    }

                    if (raiseContentException)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST,
                                "Could not find all controllables on path,"
                                    + " check access.");
                        }
                        RepositoryService rs =
                            (WCMServiceManager.getService(RepositoryService.class));
                        // This only asks the repository to account for the gap. Unless it throws,
                        // fillContext still runs with the controllables that were found.
                        rs.checkItemsOnPath(getWorkspace(false), pathList);
                    }

                    fillContext(pathControllables, pathInfo);
                }
            }

            // check if we have been requested directly to a portal page
            boolean siteAreaFullyGenerated = true;

            // A portal page reached straight through the servlet is refused with
            // DirectPortalPageRequestException, which carries the page OID. This does not apply
            // when SRV=inplace or when the request already comes through a portlet.
            if (!"inplace".equalsIgnoreCase(getParameter("SRV", null))
                && getSiteArea() instanceof PortalPage
                && !PortletContextUtils.isPortletRequest(getServletContext().getHttpServletRequest()))
            {
                // directly requested
                PortalPage portalPage = (PortalPage) getSiteArea();

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "A portal page was requested directly."
                        + " Throw an exception to stop the page rendering.");
                }
                throw new DirectPortalPageRequestException(portalPage.getPortalPageOid(),
                    getItemPath().toString(),
                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                        "SERV_RENDER_PORTAL_PAGE_DIRECTLY_1",
                        new Object[]
                        {
                            portalPage.getPortalPageOid()
                        }));
            }
            else
            {
                // The site area's behaviour is skipped when the path already gave a rendered item,
                // or when fillContext set a behaviour-2 site area. A draft-id request also skips
                // it and may instead load the item by the id parameter.
                if (m_renderedItem == null && !usingDraftId)
                {
                    siteAreaFullyGenerated = fillInRenderControllableBySiteArea(pathInfo);
                }
                else
                {
                    // Check if a specific draft was requested
                    Content draftItem = null;
                    String id = getParameter("id", null);
                    // The id parameter is resolved through RenderService first. A null result
                    // skips the by-id lookup.
                    String currentID = 
                        WCMServiceManager.getService(RenderService.class).resolveReference(id);
                    if ((draftItem == null) && (currentID != null)
                        && (this.isDraft()))
                    {

                        try
                        {

                            // Get object
                            draftItem = (Content) getByUUID(currentID);

                            if ((draftItem == null) && (s_log.isLoggable(Level.FINE)))
                            {
                                s_log.log(Level.FINE,
                                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                                        "SERV_COULD_NOT_BE_FOUND_1",
                                        new Object[]
                                        {
                                            pathInfo + "?" + "id" + "=" + currentID
                                        }));
                            }

                        }
                        catch (AuthorisationException e)
                        {
                            // Authorisation failed, so invalid path
                            // info
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, e.getMessage());
                            }
                        }
                        catch (ItemNotFoundException e)
                        {
                            // content item is not found
                            if (s_log.isLoggable(Level.FINE))
                            {
                                String message =
                                    WCMCoreMessages.SERV_COULD_NOT_BE_FOUND_1.formatMessage(Locale.getDefault(),
                                        new Object[]
                                        {
                                            currentID
                                        });
                                s_log.log(Level.FINE, message);
                            }
                        }
                        catch (Exception e)
                        {
                            // Other error -- just log it
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE,
                                    ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                                        "SERV_COULD_NOT_BE_FOUND_1",
                                        new Object[]
                                        {
                                            pathInfo + "?" + "id" + "=" + currentID
                                        }));
                            }
                        }
                    }
                    // Any lookup failure above is only logged. The item resolved from the path, if
                    // any, stays the rendered item.
                    if (draftItem != null)
                    {
                        m_renderedItem = draftItem;
                        m_contentInUrl = true;
                    }
                }
            }

            // Final check if a version has been requested...
            String version = getParameter("version", null);

            // A version parameter replaces whatever item was found so far and requires an id
            // parameter. With deleted=true the version of a deleted item is fetched. If the lookup
            // yields null, the rendered item is cleared and the site area becomes the target.
            if (version != null)
            {
                String id = getParameter("id", null);
                id = WCMServiceManager.getService(RenderService.class).resolveReference(id);
                boolean deleted =
                    Boolean.valueOf(
                        getParameter("deleted", Boolean.FALSE.toString())).booleanValue();
                if (id == null)
                {
                    throw new BadPathInfoException(
                        ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render",
                            "SERV_NO_NAME_OR_ID"));
                }

                m_renderedItem =
                    getVersion(new IdentityReference(id, Content.class),
                        getRenderAcessContext(),
                        version,
                        deleted);

                if (m_renderedItem != null)
                {
                    m_contentInUrl = true;
                }
            }

            // This fails when nothing can be rendered or the site area's behaviour could not pick
            // an item. Behaviour codes the switch does not know also end up here.
            if (getTargetControllable() == null || !siteAreaFullyGenerated)
            {
                String message = WCMCoreMessages.PRERENDER_ITEM_NO_CONTENT_SET_1.formatMessage(Locale.getDefault(),
                    new Object[]
                    {
                        pathInfo
                    });

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "No rendering item : throwing Exception - " + message);
                }

                throw new BadPathInfoException(message);
            }

            // At this point we should have a sitearea and a
            // renderControllable
            checkAccess();

            // add the rendered item and all of the other sitePath items to the
            // cache, they are about to be used in the rendering pass.
            if (m_renderedItem != null)
            {
                // Items are cached only after checkAccess has passed. They are held weakly, so the
                // cache alone does not keep them alive during rendering.
                putInCache(m_renderedItem.extractReference(), m_renderedItem);
            }

            for (int i = 0; i < m_sitePath.length; i++)
            {
                putInCache(m_sitePath[i].extractReference(), m_sitePath[i]);
            }

            // Resolve presentation template
            if (pathList.size() > 0)
            {
                // The first path element is passed on as the library name for a pagedesign
                // override that names no library of its own.
                fillInPresentationTemplate(pathList.get(0));
            }
            else
            {
                // No path
                fillInPresentationTemplate(m_library.getName());
            }

            // Did we get an override URL mode?
            setURLModeOverride (getParameter("urlModeOverride", null));
        }
        finally
        {
            // we now have the controllable
            activityService.startMonitoring(getTargetControllable());
            // This closes the nested monitor for the target at once. The later finishMonitoring
            // closes the one started at the top of the method, so the two calls must stay in this
            // order.
            activityService.finishMonitoring();

            PlutoRenderer.popRenderingFlag();
            // Monitoring started at the beginning of this method
            activityService.finishMonitoring();
        }
        if (loggable)
        {
            s_log.exiting("RenderContext", "generateContext");
        }
    }

    /**
     * This method tries to fill in m_renderControllable by the correct
     * SiteArea's rendering behaviour
     *
     * @param pathInfo
     * @return Returns true if a proper rendering controllable was found.
     */
    protected boolean fillInRenderControllableBySiteArea(String pathInfo)
        throws SiteNotFoundException,
        RepositoryException,
        RepositoryRetrievalException,
        AuthorisationException,
        ItemNotFoundException
    {
        boolean isFilled = false;
        HierarchicalTemplatedControllable siteArea = getSiteArea();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.entering("generateSiteAreaRenderContext", "siteArea = " + siteArea);
        }
        // check sitearea rendering behaviour
        switch (siteArea.getRenderingBehaviour())
        {
            // Content As Child
            case 0 :
                // Behaviours 0 and 1 fall back to the first child content when no default content
                // is found.
                isFilled = fillInControllableForDefaultContentAsChild();

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "isFilled ? " + isFilled);
                }

                if (!isFilled)
                {
                    isFilled = fillInControllableForFirstChildContent();
                }

                break;

            // Redirect to Default Content
            case 1 :
                isFilled = fillInControllableForRedirectToDefaultContent(pathInfo);

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "isFilled ? " + isFilled);
                }

                if (!isFilled)
                {
                    isFilled = fillInControllableForFirstChildContent();
                }

                break;

            // Show Child List : Show SiteArea Content
            case 2 :

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "Set SiteArea as m_renderControllable :" + getSiteArea());
                }

                // The rendered item stays null, so the site area itself is the rendering target.
                isFilled = (getSiteArea() != null);

                break;

            // Launch First Child Content
            case 3 :

                isFilled = fillInControllableForFirstChildContent();

                break;

            // Launch First Child SiteArea ( General Child Content)
            case 4 :

                isFilled = fillInControllableForFirstChild(pathInfo);

                break;

            default :
                break;
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting("generateSiteAreaRenderContext", "Rendering Controllable Filled ? "
                + isFilled);
        }

        return isFilled;
    }

    /** ****************************************************************************** */
    /** RENDERING BEHAVIOR SEPARATED *********************** */
    /** ****************************************************************************** */

    /**
     * Try to set rendering controllable for rendering behaviour "redirect to
     * default content"
     *
     * @param pathInfo
     * @return
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     */
    protected boolean fillInControllableForRedirectToDefaultContent(String pathInfo)
        throws SiteNotFoundException,
        RepositoryException,
        RepositoryRetrievalException,
        AuthorisationException,
        ItemNotFoundException
    {
        boolean isFilled = false;

        // Try to get sitearea's default content
        IdentityReference defaultReference =
            m_sitePath[m_sitePath.length - 1].getDefaultContentIdRef();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Obtained idRef : "
                + defaultReference + "by sitepath :" + m_sitePath);
        }

        defaultReference =
            WCMServiceManager.getService(RenderService.class).resolveReference(defaultReference);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "converted idRef : " + defaultReference);
        }

        // An empty ID counts as no default content. The site path is then rebuilt from where the
        // default content actually lives. Behaviour 0, by contrast, keeps the requested site area.
        if (defaultReference != null && defaultReference.getID().length() > 0)
        {
            // Get the rest part of correct path of the object
            Controllable[] pathControllables =
                ServiceLayerManager.getCoreQueries().resolvePathForIdentity(getWorkspace(true), defaultReference);

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "pathControllables :" + pathControllables);
            }

            fillContext(pathControllables, pathInfo);

            isFilled = true;
        }

        return isFilled;
    }

    /**
     * Try to set rendering controllable for rendering behaviour 'Site area
     * content as child'
     *
     * @return
     * @throws RepositoryException
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     */
    protected boolean fillInControllableForDefaultContentAsChild()
        throws AuthorisationException,
        RepositoryException,
        ItemNotFoundException
    {
        boolean isFilled = false;
        String siteAreaLaunchID = getSiteArea().getDefaultContentID();

        if (siteAreaLaunchID != null && siteAreaLaunchID.length() > 0)
        {
            // Resolve the default content id for rendering
            siteAreaLaunchID =
                WCMServiceManager.getService(RenderService.class).resolveReference(siteAreaLaunchID);

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "siteAreaLaunchUUID :" + siteAreaLaunchID);
            }

            // The site path is left as requested, so the default content renders in this site
            // area's context.
            m_renderedItem = (Content) getByUUID(siteAreaLaunchID);

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "content by siteAreaLaunchUUID :" + m_renderedItem);
            }

            isFilled = (m_renderedItem != null);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Found content", m_renderedItem);
        }

        return isFilled;
    }

    /**
     * Try to set rendering controllable for rendering behaviour 'Launch First
     * Content'
     *
     * @return
     * @throws RepositoryException
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     */
    protected boolean fillInControllableForFirstChildContent() throws AuthorisationException,
        RepositoryException,
        ItemNotFoundException
    {
        IdentityReference firstChildVersionableIDRef =
            getFirstSiteAreaChild(getSiteArea());

        // Resolve the child's identity for rendering
        firstChildVersionableIDRef =
            WCMServiceManager.getService(RenderService.class).resolveReference(firstChildVersionableIDRef);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "firstChild :" + firstChildVersionableIDRef);
        }

        if (firstChildVersionableIDRef != null)
        {

            m_renderedItem = (Content) getByUUID(firstChildVersionableIDRef.getID());
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "content by firstChild :" + m_renderedItem);
        }

        // The result reports whether a first-child reference was found, not whether it loaded. If
        // getByUUID returns null, the site area stays the target.
        return (firstChildVersionableIDRef != null);
    }

    /**
     * Try to set rendering controllable for rendering behaviour 'Launch First
     * Child SiteArea'
     *
     * @param pathInfo
     * @return
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemNotFoundException
     * @throws SiteNotFoundException
     */
    protected boolean fillInControllableForFirstChild(String pathInfo)
        throws AuthorisationException,
        RepositoryException,
        ItemNotFoundException,
        SiteNotFoundException
    {
        boolean isFilled = false;
        IdentityReference firstGeneralChildRef =
            getFirstSiteAreaGeneralChild(getSiteArea());

        firstGeneralChildRef =
            WCMServiceManager.getService(RenderService.class).resolveReference(firstGeneralChildRef);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "First general Child :" + firstGeneralChildRef);
        }

        if (firstGeneralChildRef != null)
        {

            TemplatedControllable controllable = null;

            controllable = (TemplatedControllable) getByUUID(firstGeneralChildRef.getID());

            if (s_log.isLoggable(Level.FINEST))
            {

                s_log.log(Level.FINEST, "Target Controllable for First general Child :" + controllable);
            }

            if (controllable != null)
            {
                if (controllable instanceof SiteArea)
                {
                    // Get target site's identity
                    IdentityReference targetSiteVerIdentity = controllable.extractReference();

                    // Get target site path
                    Controllable[] pathControllables =
                        ServiceLayerManager.getCoreQueries().resolvePathForIdentity(getWorkspace(true), targetSiteVerIdentity);

                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "Setting context by pathControllables :" + pathControllables);
                    }

                    // The context moves to the child site area. If that child also launches its
                    // first child, the behaviour is applied again from there, one level per call.
                    // isFilled is true whatever that nested call finds.
                    fillContext(pathControllables, pathInfo);

                    // get correct rendering controllable...
                    if (((SiteArea) controllable).getRenderingBehaviour() == 4)
                    {
                        this.fillInRenderControllableBySiteArea(pathInfo);
                    }
                }
                else if (controllable instanceof Content)
                {
                    m_renderedItem = (Content) controllable;
                }

                isFilled = true;
            }
        }

        return isFilled;
    }

    /** ****************************************************************************** */
    protected void getDefaultLibraryOrSite(String pathName)
        throws RepositoryException,
        AuthorisationException,
        ItemNotFoundException,
        SiteNotFoundException
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Only 1 item in path list, check "
                + "if its a library, else check if its a site.");
        }
        // should only be one element which is either the library
        // name or the top level siteArea name and we use the
        // configured default for the other.
        m_library =
            WCMServiceManager.getService(LibraryService.class).getLibrary(getRenderAcessContext().getAccessor().getPrincipal(),
                pathName);

        if (m_library != null)
        {
            // we have to use the default site
            m_sitePath = new SiteArea[1];

            // A visible library name on its own renders the configured default top-level site area
            // of that library.
            m_sitePath[0] = getDefaultTopLevelSiteArea(getRenderAcessContext(), m_library);

            if (m_sitePath[0] == null)
            {
                throw new SiteNotFoundException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                    "SERV_NO_SITEAREA_FOR_DEFAULT_PROPERTY_1",
                    new Object[]
                    {
                        "default.sitearea"
                    }));
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Only 1 item in path list, " + "Library found, using default site.");
            }
        }
        else
        {
            // Check if access to library is denied
            if (WCMServiceManager.getService(LibraryService.class).getLibrary(pathName) != null)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "User "
                        + getRenderAcessContext().getAccessor().getDisplayName()
                        + " does not have access to the requested library: " + pathName);
                }

                // The library exists but this user cannot see it. This throws instead of falling
                // back to reading the name as a site.
                throw new AuthorisationException(getRenderAcessContext(), (String) null, pathName);
            }

            // for this case we call the pathname the site and use
            // the default library
            m_library =
                WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(this.getWorkspace(false));

            if (m_library == null)
            {
                throw new SiteNotFoundException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                    "SERV_NO_SITEAREA_FOR_DEFAULT_PROPERTY_1",
                    new Object[]
                    {
                        "default.sitearea"
                    }));
            }

            // This builds '<default library>/<name>', e.g. 'lib/news', to look up the top-level
            // site area of that name.
            StringBuilder pathInfo = new StringBuilder(m_library.getName());

            pathInfo.append('/').append(pathName);

            m_sitePath = new SiteArea[1];
            m_sitePath[0] =
                ServiceLayerManager.getCoreQueries().getSiteAreaByPath(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                    pathInfo.toString());

            if (m_sitePath[0] == null)
            {
                throw new SiteNotFoundException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                    "SERV_NO_SITEAREA_FOR_DEFAULT_PROPERTY_1",
                    new Object[]
                    {
                        "default.sitearea"
                    }));
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Only 1 item in path list, " + "Site found, using default library.");
            }
        }
    }

    /**
     * enable path traversal security
     */
    private void enablePathTraversalSecurity(Workspace aWorkspace)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Path traversal enabled = "
                + m_pathTraversalSecurityEnabled);
        }

        // The library root ID is set on the workspace ticket's credentials before getWorkspace
        // returns this workspace to its caller.
        if (m_pathTraversalSecurityEnabled == true)
        {
            getRootNodeObjectID(true);
            aWorkspace.getTicket().getCredentials().setAttribute("SETTING_PATH_CHECKING_ROOT_RESOURCE",
                m_rootNodeObjectID);

            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                    "set path traversal security checking");
            }
        }
    }

    /**
     * Check access for sitearea parameter into user and content
     *
     * @throws AuthorisationException
     * @throws BadPathInfoException
     */
    private void checkAccess() throws AuthorisationException,
        BadPathInfoException,
        RepositoryException

    {
        // Check for expired content on library before evaluating
        // on the general access.
        checkExpiredContentLibraryAccess();

        // Check access to the rendered item
        checkPathAccess();

    }

    /**
     * Check for contributor access on the library for expired content. If the
     * content is expired and the user is not a contributor, the URL is treated
     * as invalid.
     *
     * @throws BadPathInfoException
     */
    private void checkExpiredContentLibraryAccess() throws BadPathInfoException
    {
        // This check runs before the permission check. Expired content therefore looks missing,
        // not forbidden, to anyone who is not a contributor. The library checked is the content's
        // own, which can differ from m_library.
        if (m_renderedItem != null && m_renderedItem.isExpired())
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "content '"
                    + m_renderedItem.getName()
                    + "' is expired, checking if the user has correct access");
            }

            boolean hasCorrectGroupForExpiredContent = false;

            Library contentLibrary = m_renderedItem.getLibrary();

            String libraryUUID = contentLibrary.getId();

            PrincipalInformation info = getRenderAcessContext().getAccessor();

            // Contributor rights are looked up by the ID of the content's library.
            if (WCMServiceManager.getService(UserManagementService.class).getAccessProfile(info).isContributor(libraryUUID))
            {
                hasCorrectGroupForExpiredContent = true;
            }

            if (hasCorrectGroupForExpiredContent == false)
            {
                // User does not have contributor to the library...
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "User '"
                        + info.getDisplayName()
                        + "' does not have contributor access"
                        + " to library " + contentLibrary.getName()
                        + " and therefore cannot view expired content "
                        + m_renderedItem.getName());
                }

                // we will consider the content not found so the user doesn't
                // actually know it exists!
                throw new BadPathInfoException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                    "SERV_URL_INVALID_1",
                    new Object[]
                    {
                        getWebAppUrl().getURL().toString()
                    }));
            }
        }
    }

    /**
     * Check access permission on the rendered item, building the path from
     * library to content for the exception
     *
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    private void checkPathAccess() throws AuthorisationException,
        RepositoryException
    {
        // path for exception purposes
        StringBuilder path = new StringBuilder(30 * (m_sitePath.length + 1));

        // Start with library
        path.append('/');

        // Add the sitearea path
        for (int i = 0; i < m_sitePath.length; i++)
        {
            TemplatedControllable siteAreaEl = m_sitePath[i];

            path.append('/').append(siteAreaEl.getName());
        }

        path.append('/');

        // A rendered item is checked in place of the site area. When there is none, the last site
        // area is checked.
        if (m_renderedItem != null)
        {
            path.append(m_renderedItem.getName());

            // Check access of user to this item...
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Checking access to " + path + " "
                    + m_renderedItem);
            }

            checkItemAccess(m_renderedItem, path);
        }
        else
        {

            // Check item access of sitearea
            if (this.getTargetControllable() != null)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "Checking access to " + path + " "
                        + this.getTargetControllable());
                }

                checkItemAccess(this.getTargetControllable(), path);
            }
        }
    }

    /**
     * Check if access is unauthorised to versionable identity with
     * identityReference
     *
     * @param renderControllable
     * @param path Path info link
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    private void checkItemAccess(Controllable renderControllable,
                                 StringBuilder path)
        throws AuthorisationException,
        RepositoryException
    {

        boolean allowed = false;

        String requestedObjectId = null;

        // For versions use the deletion summary where available,
        // otherwise the original identity
        if (renderControllable.isVersion())
        {
            VersioningControl vControl =
                renderControllable.getControl(VersioningControl.class);
            if (vControl != null)
            {
                if (vControl.getDeletionSummary() == null)
                {
                    requestedObjectId =
                        vControl.getOriginalIdentityReference().getID();
                }
                else
                {
                    requestedObjectId = vControl.getDeletionSummary().getUuid();
                }
            }
        }
        else
        {
            requestedObjectId =
                renderControllable.extractReference().getID();
        }

        // With path traversal security on, the library root ID is passed as well.
        // getRootNodeObjectID(false) can return null when no library is known.
        if (m_pathTraversalSecurityEnabled == true)
        {
            // check path traversal
            allowed =
                WCMServiceManager.getService(PACService.class).hasPermission(requestedObjectId,
                    getRenderAcessContext(),
                    WCMServiceManager.getService(PACService.class).getUserActionSet(),
                    getRootNodeObjectID(false));
        }
        else
        {
            // no path traversal
            allowed =
                WCMServiceManager.getService(PACService.class).hasPermission(requestedObjectId,
                    getRenderAcessContext(),
                    WCMServiceManager.getService(PACService.class).getUserActionSet());
        }

        if (allowed == false)
        {
            // The exception carries the item's own reference, while the permission was checked on
            // requestedObjectId.
            throw new AuthorisationException(getRenderAcessContext(),
                renderControllable.extractReference(),
                ((path == null) ? null : path.toString()));
        }
    }

    /**
     * Get Object by UUID
     *
     * @param uuid
     * @return
     * @throws AuthorisationException
     * @throws RepositoryException
     * @throws ItemNotFoundException
     * @throws RepositoryRetrievalException
     */
    private Controllable getByUUID(String uuid)
        throws RepositoryRetrievalException,
        RepositoryException,
        ItemNotFoundException,
        AuthorisationException
    {
        // Items are loaded with system access, so no permission is enforced here. Callers rely on
        // checkAccess in generateContext, or for the presentation template on the explicit PAC
        // check in fillInPresentationTemplate. A ContentLink is replaced by its target and kept in
        // m_contentLink as a side effect, so any lookup through this method can change
        // isContentLink().
        Controllable latestVersionableControllable =
            ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getLazy(AccessContext.SYSTEM_ACCESS,
                uuid);

        if (latestVersionableControllable instanceof ContentLink)
        {
            m_contentLink = (ContentLink) latestVersionableControllable;

            latestVersionableControllable =
                m_contentLink.getContent(AccessContext.SYSTEM_ACCESS);
        }

        return latestVersionableControllable;
    }

    /**
     * Generate context by controllables for preRendering
     *
     * @param pathControllables
     * @param pathInfo
     * @throws SiteNotFoundException
     * @throws RepositoryException
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     */
    private void fillContext(Controllable[] pathControllables, String pathInfo)
        throws SiteNotFoundException,
        RepositoryException,
        AuthorisationException,
        ItemNotFoundException
    {
        boolean loggable = s_log.isLoggable(Level.FINEST);
        if (loggable)
        {
            s_log.entering("RenderContext", "fillContext", pathControllables);

            s_log.finest("PathInfo: " + pathInfo);
        }

        if (pathControllables == null || pathControllables.length == 0)
        {
            throw new SiteNotFoundException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render",
                "SERV_FAILED_TO_RETRIEVE",
                new Object[]
                {
                    pathInfo
                }));
        }

        List<HierarchicalTemplatedControllable> pathSites = new ArrayList<HierarchicalTemplatedControllable>();

        // Site areas and portal pages keep their path order in pathSites. For content and links
        // the last one on the path wins. m_renderedItem is not cleared beforehand, so a value set
        // earlier survives a path that holds no content.
        for (int i = 0; i < pathControllables.length; i++)
        {

            if (HierarchicalTemplatedControllable.class.isAssignableFrom(pathControllables[i].getClass()))
            {
                if (loggable)
                {
                    s_log.finest("Found a HierarchicalTemplatedControllable "
                        + "(SiteArea or PortalPage): " + i);
                }

                pathSites.add((HierarchicalTemplatedControllable) pathControllables[i]);
            }
            else if (pathControllables[i] instanceof ContentLink)
            {
                // The link is recorded even when its target comes back null, and m_contentInUrl is
                // then left unchanged. Unlike getByUUID, the target is read with the render access
                // context.
                m_contentLink = (ContentLink) pathControllables[i];

                m_renderedItem = m_contentLink.getContent(getRenderAcessContext());

                if (m_renderedItem != null)
                {
                    m_contentInUrl = true;
                }

                if (loggable)
                {
                    s_log.finest("Found a content link : " + m_contentLink);
                }
            }
            else if (pathControllables[i] instanceof Content)
            {
                m_renderedItem = (Content) pathControllables[i];

                if (m_renderedItem != null)
                {
                    m_contentInUrl = true;
                }

                if (loggable)
                {
                    s_log.finest("Found a content : " + m_renderedItem);
                }
            }
            else if (loggable)
            {
                s_log.exiting("RenderContext", "Invalid class in path controllable "
                    + pathControllables[i]);
            }
        }

        // With no content on the path, a last site area whose behaviour is 2 (show child list)
        // becomes the rendered item itself. generateContext then skips
        // fillInRenderControllableBySiteArea.
        if (m_renderedItem == null && pathSites.size() > 0)
        {
            HierarchicalTemplatedControllable targetSite =
                pathSites.get(pathSites.size() - 1);

            // if the site behaviour is set to show the child list the
            // rendering controllable is the target site itself
            if (targetSite.getRenderingBehaviour() == 2)
            {
                m_renderedItem = targetSite;
            }

        }

        // The whole site path is replaced. A redirect or first-child behaviour therefore moves the
        // context to the target's own location rather than the requested one.
        m_sitePath =
            pathSites.toArray(new HierarchicalTemplatedControllable[pathSites.size()]);

        if (loggable)
        {

            s_log.finest("created site path = " + m_sitePath);

            s_log.exiting("RenderContext", "fillContext");
        }
    }

    private Content getVersion(IdentityReference identity,
                               AccessContext aAccessContext,
                               String version,
                               boolean deletedObject)
        throws AuthorisationException,
        ItemNotFoundException,
        RepositoryException
    {

        Content renderContr = null;

        // Without a version nothing is fetched and null is returned.
        if (version != null)
        {

            try
            {
                if (deletedObject)
                {
                    // Object is deleted, retrieve using other versioningservice api
                    renderContr =
                        (Content) WCMServiceManager.getService(VersioningService.class).getDeleted(getRenderAcessContext(),
                            identity,
                            version,
                            m_library);

                    // overwrite the identity with the deletion summary id
                    IdentityReference dsid =
                        ServiceLayerManager.getCoreQueries().getDeletionSummaryIDForUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
                            identity.getID());

                    // The deleted item takes its deletion summary's ID and is written back with
                    // putControl, so later code sees that ID. checkItemAccess checks deleted
                    // versions by the same summary.
                    IdentityControl idc =
                        renderContr.getControl(IdentityControl.class);

                    idc.setID(dsid.getID());
                    renderContr.putControl(idc);

                }
                else
                {
                    // Object was not deleted, get from versioning service
                    renderContr =
                        (Content) WCMServiceManager.getService(VersioningService.class).get(getRenderAcessContext(),
                            identity,
                            version);
                }
            }
            catch (ItemNotDeletedException e)
            {
                // Versioning failures are logged as warnings and reported as not found for the
                // requested identity.
                s_log.warning(e.getMessage());
                throw new ItemNotFoundException(identity);

            }
            catch (InvalidRestorePathException e)
            {
                s_log.warning(e.getMessage());
                throw new ItemNotFoundException(identity);
            }
            catch (VersionRetrievalException e)
            {
                s_log.warning(e.getMessage());
                throw new ItemNotFoundException(identity);
            }

        }
        return renderContr;
    }

    /**
     * @see com.selmevio.pluto.renderer.WorkspaceRetriever#getWorkspace(boolean)
     */
    public Workspace getWorkspace(boolean aIsSystemWorkspace)
    {
        Workspace ws = null;

        if (aIsSystemWorkspace)
        {
            ws =
                ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
        }
        else
        {
            ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        }

        // enable path traversal security once, for the non-system workspace
        if (m_workspaceLoaded == false && aIsSystemWorkspace == false)
        {
            enablePathTraversalSecurity(ws);

            m_workspaceLoaded = true;
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            // credentials can be null
            String userid = "null credentials";
            if (ws.getTicket().getCredentials() != null)
            {
                userid = ws.getTicket().getCredentials().getUserId();
            }

            s_log.log(Level.FINEST, "Render Workspace = "
                + ws.getName()
                + ", for user "
                + userid);
        }

        return ws;
    }

    /**
     * Returns the draft workspace name from the "id" parameter, falling back
     * to the "workspaceId" parameter.
     *
     * @return Current draftWorkspaceName, may be null
     */
    private String getDraftWorkspaceName()
    {

        String workspaceName =
            getParameter("id", null);

        // An id parameter wins over workspaceId.
        if (workspaceName == null)
        {
            workspaceName =
                getParameter("workspaceId", null);
        }

        return workspaceName;
    }

    /**
     * Is it a draft context?
     *
     * @return true if it's a draft context, false else
     */
    public boolean isDraft()
    {

        boolean isDraft = false;

        // Only 'true', in any case, counts as a draft. A missing or different value gives false.
        String value =
            getParameter("isdraft",
                Boolean.FALSE.toString());

        if (value != null)
        {
            isDraft = Boolean.valueOf(value).booleanValue();
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("isDraft(): " + isDraft);
        }

        return isDraft;
    }

    /**
     * For the supplied path is will resolve what presentation template should
     * be used. That may be either the default or one of its own that should be
     * displayed.
     *
     * @param pathName
     * @throws RepositoryRetrievalException
     * @throws RenderException
     * @throws RepositoryException
     * @throws ItemNotFoundException
     * @throws AuthorisationException
     */
    private void fillInPresentationTemplate(String pathName)
        throws RepositoryRetrievalException,
        RenderException,
        RepositoryException,
        ItemNotFoundException,
        AuthorisationException
    {
        boolean loggable = s_log.isLoggable(Level.FINEST);
        boolean loggable2 = s_log.isLoggable(Level.FINE);

        if (loggable)
        {
            s_log.entering("RenderContext", "fillInPresentationTemplate", new Object[]
                { pathName });
        }

        //get the requested render mode
        IdentityReference presentationTemplateID = null;
        // SRV defaults to 'page'. Component and in-place requests get the shared EMPTY_STYLE and
        // skip every lookup and access check below.
        String renderMode = getParameter("SRV", "page");

        //cmpnt and inplace processes should have no presentation template
        if (!renderMode.equalsIgnoreCase("cmpnt")
            && !renderMode.equalsIgnoreCase("inplace"))
        {

            // The new parameter names win over the legacy ones when both are given.
            String pageDesignOverride = getParameter("pagedesign", // new
                // designation
                getParameter("presentationtemplate",
                    null)); // legacy
            // value

            String pageDesignID = getParameter("pagedesignid", // new
                // designation
                getParameter("presentationtemplateid",
                    null)); // legacy
            // value

            if (loggable)
            {
                s_log.finest("pageDesignOverride" + pageDesignOverride + ", pageDesignID: " + pageDesignID);
            }

            try
            {
                // Without overrides, the target's own presentation override wins. Otherwise the
                // template is mapped from the target's authoring template along the site path.
                if (pageDesignOverride == null && pageDesignID == null)
                {
                    // Can use inherited template property
                    if (loggable2)
                    {
                        s_log.fine("Finding template id with site path " + m_sitePath);
                    }

                    // Content may have presentation override first...
                    IdentityReference presentationOverride =
                        getTargetControllable().getPresentationOverride();

                    if (presentationOverride != null)
                    {
                        // Use the presentation template from override
                        m_style =
                            (Style) ((InternalContentService) WCMServiceManager.getService(ContentService.class)).getLazy(AccessContext.SYSTEM_ACCESS,
                                presentationOverride.getID());
                    }
                    else
                    {
                        IdentityReference templateRef =
                            getTargetControllable().getTemplateID(false);

                        List<HierarchicalTemplatedControllable> sitePathList =
                            new ArrayList<HierarchicalTemplatedControllable>(m_sitePath.length);

                        if (m_sitePath.length > 0)
                        {
                            sitePathList.addAll(Arrays.asList(m_sitePath));

                            if (getTargetControllable() instanceof SiteArea)
                            {
                                if (loggable2)
                                {
                                    s_log.fine("Rendering target is sitearea; removing itself from style mapping path...");
                                }

                                // target is sitearea; do not include itself into
                                // mapping calculation
                                sitePathList.remove(sitePathList.size() - 1);
                            }
                        }

                        m_style =
                            DomainLayerManager.getSiteUtils().getPresentationTemplate(AccessContext.SYSTEM_ACCESS,
                                sitePathList,
                                templateRef);
                    }

                    if (loggable2)
                    {
                        s_log.fine("Presentation Template found = " + m_style);
                    }
                }
                else
                {
                    if (pageDesignOverride != null)
                    {
                        String libraryName = pathName;
                        String overrideName = pageDesignOverride;
                        // The override is split on the URL separator. One part is a template name
                        // in the library given by pathName. Two parts give a library and a name.
                        // Three or more build an absolute path under that library's Style folder
                        // from the remaining parts. Those parts are lower-cased with
                        // Locale.ENGLISH so the result does not depend on the server locale.
                        String[] parts = pageDesignOverride.split(CGIUtils.URL_PATH_SEP_STR);
                        if (parts.length > 1)
                        {
                            libraryName = parts[0];
                            overrideName = parts[1];
                        }

                        Library library = null;
                        if (libraryName == null)
                        {
                            library =
                                WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(this.getWorkspace(false));
                        }
                        else
                        {
                            library =
                                WCMServiceManager.getService(LibraryService.class).getLibrary(getRenderAcessContext()
                                    .getAccessor()
                                    .getPrincipal(),
                                    libraryName);
                        }

                        // A draft request looks the template up in the system workspace.
                        Workspace ws = getWorkspace(this.isDraft());
                        if (parts.length > 2)
                        {
                            StringBuilder absPath = new StringBuilder();
                            absPath.append(library.getAbsFolderPathForType(Style.class));
                            for (int i = 1; i < parts.length; i++)
                            {
                                absPath.append(CGIUtils.URL_PATH_SEP_STR).append(parts[i].toLowerCase(Locale.ENGLISH));
                            }
                            presentationTemplateID =
                                ServiceLayerManager.getCoreQueries().getIdentityReferenceForAbsPath(DefaultWorkspaceRetriever.get(ws),
                                    absPath.toString());
                        }
                        else
                        {
                            presentationTemplateID =
                                ServiceLayerManager.getCoreQueries().getPresentationTemplateIdentityReference(ws,
                                    library,
                                    overrideName);
                        }
                    }

                    // pagedesignid is applied last, so an ID wins over a name when both are given.
                    if (pageDesignID != null)
                    {
                        presentationTemplateID =
                            new IdentityReference(pageDesignID, Style.class);
                    }
                }

                // Every override ends here. The reference is resolved through RenderService and
                // loaded with system access, which is why the explicit permission check further
                // down is needed.
                if (presentationTemplateID != null)
                {
                    presentationTemplateID =
                        WCMServiceManager.getService(RenderService.class).resolveReference(presentationTemplateID);

                    m_style =
                        (Style) getByUUID(presentationTemplateID.getID());

                    if (loggable2)
                    {
                        s_log.fine("Retried - Presentation Template found = " + m_style);
                    }
                }
            }
            catch (RepositoryException e)
            {
                if (loggable2)
                {
                    s_log.fine("Repository Exception Occured " + e.toString());
                }

                // check if caused by access control problem
                if (e.getCause() instanceof AccessDeniedException)
                {

                    throw new AuthorisationException(getRenderAcessContext(),
                        presentationTemplateID);
                }
                else
                {
                    throw e;
                }
            }

            if (m_style == null)
            {
                if (loggable2)
                {
                    s_log.fine("No presetation template was found along the path. "
                        + "Either no valid mapping exists or the current user does not have access.");
                }
                // A missing template is a hard failure for page renders. This covers both no
                // mapping existing and the user being unable to read the mapped one.
                throw new RenderException(ResourceBundleUtils.getString("com.selmevio.pluto.renderer.render",
                    "SERV_NO_STYLE_FOR_IDENTITY"));
            }
            else
            {
                // ensure access allowed on the style
                if (!WCMServiceManager.getService(PACService.class).hasPermission(m_style.extractReference().getID(),
                        getRenderAcessContext()))
                {
                    if (loggable2)
                    {
                        s_log.fine("A mapped presentation template has been found, but the user does not have access to render it.");
                    }

                    // user not authorised - give them an exception with the
                    // style name
                    throw new AuthorisationException(getRenderAcessContext(),
                        presentationTemplateID,
                        m_style.getName());
                }
            }

            // cache the presentation template
            putInCache(m_style.extractReference(), m_style);

            // log the presentation template in the activity service
            WCMServiceManager.getService(ActivityService.class).logAttribute("ATTRIBUTE_PRESENTATION_TEMPLATE",
                m_style.getTitle());
        }
        else
        {
            // cmpnt and inplace requests use no presentation template
            m_style = EMPTY_STYLE;
        }

        if (loggable)
        {
            s_log.exiting("RenderContext", "fillInPresentationTemplate");
        }
    }

    /**
     * @param context
     * @param library
     * @return
     * @throws RepositoryException
     * @throws AuthorisationException
     * @throws ItemNotFoundException
     */
    protected static SiteArea getDefaultTopLevelSiteArea(AccessContext context, Library library)
        throws RepositoryException,
        AuthorisationException,
        ItemNotFoundException
    {
        String defaultSiteAreaName;

        // 'default.sitearea' is read first, and 'default.site' only when it is unset. With neither
        // set, null is returned and callers throw SiteNotFoundException.
        defaultSiteAreaName = WCMConfig.getString("default.sitearea");

        if (defaultSiteAreaName == null)
        {
            defaultSiteAreaName =
                WCMConfig.getString("default.site");
        }

        SiteArea defaultTopLevelSiteArea = null;

        if (defaultSiteAreaName != null)
        {
            defaultTopLevelSiteArea =
                ManagerUtils.getFirstMatchTopLevelSiteArea(context,
                    library,
                    defaultSiteAreaName);
        }

        return defaultTopLevelSiteArea;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#removeFromExtraData(java.lang.Object)
     */
    public void removeFromExtraData(Object aKey)
    {
        m_extraData.remove(aKey);
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#putInExtraData(java.lang.Object,
     *      java.lang.Object)
     */
    public void putInExtraData(Object aKey, Object aValue)
    {
        m_extraData.put(aKey, aValue);
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#getFromExtraData(java.lang.Object)
     */
    public Object getFromExtraData(Object aKey)
    {
        return m_extraData.get(aKey);
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#putInCache(java.lang.Object,
     *      java.lang.Object)
     */
    public void putInCache(Object aKey, Object aValue)
    {
        // Values are held weakly and can vanish once nothing else references them. getFromCache
        // may therefore return null for a key that was put. A second put for the same key replaces
        // the first.
        m_cache.put(aKey, new WeakReference<Object>(aValue));
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#getFromCache(java.lang.Object)
     */
    public Object getFromCache(Object aKey)
    {
        Object value = null;
        WeakReference<Object> ref = m_cache.get(aKey);

        // The result is null both for an absent key and for a value that has been collected.
        if (ref != null)
        {
            value = ref.get();
        }

        return value;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#pushPagingState(PagingState)
     */
    public void pushPagingState(PagingState aPagingState)
    {
        getPagingStateStack().push(aPagingState);
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#getPagingState()
     */
    public PagingState getPagingState()
    {
        // The result is null when the stack is empty. The stack itself is created on first use.
        PagingState pagingState =
            getPagingStateStack().peek();

        return pagingState;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#popPagingState()
     */
    public PagingState popPagingState()
    {
        PagingState pagingState = null;
        Deque<PagingState> pagingStateStack = getPagingStateStack();

        if (!pagingStateStack.isEmpty())
        {
            pagingState = pagingStateStack.pop();
        }

        return pagingState;
    }

    /**
     * @return paging state stack, always returns a non-null stack 
     */
    private Deque<PagingState> getPagingStateStack()
    {
        // The stack lives in m_extraData under PAGING_STATE_KEY. Removing that key drops the
        // stack, and the next call starts an empty one.
        Deque<PagingState> pagingStateStack =
            (Deque<PagingState>) m_extraData.get(PAGING_STATE_KEY);

        if (pagingStateStack == null)
        {
            pagingStateStack = new LinkedList<PagingState>();
            m_extraData.put(PAGING_STATE_KEY,
                pagingStateStack);
        }

        return pagingStateStack;
    }

    public void pushFormatterCmpnt(FormatterCmpnt aFormatterCmpnt)
    {
        getFormatterStack().push(aFormatterCmpnt);
    }

    public FormatterCmpnt getFormatterCmpnt()
    {
        FormatterCmpnt xmlProcessor = getFormatterStack().peek();
        return xmlProcessor;
    }

    public FormatterCmpnt popFormatterCmpnt()
    {
        FormatterCmpnt xmlProcessor = null;
        Deque<FormatterCmpnt> formatterStack = getFormatterStack();

        if (!formatterStack.isEmpty())
        {
            xmlProcessor = formatterStack.pop();
        }

        return xmlProcessor;
    }

    /**
     * @return formatter stack, always returns a non-null stack
     */
    private Deque<FormatterCmpnt> getFormatterStack()
    {
        Deque<FormatterCmpnt> formatterStack =
            (Deque<FormatterCmpnt>) m_extraData.get(FORMATTER_KEY);

        if (formatterStack == null)
        {
            formatterStack = new LinkedList<FormatterCmpnt>();
            m_extraData.put(FORMATTER_KEY, formatterStack);
        }

        return formatterStack;
    }

    public Locale getLocale()
    {
        // The locale is computed once and kept. The order is the library base locale when
        // renderer.use.library.locale is true, then the request's supported locale, then the JVM
        // default. Later changes to the library do not change it.
        if (m_locale == null)
        {
            boolean loggable = s_log.isLoggable(Level.FINEST);

            if ((getLibrary() != null) &&
                useLibraryLocaleForRender()
                )
            {
                // first try the library locale
                m_locale = getLibrary().getBaseLocale();

                if (loggable)
                {
                    s_log.finest("Using locale: " + m_locale +
                        " from library: " + getLibrary() + ".");
                }
            }

            if ((m_locale == null) &&
                (getServletContext() != null) &&
                (getServletContext().getHttpServletRequest() != null))
            {
                // Second time try with the current context
                m_locale = LocaleUtils.getSupportedLocale(getServletContext().getHttpServletRequest());

                if (loggable)
                {
                    s_log.finest("Calculated locale from HttpServletRequest:" + m_locale);
                }
            }

            if (m_locale == null)
            {
                // thirdly use the default
                m_locale = Locale.getDefault();

                if (loggable)
                {
                    s_log.finest("Calculated locale (default):" + m_locale);
                }
            }
        }

        return m_locale;
    }

    /**
     * Check aspect: Should we use library locale for render locale
     *
     * @return true if we should use it, false else
     */
    private boolean useLibraryLocaleForRender()
    {

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("useLibraryLocaleForRender: " + s_useLibraryLocale);
        }

        return s_useLibraryLocale;
    }

    /**
     * @return Returns the renderAccessContext.
     */
    public AccessContext getRenderAcessContext()
    {
        return m_renderAccessContext;
    }

    /**
     * @param aRenderAccessContext The renderAccessContext to set.
     */
    public void setRenderAcessContext(AccessContext aRenderAccessContext)
    {
        m_renderAccessContext = aRenderAccessContext;
    }

    public HierarchicalTemplatedControllable getSite()
    {
        HierarchicalTemplatedControllable site = null;

        // This is the first site path element; null when the path is unset or empty.
        if ((m_sitePath != null) && (m_sitePath.length > 0))
        {
            site = m_sitePath[0];
        }

        return site;
    }

    public HierarchicalTemplatedControllable getSiteArea()
    {
        HierarchicalTemplatedControllable site = null;

        // This is the last site path element; null when the path is unset or empty.
        if ((m_sitePath != null) && (m_sitePath.length > 0))
        {
            site = m_sitePath[m_sitePath.length - 1];
        }

        return site;
    }

    /**
     * @return Returns the site path.
     */
    public HierarchicalTemplatedControllable[] getSitePath()
    {
        return m_sitePath;
    }

    public TemplatedControllable getRenderedItem()
    {
        return m_renderedItem;
    }

    public Content getContent()
    {
        Content content = null;

        if (m_renderedItem instanceof Content)
        {
            content = (Content) m_renderedItem;
        }

        return content;
    }

    /** @see com.selmevio.pluto.renderer.RenderCtx#getItemPath() */
    public ItemPath getItemPath()
    {

        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "getItemPath()");
        }

        // The item path is built once and cached. It holds the library, each site area and, if
        // present, the rendered item, so two site areas and an item give four entries.
        if (m_itemPath == null)
        {
            if (Trace.doTrace(LOG_CLASS))
            {
                Trace.finer(LOG_CLASS, "itemPath is null calculating now", new Object[0]);
            }
            String[] paths = null;

            if (m_renderedItem != null)
            {
                paths = new String[1 + getSitePath().length + 1];
            }
            else
            {
                paths = new String[1 + getSitePath().length];
            }
            paths[0] = m_library.getName();
            int count = 0;
            for (count = 0; count < m_sitePath.length; count++)
            {
                paths[count + 1] = m_sitePath[count].getName();
            }
            if (m_renderedItem != null)
            {
                paths[count + 1] = m_renderedItem.getName();
            }

            m_itemPath = new ItemPath(paths);

            // renderItem is the parent of the path built from the URL, i.e. where the item was
            // requested.
            ItemPath renderItem = m_itemPath.getDirectParent();
            if (Trace.doTrace(LOG_CLASS))
            {
                Trace.finer(LOG_CLASS,
                    "itemPath is: {0} and parent path is: {1} ",
                    new Object[]
                    {
                        m_itemPath, renderItem
                    });
            }

            ItemPath itemPath = null;
            ItemPath link = null;
            Controllable targetCtrl = null;
            try
            {
                if (m_renderedItem != null)
                {
                    targetCtrl = m_renderedItem;
                }
                else
                {
                    // Without a rendered item, the last site area is looked up.
                    targetCtrl = m_sitePath[m_sitePath.length - 1];
                }
                ItemPath targetPath =
                    ServiceLayerManager.getItemPathUtil().getItemPath(DefaultWorkspaceRetriever.get(),
                        targetCtrl.extractReference());

                itemPath = targetPath != null ? targetPath.getDirectParent() : null;
                if (m_contentLink != null)
                {
                    ItemPath linkPath =
                        ServiceLayerManager.getItemPathUtil().getItemPath(DefaultWorkspaceRetriever.get(),
                            m_contentLink.extractReference());

                    link = linkPath != null ? linkPath.getDirectParent() : null;
                }
            }
            catch (ItemNotFoundException te)
            {
                Trace.log(LOG_CLASS,
                    Level.SEVERE,
                    "getItemPath() ItemNotFoundException for: " + targetCtrl.getName() + ", Details:" + te.getMessage());

                Trace.log(LOG_CLASS, Level.SEVERE, te.getMessage(), te);
            }
            catch (RepositoryException te)
            {
                Trace.log(LOG_CLASS,
                    Level.SEVERE,
                    "getItemPath() RepositoryException for: " + targetCtrl.getName() + ", Details:" + te.getMessage());
                Trace.log(LOG_CLASS, Level.SEVERE, te.getMessage(), te);
            }

            // The requested parent replaces the full path in two cases. With a link, that happens
            // whenever the link's stored parent differs from the requested parent. Without a link,
            // it happens whenever the item's stored parent differs. For example
            // 'lib/site/area/page' becomes 'lib/site/area' when 'page' is stored under
            // 'lib/site/other'. If the repository lookups fail, itemPath and link stay null and
            // the full path is kept.
            if (renderItem != null && itemPath != null && !renderItem.equals(itemPath))
            {
                if (link != null && !renderItem.equals(link))
                {
                    m_itemPath = renderItem;
                }
                else if (link == null)
                {
                    m_itemPath = renderItem;
                }
            }
            else if (renderItem != null && link != null && !renderItem.equals(link))
            {
                m_itemPath = renderItem;
            }
        }

        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.exiting(LOG_CLASS, "getItemPath()", m_itemPath);
        }
        return m_itemPath;
    }

    /**
     * @return Returns the contentLink.
     */
    public ContentLink getContentLink()
    {
        return m_contentLink;
    }

    /**
     * Returns the library for this context.
     */
    public Library getLibrary()
    {
        return m_library;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#isContentInUrl()
     */
    public boolean isContentInUrl()
    {
        return m_contentInUrl;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#isContentLink()
     */
    public boolean isContentLink()
    {
        return (m_contentLink != null);
    }

    public Style getPresentationTemplate()
    {
        return m_style;
    }

    /*
     * Returns the identity of the first child content of the given site area.
     */
    private IdentityReference getFirstSiteAreaChild(HierarchicalTemplatedControllable siteArea)
    {

        // Check, if the current library is a content link library
        boolean contentLinkLibrary =
            LibraryServiceUtils.isInContentLinkEnabledLibrary(getWorkspace(false),
                siteArea.extractReference().getID());

        // Looking for latest version of sitearea
        IdentityReference verIdentity = null;
        boolean isFallBack = false;
        // A draft site area is matched to its published counterpart. When there is none it counts
        // as a fallback, and its own draft reference is searched with findFirstContentBySiteArea
        // rather than findFirstPublishedContentBySiteArea.
        if (siteArea.isDraft())
        {
            verIdentity = WCMServiceManager.getService(WorkflowService.class).getPublishedLinkedIdentityReference(SecurityUtils.getCachedAccessContext(1),
                siteArea.extractReference());

            // Check if sitearea is fall back site...
            if (verIdentity == null)
            {
                // A fallback site uses the draft of the found content
                isFallBack = true;
                verIdentity = siteArea.extractReference();
            }
        }
        else
        {
            verIdentity = siteArea.extractReference();
        }

        IdentityReference childContentIdentity;

        if (isFallBack)
        {
            childContentIdentity =
                ServiceLayerManager.getCoreQueries().findFirstContentBySiteArea(getWorkspace(false),
                    verIdentity,
                    contentLinkLibrary);
        }
        else
        {
            // get first published child of latest published sitearea version
            childContentIdentity =
                ServiceLayerManager.getCoreQueries().findFirstPublishedContentBySiteArea(getWorkspace(false),
                    verIdentity,
                    contentLinkLibrary);
        }

        return childContentIdentity;
    }

    /*
     * Returns the identity of the first child (content or site area) of the
     * given site area.
     */
    private IdentityReference getFirstSiteAreaGeneralChild(HierarchicalTemplatedControllable siteArea)
    {

        // Check, if the current library is a content link library
        boolean contentLinkLib =
            LibraryServiceUtils.isInContentLinkEnabledLibrary(getWorkspace(false),
                siteArea.extractReference().getID());

        // Looking for latest version of sitearea
        IdentityReference verIdentityRef = null;

        // Is it fall back?
        boolean fallBack = false;

        // is it in draft?
        if (siteArea.isDraft())
        {
            // This follows the same fallback rule as getFirstSiteAreaChild, using the child
            // queries that return content or site areas.
            verIdentityRef = WCMServiceManager.getService(WorkflowService.class).getPublishedLinkedIdentityReference(SecurityUtils.getCachedAccessContext(1),
                siteArea.extractReference());

            // Check if sitearea is fall back site...
            if (verIdentityRef == null)
            {

                // A fallback site uses the draft of the found child
                fallBack = true;
                verIdentityRef = siteArea.extractReference();
            }
        }
        else
        {
            verIdentityRef = siteArea.extractReference();
        }

        IdentityReference firstGeneralChildIdentityReference;

        if (fallBack == true)
        {
            firstGeneralChildIdentityReference =
                ServiceLayerManager.getCoreQueries().findFirstChildBySiteArea(getWorkspace(false),
                    verIdentityRef,
                    contentLinkLib);
        }
        else
        {

            // get first published child of latest published sitearea
            // version
            firstGeneralChildIdentityReference =
                ServiceLayerManager.getCoreQueries().findFirstPublishedChildBySiteArea(getWorkspace(false),
                    verIdentityRef,
                    contentLinkLib);

        }

        return firstGeneralChildIdentityReference;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder(50);
        sb.append("RenderContext: {");
        sb.append("sitePath: ").append(ArrayUtils.toString(m_sitePath));
        sb.append(", renderedItem: ").append(m_renderedItem);
        sb.append(", style: ").append(m_style);
        sb.append('}');

        return sb.toString();
    }

    /**
     * This writer is used to bypass the rendering pipeline and send
     * data directly to the response writer. Should be used sparingly
     *
     * @return Returns the fastWriter or null if the fastWriter does not exist
     */
    public Writer getFastWriter()
    {
        return m_fastWriter;
    }

    /**
     * This writer is used to bypass the rendering pipeline and send
     * data directly to the response writer. Should be used sparingly
     *
     * @param aFastWriter The fastWriter to set.
     */
    public void setFastWriter(Writer aFastWriter)
    {
        m_fastWriter = aFastWriter;
    }

    /**
     * @return true if a fast writer is set
     */
    public boolean hasFastWriter()
    {
        return (m_fastWriter != null);
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#getResponseOutputStream()
     */
    public OutputStream getResponseOutputStream()
    {
        HttpServletResponse response =
            getServletContext().getHttpServletResponse();

        OutputStream out = null;

        // A missing response and an IOException both yield null.
        if (response != null)
        {
            try
            {
                out = response.getOutputStream();
            }
            catch (IOException e)
            {
            }
        }

        return out;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#getWorkspaceName(boolean)
     */
    public String getWorkspaceName(boolean forceDefaultWorkspace)
    {
        boolean loggable = s_log.isLoggable(Level.FINER);

        if (loggable)
        {
            s_log.entering("RenderContext", "getWorkspaceName", new Boolean(
                forceDefaultWorkspace));
        }

        String workspaceName = null;

        // Workspace name is the draft id set
        if (this.isDraft())
        {
            // can be null
            workspaceName = getDraftWorkspaceName();
        }

        // Non-draft contexts, and drafts with no id or workspaceId, use the default workspace
        // name. An empty name counts as missing.
        if (workspaceName == null || workspaceName.length() == 0)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("RenderContext is not dealing with a draft. " + "Returning default workspace name.");
            }

            workspaceName =
                ServiceLayerManager.getWorkspaceManager().getDefaultWorkspaceName();
        }

        if (loggable)
        {
            s_log.exiting("RenderContext", "getWorkspaceName", workspaceName);
        }

        return workspaceName;
    }

    /**
     * sets up the context so that it has the correct library. This is used when
     * checking a users requested path parts to see if what they have requested
     * is actually a library.
     *
     * @param aLibrary
     * @throws RenderException
     * @throws AuthorisationException
     */
    private void validateLibraryAccess(Library aLibrary, String pathInfo)
        throws AuthorisationException,
        RenderException
    {
        try
        {
            // Access is checked against the ticket of the current workspace, not against the
            // render access context.
            if (WCMServiceManager.getService(PACService.class).hasPermission(aLibrary.getId(),
                ServiceLayerManager.getWorkspaceManager().getWorkspace().getTicket(),
                0))
            {
                // user has access
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST,
                        "GenerateContext - User failed first access check, but has been successful on the second.");
                }

                // Set the library
                m_library = aLibrary;
                return;
            }

            // user was not authorised
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "User "
                    + ServiceLayerManager.getWorkspaceManager().getWorkspace().getTicket().getCredentials().getUserId()
                    + " doesn't have access to " + aLibrary.getName());
            }

            throw new AuthorisationException(getRenderAcessContext(),
                aLibrary.extractReference(),
                pathInfo);

        }
        catch (RepositoryException re)
        {
            // A repository failure is dumped with the library, path and user ID, then rethrown as
            // RenderException. Callers therefore see a render error, not an authorisation error.
            re.getObjectsToDumpInFFDC().addAll(new HashSet<Serializable>(Arrays.asList(aLibrary,
                pathInfo,
                ServiceLayerManager.getWorkspaceManager().getWorkspace().getTicket().getCredentials().getUserId())));

            String accessCheckErrMsg =
                WCMCoreMessages.ACCESS_CONTROL_CHECK_ERROR_2.formatMessage(Locale.getDefault(),
                    new Object[]
                    {
                        ServiceLayerManager.getWorkspaceManager().getWorkspace().getTicket().getCredentials().getUserId(),
                        re.getMessage()
                    });

            if (s_log.isLoggable(Level.SEVERE))
            {
                s_log.log(Level.SEVERE, accessCheckErrMsg, re);
            }

            throw new RenderException(accessCheckErrMsg);
        }
    }

    /**
     * Returns the root ObjectID. Create the root ObjectID if not already
     * created.
     *
     * @param createRootID whether to fall back to the default library when
     *        no library is set
     *
     * @return the root ObjectID. It may be null if createRootID is false.
     */
    private ObjectID getRootNodeObjectID(boolean createRootID)
    {
        // The root is resolved once and then kept for the whole request. Whichever library is set
        // when the first non-system workspace is fetched decides it. An early getWorkspace(false)
        // made while m_library is still null, as in the default-library lookups of
        // generateContext, fixes it to the default configured library's ID. With createRootID
        // false and no library the result stays null and is not cached, so a later call tries
        // again.
        if (m_rootNodeObjectID == null)
        {
            if (m_library != null)
            {
                m_rootNodeObjectID = RepositoryServiceUtils.uuidToObjectID(m_library.getId());
            }
            else
            {
                if (createRootID)
                {
                    // The system workspace is fetched here on purpose. This method is reached from
                    // enablePathTraversalSecurity while getWorkspace(false) is still running,
                    // before m_workspaceLoaded is set. Asking for the non-system workspace here
                    // would enter that branch again without end.
                    Library library =
                        WCMServiceManager.getService(LibraryService.class).getDefaultConfiguredLibrary(this.getWorkspace(true));

                    if (library != null)
                    {
                        m_rootNodeObjectID =
                            RepositoryServiceUtils.uuidToObjectID(library.getId());
                    }
                }
            }

            if (s_log.isLoggable(Level.FINEST))
            {
                if (m_library != null)
                {
                    s_log.log(Level.FINEST, "LibraryUUID = "
                        + m_library.getId() + ", LibraryObjectID = "
                        + m_rootNodeObjectID);
                }
                else
                {
                    s_log.log(Level.FINEST,
                        " getRootNodeObjectID m_library = "
                            + ", LibraryObjectID = " + m_rootNodeObjectID);
                }
            }
        }

        return m_rootNodeObjectID;
    }

    /**
     * @see com.selmevio.pluto.renderer.RenderCtx#addResponseHashKey(java.lang.Object)
     */
    public void addResponseHashKey(Object aKey)
    {
        m_responseHashKeys.add(aKey);
    }

    /**
     * The given set is kept, not copied, so later additions also show in the caller's set.
     */
    public void setResponseHashKeys(Set aResponseHashKeys)
    {
        m_responseHashKeys = aResponseHashKeys;
    }

    public Set<Object> getResponseHashKeys()
    {
        return m_responseHashKeys;
    }

    /** @see com.selmevio.pluto.renderer.RenderCtx#getTargetControllable() */
    public TemplatedControllable getTargetControllable()
    {
        TemplatedControllable rendersTarget = null;

        // This returns the rendered item if set, else the last site area. It is null only when
        // both are missing.
        if (m_renderedItem != null)
        {
            rendersTarget = m_renderedItem;
        }
        else
        {
            rendersTarget = getSiteArea();
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.exiting(RenderContext.class.getName(),
                "getRenderControllable",
                "rendering target = " + rendersTarget);
        }

        return rendersTarget;
    }

    /**
     * Get Context of Portlet containing this
     *
     * @return Current portletcontext or null if there is no valid portlet
     *         context
     */
    public ItemPath getPortletContextPath()
    {
        // A null result is not cached. The request attribute is read again on each call until a
        // path is found or one is set.
        if (m_portletContextPath == null)
        {
            m_portletContextPath = getPortletContext();
        }

        return m_portletContextPath;
    }

    /** @see getPortletContextPath() */
    public void setPortletContextPath(ItemPath aPortletContext)
    {
        m_portletContextPath = aPortletContext;
    }

    /** @see com.selmevio.pluto.renderer.RenderCtx#isInEditMode() */
    public boolean isInEditMode()
    {
        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.entering(LOG_CLASS, "isInEditMode()");
        }

        // only standard portlet requests can be in edit mode
        boolean result = false;

        // Only standard portlet requests can be in edit mode. Portlet service or JNDI failures are
        // logged and read as false.
        if (PortletContextUtils.isStandardPortlet(getServletContext().getHttpServletRequest()))
        {
            PortletRequest request =
                PortletContextUtils.getJSRPortletRequest(getServletContext().getHttpServletRequest());
            PortletResponse response =
                PortletContextUtils.getJSRPortletResponse(getServletContext().getHttpServletRequest());

            try
            {
                result =
                    PageContextPortletHelper.getInstance().isEditMode(request, response);
            }
            catch (PortletServiceUnavailableException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (NamingException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }

        if (Trace.doTrace(LOG_CLASS))
        {
            Trace.exiting(LOG_CLASS, "isInEditMode()", new Boolean(result));
        }

        return result;
    }

    /** @see com.selmevio.pluto.renderer.RenderCtx#extraDataToJson() */
    public String extraDataToJson() throws IOException
    {
        JSONObject extraData = new JSONObject();

        for (Map.Entry<Object, Object> entry : m_extraData.entrySet())
        {
            Object key = entry.getKey();

            // only return valid JSON values with string based names, e.g. skip any extra
            // attribute used internally by the rendering pipeline
            if (key instanceof String)
            {
                Object value = entry.getValue();

                if (JSONObject.isValidObject(value))
                {
                    extraData.put(key, value);
                }
            }
        }

        return extraData.serialize();
    }

    /**
     * Returns the location for the portlet indicated by the current portlet render parameters.
     *
     * @return the item path identifying the portlet or null if none exists
     */
    private ItemPath getPortletContext()
    {
        ItemPath context = null;
        ServletRequest httpRequest =
            getServletContext().getHttpServletRequest();

        if (httpRequest != null)
        {
            PortletPathResolver vr = null;

            // The portlet path comes from the 'model_view' request attribute. Without that
            // attribute or its path the result is null.
            if ((vr = (PortletPathResolver) httpRequest.getAttribute("model_view")) != null)
            {
                String portletPath = null;

                portletPath = vr.getPath();

                if (portletPath != null)
                {
                    context = new ItemPath(portletPath);
                }
            }
        }

        return context;
    }

    /* URL Mode overrides - enables real time override of output mode. */
    protected String m_overrideURLMode = null;

    /**
     * Set of URL overrides which are permitted and can be controlled by the urlModeOverride parameter.
     */
    protected final static Set<String> s_allowedURLOverrides = new HashSet<String> ();

    static
    {
        // Ensure any additions to the permitted list are lower case only, all comparisons will
        // ignore case sensitivity and convert any input to lower case.
        s_allowedURLOverrides.add("current".toLowerCase(Locale.ENGLISH));
        s_allowedURLOverrides.add("standalone".toLowerCase(Locale.ENGLISH));
        s_allowedURLOverrides.add("poc".toLowerCase(Locale.ENGLISH));
        s_allowedURLOverrides.add("static".toLowerCase(Locale.ENGLISH));
    }

    /**
     * Get the URl Mode Override, returns null if no override
     * @see com.selmevio.pluto.renderer.RenderCtx#getURLModeOverride()
     */
    public String getURLModeOverride()
    {
        return m_overrideURLMode;
    }

    /**
     * Set an overriding URL mode. This will only be set if the string is not null
     * and using one of the list of permitted strings, otherwise the override is cleared.
     * @param overrideURLMode string representing the mode override, e.g. standalone or poc
     */
    public void setURLModeOverride(final String overrideURLMode)
    {
        // The value is matched lower-cased with Locale.ENGLISH against the allowed set but stored
        // as given. getURLModeOverride may therefore return e.g. 'Standalone'. Anything else, null
        // included, clears the override.
        if ((overrideURLMode != null) && s_allowedURLOverrides.contains(overrideURLMode.toLowerCase(Locale.ENGLISH)))
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.INFO, "Setting URL Mode override:" + overrideURLMode);
            }

            m_overrideURLMode = overrideURLMode;
        }
        else
        {
            m_overrideURLMode = null;
        }
    }
}
