package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.api.versioning.VersionStrategy;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.log.Trace;
import java.util.logging.Level;

import org.aspectj.lang.JoinPoint;

/**
 * <p>
 * WCM_ADocument is an abstract implementation of the Document interface.
 * 
 * The bodies below run their calls inside the control flow tracked by
 * WCMAPIWorkspaceAspect, which is raised before and lowered after them.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever
{
    /**
     * Return the list of valid parents for this document type.
     */
    private static final DocumentType[] VALID_PARENT_TYPES;

    /**
     * This is the category name used for every trace and log record written from this class.
     */
    private static final String LOG_CLASS;

    static final boolean isAdministratorAccessPropagated_aroundBody120( WCM_ADocument self, JoinPoint point )
    {
        // The counter is raised before the try so that the finally block lowers it exactly once,
        // even when the body throws.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return self.isPropagated( Access.ADMINISTRATOR );
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    static final boolean isPropagated_aroundBody122( WCM_ADocument self, Access access, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The access level chooses which role's propagation setting is read from the
            // document's security control.
            AccessRole role       = WCM_APISecurityUtils.getAccessRole( access );
            SecurityControl sc    = self.getControllableWrapper().getSecurityControl();        
            SecurityPropagationOptions options = sc.getPropagationOptions();
            
            return role.propagation(options).isPropagated();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    
    static final boolean isWorkflowed_aroundBody124( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            WorkflowControl wc = self.getControllableWrapper().getWorkflowControl();
            // A missing workflow control, or one using the system workflow, both count as not
            // workflowed.
            return wc != null ? !wc.isUsingSystemWorkflow() : false;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    static final boolean hasProject_aroundBody126( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return self.getControllableWrapper().getControllable().isInProject();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
    
    static final Project getProject_aroundBody128( WCM_ADocument self, JoinPoint point )
    {
        // Stays null when there is no IdentityControl, the project id is null or empty, or the
        // lookup fails. An id of "" therefore gives no project.
        Project project = null;
        
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            Controllable contThis = self.getControllableWrapper().getControllable();
            IdentityControl ic = (IdentityControl) contThis.getControl( IdentityControl.class );
            
            // Does the controllable have an IdentityControl?
            if (ic != null)
            {
                String projectId = ic.getProjectId();
                if (projectId != null && projectId.length() > 0)
                {
                    WCM_Workspace apiWorkspace = self.getWorkspace();
                    IdentityReference projectIdentityReference = new IdentityReference( projectId, com.ibm.workplace.wcm.data.project.Project.class );
                    try
                    {
                        WCM_APIContentService contentService = APIManager.getWCM_APIContentService();
                        Controllable contProject = contentService.getLazy(apiWorkspace.getAPIAccessContext(), projectIdentityReference, apiWorkspace );
                        project = (Project)apiWorkspace.createControllableWrapper(contProject, false);
                    }
                    catch (Exception ex)
                    {
                        Trace.log( LOG_CLASS, Level.FINE, "Exception thrown: ", ex );
                        project = null;
                    }
                }
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        
        return project;
    }

    static final int hashCode_aroundBody130( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The identity decides the hash while one exists. The counter is lowered in the
            // finally block before the fallback below runs, so super$hashCode is called outside
            // the tracked flow.
            Identity objIdentity = self.getIdentity();
            if (objIdentity != null)
            {
                return objIdentity.hashCode();
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        return self.super$hashCode();
    }

    /**
     * Anything that is not a WCM_ADocument, including null, returns false without raising the
     * workspace counter.
     */
    static final boolean equals_aroundBody132( WCM_ADocument self, Object obj, JoinPoint point )
    {
        // Only another document can be equal to this one.
        if (obj instanceof WCM_ADocument)
        {
            WCM_ADocument document = (WCM_ADocument) obj;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                return self.equals( document );
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        return false;
    }

    static final String toString_aroundBody134( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // As in hashCode, the identity text is used when present, and the fallback below runs
            // after the counter has been lowered.
            Identity objIdentity = self.getIdentity();
            if (objIdentity != null)
            {
                return objIdentity.toString();
            }
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        return self.super$toString();
    }
    
    /**
     * Indicates if this is a new document, which has not been saved to the CM repository.
     */
    static final boolean isNew_aroundBody136( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return self.getControllableWrapper().getControllable().isNew();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final DocumentType[] getValidParentTypes_aroundBody138( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // This is the shared static array itself, not a copy, so a change made by any caller
            // is seen by every document.
            return VALID_PARENT_TYPES;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final VersionCatalog getVersionCatalog_aroundBody140( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Each call builds a new catalog bound to this document, and nothing is cached.
            return new WCM_VersionCatalog( self );
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final VersionStrategy getVersionStrategy_aroundBody142( WCM_ADocument self, JoinPoint point )
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Tracing is checked first so entry and exit records are only built when tracing is on
            // for this class.
            if (Trace.doTrace(LOG_CLASS))
            {
                Trace.entering(LOG_CLASS, "getVersionStrategy()");
            }
            
            VersionStrategy result;
            
            // Get the versioning strategy
            VersioningService vs = 
                (VersioningService) WCMServiceManager.getService(VersioningService.class);
            Controllable controllable = self.getControllable();
            String sStrategy = vs.getVersioningStrategyForControllable(controllable);
            // The match ignores case, so "Never" or "ALWAYS" are accepted. "always" maps to
            // AUTOMATIC. Any other text throws, and a null strategy fails with a
            // NullPointerException on this call. In both cases the exit trace is skipped.
            if (sStrategy.equalsIgnoreCase("never"))
            {
                result = VersionStrategy.NEVER;
            }
            else if (sStrategy.equalsIgnoreCase("manual"))
            {
                result = VersionStrategy.MANUAL;
            }
            else if (sStrategy.equalsIgnoreCase("always"))
            {
                result = VersionStrategy.AUTOMATIC;
            }
            else
            {
                throw new IllegalStateException("Unknown version strategy for item " + sStrategy);
            }
            
            if (Trace.doTrace(LOG_CLASS))
            {
                Trace.exiting(LOG_CLASS, "getVersionStrategy()", result);
            }
            
            return result;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }
}
