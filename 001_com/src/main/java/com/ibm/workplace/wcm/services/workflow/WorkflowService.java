package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.history.LogEntry;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.List;

/**
 * Interface for workflow management of WCM items.
 * <p>
 * This service is primarily concerned with providing workflow information and perform the arguments-specified
 * operations on an item.
 * </p>
 * <p>
 * Reference replacement: if there are reference replacements defined they will be made. If a stage reference has not
 * been replaced, it will be removed from the network. If this removal causes the network to be empty the default
 * replacement stage will be used.
 * </p>
 * 
 */
public interface WorkflowService extends WCMService
{
    /**
     * Tells the workflow to approve this item and move it to the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to set this workflow to
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable approve(AccessContext context, Controllable item, WorkflowStage toStage) throws AuthorisationException,
            SelmevioException;

    /**
     * Tells the workflow to approve this item and move it to the next stage.
     * 
     * @param context
     * @param item
     * @param stage The stage to set this workflow to
     * @param logEntry A user-provided logEntry. May be null
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable approve(AccessContext context, Controllable item, WorkflowStage stage, LogEntry logEntry)
            throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to approve this item and move it to the next stage.
     * 
     * @param context
     * @param item
     * @param stage The stage to set this workflow to
     * @param logEntry A user-provided logEntry. May be null
     * @param runExitActions Whether to run the exit actions of the stage the item leaves
     * @param runEntryActions Whether to run the entry actions of the stage the item enters
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable approve(AccessContext context, Controllable item, WorkflowStage stage, LogEntry logEntry,
            boolean runExitActions, boolean runEntryActions) throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to approve this item and move it to the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to set this workflow to
     * @return The successfully-approved item.
     */
    public Controllable docApprove(AccessContext context, Controllable item, WorkflowStage toStage)
            throws AuthorisationException, SelmevioException;

    /**
     * Declines a document and performs declined actions.
     * 
     * @param context
     * @param item
     * @return The successfully-declined item or Draft
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable decline(AccessContext context, Controllable item) throws AuthorisationException,
            SelmevioException;

    /**
     * Declines a document and performs declined actions.
     * 
     * @param context
     * @param item
     * @param logEntry A user-provided logEntry. May be null
     * @return The successfully-declined item or Draft
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable decline(AccessContext context, Controllable item, LogEntry logEntry)
            throws AuthorisationException, SelmevioException;

    /**
     * Declines a document and performs declined actions.
     * 
     * @param context
     * @param item
     * @return The successfully-declined item or Draft
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable docDecline(AccessContext context, Controllable item) throws AuthorisationException,
            SelmevioException;

    /**
     * Tells the workflow to move this item to the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to move to
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable nextStage(AccessContext context, Controllable item, WorkflowStage toStage)
            throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to move this item to the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to move to
     * @param logEntry A user-provided logEntry. May be null
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable nextStage(AccessContext context, Controllable item, WorkflowStage toStage, LogEntry logEntry)
            throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to move this item to the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to move to
     * @param logEntry A user-provided logEntry. May be null
     * @param validateReferences Whether to validate references before routing the item to a new stage
     * @param notifyUsers Whether to notify users of the new stage
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable nextStage(AccessContext context, Controllable item, WorkflowStage toStage, LogEntry logEntry,
            boolean validateReferences, boolean notifyUsers) throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to move this document into the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to move to
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable docNextStage(AccessContext context, Controllable item, WorkflowStage toStage)
            throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to move this document into the next stage.
     * 
     * @param context
     * @param item
     * @param toStage The stage to move to
     * @param validateReferences Whether to validate references before routing the item to a new stage
     * @param notifyUsers Whether to notify users of the new stage
     * @return The successfully-approved item.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable docNextStage(AccessContext context, Controllable item, WorkflowStage toStage,
            boolean validateReferences, boolean notifyUsers) throws AuthorisationException, SelmevioException;

    /**
     * Sets the stage for the controllable to the previous stage.
     * 
     * @param context
     * @param item The controllable to revert
     * @param toStage The stage to revert to
     * @param validateReferences Whether to check for engaged references and drafts.
     * @return The controllable that has been reverted.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable previousStage(AccessContext context, Controllable item, WorkflowStage toStage,
            boolean validateReferences) throws AuthorisationException, SelmevioException;

    /**
     * Sets the stage for the controllable to the previous stage.
     * 
     * @param context
     * @param item The controllable to revert
     * @param toStage The stage to revert to
     * @param validateReferences Whether to check for engaged references and drafts.
     * @param logEntry A user-provided logEntry. May be null
     * @return The controllable that has been reverted.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable previousStage(AccessContext context, Controllable item, WorkflowStage toStage,
            boolean validateReferences, LogEntry logEntry) throws AuthorisationException, SelmevioException;

    /**
     * Sets the stage for the document to the previous stage.
     * 
     * @param context
     * @param item The controllable to revert
     * @param toStage The stage to revert to
     * @param validateReferences Whether to check for engaged references and drafts.
     * @return The controllable that has been reverted.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable docPreviousStage(AccessContext context, Controllable item, WorkflowStage toStage,
            boolean validateReferences) throws AuthorisationException, SelmevioException;

    /**
     * Tells the workflow to publish the document.
     * 
     * @param context
     * @param item
     * @return The published document.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable publish(AccessContext context, Controllable item) throws SelmevioException,
            AuthorisationException;

    /**
     * Tells the workflow to expire this document and perform Expired actions.
     * 
     * @param context
     * @param item The document to be expired.
     * @return The expired document
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable expire(AccessContext context, Controllable item) throws AuthorisationException,
            SelmevioException;

    /**
     * Restarts the workflow on the given item.
     * 
     * @param context
     * @param item
     * @return The item with restarted workflow
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable restart(AccessContext context, Controllable item) throws AuthorisationException,
            SelmevioException;

    /**
     * Restarts the workflow on the given item.
     * 
     * @param context
     * @param item
     * @param logEntry A user-provided logEntry. May be null
     * @return The item with restarted workflow
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable restart(AccessContext context, Controllable item, LogEntry logEntry)
            throws AuthorisationException, SelmevioException;

    /**
     * Restarts the workflow on the given item.
     * 
     * @param context
     * @param item
     * @return The item with restarted workflow
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable docRestart(AccessContext context, Controllable item) throws AuthorisationException,
            SelmevioException;

    /**
     * Creates a draft copy of the given controllable.
     * 
     * @param context
     * @param controllable
     * @return The draft item
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable createDraft(AccessContext context, Controllable controllable) throws AuthorisationException,
            SelmevioException;

    /**
     * Creates a draft copy of the given controllable.
     * 
     * @param context
     * @param controllable
     * @param defaultWorkflow The identifier of the workflow that should be set on the published item before it is
     *            drafted.
     * @return The draft item
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable createDraft(AccessContext context, Controllable controllable, IdentityReference defaultWorkflow) throws AuthorisationException,
            SelmevioException;

    /**
     * Creates a draft copy of the given controllable.
     * 
     * @param context
     * @param controllable
     * @param logEntry A user-provided log entry for this draft creation. May be null
     * @return The draft item
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable createDraft(AccessContext context, Controllable controllable, LogEntry logEntry)
            throws AuthorisationException, SelmevioException;

    /**
     * Cancels an existing draft of the given controllable.
     * 
     * @param context
     * @param controllable
     * @return The controllable that has been cancelled.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable cancelDraft(AccessContext context, Controllable controllable) throws AuthorisationException,
            SelmevioException;

    /**
     * Sets the custom workflow on this controllable.
     * 
     * @param controllable The controllable which will have the specified workflow attached.
     * @param workflow The workflow that in future will route the item.
     */
    public void setWorkflow(Controllable controllable, Workflow workflow);

    /**
     * Sets the custom workflow on this controllable.
     * 
     * @param controllable The controllable which will have the specified workflow attached.
     * @param workflow The workflow that in future will route the item.
     * @param copy If true a copy will be taken of this workflow.
     */
    public void setWorkflow(Controllable controllable, Workflow workflow, boolean copy);

    /**
     * Returns the workflow status of the item.
     * 
     * @param context
     * @param uuid The item's UUID.
     * @return The workflow status
     */
    public int getWorkflowStatus(AccessContext context, String uuid);

    /**
     * Removes the workflow from a controllable, so that it no longer has a workflow and is no longer managed by workflow
     * operations.
     * 
     * @param controllable The controllable from which the workflow will be cleared.
     */
    public void clearWorkflow(Controllable controllable);

    /**
     * Returns the UUID of the live item that corresponds to this controllable.
     * 
     * @param context
     * @param draftControllableId The item's ControlledId
     * @return The UUID of the live controllable or null if no corresponding live item exists.
     */
    public String getPublishedLinkedUUID(AccessContext context, String draftControllableId);

    /**
     * Returns the IdentityReference of the live item that corresponds to this controllable.
     * 
     * @param context
     * @param itemRef The item's identity reference
     * @return The IdentityReference of the live controllable or null if no corresponding live item exists.
     */
    public IdentityReference getPublishedLinkedIdentityReference(AccessContext context, IdentityReference itemRef);

    /**
     * Retrieves an iterator of drafts linked to a given controllable.
     * 
     * @param context The access context
     * @param ref An identity reference to any item in the repository
     * @param transformer A transformer that can take a draft item and transform the item into the required object
     * @return A query iterator containing the draft
     */
    public <T> ResultIterator<T> getDraftLinkedIterator(AccessContext context, IdentityReference ref,
            ObjectTransformer<T> transformer);

    /**
     * Retrieves an iterator of drafts linked to the given controllables.
     * 
     * @param context The access context
     * @param refs An array of identity references
     * @param transformer A transformer that can take a draft item and transform the item into the required object
     * @return A query iterator containing the draft
     */
    public <T> ResultIterator<T> getDraftLinkedIterator(AccessContext context, IdentityReference[] refs,
            ObjectTransformer<T> transformer);

    /**
     * Retrieves an iterator of the UUIDs of drafts linked to a given controllable.
     * 
     * @param context The access context
     * @param ref An identity reference to any item in the repository
     * @return The iterator
     */
    public ResultIterator<String> getDraftLinkedUUIDIterator(AccessContext context, IdentityReference ref);

    /**
     * Retrieves an iterator of drafts linked to a given controllable and constraining the search to the drafts that are
     * located under the specified parent.
     * 
     * @param context The access context
     * @param ref An identity reference to any item in the repository
     * @param parentControllableID The controllableID or the parent item that should be used to constraint the search.
     * @param transformer A transformer that can take a draft item and transform the item into the required object
     * @return A query iterator containing the draft
     */
    public <T> ResultIterator<T> getDraftLinkedIteratorForParent(AccessContext context, IdentityReference ref,
            String parentControllableID, ObjectTransformer<T> transformer);

    /**
     * Checks if this item has drafts or is a draft.
     * 
     * @param context The access context
     * @param itemRef The identity reference to the item
     * @return boolean true if drafts exist or item is a draft
     */
    public boolean hasDrafts(AccessContext context, IdentityReference itemRef);

    /**
     * Returns the number of draft items based either on a live or a draft item reference.
     * 
     * @param context The access context
     * @param itemRef The identity reference to the item
     * @return The number of drafts
     */
    public long countDrafts(AccessContext context, IdentityReference itemRef);

    /**
     * Checks if the item has multiple drafts.
     * 
     * @param context
     * @param draftRef The identity reference to the item
     * @return boolean true if there are multiple drafts
     */
    public boolean hasMultipleDrafts(AccessContext context, IdentityReference draftRef);

    /**
     * Checks whether a change to the specified stage is a move to a previous stage.
     * 
     * @param toStageRef The stage reference to which we'd like to change
     * @return Whether the stage precedes the current stage
     */
    public boolean isPreviousStageInProgress(IdentityReference toStageRef);

    /** Check to see whether a workflow override may be disabled.
     * 
     * @param hierarchyID
     * @return True if the workflow override may be disabled.
     */
    public boolean canWorkflowOverrideBeDisabled(String hierarchyID);

    /**
     * Checks whether the item is in the first stage and the state is draft.
     * 
     * @param controllable The controllable to check
     * @param preserve Whether to preserve the draft alignment with the workflow
     * @return Whether the controllable is draft at first stage.
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    public boolean isFirstStageDraft(Controllable controllable, boolean preserve) throws AuthorisationException,
            RepositoryException;

    /**
     * Check whether the document is in first stage.
     * 
     * @param controllable
     * @return Whether the document is in the first stage
     * @throws RepositoryException
     */
    public boolean isInFirstStage(Controllable controllable) throws RepositoryException;

    /**
     * Check whether the document is in a stage that has a published version
     * 
     * @param controllable
     * @return Whether the document has a published version
     */
    public boolean hasPublishedStage(Controllable controllable);

    /**
     * Checks whether the item is in the first stage and the state is draft.
     * 
     * @param control The workflow control to check
     * @param preserve Whether to preserve the draft alignment with the workflow
     * @return Whether the controllable is draft at first stage.
     * @throws AuthorisationException
     * @throws RepositoryException
     */
    public boolean isFirstStageDraft(WorkflowControl control, boolean preserve) throws AuthorisationException,
            RepositoryException;

    /**
     * Executes the selected actions on the controllable.
     * 
     * @param controllable The controllable holding a workflow control
     * @param authActionRefs The list of actions to invoke.
     * @param fromStage The current stage
     * @param toStage The next stage to enter
     * @param actionMode ENTERING or EXITING.
     * @return The controllable whose workflow control has the new stage to route the item to.
     * @throws SelmevioException
     */
    public Controllable executeActions(Controllable controllable, List<IdentityReference> authActionRefs,
            WorkflowStage fromStage, WorkflowStage toStage, ACTION_EXECUTION_MODE actionMode) throws SelmevioException;

    /**
     * Action execution mode enumeration.
     */
    public enum ACTION_EXECUTION_MODE {
        /**
         * entering mode
         */
        ENTERING,
        /**
         * exiting mode
         */
        EXITING
    }
}
