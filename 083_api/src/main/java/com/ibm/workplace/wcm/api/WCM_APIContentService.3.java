package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.PortalPageTemplate;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIdCreationException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemFactory;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Thin wrapper over ContentService; the service is fetched from WCMServiceManager on each call,
 * not cached.
 */
public class WCM_APIContentService
{
    private Logger s_log = WCMLogger.getLogger(WCM_APIContentService.class);
    
    private final String LOG_CLASS = WCM_APIContentService.class.getName();
    
    /**
     * Create portal page
     */
    com.selmevio.pluto.site.portal.PortalPage createPortalPage(final AccessContext p_accessContext,
        final WCM_Workspace p_workspace)
    {
        PrincipalInformation accessor = p_accessContext.getAccessor();

        // New portal pages always start from the system library's portal page template.
        final PortalPageTemplate defaultTemplate = SystemLibraryUtils.getSystemPortalPageTemplate();

        // The page is created for the accessor of the given access context.
        final com.selmevio.pluto.site.portal.PortalPage portalPage = ItemFactory.createPortalPage(accessor, defaultTemplate);

        return portalPage;
    }
    
    boolean contains(final AccessContext p_accessContext,
        final com.selmevio.identity.Identity p_identity, final WCM_Workspace p_workspace )
    {
        ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);
        final boolean containsResult = contentService.contains(p_accessContext, p_identity);
        return containsResult;
    }
    
    void addToParent(final AccessContext p_accessContext,
            final Controllable p_controllable, final ChildPosition p_position,
            final WCM_Workspace p_workspace)
        throws RepositoryException, AuthorisationException,
        ItemNotFoundException, DuplicatePathException
    {
        final String methodName = "addToParent";
        // The parameter array is built only when FINER logging is on, so normal calls skip the
        // allocation.
        if (s_log.isLoggable(Level.FINER))
        {
            final Object[] params = new Object[]
            {
                p_accessContext, p_controllable, p_position, p_workspace
            };
            s_log.entering(LOG_CLASS, methodName, params);
        }
        
        ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);
        // Repository, authorisation, not-found and duplicate-path failures propagate unchanged to
        // the caller.
        contentService.addToParent(p_accessContext, p_controllable, p_position);
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(LOG_CLASS, methodName);
        }
    }
    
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
        // A null id is rejected with IllegalArgumentException before any lookup.
        if (p_id != null)
        {
            //  An id containing "/" is treated as a document id string,
            //  any other id as the UUID of a Controllable.
            boolean contains = false;
            // Any "/" anywhere in the id, even as the first character, sends it down the document
            // id path; an empty string has none and is looked up as a UUID.
            int i = p_id.indexOf("/");
            if (i>-1)
            {
                try
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINEST, "DocumentId.toString encountered. Will try and create a WCM_DocumentId and then contains.");
                    }
                    // A malformed id raises DocumentIdCreationException, which is caught below so
                    // that contains returns false instead of propagating the error.
                    WCM_DocumentId documentId = new WCM_DocumentId(p_workspace, p_id);
                    if (documentId != null)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINEST, "DocumentId generated. " + documentId.toString());      
                        }
                        IdentityReference identityReference = documentId.getIdentityReference();
                        // Delegates to the Identity overload so both id forms end in the same
                        // ContentService check.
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
                // Ids without "/" are always looked up as Controllable items; other item types
                // cannot be matched by bare UUID here.
                IdentityReference idRef = new IdentityReference(p_id, Controllable.class);
                ContentService contentService = (ContentService)WCMServiceManager.getService(ContentService.class);
                contains = contentService.contains(p_AccessContext, idRef);
            }
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.entering(LOG_CLASS, methodName, contains);
            }
            return contains;
        } else
        {
            throw new IllegalArgumentException();
        }
    }
}
