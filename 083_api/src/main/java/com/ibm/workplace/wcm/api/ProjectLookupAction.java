/*
 * Looks up a project by name in the system workspace's project library. If the lookup finds it,
 * the project's ID is registered with the render service and the project is returned. A blank name
 * and a name with no match both raise DocumentNotFoundException.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.render.RenderService;

import java.security.PrivilegedExceptionAction;

final class ProjectLookupAction implements PrivilegedExceptionAction<Project> {
	final WCM_RenderingContext context;

	ProjectLookupAction(WCM_RenderingContext context, String projectName) {
		this.context = context;
		this.projectName = projectName;
	}

	@Override
	public Project run() throws Exception {
		Project project = null;
		
		String projectId = null;
		
		// A null or whitespace-only name skips the lookup and leaves projectId null, so the branch
		// below throws.
		if(projectName != null && projectName.trim().length() > 0) {
			project = (Project) ServiceLayerManager.getCoreQueries().getByName(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), 
										ProjectLibraryUtils.getProjectLibrary(), Project.class, projectName);
			
			if(project != null) projectId = project.extractReference().getID();
		}
		
		
		// Both the blank-name case and the no-match case end here. The message is formatted with
		// the raw name, which may be null.
		if(projectId == null)
		{			
			String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.renderer.render", "SERV_COULD_NOT_BE_FOUND_1", new Object[] {projectName});
			throw new DocumentNotFoundException(msg);
			
		}
		
		// Registration runs only once an ID is known, so a failed lookup never registers anything.
		RenderService renderService = WCMServiceManager.getService(RenderService.class);
		renderService.registerProject(projectId);
		
		return project;
	}
	
	private final String projectName;
	
}
