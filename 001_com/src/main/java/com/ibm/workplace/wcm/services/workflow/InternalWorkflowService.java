package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.history.LogEntry;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.WorkspaceCreationFailedException;

import javax.jcr.Workspace;

/**
 * Methods internal to the the WorkflowService.
 * <p>
 * These methods are internal to the WorkflowService and shouldn't be used by clients.
 * They are defined on the interface to allow other services to call them.
 * 
 */
public interface InternalWorkflowService extends WorkflowService
{

    /**
     * Updates the page or content item is in the specified stage of the argument-specified (custom) workflow network.
     * The stage must be available in the network.
     * 
     * @param context
     * @param item
     * @param newStageRef The new stage reference
     * @param override Whether to change to a stage that is not between the current stage and
     *            the first stage in the workflow. These stages cannot be changed to without
     *            override.
     * @return The updated item
     * @throws SelmevioException
     */
    public Controllable setStage(AccessContext context, Controllable item, IdentityReference newStageRef,
            boolean override) throws SelmevioException;

    /**
     * Sets the first stage in the network the workflow network that the specified item is using. If there has been no
     * custom (non system) workflow set as the workflow reference on the item, then nothing will be changed.
     * 
     * @param context
     * @param item
     * @param activate Whether to just change the stage or actually fire the actions.
     * @return The updated controllable.
     * @throws SelmevioException
     */
    public Controllable setFirstStage(AccessContext context, Controllable item, boolean activate)
            throws SelmevioException;

    /**
     * Updates a draft to a published item. If there is already a published item then that published item will be
     * overwritten by the draft item.
     * <p>
     * The internal services will have worked out which published item corresponds to this item, by examining the link
     * on the draft item to the live item.
     * </p>
     * <p>
     * If the draft was of a document with a multiple root identity then the new published version will be at the same
     * location as the current published version
     * </p>
     * <p>
     * Note that this version does not resolve engaged references or check for compulsory references
     * </p>
     * <p>
     * This method simply performs the operation. It does <strong>not</strong> perform any WCM security checks or verify
     * the status of the item. The caller is responsible for performing any appropriate prior checks required by
     * AuthoringService.
     * </p>
     * 
     * @param context
     * @param item
     * @param workflowIsStarting
     * @throws WorkspaceCreationFailedException
     * @throws SelmevioException
     * @throws RepositoryException
     */
    public void updateDraftToPublished(AccessContext context, Controllable item, boolean workflowIsStarting)
            throws WorkspaceCreationFailedException, SelmevioException, RepositoryException;

    /**
     * Updates a published item to the draft workspace. If there is already a draft item in the requested workspace then
     * that item will be overwritten by the liveitem.
     * <p>
     * The internal services will have worked out which draft item corresponds to this item, by examining the link on
     * the published item to the associated draft item, if one already exists.
     * </p>
     * <p>
     * This method simply performs the operation. It does <strong>not</strong> perform any WCM security checks or verify
     * the status of the item. The caller is responsible for performing any appropriate prior checks required by
     * AuthoringService.
     * </p>
     * 
     * @param context The access context
     * @param liveitem The live item
     * @param documentExists
     * @param activatedFirstStage
     * @throws WorkspaceCreationFailedException
     * @throws SelmevioException
     * @throws RepositoryException
     */

    public void updatePublishedToDraft(AccessContext context, Controllable liveitem, boolean documentExists,
            WorkflowStage activatedFirstStage) throws WorkspaceCreationFailedException, SelmevioException,
            RepositoryException;

    /**
     * Set the UUID of the draft that has been linked to its live item. The jcr:uuid of the jcr:deltaNode will be set to
     * this UUID. Only succeeds if the draft isUnderDrafts
     * <p>
     * This draft->live relationship may be needed in the case where the live item was deleted. In this case when a new
     * item is submitted for approval and on approval returned to the top level draft folder, the new live item needs to
     * be connected to the existing draft.
     * </p>
     * 
     * @param livews The live workspace
     * @param liveUUID
     * @param draftUUID
     * @param underDrafts Whether the document is being copied underDrafts
     */

    public void setDraftLinkUUID(Workspace livews, String liveUUID, String draftUUID, boolean underDrafts);

    /** Creates a draft copy of the live WCM item.
     * 
     * @param accessContext
     * @param draftTarget
     * @param liveItem The live Controllable item for which the draft will be created.
     * @param logEntry A user-provided log entry for this draft creation created.
     * @param includeReferents If true, the new draft item will retain the engaged and compulsory
     *            references of the original and those engaged references will be recreated as point-in-time draft
     *            references (provided versioning is also enabled on those items) within the new draft item's
     *            workspace. If false, draft references for content drafts will not be created and the new draft items
     *            will only have a draft reference to their parent item within the hierarchy (if their parent is also
     *            being drafted). Any references defined as being compulsory for draft editing will still be retained in
     *            this case.
     * @return The created draft.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable createDraft(AccessContext accessContext, Controllable draftTarget, Controllable liveItem,
            LogEntry logEntry, boolean includeReferents) throws AuthorisationException, SelmevioException;

    /**
     * Creates a draft copy of the live WCM item.
     * 
     * @param accessContext
     * @param draftTarget
     * @param liveItem The live Controllable item for which the draft will be created.
     * @param logEntry A user-provided log entry for this draft creation created.
     * @param includeReferents If true, the new draft item will retain the engaged and compulsory
     *            references of the original and those engaged references will be recreated as point-in-time draft
     *            references (provided versioning is also enabled on those items) within the new draft item's
     *            workspace. If false, draft references for content drafts will not be created and the new draft items
     *            will only have a draft reference to their parent item within the hierarchy (if their parent is also
     *            being drafted). Any references defined as being compulsory for draft editing will still be retained in
     *            this case.
     * @param workflowReference The identifer reference to the workflow that should be set on the published item before
     *        it is drafted. The workflow will be copied so it cannot be edited, but may be retrieved on the draft copy.
     *        If this reference is null, the default workflow will be set on the content item before the draft is made.
     * @throws AuthorisationException
     * @throws SelmevioException
     */
    public Controllable createDraft(AccessContext accessContext, Controllable draftTarget, Controllable liveItem,
            LogEntry logEntry, boolean includeReferents, IdentityReference workflowReference) throws AuthorisationException, SelmevioException;
}
