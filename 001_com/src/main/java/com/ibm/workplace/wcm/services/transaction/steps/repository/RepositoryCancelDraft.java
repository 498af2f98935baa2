/*
 * Cancels a draft item and tidies up its published counterpart. preExecute checks that the item
 * really is a draft (or marked for deletion), finds the published item it is linked to, and then,
 * inside a privileged action, queues child steps with addStep: an update of the published item, an
 * undo of its checkout when the last draft goes, removal of content links, and removal of the
 * draft. Only after every step is queued does it delegate to super.preExecute. The helpers share
 * the workspace and accessor fields, and the anonymous classes capture final copies of the draft
 * and published references.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.history.HistoryControl;
import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionUtils;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.transaction.steps.versioning.UndoNodeCheckout;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.workflow.CancelDraftFailedException;
import com.ibm.workplace.wcm.services.workflow.InternalWorkflowService;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * This class handles cancel draft. The following actions are performed:
 * <ul>
 * <li> Undo checkout of the published item when the last draft is cancelled </li>
 * <li> Update of the history control of the published item </li>
 * <li> Remove the content links of the draft </li>
 * <li> Remove the draft (if requested) </li>
 * <li> Clear the caches of the published item after execution </li>
 * </ul>
 */
public class RepositoryCancelDraft extends CompositeTransactionStep
{

    /**
     * Log
     */
    private static final Logger s_log =
        WCMLogger.getLogger(RepositoryCancelDraft.class);

    /**
     * Passed to the logger's entering and exiting calls so that trace records name this class.
     */
    private static final String CLASS_NAME = RepositoryCancelDraft.class.getName();

    /**
     * Workspace
     */
    private final Workspace m_workspace;

    /**
     * Draft
     */
    private final Controllable m_draft;
    
    /**
     * Remove the draft 
     */
    private boolean m_performRemove = true;

    /**
     * The accessor performing the operations.
     */
    private final PrincipalInformation m_accessor;
    /**
     * Create a <code>RepositoryCancelDraft</code> to Cancel Draft.
     * 
     * @param workspace -
     *      Workspace
     * @param accessor -
     *            The accessor making the call
     * @param draft
     *            Draft
     * @param performRemove
     *            remove the draft flag     
     */
    public RepositoryCancelDraft(Workspace workspace,
        PrincipalInformation accessor,
        Controllable draft,
        boolean performRemove)
    {
        // The values are stored as given; preExecute dereferences the draft first, and the
        // accessor is read only when the published item has a history control.
        m_workspace = workspace;
        m_accessor = accessor;
        m_draft = draft;
        m_performRemove = performRemove;
    }

    /**
     * Create a <code>RepositoryCancelDraft</code> to cancel draft.
     * 
     * @param workspace -
     *      Workspace
     * @param accessor -
     *            The accessor making the call
     * @param draft
     *            Draft
     */
    public RepositoryCancelDraft(Workspace workspace,
        PrincipalInformation accessor,
        Controllable draft)
    {
        // Defaults performRemove to true, so this form queues removal of the draft node itself.
        this(workspace, accessor, draft, true);
    }
        
    @Override
	public void preExecute() throws Exception
    {
        WorkflowService workflowService =
            WCMServiceManager.getService(WorkflowService.class);
        Controllable draft = getDraft();
        // Final because the privileged action below captures it for the content-link cleanup.
        final IdentityReference draftID = draft.extractReference();

        // A published item that is neither a draft nor marked for deletion is rejected here,
        // before the published item is looked up or any child step is queued.
        if (!(draft.isDraft() || draft.isMarkedForDeletion()))
            throw new CancelDraftFailedException("Cancel draft called with publish instead of draft");
        // Retrieve the published version
        String nonDraftUUID =
            workflowService.getPublishedLinkedUUID(AccessContext.SYSTEM_ACCESS,
                draftID.getID());                                     
        // The published item is fetched with system access, so the caller's own rights do not gate
        // this lookup.
        Controllable nonDraft =
            ((InternalContentService) WCMServiceManager
                .getService(ContentService.class)).getLazy(
                AccessContext.SYSTEM_ACCESS, nonDraftUUID);
        IdentityReference nonDraftID = nonDraft.extractReference();

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST,
                "Retrieved linked UUID. Draft UUID is {0}, non-draft UUID is {1}.",
                new Object[] { draftID.getID(), nonDraftID });
        
        // Final aliases so the anonymous action and the post-execute runnable can capture the
        // published item, its id and the draft.
        final Controllable publishDoc = nonDraft;
        final IdentityReference pubDocId = nonDraftID;
        final Controllable draftDoc = draft;
        
        // Run cancel draft as privileged
        PACService pacService = WCMServiceManager.getService(PACService.class);
        // Each helper called inside the action only adds child steps to this composite, so what is
        // gathered here is a list of queued work in the order shown.
        pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>()
        {
        	@Override
        	public Object run () throws Exception
        	{
        		// Notify of save of published item
                publishDoc.notifySave();

                // Mark the draft as dirty
                draftDoc.setDirty(true);               
            	
                // Undo CheckOut for the last cancel of draft.
                undoCheckOutIfRequired(pubDocId);

                // Perform update of history control of published
                updatePublishedHistoryControl(publishDoc);                

                // Remove the content links of the published and draft items
                handleContentLinks(pubDocId, draftID);

                // Remove draft
                if(isPerformRemove())
                	removeDraft(draftDoc);
        		// The action produces no result; returning null only satisfies the
        		// PrivilegedExceptionAction contract.
        		return null;
        	}
        });
            
        // Final processing to clear caches
        addStep(TransactionUtils.createPostExecuteStep(new Runnable()
        {
            @Override
            public void run()
            {
                // Pairs with the notifySave call made in the privileged action. The published item
                // is then dropped from both the item cache and the object-summary cache, so later
                // reads load it afresh.
                publishDoc.notifySaveComplete();
                // Clear item from the cache
                ((InternalContentService) WCMServiceManager.getService(ContentService.class))
                    .removeFromCache(pubDocId);
                ((InternalContentService) WCMServiceManager.getService(ContentService.class))
                    .clearObjectSummaryFromCache(pubDocId.getID());
            }
        }));
        // Runs after all child steps, including the post-execute runnable, have been added.
        super.preExecute();        
    }

    /**
     * Records the cancellation on the published item and queues a repository update for it, except
     * when syndication mode is on.
     */
    private void updatePublishedHistoryControl(Controllable published)
    {        
        IdentityReference pubId = published.extractReference();
        HistoryControl pubHistory =
            published.getControl(HistoryControl.class);
        // An item without a history control gets no last-modified update and no log entry, but can
        // still get the update step below.
        if (pubHistory != null)
        {
            // The last-modified value comes from the repository node in this workspace, not from
            // the in-memory item.
            pubHistory.setLastModified(WCMServiceManager
                .getService(RepositoryService.class).getLastModified(
                getWorkspace(), pubId));
            // Log the draft cancelled entry
            Object[] params = new Object[] { m_accessor.getDisplayName() };
            // Logs a DRAFT_CANCELED entry whose single parameter is the accessor's display name.
            pubHistory.logDynamicMessage(m_accessor,
                LogEntryType.DRAFT_CANCELED, params);
        }
        // Only update the published item when syndication mode is not enabled
        
        if (!WCMServiceManager.getService(ContentService.class)
            .isSyndicationModeEnabled())
        {
            RepositoryUpdate updatePubStep =
                RepositoryUpdate.getStep(getWorkspace(), pubId, published);
            // Content links are not updated here; handleContentLinks queues its own clearing and
            // removal steps for them.
            updatePubStep.setSkipUpdateContentLinks(true);
            // No synchronization as part of cancel draft
            updatePubStep.setSynchronizeItem(false);
            addStep(updatePubStep);
        }
    }

    /**
     * Queues an UndoNodeCheckout for the published item only when it is checked out and at most
     * one draft of it remains.
     */
    private void undoCheckOutIfRequired(IdentityReference publishUUID) 
    throws AuthorisationException, ItemNotFoundException, RepositoryException
    {
        WorkflowService workflowService =
            WCMServiceManager
                .getService(WorkflowService.class);
        // Undo CheckOut
        boolean isCheckedOut =                
            WCMServiceManager.getService(VersioningService.class).isCheckedOut(
                AccessContext.SYSTEM_ACCESS, publishUUID);
                      
        // Only undo checkout if that's really necessary.
        // This happens when the last draft is being canceled                                                 
        long noOfDrafts = workflowService.countDrafts(
            AccessContext.SYSTEM_ACCESS, publishUUID);

        // Example: checked out with a draft count of 1 queues the undo; a count of 2 leaves the
        // published item checked out.
        if(isCheckedOut && noOfDrafts <= 1)                                          
        {        
        	if (s_log.isLoggable(Level.FINEST))
            	s_log.finest("The last draft is being cancelled, need to unco the content");
            	
            try 
            {
	            
	            // The lookup only proves the node exists in this workspace; its return value is
	            // not used.
	            RepositoryService repositoryService = 
	               WCMServiceManager.getService(RepositoryService.class);
	            
	            // Do nothing, simply need to check if the node exists or not.
	            repositoryService.getNodeByUUID(getWorkspace(), publishUUID.getID());            
        	} 
            catch(javax.jcr.ItemNotFoundException e)
            {
            	// The JCR not-found exception is turned into the service-level
            	// ItemNotFoundException, and so no undo step is queued.
            	throw new ItemNotFoundException(publishUUID);
            }
            catch(javax.jcr.RepositoryException e)
            {
            	// Any other JCR failure is wrapped with its message and cause, again before the
            	// undo step is added.
            	throw new RepositoryException(e.getMessage(),e);
            }            
            
    		// Reached only when the existence check succeeded.
    		addStep(UndoNodeCheckout.getStep(publishUUID, getWorkspace()));
        }
    }

    /**
     * Queues removal of content links that point at the published item or at the draft, and clears
     * the references to them before each removal.
     */
    private void handleContentLinks(IdentityReference pubId,
        IdentityReference draftId) throws RepositoryRetrievalException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(CLASS_NAME, "handleContentLinks");
        }
        boolean hasContentLinks = false;
        ContentService contentService = WCMServiceManager.getService(ContentService.class);
        final WorkflowService workflowService = WCMServiceManager.getService(WorkflowService.class);
        
        // Both iterators are fetched at the start; the hasNext calls below do not consume any
        // element.
        ContentLinkIterator pubLinks = contentService.getLinksToContent(pubId);
        ContentLinkIterator draftLinks = contentService.getLinksToContent(draftId);
        // When neither item has links, nothing is queued and the method just logs its exit.
        if (pubLinks.hasNext() || draftLinks.hasNext())
        {
            if (s_log.isLoggable(Level.FINEST))
               s_log.finest("This has ContentLinks");
            
            hasContentLinks = true;
        }

        if (hasContentLinks)
        {
            // Holds the draft-link UUIDs already handled from the published side, so the draft
            // loop does not queue them a second time.
            List<String> publishedLinks = new ArrayList<String>();
            while (pubLinks.hasNext())
            {
                final ContentLink pubContentLink = (ContentLink) pubLinks.next();
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Link to published (reference) ---> "
                        + pubContentLink.getContentId());
                    s_log.finest("Link to published : linked doc ---> "
                        + pubContentLink.getLinkedUUID());
                }
                // A published link with no linked UUID has no draft counterpart, so nothing is
                // queued for it.
                if(pubContentLink.getLinkedUUID()!=null)
                {
                    publishedLinks.add(pubContentLink.getLinkedUUID());

                    /**
                     *  Set draft content link of the published content link to null.
                     */
                    
                    addStep(new InlineTransactionStep()
                	{	                	
                		// Runs when this inline step's preExecute is called, after this composite
                		// has finished queuing. It clears the draft link UUID stored on the
                		// published content link.
                		@Override
                		public void preExecute() throws Exception
                		{
                			((InternalWorkflowService)workflowService).setDraftLinkUUID(RepositoryCancelDraft.this.getWorkspace(), 
                					pubContentLink.extractReference().getID(), 
                					null, 
                					true);
                		}
                	});
                    
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("draft content link to remove = "
                            + pubContentLink.getLinkedUUID());
                    // The linked UUID is wrapped as a ContentLink reference so that
                    // RepositoryRemove deletes the draft-side link node.
                    addStep(RepositoryRemove.getStep(getWorkspace(),
                        new IdentityReference(pubContentLink.getLinkedUUID(),
                            ContentLink.class)));
                }
            }
            while (draftLinks.hasNext())
            {
                final ContentLink draftLink = (ContentLink) draftLinks.next();
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Link to draft (reference) ---> "
                        + draftLink.getContentId());
                    s_log.finest("Link to draft : id = " + draftLink.extractReference());
                }
                // Example: published link P has linked UUID D1, and the draft has links D1 and D2.
                // D1 was already queued through P and is skipped, so only D2 gets clearing and
                // removal steps.
                if (!publishedLinks.contains(draftLink.extractReference().getID()))
                {
                    // Clear the reference to the draft content link too
                    addStep(new InlineTransactionStep()
                    {
                        @Override
                        public void preExecute() throws Exception
                        {
                            // Clears references to this draft link through the content service
                            // utilities, with no further argument given.
                            ServiceLayerManager.getContentServiceUtils().
                            clearReferenceToContentStep(
                                draftLink.extractReference().getID(), 
                                RepositoryCancelDraft.this.getWorkspace(), null);
                        }
                    });
                    
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("draft content link to remove = "
                            + draftLink.extractReference());
                    // Removal is queued after the clearing step so the reference is cleared first.
                    addStep(RepositoryRemove.getStep(getWorkspace(),
                        draftLink.extractReference()));
                }
            }
        }
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(CLASS_NAME, "handleContentLinks");
        }
    }

    /**
     * Queues removal of the draft node, then an event-log entry for it, and for an item in a
     * project a post-execute notification to that project.
     */
    private void removeDraft(Controllable draft)
        throws Exception
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "removeDraft", draft);

        IdentityReference draftUUID = draft.extractReference();
        
        // The remove step is added before the draftRemoved event-log step, so they run in that
        // order.
        addStep(RepositoryRemove.getStep(getWorkspace(), draftUUID));
        addStep(UpdateEventLog.draftRemoved(draftUUID));
        if (draft.isInProject())
        {
            // The project id is read now and captured, since the draft's node is removed before
            // post-execute runs.
            final IdentityReference projectId = draft.getProjectId();
            addStep(TransactionUtils.createPostExecuteStep(new Runnable()
            {
                @Override
                public void run()
                {
                    // A SelmevioException from the project notification is caught and logged only
                    // at FINE, so it does not propagate out of run.
                    try
                    {
                        ProjectService projectService =
                            WCMServiceManager.getService(ProjectService.class);
                        projectService.notifyProjectItemRemoved(projectId);
                    }
                    catch (SelmevioException e)
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(
                                Level.FINE,
                                "Could not notify project that an item has been removed.",
                                e);
                        }
                    }
                }
            }));
        }
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, "removeDraft");

    }

    /**
     * Gets the workspace
     * 
     * @return workspace
     */
    public Workspace getWorkspace()
    {
        return m_workspace;
    }

    /**
     * Gets the draft
     * 
     * @return draft
     */
    public Controllable getDraft()
    {
        return m_draft;
    }
    
    /**
     * Returns the remove draft boolean flag
     * 
     * @return performRemove
     */
    public boolean isPerformRemove()
    {
    	// Read inside the privileged action to decide whether removeDraft is called.
    	return m_performRemove;
    }

}
