/*
 * Each check builds an access context for the user's principal and asks the security utilities
 * whether it reaches the required level on the item. Methods taking a User first look the
 * principal up through the user management service, while those taking PrincipalInfo cast it
 * directly. Workflow checks also require a workflow control on the item and read its draft,
 * published or pending state. Many checks delegate to a sibling, so changing one changes its pair
 * as well.
 */
package com.ibm.workplace.wcm.services;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityConstants;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.user.PrincipalInfo;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

/**
 * Answers the rights of a user on an item from the user's access role on it: read needs User
 * access, create Contributor, modify and drafting Editor, delete and moving an item through its
 * workflow Manager, purge Administrator. Approving and rejecting are decided by the item's
 * current workflow stage.
 */
public class AuthorizationServiceImpl extends AbstractWCMService implements AuthorizationService
{
    public boolean canCreate(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.CONTRIBUTOR_ACCESS);
    }

    public boolean canRead(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.USER_ACCESS);
    }

    public boolean canModify(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.EDITOR_ACCESS);
    }

    public boolean canDelete(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.MANAGER_ACCESS);
    }

    public boolean canPurge(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.ADMINISTRATOR_ACCESS);
    }

    public boolean canListVersions(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.USER_ACCESS);
    }

    public boolean canDeleteVersion(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.MANAGER_ACCESS);
    }

    public boolean canAdvanceWorkflowStage(PrincipalInfo user, Controllable controllable)
    {
        // Without a workflow control the answer is false whatever the user's access. Moving back
        // and restarting use this same test.
        return getWorkflow(controllable) != null && hasAccess(user, controllable, SecurityConstants.MANAGER_ACCESS);
    }

    public boolean canMoveBackWorkflowStage(PrincipalInfo user, Controllable controllable)
    {
        return canAdvanceWorkflowStage(user, controllable);
    }

    public boolean canRestartWorkflow(PrincipalInfo user, Controllable controllable)
    {
        return canAdvanceWorkflowStage(user, controllable);
    }

    public boolean canApprove(PrincipalInfo user, Controllable controllable)
    {
        WorkflowControl workflow = getWorkflow(controllable);
        // The workflow itself judges approval, with approver access, and only while the item is
        // pending. canReject gives the same answer.
        return workflow != null && workflow.isPending()
                && workflow.canApprove(controllable, new AccessContext((PrincipalInformation) user, SecurityConstants.APPROVER_ACCESS));
    }

    public boolean canReject(PrincipalInfo user, Controllable controllable)
    {
        return canApprove(user, controllable);
    }

    public boolean canPublish(PrincipalInfo user, Controllable controllable)
    {
        WorkflowControl workflow = getWorkflow(controllable);
        // Publishing needs a draft plus everything canAdvanceWorkflowStage needs. That call
        // fetches the workflow control a second time.
        return workflow != null && workflow.isDraft() && canAdvanceWorkflowStage(user, controllable);
    }

    public boolean canCreateDraft(PrincipalInfo user, Controllable controllable)
    {
        WorkflowControl workflow = getWorkflow(controllable);
        // A draft can be made only from a published item, with Editor access.
        // canCreateDraftAndEdit answers the same.
        return workflow != null && workflow.isPublished() && hasAccess(user, controllable, SecurityConstants.EDITOR_ACCESS);
    }

    public boolean canCreateDraftAndEdit(PrincipalInfo user, Controllable controllable)
    {
        return canCreateDraft(user, controllable);
    }

    public boolean canCancelDraft(User user, Controllable controllable)
    {
        WorkflowControl workflow = getWorkflow(controllable);
        // Only a draft linked to a published item qualifies, and it needs Editor access.
        // canGotoPublished uses this same test.
        return workflow != null && workflow.isDraft() && workflow.isLinkedToPublished()
                && hasAccess(user, controllable, SecurityConstants.EDITOR_ACCESS);
    }

    public boolean canGotoPublished(User user, Controllable controllable)
    {
        return canCancelDraft(user, controllable);
    }

    public boolean canGotoDraft(PrincipalInfo user, Controllable controllable)
    {
        WorkflowControl workflow = getWorkflow(controllable);
        // Unlike canCreateDraft, changing a published item to draft needs Manager rather than
        // Editor access.
        return workflow != null && workflow.isPublished() && hasAccess(user, controllable, SecurityConstants.MANAGER_ACCESS);
    }

    public boolean canChangeToDraft(PrincipalInfo user, Controllable controllable)
    {
        return canGotoDraft(user, controllable);
    }

    public boolean canSubmitProjectForReview(User user, Controllable controllable)
    {
        // The project checks look at no workflow state; only the access level on the project item
        // is tested.
        return hasAccess(user, controllable, SecurityConstants.EDITOR_ACCESS);
    }

    public boolean canWithdrawProjectFromReview(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.EDITOR_ACCESS);
    }

    public boolean canApproveProject(PrincipalInfo user, Controllable controllable)
    {
        // Approving, rejecting and withdrawing approval from a project all need Approver access
        // alone.
        return hasAccess(user, controllable, SecurityConstants.APPROVER_ACCESS);
    }

    public boolean canRejectProject(PrincipalInfo user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.APPROVER_ACCESS);
    }

    public boolean canWithdrawApprovalFromProject(PrincipalInfo user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.APPROVER_ACCESS);
    }

    public boolean canPublishProject(User user, Controllable controllable)
    {
        return hasAccess(user, controllable, SecurityConstants.MANAGER_ACCESS);
    }

    private static WorkflowControl getWorkflow(Controllable controllable)
    {
        // Returns null when the item has no workflow control, and every caller tests for that
        // before reading the workflow state.
        return controllable.getControl(WorkflowControl.class);
    }

    private static boolean hasAccess(User user, Controllable controllable, int accessType)
    {
        // The service is looked up on each call. It turns the User into the principal information
        // that the access context needs.
        UserManagementService users = WCMServiceManager.getService(UserManagementService.class);
        return hasAccess(users.getPrincipalInfo(user), controllable, accessType);
    }

    private static boolean hasAccess(PrincipalInfo user, Controllable controllable, int accessType)
    {
        // The cast requires the PrincipalInfo to also be a PrincipalInformation; any other
        // implementation fails with ClassCastException.
        return SecurityUtils.isAccessible(new AccessContext((PrincipalInformation) user, accessType), controllable);
    }
}
