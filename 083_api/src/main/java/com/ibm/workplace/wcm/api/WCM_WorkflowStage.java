/*
 * Exposes a workflow stage as an editable API document by delegating each call to the stage object
 * returned by getControllable(), which every method re-fetches and casts. The action methods check
 * that each id names a workflow action, then unwrap it to an identity reference and edit the entry
 * (pre) or exit (post) action list. The workflow-defined access methods turn member names into
 * principal information, using distinguished or common names as the workspace dictates. They then
 * edit the stage's permission entry through the access role mapped from the Access value. For
 * approver access with joint approval on, the same principals are also added to or removed from
 * the stage's joint approver set, and mutators mark the document modified via setChanged().
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.PermissionEntry;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.security.Access;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.security.AccessModifier;
import com.ibm.workplace.wcm.services.repository.security.AccessRole;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * Package-private implementation; its controllable must be a stage of the workflow stages type, or
 * every cast in the methods below throws ClassCastException.
 */
class WCM_WorkflowStage extends WCM_AEditableDocument implements WorkflowStage {

	/**
	 * Class key used to check and write fine-level trace output when workflow-defined approvers
	 * are added.
	 */
	private static final Class<?> LOG_CLASS = WCM_WorkflowStage.class;

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#getActionCount(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP)
	 */
	public int getActionCount(ACTION_GROUP p_actionGroup) {
		
		// Initialize variables.
		int actionCount = -1;
		// The stage is fetched fresh on each call rather than cached in a field, so the methods
		// share no state beyond the controllable itself.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Getting information.
		switch (p_actionGroup) {
			
			// A null group makes the enum switch throw NullPointerException before any case is
			// tested.
			case ENTRY:
				actionCount = wfStage.getPreActions().size();
				break;
				
			case EXIT:
				actionCount = wfStage.getPostActions().size();
				break;
		}
		
		// Stays -1 only if the group matches neither ENTRY nor EXIT; otherwise it is the size of
		// the matching list, e.g. 3 for a stage with three entry actions.
		return actionCount;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#getActions(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP)
	 */
	public DocumentIdIterator getActions(ACTION_GROUP p_actionGroup) {
		
		// Initialize variables.
		List actionIDRefList = null;
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Getting information.
		switch (p_actionGroup) {
			
			case ENTRY:
				actionIDRefList = wfStage.getPreActions();
				break;
				
			case EXIT:
				actionIDRefList = wfStage.getPostActions();
				break;
		}
		
		// The iterator wraps the chosen identity-reference list together with this document's
		// workspace.
		return new WCM_DocumentIdIterator(actionIDRefList, getWorkspace());
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#addActions(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP, com.ibm.workplace.wcm.api.DocumentId[])
	 */
	public void addActions(ACTION_GROUP p_actionGroup, DocumentId... p_workflowActionIds) throws IllegalDocumentTypeException {
		
		// A null array is a no-op and leaves the changed flag untouched; an empty array passes
		// both loops without changes but still reaches setChanged().
		if (p_workflowActionIds != null) {
		
			// Validate ids.
			for (DocumentId wfActionId : p_workflowActionIds) {
				// Null elements are skipped in both passes rather than rejected.
				if (wfActionId != null) {
					// Validation runs over all ids before any is added, so one bad id aborts the
					// whole call with nothing changed: for [actionA, contentB] the exception is
					// thrown on contentB and actionA is never added.
					if (WorkflowAction.class.isAssignableFrom(wfActionId.getApiTypeClass()) == false) {
						// The message names the expected document type and the type the caller
						// actually passed.
						String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPE_2", new Object[] {DocumentTypes.WorkflowAction, wfActionId.getType()});
						throw new IllegalDocumentTypeException(msg);
					}
				}
			}
			
			// Getting information.
			com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
			
			// Getting information.
			for (DocumentId wfActionId : p_workflowActionIds) {
				if (wfActionId != null) {
					// Assumes every DocumentId is the WCM_DocumentId implementation; any other
					// implementation would fail this cast.
					WCM_DocumentId idImpl = (WCM_DocumentId)wfActionId;
					IdentityReference wfIDR = idImpl.getIdentityReference();
					// The group is re-tested for each id; a group matching no case silently adds
					// nothing.
					switch (p_actionGroup) {
						
						case ENTRY:
							wfStage.addPreAction(wfIDR);
							break;
							
						case EXIT:
							wfStage.addPostAction(wfIDR);
							break;
					}
				}
			}
		
			// Set changed flag.
			setChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#addActions(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP, java.util.List)
	 */
	public void addActions(ACTION_GROUP p_actionGroup, List<DocumentId> p_workflowActionIds) throws IllegalDocumentTypeException {
		
		// Initialize variables.
		DocumentId[] actionIds = null;
		
		// Getting information.
		if (p_workflowActionIds != null) {
			// Converts the list so the array overload does the work; a null list stays null and
			// becomes a no-op there, while an empty list still marks the document changed.
			actionIds = p_workflowActionIds.toArray(new DocumentId[]{});
		}
		
		// Adding information.
		addActions(p_actionGroup, actionIds);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#removeActions(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP, com.ibm.workplace.wcm.api.DocumentId[])
	 */
	public void removeActions(ACTION_GROUP p_actionGroup, DocumentId... p_workflowActionIds) throws IllegalDocumentTypeException {
		
		// Mirrors addActions: null array does nothing, and validation of every non-null id
		// completes before any removal.
		if (p_workflowActionIds != null) {
			
			// Validate ids.
			for (DocumentId wfActionId : p_workflowActionIds) {
				if (wfActionId != null) {
					// Removing a non-action id is rejected the same way as adding one, so a mixed
					// list removes nothing.
					if (WorkflowAction.class.isAssignableFrom(wfActionId.getApiTypeClass()) == false) {
						String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "INCORRECT_ID_TYPE_2", new Object[] {DocumentTypes.WorkflowAction, wfActionId.getType()});
						throw new IllegalDocumentTypeException(msg);
					}
				}
			}
			
			// Getting information.
			com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
			
			// Getting information.
			for (DocumentId wfActionId : p_workflowActionIds) {
				if (wfActionId != null) {
					// Same implementation cast as in addActions; the identity reference is what
					// the stage lists store.
					WCM_DocumentId idImpl = (WCM_DocumentId)wfActionId;
					IdentityReference wfIDR = idImpl.getIdentityReference();
					// Entry ids are removed from the pre-action list and exit ids from the
					// post-action list.
					switch (p_actionGroup) {
						
						case ENTRY:
							wfStage.removePreAction(wfIDR);
							break;
							
						case EXIT:
							wfStage.removePostAction(wfIDR);
							break;
					}
				}
			}
		
			// Set changed flag.
			setChanged();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#removeActions(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP, java.util.List)
	 */
	public void removeActions(ACTION_GROUP p_actionGroup, List<DocumentId> p_workflowActionIds) throws IllegalDocumentTypeException {
		
		// Initialize variables.
		DocumentId[] actionIds = null;
		
		// Getting information.
		if (p_workflowActionIds != null) {
			// Delegates to the array overload, so a null list is a no-op and an empty list still
			// sets the changed flag.
			actionIds = p_workflowActionIds.toArray(new DocumentId[]{});
		}
		
		// Removing information.
		removeActions(p_actionGroup, actionIds);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#clearActions(com.ibm.workplace.wcm.api.WorkflowStage.ACTION_GROUP)
	 */
	public void clearActions(ACTION_GROUP p_actionGroup) {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
			
		// Getting information.
		switch (p_actionGroup) {
			
			// setChanged() below runs whichever group is given, even if neither list was cleared.
			case ENTRY:
				wfStage.clearPreActions();
				break;
				
			case EXIT:
				wfStage.clearPostActions();
				break;
		}
		
		// Set changed flag.
		setChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#isJointApprovalEnabled()
	 */
	public boolean isJointApprovalEnabled() {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Return information.
		return wfStage.isJointApproval();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#setJointApprovalEnabled(boolean)
	 */
	public void setJointApprovalEnabled(boolean p_jointApprovalEnabled) {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Setting information.
		wfStage.setJointApproval(p_jointApprovalEnabled);
		
		// Set changed flag.
		setChanged();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#isCommentOnApprovalEnabled()
	 */
	public boolean isCommentOnApprovalEnabled() {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Return information.
		return wfStage.getEnterComment();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#setCommentOnApprovalEnabled(boolean)
	 */
	public void setCommentOnApprovalEnabled(boolean p_enableCommentOnApproval) {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Setting information.
		wfStage.setEnterComment(p_enableCommentOnApproval);
		
		// Set changed flag.
		setChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#isPreviousStageEnabled()
	 */
	public boolean isPreviousStageEnabled() {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Return information.
		return wfStage.isPreviousStageEnabled();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#setPreviousStageEnabled(boolean)
	 */
	public void setPreviousStageEnabled(boolean p_enableMovingPreviousStage) {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Setting information.
		wfStage.setPreviousStageEnabled(p_enableMovingPreviousStage);
		
		// Set changed flag.
		setChanged();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#getMembersForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access)
	 */
	public String[] getMembersForWorkflowDefinedAccess(Access p_access) {

		// Initialize variables.
		String[] mbrs = null;
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Getting information.
		PermissionEntry permissions = wfStage.getSecurity();
		// Maps the API Access value to the internal role that selects the matching part of the
		// stage permission entry.
		AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
		// The modifier reads and edits only the members of that one role inside the permission
		// entry.
		AccessModifier accMod = role.access(permissions);
		Set<PrincipalInformation> piSet = accMod.getMembers();
		
		// With no member set, an empty array is returned instead of null.
		if (piSet != null) {
			UserManagementService ums = WCMServiceManager.getService(com.obvelix.connect.wmmcomms.UserManagementService.class);
			// Names come back as distinguished or common names according to the same workspace
			// flag used when members are added.
			mbrs = ums.getNamesFromPrincipalInformations(piSet, getWorkspace().isDistinguishedNamesUsed());
		}
		else {
			mbrs = new String[0];
		}
		
		return mbrs;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#addMembersForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access, java.lang.String[])
	 */
	public void addMembersForWorkflowDefinedAccess(Access p_access, String... p_members) {
		
		// A null array is a no-op; no names are resolved and the changed flag is not set.
		if (p_members != null) {
			
			// Getting information.
			List<PrincipalInformation> piList = null;
			// The workspace decides how names are read: distinguished names when enabled, common
			// names otherwise.
			if (getWorkspace().isDistinguishedNamesUsed()) {
				piList = APIManager.getWCM_Utils().distinguishedNameToPrincipalInformation(p_members);
			}
			else {
				piList = APIManager.getWCM_Utils().commonNameToPrincipalInformation(p_members);
			}
			// Enum constants are compared by identity; only approver access gets the joint
			// approver mirroring.
			if (Access.APPROVER == p_access) {
				// Additionally, we need to add members as joint approvers.
				if (isJointApprovalEnabled()) {
	                // The trace message is built only when fine-level tracing is enabled for this
	                // class.
	                if (Trace.doTrace(LOG_CLASS, Level.FINE)) Trace.fine(LOG_CLASS, "Adding workflow defined approver to joint approvers");
					com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
					// Joint approvers are added before the access entry is edited, using the same
					// resolved principals.
					for (PrincipalInformation pi : piList) {
						wfStage.addJointApprover(pi);
					}
					// Marks the document changed for the joint approver edit even if the access
					// edit below is skipped.
					setChanged();
				}
			}
			
			// Getting information.
			com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
			PermissionEntry permissions = wfStage.getSecurity();
			// An empty resolved list, e.g. when no name maps to a principal, leaves the access
			// entry alone and skips this setChanged().
			if (piList.isEmpty() == false) {
                if (Trace.doTrace(LOG_CLASS, Level.FINE)) Trace.fine(LOG_CLASS, "Adding workflow defined approver to approver access");
				AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
				// Obtains the editor for the role's members inside the stage's permission entry.
				AccessModifier accMod = role.access(permissions);
				for (PrincipalInformation pi : piList) {
					// Each resolved principal becomes a member of the role; the stage's joint
					// approvers were already updated above for approvers.
					accMod.addMember(pi);
				}
				setChanged();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#addMembersForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access, java.util.Collection)
	 */
	public void addMembersForWorkflowDefinedAccess(Access p_access, Collection<String> p_members) {
		
		// Initialize variables.
		String[] members = null;
		
		// Getting information.
		if (p_members != null) {
			members = p_members.toArray(new String[]{});
		}
		
		// Adding information.
		addMembersForWorkflowDefinedAccess(p_access, members);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#removeMembersForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access, java.lang.String[])
	 */
	public void removeMembersForWorkflowDefinedAccess(Access p_access, String... p_members) {
		
		// Same shape as the add method: null means no-op, and names are resolved with the
		// workspace's naming mode.
		if (p_members != null) {
			
			// Getting information.
			List<PrincipalInformation> piList = null;
			if (getWorkspace().isDistinguishedNamesUsed()) {
				piList = APIManager.getWCM_Utils().distinguishedNameToPrincipalInformation(p_members);
			}
			else {
				piList = APIManager.getWCM_Utils().commonNameToPrincipalInformation(p_members);
			}
			// For approver access with joint approval on, principals are also dropped from the
			// joint approver set, before the access entry is edited.
			if (Access.APPROVER == p_access) {
				// Additionally, we need to remove members from the joint approvers.
				if (isJointApprovalEnabled()) {
					com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
					for (PrincipalInformation pi : piList) {
						// This branch does not set the changed flag on its own; the flag comes
						// from the access removal below.
						wfStage.removeJointApprover(pi);
					}
				}
			}
			
			// Getting information.
			com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
			PermissionEntry permissions = wfStage.getSecurity();
			// Only a non-empty resolved list edits the role membership and marks the document
			// changed.
			if (piList.isEmpty() == false) {
				AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
				AccessModifier accMod = role.access(permissions);
				for (PrincipalInformation pi : piList) {
					// Removes each resolved principal from the role's member set in the permission
					// entry.
					accMod.removeMember(pi);
				}
				setChanged();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#removeMembersForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access, java.util.Collection)
	 */
	public void removeMembersForWorkflowDefinedAccess(Access p_access, Collection<String> p_members) {
		
		// Initialize variables.
		String[] members = null;
		
		// Getting information.
		if (p_members != null) {
			// Converts the collection for the array overload; a null collection becomes a null
			// array and so does nothing.
			members = p_members.toArray(new String[]{});
		}
		
		// Removing information.
		removeMembersForWorkflowDefinedAccess(p_access, members);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#clearMembersForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access)
	 */
	public void clearMembersForWorkflowDefinedAccess(Access p_access) {

		// Joint approvers are cleared only when the access is approver and joint approval is
		// currently on.
		if (Access.APPROVER == p_access) {
			if (isJointApprovalEnabled()) {
				com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
				wfStage.clearJointApprovers();
			}
		}
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Getting information.
		PermissionEntry permissions = wfStage.getSecurity();
		AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
		AccessModifier accMod = role.access(permissions);
		// The role's members are cleared for any access value, and setChanged() follows
		// unconditionally.
		accMod.clear();
		setChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#isInheritanceEnabledForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access)
	 */
	public boolean isInheritanceEnabledForWorkflowDefinedAccess(Access p_access) {
		
		// Initialize variables.
		boolean enabled = false;
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
		// Inheritance is looked up by the role's security type, not by the role object used for
		// propagation.
		enabled = wfStage.getInheritanceOption(role.getSecurityType());
		
		return enabled;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#setInheritanceEnabledForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access, boolean)
	 */
	public void setInheritanceEnabledForWorkflowDefinedAccess(Access p_access, boolean enableInheritance) {
		
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
		// Stores the inheritance flag under the same security type the getter reads, then marks
		// the document changed.
		wfStage.setInheritanceOption(role.getSecurityType(), enableInheritance);
		setChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#isPropagationEnabledForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access)
	 */
	public boolean isPropagationEnabledForWorkflowDefinedAccess(Access p_access) {
		
		// Initialize variables.
		boolean enabled = false;
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Getting information.
		AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
		// Propagation is keyed on the AccessRole itself, unlike inheritance which uses its
		// security type.
		enabled = wfStage.getPropagationOption(role);
		return enabled;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#setPropagationEnabledForWorkflowDefinedAccess(com.ibm.workplace.wcm.api.security.Access, boolean)
	 */
	public void setPropagationEnabledForWorkflowDefinedAccess(Access p_access, boolean p_isPropagated) {

		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		
		// Setting information.
		AccessRole role = WCM_APISecurityUtils.getAccessRole(p_access);
		// Writes the propagation flag for the role resolved from the given access value.
		wfStage.setPropagationOption(role, p_isPropagated);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#addJointApprovers(java.lang.String[])
	 */
	public void addJointApprovers(String... p_members) {
	
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
	
		// Setting information.
		List<PrincipalInformation> piList = getPrincipalInfos(p_members);
		// Principals are added straight to the stage's joint approver set; the approver access
		// entry is not touched.
		for (PrincipalInformation pi : piList) {
			wfStage.addJointApprover(pi);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#removeJointApprovers(java.lang.String[])
	 */
	public void removeJointApprovers(String... p_members) {
	
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
	
		// Setting information.
		List<PrincipalInformation> piList = getPrincipalInfos(p_members);
		for (PrincipalInformation pi : piList) {
			// Removes each resolved principal from the joint approver set; the access entry is
			// left as is.
			wfStage.removeJointApprover(pi);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#clearJointApprovers()
	 */
	public void clearJointApprovers() {
	
		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
	
		// Setting information.
		wfStage.clearJointApprovers();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.WorkflowStage#getJointApprovers()
	 */
	public String[] getJointApprovers() {

		// Initialize variables.
		com.selmevio.pluto.workflow.stages.WorkflowStage wfStage = (com.selmevio.pluto.workflow.stages.WorkflowStage)getControllable();
		String[] members = null;
	
		// Getting information.
		Set jointApproversSet = wfStage.getJointApprovers();
		
		// Transform information into strings.
		members = new String[] {};
		// A null or empty set returns an empty array without calling the user management service.
		if (jointApproversSet != null && jointApproversSet.isEmpty() == false) {
			UserManagementService service = WCMServiceManager.getService(UserManagementService.class);
			// Names are produced in distinguished or common form according to the workspace
			// setting.
			members = service.getNamesFromPrincipalInformations(jointApproversSet, getWorkspace().isDistinguishedNamesUsed());
		}
		
		return members;
	}

	/*
	 * Helper method that extracts PrincipalInformations from an array of names
	 * which are either DNs or CNs
	 * 
	 * @param members     array of names
	 * 
	 * @return List of PrincipalInformations
	 */
	private List<PrincipalInformation> getPrincipalInfos(String... p_members) {
		WCM_Workspace wsp = getWorkspace();
		// Chooses distinguished-name or common-name conversion from the workspace flag, the same
		// rule the access member methods apply inline.
		return (wsp.isDistinguishedNamesUsed() ? APIManager.getWCM_Utils().distinguishedNameToPrincipalInformation(p_members)
				: APIManager.getWCM_Utils().commonNameToPrincipalInformation(p_members));
	}
}
