package com.ibm.workplace.wcm.services.render;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;

import java.util.List;

public interface RenderService extends WCMService
{

	// resolves a reference against the project the current thread works on
	IdentityReference resolveReference(Identity p_refId);

	// resolve the Id string of the identity reference
	String resolveReference(String p_refId);

	// resolution of a list of references
	<T> List<T> resolveReferences(List<T> p_refs, boolean p_includePublished);	
	
	// resolution of an array of references
	IdentityReference[] resolveReferences(IdentityReference[] p_refs);

	boolean containsReference(String p_identifier);

	boolean isMarkedForDeletion(String p_id);
	
	/**
	 * Both overloads return a ProjectRenderInfo. One starts from a project ID, the other takes a
	 * prepared instance.
	 */
	ProjectRenderInfo registerProject(String p_projectId);
	
	ProjectRenderInfo registerProject(ProjectRenderInfo projectRenderInfo);
	
	// indicates whether a project is registered
	boolean isProjectRegistered();
	
	// provides the currently registered project
	String getRegisteredProject();

	/**
	 * The second overload also takes an existing selector to start from.
	 */
	WorkflowStatusSelector getProjectWorkflowStatusSelector(boolean p_includePublished);
	WorkflowStatusSelector getProjectWorkflowStatusSelector(WorkflowStatusSelector p_wfss, boolean p_includePublished);
	WorkflowStatusSelector getProjectWorkflowStatusSelector(WorkflowStatusSelector p_wfss, boolean p_includePublished, String p_projectId);

	/**
	 * Each lookup comes in a string form and an Identity form.
	 */
	String lookUpFromDraft(String p_draftId) ;	
	IdentityReference lookUpFromDraft(Identity p_draftIdentity);
	
	String getDraftIdForVirtualPath(String path);
	
	String getDraftPathForVirtualPath(String virtualPath);
	
	String getDraftIdForVirtualRequestPath(String virtualRequestPath);

	
	boolean isProjectVirtualPath(String p_approvedVirtualPath);
	boolean isProjectDraft(String p_draftUUID);
	
	// removes the registered project information
	public void deregisterProject();

}
