/*
 * Resolves site paths, item ids and draft summaries for the WCM API, each through the SiteUtils
 * obtained from DomainLayerManager. A path lookup passes a default workspace retriever to the site
 * utilities. An id lookup first checks the user's permission with the PAC service and only then
 * builds the path inside a privileged action. Draft lookups query the JCR workspace held by the
 * workspace manager. The PAC service is the only instance state; it is fetched from the service
 * manager when an instance is created and can be swapped through the package-level setter.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.renderer.WorkspaceRetriever;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.site.SiteUtils;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WCM_APISiteUtils
{
    private static final String s_CLASSNAME = 
        WCM_APISiteUtils.class.getName();
    
    private static final Logger s_log =
        WCMLogger.getLogger( s_CLASSNAME );
    
    /**
     * Used only by getPathById, both for the permission check and to run the privileged path
     * lookup.
     */
    private PACService m_pacService = WCMServiceManager.getService(com.ibm.workplace.wcm.services.repository.PACService.class);

    /**
     * Replaces the service for later getPathById calls; the argument is stored without a null
     * check.
     */
    void setPacService(PACService p_pacService)
    {
        m_pacService = p_pacService;
    }
    
    /**
     * The workspace argument is not read; the summary comes from the default workspace retriever
     * for the given site URL.
     */
    ObjectSummary getObjectSummaryByPath( final String p_path, final WCM_Workspace p_workspace )
    {
        SiteUtils siteUtils = DomainLayerManager.getSiteUtils();
        WorkspaceRetriever retriever = DefaultWorkspaceRetriever.get();
        ObjectSummary objSum = siteUtils.getObjectSummaryForSiteURL(retriever, p_path);
        return objSum;
    }

    /**
     * Returns null when the user lacks permission on the item or when the lookup throws a
     * repository or Selmevio exception; those failures are only logged at FINE.
     */
    String getPathById( DocumentId p_id,
            final boolean p_maintainCase, WCM_Workspace p_workspace)
    {

        // Evaluated once so the same check guards both the entry and exit trace calls.
        final boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);
        if (isLoggingFinest) {
            s_log.entering(s_CLASSNAME, "getPathById", new Object[] {p_id, p_maintainCase});
        }
        
        String result = null;
        // Precondition: p_id must be a WCM_DocumentId, otherwise the cast throws
        // ClassCastException, which neither catch below handles.
        final WCM_DocumentId id = (WCM_DocumentId)p_id;
        final IdentityReference idr = id.getIdentityReference();

        // Drafts and purged items pass true as the last getURL argument, for example a draft id
        // gives true and a published id gives false.
        final boolean convertDraftPaths = p_id.isDraft() || p_id.isPurged() ? true : false;

        try
        {
            //If the user has access then bypass access checks so the complete path is retrieved.
            if (m_pacService.hasUserPermission(idr.getID(), p_workspace.getUserAccessContext()))
            {
                if (isLoggingFinest) {
                    s_log.log(Level.FINEST, "User has access avoiding access checks to ensure the complete path is retrieved.");
                }
                // Runs only after the permission check succeeds, so the lookup can skip access
                // checks; the action rebuilds the identity reference from p_id and calls getURL
                // with a retriever from DefaultWorkspaceRetriever.get(false).
                result = m_pacService.runAsPrivileged(new PrivilegedExceptionAction<String>(){
                    public String run() throws Exception
                    {
                        WCM_DocumentId apiId = (WCM_DocumentId)p_id;
                        IdentityReference idr = apiId.getIdentityReference();
                        SiteUtils siteUtils = DomainLayerManager.getSiteUtils();

                        return siteUtils.getURL(DefaultWorkspaceRetriever.get( false ),
                                idr,
                                p_maintainCase,
                                true,
                                convertDraftPaths);                
                    }
                });
            }
            else if (isLoggingFinest) {
                // Without permission no lookup runs and result stays null.
                s_log.log(Level.FINEST, "User does not have access to item");
            }
           
        }
        catch (RepositoryException e)
        {
            if(s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        } catch (SelmevioException e) {
            if(s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, e.getMessage(), e);
            }
        }
        
        // The exit trace records the result even when it is null.
        if (isLoggingFinest) {
            s_log.exiting(s_CLASSNAME, "getPathById", result);
        }
        
        return result;
    }

    Iterator<ObjectSummary> getDraftSummariesByPath(final String p_path, final WCM_Workspace p_workspace)
    {
        final boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);

        if (isLoggingFinest) {
            s_log.entering(s_CLASSNAME, "getDraftSummariesByPath", new Object[] {p_path});
        }
        // The caller's workspace argument is not used; the JCR workspace comes from the workspace
        // manager.
        WorkspaceManager mgr = ServiceLayerManager.getWorkspaceManager();
        javax.jcr.Workspace jcrWorkspace = mgr.getWorkspace();
        SiteUtils siteUtils = DomainLayerManager.getSiteUtils();
        // The raw iterator is returned as Iterator<ObjectSummary> without checking element types.
        Iterator iter = siteUtils.getDraftSummariesByPath( p_path , jcrWorkspace);
        if (isLoggingFinest) {
            s_log.exiting(s_CLASSNAME, "getDraftSummariesByPath");
        }
        return iter;
    }
}
