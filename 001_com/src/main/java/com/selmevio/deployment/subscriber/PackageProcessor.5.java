package com.selmevio.deployment.subscriber;

import com.selmevio.deployment.DeploymentReference;
import com.selmevio.history.HistoryControl;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.data.project.Project;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.DraftExistsException;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemHasChildrenException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotDeletedException;
import com.ibm.workplace.wcm.services.library.ProjectLibraryUtils;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.synchronize.EventSynchronizationException;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.repository.RepositoryUpdate;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Applies a deployment package to the repository. It adds, updates and removes project items, adds
 * other items along with their parents, and restores resolved references. Outcomes are recorded in
 * the update summary and the optional report.
 */
public class PackageProcessor
{
	
	/** Logging implementation */
	private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);
	
	/** The class name, for tracing */
	private static final String LOG_CLASS = PackageProcessor.class.getName();
	
	/** Access context of the replicator user with the administrator profile */
	private final AccessContext m_context = new AccessContext(((UserManagementService) WCMServiceManager
			.getService(UserManagementService.class)).getReplicatorUser(), DomainLayerManager
			.getAccessProfileUtils().getAdministratorProfile(), -1);
	
	/** Strategy */
	private final ManagerStrategy m_strategy;
	
	/** Update task metadata */
	private final SubscriberTaskManager.UpdateTask m_task;
	
	/** Update information, including the summary counters */
	private SubscriptionUpdateInfo m_updateInfo;
	
	/** report being created during this processing step. */
	private PackageProcessorReport m_report;
	
	/**
	 * Items queued for adding, keyed by ID. This accumulates across every addItemsToRepository
	 * call on this instance.
	 */
	private final Map<String, DeploymentReference> m_allItemsToBeAdded = new HashMap<String, DeploymentReference>();
	
	/**
	 * Add or update project items in the project library.
	 * 
	 * @param projectItemUpdateList
	 * @param existingProjectItems
	 */
	private void processProjectItemUpdates( final List<DeploymentReference> projectItemUpdateList,
			final List<DeploymentReference> existingProjectItems )
	{
		/* First get IDS of Projects we currently handle */
		final Set<String> existingProjectIDSet = new HashSet<String>();
		// Duplicate IDs collapse in the set. It is handed to resolveReferences as the set of
		// projects already held.
		for ( Iterator<DeploymentReference> iter = existingProjectItems.iterator(); iter.hasNext(); )
		{
			
			/* Obtain the next item reference */
			DeploymentReference ref = iter.next();
			existingProjectIDSet.add(ref.getID());
		}
		
		Controllable controllable;
		Node existingNode = null;
		
		/* Now go through each project Entry that needs to be added/Updated */
		for ( DeploymentReference idRef : projectItemUpdateList )
		{
			// Cleared for each item so a value from the previous item is never reused.
			controllable = null;
			if ( s_log.isLoggable(Level.FINEST) )
				s_log.finest("processProjectItems() - " + idRef);
			
			try
			{
				// An item that fails this check is skipped silently, with no counter, error or
				// failItem call.
				if ( isValidToSave(idRef) )
				{
					
					controllable = (Controllable) m_strategy.get(idRef);
					// The instanceof test is false for null, so only a non-null Project gets the
					// published option.
					if ( controllable != null && controllable instanceof Project )
					{
						((Project) controllable).setProjectPublishedOption(3);
					}
					
					// Reset for each item so the previous item's node cannot push this item onto
					// the update path.
					existingNode = null;
					try
					{
						// A missing node, or any other repository error (logged at INFO), leaves
						// existingNode null. The item then takes the add path instead of the
						// update path.
						existingNode = ((RepositoryService) WCMServiceManager.getService(RepositoryService.class))
								.getNodeByUUID(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
										idRef.getID());
					}
					catch ( ItemNotFoundException e )
					{
						/* Swallow exception */
					}
					catch ( RepositoryException e )
					{
						/* Swallow exception */
						if ( s_log.isLoggable(Level.INFO) )
							s_log.log(Level.INFO, "", e);
					}
					
					boolean resolved = resolveReferences(idRef, controllable, existingProjectIDSet, false);
					if ( resolved )
					{
						/*
						 * If we can resolve, we try to update the existing
						 */
						if ( s_log.isLoggable(Level.FINEST) )
							s_log.log(Level.FINEST, "processProjectItems, node is :" + existingNode);
						// When controllable is null, nothing is saved and no counter changes, but
						// jcrOperationOccurred still runs.
						if ( existingNode != null )
						{
							/*
							 * The project item already exists in the
							 * Repository, just Update it.
							 */
							if ( controllable != null )
							{
								/* Set the last modified date on the item */
								if ( controllable.containsControl(HistoryControl.class) )
								{
									if ( s_log.isLoggable(Level.FINEST) )
										s_log.finest("setting history control of item to "
												+ new Date(idRef.getTimestamp()));
									/* Sync of last modified date. */
									HistoryControl historyControl = (HistoryControl) controllable
											.getControl(HistoryControl.class);
									// The item takes the deployment reference's timestamp as its
									// last modified date before the update is stored.
									historyControl.setLastModified(idRef.getTimestamp());
									
								}
								s_log.finest("About to update the projects to the system library");
								((ContentService) WCMServiceManager.getService(ContentService.class)).update(
										AccessContext.SYSTEM_ACCESS, controllable,
										ProjectLibraryUtils.getProjectLibrary());
								s_log.finest("Updated the projects in the system library");
								
								m_updateInfo.getSummary().incrementUpdatesToExistingItems();
							}
							
						}
						else
						{
							if ( controllable != null )
							{
								s_log.finest("About to add the projects to the system library");
								((ContentService) WCMServiceManager.getService(ContentService.class)).add(
										AccessContext.SYSTEM_ACCESS, controllable,
										ProjectLibraryUtils.getProjectLibrary());
								s_log.finest("Added the projects to the system library");
								m_updateInfo.getSummary().incrementUpdatesCreated();
							}
						}
						
						jcrOperationOccurred();
					}
					else
					{
						m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_UPDATE_ITEM");
						String msg = WCMCoreMessages.SERV_COULDNT_STORE_DOC_2.formatMessage(Locale.getDefault(),
								new Object[]
								{ controllable.getName(), controllable.extractReference(), });
						s_log.log(Level.WARNING, msg);
						failItem(idRef, msg, 1000);
					}
				}
			}
			catch ( IOException e )
			{
				String msg = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
						"SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
						new Object[]
						{ e.toString() });
				s_log.log(Level.WARNING, msg, e);
				failItem(idRef, e.getMessage(), 1012);
				m_updateInfo.getSummary().incrementUpdatesFailed();
				
			}
			catch ( WCMServiceUnavailableException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "WCMServiceUnavailableException while adding the project", e);
			}
			catch ( AuthorisationException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "AuthorisationException while adding the project", e);
				failItem(idRef, e.getMessage(), 1008);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.content.ItemNotFoundException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "ItemNotFoundException while adding the project", e);
				failItem(idRef, e.getMessage(), 1007);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( DuplicatePathException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "DuplicatePathException while adding the project", e);
				failItem(idRef, e.getMessage(), 1002);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( EventSynchronizationException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "EventSynchronizationException while adding the project", e);
				// A resolvable message goes to failItemSynchronize. Otherwise the item fails with
				// code 1000 and the raw message.
				if ( e.hasResolvableMessage() )
					failItemSynchronize(idRef, e.getResolvableMessage());
				else
					failItem(idRef, e.getMessage(), 1000);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.repository.RepositoryException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "RepositoryException while adding the project", e);
				failItem(idRef, e.getMessage(), 1000);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( ItemLockedException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), 1003);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( ItemCheckedOutException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), 1004);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( ItemModifiedException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), 1005);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			catch ( UnlockNodeFailedException e )
			{
				if ( s_log.isLoggable(Level.FINE) )
					s_log.log(Level.FINE, "", e);
				failItem(idRef, e.getMessage(), 1006);
				m_updateInfo.getSummary().incrementUpdatesFailed();
			}
		}
		
	}
	
	
	/**
	 * Remove project items from the repository.
	 * 
	 * @param projectItemRemoveList
	 *            This list contains one item for each deletion.
	 */
	private void processProjectItemsRemove( final List projectItemRemoveList )
	{
		if ( Trace.doTrace(LOG_CLASS) )
		{
			Trace.entering(LOG_CLASS, "processProjectItemsRemove(projectItemRemoveList)",
					new Object[]
					{ projectItemRemoveList });
		}
		
		/* Process the remove list */
		final boolean isLogging = Trace.doTrace(LOG_CLASS, Level.FINEST);
		// Each entry must be a DeploymentReference, or the cast fails.
		for ( Iterator iter = projectItemRemoveList.iterator(); iter.hasNext(); )
		{
			
			final DeploymentReference idRef = (DeploymentReference) iter.next();
			if ( isLogging )
			{
				Trace.finest(LOG_CLASS, "{0} - About to delete {1}", new Object[]
				{ "processProjectItemsRemove(projectItemRemoveList)", idRef });
			}
			
			final ContentService cs = (ContentService) WCMServiceManager.getService(ContentService.class);
			
			try
			{
				/* Delete the items from the repository if exists */
				if ( cs.contains(m_context, idRef) )
				{
					if ( isLogging )
					{
						Trace.finest(LOG_CLASS, "{0} - The project item to be deleted exists in the repository",
								new Object[]
								{ "processProjectItemsRemove(projectItemRemoveList)" });
					}
					// Removes run under m_context, the replicator user with the administrator
					// profile, whereas project adds and updates use AccessContext.SYSTEM_ACCESS.
					cs.delete(m_context, idRef);
					if ( isLogging )
					{
						// Reads removesThisRun before the increment below, so the logged value is
						// the count before this deletion.
						Trace.finest(LOG_CLASS,
								"{0} - deleting project item with id {1} incrementing removesThisRun with 1{2}",
								new Object[]
								{ "processProjectItemsRemove(projectItemRemoveList)", idRef.getID(),
										m_updateInfo.getSummary().getRemovesThisRun() });
					}
					m_updateInfo.getSummary().incrementRemovesThisRun();
				}
				else
				{
					if ( isLogging )
					{
						Trace.finest(LOG_CLASS, "{0} - The project does not exist on system , skipping...",
								new Object[]
								{ "processProjectItemsRemove(projectItemRemoveList)" });
					}
				}
				if ( isLogging )
				{
					Trace.finest(LOG_CLASS, "{0} - deleted the project item with id {1}", new Object[]
					{ "processProjectItemsRemove(projectItemRemoveList)", idRef.getID() });
				}
				// Reached both after a delete and after a skipped missing item, but not when one
				// of the catches below fires.
				jcrOperationOccurred();
			}
			catch ( WCMServiceUnavailableException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_FETCH");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( ItemLockedException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE_LOCKED");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.content.ItemNotFoundException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_ITEM_NOT_FOUND_FOR_UPDATE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( AuthorisationException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( ReferentialIntegrityException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( com.ibm.workplace.wcm.services.repository.RepositoryException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
				m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_DELETE");
				m_updateInfo.getSummary().incrementRemovesFailed();
			}
			catch ( DraftExistsException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			catch ( ItemHasChildrenException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			catch ( ItemNotDeletedException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			catch ( SelmevioException sux )
			{
				Trace.log(LOG_CLASS, Level.FINE, sux.getMessage(), sux);
			}
			
		}
		
		if ( Trace.doTrace(LOG_CLASS) )
		{
			Trace.exiting(LOG_CLASS, "processProjectItemsRemove(projectItemRemoveList)");
		}
	}
	
	
	/**
	 * Add items to the repository, saving each item together with its
	 * parents.
	 */
	private void addItemsToRepository( List<DeploymentReference> idRefs, boolean isDeferred )
	{
		if ( s_log.isLoggable(Level.FINEST) )
		{
			s_log.entering(this.getClass().getName(), "addItemsToRepository isDeferred=" + isDeferred, idRefs);
		}
		// The report keys differ for a deferred pass. The same choice is made again for the end
		// message.
		String key = "REPORT_START_NEW_PUBLISHED_ITEMS_2";
		if ( isDeferred )
		{
			key = "REPORT_START_DEFERRED_PUBLISHED_CONTENT_LINKS_2";
		}
		if ( m_report != null )
		{
			m_report.addStartMessage(key, idRefs);
		}
		
		final Map<String, DeploymentReference> toAdd = new HashMap<String, DeploymentReference>();
		for ( DeploymentReference idRef : idRefs )
		{
			// A moved state update whose ID is already queued is skipped, so the first reference
			// for that ID is kept. Any other repeated ID goes through put and replaces the earlier
			// reference.
			if ( idRef.isMoved() && idRef.isStateUpdate() && toAdd.containsKey(idRef.getID()) )
			{
				if ( s_log.isLoggable(Level.FINEST) )
				{
					s_log.finest("isMoved, isStateUpdate and toAdd already has key");
				}
				continue;
			}
			if ( s_log.isLoggable(Level.FINEST) )
			{
				s_log.finest("addItemsToRepository() - Putting item in the map to add with id " + idRef.getID()
						+ ", idRef " + idRef);
			}
			toAdd.put(idRef.getID(), idRef);
		}
		// Merged into the member map after deduplication, so a later call with the same ID
		// replaces the earlier reference.
		m_allItemsToBeAdded.putAll(toAdd);
		if ( s_log.isLoggable(Level.FINE) )
		{
			s_log.fine("Total payload of items to be created: " + toAdd.size());
		}
		// Iterates the original list, duplicates included. Only IDs still present in toAdd are
		// passed to saveItemAndParents.
		for ( DeploymentReference idRef : idRefs )
		{
			// Checked before every item. An early return skips the end report message, so the
			// report then has a start message without a matching end.
			if ( m_task.isDestroyed() )
			{
				/* The update task has been destroyed, so abort. */
				return;
			}
			
			if ( s_log.isLoggable(Level.FINE) )
			{
				s_log.fine("Saving item with id: " + idRef.getID() + " and type: "
						+ idRef.getTypeClass().getSimpleName() + " to the repository. " + toAdd.size()
						+ " items remaining.");
			}
			
			/*
			 * When we add the item to the library, we need to add its parents
			 * first.
			 */
			if ( toAdd.containsKey(idRef.getID()) )
			{
				// The summary counts one created or failed per entry in idRefs. Parents saved
				// along the way are not counted here.
				if ( saveItemAndParents(idRef.getID(), toAdd) )
				{
					m_updateInfo.getSummary().incrementUpdatesCreated();
				}
				else
					m_updateInfo.getSummary().incrementUpdatesFailed();
			}
			
			if ( s_log.isLoggable(Level.FINER) )
				s_log.finer("addItemsToRepository() - Adding items to the repository. " + toAdd.size()
						+ " items remaining. Free memory: " + Runtime.getRuntime().freeMemory());
		}
		
		if ( m_report != null )
		{
			key = "REPORT_END_NEW_PUBLISHED_ITEMS_2";
			if ( isDeferred )
			{
				key = "REPORT_END_DEFERRED_PUBLISHED_CONTENT_LINKS_2";
			}
			m_report.addEndMessage(key);
		}
		
		if ( s_log.isLoggable(Level.FINEST) )
		{
			s_log.exiting(this.getClass().getName(), "addItemsToRepository");
		}
	}
	
	
	/**
	 * Restore the resolved references in the items of the given replacements
	 * and save the items.
	 * 
	 * @param refsToResolve
	 *            the reference replacements to apply
	 */
	private void resolveReferenceReplacements( final List<ReferenceReplacement> refsToResolve )
	{
		boolean isLogging = s_log.isLoggable(Level.FINER);
		if ( isLogging )
		{
			s_log.entering(this.getClass().getName(), "resolveReferenceReplacements");
		}
		
		if ( m_report != null )
		{
			m_report.addStartMessage("REPORT_START_RESOLVE_REFERENCES_2", refsToResolve);
		}
		
		Workspace ws;
		int i = 0;
		for ( ReferenceReplacement refToReplace : refsToResolve )
		{
			// Fetched again for each replacement and used both to read and to commit that item.
			ws = ServiceLayerManager.getWorkspaceManager().getWorkspace();
			
			// One-based position, used only in the progress log.
			i++;
			try
			{
				if ( isLogging )
				{
					s_log.finer("resolveReferenceReplacements() - Resolving reference replacements (" + i + " of "
							+ refsToResolve.size() + ")");
				}
				
				/* The id ref of the item we need to update */
				final DeploymentReference refResolutionIdRef = refToReplace.getControllableReference();
				if ( s_log.isLoggable(Level.FINEST) )
					s_log.finest("Processing replacements for controllable: " + refResolutionIdRef);
				
				Controllable controllable = null;
				
				/* Get the item from the repository */
				try
				{
					// A retrieval failure leaves controllable null, so the item then fails with
					// code 1001 in the branch below.
					controllable = (Controllable) ((RepositoryService) WCMServiceManager
							.getService(RepositoryService.class)).getByUUID(ws, refResolutionIdRef.getID());
					if ( s_log.isLoggable(Level.FINEST) )
						s_log.finest("Retrieved controllable from repository: " + controllable);
				}
				catch ( RepositoryRetrievalException rrEx )
				{
					handleJCRException();
				}
				
				if ( controllable != null )
				{
					try
					{
						refToReplace.restoreReferences(controllable);
						
						/* Restore the last modified date recorded for this item. */
						if ( isLogging )
							s_log.finer("Set last modified date of " + controllable.getName() + " from "
									+ controllable.getLastModifiedDate());
						
						HistoryControl historyControl = (HistoryControl) controllable.getControl(HistoryControl.class);
						// When the item has no history control or no recorded date, the last
						// modified date stays as restoreReferences left it.
						Date repoModDate = refToReplace.getLastModDate();
						if ( historyControl != null && repoModDate != null )
							historyControl.setLastModified(repoModDate.getTime());
						
						if ( isLogging )
							s_log.finer("Set last modified date of " + controllable.getName() + " to "
									+ controllable.getLastModifiedDate());
						
						/*
						 * Commit the change to the repository
						 */
						final UnitOfWork uow = UOWManager.createUnitOfWork();
						uow.add(RepositoryUpdate.getStep(ws, controllable.extractReference(), controllable));
						uow.run();
						if ( s_log.isLoggable(Level.FINEST) )
						{
							s_log.finest("Updated item with restored references. Name: " + controllable.getName()
									+ ", type: " + controllable.getClass());
						}
						
					}
					catch ( ReferentialIntegrityException rie )
					{
						failItem(refResolutionIdRef, "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES", 1001);
					}
					catch ( Exception wse )
					{
						handleJCRException();
						String msg = ResourceBundleUtils.getString("com.selmevio.deployment.deployment",
								"SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
						s_log.log(Level.WARNING, msg, wse);
						m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
						failItem(refResolutionIdRef, "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES", 1000);
					}
					
				}
				else
				{
					String msg = ResourceBundleUtils.getString("com.selmevio.deployment.deployment",
							"SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
					s_log.log(Level.WARNING, msg);
					m_updateInfo.getSummary().addError("SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES");
					failItem(refResolutionIdRef, "SYND_ITEMERROR_FAILED_TO_RESOVE_REFERENCES", 1001);
				}
			} finally {
				jcrOperationOccurred();
			}
		}
		
		if ( m_report != null )
		{
			m_report.addEndMessage("REPORT_END_RESOLVE_REFERENCES_2");
		}
		
		if ( isLogging )
		{
			s_log.exiting(this.getClass().getName(), "resolveReferenceReplacements");
		}
	}
	
}
