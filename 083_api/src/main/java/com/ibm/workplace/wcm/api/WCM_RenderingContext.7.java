package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.PACService;
import java.io.Serializable;
import java.security.PrivilegedAction;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;

class WCM_RenderingContext implements RenderingContext, Serializable, WCM_WorkspaceRetriever {
    private static final Logger s_log;

    /**
     * @see #getWorkspace()
     */
    private WCM_Workspace m_workspace = null;

    /**
     * Registers the named project for rendering, running the lookup with elevated privileges.
     * Throws a DocumentNotFoundException when no project could be registered.
     */
    static final void setProject_aroundBody60(WCM_RenderingContext context, final String p_projectName, JoinPoint point)
    {
        // Checked once and reused for both trace lines, so the message strings are only built when
        // FINEST is on.
        boolean isLogFinest = s_log.isLoggable(Level.FINEST);
        if (isLogFinest)
        {
            s_log.finest("setProject(String): p_projectName[" + p_projectName + "]");
        }
        
        com.ibm.workplace.wcm.data.project.Project project = null;
        try
        {
            PACService pacService = (PACService) WCMServiceManager.getService(PACService.class);
            PrivilegedAction action = new PrivilegedAction()
            {
                public Object run()
                {
                    RenderService renderService =
                        (RenderService) WCMServiceManager.getService(RenderService.class);
                    
                    return renderService.registerProject(p_projectName);
                }
            };
            // Registration runs through the PAC service's privileged path, not directly under the
            // caller's rights.
            project = (com.ibm.workplace.wcm.data.project.Project) pacService.runAsPrivileged(action);
        }
        catch (SelmevioException e)
        {
            // Logged and swallowed on purpose: project stays null, and the finally block turns
            // that into the caller-facing error.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        finally
        {
            // Runs for every exit from the try, so a failed lookup, a caught SelmevioException or
            // any exception thrown by the privileged call all end in DocumentNotFoundException; a
            // throw here replaces whatever exception was already propagating.
            if (project == null)
            {
                Object[] args = new Object[] { p_projectName };
                String msg = ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.renderer.render",
                    "SERV_COULD_NOT_BE_FOUND_1",
                    args);
                throw new DocumentNotFoundException(msg);
            }
        }
        
        if (isLogFinest)
        {
            s_log.finest("setProject(String): project[" + project + "]");
        }
    }

    static final void removeProject_aroundBody62(WCM_RenderingContext context, JoinPoint point)
    {
        RenderService renderService = (RenderService) WCMServiceManager.getService(RenderService.class);
        renderService.deregisterProject();
    }

    static final Locale getLocale_aroundBody64(WCM_RenderingContext context, JoinPoint point)
    {
        RenderContext renderContext = context.getRenderContext();
        // A missing render context yields a null locale rather than an exception.
        return renderContext == null ? null : renderContext.getLocale();
    }

    static final boolean isInEditMode_aroundBody66(WCM_RenderingContext context, JoinPoint point)
    {
        RenderContext renderContext = context.getRenderContext();
        // A missing render context counts as not being in edit mode.
        return renderContext == null ? false : renderContext.isInEditMode();
    }

    static final boolean hasProject_aroundBody68(WCM_RenderingContext context, JoinPoint point)
    {
        RenderService renderService =
            (RenderService) WCMServiceManager.getService(RenderService.class);
        return renderService.isProjectRegistered();
    }

    /**
     * Returns the id of the project registered with the render service, or null if none is registered.
     */
    static final DocumentId getProjectId_aroundBody70(WCM_RenderingContext context, JoinPoint point)
    {
        DocumentId projectId = null;
        
        RenderService renderService =
            (RenderService) WCMServiceManager.getService(RenderService.class);
        String projectName = renderService.getRegisteredProject();
        
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("getProjectId(): registeredProject: " + projectName);
        }
        
        // With no registered project, no identity lookup happens and null is returned.
        if (projectName != null)
        {
            IdentityReference projectRef =
                new IdentityReference(projectName, com.ibm.workplace.wcm.data.project.Project.class);
            WCM_Utils utils = APIManager.getWCM_Utils();
            projectId = utils.createObjectIdFromIdentityReference(
                projectRef,
                1,
                context.getWorkspace());
        }
        
        return projectId;
    }

    static final WCM_Workspace getWorkspace_aroundBody72(WCM_RenderingContext context, JoinPoint point)
    {
        return context.m_workspace;
    }

    /**
     * Rethrows the given throwable without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is erased, so any Throwable, checked or not, escapes without a throws
        // clause; the RuntimeException return type only lets callers write "throw rethrow$(e)".
        throw (T) thrown;
    }
}
