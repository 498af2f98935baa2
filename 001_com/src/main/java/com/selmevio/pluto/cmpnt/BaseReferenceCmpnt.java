/*
 * Resolves a configured reference to a repository item and renders it through the subclass hook
 * getTargetCmpnt. The reference is either an Identity or a slash-separated path string, read under
 * a source context and a source type. resolve drives each call: it swaps presentation attributes
 * and render settings onto the RenderContext, runs retrieveCmpnt, counts nested resolves of each
 * target in extra data to stop recursion, expands non-text results, applies the ifEmpty fallback,
 * and restores the context in a finally block. The getTarget helpers pick an item per context,
 * switch references through RenderService, use the RenderContext cache, and drop expired or
 * unavailable draft targets.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.pluto.PlutoConstants;
import com.selmevio.pluto.cmpnt.codec.CodecConstants;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.util.ManagerUtils;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.URLUtils;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.resolver.InvalidLocationForServletRenderException;
import com.ibm.workplace.wcm.resolver.WCMContextResolver;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityUtils;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

/**
 * The BaseReferenceCmpnt class serves as a superclass for all components that contain a reference to a site object
 * (ie page or content or string). The implementation covers the logic for retrieving and caching referenced site
 * objects. Includes a function for retrieving referenced controllables.
 */
public abstract class BaseReferenceCmpnt<R extends BaseReferenceCmpnt<R>> extends Cmpnt<R> implements Consumable, WrappableCmpnt, ReferenceReplacable, Encodable, URLEncodable {
    /**
     * Serialization version id
     */
    private final static long serialVersionUID = 1L;
    /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(BaseReferenceCmpnt.class);
    /**
     * LOG_CLASS names the class for the Trace calls in isAwarenessEnabled, and CLASS_NAME names it
     * for the entering and exiting calls on s_log; both hold the same fully qualified name.
     */
    private static final String LOG_CLASS = BaseReferenceCmpnt.class.getName();
    private static final String CLASS_NAME = BaseReferenceCmpnt.class.getName();

    /**
     * Attribute names for the reference type and the source context; the values they carry are the
     * TYPE_ and CONTEXT_ strings below.
     */
    public static final String ATTRIBUTE_TYPE    = "type";
    public static final String ATTRIBUTE_CONTEXT = "context";

    /**
     * Source context names, compared case-insensitively against m_sourceContext by the getTarget
     * helpers; a context matching none of them makes those helpers resolve nothing.
     */
    public static final String CONTEXT_CURRENT   = "current";
    public static final String CONTEXT_SELECTED  = "selected";
    public static final String CONTEXT_AUTOFILL  = "autofill";
    public static final String CONTEXT_PORTALCONTEXT  = "portalContext";
    public static final String CONTEXT_PORTALMAPPING = "portalMapping";
    public static final String CONTEXT_PORTLETCONTEXT = "portletContext";

    public static final int CONTEXT_SELECTED_ID  = 101;
    public static final int CONTEXT_CURRENT_ID  = 102;
    public static final int CONTEXT_AUTOFILL_ID  = 103;
    public static final int CONTEXT_PORTALCONTEXT_ID = 104;
    public static final int CONTEXT_PORTALMAPPING_ID = 105;
    public static final int CONTEXT_PORTLETCONTEXT_ID = 106;

    /**
     * Reference type strings; TYPE_LEGACY_SITE_AREA holds the same value, "parent", as
     * TYPE_PARENT_EXTERNAL_VALUE below.
     */
    public static final String TYPE_CONTENT      = "content";
    public static final String TYPE_SITE_AREA    = "sitearea";
    public static final String TYPE_LEGACY_SITE_AREA = "parent";
    public static final String TYPE_TOP          = "top";
    /**
     * Support 6.2 content. no longer in use but exported content requires import 
     */
    @Deprecated
    public static final String TYPE_SITE         = "site";
    /**
     * Support 6.2 content. no longer in use but exported content requires import
     */
    @Deprecated
    public static final String TYPE_CURRENT      = "current";
    /**
     * Manager references skip the type match in retrieveCmpnt, and they are the only kind
     * isReferer also matches by name.
     */
    public static final String TYPE_MANAGER      = "manager";

    public static final String LINK_PATH       = "path";

    public static final String TYPE_USER         = "user";

    public static final String TYPE_AUTO         = "auto";

    public static final String TYPE_PARENT = "directparent";
    public static final String TYPE_PARENT_EXTERNAL_VALUE = "parent";

    /**
     * Integer type IDs returned by both toTypeID overloads and switched on in
     * getTargetTemplatedControllable; TYPE_ID_INVALID (0) is what any unknown key, the empty
     * string or a non-Identity value maps to.
     */
    public static final int TYPE_ID_INVALID      = 0;
    public static final int TYPE_CONTENT_ID      = 1;
    public static final int TYPE_SITE_AREA_ID    = 2;
    public static final int TYPE_TOP_ID          = 3;
    public static final int TYPE_MANAGER_ID      = 4;
    public static final int TYPE_USER_ID         = 5;
    public static final int TYPE_AUTO_ID         = 6;
    public static final int TYPE_PARENT_ID = 7;

    /**
     * Request attribute that holds the theme capability map, and the capability key whose absence
     * from that map turns awareness off in isAwarenessEnabled(ServletContext).
     */
    private static final String THEME_CAPABILITIES_KEY = "com.ibm.portal.theme.client.capabilities";

    private static final String THEME_CAPABILITY_LIVE_TEXT = "portal.livetext.hcard";

    /**
     * Lookup tables filled once in the static block and only read afterwards. s_typekey2id keys
     * are type strings lower-cased with Locale.ENGLISH, to match toTypeID(String), and
     * s_identity2id keys are fully qualified class names, matched against Identity.getType().
     */
    protected static final Map<String, Integer> s_typekey2id  = new HashMap<String, Integer>();
    protected static final Map<String, Integer> s_identity2id = new HashMap<String, Integer>();

    //Disables building the referer list when a recursive reference is detected.
    private static boolean s_disableRecursiveCmpntRefRefererCheck =
                Boolean.valueOf(WCMConfig.getString("renderer.disableRecursiveCmpntRefRefererListGen", "false")).booleanValue();
    //Disables recursive reference detection.
    private static boolean s_disableRecursiveCmpntDetection =
                Boolean.valueOf(WCMConfig.getString("renderer.disableRecursiveCmpntDetection", "false")).booleanValue();
    /**
     * Second logger for the same class; getResult and getRefererList write to it, and the rest of
     * the class writes to s_log.
     */
    private static Logger wLogger = WCMLogger.getLogger(BaseReferenceCmpnt.class);

    /**
     * Starting tag wrapped around the resolved data
     */
    private String m_start = null;

    /**
     * Ending tag wrapped around the resolved data
     */
    private String m_end = null;
    
    /**
     * The link resolution indicator.
     */
    private String m_linkResolution = null;

    /**
     * When true, setValue ignores the value it is given but still marks the component consumed, so
     * the stored source is never replaced through setValue.
     */
    private boolean m_computeAlways = false;

    /**
     * Source context: selected, current,...
     */
    private String m_sourceContext;

    /**
     * Presentation attribute values keyed by PresentationAttribute names. resolve copies each one
     * onto the request for the length of the call, and replaceReference rewrites the presentation
     * ID entry; getExtraAttributes hands out this live map.
     */
    private Map<String, String> m_extraAttributes = new HashMap<String, String>();

    /**
     * Source type: content, sitearea, top
     */

    private String m_sourceType;
    /**
     * Source: identities or strings
     */
    private Object m_source;
    /**
     * Has the reference been set to something?
     */
    private boolean m_isConsumed;
    /**
     * Format
     */
    private String m_format;

    /**
     * Styles
     */
    private String m_styles;
    /**
     * Mime type to convert to
     */
    private String m_convertToMimeType;
    /**
     * Separator
     */
    private String m_separator;
    /**
     * Resolves to this by default
     */
    private String m_ifEmpty = null;

    /**
     * Written into AWARENESS_BOOLEAN extra data by resolve only when no enclosing component has
     * already set that key.
     */
    private boolean m_awarenessEnabled = false;

    /**
     * Passed to nested rendering under ELEMENT_LINK_DEREFERENCE_INFO and
     * FIELD_LINK_DEREFERENCE_INFO only when non-null; resolve removes both keys when it finishes.
     */
    private LinkDereferenceInfo m_elementLinkDereferenceInfo = null;
    private LinkDereferenceInfo m_fieldLinkDereferenceInfo = null;

    /**
     * Null means unset: isEncode then reports Encodable.ENCODE_DEFAULT, and resolve writes that
     * default into HTML_ENCODE_STRING.
     */
    private Boolean m_encode = null;

    /**
     * Keys into RenderContext extra data that carry render settings from a reference to the
     * components it renders; resolve writes them before rendering and restores or removes them
     * afterwards.
     */
    public static final String HTML_ENCODE_STRING = "HTML_ENCODE_STRING";

    public static final String FORMAT_STRING = "FORMAT_STRING";

    public static final String RENDER_STYLES_STRING = "RENDER_STYLES_STRING"; 

    public static final String CONVERTTO_MIME_TYPE = "CONVERTTO_MIME_TYPE";

    /**
     * The key string is FORMAT_BOOLEAN, which differs from FORMAT_STRING's value, so awareness and
     * format occupy separate extra-data entries.
     */
    public static final String AWARENESS_BOOLEAN = "FORMAT_BOOLEAN";
    
    public static final String SEPARATOR_STRING = "SEPARATOR_STRING";

    /**
     * LINK_RESOLUTION is put into extra data only by the outermost component that has a link
     * resolution value. The HOLDING_ keys park the two source values while a current-context
     * content link renders, and resolve's finally block moves them back to the live keys.
     */
    public static final String LINK_RESOLUTION = "LINK_RESOLUTION";

    public static final String LINK_RESOLUTION_CLINK_SOURCE = "LINK_RESOLUTION_CLINK_SOURCE";

    public static final String HOLDING_LINK_RESOLUTION_CLINK_SOURCE = "HOLDING_LINK_RESOLUTION_CLINK_SOURCE";

    public static final String LINK_RESOLUTION_SOURCE = "LINK_RESOLUTION_SOURCE";

    public static final String HOLDING_LINK_RESOLUTION_SOURCE = "HOLDING_LINK_RESOLUTION_SOURCE";

    public static final String ELEMENT_LINK_DEREFERENCE_INFO = "ELEMENT_LINK_DEREFERENCE_INFO";

    public static final String FIELD_LINK_DEREFERENCE_INFO = "FIELD_LINK_DEREFERENCE_INFO";

	/**
	 * Optional injected resolver; when it is null, resolvePortalContextOrMapping builds a new
	 * WCMContextResolver from the servlet request and response on each call.
	 */
	private WCMContextResolver m_WCMContextResolver = null;

    static {
        // Several keys share an ID so that legacy values still resolve: the current key maps to
        // content, the legacy site area key to site area, and the site key to top.
        s_typekey2id.put(CmpntReference.TYPE_CONTENT.toLowerCase(Locale.ENGLISH), TYPE_CONTENT_ID);
        s_typekey2id.put(CmpntReference.TYPE_CURRENT.toLowerCase(Locale.ENGLISH), TYPE_CONTENT_ID);
        s_typekey2id.put(CmpntReference.TYPE_LEGACY_SITE_AREA.toLowerCase(Locale.ENGLISH), TYPE_SITE_AREA_ID);
        s_typekey2id.put(CmpntReference.TYPE_SITE_AREA.toLowerCase(Locale.ENGLISH), TYPE_SITE_AREA_ID);
        s_typekey2id.put(CmpntReference.TYPE_TOP.toLowerCase(Locale.ENGLISH), TYPE_TOP_ID);
        s_typekey2id.put(CmpntReference.TYPE_SITE.toLowerCase(Locale.ENGLISH), TYPE_TOP_ID);
        s_typekey2id.put(CmpntReference.TYPE_MANAGER.toLowerCase(Locale.ENGLISH), TYPE_MANAGER_ID);
        s_typekey2id.put(CmpntReference.TYPE_USER.toLowerCase(Locale.ENGLISH), TYPE_USER_ID);
        s_typekey2id.put(CmpntReference.TYPE_AUTO.toLowerCase(Locale.ENGLISH), TYPE_AUTO_ID);
        s_typekey2id.put(CmpntReference.TYPE_PARENT.toLowerCase(Locale.ENGLISH), TYPE_PARENT_ID);

        s_identity2id.put(Content.class.getName(), TYPE_CONTENT_ID);
        s_identity2id.put(ContentLink.class.getName(), TYPE_CONTENT_ID);
        s_identity2id.put(SiteArea.class.getName(), TYPE_SITE_AREA_ID);
        s_identity2id.put(PortalPage.class.getName(), TYPE_SITE_AREA_ID);

        // Registers the class with the XML object builder at class-load time, after both maps are
        // filled.
        ObjectBuilderFactory.getInstance().registerClass(BaseReferenceCmpnt.class);
    }

    protected BaseReferenceCmpnt() {
    }

    /**
     * Forwards the persistency argument unchanged to Cmpnt's matching constructor; no field of
     * this class is set here.
     */
    protected BaseReferenceCmpnt(PersistencyConstructorArgument argument) {
        super(argument);
    }

    /**
     * Case-insensitive lookup: the input is lower-cased with Locale.ENGLISH like the stored keys,
     * so mixed-case input finds the same entry, and any key not in the table gives TYPE_ID_INVALID
     * (0). typeName must not be null, since toLowerCase is called on it.
     */
    public static int toTypeID(String typeName) {

        int returnValue;
        Integer value = s_typekey2id.get(typeName.toLowerCase(Locale.ENGLISH));
        if (value != null) {
            returnValue = value.intValue();
        } else {
            returnValue = TYPE_ID_INVALID;
        }
        return returnValue;
    }

    /**
     * Only a non-empty Identity whose getType() class name is in s_identity2id gets a real ID. For
     * example, an Identity typed as ContentLink maps to TYPE_CONTENT_ID and one typed as
     * PortalPage maps to TYPE_SITE_AREA_ID. Strings, other objects and unlisted types give 0, and
     * the argument must be non-null because equals is called on it.
     */
    protected static int toTypeID(Object id) {
        int returnValue = 0;
        if (id.equals("") || !(id instanceof Identity)) {
            //TYPE_ID_INVALID
        } else {
            Identity destination = (Identity)id;

            Integer value = s_identity2id.get(destination.getType());
            if (value != null) {
                returnValue = value.intValue();
            } else {
                returnValue = TYPE_ID_INVALID;
            }
        }

        return returnValue;

    }

    /**
     * Reads the expiry flag from the item's WorkflowControl; an item without that control counts
     * as not expired. validateIdentity relies on this to screen identities.
     */
    protected static boolean isExpired(Identity id) {
        boolean isExpired = false;
        WorkflowControl workflowControlble = (WorkflowControl) ControlSummaryUtils.getControl(WorkflowControl.class, id);
        if (workflowControlble != null) {
            isExpired = workflowControlble.isExpired();
        }
        return isExpired;
    }

    /**
     * Same lookup as isExpired, but for the draft flag; no WorkflowControl means not a draft.
     */
    protected static boolean isDraft(Identity id) {
        boolean myIsDraft = false;
        WorkflowControl workflowControlble = (WorkflowControl) ControlSummaryUtils.getControl(WorkflowControl.class, id);

        if (workflowControlble != null) {
            myIsDraft = workflowControlble.isDraft();
        }
        return myIsDraft;
    }

    public void setSourceContext(String contextName) {
        m_sourceContext = contextName;
    }

    public String getSourceContext() {
        return m_sourceContext;
    }

    public void setSourceType(String typeName) {
        m_sourceType = typeName;
    }

    public String getSourceType() {
        return m_sourceType;
    }

    /**
     * m_source holds either a path String or an Identity. These two overloads are its only
     * writers, and setSource((Identity) null) is how clearReference empties it.
     */
    public void setSource(String source) {
        m_source = source;
    }

    public void setSource(Identity source) {
        m_source = source;
    }

    public Object getSource() {
        return m_source;
    }

    /**
     * Resolved components using the currently set source
     */
    protected TemplatedControllable getTargetTemplatedControllable(RenderContext context) throws AuthorisationException, RepositoryException, ItemNotFoundException, RenderException {

        TemplatedControllable returnValue = null;

        // Source types other than content, site area, top, auto and parent, including manager and
        // user, resolve to null here. Content asks getTargetCurrentItem for content only, while
        // auto accepts non-content results such as a site area.
        switch (CmpntReference.toTypeID(getSourceType())) {

            case TYPE_CONTENT_ID:
                returnValue = getTargetCurrentItem(context, true);
                break;

            case TYPE_SITE_AREA_ID:
                returnValue = getTargetSiteAreaItem(context);
                break;

            case TYPE_TOP_ID:
                returnValue = getTargetTopItem(context);
                break;
    
            case TYPE_AUTO_ID:
                returnValue = getTargetCurrentItem(context, false);
                break;

            case TYPE_PARENT_ID:
                returnValue = getTargetParentItem(context);
                break;
    
            default:
                returnValue = null;
                break;
        }

        return returnValue;
    }

    protected TemplatedControllable getTargetCurrentItem(RenderContext context, boolean contentOnly)

    throws AuthorisationException, RepositoryException, ItemNotFoundException, RenderException {
        boolean doFinerLogging = s_log.isLoggable(Level.FINER);
        boolean doFinestLogging = s_log.isLoggable(Level.FINEST);
        if (doFinestLogging) {
            Object[] args = new Object[2];
            int param = 0;
            args[param++] = context;
            args[param++] = Boolean.valueOf(contentOnly);
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetCurrentItem", args);
        }

        TemplatedControllable returnValue = null;
        if (getSourceContext() != null) {
            // True when some enclosing reference has put a link resolution value into extra data.
            boolean isLinkResolution = ((String) context.getFromExtraData(LINK_RESOLUTION)) != null;
            if (CONTEXT_CURRENT.equalsIgnoreCase(getSourceContext())) {
                // For the current context the item being rendered is the target, with the
                // context's site area as the fallback below.
                returnValue = context.getRenderedItem();

                //There should always be a rendered item but in case there isnt
                //i.e., on Quickedit pane where shortcuts just access the Site
                if (returnValue == null) {
                    returnValue = context.getSiteArea();
                }

                // While a link is resolved inside content-link rendering, the pending link sources
                // are moved to the HOLDING_ keys and the live keys are cleared, so components
                // rendered from here on do not see them. resolve's finally block copies the held
                // values back and deletes the holding keys.
                if (isLinkResolution && context.isContentLink()) {
                    IdentityReference clinkSourceValue = (IdentityReference)context.getFromExtraData(LINK_RESOLUTION_CLINK_SOURCE);
                    if (clinkSourceValue != null) {
                        if (doFinerLogging) {
                            IdentityReference curValue = (IdentityReference)context.getFromExtraData(HOLDING_LINK_RESOLUTION_CLINK_SOURCE);
                            if (curValue != null) {
                                final String msg = "Replacing current extra data " +
                                    HOLDING_LINK_RESOLUTION_CLINK_SOURCE + " value of " +
                                    curValue + " with " + clinkSourceValue;
                                s_log.log(Level.FINER, msg);
                            }
                        }
                        // Overwrites any value already held under this key; the FINER log above
                        // only reports that overwrite.
                        context.putInExtraData(HOLDING_LINK_RESOLUTION_CLINK_SOURCE, clinkSourceValue);
                    }
                    IdentityReference sourceValue = (IdentityReference)context.getFromExtraData(LINK_RESOLUTION_SOURCE);
                    if (sourceValue != null) {
                        if (doFinerLogging) {
                            IdentityReference curValue = (IdentityReference)context.getFromExtraData(HOLDING_LINK_RESOLUTION_SOURCE);
                            if (curValue != null) {
                                final String msg = "Replacing current extra data " +
                                    HOLDING_LINK_RESOLUTION_SOURCE + " value of " +
                                    curValue + " with " + sourceValue;
                                s_log.log(Level.FINER, msg);
                            }
                        }
                        context.putInExtraData(HOLDING_LINK_RESOLUTION_SOURCE, sourceValue);
                    }

                    context.removeFromExtraData(LINK_RESOLUTION_CLINK_SOURCE);
                    context.removeFromExtraData(LINK_RESOLUTION_SOURCE);
                    if (doFinerLogging) {
                        final String message = "Reset " + LINK_RESOLUTION_CLINK_SOURCE +
                            " and " + LINK_RESOLUTION_SOURCE +
                            " in extra data. Context is " +
                            CONTEXT_CURRENT + " and dealing with a content link.";
                        s_log.log(Level.FINER, message);
                    }
                }    
            } else if (CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext())
            || CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())) {
                if (getSource() instanceof Identity) {
                    Identity id = (Identity)getSource();
                    if (doFinerLogging) {
                        s_log.log(Level.FINER, "getTargetCurrentItem(): Before reference switching, id=" + id);
                    }

                    //Switch the reference (if this is not a draft)
                    RenderService renderService = WCMServiceManager.getService(RenderService.class);
                    // The switched identity may differ from the stored source, and it is what the
                    // cache and the repository are keyed on; when it is null nothing is looked up.
                    id = renderService.resolveReference(id);
                    if (doFinerLogging) {
                        s_log.log(Level.FINER, "getTargetCurrentItem(): After reference switching, id=" + id);
                    }

                    Controllable cachedItem = null;
                    if (id != null) {
                        //Do we have this in the cache? Note if we get a cache miss we can grab
                        //whatever is on the RenderContext.
                        cachedItem = (Controllable) context.getFromCache(id);
                        // A cached content link is unwrapped to its content with system access,
                        // whatever the source context.
                        if (cachedItem instanceof TemplatedControllable) {
                            returnValue = (TemplatedControllable)cachedItem;
                        } else if (cachedItem instanceof ContentLink) {
                            returnValue = ((ContentLink)cachedItem).getContent(AccessContext.SYSTEM_ACCESS);
                        } else {
                            AccessContext accessContext = null;
                            //Decide on what to use depending on the source context
                            if (CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())) {
                                accessContext = AccessContext.SYSTEM_ACCESS;
                            } else {
                                accessContext = context.getRenderAcessContext();
                            }
                            // Autofill reads with system access and selected reads with the render
                            // access context. An AuthorisationException from the read is logged at
                            // FINE and swallowed, which leaves the target null rather than failing
                            // the render.
                            try {
                                InternalContentService serv = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                                cachedItem = serv.getLazy(accessContext, id.getID());
                            } catch (AuthorisationException ae) {
                                if (s_log.isLoggable(Level.FINE)) {
                                    s_log.logp(Level.FINE, BaseReferenceCmpnt.class.getName(), "getTargetCurrentItem",
                                        "AuthorisationException when getting content item with ID " + id.getID(), ae);
                                }
                            }
                            if (cachedItem != null) {
                                if (cachedItem instanceof TemplatedControllable) {
                                    returnValue = (TemplatedControllable)cachedItem;
                                    // Caching under the switched identity lets a later reference
                                    // to the same item in this render skip the repository read.
                                    context.putInCache(id, returnValue);
                                } else if (cachedItem instanceof ContentLink) {
                                    returnValue = ((ContentLink)cachedItem).getContent(AccessContext.SYSTEM_ACCESS);
                                    // A content link is cached under its own identity and its
                                    // content under the content's identity, so a later lookup of
                                    // either one hits the cache.
                                    context.putInCache(id, cachedItem);
                                    context.putInCache(((ContentLink)cachedItem).getContentId(), returnValue);
                                }
                            }
                        }
                    }
                } else if (getSource() instanceof String) {
                    // A path string is split by getSourcePath. More than two segments is a full
                    // item path resolved in the default workspace, while library plus name
                    // searches that library by name, content first. For example, "lib/area/item"
                    // takes the ItemPath branch, and "item" becomes the render library plus
                    // "item".
                    String[] params = getSourcePath(context, (String)getSource());
                    if (params.length > 2) {
                        ItemPath itemPath = new ItemPath(params);
                        returnValue = (TemplatedControllable)ServiceLayerManager.getItemPathUtil().getControllable(DefaultWorkspaceRetriever.get(), false, itemPath);
                    } else {
                        LibraryService ls = WCMServiceManager.getService(LibraryService.class);
                        Library lib = ls.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), params[0]);
                        if (lib != null) {
                            returnValue = ManagerUtils.getFirstMatchContent(context.getRenderAcessContext(), lib, params[1]);

                            if (returnValue == null && !contentOnly) {
                                //No item found with that name try site area
                                returnValue = ManagerUtils.getFirstMatchSiteArea(context.getRenderAcessContext(), lib, params[1]);
                            }
                        } else {
                            // An unknown library leaves the target null and only logs a warning.
                            if (s_log.isLoggable(Level.WARNING)) {
                                String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "BASE_REF_LIBRARY_NOT_FOUND_1", new Object[]{params[0]});
                                s_log.log(Level.WARNING, msg);
                            }
                        }
                    }
                }

            } else if (CONTEXT_PORTALCONTEXT.equalsIgnoreCase(getSourceContext())
            		|| CONTEXT_PORTALMAPPING.equalsIgnoreCase(getSourceContext())
            		|| CONTEXT_PORTLETCONTEXT.equalsIgnoreCase(getSourceContext())) { 
                // Portal contexts turn the page's context, mapping or portlet path into an item;
                // resolveContextMapping returns null when that path is null.
                String portalContextOrMapping = resolvePortalContextOrMapping(context);
                returnValue = resolveContextMapping(portalContextOrMapping, contentOnly);
            }
        }

        // Validation covers every branch, including the current item, so an expired or unavailable
        // draft target becomes null.
        TemplatedControllable validatedControllable = (TemplatedControllable)validateControllable(context, returnValue);

        if (doFinestLogging && validatedControllable != null) {
            s_log.log(Level.FINEST, "BaseReferenceCmpnt.getTargetContent() returning " + validatedControllable.getName());
        }

        // With contentOnly, anything that is not Content becomes null; this also drops the site
        // area used when no item is being rendered in the current context.
        if (contentOnly && ! (validatedControllable instanceof Content)) {
            if (doFinestLogging) {
                s_log.log(Level.FINEST, "Forced to return content. As the current context is not content null will be returned.");
            }
            validatedControllable = null;
        }
        if (validatedControllable != null) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetCurrentItem", validatedControllable);
        }
        return validatedControllable;
    }

    /**
     * Resolved components using the currently set source
     */
    protected Identity getTargetCurrentItemID(RenderContext context, boolean contentOnly)

    throws AuthorisationException, RepositoryRetrievalException {

        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);

        if (isLoggingFiner) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetCurrentItemID");
        }

        Identity returnValue = null;
        // Proceeds when a non-empty source is set, or when the context is neither selected nor
        // autofill, since current and portal contexts need no stored source. Selected or autofill
        // with no source goes to the else branch and returns null; a null context also passes the
        // guard and then finds nothing.
        if (getSource() != null && !getSource().equals("") || (!CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) &&

                        !CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext()))) {

            if (getSourceContext() != null) {

                if (CmpntReference.CONTEXT_CURRENT.equalsIgnoreCase(getSourceContext())) {
                    // A content link on the context wins over the rendered item, so the link's own
                    // identity is returned rather than that of the content it points to.
                    boolean isContentLink = (context.getContentLink() != null);
                    if (isContentLink) {
                        returnValue = context.getContentLink().extractReference();
                    } else if (context.getRenderedItem() != null) {
                        returnValue = context.getRenderedItem().extractReference();
                    } else {
                        //There should always be a rendered item but in case there isnt
                        //i.e., on Quickedit pane where shortcuts just access the Site
                        returnValue = context.getSiteArea().extractReference();
                    }
                    if (s_log.isLoggable(Level.FINE) ) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Is content link: ");
                        sb.append(isContentLink);
                        sb.append(" Id: ");
                        sb.append(returnValue);
                        s_log.fine(sb.toString());
                    }
                } else if (CmpntReference.CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) ||
                            CmpntReference.CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())) {
                    if (getSource() instanceof Identity) {
                        Identity contentID = (Identity)getSource();
                        if (isLoggingFiner) {
                            s_log.log(Level.FINER, "getTargetCurrentItemID(): Before reference switching, contentID=" + contentID);
                        }

                        //Switch the reference (if this is not a draft)
                        RenderService renderService = WCMServiceManager.getService(RenderService.class);
                        // Only the switched identity is returned; unlike getTargetCurrentItem,
                        // nothing is loaded or cached here.
                        returnValue = renderService.resolveReference(contentID);
                        if (isLoggingFiner) {
                            s_log.log(Level.FINER, "getTargetCurrentItemID(): After reference switching, contentID=" + returnValue);
                        }
                    } else if (getSource() instanceof String) {
                        // Three or more path segments resolve as an item path in the current
                        // workspace. Two segments search the named library for the first content
                        // with that name, and the result is switched. A null library name skips
                        // the lookup.
                        String[] params = getSourcePath(context, (String)getSource());
                        if (params.length > 2) {
                            ItemPath itemPath = new ItemPath(params);
                            returnValue = ServiceLayerManager.getItemPathUtil().getIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), itemPath);
                        } else {
                            if (params[0] != null) {
                                LibraryService ls = WCMServiceManager.getService(LibraryService.class);
                                Library lib = ls.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), params[0]);
                                if (lib != null) {
                                    IdentityReference itemId = ManagerUtils.getFirstMatchContentID(context.getRenderAcessContext(), lib, params[1]);
                                    //Switch the reference (if this is not a draft)
                                    RenderService renderService = WCMServiceManager.getService(RenderService.class);
                                    returnValue = renderService.resolveReference(itemId);
                                }
                            }
                        }
                    }
                } else if (CONTEXT_PORTALCONTEXT.equalsIgnoreCase(getSourceContext())
                		|| CONTEXT_PORTALMAPPING.equalsIgnoreCase(getSourceContext())
                		|| CONTEXT_PORTLETCONTEXT.equalsIgnoreCase(getSourceContext())) {
                    // The item found through the portal path is loaded via resolveContextMapping
                    // only to read its reference. Item-not-found and repository errors are logged
                    // at FINE and leave the result null.
                    String portalContextOrMapping = resolvePortalContextOrMapping(context);
                    if (portalContextOrMapping != null) {
                        TemplatedControllable controllable;
						try {
							controllable = resolveContextMapping(portalContextOrMapping, contentOnly);
						
	                        if (controllable != null) {
	                            returnValue = controllable.extractReference();
	                        }
						} catch (ItemNotFoundException e) {
		                    if (s_log.isLoggable(Level.FINE)) {
		                        s_log.log(Level.FINE, "", e);
		                    }						
						} catch (RepositoryException e) {
		                    if (s_log.isLoggable(Level.FINE)) {
		                        s_log.log(Level.FINE, "", e);
		                    }
						}
                    }
                }
            }
            //If we're resolving in the context of content then ensure that the returned object
            //is only ever a content or content link.
            if (contentOnly) {
                if (returnValue != null) {
                    // Checked on the identity's type class: Content and ContentLink identities
                    // pass, while a SiteArea identity is dropped.
                    Class returnType = returnValue.getTypeClass();
                    if (!ContentLink.class.isAssignableFrom(returnType) && !Content.class.isAssignableFrom(returnType)) {
                        if (isLoggingFiner) {
                            s_log.log(Level.FINER, "getTargetCurrentItemID(): Setting target ID to null as reference found is not content");
                        }
                        returnValue = null;
                    }
                }
            }

            // Applies the same expiry and draft screening as the controllable path, using the
            // WorkflowControl of the identity.
            returnValue = validateIdentity(context, returnValue);

            if (s_log.isLoggable(Level.FINER)) {
                s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetCurrentItemID", returnValue == null ? null : returnValue.getID());
            }

            return returnValue;
        } else {
            //If the source hasnt been set nothing can be resolved.
            returnValue = null;
            if (s_log.isLoggable(Level.FINER) ) {
                s_log.log(Level.FINER, "getTargetCurrentItemID returning null. source: " + getSource());
            }
            return returnValue;
        }
    }

    /**
     * Maps a portal path to a renderable item, reading everything with system access. It returns
     * null for a null path, an unknown path, or a type that is neither templated nor a content
     * link. No expiry or draft check happens here; callers validate the result.
     */
    private TemplatedControllable resolveContextMapping(String portalContextOrMapping, boolean contentOnly) throws ItemNotFoundException, AuthorisationException, RepositoryException {
        boolean isFine = s_log.isLoggable(Level.FINE);
        boolean isFiner = s_log.isLoggable(Level.FINER);

        if (isFiner) {
            Object[] args = new Object[2];
            args[0] = portalContextOrMapping;
            args[1] = Boolean.valueOf(contentOnly);
            s_log.entering(BaseReferenceCmpnt.class.getName(), "resolveContextMapping", args);
        }
        
        TemplatedControllable controllable = null;
        if (portalContextOrMapping != null) {
            InternalContentService internalContentService = (InternalContentService)WCMServiceManager.getService(ContentService.class);

            //Resolve the path to the ID of the item mapped against the page.
            ItemPath id = new ItemPath(portalContextOrMapping);
            IdentityReference contentID = ServiceLayerManager.getItemPathUtil().getIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), id);

            //If no item was found at the given path and a project is registered, look the path up as a draft
            //via the RenderService.
            if (contentID == null) {
                RenderService renderService = WCMServiceManager.getService(RenderService.class);

                // The draft lookup runs only when a project is registered and the ItemPath length
                // is above zero; a missing draft leaves contentID null.
                if (renderService.isProjectRegistered() && id.length() > 0) {
                    if (isFine) {
                        s_log.fine("Doc not found, but a project is registered so checking for a draft path. Checking request path via RenderService");
                    }
                    //This will return the DraftID of the item the path is matched against.
                    String draftID = renderService.getDraftIdForVirtualRequestPath(portalContextOrMapping);

                    if (draftID == null) {
                        if (isFine) {
                            s_log.fine("No item found. Likely means that this item no longer exists or at least is not in this project.");
                        }
                    } else {
                        //Transform the draft ID into an identity object.
                        contentID = DataLayerManager.getTransformerUtils().implodeIdentityReference(draftID);
                        if (isFine) {
                            s_log.fine("Doc ID is now: " + contentID);
                        }
                    }

                }
            }

            //Switch the reference (if this is not a draft)
            RenderService renderService = WCMServiceManager.getService(RenderService.class);
            IdentityReference originalContentID = renderService.resolveReference(contentID);

            //If a site area was found and content is required, use its default or first published content.
            if (originalContentID != null && SiteArea.class.isAssignableFrom(originalContentID.getTypeClass())) {
                SiteArea lookupSiteArea = (SiteArea)internalContentService.getLazy(AccessContext.SYSTEM_ACCESS, originalContentID.getID());
                // With contentOnly, a site area whose rendering behaviour is not 2 is replaced by
                // its default content. If it has none, the first published content under it is
                // used, and that query also considers content links when the library enables them.
                // A site area with behaviour 2, or any site area when contentOnly is false, is
                // kept.
                if (contentOnly && lookupSiteArea.getRenderingBehaviour() != 2) {
                    if (isFine) {
                        s_log.fine("Finding the default or first child content for site area " + originalContentID);
                    }
                    originalContentID = lookupSiteArea.getDefaultContentIdRef();
                    if (originalContentID == null) {
                        //Check whether the library of this site area is content link enabled
                        boolean libraryIsContentLinkEnabled = LibraryServiceUtils.isInContentLinkEnabledLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), lookupSiteArea.extractReference().getID());
                        originalContentID = ServiceLayerManager.getCoreQueries().findFirstPublishedContentBySiteArea(ServiceLayerManager.getWorkspaceManager().getWorkspace(), lookupSiteArea.extractReference(), libraryIsContentLinkEnabled);
                    }
                }
            }

            if (originalContentID != null) {
                // Templated items are switched again and loaded lazily, and a content link is
                // loaded and unwrapped to its content; any other type leaves controllable null.
                if (TemplatedControllable.class.isAssignableFrom(originalContentID.getTypeClass())) {
                    if (isFine) {
                        s_log.fine("User is previewing a content " + originalContentID);
                    }
                    IdentityReference contentIdRef = renderService.resolveReference(originalContentID);
                    controllable = (TemplatedControllable)internalContentService.getLazy(AccessContext.SYSTEM_ACCESS, contentIdRef.getID());
                } else if (ContentLink.class.isAssignableFrom(originalContentID.getTypeClass())) {
                    if (isFine) {
                        s_log.fine("User is previewing a content link " + originalContentID);
                    }
                    IdentityReference contentLinkIdRef = renderService.resolveReference(originalContentID);
                    ContentLink contentLink = (ContentLink)internalContentService.getLazy(AccessContext.SYSTEM_ACCESS, contentLinkIdRef.getID());
                    if (contentLink != null) {
                        controllable = contentLink.getContent(AccessContext.SYSTEM_ACCESS);
                    }
                }
            }

            if (isFiner) {
                s_log.exiting(BaseReferenceCmpnt.class.getName(), "resolveContextMapping", controllable);
            }
        }
        return controllable;
    }

    /** Performs the fetching of the site area */
    protected HierarchicalTemplatedControllable getTargetSiteAreaItem(RenderContext context)

    throws AuthorisationException, RepositoryException, ItemNotFoundException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetSiteAreaItem", context);
        }

        HierarchicalTemplatedControllable targetItem = null;
        // The current context takes the render context's site area directly. Other contexts go
        // through getTargetSiteAreaItemID, which already validates the ID, and then getSiteArea,
        // which reads the cache before the repository with the render access context.
        if (getSourceContext() != null) {
            if (CmpntReference.CONTEXT_CURRENT.equalsIgnoreCase(getSourceContext())) {

                //Use the site area of the render context.
                targetItem = context.getSiteArea();
            } else {
                Identity siteAreaID = getTargetSiteAreaItemID(context);
                if (siteAreaID != null) {
                    targetItem = getSiteArea(context, context.getRenderAcessContext(), siteAreaID);
                }
            }
        }

        //Validate the component and return the result.
        targetItem = (HierarchicalTemplatedControllable)validateControllable(context, targetItem);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetSiteAreaItem", targetItem);
        }

        return targetItem;
    }

    /**
     * Finds the site area above the current target: content or a content link gives its parent
     * site area, and a site area gives its parent. The target is taken with contentOnly false so
     * that site areas qualify, and a null target gives null.
     */
    protected TemplatedControllable getTargetParentItem(RenderContext context)

    throws AuthorisationException, RepositoryException, ItemNotFoundException, RenderException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetParentItemID", context);
        }

        SiteArea parentSiteArea = null;

        //Looking for the parent site area of the current item that is being rendered.
        Identity currentID = getTargetCurrentItemID(context, false);

        if (currentID != null) {
            IdentityReference currentItemIdRef = null;
            if (currentID instanceof IdentityReference) {
                currentItemIdRef = (IdentityReference)currentID;
            } else {
                // A plain Identity is rewrapped as an IdentityReference with the same ID and type
                // class, which is what resolveToParentSiteArea takes.
                currentItemIdRef = new IdentityReference(currentID.getID(), currentID.getTypeClass());
            }

            parentSiteArea = resolveToParentSiteArea(currentItemIdRef, context);
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetParentItemID", parentSiteArea);
        }
        return parentSiteArea;
    }

    /**
     * Returns the parent site area from the cache or the repository, or null when the parent is
     * not a site area. A content item whose parent exists only in the system workspace logs a
     * warning and returns null; one with no parent in either workspace throws RepositoryException.
     */
    private SiteArea resolveToParentSiteArea(IdentityReference currentItemIdRef, RenderContext context) throws RepositoryException, ItemNotFoundException, AuthorisationException {
        boolean isLoggingFine = s_log.isLoggable(Level.FINE);
        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
        if (isLoggingFiner) {
            Object[] args = new Object[2];
            int param = 0;
            args[param++] = currentItemIdRef;
            args[param++] = context;
            s_log.entering(BaseReferenceCmpnt.class.getName(), "resolveToParentSiteArea", args);
        }
        
        AccessContext accessContext = context.getRenderAcessContext();
        // Starts as the item itself, so a type that is neither content, content link nor site area
        // is looked up as its own parent below.
        IdentityReference parentId = currentItemIdRef;
        //Content and content links resolve to their parent site area, site areas resolve to their parent.
        if (Content.class.isAssignableFrom(currentItemIdRef.getTypeClass()) ||
            ContentLink.class.isAssignableFrom(currentItemIdRef.getTypeClass())) {
            if (isLoggingFine) {
                s_log.fine("The item being previewed is a content. About to find the parent of the content");
            }

            IdentityReference siteAreaId = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), currentItemIdRef);

            //siteAreaId can be a SiteArea or a ContentLink in which case we need to get the ContentID
            if (siteAreaId != null && ContentLink.class.isAssignableFrom(siteAreaId.getTypeClass())) {
                //Query the repository for the content link.
                InternalContentService lInternalContentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                // A content link parent is replaced by the content it points to. Since that is not
                // a site area, the repository read below is skipped, and only a cached SiteArea
                // under that id can be returned.
                final ContentLink contentLink = (ContentLink) lInternalContentService.getLazy(accessContext, siteAreaId.getID());
                IdentityReference lContentRef = contentLink.getContentId();

                parentId = lContentRef;

            } else if (siteAreaId == null) {
                //Check whether the parent can only be found in the system workspace.
                siteAreaId = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), currentItemIdRef);
                // A parent found only in the system workspace lies outside the render workspace,
                // so a warning is logged and null is returned instead of throwing.
                if (siteAreaId != null) {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.ui.ui", "SERV_UNABLE_TO_RETRIEVE_SITE_AREA_1",
                                    new Object[]{siteAreaId.toString()}));

                    //If we can't find it log the event and return.
                    return null;

                } else {
                    // No parent in either workspace is reported as a repository failure naming the
                    // item.
                    throw new RepositoryException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.ui.ui", "SERV_UNABLE_TO_RETRIEVE_SITE_AREA_FOR_ITEM_1", new Object[]{currentItemIdRef}));
                }
            } else {
                //if it was found and its not a content link its a site area
                parentId = siteAreaId;
            }
        } else if (SiteArea.class.isAssignableFrom(currentItemIdRef.getTypeClass())) {
            if (isLoggingFine) {
                s_log.fine("The item being previewed is a content. About to find the parent of the content");
            }
            //Resolve the reference so that the parent of the draft can be found.
            RenderService renderService = WCMServiceManager.getService(RenderService.class);
            // The site area is switched before its parent is queried, so the parent of the
            // switched identity is the one used.
            IdentityReference folderId = renderService.resolveReference(currentItemIdRef);

            if (isLoggingFine) {
                s_log.log(Level.FINE, "After reference switching, folderId=" + folderId);
            }

            parentId = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), folderId);
        }

        //Look the parent site area up in the render cache first.
        SiteArea parentSiteArea = null;
        // Cache first. The repository is read only on a miss, only with a non-null site-area id,
        // and with the render access context. A result that is not a SiteArea counts as not found,
        // and a found one is cached for later references in this render.
        Object cacheParent = context.getFromCache(parentId);
        if (cacheParent instanceof SiteArea) {
            parentSiteArea = (SiteArea)cacheParent;
        }
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Cached siteArea: " + parentSiteArea);
        }
        //If we didnt get a site area query the repo.
        if (parentSiteArea == null && parentId != null && SiteArea.class.isAssignableFrom(parentId.getTypeClass())) {
            InternalContentService internalContentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
            Controllable testResult = internalContentService.getLazy(accessContext, parentId.getID());
            parentSiteArea = (testResult instanceof SiteArea) ? (SiteArea)testResult : null;
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieved siteArea: from repository" + parentSiteArea);
            }

            if (parentSiteArea != null) {
                //Cache the site area retrieved from the repository.
                context.putInCache(parentId, parentSiteArea);
            }
        }

        if (isLoggingFiner) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "resolveToParentSiteArea", parentSiteArea);
        }
        return parentSiteArea;
    }

    /**
     * Returns the identity of the site area a reference points at. That is the render context's
     * site area for current, the parent of a selected content item or content link, and the mapped
     * item or its parent for portal contexts. In portal contexts only a SiteArea identity is
     * returned, and every result passes through validateIdentity.
     */
    protected Identity getTargetSiteAreaItemID(RenderContext context)

    throws AuthorisationException, RepositoryRetrievalException {

        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);

        if (isLoggingFiner) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetSiteAreaItemID", context);
        }

        Identity siteAreaID = null;
        // Same guard as in getTargetCurrentItemID: a selected or autofill reference with no source
        // returns null without any lookup.
        if (getSource() != null && (!getSource().equals("")) || (!CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) &&

                        !CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext()))) {

            if (getSourceContext() != null) {
                if (CmpntReference.CONTEXT_CURRENT.equalsIgnoreCase(getSourceContext())) {
                    siteAreaID = context.getSiteArea().extractReference();
                } else if (CmpntReference.CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) || CmpntReference.CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())) {
                    Identity temp = null;
                    if (getSource() instanceof Identity) {
                        // A stored Identity is used as is and only switched further down; a
                        // two-segment path result is switched here and then again below.
                        temp = (Identity)getSource();
                    } else if (getSource() instanceof String) {
                        String[] params = getSourcePath(context, (String)getSource());
                        if (params.length > 2) {
                            ItemPath itemPath = new ItemPath(params);
                            IdentityReference returnValue = ServiceLayerManager.getItemPathUtil().getIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), itemPath);
                            temp = returnValue;
                        } else {
                            LibraryService ls = WCMServiceManager.getService(LibraryService.class);
                            Library lib = ls.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), params[0]);
                            if (lib != null) {
                                IdentityReference itemId = ManagerUtils.getFirstMatchSiteAreaID(context.getRenderAcessContext(), lib, params[1]);
                                //Switch the reference (if this is not a draft)
                                RenderService renderService = WCMServiceManager.getService(RenderService.class);
                                temp = renderService.resolveReference(itemId);
                            }
                        }
                    }

                    if (temp != null) {
                        // Content and content links are replaced by their parent in the current
                        // workspace, which may be null when there is none.
                        if (Content.class.isAssignableFrom(temp.getTypeClass()) || ContentLink.class.isAssignableFrom(temp.getTypeClass())) {
                            IdentityReference parId = IdentityUtils.getIdentityReference(temp);
                            temp = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), parId);
                        }
                        if (isLoggingFiner) {
                            s_log.log(Level.FINER, "getTargetParentItemID(): Before reference switching, siteAreaID=" + temp);
                        }

                        //Resolve the reference if one was found.
                        if (temp != null) {
                            RenderService renderService = WCMServiceManager.getService(RenderService.class);
                            temp = renderService.resolveReference(temp);
                            siteAreaID = temp;
                        }
                    }
                    if (isLoggingFiner) {
                        s_log.log(Level.FINER, "getTargetSiteAreID(): After reference switching, siteAreaID=" + siteAreaID);
                    }
                } else if (CONTEXT_PORTALCONTEXT.equalsIgnoreCase(getSourceContext())
                		|| CONTEXT_PORTALMAPPING.equalsIgnoreCase(getSourceContext())
                		|| CONTEXT_PORTLETCONTEXT.equalsIgnoreCase(getSourceContext())) {
                    String portalContextOrMapping = resolvePortalContextOrMapping(context);
                    if (portalContextOrMapping != null) {
                        ItemPath id = new ItemPath(portalContextOrMapping);
                        IdentityReference itemId = ServiceLayerManager.getItemPathUtil().getIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), id);
                        //Switch the reference (if this is not a draft)
                        RenderService renderService = WCMServiceManager.getService(RenderService.class);
                        itemId = renderService.resolveReference(itemId);

                        if (isLoggingFiner) {
                            s_log.finer("The item id for which we are going to look up the parent is " + itemId);
                        }

                        if (itemId != null) {
                            // The parent is looked up when Content is assignable to the item's
                            // type class; otherwise the item itself is the candidate. Any
                            // candidate that is not a SiteArea is then dropped.
                            if (itemId.getTypeClass().isAssignableFrom(Content.class)) {
                                siteAreaID = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), itemId);
                            } else {
                                siteAreaID = itemId;
                            }
                            //Only a site area can be returned.
                            if (siteAreaID != null && !SiteArea.class.isAssignableFrom(siteAreaID.getTypeClass())) {
                                siteAreaID = null;
                            }
                        }

                        if (isLoggingFiner) {
                            s_log.finer("The parent identity reference obtained is " + siteAreaID);
                        }
                    }
                }
            }

            //If the site area was found check the referenced site area is valid i.e., not expired or a draft.
            siteAreaID = validateIdentity(context, siteAreaID);

            if (isLoggingFiner) {
                s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetSiteAreaItemID", siteAreaID == null ? null : siteAreaID.getID());
            }

            return siteAreaID;
        } else {
            // The guard failed, so siteAreaID is still null.
            return siteAreaID;
        }
    }

    /**
     * Returns the direct parent of the current target, turning the target into an
     * IdentityReference through the render service before querying the current workspace. Unlike
     * the site area variants, no expiry or draft validation is applied.
     */
    protected Identity getTargetParentItemID(RenderContext context)

    throws AuthorisationException, RepositoryRetrievalException {

        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetParentItemID", context);
        }

        IdentityReference parentId = null;

        //Looking for the parent of the current item that is being rendered.
        Identity currentID = getTargetCurrentItemID(context, false);
        IdentityReference currentItemIdRef = null;
        if (currentID instanceof IdentityReference) {
            currentItemIdRef = (IdentityReference)currentID;
        } else {
            //Switch the reference (if this is not a draft)
            RenderService renderService = WCMServiceManager.getService(RenderService.class);
            currentItemIdRef = renderService.resolveReference(currentID);
        }

        if (currentItemIdRef != null) {
            parentId = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), currentItemIdRef);
        }

        // A parent whose type is a Folder is reported as null.
        if (parentId != null && Folder.class.isAssignableFrom(parentId.getTypeClass())) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Parent is a folder. Returning null: " + parentId);
            }
            parentId = null;
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetParentItemID", parentId);
        }
        return parentId;
    }

    /**
     * Finds the top-level site area above the target. That is the context's site for current, a
     * climb through parents for a selected Identity or a portal path, and a by-name top-level
     * search for a path string. The result is validated like the other targets.
     */
    protected TemplatedControllable getTargetTopItem(RenderContext context)


    throws AuthorisationException, RepositoryException, ItemNotFoundException {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetTopItem", context);
        }

        HierarchicalTemplatedControllable returnValue = null;
        if (getSourceContext() != null) {
            if (CmpntReference.CONTEXT_CURRENT.equalsIgnoreCase(getSourceContext())) {
                // For the current context the render context's site is the top item.
                returnValue = context.getSite();
            } else if (CmpntReference.CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) ||

                            CmpntReference.CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())) {
                if (getSource() instanceof Identity) {
                    Identity contentID = (Identity)getSource();
                    if (isFiner) {
                        s_log.log(Level.FINER, "getTargetTopItem(): Before reference switching, folderId=" + contentID);
                    }

                    //Switch the reference (if this is not a draft)
                    RenderService renderService = WCMServiceManager.getService(RenderService.class);
                    contentID = renderService.resolveReference(contentID);

                    if (isFiner) {
                        s_log.log(Level.FINER, "getTargetTopItem(): After reference switching, folderId=" + contentID);
                    }

                    returnValue = resolveToTopSiteArea(context, contentID);
                } else {
                    // A non-Identity source is cast to String, so it must be a path. Only the
                    // library and the first name segment are used; any later segments are ignored.
                    String[] params = getSourcePath(context, (String)getSource());
                    LibraryService ls = WCMServiceManager.getService(LibraryService.class);
                    Library lib = ls.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), params[0]);
                    if (lib != null) {
                        returnValue = ManagerUtils.getFirstMatchTopLevelSiteArea(context.getRenderAcessContext(), lib, params[1]);
                    } else {
                        if (s_log.isLoggable(Level.WARNING)) {
                            String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "BASE_REF_LIBRARY_NOT_FOUND_1", new Object[]{params[0]});
                            s_log.log(Level.WARNING, msg);
                        }
                    }
                }

            } else if (CONTEXT_PORTALMAPPING.equalsIgnoreCase(getSourceContext())
            		|| CONTEXT_PORTALCONTEXT.equalsIgnoreCase(getSourceContext())
            		|| CONTEXT_PORTLETCONTEXT.equalsIgnoreCase(getSourceContext())) {
                // Portal contexts map the path to an item, switch it and climb from it; a null
                // path leaves the target null.
                String portalContextOrMapping = resolvePortalContextOrMapping(context);
                if (portalContextOrMapping != null) {
                    ItemPath id = new ItemPath(portalContextOrMapping);
                    IdentityReference itemId = ServiceLayerManager.getItemPathUtil().getIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), id);
                    //Switch the reference (if this is not a draft)
                    RenderService renderService = WCMServiceManager.getService(RenderService.class);
                    itemId = renderService.resolveReference(itemId);

                    if (isFiner) {
                        s_log.finer("The item id for which we are going to look up the parent is " + itemId);
                    }

                    returnValue = resolveToTopSiteArea(context, itemId);
                }
            }
        }

        //Validate the component and return the result.
        returnValue = (HierarchicalTemplatedControllable)validateControllable(context, returnValue);

        if (isFiner) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetTopItem", returnValue);
        }
        return returnValue;
    }

    /**
     * Identity counterpart of getTargetTopItem. Item-not-found and repository errors in the portal
     * branch are logged and leave in place whatever id was already assigned.
     */
    protected Identity getTargetTopItemID(RenderContext context)

    throws AuthorisationException {

        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);

        if (isLoggingFiner) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getTargetTopItemID", context);
        }

        IdentityReference topSiteAreaId = null;
        if (getSource() != null && !getSource().equals("") || (!CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) &&

                        !CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext()))) {

            if (getSourceContext() != null) {
                if (CmpntReference.CONTEXT_CURRENT.equalsIgnoreCase(getSourceContext())) {
                    // The current context uses the reference of the render context's site.
                    topSiteAreaId = context.getSite().extractReference();
                } else if (CmpntReference.CONTEXT_SELECTED.equalsIgnoreCase(getSourceContext()) ||
                            CmpntReference.CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())) {
                    if (getSource() instanceof Identity) {
                        Identity contentID = (Identity)getSource();
                        if (isLoggingFiner) {
                            s_log.log(Level.FINER, "getTargetTopItemID(): Before reference switching, folderId=" + contentID);
                        }

                        //Switch the reference (if this is not a draft)
                        RenderService renderService = WCMServiceManager.getService(RenderService.class);
                        contentID = renderService.resolveReference(contentID);
                        if (isLoggingFiner) {
                            s_log.log(Level.FINER, "getTargetTopItemID(): After reference switching, folderId=" + contentID);
                        }

                        //Keep walking up the parents while the item is a site area, content or content link
                        while (contentID != null && (HierarchicalTemplatedControllable.class.isAssignableFrom(contentID.getTypeClass()) ||
                            Content.class.isAssignableFrom(contentID.getTypeClass())
                            || ContentLink.class.isAssignableFrom(contentID.getTypeClass()))) {
                            // Each pass records the current item as the candidate top and moves to
                            // its parent, so the loop ends holding the last site area, content or
                            // content link reached. For example, content C under site area A under
                            // top area T, whose parent is null or of another type, ends with T. A
                            // missing parent simply ends the climb here, unlike in
                            // resolveToTopSiteArea.
                            topSiteAreaId = IdentityUtils.getIdentityReference(contentID);

                            contentID = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), topSiteAreaId);
                        }
                    } else if (getSource() instanceof String) {
                        String[] params = getSourcePath(context, (String)getSource());
                        LibraryService ls = WCMServiceManager.getService(LibraryService.class);
                        Library lib = ls.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), params[0]);
                        if (lib != null) {
                            // Top-level site areas are searched by name in the named library
                            // without an access context, and the match is then switched.
                            IdentityReference id = ManagerUtils.getFirstMatchTopLevelSiteAreaID(lib, params[1]);
                            //Switch the reference (if this is not a draft)
                            RenderService renderService = WCMServiceManager.getService(RenderService.class);
                            id = renderService.resolveReference(id);
                            topSiteAreaId = id;
                        }
                    }
                } else if (CmpntReference.CONTEXT_PORTALMAPPING.equalsIgnoreCase(getSourceContext())
                		|| CmpntReference.CONTEXT_PORTALCONTEXT.equalsIgnoreCase(getSourceContext())
                		|| CmpntReference.CONTEXT_PORTLETCONTEXT.equalsIgnoreCase(getSourceContext())) {
                    String portletContextOrMapping = resolvePortalContextOrMapping(context);

                    if (isLoggingFiner) {
                        s_log.finer("The portalcontext/mapping = " + portletContextOrMapping);
                    }

                    if (portletContextOrMapping != null) {
                        ItemPath id;
                        try {
                            id = new ItemPath(portletContextOrMapping);
                            topSiteAreaId = ServiceLayerManager.getItemPathUtil().getIdentityReference(ServiceLayerManager.getWorkspaceManager().getWorkspace(), id);
                            //Switch the reference (if this is not a draft)
                            RenderService renderService = WCMServiceManager.getService(RenderService.class);
                            topSiteAreaId = renderService.resolveReference(topSiteAreaId);

                            if (isLoggingFiner) {
                                s_log.finer("The item id for which we are going to look up the parent is " + topSiteAreaId);
                            }

                            // Climbs from the mapped item; when the climb returns null, the mapped
                            // item's own switched id stays as the result.
                            HierarchicalTemplatedControllable topSiteArea = resolveToTopSiteArea(context, topSiteAreaId);

                            if (topSiteArea != null) {
                                topSiteAreaId = topSiteArea.extractReference();
                            }
                        } catch (ItemNotFoundException e) {
                            if (s_log.isLoggable(Level.FINER)) {
                                s_log.fine("ItemNotFoundException while resolving the portalmapping" + e);
                            }
                        } catch (RepositoryException e) {
                            if (s_log.isLoggable(Level.FINE)) {
                                s_log.log(Level.FINE, "", e);
                            }
                        }
                    }

                }

            }
            if (isLoggingFiner) {
                s_log.log(Level.FINER, "getTargetTopItemID(): final topSiteAreaId=" + topSiteAreaId);
            }

            Identity validatedId = validateIdentity(context, topSiteAreaId);

            if (isLoggingFiner) {
                s_log.exiting(BaseReferenceCmpnt.class.getName(), "getTargetTopItemID", validatedId == null ? null : validatedId.getID());
            }
            return validatedId;
        } else {
            // The guard failed, so the id is still null.
            return topSiteAreaId;
        }
    }

    /**
     * Climbs parents from contentID while it is a hierarchical item or content, then loads the
     * last one reached as the top site area; content links are not climbed here. A parent missing
     * from the workspace but present in the system workspace logs a warning and returns null. A
     * parent missing from both workspaces throws RepositoryException.
     */
    private HierarchicalTemplatedControllable resolveToTopSiteArea(RenderContext context, Identity contentID) throws RepositoryException, WCMServiceUnavailableException, ItemNotFoundException, AuthorisationException {
        AccessContext accessContext = null;
        if (contentID != null && CONTEXT_AUTOFILL.equalsIgnoreCase(getSourceContext())
            && HierarchicalTemplatedControllable.class.isAssignableFrom(contentID.getTypeClass())) {
            //Autofilled site area references are read with system access
            accessContext = AccessContext.SYSTEM_ACCESS;
        } else {
            accessContext = context.getRenderAcessContext();
        }
        IdentityReference topSiteAreaId = null;
        IdentityReference parentId = null;
        //Keep looking for a parent while the item can be a site area or content
        while (contentID != null && (HierarchicalTemplatedControllable.class.isAssignableFrom(contentID.getTypeClass()) ||
            Content.class.isAssignableFrom(contentID.getTypeClass()))) {

            // Example: content C under area A under top T, whose parent has some other type. The
            // passes for C, A and T leave topSiteAreaId at T, then the loop exits. A null parent
            // inside the chain does not end the loop normally; it takes the branch below.
            topSiteAreaId = IdentityUtils.getIdentityReference(contentID);
            parentId = ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getWorkspace(), topSiteAreaId);

            //If no parent was found, check the system workspace before giving up.
            if (parentId == null) {
                parentId= ServiceLayerManager.getCoreQueries().getContentParentId(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), topSiteAreaId);
                if (parentId != null) {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.servermisc", "SERV_FAILED_TO_RETRIEVE_SITE_1", new Object[]{parentId.toString()}));

                    //If we can't find it then log the event and bail out.
                    return null;
                } else {
                    throw new RepositoryException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.ui.ui", "SERV_UNABLE_TO_RETRIEVE_SITE_AREA_FOR_ITEM_1", new Object[]{topSiteAreaId.toString()}));
                }
            } else {
                contentID = parentId;
            }
        }

        HierarchicalTemplatedControllable returnValue = null;

        // getSiteArea returns null unless the last item reached is hierarchical, so a chain that
        // never reached a site area gives null.
        if (topSiteAreaId != null) {
            returnValue = getSiteArea(context, accessContext, topSiteAreaId);
        }
        return returnValue;
    }

    /**
     * Cache-first load of a hierarchical item: a cached HierarchicalTemplatedControllable is
     * returned, otherwise the item is read lazily with the given access context and cached when
     * found. Null ids and non-hierarchical types give null, and a cached value of another type is
     * ignored and replaced.
     */
    private HierarchicalTemplatedControllable getSiteArea(RenderContext context, AccessContext accessContext, Identity topSiteAreaId) throws ItemNotFoundException, AuthorisationException, RepositoryException {
        HierarchicalTemplatedControllable returnValue = null;
        if (topSiteAreaId != null && HierarchicalTemplatedControllable.class.isAssignableFrom(topSiteAreaId.getTypeClass())) {
            Object cacheValue = context.getFromCache(topSiteAreaId);
            if (cacheValue != null && cacheValue instanceof HierarchicalTemplatedControllable) {
                if (cacheValue != null) {
                    returnValue = (HierarchicalTemplatedControllable)cacheValue;
                }
            } else {
                InternalContentService internalContentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
                returnValue = (HierarchicalTemplatedControllable)internalContentService.getLazy(accessContext, topSiteAreaId.getID());
                if (returnValue != null) {
                    context.putInCache(topSiteAreaId, returnValue);
                }
            }
        }
        return returnValue;
    }

    /**
     * Resolves the portal context, portal mapping or portlet context path named by the source context.
     */
    private String resolvePortalContextOrMapping(RenderContext context) {
        if (s_log.isLoggable(Level.FINER)) {
               s_log.entering(CLASS_NAME, "resolvePortalContextOrMapping");
        }
        String portalPageInfo = null;
        try {
            // An injected resolver is preferred; otherwise one is built from the request and
            // response of the context's ServletContext.
            WCMContextResolver wcmResolver = getWCMContextResolver(context);
            if (wcmResolver == null) {
            	ServletContext servletContext = context.getServletContext();
            	wcmResolver = new WCMContextResolver(servletContext.getHttpServletRequest(), servletContext.getHttpServletResponse());
            }
            if (CONTEXT_PORTALCONTEXT.equalsIgnoreCase(getSourceContext())) {
                portalPageInfo = wcmResolver.getWcmPageContext(context);
            } else if (CONTEXT_PORTALMAPPING.equalsIgnoreCase(getSourceContext())) {
                portalPageInfo = wcmResolver.getWcmPagePortalMappingPath(context);
            } else if (CONTEXT_PORTLETCONTEXT.equalsIgnoreCase(getSourceContext())) {
            	// The portlet context path is joined with the URL path separator; no path gives
            	// null.
            	portalPageInfo = context.getPortletContextPath() != null ? context.getPortletContextPath().toString(CGIUtils.URL_PATH_SEP_STR, false) : null;
            }
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("The source context " + getSourceContext() + " is resolved to " + portalPageInfo);
            }
        } catch (NamingException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        } catch (InvalidLocationForServletRenderException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        } catch (PortletServiceUnavailableException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting(CLASS_NAME, "resolvePortalContextOrMapping", portalPageInfo);
        }

        return portalPageInfo;
    }

	/**
	 * The RenderContext argument is not consulted; the injected field is returned, which is null
	 * unless setWCMContextResolver was called.
	 */
	public WCMContextResolver getWCMContextResolver(RenderContext renderContext) throws NamingException {
		return m_WCMContextResolver;
	}

	public void setWCMContextResolver(WCMContextResolver contextResolver) {
		m_WCMContextResolver = contextResolver;
	}
	
    /**
     * A method to make sure that the identity being used is not expired or an unavailable draft.
     *
     * @param returnValue the identity to validate.
     * @returns the identity if everything if OK or null if not.
     */
    private Identity validateIdentity(RenderContext context, Identity returnValue) {
        Identity validatedID = returnValue;
        //Compare against the rendered item, or the site area if nothing is being rendered.
        Controllable currentItem = context.getRenderedItem();

        if (currentItem == null) {
            currentItem = context.getSiteArea();
        }

        if (validatedID != null) {
            // An expired reference is rejected only when the item being rendered is not itself
            // expired, so rendering an expired item keeps expired references. The rendered item or
            // the site area must be non-null whenever an identity is checked.
            if (!currentItem.isExpired() && isExpired(validatedID)) {
                //if the current item is not expired but the referenced item is then the item sould not be available for use.
                validatedID = null;
                if (s_log.isLoggable(Level.FINER)) {
                    final StringBuilder msg = new StringBuilder();
                    msg.append("Identity of ").append(returnValue.getType()).append("[");
                    msg.append(returnValue).append("]");
                    msg.append(" has been found but will not be returned because it is expired");
                    s_log.log(Level.FINER, msg.toString());
                }
            } else if (!currentItem.isDraft() && isDraft(validatedID)) {
                //If the current item is not a draft then the referenced draft is only used if it is a project draft.
                RenderService renderService = WCMServiceManager.getService(RenderService.class);
                boolean hasProject = renderService.isProjectRegistered();

                // A draft referenced from a non-draft item survives only when a project is
                // registered and the draft belongs to it. For example, a published page
                // referencing a draft with no project gets null, while the same draft inside the
                // registered project is kept. A draft item keeps any draft reference.
                if (!hasProject || !renderService.isProjectDraft(validatedID.getID())) {
                    //If not then the draft cannot be returned.
                    validatedID = null;
                    if (s_log.isLoggable(Level.FINER)) {
                        final StringBuilder msg = new StringBuilder();
                        msg.append("Identity of ").append(returnValue.getType()).append("[");
                        msg.append(returnValue).append("]");
                        msg.append(" has been found but will not be returned because it is a draft");
                        s_log.log(Level.FINER, msg.toString());
                    }
                }
            }
        }
        return validatedID;

    }

    /**
     * A method to make sure that the controllable being used is not expired or an unavailable draft.
     *
     * @param returnValue the controllable to validate.
     * @returns the controllable if everything if OK or null if not.
     */
    private Controllable validateControllable(RenderContext context, Controllable returnValue) {

        Controllable validatedControllable = returnValue;

        //Compare against the rendered item, or the site area if nothing is being rendered.
        Controllable currentItem = context.getRenderedItem();

        if (currentItem == null) {
            currentItem = context.getSiteArea();
        }

        if (validatedControllable != null) {
            // Same rules as validateIdentity, but the expiry and draft flags come from the
            // controllable itself rather than from its WorkflowControl, and the project check uses
            // its extracted reference id.
            if (!currentItem.isExpired() && validatedControllable.isExpired()) {
                //if the current item is not expired but the referenced item is then the item sould not be available for use.
                validatedControllable = null;
                if (s_log.isLoggable(Level.FINER)) {
                    s_log.log(Level.FINER, "The " + returnValue.getClass().getName() + " " + returnValue.getName() + " has been found but will not be returned because it is expired");
                }
            } else if (!currentItem.isDraft() && validatedControllable.isDraft()) {
                //If the current item is not a draft then the referenced draft is only used if it is a project draft.
                RenderService renderService = WCMServiceManager.getService(RenderService.class);
                boolean hasProject = renderService.isProjectRegistered();

                if (!hasProject || !renderService.isProjectDraft(validatedControllable.extractReference().getID())) {
                    //If not then the draft cannot be returned.
                    validatedControllable = null;
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(Level.FINER, "The " + returnValue.getClass().getName() + " " + returnValue.getName() + " has been found but will not be returned because it is a draft");
                    }
                }
            }
        }
        return validatedControllable;

    }

    /**
     * Consumable flag: setValue always sets it, even when computeAlways makes it ignore the value.
     */
    public void setConsumed(boolean consumed) {
        m_isConsumed = consumed;
    }

    public boolean isConsumed() {
        return m_isConsumed;
    }

    /**
     * Accepts only a String path or an Identity; any other type throws IllegalArgumentException
     * naming its class. A null value also reaches that branch, where value.getClass() throws
     * NullPointerException.
     */
    public void setValue(Object value) {
        if (isComputeAlways()) {
            //do nothing.
        } else {
            if (value instanceof String) {
                setSource((String)value);
            } else if (value instanceof Identity) {
                setSource((Identity)value);
            } else {
                throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_ERROR_BAD_VALUE_TYPE_1",
                                new Object[]{value.getClass().getName()}));
            }
        }
        setConsumed(true);

    }

    public Object getValue() {
        return getSource();
    }

    /**
     * The tag is the string form of the consumable type, which this class fixes as IDREF.
     */
    public String getTag() {
        return getConsumableType().toString();
    }

    public ConsumableType getConsumableType() {
        return ConsumableType.IDREF;
    }

    /**
     * Delegates to the display name each subclass supplies.
     */
    public String getTypeDisplayName(Locale locale) {
        return getGuiCmpntName(locale);
    }
    /**
     * Returns the display name for a cmpnt type
     */
    public abstract String getGuiCmpntName(Locale locale);

    /**
     * Entry point for rendering. It returns null when no target is found and no ifEmpty is set;
     * otherwise it returns the rendered components, or a single text component holding ifEmpty.
     * The request attributes and render settings it changes are put back or removed in the finally
     * block, so nested references see this component's settings only while it renders.
     */
    public Cmpnt[] resolve(RenderContext ctx)

    throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException {
        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);

        if (isLoggingFiner) {
            s_log.entering(CLASS_NAME, "resolve", new Object[]{ctx});
            s_log.finer("webAppUrl prefix is: " + ctx.getWebAppUrl().getPrefix());
        }

        Cmpnt[] result = null;
        // Set only when this call added LINK_RESOLUTION, so only this call removes it afterwards.
        boolean tempLinkResolution = false;
        LinkDereferenceInfo inheritedLinkDereferenceInfo = null;

        // Holds the request value saved for each presentation attribute before the swap, and the
        // finally block writes these back even if resolution throws; a null entry restores an
        // attribute that was unset.
        final HashMap<String, String> oldSettings = new HashMap<String, String>();
        try {
            //Replace the presentation attributes on the request with the values of this component and
            //put the old values back after resolution.
            for (CodecConstants.PresentationAttribute a : CodecConstants.PresentationAttribute.values()) {
                String curAttKey = a.toString();
                String curAtt = ctx.getParameter(curAttKey, null);
                oldSettings.put(curAttKey, curAtt);
                ctx.getRequest().put(curAttKey, m_extraAttributes.get(curAttKey));
            }
            // An enclosing reference's link resolution takes precedence; this component only adds
            // its own when none is set.
            if (ctx.getFromExtraData(BaseReferenceCmpnt.LINK_RESOLUTION) == null &&
                getLinkResolution() != null) {
                ctx.putInExtraData(BaseReferenceCmpnt.LINK_RESOLUTION, getLinkResolution());
                if (isLoggingFiner) {
                    final StringBuilder msg = new StringBuilder();
                    msg.append("Stored link resolution in extra data: ");
                    msg.append("key = ").append(BaseReferenceCmpnt.LINK_RESOLUTION);
                    msg.append(", value = ");
                    msg.append(getLinkResolution());
                    s_log.log(Level.FINER, msg.toString());
                }
                tempLinkResolution = true;
            }


            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("The source type: " + getSourceType() + " the source:" + getSource());
            }

            // The target chosen by retrieveCmpnt may already be a TextCmpnt that carries ifEmpty.
            Cmpnt returnValue = retrieveCmpnt(ctx);

            // Settings are pushed only when a target was found. If none was,
            // inheritedLinkDereferenceInfo stays null, and the finally block removes the five
            // setting keys instead of restoring them.
            if (returnValue != null) {
                //Create the inherited LinkDereferenceInfo so that they can be restored afterwards.
                inheritedLinkDereferenceInfo = new LinkDereferenceInfo();

                //Retrieve inherited settings
                String inheritedFormat = (String) ctx.getFromExtraData(FORMAT_STRING);
                // The enclosing values are read before any local value is written; the
                // LinkDereferenceInfo serves only as a holder for the restore in the finally
                // block.
                String inheritedSeparator = (String) ctx.getFromExtraData(SEPARATOR_STRING);
                Boolean inheritedAwarenessEnabled = (Boolean) ctx.getFromExtraData(AWARENESS_BOOLEAN);
                String inheritedConvertToMimeType = (String) ctx.getFromExtraData(CONVERTTO_MIME_TYPE);
                Boolean inheritedEncoding = (Boolean) ctx.getFromExtraData(HTML_ENCODE_STRING);

                //save the current settings so that we can re set them after rendering.
                inheritedLinkDereferenceInfo.setFormat(inheritedFormat);
                inheritedLinkDereferenceInfo.setSeparator(inheritedSeparator);
                inheritedLinkDereferenceInfo.setAwarenessEnabled(inheritedAwarenessEnabled);
                inheritedLinkDereferenceInfo.setConvertToMimeType(inheritedConvertToMimeType);
                inheritedLinkDereferenceInfo.setEncode(inheritedEncoding);

                //Set the extra data from the local values.
                setExtraData(ctx, FORMAT_STRING, this.m_format);
                // setExtraData skips null or empty values, so any of these settings that this
                // component lacks is inherited from the enclosing one.
                setExtraData(ctx, RENDER_STYLES_STRING, this.m_styles);
                setExtraData(ctx, CONVERTTO_MIME_TYPE, this.m_convertToMimeType);
                setExtraData(ctx, SEPARATOR_STRING, this.m_separator);

                //Only set awareness enabled if it is not set.
                Boolean awarness = (Boolean) ctx.getFromExtraData(AWARENESS_BOOLEAN);
                // Awareness is first-writer-wins: an enclosing component's value stays in force.
                if (awarness == null) {
                    if (isLoggingFiner) {
                        s_log.finer("Setting awareness to be = '" + isAwarenessEnabled() + "'");
                    }
                    ctx.putInExtraData(AWARENESS_BOOLEAN, isAwarenessEnabled());
                }

                //Link Dereference Info is only passed if it has been set on this item.
                if (m_elementLinkDereferenceInfo != null) {

                    if (isLoggingFiner) {
                        StringBuilder msg = new StringBuilder();
                        msg.append("Setting element link reference: ").append(m_elementLinkDereferenceInfo);
                        s_log.finer(msg.toString());
                    }
                    ctx.putInExtraData(ELEMENT_LINK_DEREFERENCE_INFO, m_elementLinkDereferenceInfo);
                }

                if (m_fieldLinkDereferenceInfo != null) {

                    StringBuilder msg = new StringBuilder();
                    if (isLoggingFiner) {
                        msg.append("Setting field link reference: ").append(m_fieldLinkDereferenceInfo);
                        s_log.finer(msg.toString());
                    }
                    ctx.putInExtraData(FIELD_LINK_DEREFERENCE_INFO, m_fieldLinkDereferenceInfo);
                }
                // Encoding is never inherited: this component's value, or ENCODE_DEFAULT, always
                // overwrites the key.
                if (this.m_encode != null) {
                    if (isLoggingFiner) {
                        s_log.finer("Setting encoding to be = '" + isEncode() + "'");
                    }
                    ctx.putInExtraData(HTML_ENCODE_STRING, isEncode());
                } else {
                    if (isLoggingFiner) {
                        s_log.finer("Setting encoding to default = '" + Encodable.ENCODE_DEFAULT + "'");
                    }
                    ctx.putInExtraData(HTML_ENCODE_STRING, Encodable.ENCODE_DEFAULT);
                }

                IdentityReference id = null;
                String refKey = null;

                // The target's reference id keys the recursion counter; a target without one is
                // rendered without counting.
                id = returnValue.extractReference();
                if (id != null) {
                    refKey = id.getID();
                }

                // Each nesting of the same target increments its counter before rendering. While
                // the count is at most PlutoConstants.RECURSION_THRESHHOLD the target renders; the
                // first deeper nesting leaves result null and logs instead. With detection
                // disabled the target always renders.
                if (s_disableRecursiveCmpntDetection) {
                    result = getResult(ctx, returnValue);
                } else if (refKey == null || incrementCmpntResolveCount(ctx, refKey) <= PlutoConstants.RECURSION_THRESHHOLD) {
                    result = getResult(ctx, returnValue);
                } else {
                    // Past the threshold, the recursion is recorded as an activity attribute and
                    // logged at SEVERE. The referer list, which scans the repository, is added to
                    // the message unless the referer flag turns it off.
                    ActivityService activityService = WCMServiceManager.getService(ActivityService.class);
                    activityService.logAttribute("ATTRIBUTE_RECURSIVE_REFERENCE", returnValue.getName() + ", " + id);
                    //Building the referer list is expensive and can be disabled.
                    if (s_disableRecursiveCmpntRefRefererCheck) {
                        s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                                "SERV_RECURSIVE_REFERENCE_DETECTED_NOT_GEN_FULL_ERRORMSG_4", new Object[]{
                                    returnValue.getName(), id, ctx.getWebAppUrl().getURL().toString(),
                                    "renderer.disableRecursiveCmpntRefRefererListGen" }));
                    }
                    else {
                        String recursiveRefMsg = WCMCoreMessages.SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2.formatMessage(
                                Locale.getDefault(), new Object[]{returnValue.getName(), id});
                        s_log.log(Level.WARNING, recursiveRefMsg);
                        s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                                "SERV_RECURSIVE_REFERENCE_DETECTED_4", new Object[]{
                                    returnValue.getName(), id, ctx.getWebAppUrl().getURL().toString(), buildRefererString(returnValue, ctx) }));
                    }
                }

                //Resolve the non-text results further.
                if ((tempLinkResolution || !s_disableRecursiveCmpntDetection) &&
                            result != null && result.length > 0 ) {
	                // Text components pass through unchanged and the others are resolved further
	                // with CmpntUtils.resolveCmpnts, keeping their order. This runs when this call
	                // set link resolution or when recursion detection is on.
	                List<Cmpnt> cmpnts = new ArrayList<Cmpnt>();
	                for (int i = 0; i < result.length; i++) {
	                    Cmpnt cmpnt = result[i];
	                    if (cmpnt instanceof TextCmpnt) {
	                        cmpnts.add(cmpnt);
	                    } else {
	                        cmpnts.addAll(CmpntUtils.resolveCmpnts(ctx, cmpnt));
	                    }
	                }
	                result = cmpnts.toArray(new Cmpnt[cmpnts.size()]);
                }
                // Matches the increment above, also after an over-threshold skip, so the counter
                // tracks the current nesting depth and a sibling reference to the same target
                // starts again from the enclosing count.
                if (!s_disableRecursiveCmpntDetection && refKey != null) {
                    decrementCmpntResolveCount(ctx, refKey);
                }
            }

            // ifEmpty replaces a null result, an empty array, a single null entry, or a single
            // entry whose class is assignable from TextCmpnt and whose text is blank after
            // trimming. For example, a target that renders to one TextCmpnt of spaces comes out as
            // ifEmpty.
            if (m_ifEmpty != null) {
                boolean useIfEmpty = false;
                if (result == null) {
                    if (isLoggingFiner) {
                        s_log.finer("Null result found rendering ifEmpty value = '" + m_ifEmpty + "'");
                    }
                    useIfEmpty = true;
                } else if (result.length == 0) {
                    if (isLoggingFiner) {
                        s_log.finer("Empty result array found, rendering ifEmpty value = '" + m_ifEmpty + "'");
                    }
                    useIfEmpty = true;
                } else if (result.length == 1) {
                    if (result[0] == null) {
                        if (isLoggingFiner) {
                            s_log.finer("Result with one null entry. Rendering ifEmpty value = '" + m_ifEmpty + "'");
                        }
                        useIfEmpty = true;
                    } else if (result[0].getClass().isAssignableFrom(TextCmpnt.class)) {
                        TextCmpnt tc = (TextCmpnt)result[0];
                        if (returnValue == null || tc.getText() == null || tc.getText().trim().length() == 0) {
                            if (isLoggingFiner) {
                                s_log.finer("Result with one empty text entry. Rendering ifEmpty value = '" + m_ifEmpty + "'");
                            }
                            useIfEmpty = true;
                        }
                    }
                }

                if (useIfEmpty) {
                    result = new Cmpnt[1];
                    result[0] = new TextCmpnt(m_ifEmpty);
                }
            }
        } finally {
            // Restores each saved presentation attribute, writing null where none was set before.
            for (Iterator<String> it = oldSettings.keySet().iterator(); it.hasNext();) {
                String key = it.next();
                String oldSetting = oldSettings.get(key);
                ctx.getRequest().put(key, oldSetting);
            }
            // With a target found, the five settings go back to the enclosing values; without one,
            // they are removed.
            if (inheritedLinkDereferenceInfo != null) {
                    ctx.putInExtraData(FORMAT_STRING, inheritedLinkDereferenceInfo.getFormat());
                    ctx.putInExtraData(SEPARATOR_STRING, inheritedLinkDereferenceInfo.getSeparator());
                    ctx.putInExtraData(AWARENESS_BOOLEAN, inheritedLinkDereferenceInfo.isAwarenessEnabled() ? Boolean.TRUE : Boolean.FALSE);
                    ctx.putInExtraData(CONVERTTO_MIME_TYPE, inheritedLinkDereferenceInfo.getConvertToMimeType());
                    ctx.putInExtraData(HTML_ENCODE_STRING, inheritedLinkDereferenceInfo.isEncode());
            } else {
                    ctx.removeFromExtraData(FORMAT_STRING);
                    ctx.removeFromExtraData(SEPARATOR_STRING);
                    ctx.removeFromExtraData(AWARENESS_BOOLEAN);
                    ctx.removeFromExtraData(CONVERTTO_MIME_TYPE);
                    ctx.removeFromExtraData(HTML_ENCODE_STRING);
            }

            // Both dereference keys are removed unconditionally, whether or not this component set
            // them.
            ctx.removeFromExtraData(ELEMENT_LINK_DEREFERENCE_INFO);
            ctx.removeFromExtraData(FIELD_LINK_DEREFERENCE_INFO);


            //Remove the link resolution indicator if this component set it.
            if (tempLinkResolution) {
                ctx.removeFromExtraData(LINK_RESOLUTION);
                if (isLoggingFiner) {
                    final String msg = "Removed " + LINK_RESOLUTION + " from extra data.";
                    s_log.log(Level.FINER, msg);
                }
            }

            //Restore any previous link resolution sources.
            IdentityReference holdingClinkValue = (IdentityReference) ctx.getFromExtraData(HOLDING_LINK_RESOLUTION_CLINK_SOURCE);
            // Moves the values parked by getTargetCurrentItem back to the live link source keys
            // and deletes the holding keys.
            if (holdingClinkValue != null) {
                ctx.putInExtraData(LINK_RESOLUTION_CLINK_SOURCE, holdingClinkValue);
                ctx.removeFromExtraData(HOLDING_LINK_RESOLUTION_CLINK_SOURCE);
                if (isLoggingFiner) {
                    final String msg = "Reapplied extra data " +
                        LINK_RESOLUTION_CLINK_SOURCE + " value of " + holdingClinkValue;
                    s_log.log(Level.FINER, msg);
                }
            }
            IdentityReference holdingValue = (IdentityReference) ctx.getFromExtraData(HOLDING_LINK_RESOLUTION_SOURCE);
            if (holdingValue != null) {
                ctx.putInExtraData(LINK_RESOLUTION_SOURCE, holdingValue);
                ctx.removeFromExtraData(HOLDING_LINK_RESOLUTION_SOURCE);
                if (isLoggingFiner) {
                    final String msg = "Reapplied extra data " +
                        LINK_RESOLUTION_SOURCE + " value of " + holdingValue;
                    s_log.log(Level.FINER, msg);
                }
            }
        }
        return result;
    }

    /** 
     * Used to set the extra data values like FORMAT_STRING etc
     * @param context
     * @param extraDataKey the map key {@link BaseReferenceCmpnt#FORMAT_STRING}
     * @param value the value to set.
     */
    private void setExtraData(RenderContext context, String extraDataKey, String value) {
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner) {
            s_log.entering(CLASS_NAME, "setExtraData", new Object[]{context, extraDataKey, value});
        }

        // Null or empty values are not written, which leaves any existing value under the key in
        // place.
        if (value != null && value.length() > 0) {

            if (s_log.isLoggable(Level.FINE)) {
                String msg = "Putting value into ExtraData: key = '" + extraDataKey + "' value= '" +  getSource() + "'";
                s_log.fine(msg);
            }
            context.putInExtraData(extraDataKey, value);
        }
        if (isFiner) {
            s_log.exiting(CLASS_NAME, "setExtraData");
        }
    }

    /**
     * Decides whether to call getTargetCmpnt, then applies ifEmpty to a missing or blank text
     * result. A null value, a content identity or an auto source type always resolves. Otherwise
     * manager and top types always resolve and a String source resolves, while an Identity
     * resolves only when its type ID matches the source type's, the source type is unknown, or it
     * is the parent type.
     */
    protected Cmpnt retrieveCmpnt(RenderContext ctx)

    throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException {

        Cmpnt returnValue = null;
        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
        if (isLoggingFiner) {
            s_log.entering(CLASS_NAME, "retrieveCmpnt", new Object[]{ctx});
        }

        if (s_log.isLoggable(Level.FINER)) {
            StringBuilder msg = new StringBuilder();
            msg.append("getValue()");
            msg.append(getValue());
            msg.append(" getSourceType()");
            msg.append(getSourceType());
            msg.append(" getSource()");
            msg.append(getSource());
            s_log.log(Level.FINEST, msg.toString());
        }

        if (getValue() != null && (getValue() instanceof String || toTypeID(getValue()) != TYPE_CONTENT_ID) &&
            toTypeID(getSourceType()) != TYPE_AUTO_ID) {

            // Example: a source type that maps to TYPE_CONTENT_ID paired with a SiteArea identity
            // (TYPE_SITE_AREA_ID) passes none of these tests. returnValue then stays null, and
            // only a FINEST log records the mismatch.
            if (toTypeID(getSourceType()) != TYPE_MANAGER_ID && toTypeID(getSourceType()) != TYPE_TOP_ID) {
                if (getSource() instanceof String) {
                    returnValue = getTargetCmpnt(ctx);
                } else if (toTypeID(getSourceType()) == toTypeID(getValue()) ||
                            toTypeID(getSourceType()) == TYPE_ID_INVALID || toTypeID(getSourceType()) == TYPE_PARENT_ID) {

                    returnValue = getTargetCmpnt(ctx);
                } else {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "Souce typeID = " + toTypeID(getSourceType() + " to value typeID = " + toTypeID(getValue())));
                    }
                }
            } else {
                //Manager and top references always resolve the target.
                returnValue = getTargetCmpnt(ctx);
            }
        } else {
            returnValue = getTargetCmpnt(ctx);
        }

        //Set the returned component to just the ifEmpty string if there is no result.
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "m_ifEmpty = "  + m_ifEmpty + " -- " + (returnValue == null ? " null" : returnValue.getClass().isAssignableFrom(TextCmpnt.class) + "?"));
        }
        // A null target, or a blank result whose class is assignable from TextCmpnt, becomes a
        // TextCmpnt holding ifEmpty.
        if (m_ifEmpty != null && (returnValue == null || returnValue.getClass().isAssignableFrom(TextCmpnt.class))) {
            TextCmpnt tc = (TextCmpnt)returnValue;
            if (returnValue == null || tc.getText() == null || tc.getText().trim().length() == 0) {
                returnValue = new TextCmpnt<>(m_ifEmpty);
            }
        }

        return returnValue;
    }

    /**
     * Subclass hook that turns the stored source into the component to render; a null return means
     * nothing was found.
     */
    protected abstract Cmpnt getTargetCmpnt(RenderContext ctx)

    throws AuthorisationException, RepositoryException, RenderException, ItemNotFoundException;

    /**
     * Returns the resulting Components to be rendered.
     *
     * @param ctx RenderContext
     * @return results of Component
     */
    /* Calls the resolve method of the Cmpnt that represents the linked or
     * referenced object.
     */
    private Cmpnt[] getResult(RenderContext ctx, Cmpnt cmpnt)

    throws AuthorisationException, RepositoryException, RenderException {

        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
        if (isLoggingFiner) {
            s_log.entering(CLASS_NAME, "getResult", new Object[]{ctx, cmpnt});
            s_log.finer("webAppUrl prefix is: " + ctx.getWebAppUrl().getPrefix());
        }
        Cmpnt[] result = null;

        /*When Trimming text resolve the result of the trim tag to text not via
        renderer.
        */
        String format = (String) ctx.getFromExtraData(FORMAT_STRING);

        // The format comes from extra data, so it may be this component's or an enclosing one's.
        // Trimmed rendering is used only for a TrimRenderer whose format contains length, matched
        // case-insensitively. The parsed length value, say 20, sets how many characters getChars
        // collects, and that text is resolved and wrapped in the start and end tags.
        if (cmpnt instanceof TrimRenderer &&
            format!=null && (format.toLowerCase(Locale.ENGLISH)).indexOf("length") !=-1) {

            Locale locale = null;
            String lengthOfTrim = CmpntUtils.parseFormatValue("length",format);
            CharSequence chars = new StringBuilder();

            try {
                // If the component is identity control, use the base locale of its library.
                if(cmpnt.containsControl(IdentityControl.class)) {
                    locale = cmpnt.getLibrary().getBaseLocale() ;
                }

                // If locale is not set yet.
                if(locale == null) {
                    locale = ctx.getLibrary().getBaseLocale();
                }

                ((TrimRenderer)cmpnt).getChars(Integer.parseInt(lengthOfTrim),
                           (StringBuilder)chars,
                           locale);

                result = CmpntUtils.appendTags(CmpntUtils.resolveToText(ctx,
                                                                        new TextCmpnt(chars.toString())), getStartTag(), getEndTag());

            } catch (NumberFormatException e) {
                // A length that is not an integer falls back to the normal rendering; a missing
                // one does too, since Integer.parseInt(null) throws NumberFormatException.
                wLogger.logp(Level.FINE, BaseReferenceCmpnt.class.getName(),
                             "parsingFormatAttribute", "Cannot parse: " + e);
                result = CmpntUtils.appendTags(CmpntUtils.resolveToText(ctx, cmpnt), getStartTag(), getEndTag());
            }
        } else {
            // Normal path: the component is resolved to text and wrapped in the start and end
            // tags.
            result = CmpntUtils.appendTags(CmpntUtils.resolveToText(ctx, cmpnt), getStartTag(), getEndTag());
        }
        if (isLoggingFiner) {
            final Object[] oResult = result;
            s_log.exiting(CLASS_NAME, "getResult", oResult);
        }
        return result;
    }

    /**
     * Start and end tags are passed to CmpntUtils.appendTags around every result built in
     * getResult.
     */
    public String getStartTag() {
        return m_start;
    }

    public String getEndTag() {
        return m_end;
    }

    public void setStartTag(String startTag) {
        m_start = startTag;
    }

    public void setEndTag(String endTag) {
        m_end = endTag;
    }

    /* A method to ensure that recursive references are not resolved excessively
 * when computing the value of a reference component.
 */
    protected int incrementCmpntResolveCount(RenderContext ctx, String refKey) {
        int counter = 0;

        // The counter lives in extra data under "RecursiveReference:" plus the id and starts at 1;
        // for example, three nested resolves of the same id return 1, 2 and 3.
        String CmpntResolveCountTag = "RecursiveReference:" + refKey;

        Integer cCount = (Integer) ctx.getFromExtraData(CmpntResolveCountTag);

        if (cCount != null) {
            counter = cCount.intValue() + 1;
        } else {
            counter = 1;
        }

        ctx.putInExtraData(CmpntResolveCountTag, counter);

        return counter;
    }

    /* A method to ensure that recursive references are not resolved excessively
 * when computing the value of a reference component.
 */
    protected void decrementCmpntResolveCount(RenderContext ctx, String refKey) {
        int counter = 0;

        // A missing key is left alone, and a count that reaches zero removes the key; so a counter
        // of 1 disappears and a counter of 3 becomes 2.
        String CmpntResolveCountTag = "RecursiveReference:" + refKey;

        Integer cCount = (Integer) ctx.getFromExtraData(CmpntResolveCountTag);

        if (cCount != null) {
            counter = cCount.intValue() - 1;

            if (counter <= 0) {
                ctx.removeFromExtraData(CmpntResolveCountTag);
            } else {
                ctx.putInExtraData(CmpntResolveCountTag, counter);
            }
        }
    }

    /**
     * This is an internal method that is only called when
     * recursive references are detected.
     *
     * Note that <i>this method should be used sparingly</i>
     * it is resource intensive as it iterates over the repository.
     *
     * @param targetItem The component to use as the root of the computation
     * @param context The context containing a cache of objects to search
     * @return A comma separated list of referers that have been computed
     */
    protected String buildRefererString(Controllable targetItem, RenderContext context) {

        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
        if (isLoggingFiner) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "buildRefererString");
        }

        //1. Find all the held linked and referencing objects

        StringBuilder buffer = new StringBuilder();

        Set<IdentityReference> refererList = getRefererList(targetItem, context);

        // Each referer is written as {name, id, type}, and entries are joined with a comma and a
        // space, for example {A, id1, type1}, {B, id2, type2}; names are looked up in the current
        // workspace.
        for (Iterator<IdentityReference> it = refererList.iterator(); it.hasNext();) {
            IdentityReference nextReferer = it.next();
            buffer.append('{').append(IdentityUtil.getNameForIdentity(ServiceLayerManager.getWorkspaceManager().getWorkspace(), nextReferer)).append(", ");
            buffer.append(nextReferer.getID());
            buffer.append(", ").append(nextReferer.getType()).append('}');
            if (it.hasNext()) {
                buffer.append(", ");
            }
        }

        //2. Return the calculated object.

        if (isLoggingFiner) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "buildRefererString", buffer);
        }

        return buffer.toString();
    }

    /**
     * This is an expensive and intensive operation. It
     * should only ever be initiated on the back of a detected
     * recursive reference.
     *
     * @param targetItem The controllable that may have links pointing to it.
     * @param context The render context containing a cache of items to inspect.
     * @return A set of IDs of components that hold links to the target item.
     */
    private Set<IdentityReference> getRefererList(Controllable targetItem, RenderContext context) {

        boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
        if (isLoggingFiner) {
            s_log.entering(BaseReferenceCmpnt.class.getName(), "getRefererList", targetItem.getTitle() + ", " + context);
        }

        Set<IdentityReference> foundReferenceRefs = new HashSet<IdentityReference>();

        String targetName = targetItem.getName();
        IdentityReference targetRef = targetItem.extractReference();

        // A target with no reference cannot be matched, so an empty set is returned after a FINE
        // log.
        if (targetRef == null) {
            if (wLogger.isLoggable(Level.FINE)) {
                wLogger.log(Level.FINE, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                        "SERV_CANT_CHECK_REFERERS_NO_IDR_1", new Object[]{targetItem.toString()}));
            }
            return foundReferenceRefs;
        }

        //0. First add the known referers

        foundReferenceRefs.addAll(ReferentialIntegrityUtils.getRefererIDs(targetRef));

        //1. Scan for referenced and linked objects by iterating through all ArrayCmpnts in the repository.
        ContentService contentService = WCMServiceManager.getService(ContentService.class);

        // Every component is read with system access, but only ArrayCmpnt instances are tested.
        Iterator it = contentService.iterator(AccessContext.SYSTEM_ACCESS, Cmpnt.class);
        while (it.hasNext()) {
            Cmpnt nextCmpnt = (Cmpnt)it.next();

            if (ArrayCmpnt.class.isAssignableFrom(nextCmpnt.getClass())) {
                if (isReferer(targetRef, targetName, nextCmpnt)) {
                    foundReferenceRefs.add(nextCmpnt.extractReference());
                }
            }
        }

        //2. Scan for site areas that link to the given targetItem

        Iterator itSA = contentService.iterator(AccessContext.SYSTEM_ACCESS, SiteArea.class);

        // All site areas are scanned; ones already in the set are skipped before the isReferer
        // test.
        while (itSA.hasNext()) {
            SiteArea curSA = (SiteArea)itSA.next();
            IdentityReference toCheckId = curSA.extractReference();

            if (!foundReferenceRefs.contains(toCheckId)) {
                if (isReferer(targetRef, targetName, curSA)) {
                    foundReferenceRefs.add(toCheckId);
                }
            }
        }

        //3. Also check the page style and content (if there is one)
        if (context != null) {
            // When a context is given, the presentation template and the rendered item are also
            // tested; a missing one is only logged at FINE.
            Style page = context.getPresentationTemplate();
            if (page != null) {
                if (isReferer(targetRef, targetName, page)) {
                    foundReferenceRefs.add(page.extractReference());
                }
            } else {
                if (wLogger.isLoggable(Level.FINE)) {
                    wLogger.log(Level.FINE, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_CANT_CHECK_PAGESTYLE_REFERS_PAGESTYLE_NULL"));
                }
            }
        }
        if (context != null) {
            TemplatedControllable content = context.getRenderedItem();
            if (content != null) {
                IdentityReference nextId = content.extractReference();
                if (!foundReferenceRefs.contains(nextId)) {
                    if (isReferer(targetRef, targetName, content)) {
                        foundReferenceRefs.add(nextId);
                    }
                }
            } else {
                if (wLogger.isLoggable(Level.FINE)) {
                    wLogger.log(Level.FINE, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                            "SERV_CANT_CHECK_CONTENT_REFERS_CONTENT_NULL"));
                }
            }
        }

        if (isLoggingFiner) {
            s_log.exiting(BaseReferenceCmpnt.class.getName(), "getRefererList", foundReferenceRefs);
        }
        //Return the set of IDs referencing ArrayCmpnts, SiteAreas or the current content.
        return foundReferenceRefs;
    }

    /**
     * Checks to see if the named controllable has Cmpnts in it
     * that point to the targetID.
     *
     * @param targetID The identity of the object being pointed to
     * @param targetName The name of the object being pointed to
     * @param testControl The controllable to look in
     */
    private boolean isReferer(IdentityReference targetID, String targetName, Controllable testControl) {
        boolean isReferer = false;
        // Walks the inline controllables and stops at the first hit. A hit is a direct reference
        // match, or a manager-type CmpntReference whose reference key text equals the target name
        // ignoring case or whose source identity matches the target.
        Iterator it = testControl.getInlineControllables().iterator();
        while (it.hasNext()) {
            Controllable nextControl = (Controllable)it.next();
            if (targetID.matches(nextControl.extractReference())) {
                isReferer = true;
                break;
            }
            if (CmpntReference.class.isAssignableFrom(nextControl.getClass())) {
                CmpntReference cref = (CmpntReference)nextControl;
                if (toTypeID(cref.getSourceType()) == TYPE_MANAGER_ID) {

                    if (cref.getReferenceKey() != null &&
                            TextCmpnt.class.isAssignableFrom(cref.getReferenceKey().getClass()) &&
                            ((TextCmpnt)cref.getReferenceKey()).getText().equalsIgnoreCase(targetName)) {
                        isReferer = true;
                        break;
                    } //Scenario: The name specified in the shortcut no longer exists and so is broken. But it might resolve to something new
                    else if (cref.getSource() != null && Identity.class.isAssignableFrom(
                            cref.getSource().getClass()) &&
                            ((Identity)(cref.getSource())).matches(targetID)) {
                        isReferer = true;
                        break;
                    }
                }
            }
        }
        return isReferer;
    }

    public String getFormat() {
        return m_format;
    }

    public void setFormat(String string) {
        m_format = string;
    }

    public String getStyles() {
        return m_styles;
    }

    public void setStyles(String string) {
        m_styles = string;
    }

    public String getConvertToMimeType() {
        return m_convertToMimeType;
    }

    public void setConvertToMimeType(String string) {
        m_convertToMimeType = string;
    }

    public String getSeparator() {
        return m_separator;
    }

    public void setSeparator(String string) {
        m_separator = string;
    }

    /**
     * Null turns the fallback off; any non-null string, even an empty one, replaces empty results
     * in retrieveCmpnt and resolve.
     */
    public void setIfEmpty(String ifEmpty) {
        m_ifEmpty = ifEmpty;
    }

    public String getIfEmpty() {
        return m_ifEmpty;
    }

    /**
     * Method to parse the sourcePath.
     */
    public static String[] getSourcePath(RenderContext renderContext, String sourcePath) {
        //removes the leading slash if there is one
        if (sourcePath.startsWith("/") && sourcePath.length() > 1) {
            // Only one leading slash is removed, and a bare "/" is kept as is.
            sourcePath = sourcePath.substring(1);
        }

        String[] path = sourcePath.split("/");
        // A leading "." segment stands for the render context's library, and a single segment
        // becomes that library plus the item name, so "item" yields [library, item].
        if (path.length > 1) {
            //if one of the paths is "." use context to replace it.
            if (path[0].equals(".")) {
                path[0] = renderContext.getLibrary().getName();
            }
        } else {
            //If only one path is passed use context library
            String itemName = path[0];
            path = new String[2];
            path[0] = renderContext.getLibrary().getName();
            path[1] = itemName;
        }

        // Translate the library name into lower-case before looking up
        // the library 
        String libIdLower = path[0];
        // The library segment is lower-cased with Locale.ENGLISH before lookup; a null name stays
        // null.
        if ( libIdLower != null )   {
            libIdLower = libIdLower.toLowerCase(Locale.ENGLISH);
        }
        path[0] = libIdLower ;

        //now decode the source
        if (path != null) {
            // Every segment is decoded twice, by HTMLCodec first and URLUtils second. For example,
            // "./news/item" gives the render library lower-cased, then "news" and "item": three
            // segments, which callers treat as an item path.
            for (int i = 0; i < path.length; i++) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("getSourcePath() index : " + i);
                    s_log.finest("getSourcePath() decoding : " + path[i]);
                }
                if (path[i] != null) {
                    //first decode the text manager way
                    path[i] = String.valueOf(HTMLCodec.decode(path[i]));
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("getSourcePath() decoded by HTMLCodec.decode(): " + path[i]);
                    }
                    //then URL decode
                    path[i] = URLUtils.decode(path[i]);
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.finest("getSourcePath() decoded by URLUtils.decode(): " + path[i]);
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINE)) {
            s_log.log(Level.FINE, "getSourcePath() returning library: " + path[0] + " item: " + path[1]);
        }
        return path;
    }

    /**
     * True only when no source is set and start, end, separator, context, type and format are each
     * null or empty. ifEmpty, styles, mime type, awareness, encoding and the extra attributes are
     * not considered.
     */
    public boolean checkNull() {

        return (m_source == null) &&
            (this.m_start == null || this.m_start.length() == 0) &&
            (this.m_end == null || this.m_end.length() == 0) &&
            (this.m_separator == null || this.m_separator.length() == 0) &&
            (this.m_sourceContext == null || this.m_sourceContext.length() == 0) &&
            (this.m_sourceType == null || this.m_sourceType.length() == 0) &&
            (this.m_format == null || this.m_format.length() == 0);
    }

    /**
     * Clears only an Identity source whose ID equals id; a path String source is never cleared.
     * The return value tells whether the source changed.
     */
    public boolean clearReference(String id) {
        boolean changed = false;
        Object ref = getSource();
        if (ref instanceof Identity && ((Identity) ref).getID().equals(id)) {
            setSource((Identity) null);
            changed = true;
        }
        return changed;
    }

    /**
     * Swaps an Identity source whose ID equals id, and also rewrites a presentation ID that starts
     * with id and drops the PRESENTATION entry. newRef must be non-null whenever either match
     * occurs.
     */
    public boolean replaceReference(String id, IdentityReference newRef) {
        boolean changed = false;
        Object ref = getSource();
        if (ref instanceof Identity && ((Identity) ref).getID().equals(id)) {
            setSource(newRef);
            changed = true;
        }

        String presentationIDKey = CodecConstants.PresentationAttribute.PRESENTATIONID.toString();
        String presentationID = m_extraAttributes.get(presentationIDKey);
        // Matching is by prefix, so a presentation ID of "abc-1" matches id "abc".
        if (presentationID != null && presentationID.startsWith(id)) {
            m_extraAttributes.put(presentationIDKey, (newRef.getID()));
            m_extraAttributes.remove(CodecConstants.PresentationAttribute.PRESENTATION.toString());
            changed = true;
        }
        return changed;
    }

    public boolean isComputeAlways() {
        return m_computeAlways;
    }

    public void setComputeAlways(boolean boolean1) {
        m_computeAlways = boolean1;
    }

    /**
     * Raw setting, without the theme capability check done by the overload below.
     */
    public boolean isAwarenessEnabled() {
        return m_awarenessEnabled;
    }

    /**
     * Checks the awareness enabled setting of this component against the theme capabilities of the request.
     *
     * @param servletContext The context to check.
     * @return false if the theme capabilities do not include live text, otherwise this component's setting.
     */
    public boolean isAwarenessEnabled(ServletContext servletContext) {
        Trace.entering(LOG_CLASS, "isAwarenessEnabled()", new Object[] {servletContext});
        boolean retValue = m_awarenessEnabled;

        // Without a request or a capability map the component's own setting stands; a map that
        // exists but lacks the live text entry forces false.
        if (servletContext != null && servletContext.getHttpServletRequest() != null) {
            Map capabilities = (Map) servletContext.getHttpServletRequest().getAttribute(THEME_CAPABILITIES_KEY);

            if (capabilities != null && 
                    ((String) capabilities.get(THEME_CAPABILITY_LIVE_TEXT)) == null) {
                retValue = false;
            }
        }
        Trace.exiting(LOG_CLASS, "isAwarenessEnabled()", Boolean.valueOf(retValue));
        return retValue;
    }

    public void setAwarenessEnabled(boolean b) {
        m_awarenessEnabled = b;
    }

    /**
     * Used to set the link resolution indicator for a cmpnt.
     * @param linkResolution
     */
    public void setLinkResolution(String linkResolution) {
        this.m_linkResolution = linkResolution;
    }
    
    /**
     * @return the link resolution indicator.
     */
    public String getLinkResolution() {
        return m_linkResolution;
    }

    /**
     * Used to get/set the element LinkDereferenceInfo for a particular  the cmpnt.
     * @return the LinkDereferenceInfo.
     */
    public LinkDereferenceInfo getElementLinkDereferenceInfo() {
        return m_elementLinkDereferenceInfo;
    }

    public void setElementLinkDereferenceInfo(LinkDereferenceInfo elementInfo) {
        m_elementLinkDereferenceInfo = elementInfo;
    }

    /**
     * Used to get/set the field LinkDereferenceInfo for a particular  the cmpnt.
     * @return the LinkDereferenceInfo.
     */
    public LinkDereferenceInfo getFieldLinkDereferenceInfo() {
        return m_fieldLinkDereferenceInfo;
    }

    public void setFieldLinkDereferenceInfo(LinkDereferenceInfo fieldInfo) {
        m_fieldLinkDereferenceInfo = fieldInfo;
    }


    /**
     * @return the encode setting, or the default if none is set.
     */
    public boolean isEncode() {

        return (this.m_encode == null) ? ENCODE_DEFAULT : this.m_encode.booleanValue();

    }

    public Boolean getEncode() {
        return m_encode;
    }

    /**
     * Once set, the encode setting cannot return to unset through this class.
     */
    public void setEncode(boolean encode) {
        this.m_encode = Boolean.valueOf(encode);
    }

    public static boolean isTypeTop(String value) {
        return
        CmpntReference.TYPE_TOP.equalsIgnoreCase(value) ||
        CmpntReference.TYPE_SITE.equalsIgnoreCase(value) //for backward compatibility
        ;
    }

    public static boolean isTypeSiteArea(String value) {
        return
        CmpntReference.TYPE_SITE_AREA.equalsIgnoreCase(value) ||
        CmpntReference.TYPE_LEGACY_SITE_AREA.equalsIgnoreCase(value) //for backward compatibility
        ;
    }

    public static boolean isTypeContent(String value) {
        return
        CmpntReference.TYPE_CONTENT.equalsIgnoreCase(value) ||
        CmpntReference.TYPE_CURRENT.equalsIgnoreCase(value) //for backward compatibility
        ;
    }

    public static boolean isTypeAuto(String value) {
        return
        CmpntReference.TYPE_AUTO.equalsIgnoreCase(value);
    }

    /**
     * Returns true for either the internal or the external parent key, case-insensitively.
     */
    public static boolean isTypeParent(String value) {
        return
        CmpntReference.TYPE_PARENT.equalsIgnoreCase(value) ||
        CmpntReference.TYPE_PARENT_EXTERNAL_VALUE.equalsIgnoreCase(value) //for backward compatibility

        ;
    }

    /**
     * Returns the live map, not a copy; entries put here are pushed onto the request by resolve
     * and rewritten by replaceReference.
     */
    public Map<String, String> getExtraAttributes() {
        return m_extraAttributes;
    }

}
