package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.children.RelativePosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.Collections;

/**
 * Thin wrappers over the content service layer. Each method looks up its service when called
 * rather than holding one, so it always uses whatever ServiceLayerManager or WCMServiceManager
 * returns at that moment.
 */
public class WCM_APIContentService
{
  /**
   * Looks the item up by its ID string alone. The registered ContentService must also be an
   * InternalContentService, or this cast throws ClassCastException.
   */
  Controllable getLazy(AccessContext p_accessContext, com.selmevio.identity.Identity p_identity, WCM_Workspace p_workspace)
    throws ItemNotFoundException, AuthorisationException, RepositoryException
  {
    InternalContentService l_contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);

    String l_id = p_identity.getID();

    Controllable l_item = l_contentService.getLazy(p_accessContext, l_id);
    
    return l_item;
  }
 
  /**
   * Returns null, not an empty link, when the content is outside a Content Link enabled library,
   * so callers must check for null.
   */
  com.selmevio.pluto.content.link.ContentLink getContentLink(IdentityReference p_siteAreaId, IdentityReference p_contentId, WCM_Workspace p_workspace)
  throws RepositoryRetrievalException
  {

    com.selmevio.pluto.content.link.ContentLink l_link = null;
    // The library check runs against the workspace the WorkspaceManager hands out. It is not the
    // system workspace that deleteDeletionSummary uses.
    javax.jcr.Workspace l_workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
   
    // Only allow links to content in Content Link enabled libraries
    if (LibraryServiceUtils.isInContentLinkEnabledLibrary(l_workspace, p_contentId.getID())) {
      // The link is only looked up once the library check has passed, so no link is fetched for
      // content outside such libraries.
      ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
      com.selmevio.pluto.content.link.ContentLink l_tmp = l_contentService.getContentLink(p_siteAreaId, p_contentId);     
      l_link = l_tmp;
   }
   return l_link;
  }
  
  ItemPath[] getItemPaths( IdentityReference p_identityRef, WCM_Workspace p_workspace )
  {
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    ItemPath[] l_paths = l_contentService.getItemPaths(p_identityRef);

    return l_paths;
  }
  
  IdentityReference getSibling( IdentityReference p_identityRef, RelativePosition p_position, WCM_Workspace p_workspace)
  {
    IdentityReference l_idRef = ServiceLayerManager.getContentServiceUtils().getSibling(p_identityRef, p_position);

    return l_idRef;
  }
  
  void move( AccessContext p_accessContext, 
                    Controllable p_controllable, 
                    ChildPosition p_position, 
                    WCM_Workspace p_workspace )
  throws SelmevioException
  {
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    l_contentService.move(p_accessContext, p_controllable, p_position);
  }
  
  void forceLoadControls( Controllable p_controllable, WCM_Workspace p_workspace)
  {
      p_controllable.forceLoadControls();
  }
  
  void forceLoad( Controllable p_controllable, WCM_Workspace p_workspace)
  {
      p_controllable.forceLoad();
  }
  
  void deleteDeletionSummary(Controllable p_controllable, WCM_Workspace p_workspace)
  throws RepositoryException
  {
    // Same cast as in getLazy: deleting deletion summaries is only on InternalContentService.
    InternalContentService l_contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
    // Deletion summaries are removed from the system workspace, not the regular workspace used by
    // the link methods.
    javax.jcr.Workspace l_workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
    IdentityReference l_idReference = p_controllable.extractReference();
    l_contentService.deleteDeletionDocumentSummary(l_workspace, l_idReference);
  }

  /**
   * This overload moves the item to another library. The one above moves it to a position under a
   * parent.
   */
  void move( AccessContext p_accessContext, 
                    Controllable p_controllable, 
                    com.ibm.workplace.wcm.services.library.Library p_library, 
                    WCM_Workspace p_workspace )
  throws SelmevioException
  {
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    l_contentService.move(p_accessContext, p_controllable, p_library);
  }
  
  void moveLink( AccessContext p_accessContext, 
                        WCM_DocumentId p_docId,
                        ChildPosition p_position, 
                        WCM_Workspace p_workspace )
  throws RepositoryRetrievalException, AuthorisationException, RepositoryException, DuplicatePathException
  {
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    IdentityReference l_identityRef = p_docId.getIdentityReference();
    l_contentService.moveLink(p_accessContext, l_identityRef, p_position);
  }
  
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
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    Controllable l_copied = l_contentService.copy(p_accessContext, p_controllable, p_library);
    
    return l_copied;
  }
  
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
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    Controllable l_copied = l_contentService.copy(p_accessContext, p_controllable, p_library, p_copyOptions);
    
    return l_copied;
  }
  
  /**
   * In this overload the copy options come before the workspace, the reverse of the library-based
   * overload above. Check the argument order when switching between them.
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
    ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

    Controllable l_copied = l_contentService.copy(p_accessContext, p_controllable, p_position, p_copyOptions);
    
    return l_copied;
  }

  ContentLinkIterator getLinksForSiteArea(IdentityReference p_identityRef,
                                                 WCM_Workspace p_workspace) throws RepositoryRetrievalException
  {
    ContentLinkIterator itr;
    WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
    javax.jcr.Workspace l_workspace = workspaceManager.getWorkspace();
    // Unlike getContentLink, this path never returns null. Callers outside an enabled library get
    // an iterator with no links.
    if (LibraryServiceUtils.isInContentLinkEnabledLibrary(l_workspace, p_identityRef.getID()))
    {
      // Check if this is in a Content Link enabled library - if it isn't
      // then return an empty iterator
      ContentService l_contentService = (ContentService) WCMServiceManager.getService(ContentService.class);

      itr = l_contentService.getLinksForSiteArea(p_identityRef);
    }
    else
    {
      // The second argument 0 matches the zero entries of the empty list.
      itr = new ContentLinkIterator(Collections.emptyList().iterator(), 0);  
    }
    
    return itr;
  }

  String getName( IdentityReference p_identityRef, WCM_Workspace p_workspace )
  {
    String l_contentName = ServiceLayerManager.getContentServiceUtils().getName(p_identityRef);

    return l_contentName;
  }

  boolean isDraft(IdentityReference p_identityRef, WCM_Workspace p_workspace)
  {
    // The draft check takes the plain ID string, not the reference.
    boolean l_isDraft = ServiceLayerManager.getContentServiceUtils().isDraft(p_identityRef.getID());
    
    return l_isDraft;
  }
  
  com.selmevio.pluto.content.Content createContent( AccessContext p_accessContext, 
                                ContentTemplate p_template, 
                                WCM_Workspace p_workspace )
  {
    // The accessor from the access context becomes the user the new item is created for.
    PrincipalInformation l_user = p_accessContext.getAccessor();

    com.selmevio.pluto.content.Content l_content = ItemFactory.createContent(l_user, p_template);
    
    return l_content;
  }

  com.selmevio.pluto.site.SiteArea createSiteArea( AccessContext p_accessContext, 
                                  WCM_Workspace p_workspace )
  {
    PrincipalInformation l_user = p_accessContext.getAccessor();
    // With no template given, the site area is built from the system site area template.
    com.selmevio.pluto.presentation.SiteAreaTemplate l_sysTemplate = SystemLibraryUtils.getSystemSiteAreaTemplate();
    
    com.selmevio.pluto.site.SiteArea l_siteArea = ItemFactory.createSiteArea(l_user, l_sysTemplate);

    return l_siteArea;
  }

  com.selmevio.pluto.site.SiteArea createSiteArea( AccessContext p_accessContext, 
                                  com.selmevio.pluto.presentation.SiteAreaTemplate p_template, 
                                  WCM_Workspace p_workspace )
  {
    PrincipalInformation l_user = p_accessContext.getAccessor();
    
    com.selmevio.pluto.site.SiteArea l_siteArea = ItemFactory.createSiteArea(l_user, p_template);
    
    return l_siteArea;
  }
}
