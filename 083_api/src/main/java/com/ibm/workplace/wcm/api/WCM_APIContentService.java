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

public class WCM_APIContentService
{
    private Logger s_log = WCMLogger.getLogger(WCM_APIContentService.class);
    private final String LOG_CLASS = WCM_APIContentService.class.getName();
    /**
     * Creates a component of the given class for the accessor of the access context.
     */
    <X extends Cmpnt> X createCmpnt(AccessContext p_accessContext, Class<X> p_componentClass, WCM_Workspace p_workspace) {
        X cmpnt = ItemFactory.createCmpnt(p_accessContext.getAccessor(), p_componentClass);
        return cmpnt;
    }
    
    long getLastModified(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace)
    {
        Controllable controllable = p_controllableWrapper.getControllable();
        // The result is milliseconds since the epoch. A null last-modified date throws a
        // NullPointerException.
        return controllable.getLastModifiedDate().getTime();
    }
    
    String getLastModifier(WCM_ControllableWrapper p_controllableWrapper, WCM_Workspace p_workspace)
    {
        Controllable controllable = p_controllableWrapper.getControllable();
        return controllable.getLastModifier();
    }
    
    DocumentId getParentID(WCM_DocumentId p_docId, WCM_Workspace p_workspace) {
        DocumentId parentId = null;
        IdentityReference parentIdRef = null;
        IdentityReference docIdRef = p_docId.getIdentityReference();
        
        ContentServiceUtils contentServiceUtils = ServiceLayerManager.getContentServiceUtils();
        parentIdRef = contentServiceUtils.getParentID(docIdRef);
        
        // A library as parent yields no parent id
        if(parentIdRef != null && !parentIdRef.getTypeClass().equals(Library.class)) {
            // Unlike the legacy lookup, no document type is passed here. A null parent reference
            // or a library parent leaves the result null.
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
        // The guard avoids building the parameter array when tracing is off.
        if (Trace.doTrace(LOG_CLASS))
        {
            Object[] traceParams = { p_docId, p_workspace };
            Trace.entering(LOG_CLASS, "getLegacyParentId(p_docId, p_workspace)", traceParams);
        }
        
        DocumentId parentDocId = null;
        try
        {
            PACService pacService =
                (PACService)WCMServiceManager.getService(PACService.class);
            // These final copies are needed because the anonymous action can capture only
            // effectively final locals. Self lets the action call the overload on this instance.
            final WCM_DocumentId ref = p_docId;
            final WCM_Workspace workspace = p_workspace;
            final WCM_APIContentService self = this;
            parentDocId =
                (DocumentId)pacService.runAsPrivileged(new PrivilegedExceptionAction<DocumentId>() {
                    public DocumentId run() throws Exception
                    {
                        IdentityReference parentIdRef = ServiceLayerManager.getContentServiceUtils()
                            .getParentID(ref.getIdentityReference());
                        // The performLogin flag is passed as true here. This privileged path is
                        // the only caller shown that goes through this overload.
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
        DocumentId parentDocId = null;
        try
        {
            WCM_DocumentType docType = null;
            boolean isSite = false;
            if (p_parentIdRef != null)
            {
                Class typeClass = p_parentIdRef.getTypeClass();
                // Only site area parents are checked for top level, so only they can be typed as a
                // site.
                if (typeClass.equals(SiteArea.class))
                {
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
                    // Every parent that is not a top-level site area takes its type from its
                    // controllable class.
                    docType = WCM_DocumentType.getTypeForControllableClass(p_parentIdRef.getTypeClass());
                }
            }
            // The type is worked out before this check, but a library parent still yields null
            // rather than an id.
            if (p_parentIdRef != null && !p_parentIdRef.getTypeClass().equals(Library.class))
            {
                parentDocId = APIManager.getWCM_Utils().createObjectIdFromIdentityReference(p_parentIdRef, p_workspace, docType);
            }
        }
        catch (ItemNotFoundException e)
        {
            // Service-layer failures are rethrown as API exceptions, with the message and cause
            // kept.
            throw new DocumentNotFoundException(e.getMessage(), e);
        }
        catch (RepositoryException e)
        {
            throw new DocumentRetrievalException(e.getMessage(), e);
        }
        
        return parentDocId;
    }
    
    ContentLinkIterator getLinksToContent(IdentityReference p_identityRef, WCM_Workspace p_workspace) throws RepositoryRetrievalException {
        ContentLinkIterator itr = null;
        WorkspaceManager workspaceManager = ServiceLayerManager.getWorkspaceManager();
        // The library check uses the workspace from the workspace manager, not the passed WCM
        // workspace.
        Workspace workspace = workspaceManager.getWorkspace();
        
        //Only return content links if item lives in content-link enabled library
        if(LibraryServiceUtils.isInContentLinkEnabledLibrary(workspace, p_identityRef.getID())) {
                        
            ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);
            itr = contentService.getLinksToContent(p_identityRef);
        }
        // This is null, not an empty iterator, when the item is outside a content-link enabled
        // library, so callers must check for null.
        return itr;
    }

    Controllable get(AccessContext p_accessContext, Identity p_identity, WCM_Workspace p_workspace) throws ItemNotFoundException, AuthorisationException, RepositoryException 
    {
        ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);
        Controllable controllable = contentService.get(p_accessContext, p_identity);
        return controllable;
    }
    
    Iterator<Controllable> getMultiple(AccessContext p_accessContext, String[] p_uuids, WCM_Workspace p_workspace, boolean p_preloadElements) throws RepositoryException 
    {
    	ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);
        // The service returns a raw iterator, and it is handed back as Iterator of Controllable
        // without a check of its elements.
        Iterator controllables = contentService.getMultiple(p_accessContext, p_uuids, p_preloadElements);
        return controllables;
    }
    
}
