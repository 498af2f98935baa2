package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntry;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowNetwork;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.pluto.workflow.actions.WorkflowAction;
import com.selmevio.pluto.workflow.actions.WorkflowActionResult;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.WorkspaceCreationFailedException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryCancelDraft;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Workspace;

/**
 * The workflow service: routes workflowed items through the stages of their workflow, approves,
 * declines and restarts them, publishes and expires them, and creates and cancels their drafts.
 * <p>
 * Routing hands on to the workflow engine: the stage an item leaves runs its exit actions
 * ({@link WorkflowStage#exit}), the stage it enters runs its entry actions
 * ({@link WorkflowStage#enter}), and both ask this service to run them through
 * {@link #executeActions}. The publish and expire actions come back to {@link #publish} and
 * {@link #expire}. Items are saved through the content service; cancelling a draft is done by
 * the {@link RepositoryCancelDraft} step. The <code>doc</code> methods change the document in
 * memory only and leave saving to their caller; the others save it.
 * </p>
 * <p>
 * A draft is an item in the draft state whose workflow control names the live item it was
 * drafted from; drafts of a live item are found by that link.
 * </p>
 */
public class WorkflowServiceImpl extends AbstractWCMService implements InternalWorkflowService
{
    private static final Logger s_log = WCMLogger.getLogger(WorkflowServiceImpl.class);

    /** The bundle of the workflow engine's own messages. */
    private static final String WORKFLOW_BUNDLE = "com.selmevio.pluto.workflow.workflowbundle";

    /** The property on a node that names the item it is linked to. */
    private static final String LINKED_DOC_PROPERTY = "ibmcontentwcm:linkedDoc";

    /** The items, and the stages they go back to, of the previous stage operations running on this thread. */
    private static final ThreadLocal<Set<String>> s_previousStageInProgress = new ThreadLocal<Set<String>>();

    //------------------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------------------

    private static ContentService getContentService()
    {
        return WCMServiceManager.getService(ContentService.class);
    }

    private static Workspace workspaceFor(AccessContext p_context)
    {
        return p_context == AccessContext.SYSTEM_ACCESS ? ServiceLayerManager.getWorkspaceManager().getSystemWorkspace()
                : ServiceLayerManager.getWorkspaceManager().getWorkspace();
    }

    private static String message(String p_key, Object[] p_params)
    {
        return ResourceBundleUtils.getFormattedString(WorkflowServiceBundleKeysConstants.BUNDLE_NAME, p_key, p_params);
    }

    private static String userName(AccessContext p_context)
    {
        PrincipalInformation accessor = p_context.getAccessor();
        return accessor != null ? accessor.getDisplayName() : null;
    }

    private static String stageName(WorkflowStage p_stage)
    {
        return p_stage != null ? p_stage.getName() : null;
    }

    /** The workflow control of the item, or null if the item is not under a workflow. */
    static WorkflowControl workflowControl(Controllable p_item)
    {
        WorkflowControl control = p_item == null ? null : p_item.getControl(WorkflowControl.class);
        return control != null && control.getWorkflowReference() != null ? control : null;
    }

    /** The message that refuses an item that is not under a workflow. */
    private static String noWorkflow()
    {
        return ResourceBundleUtils.getString(WORKFLOW_BUNDLE, "SERV_WORKFLOW_NO_WORKFLOW_CONTROL");
    }

    private static WorkflowStage currentStage(WorkflowControl p_control) throws SelmevioException
    {
        return p_control.getCurrentStageReference() == null ? null : p_control.getCurrentStage(AccessContext.SYSTEM_ACCESS);
    }

    /** Whether the user may approve or decline the item in its current stage; the system always may. */
    private static boolean mayApprove(AccessContext p_context, Controllable p_item, WorkflowControl p_control)
    {
        return p_context == AccessContext.SYSTEM_ACCESS || p_control.canApprove(p_item, p_context);
    }

    private static String cannotApprove(AccessContext p_context, Controllable p_item)
    {
        return message(WorkflowServiceBundleKeysConstants.USER_CANNOT_APPROVE_2,
            new Object[] { userName(p_context), p_item.getName() });
    }

    /** Writes a workflow entry, and the user's own entry if there is one, into the item's history. */
    private static void log(AccessContext p_context, Controllable p_item, LogEntryType p_type, Object[] p_params,
        LogEntry p_logEntry)
    {
        HistoryControl history = p_item.getControl(HistoryControl.class);
        if (history != null)
        {
            if (p_context.getAccessor() != null)
                history.logDynamicMessage(p_context.getAccessor(), p_type, p_params);
            if (p_logEntry != null)
                history.addLogEntry(p_logEntry);
        }
    }

    /** Saves the item as the system, since approvers need not be editors; null (an item an action removed) is passed on. */
    private static Controllable save(Controllable p_item) throws SelmevioException
    {
        if (p_item != null)
            getContentService().save(AccessContext.SYSTEM_ACCESS, p_item, p_item.getLibrary());
        return p_item;
    }

    /**
     * Moves the item from its current stage into the given stage: the current stage is left
     * (running its exit actions if asked), the approvers of the new stage are set up, and the new
     * stage is entered (running its entry actions if asked). Returns the item the actions handed
     * back, or null if an action removed it.
     */
    private Controllable route(Controllable p_item, WorkflowControl p_control, WorkflowStage p_toStage,
        boolean p_runExitActions, boolean p_runEntryActions) throws SelmevioException
    {
        Controllable item = p_item;
        WorkflowStage fromStage = currentStage(p_control);
        if (fromStage != null)
        {
            item = fromStage.exit(item, p_toStage, p_runExitActions);
            if (item == null)
                return null;
        }
        WorkflowControl control = item.getControl(WorkflowControl.class);
        control.setCurrentStageReference(p_toStage.extractReference());
        control.initialiseJointApprovers(p_toStage.getSecurity().getApproverAccess());
        return p_toStage.enter(item, p_runEntryActions);
    }

    /** The live item the given item is a draft of, or null. */
    private static String linkedLiveUUID(Controllable p_item)
    {
        String uuid = null;
        if (p_item.isDraft() || p_item.isMarkedForDeletion())
        {
            if (p_item instanceof ContentLink)
            {
                uuid = ((ContentLink) p_item).getLinkedUUID();
            }
            else
            {
                WorkflowControl control = p_item.getControl(WorkflowControl.class);
                if (control != null && control.isLinkedToPublished())
                    uuid = control.getPublishedLinkedDocReference();
            }
        }
        return uuid;
    }

    /** The live item behind a draft reference, or the reference itself. */
    private IdentityReference liveReference(AccessContext p_context, IdentityReference p_ref)
    {
        IdentityReference live = getPublishedLinkedIdentityReference(p_context, p_ref);
        return live != null ? live : p_ref;
    }

    private static <T> ResultIterator<T> query(AccessContext p_context, String p_query, QueryType p_type,
        ObjectTransformer<T> p_transformer)
    {
        QueryOptions options = QueryOptions.DEFAULT_OPTIONS;
        if (p_transformer != null)
        {
            CustomQueryOptions custom = new CustomQueryOptions();
            custom.setTransformer(p_transformer);
            options = custom;
        }
        QueryService queryService = WCMServiceManager.getService(QueryService.class);
        return (ResultIterator<T>) queryService.executeQuery(workspaceFor(p_context), p_query, p_type, options);
    }

    //------------------------------------------------------------------------
    // Approve, decline, next and previous stage, restart
    //------------------------------------------------------------------------

    public Controllable approve(AccessContext context, Controllable item, WorkflowStage toStage)
        throws AuthorisationException, SelmevioException
    {
        return approve(context, item, toStage, null, true, true);
    }

    public Controllable approve(AccessContext context, Controllable item, WorkflowStage stage, LogEntry logEntry)
        throws AuthorisationException, SelmevioException
    {
        return approve(context, item, stage, logEntry, true, true);
    }

    public Controllable approve(AccessContext context, Controllable item, WorkflowStage stage, LogEntry logEntry,
        boolean runExitActions, boolean runEntryActions) throws AuthorisationException, SelmevioException
    {
        return save(doApprove(context, item, stage, logEntry, runExitActions, runEntryActions));
    }

    public Controllable docApprove(AccessContext context, Controllable item, WorkflowStage toStage)
        throws AuthorisationException, SelmevioException
    {
        return doApprove(context, item, toStage, null, true, true);
    }

    /**
     * Records the approval. In a joint approval stage the item stays until every approver of the
     * stage has approved; otherwise it moves on to the given stage.
     */
    private Controllable doApprove(AccessContext p_context, Controllable p_item, WorkflowStage p_toStage,
        LogEntry p_logEntry, boolean p_runExitActions, boolean p_runEntryActions) throws SelmevioException
    {
        WorkflowControl control = workflowControl(p_item);
        if (control == null)
            throw new ApproveWorkflowStageFailedException(noWorkflow());
        if (!mayApprove(p_context, p_item, control))
            throw new ApproveWorkflowStageFailedException(cannotApprove(p_context, p_item));
        WorkflowStage current = currentStage(control);
        log(p_context, p_item, LogEntryType.WORKFLOW_APPROVED, new Object[] { userName(p_context), stageName(current) },
            p_logEntry);
        if (current != null && current.isJointApproval() && p_context.getAccessor() != null)
        {
            control.getApprovalRequired().remove(p_context.getAccessor());
            control.addApprovalReceived(p_context.getAccessor());
            if (!control.getApprovalRequired().isEmpty())
                return p_item;
        }
        return route(p_item, control, p_toStage, p_runExitActions, p_runEntryActions);
    }

    public Controllable decline(AccessContext context, Controllable item) throws AuthorisationException,
        SelmevioException
    {
        return decline(context, item, null);
    }

    public Controllable decline(AccessContext context, Controllable item, LogEntry logEntry)
        throws AuthorisationException, SelmevioException
    {
        return save(doDecline(context, item, logEntry));
    }

    public Controllable docDecline(AccessContext context, Controllable item) throws AuthorisationException,
        SelmevioException
    {
        return doDecline(context, item, null);
    }

    /** Sends the item to the reject stage of its workflow, or back to its first stage if the workflow has none. */
    private Controllable doDecline(AccessContext p_context, Controllable p_item, LogEntry p_logEntry)
        throws SelmevioException
    {
        WorkflowControl control = workflowControl(p_item);
        if (control == null)
            throw new DeclineWorkflowFailedException(noWorkflow());
        if (!mayApprove(p_context, p_item, control))
            throw new DeclineWorkflowFailedException(cannotApprove(p_context, p_item));
        Workflow workflow = control.getWorkflow(AccessContext.SYSTEM_ACCESS);
        WorkflowStage toStage = workflow.getRejectStage(AccessContext.SYSTEM_ACCESS);
        if (toStage == null)
            toStage = workflow.getWorkflowDefinition().getStart(AccessContext.SYSTEM_ACCESS);
        log(p_context, p_item, LogEntryType.WORKFLOW_REJECTED,
            new Object[] { userName(p_context), stageName(currentStage(control)), stageName(toStage) }, p_logEntry);
        return route(p_item, control, toStage, true, true);
    }

    public Controllable nextStage(AccessContext context, Controllable item, WorkflowStage toStage)
        throws AuthorisationException, SelmevioException
    {
        return nextStage(context, item, toStage, null, true, true);
    }

    public Controllable nextStage(AccessContext context, Controllable item, WorkflowStage toStage, LogEntry logEntry)
        throws AuthorisationException, SelmevioException
    {
        return nextStage(context, item, toStage, logEntry, true, true);
    }

    public Controllable nextStage(AccessContext context, Controllable item, WorkflowStage toStage, LogEntry logEntry,
        boolean validateReferences, boolean notifyUsers) throws AuthorisationException, SelmevioException
    {
        return save(doNextStage(context, item, toStage, logEntry, validateReferences, notifyUsers));
    }

    public Controllable docNextStage(AccessContext context, Controllable item, WorkflowStage toStage)
        throws AuthorisationException, SelmevioException
    {
        return doNextStage(context, item, toStage, null, true, true);
    }

    public Controllable docNextStage(AccessContext context, Controllable item, WorkflowStage toStage,
        boolean validateReferences, boolean notifyUsers) throws AuthorisationException, SelmevioException
    {
        return doNextStage(context, item, toStage, null, validateReferences, notifyUsers);
    }

    /**
     * Moves the item on to the given stage. An item pending in a project is refused; with
     * validateReferences the stage must be one of the item's workflow; without notifyUsers the
     * stages are changed without running their actions (which are what notifies users).
     */
    Controllable doNextStage(AccessContext p_context, Controllable p_item, WorkflowStage p_toStage,
        LogEntry p_logEntry, boolean p_validateReferences, boolean p_notifyUsers) throws SelmevioException
    {
        WorkflowControl control = workflowControl(p_item);
        if (control == null)
            throw new NextStageFailedException(noWorkflow());
        if (control.isPending())
            throw new NextStageFailedException(message(
                WorkflowServiceBundleKeysConstants.WORKFLOW_NEXT_STAGE_FAILED_BECAUSE_DOCUMENT_IS_PENDING,
                new Object[] { p_item.getName() }));
        if (p_validateReferences
            && !control.getWorkflow(AccessContext.SYSTEM_ACCESS).getWorkflowDefinition().containsStage(p_toStage.extractReference()))
            throw new NextStageFailedException(ResourceBundleUtils.getString(WORKFLOW_BUNDLE, "SERV_WORKFLOW_STAGE_REF_NULL"));
        if (!mayApprove(p_context, p_item, control))
            throw new NextStageFailedException(cannotApprove(p_context, p_item));
        log(p_context, p_item, LogEntryType.WORKFLOW_NEXT_STAGE,
            new Object[] { userName(p_context), stageName(currentStage(control)), stageName(p_toStage) }, p_logEntry);
        return route(p_item, control, p_toStage, p_notifyUsers, p_notifyUsers);
    }

    public Controllable previousStage(AccessContext context, Controllable item, WorkflowStage toStage,
        boolean validateReferences) throws AuthorisationException, SelmevioException
    {
        return previousStage(context, item, toStage, validateReferences, null);
    }

    public Controllable previousStage(AccessContext context, Controllable item, WorkflowStage toStage,
        boolean validateReferences, LogEntry logEntry) throws AuthorisationException, SelmevioException
    {
        return save(doPreviousStage(context, item, toStage, validateReferences, logEntry));
    }

    public Controllable docPreviousStage(AccessContext context, Controllable item, WorkflowStage toStage,
        boolean validateReferences) throws AuthorisationException, SelmevioException
    {
        return doPreviousStage(context, item, toStage, validateReferences, null);
    }

    /**
     * Takes the item back to an earlier stage. The system workflow has no earlier stage to go to;
     * with validateReferences a live item that has drafts or children is refused. A live item
     * taken back to a stage that does not publish becomes a draft again. While the move runs,
     * {@link #isPreviousStageInProgress} answers true for the item and the stage, so that the
     * entry actions do not move it forward again.
     */
    private Controllable doPreviousStage(AccessContext p_context, Controllable p_item, WorkflowStage p_toStage,
        boolean p_validateReferences, LogEntry p_logEntry) throws SelmevioException
    {
        WorkflowControl control = workflowControl(p_item);
        if (control == null)
            throw new PreviousStageWorkflowFailedException(noWorkflow());
        if (control.isUsingSystemWorkflow())
            throw new PreviousStageWorkflowFailedException(message(
                WorkflowServiceBundleKeysConstants.WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW,
                new Object[] { p_item.getName() }));
        IdentityReference ref = p_item.extractReference();
        if (p_validateReferences && !p_item.isDraft())
        {
            if (countDrafts(AccessContext.SYSTEM_ACCESS, ref) > 0)
                throw new PreviousStageWorkflowFailedException(message(
                    WorkflowServiceBundleKeysConstants.WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS,
                    new Object[] { p_item.getName() }));
            if (getContentService().hasChildren(ref))
                throw new PreviousStageWorkflowFailedException(message(
                    WorkflowServiceBundleKeysConstants.WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS,
                    new Object[] { p_item.getName() }));
        }
        if (!mayApprove(p_context, p_item, control))
            throw new PreviousStageWorkflowFailedException(cannotApprove(p_context, p_item));
        log(p_context, p_item, LogEntryType.WORKFLOW_NEXT_STAGE,
            new Object[] { userName(p_context), stageName(currentStage(control)), stageName(p_toStage) }, p_logEntry);
        if (control.isPublished() && !WorkflowUtils.doesStagePerformPublish(p_toStage))
        {
            control.setDraft();
            log(p_context, p_item, LogEntryType.STATE_REVERT_TO_DRAFT, new Object[] { userName(p_context) }, null);
        }

        Set<String> inProgress = s_previousStageInProgress.get();
        if (inProgress == null)
        {
            inProgress = new HashSet<String>();
            s_previousStageInProgress.set(inProgress);
        }
        inProgress.add(ref.getID());
        inProgress.add(p_toStage.extractReference().getID());
        try
        {
            return route(p_item, control, p_toStage, false, true);
        }
        finally
        {
            inProgress.remove(ref.getID());
            inProgress.remove(p_toStage.extractReference().getID());
        }
    }

    public boolean isPreviousStageInProgress(IdentityReference toStageRef)
    {
        Set<String> inProgress = s_previousStageInProgress.get();
        return inProgress != null && toStageRef != null && inProgress.contains(toStageRef.getID());
    }

    public Controllable restart(AccessContext context, Controllable item) throws AuthorisationException,
        SelmevioException
    {
        return restart(context, item, null);
    }

    public Controllable restart(AccessContext context, Controllable item, LogEntry logEntry)
        throws AuthorisationException, SelmevioException
    {
        return save(doRestart(context, item, logEntry));
    }

    public Controllable docRestart(AccessContext context, Controllable item) throws AuthorisationException,
        SelmevioException
    {
        return doRestart(context, item, null);
    }

    /**
     * Sends the item back to the first stage of its workflow. A live item that has drafts, or
     * whose workflow starts in a draft stage (restarting would take it down to a draft), is
     * refused.
     */
    private Controllable doRestart(AccessContext p_context, Controllable p_item, LogEntry p_logEntry)
        throws SelmevioException
    {
        WorkflowControl control = workflowControl(p_item);
        if (control == null)
            throw new RestartWorkflowFailedException(noWorkflow());
        Workflow workflow = control.getWorkflow(AccessContext.SYSTEM_ACCESS);
        if (!p_item.isDraft())
        {
            if (countDrafts(AccessContext.SYSTEM_ACCESS, p_item.extractReference()) > 0)
                throw new RestartWorkflowFailedException(message(
                    WorkflowServiceBundleKeysConstants.WORKFLOW_RESTART_FAILED_BECAUSE_DRAFT_EXISTS,
                    new Object[] { p_item.getName() }));
            if (WorkflowUtils.hasDraftStage(workflow))
                throw new RestartWorkflowFailedException(message(
                    WorkflowServiceBundleKeysConstants.WORKFLOW_RESTART_FAILED_BECAUSE_DRAFT,
                    new Object[] { p_item.getName() }));
        }
        WorkflowStage start = workflow.getWorkflowDefinition().getStart(AccessContext.SYSTEM_ACCESS);
        log(p_context, p_item, LogEntryType.WORKFLOW_RESTARTED, new Object[] { userName(p_context), stageName(start) },
            p_logEntry);
        return route(p_item, control, start, false, true);
    }

    //------------------------------------------------------------------------
    // Publish and expire
    //------------------------------------------------------------------------

    /**
     * Publishes the item. A draft of a live item replaces the live item: the draft's content is
     * saved under the live item's identity and the draft is removed. An item whose parent is
     * still a draft cannot be published.
     */
    public Controllable publish(AccessContext context, Controllable item) throws SelmevioException,
        AuthorisationException
    {
        WorkflowControl control = workflowControl(item);
        if (control == null)
            throw new PublishNodeFailedException(noWorkflow());
        IdentityReference parentId = item instanceof AbstractControllable ? ((AbstractControllable) item).getParentId() : null;
        if (parentId != null && getWorkflowStatus(AccessContext.SYSTEM_ACCESS, parentId.getID()) == WorkflowControl.STATUS_DRAFT)
            throw new PublishNodeFailedException(message(WorkflowServiceBundleKeysConstants.WORKFLOW_PUBLISH_FAILED_INVALID_PARENT_1,
                new Object[] { item.getName() }));
        Controllable published = replaceLive(context, item, false);
        if (published == item)
            control.setPublished();
        log(context, published, LogEntryType.STATE_TO_PUBLISHED, new Object[] { item.getName() }, null);
        return published;
    }

    /** Expires the item; an expired draft of a live item replaces the live item, as on publishing. */
    public Controllable expire(AccessContext context, Controllable item) throws AuthorisationException,
        SelmevioException
    {
        if (workflowControl(item) == null)
            throw new CannotExpireDocumentException(noWorkflow());
        Controllable expired = replaceLive(context, item, false);
        expired.getControl(WorkflowControl.class).setExpired();
        return expired;
    }

    public void updateDraftToPublished(AccessContext context, Controllable item, boolean workflowIsStarting)
        throws WorkspaceCreationFailedException, SelmevioException, RepositoryException
    {
        if (replaceLive(context, item, workflowIsStarting) == item && !workflowIsStarting)
        {
            item.getControl(WorkflowControl.class).setPublished();
            save(item);
        }
    }

    /**
     * Writes a draft over the live item it was drafted from and removes the draft; the live item
     * is checked in once it has no drafts left. Returns the new live item, or the item itself if
     * it is not the draft of an existing live item.
     */
    private Controllable replaceLive(AccessContext p_context, Controllable p_item, boolean p_workflowIsStarting)
        throws SelmevioException
    {
        String liveUUID = linkedLiveUUID(p_item);
        if (liveUUID == null || !getContentService().contains(AccessContext.SYSTEM_ACCESS,
            new IdentityReference(liveUUID, p_item.extractReference().getType())))
            return p_item;

        ContentService contentService = getContentService();
        Controllable live = contentService.get(AccessContext.SYSTEM_ACCESS, liveUUID);
        Controllable published = PlutoUtils.deepClone(p_item);
        published.removeControl(IdentityControl.class);
        published.putControl(PlutoUtils.deepClone(live.getControl(IdentityControl.class)));
        if (published instanceof AbstractControllable && live instanceof AbstractControllable)
            ((AbstractControllable) published).setParentId(((AbstractControllable) live).getParentId());
        WorkflowControl control = published.getControl(WorkflowControl.class);
        control.clearPublishedLinkedDoc();
        if (!p_workflowIsStarting)
            control.setPublished();

        contentService.update(AccessContext.SYSTEM_ACCESS, published, live.getLibrary());
        contentService.remove(AccessContext.SYSTEM_ACCESS, p_item.extractReference());
        VersioningService versioning = WCMServiceManager.getService(VersioningService.class);
        if (countDrafts(AccessContext.SYSTEM_ACCESS, live.extractReference()) == 0
            && versioning.isCheckedOut(AccessContext.SYSTEM_ACCESS, live.extractReference()))
            versioning.checkin(AccessContext.SYSTEM_ACCESS, live.extractReference());
        return published;
    }

    //------------------------------------------------------------------------
    // Drafts
    //------------------------------------------------------------------------

    public Controllable createDraft(AccessContext context, Controllable controllable) throws AuthorisationException,
        SelmevioException
    {
        return createDraft(context, controllable, (LogEntry) null);
    }

    /**
     * The reference is the workflow the draft is made under (the live item keeps its own). A caller
     * may hand in its project instead (the project service does): the draft is then made in that
     * project.
     */
    public Controllable createDraft(AccessContext context, Controllable controllable, IdentityReference defaultWorkflow)
        throws AuthorisationException, SelmevioException
    {
        if (defaultWorkflow != null && !Workflow.class.isAssignableFrom(defaultWorkflow.getTypeClass()))
        {
            Controllable draft = prepareDraft(context, controllable, controllable, null, null);
            draft.setProjectId(defaultWorkflow.getID());
            return addDraft(controllable, draft);
        }
        return createDraft(context, controllable, controllable, null, true, defaultWorkflow);
    }

    public Controllable createDraft(AccessContext context, Controllable controllable, LogEntry logEntry)
        throws AuthorisationException, SelmevioException
    {
        return createDraft(context, controllable, controllable, logEntry, true, null);
    }

    public Controllable createDraft(AccessContext accessContext, Controllable draftTarget, Controllable liveItem,
        LogEntry logEntry, boolean includeReferents) throws AuthorisationException, SelmevioException
    {
        return createDraft(accessContext, draftTarget, liveItem, logEntry, includeReferents, null);
    }

    /**
     * Drafts the live item: a copy of the draft target under a new identity, in the first stage of
     * the workflow as a draft, linked to the live item, which is checked out. An item no longer in
     * the repository (a deleted item restored as a draft) is added itself, as a draft with no
     * link. An item that is itself a draft, a workflow whose first stage publishes, and a second
     * draft under a workflow that allows only one are refused. The references of the target are
     * kept in the copy whether or not includeReferents is set.
     */
    public Controllable createDraft(AccessContext accessContext, Controllable draftTarget, Controllable liveItem,
        LogEntry logEntry, boolean includeReferents, IdentityReference workflowReference)
        throws AuthorisationException, SelmevioException
    {
        Controllable draft = prepareDraft(accessContext, draftTarget, liveItem, logEntry, workflowReference);
        return addDraft(liveItem, draft);
    }

    private Controllable prepareDraft(AccessContext p_context, Controllable p_target, Controllable p_live,
        LogEntry p_logEntry, IdentityReference p_workflowRef) throws SelmevioException
    {
        WorkflowControl liveControl = workflowControl(p_live);
        if (liveControl == null)
            throw new CreateDraftFailedException(noWorkflow());
        boolean liveExists = getContentService().contains(AccessContext.SYSTEM_ACCESS, p_live.extractReference());
        if (liveExists && p_live.isDraft())
            throw new CreateDraftFailedException(message(
                WorkflowServiceBundleKeysConstants.WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS,
                new Object[] { p_live.getName() }));
        Workflow workflow = p_workflowRef != null
            ? (Workflow) getContentService().get(AccessContext.SYSTEM_ACCESS, p_workflowRef)
            : liveControl.getWorkflow(AccessContext.SYSTEM_ACCESS);
        if (!WorkflowUtils.hasDraftStage(workflow))
            throw new CreateDraftFailedException(message(
                WorkflowServiceBundleKeysConstants.WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_NO_DRAFT_STAGE_EXISTS,
                new Object[] { p_live.getName() }));
        if (liveControl.isExclusiveDraftWorkflow() && countDrafts(AccessContext.SYSTEM_ACCESS, p_live.extractReference()) > 0)
            throw new CreateDraftFailedException(message(
                WorkflowServiceBundleKeysConstants.WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_AND_WF_EXCLUSIVE,
                new Object[] { p_live.getName() }));

        Controllable draft = liveExists ? PlutoUtils.cloneControllableOnly(p_target) : p_target;
        WorkflowControl control = draft.getControl(WorkflowControl.class);
        if (control == null)
        {
            control = new WorkflowControl(workflow);
            draft.putControl(control);
        }
        else
        {
            control.setWorkflow(workflow);
            control.setCurrentStageReference(workflow.getWorkflowDefinition().getStartReference());
            control.getActionTracker().clearActions();
            control.setInitialisedState(WorkflowControl.NOT_INITIALISED);
        }
        control.setDraft();
        if (liveExists)
            control.setPublishedLinkedDocReference(p_live.extractReference().getID());
        log(p_context, draft, LogEntryType.DRAFT_CREATED, new Object[] { userName(p_context) }, p_logEntry);
        return draft;
    }

    /** Checks the live item out, if it is not already, and adds the draft beside it. */
    private Controllable addDraft(Controllable p_live, Controllable p_draft) throws SelmevioException
    {
        VersioningService versioning = WCMServiceManager.getService(VersioningService.class);
        if (getContentService().contains(AccessContext.SYSTEM_ACCESS, p_live.extractReference())
            && !versioning.isCheckedOut(AccessContext.SYSTEM_ACCESS, p_live.extractReference()))
            versioning.checkout(AccessContext.SYSTEM_ACCESS, p_live.extractReference());
        getContentService().add(AccessContext.SYSTEM_ACCESS, p_draft, p_live.getLibrary());
        return p_draft;
    }

    /**
     * Cancels the draft: the {@link RepositoryCancelDraft} step removes it and its links, logs the
     * cancellation on the live item and undoes the live item's checkout when it was the last
     * draft. Returns the live item.
     */
    public Controllable cancelDraft(AccessContext context, Controllable controllable) throws AuthorisationException,
        SelmevioException
    {
        String liveUUID = getPublishedLinkedUUID(context, controllable.extractReference().getID());
        UnitOfWork work = UOWManager.createUnitOfWork();
        work.add(new RepositoryCancelDraft(workspaceFor(context), context.getAccessor(), controllable));
        try
        {
            work.run();
        }
        catch (SelmevioException e)
        {
            throw e;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new CancelDraftFailedException(e.getMessage(), e);
        }
        return liveUUID != null ? getContentService().get(context, liveUUID) : null;
    }

    /**
     * Copies the live item over its draft (a new draft if it has none, or if documentExists is
     * false), in the given first stage or the workflow's first stage.
     */
    public void updatePublishedToDraft(AccessContext context, Controllable liveitem, boolean documentExists,
        WorkflowStage activatedFirstStage) throws WorkspaceCreationFailedException, SelmevioException,
        RepositoryException
    {
        ResultIterator<Controllable> drafts = getDraftLinkedIterator(AccessContext.SYSTEM_ACCESS, liveitem.extractReference(),
            null);
        if (!documentExists || !drafts.hasNext())
        {
            Controllable draft = createDraft(context, liveitem);
            if (activatedFirstStage != null)
                save(setStage(context, draft, activatedFirstStage.extractReference(), true));
            return;
        }
        Controllable existing = drafts.next();
        Controllable draft = PlutoUtils.deepClone(liveitem);
        draft.removeControl(IdentityControl.class);
        draft.putControl(PlutoUtils.deepClone(existing.getControl(IdentityControl.class)));
        WorkflowControl control = draft.getControl(WorkflowControl.class);
        control.setCurrentStageReference(activatedFirstStage != null ? activatedFirstStage.extractReference()
            : control.getWorkflow(AccessContext.SYSTEM_ACCESS).getWorkflowDefinition().getStartReference());
        control.setDraft();
        control.setPublishedLinkedDocReference(liveitem.extractReference().getID());
        getContentService().update(AccessContext.SYSTEM_ACCESS, draft, existing.getLibrary());
    }

    /** Sets, or clears with a null draft UUID, the link a live node holds to its draft. */
    public void setDraftLinkUUID(Workspace livews, String liveUUID, String draftUUID, boolean underDrafts)
    {
        if (!underDrafts)
            return;
        try
        {
            Node node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(livews,
                liveUUID);
            node.setProperty(LINKED_DOC_PROPERTY, draftUUID);
        }
        catch (Exception e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Could not set the draft link of " + liveUUID + " to " + draftUUID, e);
        }
    }

    public String getPublishedLinkedUUID(AccessContext context, String draftControllableId)
    {
        try
        {
            Controllable draft = getContentService().get(context, draftControllableId);
            String liveUUID = linkedLiveUUID(draft);
            if (liveUUID != null && getContentService().contains(AccessContext.SYSTEM_ACCESS,
                new IdentityReference(liveUUID, draft.extractReference().getType())))
                return liveUUID;
        }
        catch (SelmevioException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "No live item for " + draftControllableId, e);
        }
        return null;
    }

    public IdentityReference getPublishedLinkedIdentityReference(AccessContext context, IdentityReference itemRef)
    {
        String liveUUID = getPublishedLinkedUUID(context, itemRef.getID());
        return liveUUID != null ? new IdentityReference(liveUUID, itemRef.getType()) : null;
    }

    public <T> ResultIterator<T> getDraftLinkedIterator(AccessContext context, IdentityReference ref,
        ObjectTransformer<T> transformer)
    {
        StringBuilder query = new StringBuilder();
        RepositoryXPathBuilder.queryAllDraftsForPublishedID(query, liveReference(context, ref));
        return query(context, query.toString(), QueryType.WCM_OBJECT, transformer);
    }

    public <T> ResultIterator<T> getDraftLinkedIterator(AccessContext context, IdentityReference[] refs,
        ObjectTransformer<T> transformer)
    {
        IdentityReference[] live = new IdentityReference[refs.length];
        for (int i = 0; i < refs.length; i++)
            live[i] = liveReference(context, refs[i]);
        StringBuilder query = new StringBuilder();
        RepositoryXPathBuilder.queryAllDraftsForPublishedIDs(query, live);
        return query(context, query.toString(), QueryType.WCM_OBJECT, transformer);
    }

    public ResultIterator<String> getDraftLinkedUUIDIterator(AccessContext context, IdentityReference ref)
    {
        StringBuilder query = new StringBuilder();
        RepositoryXPathBuilder.queryAllDraftsForPublishedID(query, liveReference(context, ref));
        return query(context, query.toString(), QueryType.IDENTITY_STRING, (ObjectTransformer<String>) null);
    }

    public <T> ResultIterator<T> getDraftLinkedIteratorForParent(AccessContext context, IdentityReference ref,
        String parentControllableID, ObjectTransformer<T> transformer)
    {
        StringBuilder query = new StringBuilder();
        RepositoryXPathBuilder.queryAllDraftsForPublishedIDUnderParent(query, liveReference(context, ref), parentControllableID);
        return query(context, query.toString(), QueryType.WCM_OBJECT, transformer);
    }

    public boolean hasDrafts(AccessContext context, IdentityReference itemRef)
    {
        return countDrafts(context, itemRef) > 0;
    }

    /** The drafts of the live item, or of the live item of a draft; a draft with no live item counts itself. */
    public long countDrafts(AccessContext context, IdentityReference itemRef)
    {
        StringBuilder query = new StringBuilder();
        RepositoryXPathBuilder.queryAllDraftsForPublishedID(query, liveReference(context, itemRef));
        long count = WCMServiceManager.getService(QueryService.class).executeCountQuery(workspaceFor(context),
            query.toString());
        if (count == 0 && getWorkflowStatus(context, itemRef.getID()) == WorkflowControl.STATUS_DRAFT)
            count = 1;
        return count;
    }

    public boolean hasMultipleDrafts(AccessContext context, IdentityReference draftRef)
    {
        return countDrafts(context, draftRef) > 1;
    }

    //------------------------------------------------------------------------
    // Workflow and stage of an item
    //------------------------------------------------------------------------

    public void setWorkflow(Controllable controllable, Workflow workflow)
    {
        setWorkflow(controllable, workflow, false);
    }

    /**
     * Puts the item under the workflow, in its first stage; with copy the item keeps the stage it
     * is in when the new workflow has that stage too.
     */
    public void setWorkflow(Controllable controllable, Workflow workflow, boolean copy)
    {
        WorkflowControl control = controllable.getControl(WorkflowControl.class);
        if (control == null)
        {
            controllable.putControl(new WorkflowControl(workflow));
            return;
        }
        IdentityReference stage = control.getCurrentStageReference();
        control.setWorkflow(workflow);
        if (copy && stage != null && workflow.getWorkflowDefinition().containsStage(stage))
            control.setCurrentStageReference(stage);
    }

    public void clearWorkflow(Controllable controllable)
    {
        WorkflowControl control = controllable.getControl(WorkflowControl.class);
        if (control != null)
            control.clearWorkflow();
    }

    /** The workflow status of the item, or {@link WorkflowControl#STATUS_NONE} if it cannot be read. */
    public int getWorkflowStatus(AccessContext context, String uuid)
    {
        try
        {
            return getContentService().get(context, uuid).getWorkflowStatus();
        }
        catch (SelmevioException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "No workflow status for " + uuid, e);
            return WorkflowControl.STATUS_NONE;
        }
    }

    /**
     * Puts the item in the given stage of its workflow without running any action. Without
     * override only the stages from the first up to the current one may be chosen.
     */
    public Controllable setStage(AccessContext context, Controllable item, IdentityReference newStageRef,
        boolean override) throws SelmevioException
    {
        WorkflowControl control = workflowControl(item);
        if (control == null)
            throw new NextStageFailedException(noWorkflow());
        WorkflowNetwork network = control.getWorkflow(AccessContext.SYSTEM_ACCESS).getWorkflowDefinition();
        List<IdentityReference> ordered = network.getOrderedStageIds();
        if (!network.containsStage(newStageRef)
            || !override && indexOf(ordered, newStageRef) > indexOf(ordered, control.getCurrentStageReference()))
            throw new NextStageFailedException(ResourceBundleUtils.getString(WORKFLOW_BUNDLE, "SERV_WORKFLOW_STAGE_REF_NULL"));
        control.setCurrentStageReference(newStageRef);
        return item;
    }

    private static int indexOf(List<IdentityReference> p_ordered, IdentityReference p_stage)
    {
        for (int i = 0; p_stage != null && i < p_ordered.size(); i++)
        {
            if (p_ordered.get(i).getID().equals(p_stage.getID()))
                return i;
        }
        return -1;
    }

    /**
     * Puts an item under a custom workflow back in the first stage, a draft again if that stage
     * is a draft stage, entering it with its actions if activate is set.
     */
    public Controllable setFirstStage(AccessContext context, Controllable item, boolean activate)
        throws SelmevioException
    {
        WorkflowControl control = item.getControl(WorkflowControl.class);
        if (control == null || control.getWorkflowReference() == null || control.isUsingSystemWorkflow())
            return item;
        Workflow workflow = control.getWorkflow(AccessContext.SYSTEM_ACCESS);
        WorkflowStage start = workflow.getWorkflowDefinition().getStart(AccessContext.SYSTEM_ACCESS);
        if (activate)
        {
            if (WorkflowUtils.hasDraftStage(workflow))
                control.setDraft();
            return route(item, control, start, false, true);
        }
        control.setCurrentStageReference(start.extractReference());
        if (WorkflowUtils.hasDraftStage(workflow))
            control.setDraft();
        return item;
    }

    /** A workflow override can be turned off only while no item in a project uses the workflow. */
    public boolean canWorkflowOverrideBeDisabled(String hierarchyID)
    {
        StringBuilder query = new StringBuilder();
        RepositoryXPathBuilder.queryAllItemsReferencingWorkflowThatsInAProject(query, hierarchyID);
        return WCMServiceManager.getService(QueryService.class).executeCountQuery(
            ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), query.toString()) == 0;
    }

    public boolean isFirstStageDraft(Controllable controllable, boolean preserve) throws AuthorisationException,
        RepositoryException
    {
        WorkflowControl control = controllable.getControl(WorkflowControl.class);
        return control != null && isFirstStageDraft(control, preserve);
    }

    /**
     * Whether the first stage of the item's workflow leaves it a draft (neither publishes nor
     * expires); unless preserve is set, the item must also be a draft in that stage now.
     */
    public boolean isFirstStageDraft(WorkflowControl control, boolean preserve) throws AuthorisationException,
        RepositoryException
    {
        if (control.getWorkflowReference() == null)
            return false;
        try
        {
            Workflow workflow = control.getWorkflow(AccessContext.SYSTEM_ACCESS);
            boolean firstStageDraft = workflow != null && WorkflowUtils.hasDraftStage(workflow);
            if (firstStageDraft && !preserve)
                firstStageDraft = control.isDraft() && workflow.getWorkflowDefinition().getStartReference()
                    .equals(control.getCurrentStageReference());
            return firstStageDraft;
        }
        catch (ItemNotFoundException e)
        {
            return false;
        }
    }

    public boolean isInFirstStage(Controllable controllable) throws RepositoryException
    {
        WorkflowControl control = controllable.getControl(WorkflowControl.class);
        if (control == null || control.getWorkflowReference() == null)
            return false;
        try
        {
            return WorkflowUtils.isInFirstStage(AccessContext.SYSTEM_ACCESS, control);
        }
        catch (ItemNotFoundException e)
        {
            return false;
        }
        catch (AuthorisationException e)
        {
            throw new RepositoryException(e.getMessage(), e);
        }
    }

    /** Whether a stage of the item's workflow publishes it. */
    public boolean hasPublishedStage(Controllable controllable)
    {
        WorkflowControl control = controllable.getControl(WorkflowControl.class);
        if (control == null || control.getWorkflowReference() == null)
            return false;
        try
        {
            List<WorkflowStage> stages = control.getWorkflow(AccessContext.SYSTEM_ACCESS).getWorkflowDefinition()
                .getAllStages(AccessContext.SYSTEM_ACCESS);
            return WorkflowUtils.getFirstPublishStage(stages) != null;
        }
        catch (SelmevioException e)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, e.getMessage(), e);
            return false;
        }
    }

    //------------------------------------------------------------------------
    // Actions
    //------------------------------------------------------------------------

    /**
     * Runs the actions in order on the controllable, each handing the next the controllable it
     * returns; stops when an action asks to, or removes the controllable.
     */
    public Controllable executeActions(Controllable controllable, List<IdentityReference> authActionRefs,
        WorkflowStage fromStage, WorkflowStage toStage, ACTION_EXECUTION_MODE actionMode) throws SelmevioException
    {
        Controllable item = controllable;
        ContentService contentService = getContentService();
        try
        {
            for (int i = 0; item != null && authActionRefs != null && i < authActionRefs.size(); i++)
            {
                WorkflowAction<?> action = (WorkflowAction<?>) contentService.get(AccessContext.SYSTEM_ACCESS,
                    authActionRefs.get(i));
                action.setParameters(item, fromStage, toStage);
                WorkflowActionResult result;
                try
                {
                    result = action.execute();
                }
                catch (SelmevioException e)
                {
                    s_log.log(Level.WARNING, message(WorkflowServiceBundleKeysConstants.WORKFLOW_ACTION_FAILED_WITH_EXCEPTION_2,
                        new Object[] { action.getName(), e.getMessage() }), e);
                    throw e;
                }
                item = result.getControllable();
                if (result.isStopFurtherActions())
                    break;
            }
        }
        finally
        {
            LocalDataManager.remove(WorkflowAction.THREAD_LOCAL_WF_ACTION_CONTROLLABLE);
        }
        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Ran " + actionMode + " actions of " + stageName(fromStage) + " on " + controllable);
        return item;
    }
}
