/*
 * Builds repository transaction steps that change which project an item belongs to, and whether it
 * is marked for deletion. Each helper either returns an InlineTransactionStep for the caller to
 * run, or validates through ProjectService and queues save and notification steps on a caller's
 * UnitOfWork. prepareProjectChanges compares the item's stored project id with its requested one
 * and calls the remove preparer before the add preparer, so a move between two projects queues the
 * removal first. Changes to the in-memory item, such as its project id and workflow fields, happen
 * while the steps are being prepared, and the queued saves persist them later.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.history.LogEntryType;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.content.link.ContentLinkIterator;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowUtils;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.PendingState;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.extensions.events.EventType;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.ContentTransactionBuilder;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.InternalRepositoryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.synchronize.ItemSynchronizeService;
import com.ibm.workplace.wcm.services.synchronize.WcmEventInfo;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;

public class ProjectTransactionBuilder
{
	private final static Class<?> LOG_CLASS = ProjectTransactionBuilder.class;
	private static Logger s_log = WCMLogger.getLogger(ProjectTransactionBuilder.class);
	
	/** 
	 * Prevents instantiation of the <code>ProjectTransactionBuilder</code>.
	 */
	private ProjectTransactionBuilder() 
	{
	}

	/**
	 * Both services are looked up when the step is built and captured by the anonymous step. The
	 * pending state is reset only when execute runs.
	 */
	public static TransactionStep getCancelDeletionStep(final Controllable doc)
	{
		final InternalRepositoryService internalRepositoryService = (InternalRepositoryService) WCMServiceManager
			.getService(RepositoryService.class);

		final InternalContentService contentService = (InternalContentService) WCMServiceManager
			.getService(ContentService.class);

		return new InlineTransactionStep() {
			@Override
			public void execute() throws Exception
			{
				// Links hold their pending state directly. Every other item holds it through its
				// WorkflowControl.
				if (doc instanceof ContentLink) {
					((ContentLink) doc).setPendingState(PendingState.NOT_PENDING);
				}
				else {
					doc.getControl(WorkflowControl.class).setPendingState(PendingState.NOT_PENDING);					
				}

				ItemSynchronizeService itemSynchronizeService = WCMServiceManager.getService(ItemSynchronizeService.class);
				// Synchronization is asked for with the item's current project id before anything
				// is written to the repository node.
				itemSynchronizeService.synchronizeForEventIfRequired(doc, new WcmEventInfo(EventType.CANCEL_DELETION, doc.getProjectId(), false));
				// The node is found by the item's UUID and passed to explode with the item, then
				// saved. The item's entry and its object summary are evicted only after the save,
				// so later reads load the stored state.
				Node nodeByUUID = internalRepositoryService.getNodeByUUID(doc.extractReference().getID());
				internalRepositoryService.explode(doc, nodeByUUID);
				nodeByUUID.save();
				contentService.removeFromCache(doc.extractReference());
				contentService.clearObjectSummaryFromCache(doc.extractReference().getID());
			}
		};
	}

	/**
	 * Mirrors the cancel step but sets PENDING_DELETED. It also clears render caches, and it does
	 * not evict the object summary cache.
	 */
	public static TransactionStep getMarkForDeletionStep(final Controllable doc)
	{
		final InternalContentService contentService = (InternalContentService) WCMServiceManager
			.getService(ContentService.class);

		final InternalRepositoryService internalRepositoryService = (InternalRepositoryService) WCMServiceManager
			.getService(RepositoryService.class);

		return new InlineTransactionStep() {
			@Override
			public void execute() throws EventSynchronizationException, ItemNotFoundException, RepositoryException
			{
				if (doc instanceof ContentLink) {
					((ContentLink)doc).setPendingState(PendingState.PENDING_DELETED);
				}
				else {
					doc.getControl(WorkflowControl.class).setPendingState(PendingState.PENDING_DELETED);					
				}
				ItemSynchronizeService itemSynchronizeService = WCMServiceManager.getService(ItemSynchronizeService.class);
				itemSynchronizeService.synchronizeForEventIfRequired(doc, new WcmEventInfo(EventType.MARK_FOR_DELETION, doc.getProjectId(), false));
				try
				{
					Node nodeByUUID = internalRepositoryService.getNodeByUUID(doc.extractReference().getID());
					internalRepositoryService.explode(doc, nodeByUUID);
					nodeByUUID.save();
				}
				catch (javax.jcr.ItemNotFoundException e)
				{
					throw new ItemNotFoundException(e);
				}
				catch (javax.jcr.RepositoryException e)
				{
					throw new RepositoryException(e.getMessage(), e);
				}
				
				RenderCacheUtil.clearRenderCaches(4, doc);
				contentService.removeFromCache(doc.extractReference());				
			}

		};
	}

	/**
	 * Sets up a step on the supplied unit of work that'll correctly add the
	 * {@link Controllable} item with the supplied context to the supplied
	 * {@link Project}.
	 * 
	 * @param p_unitOfWork
	 *            The unit of work to add the add project item step to
	 * @param p_accessContext
	 *            the item's current access context
	 * @param p_controllable
	 *            the item to add to the project
	 * @param p_project
	 *            the project to add the item to
	 * @throws SelmevioException
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws InvalidProjectStateException
	 */
	public static void prepareAddDraftToProject(
			UnitOfWork p_unitOfWork, 
			AccessContext p_accessContext,
			Controllable p_controllable, 
			Project p_project)
			throws SelmevioException
	{
		Trace.entering(LOG_CLASS,
				"prepareAddDraftToProject(p_unitOfWork, p_accessContext, p_controllable, project)", 
				new Object[] {p_unitOfWork, p_accessContext, p_controllable, p_project});
		
		// A link is never given the project directly. The method recurses on the content the link
		// points to, and the Content branch below then updates every link to that content.
		if (p_controllable instanceof ContentLink)
		{
			s_log.log(Level.FINEST, "prepareAddDraftToProject(): p_controllable instanceof ContentLink");
			// A link is added through the content it points to
			Content content = ((ContentLink)p_controllable).getContent(p_accessContext);
			prepareAddDraftToProject(p_unitOfWork, p_accessContext, content, p_project);
			return;
		}
		
		ProjectService projectService = WCMServiceManager.getService(ProjectService.class);
		// Validation runs at prepare time, so a rejected item throws before any step is queued on
		// the unit of work.
		projectService.validateAddItemToProject(p_project.extractReference(), p_controllable);
		
		// Only drafts are processed. A published item falls through with just a trace: nothing is
		// queued and no exception is raised.
		if (p_controllable.isDraft())
		{
			// Draft controllables (Content or component) 
			Trace.finest(LOG_CLASS, "prepareAddDraftToProject(): adding draft Controllable to a project");
			final InternalContentService contentService = (InternalContentService) WCMServiceManager.getService(ContentService.class);
			final String projectId = p_project.extractReference().getID();
			
			// The state check is queued ahead of the save steps. It runs again at execution time,
			// after evicting the cached project, so a state change made between prepare and
			// execute is still caught.
			p_unitOfWork.add(getValidateProjectStateStep(p_project.extractReference()));
	
			// The project id is set on the in-memory item before prepareSave is called, so the
			// queued save carries it.
			p_controllable.setProjectId(projectId);
	
			PrincipalInformation accessor = p_accessContext.getAccessor();
			// update history
			Object[] params = new Object[] { p_project.getTitle(), accessor.getDisplayName() };
			WorkflowUtils.addHistoryLogForItemsInProject(accessor, 
					p_controllable, LogEntryType.PROJECT_DOCUMENT_ADDED, params);
	
			if (p_controllable instanceof Content)
			{
				// Also set the project id on all the links to this content
				ContentLinkIterator linkIter = contentService.getLinksToContent(p_controllable.extractReference());
				// Each non-null link to the content gets the same project id and its own update
				// step, queued before the content's save. Null entries from the iterator are
				// skipped.
				while (linkIter.hasNext())
				{
					ContentLink link = (ContentLink) linkIter.next();
					if (link != null) 
					{
						Trace.finest(LOG_CLASS, "Adding Content link {0}", new Object[] {link});
						link.setProjectId(projectId);
						ContentTransactionBuilder.prepareUpdateLink(
								p_unitOfWork, 
								ServiceLayerManager.getWorkspaceManager().getWorkspace(p_accessContext),
								(Content)p_controllable, 
								link);						
					}
				}
			}
					
			// Save the changes to the content/component
			contentService.prepareSave(p_unitOfWork, p_accessContext, p_controllable, p_controllable.getLibrary());
	
			// The project's event log update is queued after the item save.
			p_unitOfWork.add(UpdateEventLog.projectUpdated(p_project));
			
			// reset active project if required
			TransactionStep resetProject = projectService.resetActiveIfRequiredStep(p_project, ServiceLayerManager
					.getWorkspaceManager().getWorkspace());
			// A null result means no reset step is needed, and nothing more is queued.
			if (resetProject != null)
			{
				p_unitOfWork.add(resetProject);
			}
		}
		else
		{
			// Published controllables
			Trace.finest(LOG_CLASS, "prepareAddDraftToProject(): not supported for published items");
		}
		Trace.exiting(LOG_CLASS, "prepareAddDraftToProject(p_unitOfWork, p_accessContext, p_controllable, project)");
	}
	
	/**
	 * Sets up a step on the supplied unit of work that'll correctly remove the
	 * {@link Controllable} item via project removal
	 * 
	 * @param p_unitOfWork
	 *            the unit of work to add the remove from project item step to
	 * @param p_accessContext
	 *            the item's current access context
	 * @param p_controllable
	 *            the {@link Controllable} item
	 * @param p_projectId
	 *            the project id to remove the item from
	 * @throws AuthorisationException
	 * @throws RepositoryException
	 * @throws ItemLockedException
	 * @throws ItemCheckedOutException
	 * @throws ItemModifiedException
	 * @throws ItemNotFoundException
	 * @throws InvalidProjectStateException
	 * @throws DraftRelationshipExistException
	 * @throws ParentIsDraftException
	 * @throws ItemHasDraftChildrenException
	 * @throws ProjectDeferredToSyndicationException
	 */
	public static void prepareRemoveFromProject(
			final UnitOfWork p_unitOfWork, 
			final AccessContext p_accessContext,
			final Controllable p_controllable, 
			final IdentityReference p_projectId) 
		throws SelmevioException
	{
		Trace.entering(LOG_CLASS,
				"prepareRemoveFromProject(p_unitOfWork, p_accessContext, p_controllable, p_projectId)", 
				new Object[] {p_unitOfWork, p_accessContext, p_controllable, p_projectId});
		
		ProjectService projectService = WCMServiceManager.getService(ProjectService.class);
		projectService.validateCanRemoveFromProject(p_controllable, p_projectId);

		// If either the item or the project id is null, nothing is changed or queued and the
		// method only traces its exit.
		if (p_controllable != null && p_projectId != null)
		{
			if(Trace.doTrace(LOG_CLASS, Level.FINEST))
			{
				Trace.finest(LOG_CLASS, "Removing the draft controllable of item {0}  with uuid: {1}",
						new Object[] {p_controllable.getName(), p_controllable.extractReference().getID()});
			}
			
			// If the user attempting to remove the draft has editor permissions on the project,
			// the item is updated with system access.
			PrincipalInformation accessor = p_accessContext.getAccessor();
			
			PACService pacService = WCMServiceManager.getService(PACService.class);
			// Editor permission is checked on the project for the caller's accessor. If it is
			// granted, the item is saved with SYSTEM_ACCESS, so the caller's own rights on the
			// item do not block the update.
			boolean isUserEditorAllowed = pacService.hasEditorPermission(p_projectId.getID(), new AccessContext(accessor, 2));
			
			ContentService contentService = WCMServiceManager.getService(ContentService.class);
			
			AccessContext updateAccessContext = p_accessContext;
			if (isUserEditorAllowed)
			{
				// a system access will be used to update the item.
				Trace.fine(LOG_CLASS, "The user is an editor of the project. Setting the accesscontext to systemaccess");
				updateAccessContext = AccessContext.SYSTEM_ACCESS;
			}
	
			// Reset the project id
			Trace.fine(LOG_CLASS, "Clearing the project id for the item");
			// The project id is cleared on the in-memory item here, and the queued save below
			// persists it.
			p_controllable.getControl(IdentityControl.class).setProjectId(null);
			WorkflowControl wc = p_controllable.getControl(WorkflowControl.class);
			if (wc != null)
			{
				// An item marked for deletion gets its status set back to STATUS_DRAFT. Its
				// pending state is not touched here.
				if (wc.getPendingState().equals(PendingState.PENDING_DELETED))
    			{
    				Trace.finest(LOG_CLASS, "Item to be removed in currently marked for deletion, lets cancel the deletion first");
    				wc.setStatus(WorkflowControl.STATUS_DRAFT);
    			}
				
				// The workflow is reset: project override is turned off, pending is set to -1, and
				// the current stage becomes the first ordered stage, read with system access. An
				// empty stage list makes get(0) throw IndexOutOfBoundsException.
				wc.setProjectOverrideEnabled(false);
				wc.setPending(-1);
                wc.setCurrentStageReference(wc.getWorkflow(AccessContext.SYSTEM_ACCESS)
                		.getWorkflowDefinition().getOrderedStageIds().get(0));
			}
			
			Trace.finest(LOG_CLASS, "About to add a history for the item");
			// update history
			Object[] params = new Object[] { 
					projectService.getProjectTitle(p_projectId.getID()), 
					accessor.getDisplayName() };
			
			// The history entry uses the project title fetched by id. A missing project therefore
			// raises ItemNotFoundException here, before anything is queued.
			WorkflowUtils.addHistoryLogForItemsInProject(
					accessor, 
					p_controllable, 
					LogEntryType.PROJECT_DOCUMENT_REMOVED, 
					params);

			Trace.finest(LOG_CLASS, "About to  add update step");
			// Save the changes to the content/component
			contentService.prepareSave(p_unitOfWork, updateAccessContext, p_controllable, p_controllable.getLibrary());
			
			// The removal notice is queued after the item save, so the project is reconciled once
			// the item is already detached. ProjectService is looked up when the step runs, not
			// when it is built.
			p_unitOfWork.add(InlineTransactionStep.getStep(new Callable<Object>()
			{
				public Object call() throws Exception
				{
					WCMServiceManager.getService(ProjectService.class).notifyProjectItemRemoved(p_projectId);
					return null;
				}
			}));
		}
		Trace.exiting(LOG_CLASS, "prepareRemoveFromProject(p_unitOfWork, p_accessContext, p_controllable, p_projectId)");
	}
	
	/**
	 * Builds the state check used when a draft is added. preExecute evicts the project from the
	 * content cache and the object summary cache, so the validation in execute reads the current
	 * project state.
	 */
	public static TransactionStep getValidateProjectStateStep(
			final IdentityReference p_projectId)
	{
		return new InlineTransactionStep()
        {
			@Override
            public void preExecute() throws Exception
            {
				// Drop the cached project so the state check reads it fresh
				InternalContentService contentService = (InternalContentService)WCMServiceManager.getService(ContentService.class);
				contentService.removeFromCache(p_projectId);
				contentService.clearObjectSummaryFromCache(p_projectId.getID());
            }

			@Override
			public void execute() throws Exception
            {
            	WCMServiceManager.getService(ProjectService.class).validateProjectStateForAddItem(p_projectId);
            }
        };
	}
	/**
	 * @param p_context
	 * @param p_doc
	 * @param p_unitOfWork
	 * @throws RepositoryException
	 * @throws AuthorisationException
	 * @throws ItemNotFoundException
	 * @throws SelmevioException
	 */
	public static void prepareProjectChanges(
			AccessContext p_context, 
			UnitOfWork p_unitOfWork, 
			Controllable p_doc) 
			throws ItemNotFoundException, AuthorisationException, RepositoryException, SelmevioException
	{
		Trace.entering(LOG_CLASS, "prepareProjectChanges(p_context, p_doc, unitOfWork)", new Object[] {p_context, p_doc, p_unitOfWork});
		// Published items are ignored, so only drafts can be moved between projects here.
		if (p_doc.isDraft())
		{
			IdentityControl ic = p_doc.getControl(IdentityControl.class);
			// The stored (repository) project id is compared with the requested one. For example,
			// stored "A" and requested "B" sets both flags: remove from A, then add to B. Stored
			// "A" and requested null removes only. A null or empty stored id with requested "B"
			// adds only. Equal ids set neither flag.
			String currentProjectId = ic.getRepositoryProjectId();
			String updateProjectId = ic.getProjectId();
			boolean remove = currentProjectId != null && !currentProjectId.isEmpty() && !currentProjectId.equals(updateProjectId);
			boolean add = updateProjectId != null && !updateProjectId.isEmpty() && !updateProjectId.equals(currentProjectId);
			if (remove)
			{
				Trace.finer(LOG_CLASS, "Removing Item from project {0} for item {1}", new Object[]
						{ic.getRepositoryProjectId(), p_doc.extractReference()});
				prepareRemoveFromProject(p_unitOfWork, p_context, p_doc, new IdentityReference(currentProjectId, Project.class));
			}
			if (add)
			{
				Trace.finer(LOG_CLASS, "Adding Item to project {0} for item {1}", new Object[]
						{p_doc.getProjectId(), p_doc.extractReference()});
				ContentService cs = WCMServiceManager.getService(ContentService.class);
				// The target project is loaded with system access, so the caller's rights do not
				// affect the lookup. The cast requires the id to resolve to a Project.
				Project newProject = (Project) cs.get(AccessContext.SYSTEM_ACCESS, updateProjectId);
				prepareAddDraftToProject(p_unitOfWork, p_context, p_doc, newProject);
			}
		}
		Trace.exiting(LOG_CLASS, "prepareProjectChanges(p_context, p_doc, unitOfWork)");
	}
}
