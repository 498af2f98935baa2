package com.selmevio.pluto.cmpnt.link;

import com.selmevio.cacher.CacherRenderContext;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.LinkableType;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.ItemURLGenerator;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.addressability.PocException;
import com.ibm.workplace.wcm.services.addressability.WcmURI;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;

/**
 * A  representation for ContentLinks.
 * A <CODE> ContentLinkReference </CODE> implements the LinkReference
 * interface, and can be added to a menu.
 * i.e. It can be examined to determine the following information:
 * </br>
 * <ul>
 * <li>The target content item
 * <li>The destination URL for the target content item
 * </ul>
 * A <CODE> ContentLinkReference </CODE> also provides some additional methods
 * to reduce the dependency between the  <CODE> ControllableCmpnt </CODE>
 * that produces
 * a  <CODE> ContentLinkReference </CODE> object and
 * the <code>LinkReference</code> implementation defined by
 * the renderer.
 * The implemented  <CODE> ControllableCmpnt </CODE> components that reference
 * <CODE> ContentLinkReference </CODE> object objects are:
 * <ul>
 * <li>Menu:
 * <code>ControllableMenuCmpnt
 * _ICMR.createControlToRender(RenderContext)
 * .addObject(ContentLinkReference)
 * <li>Index: 
 * <code>ControllableIndexCmpnt
 * _ICMR.createControlToRender(RenderContext)
 * .addObject(ContentLinkReference)
 * <li>Archive:
 * <code>ControllableArchiveCmpnt
 * _ICMR.createControlToRender(RenderContext)
 * .addObject(ContentLinkReference)
 * <li>Publish Components:
 * <code>ControllablePublishCmpnt
 * _ICMR.createControlToRender(RenderContext)
 * .addObject(ContentLinkReference)
 */

public class ContentLinkReference extends ControllableLinkReference {
    
    private static Logger s_log = WCMLogger.getLogger(ContentLinkReference.class);
    /**
     * Class name used as the key for the Trace entry and exit calls.
     */
    private static final String LOG_CLASS = ContentLinkReference.class.getName();

    /**
     * A flag that indicates whether the references are to an item in 
     * a teamspace.  This is cached so the value lookup only happens
     * once per ContentLinkReference object
     */
    private boolean m_isInTeamspace = false;

    /**
     * Indicates whether or not the class internal
     * field for inTeamspace has been initialized
     */
    private boolean  m_isInTeamspaceSet  = false;

    /**
     * A flag that indicates whether the reference is a resourceType
     */
    private boolean m_contentIsResourceType = false;

    /**
     * Constructor initializing with the IR
     * @param p_idr the identity reference
     */
    public ContentLinkReference(IdentityReference p_idr) {
        super(p_idr);
        // determine teamspace membership right away
        m_isInTeamspace = determineIsInTeamspace();
        // Set only after the lookup so that isInTeamspace() returns this cached value rather than
        // querying the library service again.
        m_isInTeamspaceSet = true;
        // perform a check and see if this contentItem is in fact a resource-type
        initContentResourceType(p_idr);

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("ContentLinkReference", "ContentLinkReference" , "Created LinKReference for " + p_idr
                          + " isTeamSpace: " + m_isInTeamspace + " isResourceType:" + m_contentIsResourceType);
        }
    }
    
    /**
     * Constructor that takes a PersistencyConstructorArgument
     * 
     * @param p_arg the unpersisted object data in a PersistencyConstructorArgument
     */
    protected ContentLinkReference(PersistencyConstructorArgument p_arg) {
        
        // Field initializers run after this super call, so an instance made here keeps both flags
        // false. isResourceType() is then always false, and isInTeamspace() repeats the library
        // lookup on every call.
        super(p_arg);
        
    } // constructor

    /**
     * Returns the destination editing URL for the target content item 
     * @param p_context RenderContext
     * @return destination URL
     */
    @Override
    public String getAuthoringURL(RenderContext p_context) {
        // The one-argument form always includes the prefix.
        return this.getAuthoringURL(p_context, true);
    }
/**
     * Returns the destination editing URL for the target content item
     * @param p_context context
     * @param p_includePrefix whether the prefix should be included
     * @return destination URL
     */
    @Override
    public String getAuthoringURL(RenderContext p_context, boolean p_includePrefix) {
        StringBuilder sb = new StringBuilder(64);    

        // The resource URL is built only with a prefix. Without a prefix, even a resource type
        // gets the secure servlet authoring URL below.
        if(isResourceType() && p_includePrefix) {
            String ctxPath =  WCMConfig.getString("wcm.context.path",null);

            Content contentItem2 = getResourceTypeContentItem();
            String elemUrl = "";

            // With no resource-type content item found, the authoring URL is the empty string.
            if (contentItem2 != null) {
            // need to determine the component for this content item so we know which path to use in the URL generation
                Cmpnt elemCmpnt =  contentItem2.getCmpnt(contentItem2.getResourceTypeComponentName());
                if (elemCmpnt != null) {
                    // The component named by getResourceTypeComponentName must be a ResourceCmpnt,
                    // or this cast throws.
                    ResourceCmpnt rc = (ResourceCmpnt)elemCmpnt;
                    elemUrl = ctxPath + ResourceUtils.createResourceURL(null, rc, contentItem2);
                } else {
                    elemUrl = "";
                }
            }
            sb.append(elemUrl);
        } else {
            // Result: context path + secure servlet path + site area path + "?contentIDR=" + item
            // id.
            sb.append( WCMConfig.getString("wcm.context.path",null) + UserManagementConstants.SECURE_SERVLET_PATH );
            sb.append( buildPath(false) );
            sb.append("?contentIDR="+getIdentityReference().getID());
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "AuthoringURL is  " + sb);
        return sb.toString();
    }

    /**
     * This method will look at the content item, determine if its a resource type and cache that value.
     * Prior to putting in the cache it will be checked that the properties required are all valid.
     * @param p_idr the item req to lookup
     */
    private void initContentResourceType(IdentityReference p_idr) {

        boolean isResourceType = false; //default to a regular content item

        try {
            String contentId = p_idr.getID();
           
            // get jcr node corresponding to this content item
            Node contentNode = ((Workspace) DefaultWorkspaceRetriever.get(false).getWorkspace(true)).getNodeByUuid(contentId);
            Property prop = null;
            try {
                prop = contentNode.getProperty("ibmcontentwcm:contentType");
            }
            catch(PathNotFoundException pnfe) {
                isResourceType = false;
            }
            if(prop != null) {

                String propVal = prop.getString();

                // A missing value or "content" in any case marks a regular item. Any other value
                // is a candidate resource type.
                if( (propVal == null) || propVal.equalsIgnoreCase("content") ) {
                    isResourceType = false;
                }
                else {
                    isResourceType = true;
                }
            }

            // if this is a resource-type then we want to verify that the other props using in render are okay
            if(isResourceType) {

                // A resource type also needs a non-empty resourceTypeComponentName, since
                // rendering uses it to find the component. If that property is absent or empty,
                // the item is treated as regular content.
                try {
                    Property prop2 = contentNode.getProperty("ibmcontentwcm:resourceTypeComponentName");
                    if(prop2 != null && !(prop2.getString().equals("")) ) {
                        isResourceType = true;
                    } else {
                        isResourceType = false;
                    }
                }
                catch(PathNotFoundException pnfe) {
                    isResourceType = false;
                }
            }
        }
        catch (Exception e) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Exception determining if content is resource type");
                e.printStackTrace();
            }
        }
        m_contentIsResourceType = isResourceType;
    }

    /**
     * Returns a URL based on  the authoring prefix for framed scenarios
     * @param p_context the current rendering context
     * @param p_includePrefix whether the url should contains the prefix
     * @return String the url
     */
    @Override
    public String getURL(RenderContext p_context, boolean p_includePrefix) {
        return getURL(p_context, p_includePrefix, false);
    }

    /**
     * p_encode HTML-encodes the generated URL or token path. The two-argument form passes false.
     */
    public String getURL(RenderContext p_context, boolean p_includePrefix, boolean p_encode) {
        boolean logfiner = s_log.isLoggable(Level.FINER);
        String url = null;
        String prefix = p_context.getWebAppUrl().getPrefix();
        boolean isPrefixBasicToken = false; //used to support basic token without framed authoring
        boolean isTeamspaceItem = isInTeamspace();

        if( (prefix != null) && prefix.equals("[WCM_URL]")) {
            //check if the prefix is basic token
            isPrefixBasicToken = true;
        }

        if (logfiner) {
            s_log.log(Level.FINER, "getURL(): p_includePrefix: " + p_includePrefix + ", prefix: " + prefix + ", isInTeamspace: " + isTeamspaceItem
                      + ", prefixIsBasicToken: " + isPrefixBasicToken);
        }

        //use the resource controls to build the URL if we are dealing with a resource-type otherwise
        //build the url from the context path based on include prefix
        if(isResourceType()) { //must be a resource-type
            Content contentItem = getResourceTypeContentItem();

            if (contentItem != null) {
                Cmpnt cmpnt = contentItem.getCmpnt(contentItem.getResourceTypeComponentName());

                if (cmpnt != null) {
                    // it is linkable if it implements the LinkableType marker interface
                    LinkableType linkable = (LinkableType)cmpnt;

                    // When the prefix is applied and URLs are fully qualified, the component's
                    // no-prefix link path is used, since the prefix is added elsewhere.
                    if(p_context.getWebAppUrl().hasPrefix() && p_context.getWebAppUrl().isFullyQualifingURLsWhenPrefixed()) {

                        url = linkable.getNoPrefixLinkPath(p_context);
                    } else {

                        url = linkable.getLinkPath(p_context);
                    }
                } else {
                    url = "";
                }
            }
        }//isResourceType

        // Null here means the item is not a resource type, or no resource-type content item was
        // found. An empty string from a missing component is returned as is.
        if(url == null) //was not a resource type
        {
            // An explicit URL mode override wins over the basic token and the teamspace check.
            // Unknown override values fall through to those branches.
            String urlModeOverride = p_context.getURLModeOverride();

            try {
                if("static".equalsIgnoreCase(urlModeOverride)) {
                    url = DomainLayerManager.getSiteUtils().getStaticUrl(p_context, getIdentityReference().getID(), p_encode);
                }
                else if("poc".equalsIgnoreCase(urlModeOverride)) {
                    ItemURLGenerator pocOverride = ItemURLGenerator.forType(ItemURLGenerator.URLType.POC_OVERRIDE);
                    url = pocOverride.initialize(p_context, p_encode).generateUrl(getIdentityReference());
                }
                else if("standalone".equalsIgnoreCase(urlModeOverride)) {
                    url = getStandaloneURL(p_context, p_includePrefix, p_encode);
                }
                //prefix is the basic token: build a token URL
                else if(p_includePrefix && isPrefixBasicToken) {
                    // The token carries only the no-prefix path. The token itself stands in for
                    // the prefix, which is why this branch requires p_includePrefix.
                    WCMUrlToken urlToken = new WCMUrlToken();
                    // A CacherRenderContext is passed to buildPath as the in-cacher flag.
                    boolean inCacher = p_context instanceof CacherRenderContext;
                    String path = p_context.getWebAppUrl().getNoPrefixCompleteServletPath() + buildPath(inCacher);
                    if(p_encode) {
                        // Only the path value is HTML-encoded, before it goes into the token.
                        path = HTMLCodec.encode(path);
                    }
                    urlToken.put("path", path);

                    // pocId is added only for teamspace items. If the id cannot form a WcmURI, it
                    // is logged and the token is built without pocId.
                    if(isTeamspaceItem) {
                        try {
                            java.net.URI wcmURI = WcmURI.newInstance(getIdentityReference().getID());
                            urlToken.put("pocId", wcmURI.toString());
                        } catch (URISyntaxException use) {
                            if (logfiner) {
                                s_log.log(Level.FINER,"getURL(): Could not generate poc id: ", use);
                            }
                        }
                    }
                    url = urlToken.toString();
                }
                else {
                    //check if item is in a teamspace.
                    if(isTeamspaceItem) {
                        // Teamspace items outside the token case get a POC URL, and p_encode is
                        // not passed on here.
                        url = DomainLayerManager.getSiteUtils().getPocUrl(p_context, getIdentityReference().getID(), false);
                    }
                    else {
                        url = getStandaloneURL(p_context, p_includePrefix, p_encode);
                    }
                }
            }
            catch(PocException pe) {
                //PocException is thrown if one cannot be generated
                s_log.log(Level.WARNING,"getURL(): Could not generate the poc link for: " + getIdentityReference().getID(), pe);
            }
        }

        if (logfiner)
            s_log.log(Level.FINER, "getURL(): returning url: " + url);
        return url;
    }
    
    
    /**
     * Returns a standalone URL for content reference, built from the servlet path and the content path.
     * @param p_context the render context
     * @param p_includePrefix whetherthe url should include prefixes
     * @param p_encode if th url should be html encoded
     * @return url the generated standalone URL
     */
    private String getStandaloneURL(RenderContext p_context, boolean p_includePrefix, boolean p_encode) {
        
        if( Trace.doTrace(LOG_CLASS) ) {
            Trace.entering(LOG_CLASS, "getStandaloneURL(p_context, p_includePrefix, p_encode)", new Object[] {p_context, p_includePrefix, p_encode});
        }

        StringBuilder urlBuilder = new StringBuilder(64);

        // The prefix choice applies only to the servlet path; the content path from buildPath
        // never carries one.
        if(p_includePrefix) {
            urlBuilder.append(p_context.getWebAppUrl().getCompleteServletPath());
        } else {
            urlBuilder.append(p_context.getWebAppUrl().getNoPrefixCompleteServletPath());
        }
        boolean inCacher = p_context instanceof CacherRenderContext;
        String path = buildPath(inCacher);

        if(s_log.isLoggable(Level.FINER)) {
            s_log.log(Level.FINER, "DestinationPath: " + path);
        }

        // Contextual link path resolution
        String linkResolutionAlgorithm = (String) p_context.getFromExtraData("LINK_RESOLUTION");

        // Contextual resolution runs only when the render's extra data has LINK_RESOLUTION equal
        // to "path", ignoring case.
        if (linkResolutionAlgorithm != null && linkResolutionAlgorithm.equalsIgnoreCase("path")) {
            path = getContextualLinkPath(p_context, inCacher, path);
        }

        urlBuilder.append(path);

        String url = urlBuilder.toString();

        // Encoding is applied to the whole assembled URL, so the servlet path is encoded too.
        if(p_encode) {
            url = HTMLCodec.encode(url);
        }

        Trace.exiting(LOG_CLASS, "getStandaloneURL(p_context, p_includePrefix, p_encode)", url);
        
        return url;
    }//getStandaloneURL

    /**
     * Returns the name of the linked content item 
     * @return the name
     */
    @Override
    public String getDisplayName() {
        return buildTitle();
    }

    /**
     * test to see if the link is referencing a resource type content item, if it is
     * we need to build the href as a resource URL instead of the site area path that
     * is done by the cmpnt
     * @return true if it is a resource-type
     */
    public boolean isResourceType() {
    	return m_contentIsResourceType;
    }

    /**
     * Builds the path to the site area of the linked content item 
     * @param  p_inCacher used to indicate if method is called during caching
     * @return String the path
     */
    private String buildPath(boolean p_inCacher) {
       IdentityReference idr = getIdentityReference();

       WorkspaceRetriever wr = DefaultWorkspaceRetriever.get();

       String path = DomainLayerManager.getSiteUtils()
                        .getTopSiteAreaURL(wr, idr, p_inCacher, false);
       // Null becomes empty so callers can concatenate the result without producing "null".
       if(path == null) {
           path = "";
       }
       return path;

    }
    /**
     * get the title of the content item to display for the humanID
     * @return the string to use
     */
    private String buildTitle() {
        IdentityReference idr = getIdentityReference();
        String idTitle = IdentityUtil.getTitleForIdentity(ServiceLayerManager.getWorkspaceManager().getWorkspace(), idr);
        return idTitle;
    }

    /**
     * Resolves link path to within the context of the source item. Uses the source item 
     * that initiated the link request.
     * 
     * @param p_context the render context
     * @param p_inCacher whether we are in cacher mode
     * @param p_path the path
     * @return the resolved link path
     */
    private String getContextualLinkPath(RenderContext p_context, boolean p_inCacher, String p_path) {

        // Every failure, whether missing ids, different libraries, too few parents, a missing path
        // or a caught exception, returns p_path unchanged.
        String path = p_path;
        boolean logfine = s_log.isLoggable(Level.FINER);
        boolean logfinest = s_log.isLoggable(Level.FINEST);

        if (logfine) {
            s_log.finer("Performing link path resolution. Maintaining case: " + p_inCacher + ", isContentLink: " + p_context.isContentLink());
        }

        try {
            // first try to see if we've been given both the id at the source of the link as well as the actual link 
            // source
            IdentityReference contentLinkIdRef = (IdentityReference) p_context.getFromExtraData("LINK_RESOLUTION_CLINK_SOURCE");
            IdentityReference srcIdRef = (IdentityReference) p_context.getFromExtraData("LINK_RESOLUTION_SOURCE");

            // if we weren't given the source identity reference , but we were given the link id we can try and 
            // determine the source item in whatever manner is most appropriate
            if (contentLinkIdRef != null && srcIdRef == null) {
                try {
                    ContentService contentSvc = WCMServiceManager.getService(ContentService.class);
                    ContentLink contentLink = (ContentLink) contentSvc.get(p_context.getRenderAcessContext(), contentLinkIdRef);
                    srcIdRef = contentLink.getContentId();

                    // Stored back in the extra data so later references rendered with the same
                    // context skip the ContentService lookup.
                    p_context.putInExtraData("LINK_RESOLUTION_SOURCE", srcIdRef);
                }  catch (ItemNotFoundException infe) {

                    if (logfinest) {
                        s_log.log(Level.FINEST, "Contextual link path resolution failed. Content link with id " + 
                                  contentLinkIdRef +
                                  " does not exist", infe);
                    }

                } catch (AuthorisationException authe) {

                    if (logfinest) {
                        s_log.log(Level.FINEST, "Contextual link path resolution failed. Not authorised to access content link with id " + 
                                  contentLinkIdRef, authe);
                    }

                } catch (RepositoryException repe) {
                    if (logfinest) {
                        s_log.log(Level.FINEST, "Contextual link path resolution failed. Could not retrieve content link with id " + 
                                contentLinkIdRef, repe);
                    }

                }
            }
            else {
                // otherwise take the ids from the content link being rendered
                if (contentLinkIdRef == null && p_context.isContentLink()) {

                    contentLinkIdRef = p_context.getContentLink().extractReference();
                }
                if (srcIdRef == null && p_context.isContentLink()) {

                    srcIdRef = p_context.getRenderedItem().extractReference();
                }

            }//if !null

            IdentityReference destIdRef = getLinkReferenceIDR();

            // make sure we got the pre-requisites since you can't do the shortcut mechanism without a source and 
            // destination IDR
            if (srcIdRef != null && destIdRef != null && contentLinkIdRef != null) {

                ItemPath srcItemPath = ServiceLayerManager.getItemPathUtil().getItemPath(p_context, srcIdRef);
                int srcItemPathLength = srcItemPath.length();

                if (logfinest) {

                    s_log.finest("srcItemPath: " + srcItemPath.toString() + ", srcItemPathLength: " + srcItemPathLength);
                }

                ItemPath destItemPath = ServiceLayerManager.getItemPathUtil().getItemPath(p_context, destIdRef);
                int destItemPathLength = destItemPath.length();

                if (logfinest) {

                    s_log.finest("destItemPath: " + destItemPath.toString() + ", destItemPathLength: " + destItemPathLength);
                }
                
                // we can't do link path linking across libraries
                if (srcItemPath.get(0).equals(destItemPath.get(0))) {

                    // Example: source path [lib, a, b, c] and destination path [lib, a, x, y]
                    // share 2 leading elements, so this is 2 and traverseUpAmount below is 4 - 2 =
                    // 2. A content link path [lib, m, n, link] then has two elements popped from
                    // its tail and x, y pushed, giving [lib, m, x, y].
                    int lastCommonParentPos = getLastCommonParentPosition(srcItemPath, destItemPath);

                    // now use the contentLink to perform the traversal
                    ItemPath contentLinkItemPath = ServiceLayerManager.getItemPathUtil().getItemPath(p_context, contentLinkIdRef);
                    if (logfinest) {

                        s_log.finest("contentLinkItemPath: " + contentLinkItemPath + ", contentLinkItemPath.length: " +
                                     contentLinkItemPath.length());
                    }

                    // we can only use the contentLink if we first have traverse up some parents
                    int traverseUpAmount = srcItemPathLength - lastCommonParentPos;

                    // walk up from the content link's location for a traverseUpAmount of parents.
                    if (traverseUpAmount < contentLinkItemPath.length()) {

                        // Pops once for each source element at or below the common position, i.e.
                        // traverseUpAmount times.
                        for (int i = srcItemPathLength - 1; i >= lastCommonParentPos ; i--) {
                            if (logfinest) {

                                s_log.finest("Popping element off the content link item path due to element " + srcItemPath.get(i) + " in srcItemPath.");
                            }

                            contentLinkItemPath.pop();
                        }

                        // push parents from the dest path onto the content link item path
                        for (int i = lastCommonParentPos ; i < destItemPathLength; i++) {
                            contentLinkItemPath.push(destItemPath.get(i));

                            if (logfinest) {

                                s_log.finest("Pushed element " + destItemPath.get(i) + " onto content link item path.");
                            }

                        }

                        // now check if this generated path exists in the repository.

                        String potentialPath = ServiceLayerManager.getItemPathUtil().getAbsolutePath(contentLinkItemPath);

                        RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);

                        // The rebuilt path is used only if it names an existing repository item.
                        // Otherwise the destination's own site path from buildPath is kept.
                        if (repositoryService.pathExists(p_context.getWorkspace(false), potentialPath)) {

                            // Uses the ItemPath's string form, not potentialPath, which was only
                            // needed for the existence check.
                            path = contentLinkItemPath.toString();

                            if (logfine) {

                                s_log.finer("Redirected link to contextual link path " + path);
                            }

                        } else {
                            if (logfine)

                                s_log.finer("Contextual link path resolution failed. Path not found: " + potentialPath);
                        }

                    } else {
                        if (logfine)
                            s_log.finer("Contextual link path resolution failed. Cannot traverse up " + traverseUpAmount +
                                        " parents. Not enough parents in site tree.");
                    }

                } else {
                    if (logfine)

                        s_log.finer("Contextual link path resolution failed. Link path resolution is not valid for items in different libraries.");
                }
            } else {
                if (logfine)
                    s_log.log(Level.FINEST, "Contextual link path resolution failed. IDs cannot be null - srcIdRef: " +
                              srcIdRef + ", destIdRef: " + destIdRef +
                              ", contentLinkIdRef: " + contentLinkIdRef);
            }
        } catch (RepositoryException re) {

            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, re.getMessage(), re);
            }

        } catch (ItemNotFoundException inf) {

            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, inf.getMessage(), inf);
            }

        }

        if (logfine) {
            s_log.log(Level.FINER, "ContentLinkReference.getContextualLinkPath() is returning path " + path);
        }

        return path;

    }//getContentLinkPath

    /**
     * Compares two ItemPath objects to discover the last common parent item in the given paths
     * @param p_srcItemPath the item path of the source item
     * @param p_destItemPath the item path of the destination item
     * @return the number of leading elements both paths have in common
     */

    private int getLastCommonParentPosition(ItemPath p_srcItemPath, ItemPath p_destItemPath) {

        // Counts leading equal elements and stops at the first difference or at the shorter path's
        // end. Example: [lib, a] and [lib, a, b] give 2, and paths with different first elements
        // give 0.
        int i = 0;
        String commonParent = null;

        // the first element of an item path is the library, so callers only compare paths within one library
        int maxPath = p_srcItemPath.length();
        int maxDestPath = p_destItemPath.length();

        while (i < maxPath && i < maxDestPath && (p_srcItemPath.get(i)).equals(p_destItemPath.get(i))) {

            commonParent = p_srcItemPath.get(i++);

            if (s_log.isLoggable(Level.FINEST)) {

                s_log.finest("Found common parent: " + commonParent);
            }

        }

        return i;

    }//getLastCommonParent

    /**
     * Returns cached value for  the existence of the reference in a teamspace.
     * Normally its determined when the object is constructed; however, if this value
     * is not determined for some reason, attempt to look it up.
     * @return  boolean 
     */

    protected boolean isInTeamspace() {

        // The flag is set only by the IdentityReference constructor. Other instances fall through
        // and are not cached.
        if (m_isInTeamspaceSet) {
            return m_isInTeamspace;
        }

        return determineIsInTeamspace();
    }

    /**
     * @return true if the reference is in a team space
     */
    private boolean determineIsInTeamspace() {
        boolean logfiner = s_log.isLoggable(Level.FINER);
        boolean isInTeamspace = false;
        LibraryService libSvc = WCMServiceManager.getService(LibraryService.class);
        Library element = libSvc.getLibraryForID( ServiceLayerManager.getWorkspaceManager().getWorkspace(), 
                getLinkReferenceIDR() );

        // An id with no library, or in a library that is not a teamspace, counts as not in a
        // teamspace.
        if (element != null) {
            if (LibraryServiceUtils.isTeamspaceLibrary(element)) {
                isInTeamspace = true;

                if (logfiner) {
                    s_log.log(Level.FINER, "ContentLinkReference: " + getLinkReferenceIDR() + " is in a teamspace library");
                }
            }
        }
        return isInTeamspace;
    }


    /**
     * Looks up the resource-type content item this reference points to
     * @return the resource-type content item, or null if there is none
     */
    private Content getResourceTypeContentItem() {
        IdentityReference source = getIdentityReference();
        Content contentItem = null;
        try {
            // The ContentService registration is cast to InternalContentService to reach getLazy.
            // The lookup uses system access, not the render's access context.
            InternalContentService cService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
            Controllable controllable = cService.getLazy(AccessContext.SYSTEM_ACCESS, source.getID());

            // A content link counts only if it is itself a resource type, and then its target
            // content is used. A plain Content item is taken directly.
            if (controllable instanceof ContentLink && ((ContentLink) controllable).isResourceType()) {

                contentItem = ((ContentLink) controllable).getContent(AccessContext.SYSTEM_ACCESS);

            } else if (controllable instanceof Content) {

                contentItem = (Content) controllable;

            }
            // if we found a contentItem and its not a resourcetype do not treat this item as being a ResourceType
            if (contentItem != null && !contentItem.isResourceType()) {
                contentItem = null;
            }

        }
        catch (Exception e) {

            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "ContentLinkReference : Unable to locate conettn item w/ id " + source, e);
            }

        }

        return contentItem;

    }//getResourceTypeContentItem

} // ContentLinkReference
