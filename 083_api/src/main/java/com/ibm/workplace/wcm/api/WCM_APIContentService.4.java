package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.editions.ItemExistsInEditionException;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryPermissionsException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.lock.Lock;

/**
 * Package-level entry points that forward each call to a content or lock service fetched from
 * WCMServiceManager, passing the access context through unchanged; service exceptions reach the
 * caller as they are.
 */
public class WCM_APIContentService {

    void add(final AccessContext p_accessContext, final Controllable p_controllable, final com.ibm.workplace.wcm.services.library.Library p_library, final WCM_Workspace p_workspace) throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException {
        ContentService contentService;
        
        contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
        contentService.add(p_accessContext, p_controllable, p_library);
    }

    void addToSite(final AccessContext p_accessContext, final Controllable p_controllable, final ChildPosition p_position, final WCM_Workspace p_workspace) throws RepositoryException, AuthorisationException, ItemNotFoundException, DuplicatePathException {
        ContentService contentService;
        
        contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
        contentService.addToSite(p_accessContext, p_controllable, p_position);
    }

    void remove(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws ItemLockedException, ItemNotFoundException, AuthorisationException, ReferentialIntegrityException, RepositoryException, DraftExistsException, ItemHasChildrenException, ItemExistsInEditionException {
        ContentService contentService;
        
        contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
        contentService.remove(p_accessContext, p_identity);
    }

    void removeLink(final AccessContext p_accessContext, final IdentityReference p_identityReference, final WCM_Workspace p_workspace) throws ItemNotFoundException, ReferentialIntegrityException, RepositoryException, AuthorisationException, ItemExistsInEditionException {
        ContentService contentService;
        
        contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
        contentService.removeLink(p_accessContext, p_identityReference);
    }

    com.selmevio.pluto.content.link.ContentLink createLink(final AccessContext p_accessContext, final IdentityReference p_identityReference, final ChildPosition p_position, final boolean p_disableSiteAreaCreation, final WCM_Workspace p_workspace) throws ItemNotFoundException, RepositoryException, RepositoryPermissionsException, AuthorisationException, ItemStateException, DuplicatePathException {
        ContentService contentService;
        com.selmevio.pluto.content.link.ContentLink ret;

        contentService = (ContentService) WCMServiceManager.getService(ContentService.class);
        // The site area creation flag is forwarded to the content service unchanged and is not
        // interpreted here.
        ret = contentService.createLink(p_accessContext, p_identityReference, p_position, p_disableSiteAreaCreation);
        return ret;
    }

    Lock lock(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws AuthorisationException, ItemNotFoundException, ItemLockedException, LockNodeFailedException, LockRetrievalException, RepositoryException {
        LockService lockService;
        Lock ret;
        
        lockService = (LockService) WCMServiceManager.getService(LockService.class);
        // Returns the javax.jcr Lock that the lock service produced for the identified item.
        ret = lockService.lock(p_accessContext, p_identity);
        return ret;
    }

    boolean unlock(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws AuthorisationException, UnlockNodeFailedException, LockRetrievalException, ItemNotLockedException {
        LockService lockService;
        boolean ret;
        
        lockService = (LockService) WCMServiceManager.getService(LockService.class);
        // The boolean comes straight from the lock service; failures arrive as the declared
        // exceptions rather than as false.
        ret = lockService.unlock(p_accessContext, p_identity);
        return ret;
    }

    boolean isLocked(final AccessContext p_accessContext, final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace) throws LockRetrievalException {
        LockService lockService;
        boolean ret;
        
        lockService = (LockService) WCMServiceManager.getService(LockService.class);
        ret = lockService.isLocked(p_accessContext, p_identity);
        return ret;
    }

    ObjectSummary getObjectSummary(final String p_uuid, final WCM_Workspace p_workspace) {
        InternalContentService contentService;
        ObjectSummary objSummary;
        
        // The lookup is registered under ContentService but cast to InternalContentService; if the
        // registered service does not implement that type, this throws ClassCastException.
        contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
        // A null from the cache means a miss, not an error; the fallback below is then the only
        // source of the summary.
        objSummary = contentService.getObjectSummaryFromCache(p_uuid);
        // a cached summary without a name is incomplete, so load it again
        if (objSummary == null || objSummary.getValue("NAME") == null) {
            // This reload goes through the service-layer utilities rather than the content
            // service, so the cache is never read twice for one uuid.
            objSummary = ServiceLayerManager.getContentServiceUtils().getObjectSummary(p_uuid);
        }
        return objSummary;
    }

    void update(final AccessContext p_context, final Controllable p_controllable, final com.ibm.workplace.wcm.services.library.Library p_library, final WCM_Workspace p_workspace) throws ItemLockedException, ItemNotFoundException, AuthorisationException, RepositoryException, ItemCheckedOutException, ItemModifiedException, UnlockNodeFailedException, ItemNotLockedException {
        InternalContentService contentService;
        LockService lockService;

        contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
        // Both services are looked up on every call; this class keeps no service references
        // between calls.
        lockService = (LockService) WCMServiceManager.getService(LockService.class);
        // the lock owner saves directly; anyone else goes through update
        if (lockService.isLockOwner(p_context, p_controllable.extractReference()))
            contentService.save(p_context, p_controllable, p_library);
        else
            contentService.update(p_context, p_controllable, p_library);
    }

    Style createPresentationTemplate(final AccessContext p_accessContext, final WCM_Workspace p_workspace) {
        com.selmevio.pluto.presentation.Style ret;
        
        // The new style is created for the accessor taken from the context and is returned without
        // being stored.
        ret = ItemFactory.createStyle(p_accessContext.getAccessor());
        return ret;
    }

    ContentTemplate createContentTemplate(final AccessContext p_accessContext, final WCM_Workspace p_workspace) {
        com.selmevio.pluto.presentation.ContentTemplate contentTemplateResult;
        com.selmevio.pluto.content.Content contentResult;
        ArrayList authors;
        ArrayList owners;
        IdentityReference identityReference;
        Map templatesMap;
        
        contentTemplateResult = ItemFactory.createContentTemplate(p_accessContext.getAccessor());
        contentResult = ItemFactory.createContent(p_accessContext.getAccessor());
        // Authors and owners start as empty lists rather than null, so code that reads the
        // prototype can iterate them directly.
        authors = new ArrayList();
        contentResult.setAuthors(authors);
        owners = new ArrayList();
        contentResult.setOwners(owners);
        // Marking the content as a prototype keeps it as the template's default content rather
        // than a standalone item.
        contentResult.setPrototype(true);
        // The reference must come from the template created just above, so the prototype content
        // points back to its own template rather than to another one.
        identityReference = contentTemplateResult.extractReference();
        contentResult.setTemplateID(identityReference);
        contentTemplateResult.setPrototype(contentResult);
        // The template starts with an empty, modifiable templates map instead of null.
        templatesMap = new HashMap<>();
        contentTemplateResult.setTemplatesMap(templatesMap);
        return contentTemplateResult;
    }

    com.selmevio.pluto.presentation.SiteAreaTemplate createSiteAreaTemplate(final AccessContext p_accessContext, final WCM_Workspace p_workspace) {
        com.selmevio.pluto.presentation.SiteAreaTemplate siteAreaTemplateResult;
        IdentityReference identityReference;
        com.selmevio.pluto.site.SiteArea siteAreaPrototype;
        
        siteAreaTemplateResult = ItemFactory.createSiteAreaTemplate(p_accessContext.getAccessor());
        identityReference = siteAreaTemplateResult.extractReference();
        // The site area prototype is built from the template's own reference, so it is tied to
        // this template in the same way the content prototype is tied in createContentTemplate.
        siteAreaPrototype = ItemFactory.createSiteAreaPrototype(identityReference);
        siteAreaTemplateResult.setPrototype(siteAreaPrototype);
        return siteAreaTemplateResult;
    }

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
}
