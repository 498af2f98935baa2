/*
 * Looks up a project by name in the system workspace's project library as a privileged action,
 * registers its ID with the render service and returns it. A null, blank or unknown name raises
 * DocumentNotFoundException instead.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.render.RenderService;

import java.security.PrivilegedExceptionAction;

class WCM_RenderingContext$1 
implements PrivilegedExceptionAction<com.ibm.workplace.wcm.data.project.Project> {

    final String p_projectName;
    final WCM_RenderingContext renderingContext;

    WCM_RenderingContext$1(WCM_RenderingContext renderingContext, String p_projectName)
    {
        this.renderingContext = renderingContext;
        this.p_projectName = p_projectName;
    }

    public com.ibm.workplace.wcm.data.project.Project run()
        throws Exception
    {
        com.ibm.workplace.wcm.data.project.Project project = null;
        String projectId = null;
        // Names that are whitespace-only skip the lookup, so projectId stays null and the
        // not-found branch below runs.
        if(p_projectName != null && p_projectName.trim().length() > 0)
        {
            project = (com.ibm.workplace.wcm.data.project.Project)ServiceLayerManager.getCoreQueries().getByName(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), ProjectLibraryUtils.getProjectLibrary(), com.ibm.workplace.wcm.data.project.Project.class, p_projectName);
            // A null lookup result also leaves projectId null.
            if(project != null)
                projectId = project.extractReference().getID();
        }
        if(projectId == null)
        {
            // The message is built from a bundle key with the requested name, possibly null, as
            // its only argument.
            String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_COULD_NOT_BE_FOUND_1", new Object[] {
                p_projectName
            });
            throw new DocumentNotFoundException(message);
        }
        // Reached only when a project was found, so a failed lookup registers nothing.
        WCMServiceManager.getService(RenderService.class).registerProject(projectId);
        return project;
    }

}
