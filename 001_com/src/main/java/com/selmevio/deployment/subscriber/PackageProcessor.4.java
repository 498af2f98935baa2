package com.selmevio.deployment.subscriber;
import com.selmevio.deployment.DeploymentReference;
import com.selmevio.deployment.DeploymentUtils;
import com.selmevio.pluto.util.ManagerStrategy;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.FailedUpdateException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.DuplicateLibraryNameVPContextException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryImpl;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.AccessDeniedException;
import com.ibm.workplace.wcm.services.repository.CompositeRepositoryException;
import com.ibm.workplace.wcm.services.repository.DuplicatePathException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.jcr.RepositoryException;

/**
 * Collects the changes of one syndication package into per-kind queues. finishPackage then applies
 * them to the repository in a fixed order.
 */
public class PackageProcessor {
	private static Logger s_log = WCMLogger.getLogger(PackageProcessor.class);

	private final PlutoSubscriber m_subscriber;

	private final ItemOrderer m_newPublishedItems = new ItemOrderer();
	private final List<DeploymentReference> m_deferredNewPublishedContentLinks = new ArrayList<DeploymentReference>();
	private final ItemOrderer m_newDraftItems = new ItemOrderer();
	private final List<DeploymentReference> m_deferredNewDraftContentLinks = new ArrayList<DeploymentReference>();
	private final ItemOrderer m_updatePublishedItems = new ItemOrderer();
	private final ItemOrderer m_updateDraftItems = new ItemOrderer();
	private final ItemOrderer m_removeItems = new ItemOrderer();
	private final ItemOrderer m_moveItems = new ItemOrderer();
	private final ItemOrderer m_removeDraftItems = new ItemOrderer();
	private final ItemOrderer m_moveDraftItems = new ItemOrderer();
	private final ItemOrderer m_projectItemsUpdates = new ItemOrderer();
	private final ItemOrderer m_projectItemsRemove = new ItemOrderer();
	private final List<DeploymentReference> m_versionsToCreate = new ArrayList<DeploymentReference>();
	private final List<DeploymentReference> m_versionsToRemove = new ArrayList<DeploymentReference>();
	private final List<DeploymentReference> m_versionsToUpdate = new ArrayList<DeploymentReference>();
	private final List<DeploymentReference> m_itemsToUpdateState = new ArrayList<DeploymentReference>();
	private final List<RenamedItem> m_renamedItems = new ArrayList<RenamedItem>();

	private final ManagerStrategy m_strategy;
	private SubscriptionUpdateInfo m_updateInfo;

	private final List<DeploymentReference> m_updateLibraries = new ArrayList<DeploymentReference>();
	private final List<ReferenceReplacement> m_referenceReplacements = new ArrayList<ReferenceReplacement>();

	private PackageProcessorReport m_report;

	/**
	 * These capability keys are stripped only when a library is created. An update copies every
	 * capability from the package.
	 */
	private static final String[] LIBRARY_PROTECTED_RESOURCE_KEYS = {"pac_library", "pac_content", "pac_site",
			"pac_taxonomy", "pac_component", "pac_authoring", "pac_presentation", "pac_workflow"};

	private void finishPackage() throws FailedUpdateException {
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);

		if (isLoggingFinest) {
			s_log.entering(this.getClass().getName(), "finishPackage");
			s_log.finest("finishPackage() - Summary of queued updates: ");
			s_log.finest("m_updateLibraries " + m_updateLibraries);
			s_log.finest("m_removeDraftItems " + m_removeDraftItems.getAllItems());
			s_log.finest("m_removeItems " + m_removeItems.getAllItems());
			s_log.finest("m_projectItemsUpdates " + m_projectItemsUpdates.getAllItems());
			s_log.finest("m_newPublishedItems " + m_newPublishedItems.getAllItems());
			s_log.finest("m_newDraftItems " + m_newDraftItems.getAllItems());
			s_log.finest("m_updatePublishedItems " + m_updatePublishedItems.getAllItems());
			s_log.finest("m_updateDraftItems " + m_updateDraftItems.getAllItems());
			s_log.finest("m_moveItems " + m_moveItems.getAllItems());
			s_log.finest("m_moveDraftItems " + m_moveDraftItems.getAllItems());
			s_log.finest("m_deferredNewPublishedContentLinks"
					+ m_deferredNewPublishedContentLinks);
			s_log.finest("m_deferredNewDraftContentLinks "
					+ m_deferredNewDraftContentLinks);
			s_log.finest("m_referenceReplacements " + m_referenceReplacements);
			s_log.finest("m_renamedItems " + m_renamedItems);
			s_log.finest("m_projectItemsRemove " + m_projectItemsRemove.getAllItems());
			s_log.finest("m_versionsToCreate " + m_versionsToCreate);
			s_log.finest("m_versionsToUpdate " + m_versionsToUpdate);
			s_log.finest("m_versionsToRemove " + m_versionsToRemove);
			s_log.finest("m_itemsToUpdateState " + m_itemsToUpdateState);
			s_log.finest("finishPackage() - End Summary of Queued updates");
		}

		// Steps run in a fixed order: libraries, then draft and published removals, then moves,
		// then additions and updates. After those come the deferred content links, reference
		// replacements, renames, project removals, versions and item states. Reordering changes
		// which items exist when each later step runs.
		updateLibraries(m_updateLibraries);
		removeDraftItemsFromRepository(m_removeDraftItems.getAllItems());

		// removeItemsFromRepository fills this list. The items are removed only after the new and
		// updated published items are in place.
		List<DeploymentReference> deferredRemovals = new ArrayList<DeploymentReference>();

		removeItemsFromRepository(m_removeItems.getAllItems(), deferredRemovals);
		moveDraftItemsInRepository(m_moveDraftItems.getAllItems());
		moveItemsInRepository(m_moveItems.getAllItems());

		// Project item updates also receive the new published items, and run before those items
		// are added.
		processProjectItemUpdates(m_projectItemsUpdates.getAllItems(), m_newPublishedItems.getAllItems());

		addItemsToRepository(m_newPublishedItems.getAllItems(), false);
		updateItemsInRepository(m_updatePublishedItems.getAllItems());
		removeDeferredItemsFromRepository(deferredRemovals);
		addDraftsToRepository(m_newDraftItems.getAllItems(), false);
		updateDraftsInRepository(m_updateDraftItems.getAllItems());
		// The deferred content links are added last among the additions, flagged true, after both
		// published and draft items exist.
		addItemsToRepository(m_deferredNewPublishedContentLinks, true);
		addDraftsToRepository(m_deferredNewDraftContentLinks, true);

		resolveReferenceReplacements(m_referenceReplacements);
		renameItems(m_renamedItems);
		processProjectItemsRemove(m_projectItemsRemove.getAllItems());
		
		// Version and state changes run only after every item addition, update, move and rename
		// above has been applied.
		createItemVersions(m_versionsToCreate);
		updateVersionLabels(m_versionsToUpdate);
		removeItemVersions(m_versionsToRemove);
		updateItemStates(m_itemsToUpdateState);

		if (isLoggingFinest)
			s_log.exiting(this.getClass().getName(), "finishPackage");
	}

	private void updateLibraries(List<DeploymentReference> libraries) throws FailedUpdateException {
		boolean isLoggingFiner = s_log.isLoggable(Level.FINER);
		boolean isLoggingFinest = s_log.isLoggable(Level.FINEST);

		if (isLoggingFiner)
			s_log.entering(this.getClass().getName(), "updateLibraries", libraries);
		
		if (m_report != null){
			m_report.addStartMessage("REPORT_START_UPDATE_LIBRARIES_2", libraries);
		}

		// Creates and updates are performed as the replicator user, not as the caller.
		UserManagementService ums
			= (UserManagementService)WCMServiceManager.getService(UserManagementService.class);
		PrincipalInformation replicatorUser = ums.getReplicatorUser();

		if (s_log.isLoggable(Level.FINER))
			s_log.finest("updateLibraries() - Retrieved replicator user: " + replicatorUser );
		
		// A null or empty list skips the loop. The replicator user is still fetched, and the
		// report still gets its start and end messages.
		if (libraries != null && libraries.size() > 0) {
			LibraryService libraryService = (LibraryService)WCMServiceManager.getService(LibraryService.class);

			int libCounter = 0;

			for (DeploymentReference libRef : libraries) {
				Library libObject = null;

				if (isLoggingFinest)
					s_log.finest("updateLibraries() - Processing library with id: " + libRef);

				// Failing to read a queued library back from temporary storage counts as a failed
				// update and aborts the whole package.
				try {
					libObject = (Library)m_strategy.get(libRef);
				} catch (IOException ioEx) {
					m_updateInfo.getSummary().incrementUpdatesFailed();
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
								"SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
								new Object[]{libRef});
					s_log.log(Level.WARNING, logMessage, ioEx);

					String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
								"SERV_CANT_RETRIEVE_CONTROLLABLE_FROM_TEMPORARY_STORAGE_1",
								new Object[]{libRef});
					throw new FailedUpdateException(exCode);
				}

				// Counts libraries read successfully, for the progress log, e.g. "(3 of 5)".
				libCounter++;

				if (isLoggingFiner)
					s_log.finer("updateLibraries() - Processing library named: " + libObject.getName() + " ("
						+ libCounter + " of " + libraries.size() + ") Memory left: "
						+ Runtime.getRuntime().freeMemory());

				Library curLibrary = null;
				boolean newLibrary = false;

				try {
					if (isLoggingFinest)
						s_log.finest("updateLibraries() - Attempting to retrieve existing library with id "
								+ libObject.getId());
					
					try {
						curLibrary = libraryService.getLibraryById(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libObject.getId());
						if (isLoggingFinest)
							s_log.finest("updateLibraries() - Result of existing library: " + curLibrary);
					} catch (RepositoryException reEx) {
						handleJCRException();
						if (isLoggingFinest)
							s_log.log(Level.FINEST, "updateLibraries() - Could not retrieve library with id. It may not exist yet. "
									+ libObject.getId());
					}

					// A lookup by id that finds nothing falls back to a lookup by name. A library
					// found only by name has a different id from the one in the package, so the
					// whole package fails rather than creating a second library with the same
					// name.
					if (curLibrary == null) {
						curLibrary = libraryService.getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), libObject.getName());
						if (curLibrary != null) {
							m_updateInfo.getSummary().incrementUpdatesFailed();

							String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
									"SERV_DUPLICATE_LIBRARY_NAME_ON_SUBSCRIBER_1",
									new Object[] { libObject.getName() });
							throw new FailedUpdateException(exCode);
						}
					}

					if (curLibrary == null) {
						newLibrary = true;
						if (isLoggingFinest)
							s_log.finest("updateLibraries() - No existing library, will create a new library using folderIds "
									+ libObject.getFolderIds());

						// The package's folder ids are set on the shared library service only
						// around createLibrary, and reset to null after it returns.
						libraryService.setFolderIdMap(libObject.getFolderIds());
						// The package library's capabilities are copied into a new map, so
						// removing the protected keys does not change libObject.
						Map capMap = new HashMap();
						capMap.putAll(libObject.getCapabilities());

						// The protected resource keys are not copied into the new library's capabilities
						for (String key : LIBRARY_PROTECTED_RESOURCE_KEYS) {
							capMap.remove(key);
						}

						if (isLoggingFinest)
							s_log.finest("updateLibraries() - About to create a new library with name "
									+ libObject.getName() + " and capabilities map: " + capMap);

						Library createLibrary = new LibraryImpl("", libObject.getName(), libObject.getTitle(),
							new String[0], null);

						createLibrary.setCapabilities(capMap);
						libraryService.createLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), replicatorUser,
							createLibrary);
						
						libraryService.setFolderIdMap(null);

						if (isLoggingFinest)
							s_log.finest("updateLibraries() - Adding library id " + libObject.getId()
									+ " to item cabinet with subscriber id "
									+ m_subscriber.extractReference().getID());
					} else {
						// An existing library is written only when libraryHasChanged reports a
						// difference; otherwise it is left untouched.
						if (SyndicationUtils.libraryHasChanged(curLibrary, libObject)) {
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - About to update existing library with library object: "
										+ libObject);
							
							// Only id, name, title, description and capabilities are carried into
							// the update.
							Library updateLibrary = new LibraryImpl(libObject.getId(), libObject.getName(), libObject.getTitle());
							updateLibrary.setDescription(libObject.getDescription());
							
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - Library multiLocaleLibrary " + updateLibrary + ", portalAdmin " + replicatorUser);
							
							// Package capabilities are merged over whatever the new LibraryImpl
							// starts with, and later keys win.
							Map capMap = updateLibrary.getCapabilities();
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - calling capabilities.putAll");

							capMap.putAll(libObject.getCapabilities());
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - calling libraryService.putLibrary");
							libraryService.updateLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), replicatorUser,
								updateLibrary);
						} else {
							if (isLoggingFinest)
								s_log.finest("updateLibraries() - Library does not need to be updated" + libObject);
						}
					}

				} catch (RepositoryException jcrEx) {
					handleJCRException();
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
							"COULDNT_CREATE_OR_UPDATE_LIBRARY_2", 
							new Object[] {libObject.getName(),libObject.getId()});
					s_log.log(Level.WARNING, logMessage, jcrEx);
					if (newLibrary) {
						String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
								"SERV_FAILED_TO_CREATE_LIBRARY_ON_SUBSCRIBER_1",
								new Object[]{libObject.getName()});
						throw new FailedUpdateException(exCode);
					} else {
						m_updateInfo.getSummary().addError(libRef.getID());
						failItem(libRef, jcrEx.getMessage(), 1000);
					}
				} catch (AccessDeniedException ade) {
					ade.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
							"COULDNT_CREATE_OR_UPDATE_LIBRARY_2", 
							new Object[] {libObject.getName(),libObject.getId()});
					s_log.log(Level.WARNING, logMessage, ade);
					String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
							"SERV_FAILED_TO_CREATE_LIBRARY_ON_SUBSCRIBER_1",
							new Object[]{libObject.getName()});
					throw new FailedUpdateException(exCode);

				}catch (DuplicatePathException dpe) {
					dpe.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = ResourceBundleUtils.getFormattedString("com.selmevio.deployment.deployment",
							"COULDNT_CREATE_OR_UPDATE_LIBRARY_2", 
							new Object[] {libObject.getName(),libObject.getId()});
					s_log.log(Level.WARNING, logMessage, dpe);
					String exCode = DeploymentUtils.encodeDetail("com.selmevio.deployment.deployment",
							"SERV_FAILED_TO_CREATE_LIBRARY_ON_SUBSCRIBER_1",
							new Object[]{libObject.getName()});
					throw new FailedUpdateException(exCode);

				} catch (DuplicateLibraryNameVPContextException dlnvpe){
					dlnvpe.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = dlnvpe.getMessage(); 
					s_log.log(Level.WARNING, logMessage, dlnvpe);
					throw new FailedUpdateException(logMessage);
				} catch (CompositeRepositoryException cre){
					cre.getObjectsToDumpInFFDC().add(libObject);
					String logMessage = cre.getMessage(); 
					s_log.log(Level.WARNING, logMessage, cre);
					throw new FailedUpdateException(logMessage);
				} finally {
					jcrOperationOccurred();
				}
			}
		}
		if (m_report != null){
			m_report.addEndMessage("REPORT_END_UPDATE_LIBRARIES_2");
			if (isLoggingFiner)
				s_log.exiting(this.getClass().getName(), "updateLibraries");
		}
	}

}
