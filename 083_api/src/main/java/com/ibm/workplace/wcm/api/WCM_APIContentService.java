/*
 * Package-private facade between the WCM API wrapper classes and the service layer. Each method
 * fetches a ContentService, LockService, PACService, the content service utils or ItemFactory at
 * call time, forwards its arguments, and returns the result unchanged; the class keeps no state
 * besides its logger and class-name constant. Most methods accept a WCM_Workspace but never read
 * it; only the ones that build API document ids (getParentID, both getLegacyParentId overloads and
 * the String overload of contains) pass it on. Content-link reads first check that the item is in
 * a content-link enabled library. The create methods only build objects through ItemFactory and
 * call no service that stores them.
 */
package com.ibm.workplace.wcm.api;
import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentRetrievalException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ContentServiceUtils;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;
import com.selmevio.children.ChildPosition;
import com.selmevio.children.RelativePosition;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.Collections;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.selmevio.pluto.presentation.Style;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.editions.ItemExistsInEditionException;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.jcr.lock.Lock;

/**
 * Stateless apart from the two fields below, so one instance can serve any number of calls;
 * services are looked up on each call instead of being cached.
 */
public class WCM_APIContentService
{
    /**
     * Used for FINER entry tracing and FINE diagnostics; the privileged getLegacyParentId path
     * traces through Trace instead.
     */
    private Logger s_log = WCMLogger.getLogger(WCM_APIContentService.class);
    /**
     * Fully qualified class name, passed as the source class to the logger and to Trace, and
     * checked by Trace.doTrace to decide whether tracing is on.
     */
    private final String LOG_CLASS = WCM_APIContentService.class.getName();
    /**
     * Creates a component of the given class for the accessor of the access context.
     */
    <X extends Cmpnt> X createCmpnt(AccessContext p_accessContext, Class<X> p_componentClass, WCM_Workspace p_workspace) {
        // p_workspace is ignored. The factory receives only the accessor principal taken from the
        // access context and the requested class, and the returned object is already typed as X,
        // so callers need no cast.
        X cmpnt = ItemFactory.createCmpnt(p_accessContext.getAccessor(), p_componentClass);
        return cmpnt;
    }
    
    /**
     * Returns the wrapped controllable's last-modified Date as milliseconds since the epoch;
     * p_workspace is not read.
     */
    long getLastModified(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace)
    {
        Controllable controllable = p_controllableWrapper.getControllable();
        return controllable.getLastModifiedDate().getTime();
    }
    
    /**
     * Reads the last modifier straight from the wrapped controllable, with no service call and no
     * access check.
     */
    String getLastModifier(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace)
    {
        Controllable controllable = p_controllableWrapper.getControllable();
        return controllable.getLastModifier();
    }
    
    /**
     * Unprivileged parent lookup: it runs under the caller's own rights and converts the parent
     * without an explicit document type, unlike the legacy overloads below, which pick WCM_Site
     * for a top-level site area.
     */
    DocumentId getParentID(WCM_DocumentId p_docId, WCM_Workspace p_workspace) {
        DocumentId parentId = null;
        IdentityReference parentIdRef = null;
        IdentityReference docIdRef = p_docId.getIdentityReference();
        
        ContentServiceUtils contentServiceUtils = ServiceLayerManager.getContentServiceUtils();
        // May return null when the item has no parent; the null check below turns that into a null
        // result.
        parentIdRef = contentServiceUtils.getParentID(docIdRef);
        
        // A library as parent yields no parent id
        if(parentIdRef != null && !parentIdRef.getTypeClass().equals(Library.class)) {
            // The workspace is used only here, to bind the new API id to the caller's workspace.
            parentId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(parentIdRef, p_workspace);
        }        
        
        return parentId;
    }
    
    /**
     * Returns the id of the parent of the item, looked up with privileged access.
     * @param p_docId The identified context item
     * @return The parent id, or null if there is none or the lookup failed
     * @throws DocumentRetrievalException
     * @throws DocumentNotFoundException
     */
    DocumentId getLegacyParentId(WCM_DocumentId p_docId, WCM_Workspace p_workspace) throws DocumentRetrievalException, DocumentNotFoundException
    {
        // The check avoids building the parameter array when tracing is off; the exit trace
        // further down is written whether or not this guard passed.
        if (Trace.doTrace(LOG_CLASS))
        {
            Object[] traceParams = { p_docId, p_workspace };
            Trace.entering(LOG_CLASS, "getLegacyParentId(p_docId, p_workspace)", traceParams);
        }
        
        DocumentId parentDocId = null;
        try
        {
            // PACService supplies the privileged runner used below; the lookup inside it does not
            // depend on the caller being able to read the parent.
            PACService pacService =
                WCMServiceManager.getService(PACService.class);
            // Anonymous classes can capture only final locals, so the parameters and the outer
            // instance are copied into finals before the action is built.
            final WCM_DocumentId ref = p_docId;
            final WCM_Workspace workspace = p_workspace;
            final WCM_APIContentService self = this;
            parentDocId =
                pacService.runAsPrivileged(new PrivilegedExceptionAction<DocumentId>() {
                    public DocumentId run() throws Exception
                    {
                        IdentityReference parentIdRef = ServiceLayerManager.getContentServiceUtils()
                            .getParentID(ref.getIdentityReference());
                        // Hands the raw parent reference to the three-argument overload, which
                        // picks the document type; true is passed for performLogin, and that
                        // overload does not read it.
                        return self.getLegacyParentId(workspace, parentIdRef, true);
                    }
                });
        }
        catch (SelmevioException e)
        {
            // falls through
            if (s_log.isLoggable(Level.FINE)) s_log.log(Level.FINE, e.getMessage(), e);
        }
        // If the privileged lookup threw an SelmevioException, it was logged at FINE only, and null
        // is returned as if there were no parent.
        Trace.exiting(LOG_CLASS, "getLegacyParentId(p_docId, p_workspace)", parentDocId);
        // Null here means one of three things: there is no parent, the parent is a library, or the
        // privileged call failed with a logged SelmevioException.
        return parentDocId;
    }
    
    /**
     * Returns the document id for the given parent identity reference.
     * A top level site area is typed as a site; a library yields no id.
     * @param p_parentIdRef The identity reference of the parent
     * @return The parent id, or null
     * @throws DocumentNotFoundException
     * @throws DocumentRetrievalException
     */
    DocumentId getLegacyParentId(WCM_Workspace p_workspace, IdentityReference p_parentIdRef, boolean performLogin) throws DocumentRetrievalException, DocumentNotFoundException
    {
        // Type selection, traced: a SiteArea parent for which isSiteAreaTopLevel returns true gets
        // WCM_Site; a SiteArea that is not top level and any other type get the type mapped from
        // their class; a null reference leaves docType null and the method returns null.
        DocumentId parentDocId = null;
        try
        {
            // Stays null only when p_parentIdRef is null, and in that case no id is created.
            WCM_DocumentType docType = null;
            boolean isSite = false;
            if (p_parentIdRef != null)
            {
                // Raw Class because the reference's type class is compared with equals against
                // concrete item classes, not used generically.
                Class typeClass = p_parentIdRef.getTypeClass();
                if (typeClass.equals(SiteArea.class))
                {
                    // Only SiteArea parents are asked whether they are top level; for every other
                    // type isSite stays false.
                    isSite = APIManager.getWCM_Utils().isSiteAreaTopLevel(p_parentIdRef);
                }
            }
            if (isSite)
            {
                docType = WCM_DocumentType.WCM_Site;
            }
            else
            {
                if (p_parentIdRef != null)
                {
                    // Reached for non-site parents, including Library; the type computed for a
                    // library is not used, because the check below skips id creation for it.
                    docType = WCM_DocumentType.getTypeForControllableClass(p_parentIdRef.getTypeClass());
                }
            }
            // A library is a container rather than a document, so it yields no parent id even
            // though a type was resolved above.
            if (p_parentIdRef != null && !p_parentIdRef.getTypeClass().equals(Library.class))
            {
                // Unlike getParentID, passes the chosen document type explicitly, so a top-level
                // site area comes back typed as a site.
                parentDocId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(p_parentIdRef, p_workspace, docType);
            }
        }
        catch (ItemNotFoundException e)
        {
            // Service-layer exceptions are rewrapped as API exceptions with the original message
            // and cause: missing items become DocumentNotFoundException and other repository
            // failures become DocumentRetrievalException.
            throw new DocumentNotFoundException(e.getMessage(), e);
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException(e.getMessage(), e);
        }
        
        return parentDocId;
    }
    
    /**
     * Returns null, not an empty iterator, when the item's library is not content-link enabled, so
     * callers must null-check; getLinksForSiteArea returns an empty iterator in the same case.
     */
    ContentLinkIterator getLinksToContent(IdentityReference p_identityRef, WCM_Workspace p_workspace) throws RepositoryRetrievalException {
        ContentLinkIterator itr = null;
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        // The library check uses the workspace held by WorkspaceManager, not p_workspace, which
        // this method never reads.
        Workspace workspace = workspaceManager.getWorkspace();
        
        //Only return content links if item lives in content-link enabled library
        if(LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, p_identityRef.getID())) {
                        
            ContentService contentService = WCMServiceManager.getService(ContentService.class);
            itr = contentService.getLinksToContent(p_identityRef);
        }
        return itr;
    }

    /**
     * Straight delegation: ItemNotFoundException, AuthorisationException and RepositoryException
     * propagate unchanged, so callers map them to API exceptions themselves.
     */
    Controllable get(AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace) throws ItemNotFoundException, AuthorisationException, RepositoryException 
    {
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        Controllable controllable = contentService.get(p_accessContext, p_identity);
        return controllable;
    }
    
    /**
     * The service returns a raw Iterator, which is passed back as Iterator<Controllable> without
     * checking element types; p_preloadElements goes to the service unchanged.
     */
    Iterator<Controllable> getMultiple(AccessContext p_accessContext, String[] p_uuids, WCM_Workspace p_workspace, boolean p_preloadElements) throws RepositoryException 
    {
    	ContentService contentService = WCMServiceManager.getService(ContentService.class);
        Iterator controllables = contentService.getMultiple(p_accessContext, p_uuids, p_preloadElements);
        return controllables;
    }


  /**
   * Lazy variant of get. The ContentService is cast to InternalContentService because getLazy is
   * not on the public interface, and a service registered without that type would fail the cast
   * with ClassCastException.
   */
  Controllable getLazy(AccessContext p_accessContext, com.selmevio.identity.Identity p_identity, WCM_Workspace p_workspace)
    throws ItemNotFoundException, AuthorisationException, RepositoryException
  {
    InternalContentService l_contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);

    // Only the string id is passed on; the identity's type information is not.
    String l_id = p_identity.getID();

    Controllable l_item = l_contentService.getLazy(p_accessContext, l_id);
    
    return l_item;
  }
 
  /**
   * Same library gate as getLinksToContent: if the content is not in a content-link enabled
   * library, no service call is made and null is returned.
   */
  com.selmevio.pluto.content.link.ContentLink getContentLink(IdentityReference p_siteAreaId, IdentityReference p_contentId, WCM_Workspace p_workspace)
  throws RepositoryRetrievalException
  {

    com.selmevio.pluto.content.link.ContentLink l_link = null;
    javax.jcr.Workspace l_workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
   
    // Only allow links to content in Content Link enabled libraries
    if (LibraryServiceUtils.isInContentLinkEnabledLibrary(l_workspace, p_contentId.getID())) {
      ContentService l_contentService = WCMServiceManager.getService(ContentService.class);
      // Looks up the link that joins the given site area to the given content, using both
      // references.
      com.selmevio.pluto.content.link.ContentLink l_tmp = l_contentService.getContentLink(p_siteAreaId, p_contentId);     
      l_link = l_tmp;
   }
   return l_link;
  }
  
  /**
   * Returns whatever paths the service reports for the item, without an access context or a
   * library check.
   */
  ItemPath[] getItemPaths( IdentityReference p_identityRef, WCM_Workspace p_workspace )
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    ItemPath[] l_paths = l_contentService.getItemPaths(p_identityRef);

    return l_paths;
  }
  
  /**
   * Resolved through content service utils with no AccessContext, so no caller-specific access
   * check is applied here; p_position selects which neighbouring sibling is returned.
   */
  IdentityReference getSibling( IdentityReference p_identityRef, RelativePosition p_position, WCM_Workspace p_workspace)
  {
    IdentityReference l_idRef = ServiceLayerManager.getContentServiceUtils().getSibling(p_identityRef, p_position);

    return l_idRef;
  }
  
  /**
   * Moves the item to a position among children; the overload further down with a Library argument
   * moves it to a library instead.
   */
  void move( AccessContext p_accessContext, 
                    Controllable p_controllable, 
                    ChildPosition p_position, 
                    WCM_Workspace p_workspace )
  throws SelmevioException
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    l_contentService.move(p_accessContext, p_controllable, p_position);
  }
  
  /**
   * Both force-load methods call the controllable directly and involve no service, so they work on
   * whatever object the caller passes in.
   */
  void forceLoadControls( Controllable p_controllable, WCM_Workspace p_workspace)
  {
      p_controllable.forceLoadControls();
  }
  
  void forceLoad( Controllable p_controllable, WCM_Workspace p_workspace)
  {
      p_controllable.forceLoad();
  }
  
  /**
   * Works on the system workspace rather than the default one, so the deletion summary removed
   * here is looked up there by the item's extracted reference.
   */
  void deleteDeletionSummary(Controllable p_controllable, WCM_Workspace p_workspace)
  throws RepositoryException
  {
    // The cast is needed because deleteDeletionDocumentSummary is only on InternalContentService.
    InternalContentService l_contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
    javax.jcr.Workspace l_workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
    IdentityReference l_idReference = p_controllable.extractReference();
    l_contentService.deleteDeletionDocumentSummary(l_workspace, l_idReference);
  }

  /**
   * Library-target move; unlike the ChildPosition overload, it needs no position among siblings.
   */
  void move( AccessContext p_accessContext, 
                    Controllable p_controllable, 
                    com.ibm.workplace.wcm.services.library.Library p_library, 
                    WCM_Workspace p_workspace )
  throws SelmevioException
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    l_contentService.move(p_accessContext, p_controllable, p_library);
  }
  
  /**
   * Moves a link rather than an item: the API document id is reduced to its identity reference,
   * and that reference is what the service repositions.
   */
  void moveLink( AccessContext p_accessContext, 
                        WCM_DocumentId p_docId,
                        ChildPosition p_position, 
                        WCM_Workspace p_workspace )
  throws RepositoryRetrievalException, AuthorisationException, RepositoryException, DuplicatePathException
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    IdentityReference l_identityRef = p_docId.getIdentityReference();
    l_contentService.moveLink(p_accessContext, l_identityRef, p_position);
  }
  
  /**
   * Copy into a library with default options; the overload below takes explicit CopyOptions.
   */
  Controllable copy( AccessContext p_accessContext,
                            Controllable p_controllable, 
                            com.ibm.workplace.wcm.services.library.Library p_library, 
                            WCM_Workspace p_workspace )
  throws AuthorisationException,
         RepositoryException,
         ItemLockedException,
         ItemNotFoundException,
         DuplicatePathException
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    Controllable l_copied = l_contentService.copy(p_accessContext, p_controllable, p_library);
    
    return l_copied;
  }
  
  /**
   * Same as the previous copy, but the CopyOptions are forwarded to the service.
   */
  Controllable copy( AccessContext p_accessContext, 
                            Controllable p_controllable, 
                            com.ibm.workplace.wcm.services.library.Library p_library, 
                            WCM_Workspace p_workspace, 
                            com.ibm.workplace.wcm.services.content.CopyOptions p_copyOptions )
  throws AuthorisationException,
         RepositoryException,
         ItemLockedException,
         ItemNotFoundException,
         DuplicatePathException
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    Controllable l_copied = l_contentService.copy(p_accessContext, p_controllable, p_library, p_copyOptions);
    
    return l_copied;
  }
  
  /**
   * Copies to a child position instead of a library; note that the CopyOptions argument comes
   * before the workspace here, which is the reverse of the library overload.
   */
  Controllable copy( AccessContext p_accessContext, 
                            Controllable p_controllable, 
                            ChildPosition p_position, 
                            com.ibm.workplace.wcm.services.content.CopyOptions p_copyOptions, 
                            WCM_Workspace p_workspace )
  throws AuthorisationException,
         RepositoryException,
         ItemLockedException,
         ItemNotFoundException,
         DuplicatePathException
  {
    ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

    Controllable l_copied = l_contentService.copy(p_accessContext, p_controllable, p_position, p_copyOptions);
    
    return l_copied;
  }

  /**
   * Unlike getLinksToContent, this never returns null: when the library check fails it returns an
   * empty ContentLinkIterator, so callers can iterate without a null check.
   */
  ContentLinkIterator getLinksForSiteArea(IdentityReference p_identityRef,
                                                 WCM_Workspace p_workspace) throws RepositoryRetrievalException
  {
    ContentLinkIterator itr;
    WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
    javax.jcr.Workspace l_workspace = workspaceManager.getWorkspace();
    if (LibraryServiceUtils.isInContentLinkEnabledLibrary(l_workspace, p_identityRef.getID()))
    {
      // Check if this is in a Content Link enabled library - if it isn't
      // then return an empty iterator
      ContentService l_contentService = WCMServiceManager.getService(ContentService.class);

      itr = l_contentService.getLinksForSiteArea(p_identityRef);
    }
    else
    {
      itr = new ContentLinkIterator(Collections.emptyList().iterator(), 0);  
    }
    
    return itr;
  }

  /**
   * Name lookup through content service utils with no AccessContext, so no per-caller access check
   * is applied.
   */
  String getName( IdentityReference p_identityRef, WCM_Workspace p_workspace )
  {
    String l_contentName = ServiceLayerManager.getContentServiceUtils().getName(p_identityRef);

    return l_contentName;
  }

  /**
   * Only the id string of the reference is used to decide the draft state.
   */
  boolean isDraft(IdentityReference p_identityRef, WCM_Workspace p_workspace)
  {
    boolean l_isDraft = ServiceLayerManager.getContentServiceUtils().isDraft(p_identityRef.getID());
    
    return l_isDraft;
  }
  
  /**
   * Builds new content from the given template for the accessor principal; nothing is stored, and
   * the content must be handed to a service such as add or addToSite.
   */
  com.selmevio.pluto.content.Content createContent( AccessContext p_accessContext, 
                                ContentTemplate p_template, 
                                WCM_Workspace p_workspace )
  {
    PrincipalInformation l_user = p_accessContext.getAccessor();

    com.selmevio.pluto.content.Content l_content = ItemFactory.createContent(l_user, p_template);
    
    return l_content;
  }

  /**
   * Without a caller template, the site area is based on the system site area template from
   * SystemLibraryUtils.
   */
  com.selmevio.pluto.site.SiteArea createSiteArea( AccessContext p_accessContext, 
                                  WCM_Workspace p_workspace )
  {
    PrincipalInformation l_user = p_accessContext.getAccessor();
    com.selmevio.pluto.presentation.SiteAreaTemplate l_sysTemplate = SystemLibraryUtils.getSystemSiteAreaTemplate();
    
    com.selmevio.pluto.site.SiteArea l_siteArea = ItemFactory.createSiteArea(l_user, l_sysTemplate);

    return l_siteArea;
  }

  /**
   * Same as the previous overload, but with the caller's template in place of the system one.
   */
  com.selmevio.pluto.site.SiteArea createSiteArea( AccessContext p_accessContext, 
                                  com.selmevio.pluto.presentation.SiteAreaTemplate p_template, 
                                  WCM_Workspace p_workspace )
  {
    PrincipalInformation l_user = p_accessContext.getAccessor();
    
    com.selmevio.pluto.site.SiteArea l_siteArea = ItemFactory.createSiteArea(l_user, p_template);
    
    return l_siteArea;
  }

    
    /**
     * Create portal page
     */
    com.selmevio.pluto.site.portal.PortalPage createPortalPage(final AccessContext p_accessContext,
        final WCM_Workspace p_workspace)
    {
        // Like createSiteArea without a template, the page is always based on the system portal
        // page template.
        PrincipalInformation accessor = p_accessContext.getAccessor();

        final PortalPageTemplate defaultTemplate = SystemLibraryUtils.getSystemPortalPageTemplate();

        final com.selmevio.pluto.site.portal.PortalPage portalPage = ItemFactory.createPortalPage(accessor, defaultTemplate);

        return portalPage;
    }
    
    /**
     * Identity-based containment check; the String overload below ends up here for ids in document
     * id form.
     */
    boolean contains(final AccessContext p_accessContext,
        final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace )
    {
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        final boolean containsResult = contentService.contains(p_accessContext, p_identity);
        return containsResult;
    }
    
    /**
     * Adds the controllable under a parent at p_position; FINER tracing wraps the call.
     */
    void addToParent(final AccessContext p_accessContext,
            final Controllable p_controllable, final ChildPosition p_position,
            final WCM_Workspace p_workspace)
        throws RepositoryException, AuthorisationException,
        ItemNotFoundException, DuplicatePathException
    {
        final String methodName = "addToParent";
        if (s_log.isLoggable(Level.FINER))
        {
            final Object[] params = new Object[]
            {
                p_accessContext, p_controllable, p_position, p_workspace
            };
            s_log.entering(LOG_CLASS, methodName, params);
        }
        
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        // Exceptions propagate to the caller, in which case the second FINER log call below is not
        // reached.
        contentService.addToParent(p_accessContext, p_controllable, p_position);
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, methodName);
        }
    }
    
    /**
     * Accepts either a document id string or a bare UUID and answers whether the service contains
     * that item; p_workspace is read only when a document id string has to be parsed.
     */
    boolean contains(final AccessContext p_AccessContext, final String p_id,
            final WCM_Workspace p_workspace)
    {
        final String methodName = "contains";
        if (s_log.isLoggable(Level.FINER))
        {
            final Object[] params = new Object[]
            {   
                 p_AccessContext, p_workspace, p_id
            };
            s_log.entering(LOG_CLASS, methodName, params);
        }
        // A null id throws IllegalArgumentException rather than returning false.
        if (p_id != null)
        {
            //  An id containing "/" is treated as a document id string,
            //  any other id as the UUID of a Controllable.
            boolean contains = false;
            int i = p_id.indexOf("/");
            if (i>-1)
            {
                try
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINEST, "DocumentId.toString encountered. Will try and create a WCM_DocumentId and then contains.");
                    }
                    // Parsing the string needs the workspace; a string that cannot be parsed
                    // throws DocumentIdCreationException, which is caught below.
                    WCM_DocumentId documentId = new WCM_DocumentId(p_workspace, p_id);
                    if (documentId != null)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINEST, "DocumentId generated. " + documentId.toString());      
                        }
                        IdentityReference identityReference = documentId.getIdentityReference();
                        // Resolves to the Identity overload of contains, so both branches end in
                        // ContentService.contains.
                        contains = this.contains(p_AccessContext, identityReference, p_workspace);
                    }
                } catch (DocumentIdCreationException e)
                {
                    // the id could not be parsed; the result stays false
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, e.getMessage(), e);
                    }
                }                
            }
            else
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINEST, "UUID found will generate a IdentityReference with type of Controllable");      
                }
                // A bare UUID carries no type, so the reference is typed with the general
                // Controllable class.
                IdentityReference idRef = new IdentityReference(p_id, Controllable.class);
                ContentService contentService = WCMServiceManager.getService(ContentService.class);
                contains = contentService.contains(p_AccessContext, idRef);
            }
            if (s_log.isLoggable(Level.FINER))
            {
                // The result is logged through entering rather than exiting at FINER.
                s_log.entering(LOG_CLASS, methodName, contains);
            }
            return contains;
        } else
        {
            throw new IllegalArgumentException();
        }
    }


    /**
     * Adds the controllable to the given library; all checked exceptions propagate unchanged.
     */
    void add(final AccessContext p_accessContext, final Controllable p_controllable, final com.ibm.workplace.wcm.services.library.Library p_library, final WCM_Workspace p_workspace) throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException {
        ContentService contentService;
        
        contentService = WCMServiceManager.getService(ContentService.class);
        contentService.add(p_accessContext, p_controllable, p_library);
    }

    /**
     * Site counterpart of add: places the item at p_position in the site structure instead of in a
     * library.
     */
    void addToSite(final AccessContext p_accessContext, final Controllable p_controllable, final ChildPosition p_position, final WCM_Workspace p_workspace) throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException {
        ContentService contentService;
        
        contentService = WCMServiceManager.getService(ContentService.class);
        contentService.addToSite(p_accessContext, p_controllable, p_position);
    }

    /**
     * Every failure the service reports (draft exists, item has children, item is in an edition,
     * referential integrity and so on) reaches the caller as a service-layer exception, not an API
     * exception.
     */
    void remove(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws ItemLockedException, ItemNotFoundException, AuthorisationException, ReferentialIntegrityException, RepositoryException, DraftExistsException, ItemHasChildrenException, ItemExistsInEditionException {
        ContentService contentService;
        
        contentService = WCMServiceManager.getService(ContentService.class);
        contentService.remove(p_accessContext, p_identity);
    }

    /**
     * Removes a link by its identity reference; removing the linked item itself goes through
     * remove.
     */
    void removeLink(final AccessContext p_accessContext, final IdentityReference p_identityReference, final WCM_Workspace p_workspace) throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException, ItemExistsInEditionException {
        ContentService contentService;
        
        contentService = WCMServiceManager.getService(ContentService.class);
        contentService.removeLink(p_accessContext, p_identityReference);
    }

    /**
     * p_disableSiteAreaCreation is forwarded to the service unchanged, which decides what it
     * controls.
     */
    com.selmevio.pluto.content.link.ContentLink createLink(final AccessContext p_accessContext, final IdentityReference p_identityReference, final ChildPosition p_position, final boolean p_disableSiteAreaCreation, final WCM_Workspace p_workspace) throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException, AuthorisationException, ItemStateException, DuplicatePathException {
        ContentService contentService;
        com.selmevio.pluto.content.link.ContentLink ret;

        contentService = WCMServiceManager.getService(ContentService.class);
        ret = contentService.createLink(p_accessContext, p_identityReference, p_position, p_disableSiteAreaCreation);
        return ret;
    }

    /**
     * Locking goes through LockService rather than ContentService, and the result is the javax.jcr
     * Lock that the service returns.
     */
    Lock lock(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException, RepositoryException {
        LockService lockService;
        Lock ret;
        
        lockService = WCMServiceManager.getService(LockService.class);
        ret = lockService.lock(p_accessContext, p_identity);
        return ret;
    }

    /**
     * Returns the service's boolean as is; a failure to unlock or an unlocked item is reported
     * through exceptions.
     */
    boolean unlock(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws AuthorisationException, UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException {
        LockService lockService;
        boolean ret;
        
        lockService = WCMServiceManager.getService(LockService.class);
        ret = lockService.unlock(p_accessContext, p_identity);
        return ret;
    }

    /**
     * Checks the lock state for this access context; no other exception than
     * LockRetrievalException is declared.
     */
    boolean isLocked(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws LockRetrievalException {
        LockService lockService;
        boolean ret;
        
        lockService = WCMServiceManager.getService(LockService.class);
        ret = lockService.isLocked(p_accessContext, p_identity);
        return ret;
    }

    /**
     * Reads the cache first and falls back to content service utils; p_workspace is not read.
     */
    ObjectSummary getObjectSummary(final String p_uuid, final WCM_Workspace p_workspace) {
        InternalContentService contentService;
        ObjectSummary objSummary;
        
        // The cast is needed because getObjectSummaryFromCache is only on InternalContentService.
        contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
        objSummary = contentService.getObjectSummaryFromCache(p_uuid);
        // a cached summary without a name is incomplete, so load it again
        if (objSummary == null || objSummary.getValue("NAME") == null) {
            // The reloaded summary is returned as is, even if the reload yields null.
            objSummary = ServiceLayerManager.getContentServiceUtils().getObjectSummary(p_uuid);
        }
        return objSummary;
    }

    void update(final AccessContext p_context, final Controllable p_controllable, final com.ibm.workplace.wcm.services.library.Library p_library, final WCM_Workspace p_workspace) throws ItemLockedException, ItemNotFoundException, AuthorisationException, RepositoryException, ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException, ItemNotLockedException {
        InternalContentService contentService;
        LockService lockService;

        // Both services are fetched up front; the lock check uses the reference extracted from the
        // controllable, so it matches the stored item, not the object instance.
        contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
        lockService = WCMServiceManager.getService(LockService.class);
        // the lock owner saves directly; anyone else goes through update
        if (lockService.isLockOwner(p_context, p_controllable.extractReference()))
            contentService.save(p_context, p_controllable, p_library);
        else
            contentService.update(p_context, p_controllable, p_library);
    }

    /**
     * Returns a Style built for the accessor; p_workspace is not read and nothing is stored.
     */
    Style createPresentationTemplate(final AccessContext p_accessContext, final WCM_Workspace p_workspace) {
        com.selmevio.pluto.presentation.Style ret;
        
        ret = ItemFactory.createStyle(p_accessContext.getAccessor());
        return ret;
    }

    /**
     * Builds a content template together with its prototype content: the prototype gets empty
     * author and owner lists, the prototype flag, and a template id that points back at the new
     * template, and the template gets an empty templates map.
     */
    ContentTemplate createContentTemplate(final AccessContext p_accessContext, final WCM_Workspace p_workspace) {
        com.selmevio.pluto.presentation.ContentTemplate contentTemplateResult;
        com.selmevio.pluto.content.Content contentResult;
        ArrayList authors;
        ArrayList owners;
        IdentityReference identityReference;
        Map templatesMap;
        
        contentTemplateResult = ItemFactory.createContentTemplate(p_accessContext.getAccessor());
        contentResult = ItemFactory.createContent(p_accessContext.getAccessor());
        authors = new ArrayList();
        contentResult.setAuthors(authors);
        owners = new ArrayList();
        contentResult.setOwners(owners);
        contentResult.setPrototype(true);
        // The template has to exist before this step so that its reference can be stored in the
        // prototype's template id; the two objects then refer to each other.
        identityReference = contentTemplateResult.extractReference();
        contentResult.setTemplateID(identityReference);
        contentTemplateResult.setPrototype(contentResult);
        templatesMap = new HashMap<>();
        contentTemplateResult.setTemplatesMap(templatesMap);
        return contentTemplateResult;
    }

    /**
     * Same pattern as createContentTemplate: the template is created first so that its reference
     * can seed the site area prototype.
     */
    com.selmevio.pluto.presentation.SiteAreaTemplate createSiteAreaTemplate(final AccessContext p_accessContext, final WCM_Workspace p_workspace) {
        com.selmevio.pluto.presentation.SiteAreaTemplate siteAreaTemplateResult;
        IdentityReference identityReference;
        com.selmevio.pluto.site.SiteArea siteAreaPrototype;
        
        siteAreaTemplateResult = ItemFactory.createSiteAreaTemplate(p_accessContext.getAccessor());
        identityReference = siteAreaTemplateResult.extractReference();
        siteAreaPrototype = ItemFactory.createSiteAreaPrototype(identityReference);
        siteAreaTemplateResult.setPrototype(siteAreaPrototype);
        return siteAreaTemplateResult;
    }

    /**
     * Default project template built only from the accessor; the two-argument overload falls back
     * to it when no project is given.
     */
    com.ibm.workplace.wcm.data.project.ProjectTemplate createProjectTemplate(final AccessContext p_accessContext) {
        com.ibm.workplace.wcm.data.project.ProjectTemplate projectTemplateResult;
        com.ibm.workplace.wcm.data.project.Project projectResult;
        ArrayList authors;
        ArrayList owners;
        
        projectTemplateResult = ItemFactory.createProjectTemplate(p_accessContext.getAccessor());
        projectResult = ItemFactory.createProject(p_accessContext.getAccessor());
        authors = new ArrayList();
        projectResult.setAuthors(authors);

        owners = new ArrayList();
        projectResult.setOwners(owners);

        return projectTemplateResult;
    }

    
    
    //----------------------------------------------------------------------
    /**
     * Create a new project template
     * @param p_project project the template is built from; when null a
     *                  default template is created
     */
    //----------------------------------------------------------------------                 
    com.ibm.workplace.wcm.data.project.ProjectTemplate createProjectTemplate( 
                                           AccessContext p_accessContext,
                                           Project       p_project )
    {
        // The level check is done once and reused for both the entry and the exit log.
        boolean isFiner = s_log.isLoggable(Level.FINER);
        if (isFiner)
        {   
            s_log.entering(LOG_CLASS, "createProjectTemplate(p_accessContext, p_project)", new Object[]{p_accessContext, p_project});                                          
        }
        
        com.ibm.workplace.wcm.data.project.ProjectTemplate template = null;
        
        if (p_project != null)
        {
            // The cast assumes that the API project is a WCM_Project, because only the wrapper
            // exposes the underlying controllable; any other implementation throws
            // ClassCastException.
            WCM_Project   apiProject = (WCM_Project) p_project;
            
            PrincipalInformation     accessor          = p_accessContext.getAccessor();
            Controllable             controllable      = apiProject.getControllable();
            com.ibm.workplace.wcm.data.project.Project project = (com.ibm.workplace.wcm.data.project.Project) controllable;
            
            
            // The template is built from the accessor and the underlying data project.
            template = ItemFactory.createProjectTemplate(accessor, project);
            
            com.ibm.workplace.wcm.data.project.Project newProject = ItemFactory.createProject(p_accessContext.getAccessor());
            newProject.setAuthors(new ArrayList());
            newProject.setOwners(new ArrayList());
        }

        else
        
            template = createProjectTemplate(p_accessContext);

        if (isFiner)
        {   
            s_log.exiting(LOG_CLASS, "createProjectTemplate(p_accessContext, p_project)", template);                                          
        }
        
        return template;
    }
    
    //----------------------------------------------------------------------
    /**
     * Create a new taxonomy
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.taxonomy.Taxonomy createTaxonomy( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        // Built only from the accessor; p_workspace is not read and nothing here stores the
        // taxonomy.
        com.selmevio.pluto.taxonomy.Taxonomy taxonomy = ItemFactory.createTaxonomy(p_accessContext.getAccessor());
        return taxonomy; 
    }  
    
    //----------------------------------------------------------------------
    /**
     * Create a new category
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.taxonomy.Category createCategory( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        // Like createTaxonomy, only the accessor is used, and the category is not attached to any
        // taxonomy here.
        com.selmevio.pluto.taxonomy.Category category = ItemFactory.createCategory(p_accessContext.getAccessor());
        return category; 
    }  
    
    //----------------------------------------------------------------------
    /**
     * Create a new workflow 
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.workflow.Workflow createWorkflow( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        // Only the accessor is passed to the factory; the workflow starts with whatever the
        // factory sets up and is not stored.
        com.selmevio.pluto.workflow.Workflow workflow = ItemFactory.createWorkflow(p_accessContext.getAccessor());
        return workflow; 
    }  
    
    //----------------------------------------------------------------------
    /**
     * Create a new workflow stage
     */
    //----------------------------------------------------------------------                 
    com.selmevio.pluto.workflow.stages.WorkflowStage createWorkflowStage( 
                                           AccessContext p_accessContext,
                                           WCM_Workspace p_workspace )
    {
        // Only the accessor is passed to the factory; the stage is not added to any workflow here.
        com.selmevio.pluto.workflow.stages.WorkflowStage workflowStage = ItemFactory.createWorkflowStage(p_accessContext.getAccessor());
        return workflowStage; 
    }
}
