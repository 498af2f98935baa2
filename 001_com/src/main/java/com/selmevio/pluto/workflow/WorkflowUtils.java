package com.selmevio.pluto.workflow;

import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoError;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.SecurityUtils;
import com.selmevio.pluto.workflow.actions.ExpireAction;
import com.selmevio.pluto.workflow.actions.PublishAction;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.data.project.ProjectCommentMode;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;
import com.obvelix.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utilities for performing workflow type tasks.
 */
public class WorkflowUtils
{
	/**
	 * Logger.
	 */
	private static Logger s_log = WCMLogger.getLogger(WorkflowUtils.class);

	/**
	 * Class used in Trace statements.
	 */
	private static final String LOG_CLASS =
		WorkflowUtils.class.getName();

	/**
	 * Is the <code>Object</code> under the control
	 * of workflow?
	 * 
	 * @param identityReference the <code>IdentityReference</code>
	 * 			that refers to the <code>Object</code> under
	 * 			the control of workflow.
	 * @return <code>true</code> if the Object is under the control
	 * 			of workflow.
	 *			Otherwise <code>false</code> is returned.
	 */
	public static boolean isWorkflowed(
		IdentityReference identityReference)
	{
		// Workflow control is decided solely by whether a summary exists.
		return getWorkflowSummary(identityReference) != null;
	}

	/**
	 * Is the <code>Object</code> published? This will always be true
	 * for any object that isn't managed by workflow, or that maintains
	 * the only copy of the authored data. Otherwise the <code>Object</code>
	 * is defined by it's workflow stage and actions.
	 * 
	 * @param identityReference the <code>IdentityReference</code>
	 * 			that refers to the <code>Object</code> under
	 * 			the control of workflow.
	 * @return <code>true</code> if the <code>Object</code>
	 * 			is published. Otherwise <code>false</code>
	 * 			is returned.
	 */
	public static boolean isPublished(IdentityReference identityReference)
	{
		WorkflowControlSummary workflowControlSummary =
			getWorkflowSummary(identityReference);

		// An item with no workflow summary counts as published, since it holds the only copy of
		// its data.
		return (
			(workflowControlSummary == null) ||
			((workflowControlSummary != null) &&
			workflowControlSummary.isPublished()));
	}
	
	/**
	 * Is the <code>Object</code> published? This will always be true
	 * for any object that isn't managed by workflow, or that maintains
	 * the only copy of the authored data. Otherwise the <code>Object</code>
	 * is defined by it's workflow stage and actions.
	 * 
	 * @param controllable the <code>Controllable</code> object
	 *          under the control of workflow.
	 * @return <code>true</code> if the <code>Object</code>
	 *          is published. Otherwise <code>false</code>
	 *          is returned.
	 */
	public static boolean isPublished(Controllable controllable)
	{
		boolean isPublished = false;

		// A null controllable gives false, unlike an item without workflow, which gives true.
		if (controllable != null)
		{
			if (controllable.containsControl(WorkflowControl.class))
			{
				WorkflowControl workflowControl = 
				controllable.getControl(WorkflowControl.class);

				isPublished = workflowControl.isPublished();
			}
			else
			{
				isPublished = true;
			}

		}

		return isPublished;
	}

	/**
	 * Is the <code>Object</code> draft? This will always return <code>false
	 * </code> for any object that isn't managed by workflow, or that
	 * maintains the only copy of the authored data. Otherwise the
	 * <code>Object</code> is defined by it's workflow stage and
	 * actions.<p>
	 * @param identityReference the <code>IdentityReference</code>
	 * 			that refers to the <code>Object</code> under
	 * 			the control of workflow.
	 * @return <code>true</code> if the <code>Object</code>
	 * 			is draft. Otherwise <code>false</code>
	 * 			is returned.
	 */
	public static boolean isDraft(IdentityReference identityReference)
	{
		WorkflowControlSummary workflowControlSummary =
			getWorkflowSummary(identityReference);

		// An item without workflow is never draft.
		return ((workflowControlSummary != null) && workflowControlSummary.isDraft());
	}

	/**
	 * Is the <code>Object</code> expired?
	 * @param identityReference the <code>IdentityReference</code>
	 * 			that refers to the <code>Object</code> under
	 * 			the control of workflow.
	 * @return <code>true</code> if the <code>Object</code>
	 * 			is expired. Otherwise <code>false</code>
	 * 			is returned.
	 */
	public static boolean isExpired(IdentityReference identityReference)
	{
		WorkflowControlSummary workflowControlSummary =
			getWorkflowSummary(identityReference);

		// An item without workflow is never expired.
		return ((workflowControlSummary != null) && workflowControlSummary.isExpired());
	}

	/**
	 * Get the <code>WorkflowControlSummary</code> for the
	 * <code>Object</code> under the control of workflow.
	 * <p>
	 * If the <code>Object</code> isn't under the control of
	 * workflow, then <code>null</code> will be returned.
	 * @param identityReference the <code>IdentityReference</code>
	 * 			that refers to the <code>Object</code> under
	 * 			the control of workflow.
	 * @return <code>WorkflowControlSummary</code>.
	 */
	public static WorkflowControlSummary getWorkflowSummary(
		IdentityReference identityReference)
	{
		return ControlSummaryUtils.getWorkflowControlSummary(identityReference);
	}

	/**
	 * Is the <code>PrincipalInformation</code> a pending approver?
	 * @param principalInformation the <code>PrincipalInformation</code>.
	 * @param controllable the <code>Controllable</code> object
	 *          under the control of workflow.
	 * @return <code>true</code> if the <code>PrincipalInformation</code>
	 * 			is a pending approver. Otherwise <code>false</code> is
	 *			returned.
	 */
	public static boolean isPendingApprover(
		PrincipalInformation principalInformation, Controllable controllable)
	{
		// Callers must pass an item under workflow. Anything else is rejected with
		// IllegalArgumentException before any lookup.
		if (controllable.containsControl(WorkflowControl.class) == false)
		{
			throw new IllegalArgumentException();
		}

		WorkflowControl workflowControl =
			controllable.getControl(WorkflowControl.class);

		boolean isPendingApprover = false;

		IdentityControl identityControl =
			controllable.getControl(IdentityControl.class);
		// Approvers are resolved against this item's identity to actual principals, so the checks
		// below compare real users and groups.
		UserManagementService userManagementService =
			WCMServiceManager.getService(UserManagementService.class);
			//Get the actual users required to approve the contents.
			Set actualApproval = userManagementService.virtualUsersToActualUsers(
				identityControl, workflowControl.getApprovalRequired());

		// Maybe it is only a user who is currently approving the content.
		if (actualApproval.contains(principalInformation))
			isPendingApprover = true;

		else
		// Maybe one of his groups is approving the content.
		{
			// Each resolved approver is tried in turn for membership of the principal, and the
			// loop stops at the first match.
			Iterator contactListIt = actualApproval.iterator();
			while (contactListIt.hasNext())
			{
				PrincipalInformation contact = (PrincipalInformation)contactListIt.next();

				boolean isMember;

				try
				{
					isMember = userManagementService.isMember(contact, principalInformation);
				}
				catch (MemberNotFoundException e)
				{
					String message =
					WCMCoreMessages.MEMBER_COULD_NOT_BE_FOUND_2.formatMessage(
						Locale.getDefault(), new Object[] {principalInformation.getDisplayName(), e.getMessage()});
					s_log.warning(message);

					// A principal that cannot be found counts as not a member of this approver,
					// and the search goes on with the next one.
					isMember = false;
				}

				catch (UserManagementRepositoryException e)
				{
					s_log.warning(ResourceBundleUtils.getFormattedString(
						"com.obvelix.connect.wmmcomms.usermanagement", "ERROR_CONNECTING_TO_REPOSITORY_2",
						new Object[] {e.getMessage(), principalInformation.getDisplayName()}));
					// An unreachable user repository is handled the same way: it counts as no
					// membership and the loop continues.
					isMember = false;
				}

				if (isMember)
				{
					isPendingApprover = true;
					break;
				}
			}
		}

		return isPendingApprover;
	}

	/**
	 * Is the <code>PrincipalInformation</code> an approver for
	 * the <code>WorkflowStage</code> previous to the current
	 * workflow stage?
	 * @param principalInformation the <code>PrincipalInformation</code>.
	 * @param controllable the <code>Controllable</code> object
	 *          under the control of workflow.
	 * @return <code>true</code> if the <code>PrincipalInformation</code>
	 * 			is an approver for the previous stage. Otherwise
	 * 			<code>false</code> is returned.
	 */
	public static boolean isPreviousStageApprover(
		PrincipalInformation principalInformation, Controllable controllable)
	{
		if (controllable.containsControl(WorkflowControl.class) == false)
		{
			throw new IllegalArgumentException();
		}

		WorkflowControl workflowControl =
		controllable.getControl(WorkflowControl.class);

		boolean isStageApprover = false;

		try
		{
			// The workflow and stage lookups run with system access, so the principal's own rights
			// do not affect them. Only the approval check below uses the principal.
			Workflow workflow = WorkflowUtils.getWorkflow(
				AccessContext.SYSTEM_ACCESS, workflowControl);

			// Get the current (and previous) stage.
			WorkflowStage workflowStage = WorkflowUtils.getCurrentWorkflowStage(
				AccessContext.SYSTEM_ACCESS, workflowControl);

			WorkflowStage previousStage = WorkflowUtils.getPreviousStage(
				AccessContext.SYSTEM_ACCESS, workflow, workflowStage);

			// When there is no previous stage, the answer is false.
			if (previousStage != null)
			{
				// Approval is judged for the given principal rather than for system access.
				AccessContext context = new AccessContext(
					principalInformation,
					4);

				isStageApprover = previousStage.getSecurity().canApprove(
					controllable,
					context);
			}
		}
		catch (ItemNotFoundException e)
		{
			// A missing item or a repository failure is reported as not an approver and logged
			// only at FINE.
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "isPreviousStageApprover: " + e.getMessage(), e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "isPreviousStageApprover: " + e.getMessage(), e);
			}
		}
		return isStageApprover;
	}

	/**
	 * Is a comment needed for the workflow and stage.
	 * 
	 * @param workflow The workflow.
	 * @param workflowStage The workflow stage
	 * 
	 * @return <code>true</code> if a comment is needed.
	 * 			Otherwise <code>false</code> is returned.
	 */
	public static boolean isCommentNeeded(
	Workflow workflow, WorkflowStage workflowStage)
	{
		// Either the workflow or the current stage may demand a comment; both flags must be off
		// for false.
		return ((workflow.getEnterComment() || workflowStage.getEnterComment()));
	}
	
	/**
	 * Is a comment needed. For a <code>Project</code> this depends on
	 * its comment mode.
	 * @param controllable the <code>Controllable</code> object.
	 * @return <code>true</code> if a comment is needed.
	 * 			Otherwise <code>false</code> is returned.
	 */
	public static boolean isCommentNeeded(Controllable controllable) {
		boolean isCommentNeeded = false;
		// A Project decides by its own comment mode and never consults workflow.
		if (controllable instanceof Project) {
			Project project = (Project) controllable;
			isCommentNeeded = project.commentMode() == ProjectCommentMode.ENABLED;
		} else {
			WorkflowControl workflowControl = controllable
					.getControl(WorkflowControl.class);

			// An item without workflow never needs a comment.
			if (workflowControl != null) {
				try {
					Workflow workflow = workflowControl
					.getWorkflow(AccessContext.SYSTEM_ACCESS);
					WorkflowStage workflowStage = workflowControl
					.getCurrentStage(AccessContext.SYSTEM_ACCESS);
					isCommentNeeded = WorkflowUtils.isCommentNeeded(workflow,
					workflowStage);
				} catch (Exception exception) {
					// Any failure to read the workflow or stage leaves the result false and is
					// logged as SEVERE.
					s_log.log(Level.SEVERE, "This should not happen", exception);
				}
			}
		}

		return isCommentNeeded;
	}

	/**
	 * Get the <code>Workflow</code> for the <code>WorkflowControl</code>.
	 * @param accessContext the <code>AccessContext</code>.
	 * @param workflowControl the <code>WorkflowControl</code>.
	 * @return <code>Workflow</code>.
	 * @throws RepositoryException if the <code>Workflow</code> is null.
	 * @throws ItemNotFoundException if the <code>Workflow</code>
	 * 			doesn't exist.
	 */
	public static Workflow getWorkflow(
		AccessContext accessContext, WorkflowControl workflowControl)
		throws RepositoryRetrievalException, RepositoryException, ItemNotFoundException
	{
		Workflow workflow = null;

		try
		{
			// The lookup always runs with system access. The caller's context only chooses the
			// locale of error messages.
			workflow = workflowControl.getWorkflow(AccessContext.SYSTEM_ACCESS);

			if (workflow == null)
			{
				// A null workflow is turned into a RepositoryException, so callers never receive
				// null.
				throw new RepositoryException(
					ResourceBundleUtils.getString(
						"com.selmevio.pluto.ui.ui",
						"SERV_COULD_NOT_FIND_WORKFLOW_FOR_OBJECT",
						accessContext.getAccessor().getLocale()));
			}
		}
		catch (AuthorisationException e)
		{
			// An authorisation failure under system access is rethrown as PlutoError. This method
			// does not declare it, so callers are not forced to catch it.
			throw new PlutoError(
				ResourceBundleUtils.getString(
					"com.selmevio.pluto.ui.ui",
					"SERV_SYSTEM_USER_FAILED_AUTHORISATION",
					accessContext.getAccessor().getLocale()));
		}

		return workflow;
	}

	/**
	 * Get the current <code>WorkflowStage</code> for the <code>
	 * WorkflowControl</code>.
	 * @param accessContext the <code>AccessContext</code>.
	 * @param workflowControl the <code>WorkflowControl</code>.
	 * @return <code>WorkflowStage</code>.
	 * @throws RepositoryException if the <code>WorkflowStage</code> is null.
	 * @throws ItemNotFoundException if the <code>WorkflowStage</code>
	 * 			doesn't exist.
	 */
	public static WorkflowStage getCurrentWorkflowStage(
		AccessContext accessContext, WorkflowControl workflowControl)
		throws RepositoryRetrievalException, RepositoryException, ItemNotFoundException
	{
		WorkflowStage workflowStage = null;

		try
		{
			// This follows the same contract as getWorkflow: system access for the lookup, a null
			// stage rejected, and an authorisation failure rethrown as PlutoError.
			workflowStage = workflowControl.getCurrentStage(
				AccessContext.SYSTEM_ACCESS);

			if (workflowStage == null)
			{
				throw new RepositoryException(
					ResourceBundleUtils.getString(
						"com.selmevio.pluto.ui.ui",
						"SERV_COULD_NOT_FIND_WORKFLOW_STAGE_FOR_OBJECT",
						accessContext.getAccessor().getLocale()));
			}
		}
		catch (AuthorisationException e)
		{
			throw new PlutoError(
				ResourceBundleUtils.getString(
					"com.selmevio.pluto.ui.ui",
					"SERV_SYSTEM_USER_FAILED_AUTHORISATION",
					accessContext.getAccessor().getLocale()));
		}

		return workflowStage;
	}

	/**
	 * Get the destination stages from the <code>WorkflowStage</code>.
	 * @param accessContext the <code>AccessContext</code>.
	 * @param workflow the <code>Workflow</code>.
	 * @param workflowStage the <code>WorkflowStage</code>.
	 * @return <code>List</code> of <code>WorkflowStage</code>s.
	 * @throws RepositoryException if the destination <code>WorkflowStage</code>s
	 * 			are null.
	 * @throws ItemNotFoundException if there are no destination
	 * 			<code>WorkflowStage</code>s.
	 */
	public static List<WorkflowStage> getDestinationStages(AccessContext accessContext,
	Workflow workflow, WorkflowStage workflowStage)
		throws RepositoryException, ItemNotFoundException
	{
		List<WorkflowStage> destinationStages = null;

		try
		{
			destinationStages = workflow.getWorkflowDefinition().
				getDestinationStages(AccessContext.SYSTEM_ACCESS, workflowStage);

			// A null list is rejected, while an empty list is returned as is.
			if (destinationStages == null)
			{
				throw new RepositoryException(
					ResourceBundleUtils.getString(
						"com.selmevio.pluto.ui.ui",
						"SERV_COULD_NOT_FIND_DESTINATION_WORKFLOW_STAGES_FOR_OBJECT",
						accessContext.getAccessor().getLocale()));
			}
		}
		catch (AuthorisationException e)
		{
			throw new PlutoError(
				ResourceBundleUtils.getString(
					"com.selmevio.pluto.ui.ui",
					"SERV_SYSTEM_USER_FAILED_AUTHORISATION",
					accessContext.getAccessor().getLocale()));
		}

		return destinationStages;
	}

	/**
	 * Does the <code>Workflow</code> have a draft stage?
	 * @param workflow the <code>Workflow</code>.
	 * @return <code>true</code> if the <code>Workflow</code> has a draft stage.
	 * 			Otherwise <code>false</code> is returned.
	 * @throws AuthorisationException if the caller isn't then authorised.
	 * @throws RepositoryRetrievalException if the <code>PersistenceService
	 *  		</code> doesn't exist.	
	 * @throws RepositoryException if there was a persistence problem.
	 */
	public static boolean hasDraftStage(Workflow workflow)
		throws RepositoryRetrievalException, RepositoryException, AuthorisationException
	{
		// The workflow has a draft stage when its start stage neither publishes nor expires.
		boolean hasDraftStage = false;

		try
		{
			WorkflowStage startStage = workflow.getWorkflowDefinition().getStart(
				AccessContext.SYSTEM_ACCESS);

			// A workflow with no start stage has no draft stage.
			if (startStage != null)
			{
				hasDraftStage =
				startStage.containsAction(PublishAction.class) == false &&
				startStage.containsAction(ExpireAction.class) == false;
			}
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "hasDraftStage: " + e.getMessage(), e);
			}

			// A missing definition or stage reads as no draft stage. Other repository and
			// authorisation failures propagate to the caller.
			hasDraftStage = false;
		}

		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "hasDraftStage: hasDraftStage=" + hasDraftStage);
		}

		return hasDraftStage;
	}

	/**
	 * Is the <code>WorkflowControl</code> in the first stage of the
	 * workflow?
	 * @param accessContext the <code>AccessContext</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @return <code>true</code> is the <code>WorkflowControl</code>
	 * 			is in the first stage of the workflow. Otherwise
	 * 			<code>false</code> is returned.
	 * @throws RepositoryException if the <code>WorkflowControl</code> doesn't
	 * 			have a workflow or the workflow stage for the workflow.
	 * 			definition doesn't have a workflow stage.
	 * @throws ItemNotFoundException if the <code>WorkflowControl</code> doesn't
	 * 			have a workflow stage.
	 */
	public static boolean isInFirstStage(AccessContext accessContext, WorkflowControl workflowControl)
		throws AuthorisationException, ItemNotFoundException, RepositoryException
	{
		boolean result = false;

		// Unlike most helpers here, the workflow and start stage are read with the caller's
		// context, so an authorisation failure reaches the caller. The current stage is still read
		// with system access.
		Workflow workflow = workflowControl.getWorkflow(accessContext);

		WorkflowStage startStage = workflow.getWorkflowDefinition().getStart(accessContext);
		WorkflowStage currentStage = WorkflowUtils.getCurrentWorkflowStage(accessContext, workflowControl);

		// If the current stage is the first stage then it is considered to
		// be draft
		if (startStage != null && currentStage != null && startStage.equals(currentStage))
		{
			result = true;
		}
		return result;
	}

	/**
	 * Get the previous <code>WorkflowStage</code> in the
	 * <code>Workflow</code>.
	 * @param accessContext the <code>AccessContext</code>.
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the <code>WorkflowStage</code> object.
	 * @return the <code>WorkflowStage</code> previous to the
	 * 			given <code>WorkflowStage</code>.
	 * @throws ItemNotFoundException if the previous stage
	 * 			can't be found.
	 * @throws RepositoryException if the repository is unavailable.
	 */
	public static WorkflowStage getPreviousStage(
		AccessContext accessContext,
		Workflow workflow,
		WorkflowStage workflowStage)
		throws RepositoryException, ItemNotFoundException
	{
		try
		{
			// The result may be null when there is no previous stage; isPreviousStageApprover
			// checks for that.
			WorkflowStage previousStage =
				workflow.getWorkflowDefinition().getPreviousStage(
					AccessContext.SYSTEM_ACCESS,
					workflowStage);
			return previousStage;
		}
		catch (AuthorisationException e)
		{
			throw new PlutoError(
				ResourceBundleUtils.getString(
					"com.selmevio.pluto.ui.ui",
					"SERV_SYSTEM_USER_FAILED_AUTHORISATION",
					accessContext.getAccessor().getLocale()));
		}
	}

	/**
	 * Does the <code>WorkflowStage</code> have a previous
	 * <code>WorkflowStage</code>?
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the current <code>WorkflowStage</code>.
	 * @return  <code>true</code> if the <code>WorkflowStage</code>
	 * 			has a previous <code>WorkflowStage</code>.
	 * 			Otherwise <code>false</code> is returned.
	 */
	public static boolean hasPreviousStage(
		Workflow workflow,
		WorkflowStage workflowStage)
	{
		return workflow.getWorkflowDefinition().hasPreviousStage(workflowStage);
	}

	/**
	* Does the <code>WorkFlowStage</code> perform publication of the
	* managed project?
	* @param workflowStage <code>WorkflowStage</code> object.
	* @return <code>true</code> if the <code>WorkFlowStage</code>
	* 			publishes the project. Otherwise <code>false</code>
	*			is returned.
	*/
	public static boolean doesStagePerformPublish(
		WorkflowStage workflowStage)
	{
		boolean result = false;
		// Only pre-actions are examined, and subclasses of PublishAction also count. hasDraftStage
		// and getNextStageOperation use containsAction instead, so the two checks can disagree.
		for (IdentityReference action : workflowStage.getPreActions())
		{
			if (PublishAction.class.isAssignableFrom(action.getTypeClass()))
			{
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	* Does the <code>WorkFlowStage</code> perform expiration of the
	* managed project?
	* @param workflowStage <code>WorkflowStage</code> object.
	* @return <code>true</code> if the <code>WorkFlowStage</code>
	* 			expires the project. Otherwise <code>false</code>
	*			is returned.
	*/
	public static boolean doesStagePerformExpire(
		WorkflowStage workflowStage)
	{
		boolean result = false;
		// Same rule as doesStagePerformPublish, applied to ExpireAction.
		for (IdentityReference action : workflowStage.getPreActions())
		{
			if (ExpireAction.class.isAssignableFrom(action.getTypeClass()))
			{
				result = true;
				break;
			}
		}
		return result;
	}

    /**
	 * Add a history log entry to the controllable, if it has a history control.
	 * @param principalInformation The principal doing the workflow
	 * @param controllable The controllable object
	 * @param logEntryType The history log entry type
	 * @param values The values to format the message with.
	 */
    public static void addHistoryLogForItemsInProject(
         PrincipalInformation principalInformation, Controllable controllable,
         LogEntryType logEntryType, Object[] values) {

         HistoryControl historyControl =
                 controllable.getControl(
                         HistoryControl.class);

         // Items without a history control are skipped and nothing is logged.
         if (historyControl != null) {
             historyControl.logDynamicMessage(principalInformation,
                     logEntryType, values);
         }
    }

	/**
	 * Get the next stage label for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param locale the <code>Locale</code>
	 * @param commitAfterUpdate <code>Workflow</code> result is used with change 
	 * 			commit. 
	 * @return <code>String</code> label.
	 */
	public static String getNextStageLabel(
		WorkflowControl workflowControl, Locale locale, boolean commitAfterUpdate)
	{
		// Lookup failures leave these null, which getNextStageOperation maps to the fallback
		// next-stage operation.
		Workflow workflow = null;
		WorkflowStage workflowStage = null;
		try
		{
			workflow = getWorkflow(AccessContext.SYSTEM_ACCESS, workflowControl);
			workflowStage = getCurrentWorkflowStage(AccessContext.SYSTEM_ACCESS, workflowControl);
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		return getNextStageLabel(workflowControl, workflow, workflowStage, locale, commitAfterUpdate);
	}

	/**
	 * Get the next stage label for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the <code>WorkflowStage</code> object.
	 * @param locale the <code>Locale</code>
	 * @return <code>String</code> label.
	 */
	public static String getNextStageLabel(
		WorkflowControl workflowControl, Workflow workflow, WorkflowStage workflowStage, Locale locale)
	{
		// Without the flag, the plain, non-saving operation label is used.
		return getNextStageLabel(workflowControl, workflow,	workflowStage, locale, false);
	}
	
	/**
	 * Get the next stage label for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the <code>WorkflowStage</code> object.
	 * @param locale the <code>Locale</code>
	 * @param commitAfterUpdate <code>Workflow</code> result is used with change 
	 * 			commit. 
	 * @return <code>String</code> label.
	 */
	public static String getNextStageLabel(
		WorkflowControl workflowControl, Workflow workflow, WorkflowStage workflowStage, Locale locale, boolean commitAfterUpdate)
	{
		NextStageOperation operation = 
			getNextStageOperation(workflowControl, workflow, workflowStage, commitAfterUpdate);
		
		String nextStageLabel = operation.getLabel(locale);
		return nextStageLabel;
	}
	
	/**
	 * Get the next stage operation for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param commitAfterUpdate Document operation is used with change 
	 * 			commit. 
	 * @return <code>NextStageOperation</code> object. 
	 */
	public static NextStageOperation getNextStageOperation(
		WorkflowControl workflowControl, boolean commitAfterUpdate)
	{
		// Lookup failures leave these null, so the fallback operation is returned.
		Workflow workflow = null;
		WorkflowStage workflowStage = null;
		try
		{
			workflow = getWorkflow(AccessContext.SYSTEM_ACCESS, workflowControl);
			workflowStage = getCurrentWorkflowStage(AccessContext.SYSTEM_ACCESS, workflowControl);
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		return getNextStageOperation(workflowControl, workflow, workflowStage, commitAfterUpdate);
	}
	
	/**
	 * Get the next stage operation for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the <code>WorkflowStage</code> object.
	 * @param commitAfterUpdate <code>Workflow</code> result is used with change 
	 * 			commit. 
	 * @return <code>NextStageOperation</code> object.
	 */
	public static NextStageOperation getNextStageOperation(
		WorkflowControl workflowControl, Workflow workflow,
			WorkflowStage workflowStage, boolean commitAfterUpdate) {

		// This is the fallback. No workflow, no current stage, no destination stage, an expired
		// item or a lookup failure all return NEXT_STAGE, or SAVE_AND_NEXT_STAGE when
		// commitAfterUpdate is set.
		NextStageOperation operation = NextStageOperation.NEXT_STAGE;

		if (commitAfterUpdate)
		{
			operation = NextStageOperation.SAVE_AND_NEXT_STAGE;
		}

		if (workflow != null) {

			if (workflowStage != null && workflow != null) {

				try
				{
					List stageList =
						workflow.getWorkflowDefinition().getDestinationStages(AccessContext.SYSTEM_ACCESS, workflowStage);

					// An empty destination list keeps the fallback operation.
					if (stageList.isEmpty() == false) {
						// Only the first destination stage decides the operation; any other
						// destinations are ignored.
						WorkflowStage stage = (WorkflowStage) stageList.get(0);

						if (workflowControl.isDraft())
						{
							// For a draft, an expiring next stage takes precedence over a
							// publishing one, so a stage holding both actions yields an expire
							// operation.
							if (stage.containsAction(ExpireAction.class))
							{
								if (commitAfterUpdate)
								{
									operation = NextStageOperation.SAVE_AND_EXPIRE;
								}
								else
								{
									operation = NextStageOperation.EXPIRE;
								}
							}
							else if (stage.containsAction(PublishAction.class))
							{
								if (commitAfterUpdate)
								{
									operation = NextStageOperation.SAVE_AND_PUBLISH;
								}
								else
								{
									operation = NextStageOperation.PUBLISH;
								}
							}
							else
							{
								if (commitAfterUpdate)
								{
									operation = NextStageOperation.SAVE_AND_SUBMIT_FOR_REVIEW;
								}
								else
								{
									operation = NextStageOperation.SUBMIT_FOR_REVIEW;
								}
							}
						}
						else if (workflowControl.isPublished())
						{
							// A published item only ever switches to an expire operation; any
							// other next stage keeps the fallback.
							if (stage.containsAction(ExpireAction.class))
							{
								if (commitAfterUpdate)
								{
									operation = NextStageOperation.SAVE_AND_EXPIRE;
								}
								else
								{
									operation = NextStageOperation.EXPIRE;
								}
							}
						}

						else if (workflowControl.isExpired())
						{
							
						}

					}
				}

				catch (AuthorisationException e)
				{
					// Lookup failures are swallowed and the fallback is returned. The log prefix
					// names getNextStageLabel for every caller.
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
					}
				}
				catch (ItemNotFoundException e)
				{
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
					}
				}
				catch (RepositoryException e)
				{
					if (s_log.isLoggable(Level.FINE)) {
						s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
					}
				}
			}
		}

		return operation;
	}
	
	/**
	 * Get the previous stage label for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param locale the <code>Locale</code>.
	 * @return <code>String</code> label.
	 */
	public static String getPreviousStageLabel(
		WorkflowControl workflowControl, Locale locale)
	{
		// Lookup failures leave these null, so the PREVIOUS_STAGE label is returned. The log
		// prefix names getNextStageLabel.
		Workflow workflow = null;
		WorkflowStage workflowStage = null;
		try
		{
			workflow = getWorkflow(AccessContext.SYSTEM_ACCESS, workflowControl);
			workflowStage = getCurrentWorkflowStage(AccessContext.SYSTEM_ACCESS, workflowControl);
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		return getPreviousStageLabel(workflowControl, workflow, workflowStage, locale);
	}
	
	/**
	 * Get the previous stage label for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the <code>WorkflowStage</code> object.
	 * @param locale the <code>Locale</code>.
	 * @return <code>String</code> label.
	 */
	public static String getPreviousStageLabel(
		WorkflowControl workflowControl, Workflow workflow, WorkflowStage workflowStage, Locale locale)
	{
		PreviousStageOperation operation = 
			getPreviousStageOperation(workflowControl, workflow, workflowStage);
		
		String previousStageLabel = operation.getLabel(locale);
		return previousStageLabel;
	}
	
	/**
	 * Get the previous stage operation for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @return <code>PreviousStageOperation</code>.
	 */
	public static PreviousStageOperation getPreviousStageOperation(
		WorkflowControl workflowControl)
	{
		// Lookup failures leave these null, so PREVIOUS_STAGE is returned.
		Workflow workflow = null;
		WorkflowStage workflowStage = null;
		try
		{
			workflow = getWorkflow(AccessContext.SYSTEM_ACCESS, workflowControl);
			workflowStage = getCurrentWorkflowStage(AccessContext.SYSTEM_ACCESS, workflowControl);
		}
		catch (ItemNotFoundException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		catch (RepositoryException e)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "getNextStageLabel:" + e.getMessage(), e);
			}
		}
		return getPreviousStageOperation(workflowControl, workflow, workflowStage);
	}

	/**
	 * Get the previous stage operation for the <code>WorkflowControl</code>.
	 * @param workflowControl the <code>WorkflowControl</code> object.
	 * @param workflow the <code>Workflow</code> object.
	 * @param workflowStage the <code>WorkflowStage</code> object.
	 * @return <code>PreviousStageOperation</code>.
	 */
	public static PreviousStageOperation getPreviousStageOperation(
		WorkflowControl workflowControl, Workflow workflow, WorkflowStage workflowStage)
	{
		// The result stays PREVIOUS_STAGE unless the item is a draft whose previous stage does not
		// publish. Published items, expired items and failed lookups all keep it.
		PreviousStageOperation operation = PreviousStageOperation.PREVIOUS_STAGE;

		if (workflow != null)
		{
			if (workflowStage != null && workflow != null)
			{
				try
				{
					WorkflowStage previousStage =
						workflow.getWorkflowDefinition().getPreviousStage(
							AccessContext.SYSTEM_ACCESS,
							workflowStage);

					if (workflowControl.isDraft())
					{
						// Moving a draft back to a stage that does not publish is presented as
						// withdrawing it from review.
						if (previousStage != null && previousStage.containsAction(PublishAction.class) == false)
						{
							operation = PreviousStageOperation.WITHDRAW_FROM_REVIEW;
						}
					}
					else if (workflowControl.isPublished())
					{
						// do nothing
					}
					else if (workflowControl.isExpired())
					{
						// do nothing
					}
				}
				catch (AuthorisationException e)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "getPreviousStageLabel:" + e.getMessage(), e);
					}
				}
				catch (ItemNotFoundException e)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "getPreviousStageLabel:" + e.getMessage(), e);
					}
				}
				catch (RepositoryException e)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "getPreviousStageLabel:" + e.getMessage(), e);
					}
				}
			}
		}

		return operation;
	}

	/**
	 * Has the controllable been published and then modified since that
	 * publication.
	 * @param controllable the <code>Controllable</code>, typically one 
	 * 			of <code>BaseDocument</code> or <code>Project</code>.
	 * @return <code>true</code> if the published controllable has been modified.
	 */
	public static boolean hasPublishChanged(Controllable controllable)
	{
		boolean hasPublishChanged = false;
		// Published and expired items always report false; only a draft is compared with its
		// published counterpart.
		if (controllable.isDraft())
		{
			// The draft's creation date is the comparison point, so the result is true only when
			// the linked published item was modified after this draft was made.
			Date publishDate = controllable.getCreationDate();
			AccessContext accessContext = SecurityUtils.getCachedAccessContext(1);
			IdentityReference identityReference = controllable.extractReference();

			WorkflowService workflowService = 
			WCMServiceManager.getService(WorkflowService.class);
			IdentityReference publishedIdentityReference =
			workflowService.getPublishedLinkedIdentityReference(
				accessContext, identityReference);

			// A draft with no linked published item yields a null reference, which the private
			// overload reports as unchanged.
			hasPublishChanged = hasPublishChanged(publishedIdentityReference, publishDate);
		}
		return hasPublishChanged;
	}

	/**
	 * Has the object summary been published and then modified since that
	 * publication.
	 * @param objectSummary typically one of <code>BaseDocument</code>
	 *          or <code>Project</code>.
	 * @return <code>true</code> if the published object summary has been modified.
	 */
	public static boolean hasPublishChanged(
			ObjectSummary objectSummary)
	{
		boolean hasPublishChanged = false;

		// Only a draft linked to a published item can have a changed publication; any other
		// summary reports false.
		if (objectSummary.isDraft() && objectSummary.getPublishedLinkIdRef() != null)
		{
			Object obj = objectSummary.getValue("CREATION_DATE");
			// The creation date must be held as a Long of epoch milliseconds. A missing value or
			// another type leaves the result false.
			if (obj != null && obj instanceof Long)
			{
				Date publishDate = new Date(((Long)obj).longValue());
				hasPublishChanged =
					hasPublishChanged(objectSummary.getPublishedLinkIdRef(), publishDate);
			}
		}

		return hasPublishChanged;
	}


	/**
	 * Has the published version been modified after the given publish date.
	 * @param identityReference the <code>IdentityReference</code>.
	 * @param publishDate the date to check against.
	 * @return <code>true</code> if the published controllable has been modified.
	 */
	private static boolean hasPublishChanged(
		IdentityReference identityReference, Date publishDate)
	{
		boolean isPublishChanged = false;

		AccessContext accessContext = SecurityUtils.getCachedAccessContext(1);

		try
		{
			if (identityReference != null)
			{
				InternalContentService internalContentService = 
					(InternalContentService) WCMServiceManager.getService(
						ContentService.class);
				
				Date lastModifiedDate = null;
				
				ObjectSummary publishedObjectSummary = 
					internalContentService.getObjectSummaryFromCache(identityReference.getID());

				// Prefer the cached summary, otherwise load the published item.
				if(publishedObjectSummary != null && 
						publishedObjectSummary.getValue("LAST_MODIFIED_DATE") != null)
				{
					// The cached value is read as a Long of epoch milliseconds, the same form as
					// CREATION_DATE in the summary overload.
					lastModifiedDate = new Date(((Long)publishedObjectSummary.getValue(
							"LAST_MODIFIED_DATE")).longValue());
				}
				else
				{
					// The item is loaded only when the cache has no summary for it or the summary
					// has no last modified date.
					lastModifiedDate = internalContentService.get(
						accessContext, identityReference.getID()).getLastModifiedDate();
				}
				
				if (lastModifiedDate != null && publishDate != null)
				{
					// The comparison is strictly later. A published item last modified at 10:05
					// against a draft created at 10:00 gives true, and equal timestamps give
					// false.
					isPublishChanged = lastModifiedDate.after(publishDate);
				}
			}
		}
		catch (SelmevioException e)
		{
			// Any lookup failure is reported as unchanged and logged only at FINE.
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "isPublishChanged:" + e.getLocalizedMessage(), e);
			}
		}
		return isPublishChanged;
	}

    /**
     * Determine if workflow is single stage.
     * 
     * @param workflowControl the <code>WorkflowControl</code>.
     * @return <code>true</code> if workflow is single stage.
     */
    public static boolean isOneStageWorkflow(WorkflowControl workflowControl)
    {
    	Trace.entering(LOG_CLASS, "isOneStageWorkflow(workflowControl)", new Object[]{workflowControl});
    	boolean result = false;
    	Workflow workflow = null;
    	
    	try
    	{
    		// A failed workflow lookup gives false and is traced only at FINEST.
    		workflow = WorkflowUtils.getWorkflow(AccessContext.SYSTEM_ACCESS, workflowControl);
    	}
    	catch (SelmevioException e)
    	{
    		Trace.log(LOG_CLASS, Level.FINEST, e.getMessage(), e);
    	}
    	
    	
    	// Single stage means the definition holds exactly one stage.
    	if (workflow != null && (workflow.getWorkflowDefinition().size() == 1))
    	{
    		result = true;
    	}
    	
    	Trace.exiting(LOG_CLASS, "isOneStageWorkflow(workflowControl)", Boolean.valueOf(result));
    	return result;
    }
    
    /**
     * Get the first stage that would cause a publish to happen.  This may not
     * be the <code>Workflow</code>s start stage depending on configuration.
     * @param publishStages a <code>List</code> of <code>WorkflowStage</code>s..
     * @return a <code>WorkflowStage</code>.
     */
    public static WorkflowStage getFirstPublishStage(List<WorkflowStage> publishStages)
    {
    	Trace.entering(WorkflowUtils.class, "getFirstPublishStage", new Object[]{publishStages});
    	WorkflowStage result = null;
    	// List order decides which stage is chosen. The result is null when no stage publishes,
    	// including for an empty list.
    	for (WorkflowStage wfs : publishStages)
    	{
    		if (WorkflowUtils.doesStagePerformPublish(wfs))
    		{
    			result = wfs;
    			break;
    		}
    	}
    	Trace.exiting(WorkflowUtils.class, "getFirstPublishStage", result);
    	return result;
    }

    /**
     * Get the NEXT STAGE for the <code>Workflow</code>.
     * 
     * @param accessContext AccessContext of the Workflow.
     * @param workflow Workflow from which the NEXT STAGE is required.
     * @param workflowStage the current Workflow stage 
     * @return WorkflowStage the next stage in the Workflow.
     * 
     */
    public static WorkflowStage getNextStage(
    		AccessContext accessContext,
    		Workflow workflow,
    		WorkflowStage workflowStage
    		)
    throws ItemNotFoundException, RepositoryException
    {
    	Trace.entering(WorkflowUtils.class, "getNextStage", new Object[]{accessContext, workflow, workflowStage});
    	List<WorkflowStage> stageList =
			getDestinationStages(accessContext, workflow, workflowStage);
    	
    	WorkflowStage stage = null;
    	// Only the first destination is returned, and null when there is none. A null list
    	// surfaces earlier as a RepositoryException from getDestinationStages.
    	if (stageList.isEmpty() == false)
		{
			stage = stageList.get(0);
    	}
    	Trace.exiting(WorkflowUtils.class, "getNextStage", stage);
    	return stage;
    }
    
}
