/*
 * Applies an update package of library objects to the content repository: it backs up affected
 * objects, imports new or changed objects, then deletes the objects the package marks for removal.
 * processLibrary drives the run as administrator. It opens the package and sends each entry, by
 * its action code, either to installObject or to a delete set, then calls processQueuedObjects,
 * saveWorkspace and processDeletes in that order. Imports pick a parent node by type and path,
 * queue entries whose parent is not yet known, and record each imported path so later children can
 * find it. Permission steps gathered during import run only after the workspace save, and deletes
 * handle referential-integrity failures by clearing references held by objects that are themselves
 * being deleted.
 */
package com.ibm.workplace.wcm.maintenance.library.fix;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.security.SecurityInheritanceOptions;
import com.selmevio.pluto.security.SecurityPropagationOptions;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.maintenance.library.ObjectPersistenceHandler;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessor;
import com.ibm.workplace.wcm.maintenance.library.WCMObjectLibraryProcessorException;
import com.ibm.workplace.wcm.maintenance.library.backup.WCMObjectLibraryFixBackup;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorCompletedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorListener;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStartedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStatusEvent;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ControllableWorkflowControlWorkflowActionReference;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.RepositoryServiceUtils;
import com.ibm.workplace.wcm.services.transaction.TransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.repository.SetNodePermissions;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.ReferentialIntegrityException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Keeps run state in instance fields that processLibrary's steps read and write; the tracking maps
 * are not reset between calls to processLibrary.
 */
public class WCMObjectLibraryFixInstaller extends WCMObjectLibraryProcessor {

	private static final Logger s_log = WCMLogger.getLogger(WCMObjectLibraryFixInstaller.class);

	// Input parameter for fix updates
	String m_fixUpdateJarFileName;

	// Helper class to convert to Controllable from raw XML
	XMLConverter m_converter = XMLConverter.newInstance();

	/**
	 * Open package for the current run; set in processLibrary and closed and set back to null in
	 * its finally block, so deserializeControllable can only read entries during a run.
	 */
	WCMObjectLibraryFixPackage m_fixPackage;

	/**
	 * System workspace handle used for all node lookups and saves; removeObject replaces it after
	 * a relogin.
	 */
	Workspace m_systemWorkspace;

	/**
	 * Permission steps queued by storeObject; saveWorkspace runs them after saving the workspace,
	 * then empties the list.
	 */
	List postProccessingSteps = new ArrayList();

	/**
	 * Objects whose parent could not be resolved at import, keyed by package entry name; a
	 * TreeMap, so processQueuedObjects visits them in ascending name order, which puts a path
	 * before any longer path that begins with it.
	 */
	Map m_awaitingParents = new TreeMap();

	// Keep track of objects processed and where they are processed by full
	// fixName path
	Map m_procesedObjects = new HashMap();

	/**
	 * Object UUIDs scheduled for deletion mapped to their update; removeObject only clears
	 * references held by objects whose UUID is here, and addAuthoringPrototypeToDeleteSet adds
	 * prototype node UUIDs under the template's update.
	 */
	Map m_objectsToDelete = new HashMap();

	/**
	 * Create a new instance of the WCM object library fix installer.
	 */
	public WCMObjectLibraryFixInstaller() {
		super();
	}

	/**
	 * Create a new instance of the WCM object library fix installer.
	 * 
	 * @param persistenceHandler
	 *            the object persistence handler to use.
	 */
	public WCMObjectLibraryFixInstaller(ObjectPersistenceHandler persistenceHandler) {
		// A handler given here is kept; processLibrary falls back to the opened package only when
		// no handler is set.
		super(persistenceHandler);
	}

	/**
	 * Set the JAR file to be used for the fix.
	 * 
	 * @param jarFileName
	 *            The name of the WCM fix JAR.
	 */
	public void setUpdateJarFile(String jarFileName) {
		m_fixUpdateJarFileName = jarFileName;
	}

	/**
	 * Rejects a null or empty package name; processLibrary calls this first inside the admin
	 * action, before the backup or any repository access.
	 */
	protected void verifyInputParameters() throws WCMObjectLibraryProcessorException {
		// Verify that the input file is set.
		if ((m_fixUpdateJarFileName == null) || (m_fixUpdateJarFileName.length() == 0)) {
			throw new WCMObjectLibraryProcessorException("Input file missing for fix processing");
		}
	}

	/*
	 * (non-JavaDoc)
	 * 
	 * @see com.ibm.workplace.wcm.maintenance.library.
	 * WCMObjectLibraryProcessor#processLibrary()
	 */
	@Override
	public void processLibrary() throws WCMObjectLibraryProcessorException {
		try {
			// The whole run executes through runAsAdmin, so repository reads, writes and deletes
			// are made with administrative rights.
			PACService pacService = WCMServiceManager.getService(PACService.class);
			pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
				@Override
				public Object runAsAdmin() throws Exception {
					verifyInputParameters();

					String completedMessage = null;

					// The backup processor reads the same package; its started, completed and
					// status events are forwarded to this processor's listeners as status
					// messages.
					WCMObjectLibraryFixBackup fixBackup = new WCMObjectLibraryFixBackup();
					fixBackup.setUpdateJarFile(m_fixUpdateJarFileName);
					fixBackup.addWCMObjectLibraryProcessorListener(new WCMObjectLibraryProcessorListener() {
						@Override
						public void completed(WCMObjectLibraryProcessorCompletedEvent event) {
							notifyStatus(5, "Backup of existing objects completed.");
						}

						@Override
						public void started(WCMObjectLibraryProcessorStartedEvent event) {
							notifyStatus(5, "Backup of existing objects started.");
						}

						@Override
						public void status(WCMObjectLibraryProcessorStatusEvent event) {
							notifyStatus(5, event.getStatusMessage());
						}
					});

					// Order matters here: the backup runs before any object is written, and
					// imports and queued imports are saved before deletes run, so deletes see the
					// imported state and permission steps run after the save.
					try {

						// Open the package for reading.
						m_fixPackage = new WCMObjectLibraryFixPackage(m_fixUpdateJarFileName);

						// If this class was not set with a fixPackage as
						// persistenceHandler
						// set this one
						if (getPersistenceHandler() == null) {
							// The package becomes the persistence handler only when the caller
							// supplied none; entries themselves are always read through
							// m_fixPackage.
							setPersistenceHandler(m_fixPackage);
						}

						// Inform listeners that the process has started.
						notifyStarted(5);

						// Start the backup process.
						fixBackup.processLibrary();

						// Get the system workspace.
						m_systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

						// Get the entries inside the package.
						Iterator itEntries = m_fixPackage.getUpdates().iterator();

						// A TreeSet, so delete entries are handled in the natural ordering of the
						// update objects rather than package order, and entries equal under that
						// ordering collapse into one.
						Set deleteUpdates = new TreeSet();

						// Process each entry.
						while (itEntries.hasNext()) {
							WCMObjectLibraryFixUpdate fixUpdate = (WCMObjectLibraryFixUpdate) itEntries.next();

							// Action codes 1 and 2 both import the object; 3 defers the entry to
							// processDeletes; any other code is skipped, with a status message
							// only for non-directory entries.
							if ((fixUpdate.getAction() == 2) || (fixUpdate.getAction() == 1)) {
								installObject(fixUpdate);
							} else if (fixUpdate.getAction() == 3) {
								// Add it to our 'to delete' list
								deleteUpdates.add(fixUpdate);
								// Registering the UUID now, before any delete runs, lets
								// removeObject treat references from any object on the delete list
								// as clearable.
								m_objectsToDelete.put(fixUpdate.getObjectUUID(), fixUpdate);
							} else {
								if (!fixUpdate.isDirectory()) {
									notifyStatus(5, "Skipping entry " + fixUpdate.getName()
											+ " not sure what action to perform.");
								}
							}

						}

						// Queued objects are retried only after every entry has been imported, so
						// parents that appear later in the package exist by then.
						processQueuedObjects();

						// Save our work
						saveWorkspace();

						// Now process the deletes
						processDeletes(deleteUpdates);

					} catch (WCMObjectLibraryFixException ex) {
						// A failure message is passed to notifyCompleted in the finally block; on
						// success completedMessage stays null.
						completedMessage = ex.getMessage();
						throw new WCMObjectLibraryProcessorException(ex.getMessage(), ex);
					} catch (Exception ex) {
						// Other exceptions are logged at SEVERE before being wrapped; both catch
						// paths rethrow, so the return below is reached only on success.
						s_log.log(Level.SEVERE, ex.getMessage(), ex);
						completedMessage = ex.getMessage();
						throw new WCMObjectLibraryProcessorException(ex.getMessage(), ex);
					} finally {
						// Closes and clears the package even on failure, and reports completion to
						// listeners in every case.
						if (m_fixPackage != null) {
							m_fixPackage.close();
							m_fixPackage = null;
						}
						notifyCompleted(5, completedMessage);
					}
					return null;
				}
			});
		} catch (SelmevioException e) {
			// A SelmevioException from runAsAdmin is logged at FINE and not rethrown.
			s_log.log(Level.FINE, e.getMessage(), e);
		}
	}

	/**
	 * Saves the system workspace, then runs each queued permission step. A save failure throws
	 * before any step runs and leaves the steps queued; a failing step is logged and the remaining
	 * steps still run.
	 */
	protected void saveWorkspace() throws WCMObjectLibraryProcessorException {
		try {
			m_systemWorkspace.save();
		} catch (Exception ex) {
			s_log.log(Level.WARNING, "saveWorkspace :: Unable to saveWorkspace " + ex.getMessage());
			throw new WCMObjectLibraryProcessorException(ex);
		}

		Iterator iterator = postProccessingSteps.iterator();
		while (iterator.hasNext()) {
			TransactionStep transactionStep = (TransactionStep) iterator.next();
			try {
				transactionStep.execute();
			} catch (Exception ex) {
				s_log.log(Level.WARNING, "saveWorkspace :: Unable to execute Step " + ex.getMessage(), ex);
			}
		}
		// Clearing keeps the same steps from running again on a later call to saveWorkspace.
		postProccessingSteps.clear();
	}

	/**
	 * Deletes in two passes. Pass one removes non-workflow objects, and for authoring templates
	 * first adds the prototype node to the delete map; failures are retried once in pass two.
	 * Workflow entries are held back and removed last, in the order workflows, stages, actions,
	 * and pass-two results are not checked. Example: "Workflow/Stages/Review.xml" goes to the
	 * stage set, "Workflow/Main.xml" to the workflow set.
	 */
	protected void processDeletes(Set updates) throws WCMObjectLibraryProcessorException {

		Set workflowActionSet = new HashSet();
		Set workflowStageSet = new HashSet();
		Set workflowSet = new HashSet();
		List retryDeleteSet = new ArrayList();

		notifyStatus(5, "Start Pass 1");
		Iterator iterator = updates.iterator();
		while (iterator.hasNext()) {
			WCMObjectLibraryFixUpdate fixUpdate = (WCMObjectLibraryFixUpdate) iterator.next();
			// The actions and stages prefixes accept either a backslash or a forward slash
			// separator.
			if (fixUpdate.getName().startsWith("Workflow")) {
				if (fixUpdate.getName().startsWith("Workflow\\Actions") || fixUpdate.getName().startsWith("Workflow/Actions")) {
					workflowActionSet.add(fixUpdate);
				} else if (fixUpdate.getName().startsWith("Workflow\\Stages") || fixUpdate.getName().startsWith("Workflow/Stages")) {
					workflowStageSet.add(fixUpdate);
				} else {
					workflowSet.add(fixUpdate);
				}
			} else {
				if (fixUpdate.getName().startsWith("AuthoringTemplates")) {
					// here check if this is an authoring template we have to add the
					// prototype node to the delete list
					addAuthoringPrototypeToDeleteSet(fixUpdate);
				}
				// A failed first attempt is kept for one retry after all other first-pass deletes,
				// by which time objects referring to it may be gone.
				if (!removeObject(fixUpdate)) {
					retryDeleteSet.add(fixUpdate);
				}
			}
		}

		notifyStatus(5, "Start Pass 2");

		notifyStatus(5, "Retrying deletion of referenced objects");
		Iterator updateIterator = retryDeleteSet.iterator();
		removeObjects(updateIterator);
		// Now try the workflow objects
		notifyStatus(5, "Attempting deletion of Workflow objects");
		removeObjects(workflowSet.iterator());
		removeObjects(workflowStageSet.iterator());
		removeObjects(workflowActionSet.iterator());
	}

	/**
	 * Attempts each delete once and ignores whether it succeeded.
	 */
	void removeObjects(Iterator updateIterator) throws WCMObjectLibraryProcessorException {
		while (updateIterator.hasNext()) {
			WCMObjectLibraryFixUpdate fixUpdate = (WCMObjectLibraryFixUpdate) updateIterator.next();
			removeObject(fixUpdate);
		}
	}

	/**
	 * Import an updated or new object into the WCM repository, overwriting the
	 * existing object (or installing a new object).
	 * 
	 * @param fixUpdate
	 *            The fixUpdate for the object that is being imported.
	 * @throws WCMObjectLibraryProcessorException
	 *             Thrown if any problems occur while updating the installation.
	 */
	protected void installObject(WCMObjectLibraryFixUpdate fixUpdate) throws WCMObjectLibraryProcessorException {
		// The status message uses the entry name without folders or the .xml suffix;
		// importControllable does the actual import.
		String objectName = getControllableId(fixUpdate);
		// Inform listeners which object is being imported.
		notifyStatus(5, "Updating Object with id " + objectName);
		// Now we import the object.
		importControllable(fixUpdate);
	}

	/**
	 * Remove an object from the WCM repository.
	 * 
	 * @param fixUpdate
	 *            The fixUpdate for the object that is being removed.
	 * @return true if the object was removed, false otherwise
	 * @throws WCMObjectLibraryProcessorException
	 *             Thrown if any problems occur while updating the installation.
	 */
	protected boolean removeObject(WCMObjectLibraryFixUpdate fixUpdate) throws WCMObjectLibraryProcessorException {
		// Starts true, so a null node or a node already gone counts as removed; only failures set
		// it to false.
		boolean deleted = true;

		String objectUUID = fixUpdate.getObjectUUID();

		// Inform listeners which object is being removed.
		notifyStatus(5, "Removing Object with name " + fixUpdate.getName() + "  id " + objectUUID);
		try {
			Node node = m_systemWorkspace.getNodeByUuid(objectUUID);

			// References to the object and its parent are built before the node is removed, then
			// both are passed to the render cache clear after a successful save.
			if (node != null) {
				// We need the identity reference for rendercache clearing
				IdentityReference refererID = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
				Node parentNode = node.getParent();
				IdentityReference parentReferer = DataLayerManager.getTransformerUtils().implodeIdentityReference(parentNode);

				// Note this cascades to delete all child objects.
				try {
					// Removing through the parent and saving the parent commits the delete; a
					// ReferentialIntegrityException means another node still references this one.
					parentNode.remove(node.getName());
					parentNode.save();
					RenderCacheUtil.clearRenderCaches(5, new Object[] {
							refererID, parentReferer });
				} catch (ReferentialIntegrityException riEx) {
					// After the failed save, relogin obtains a new session and m_systemWorkspace
					// is replaced, so the retry below and all later calls use the new handle.
					boolean allReferencesCleared = true;

					// Log back in and get a new handle to the system workspace
					ServiceLayerManager.getWorkspaceManager().relogin();
					m_systemWorkspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

					notifyStatus(5, "Unable to remove Object : There are still references to object " + refererID);

					// Handle RI Errors
					ReferentialIntegrityService riService = WCMServiceManager
							.getService(ReferentialIntegrityService.class);
					// Lists every object referencing this one, read with system access.
					References references = riService.getReferences(refererID, AccessContext.SYSTEM_ACCESS);

					Iterator iRefs = references.getReferences().iterator();
					boolean selfReferenceCleared = false;
					while (iRefs.hasNext()) {
						ControllableReference reference = (ControllableReference) iRefs.next();
						notifyStatus(5, "   References : " + reference);

						String refererObjectId = reference.getRefererID().getID();

						// A reference is cleared only when its holder is itself scheduled for
						// deletion; a single holder outside the delete map keeps this object in
						// place. Clearable references are batched with setClear and applied once
						// by modifyReferences, others are removed from the holder node directly by
						// clearReference.
						if (m_objectsToDelete.containsKey(refererObjectId)) {
							if (s_log.isLoggable(Level.FINE)) {
								s_log.log(Level.FINE, "  Will clear references from " + reference.getRefererPropertyName() + ":"
										+ reference.getRefererID() + " to " + refererID);
							}
							if (reference.isClearable()) {
								reference.setClear(true);
								selfReferenceCleared = true;
							} else {
								clearReference(reference);
							}
						} else {
							if (s_log.isLoggable(Level.FINE)) {
								s_log.log(Level.FINE, "  Object is not in the deleteSet, will NOT clear references from "
										+ reference.getRefererID() + " to " + refererID);
							}
							allReferencesCleared = false;
						}
					}
					if (selfReferenceCleared) {
						references.modifyReferences();
					}
					// allReferencesCleared is false only when some holder was outside the delete
					// map; in that case no second attempt is made.
					if (allReferencesCleared) {
						notifyStatus(5, "   Cleared References will try to delete again");

						// The node and its parent are fetched again from the new workspace before
						// the second attempt; a second integrity failure marks the object as not
						// deleted.
						try {
							// We've clear the references to this node - try to
							// delete again
							node = m_systemWorkspace.getNodeByUuid(objectUUID);
							parentNode = node.getParent();
							parentNode.remove(node.getName());
							parentNode.save();
							RenderCacheUtil.clearRenderCaches(5, new Object[] {
									refererID, parentReferer });
						} catch (ReferentialIntegrityException riEx2) {
							notifyStatus(5, "   Still unable to delete - skipping ");
							deleted = false;
						}
					} else {
						notifyStatus(5, "   Unable to clear all references, object will not be deleted");
						deleted = false;
					}
				}
			}
		} catch (ItemNotFoundException e) {
			// The UUID lookup found nothing, so the object is treated as deleted and true is
			// returned.
			notifyStatus(5, "  Object appears to have already been deleted");
		} catch (Exception e) {
			// Any other failure is logged and reported as not deleted, which puts a pass-one entry
			// on the retry list.
			s_log.log(Level.WARNING, e.getMessage(), e);
			deleted = false;
		}

		return deleted;
	}

	/**
	 * Removes from the holder node the property that makes the reference, chosen by holder type:
	 * workflow action references drop workflowActions, styles drop layout, templates prototype,
	 * components elements, site areas three properties, and any other type the property named by
	 * the reference. The checks run in that order, so a workflow action reference wins over the
	 * type checks. Failures are logged at FINE only and otherwise ignored.
	 */
	private void clearReference(ControllableReference reference) {

		String propertyName = reference.getRefererPropertyName();
		IdentityReference refererID = reference.getRefererID();

		String refererPath = reference.getRefererID().getID();
		try {
			Node sourceNode = m_systemWorkspace.getNodeByUuid(refererPath);
			if (reference instanceof ControllableWorkflowControlWorkflowActionReference) {
				sourceNode.remove("ibmcontentwcm:workflowActions");
			} else if (Style.class.isAssignableFrom(refererID.getTypeClass())) {
				sourceNode.remove("ibmcontentwcm:layout");
			} else if (Template.class.isAssignableFrom(refererID.getTypeClass())) {
				sourceNode.remove("ibmcontentwcm:prototype");
			} else if (Cmpnt.class.isAssignableFrom(refererID.getTypeClass())) {
				sourceNode.remove("ibmcontentwcm:elements");
			} else if (SiteArea.class.isAssignableFrom(refererID.getTypeClass())) {
				sourceNode.remove("ibmcontentwcm:defaultContent");
				sourceNode.remove("ibmcontentwcm:authoringStyleMap");
				sourceNode.remove("ibmcontentwcm:presentationStyleMap");
			} else {
				sourceNode.remove(propertyName);
			}
			sourceNode.save();
		} catch (Exception e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Exception ocurred clearing property " + propertyName + " on object " + refererPath
						+ " Exception is : " + e.getMessage());
			}
		}

	}

	/**
	 * Looks up the authoring template's prototype child node and registers its UUID in
	 * m_objectsToDelete, mapped to the template's update, so references held by the prototype
	 * count as clearable during deletes. If the template or prototype is missing, the exception is
	 * logged at FINE and nothing is added.
	 */
	private void addAuthoringPrototypeToDeleteSet(WCMObjectLibraryFixUpdate fixUpdate) {
		try {
			Node authoringTemplateNode = m_systemWorkspace.getNodeByUuid(fixUpdate.getObjectUUID());
			Node prototypeNode = authoringTemplateNode.getNode("ibmcontentwcm:prototype");
			m_objectsToDelete.put(prototypeNode.getUUID(), fixUpdate);
		} catch (Exception e) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Exception ocurred clearing prototype node for Authoring Template "
						+ fixUpdate.getObjectUUID() + "- Exception is : " + e.getMessage());
			}
		}
	}

	/**
	 * Returns the last forward-slash segment without a trailing .xml: "Lib/Components/Header.xml"
	 * gives "Header", and "Header.xml" also gives "Header"; backslashes are not treated as
	 * separators.
	 */
	private String getControllableId(WCMObjectLibraryFixUpdate fixUpdate) {
		int iOffset = fixUpdate.getName().lastIndexOf("/");
		if (iOffset == -1) {
			iOffset = 0;
		} else {
			iOffset++;
		}
		String name = fixUpdate.getName().substring(iOffset);
		if (name.endsWith(".xml")) {
			name = name.substring(0, name.length() - 4);
		}

		return name;
	}

	private String getParentPath(WCMObjectLibraryFixUpdate fixUpdate) {
		return getParentPath(fixUpdate.getName());
	}

	/**
	 * Drops the first and last segments and joins the rest with slashes:
	 * "Lib/SiteA/AreaB/Page.xml" gives "SiteA/AreaB", and a name with two or fewer segments gives
	 * an empty string. The result is compared against the keys importControllable stores in
	 * m_procesedObjects.
	 */
	private String getParentPath(String objectPath) {
		String[] parts = objectPath.split("/");

		// Add all segments but the first and the last, the last is the object itself
		StringBuilder parentPath = new StringBuilder();
		for (int i = 1; i < parts.length - 1; i++) {
			if (i > 1) {
				parentPath.append("/");
			}
			parentPath.append(parts[i]);
		}

		return parentPath.toString();
	}

	private String getObjectPath(WCMObjectLibraryFixUpdate fixUpdate) {
		return getObjectPath(fixUpdate.getName());
	}

	/**
	 * Drops only the first segment: "Lib/SiteA/Page.xml" gives "SiteA/Page.xml", and a
	 * single-segment name gives an empty string.
	 */
	private String getObjectPath(String objectPath) {
		String[] parts = objectPath.split("/");

		// Add all segments but the first
		StringBuilder cleanPath = new StringBuilder();
		for (int i = 1; i < parts.length; i++) {
			if (i > 1) {
				cleanPath.append("/");
			}
			cleanPath.append(parts[i]);
		}

		return cleanPath.toString();
	}

	/**
	 * Reads the entry as UTF-8 XML from the open package and converts it. A result that is not a
	 * Controllable, or an IOException, becomes a WCMObjectLibraryProcessorException, so the method
	 * never returns null. The reader is closed on every path, and close errors are ignored. The
	 * object's identity control, if present, is bound to this processor's library.
	 */
	private Controllable deserializeControllable(WCMObjectLibraryFixUpdate fixUpdate) throws WCMObjectLibraryProcessorException {
		Controllable controllable = null;
		InputStreamReader in = null;
		Object obj = null;
		try {
			in = new InputStreamReader(m_fixPackage.getStreamForUpdate(fixUpdate), "UTF-8");
			obj = m_converter.toObject(null, in);
			if (obj instanceof Controllable) {
				controllable = (Controllable) obj;
			} else {
				throw new WCMObjectLibraryProcessorException("Unable to convert file " + fixUpdate.getName() + " to a Controllable.");
			}
		} catch (IOException ioEx) {
			throw new WCMObjectLibraryProcessorException("Unable to convert file " + fixUpdate.getName() + " to a Controllable -- "
					+ ioEx.getMessage(), ioEx);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ioEx) {
					// Ignore this.
				}
			}
		}

		IdentityControl idc = controllable.getControl(IdentityControl.class);

		if (null != idc) {
			idc.setLibrary(getLibrary());
		}

		return controllable;
	}

	/**
	 * Imports one entry: finds an existing node by the object's UUID, or creates one under a
	 * parent chosen by type, then records the object's path and writes the object into the node.
	 * If a Content, SiteArea or Category parent cannot be resolved, the object is queued in
	 * m_awaitingParents and the method returns without recording or storing it.
	 */
	private void importControllable(WCMObjectLibraryFixUpdate fixUpdate) throws WCMObjectLibraryProcessorException {

		// Get the controllable 'object' from the package.
		Controllable controllable = deserializeControllable(fixUpdate);

		if (controllable != null) {
			boolean newObject = false;

			Node objectNode = null;

			// Get parent path based on the id of the object we're installing
			String parentPath = getParentPath(fixUpdate);

			// First try to fetch the node by id
			try {
				// A missing UUID means the object is new; other repository errors are logged and
				// also treated as new.
				objectNode = m_systemWorkspace.getNodeByUuid(controllable.extractReference().getID());
			} catch (ItemNotFoundException infe) {
				// Exception ignored
			} catch (RepositoryException e) {
				s_log.log(Level.WARNING, e.getMessage(), e);
			}

			if (objectNode == null) {
				newObject = true;

				try {

					// Node has not been created yet, lookup the parent and
					// create one
					Node parentNode = null;

					if (parentNode == null) {
						// Now determine the type of parent by inspecting the
						// object type and looking up the
						// the appropriate ID.

						String parentFolderId = getLibrary().getFolderId(controllable.getClass());
						// The default parent is the library folder for the object's class;
						// Content, SiteArea and Category replace it below with a node found by
						// path.
						parentNode = m_systemWorkspace.getNodeByUuid(parentFolderId);

						if (controllable instanceof Content || controllable instanceof SiteArea) {
							// The parent is looked up first among objects imported in this run,
							// then by a repository query with the library name prefixed:
							// parentPath "SiteA/AreaB" in library L queries "L/SiteA/AreaB".
							Identity folderId = (Identity) m_procesedObjects.get(parentPath);

							if (folderId == null) {
								folderId = ServiceLayerManager.getCoreQueries().getSiteAreaOrSiteIdByPath(m_systemWorkspace,
										getLibrary().getName() + "/" + parentPath);
							}
							if (folderId == null) {
								if (s_log.isLoggable(Level.FINE)) {
									s_log.log(Level.FINE, "We don't have parent " + parentPath + " for controllable at "
											+ fixUpdate.getName() + " will requeue for processing later");
								}
								m_awaitingParents.put(fixUpdate.getName(), controllable);
								return;
							}
							parentNode = m_systemWorkspace.getNodeByUuid(folderId.getID());
						} else if (controllable instanceof Category) {
							// Categories use the same two-step lookup, but the query takes the
							// library name and the path as separate arguments.
							Identity folderId = (Identity) m_procesedObjects.get(parentPath);
							if (folderId == null) {
								folderId = ServiceLayerManager.getCoreQueries().getCategoryIdByPath(m_systemWorkspace,
										getLibrary().getName(), parentPath);
							}
							if (folderId == null) {
								if (s_log.isLoggable(Level.FINE)) {
									s_log.log(Level.FINE, "We don't have parent " + parentPath + " for controllable at "
											+ fixUpdate.getName() + " will requeue for processing later");
								}
								m_awaitingParents.put(fixUpdate.getName(), controllable);
								return;
							}
							parentNode = m_systemWorkspace.getNodeByUuid(folderId.getID());
						}
					}
					// Now we have the parent and can create the node for this
					// controllable
					RepositoryService repositoryService = WCMServiceManager
							.getService(RepositoryService.class);
					IdentityReference ref = controllable.extractReference();
					objectNode = repositoryService.createNodeForType(parentNode, (ref == null) ? null : ref.getID(), controllable,
							controllable.getName());

				} catch (RepositoryException e) {
					// A creation failure is logged and leaves objectNode null; the object is still
					// recorded below, and storeObject then only logs it.
					s_log.log(Level.WARNING, e.getMessage(), e);
				}
			}

			// Add it to the processed list in case we need it at a future point
			// for our children
			String fullPath = (parentPath.equals("") ? "" : parentPath + "/") + controllable.getName();

			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Tracking processed object " + controllable.extractReference() + " at path " + fullPath);
			}
			// Keys use the object's name, not the file name: parentPath "SiteA" and name "AreaB"
			// give "SiteA/AreaB", which is what getParentPath returns for a child entry such as
			// "Lib/SiteA/AreaB/Page.xml".
			m_procesedObjects.put(fullPath, controllable.extractReference());

			storeObject(controllable, objectNode, newObject);

		}

	}

	/**
	 * Writes the object's data into the node, clears render caches with a code chosen by whether
	 * the node is new, and queues a SetNodePermissions step built from the object's security
	 * settings and virtual users; the step runs only at the next saveWorkspace. With a null node
	 * nothing is written, and the case is logged at FINE.
	 */
	private void storeObject(Controllable controllable, Node objectNode, boolean newObject) {
		if (objectNode != null) {
			DataLayerManager.getTransformerUtils().transformControllable(controllable, objectNode);
			// Clear the render cache
			RenderCacheUtil.clearRenderCaches(newObject ? 3 : 4, new Object[] { controllable });

			SecurityControl securityControl = controllable.getControl(SecurityControl.class);
			SecurityInheritanceOptions inheritanceOptions = securityControl.getInheritanceOptions();
			SecurityPropagationOptions propagationOptions = securityControl.getPropagationOptions();

			SetNodePermissions setNodePermissionsStep = SetNodePermissions.getStep(objectNode, RepositoryServiceUtils
					.getObjectPermissions(controllable, null), newObject, inheritanceOptions, propagationOptions,
					RepositoryServiceUtils.getVirtualUsersForObject(controllable));
			postProccessingSteps.add(setNodePermissionsStep);
		} else {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, "Unable to locate or create node for " + controllable.getName() + "-"
						+ controllable.extractReference());
			}
		}

	}

	/**
	 * Gives each queued object one more try after all direct imports: the parent is resolved with
	 * the same lookups as importControllable, then the node is created and the object recorded and
	 * stored as new. Because entries are visited in name order and each success is recorded, a
	 * queued child can find a parent queued before it. Objects whose parent is still missing are
	 * reported as status and stay in the map; a RepositoryException is logged and the loop moves
	 * on.
	 */
	protected void processQueuedObjects() {
		Iterator iterator = m_awaitingParents.keySet().iterator();
		while (iterator.hasNext()) {
			try {
				// Parent node of the queued object, looked up anew for each entry
				Node parentNode = null;
				// The map key is the package entry name, so getParentPath treats it the same way
				// as an update's name.
				String fixUpdate = (String) iterator.next();
				Controllable controllable = (Controllable) m_awaitingParents.get(fixUpdate);

				String parentPath = getParentPath(fixUpdate);
				if (s_log.isLoggable(Level.FINE)) {
					s_log.log(Level.FINE, "Attempting to proces queued object " + fixUpdate + " with parent " + parentPath);
				}
				notifyStatus(5, "Attempting to proces queued object " + fixUpdate + " with parent " + parentPath);
				if (controllable instanceof Content || controllable instanceof SiteArea) {
					Identity folderId = (Identity) m_procesedObjects.get(parentPath);
					if (folderId == null) {
						folderId = ServiceLayerManager.getCoreQueries().getSiteAreaOrSiteIdByPath(m_systemWorkspace,
								getLibrary().getName() + "/" + parentPath);
					}
					if (folderId == null) {
						notifyStatus(5, "Unable to process Content/SiteArea " + controllable.getName()
								+ " could not locate parent " + parentPath);
					} else {
						parentNode = m_systemWorkspace.getNodeByUuid(folderId.getID());
					}

				} else if (controllable instanceof Category) {
					Identity folderId = (Identity) m_procesedObjects.get(parentPath);
					if (folderId == null) {
						folderId = ServiceLayerManager.getCoreQueries()
								.getCategoryIdByPath(m_systemWorkspace, getLibrary().getName(), parentPath);
					}
					if (folderId == null) {
						notifyStatus(5, "Unable to process Category " + controllable.getName()
								+ " could not locate parent " + parentPath);
					} else {
						parentNode = m_systemWorkspace.getNodeByUuid(folderId.getID());
					}
				}
				if (parentNode != null) {
					RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
					IdentityReference ref = controllable.extractReference();
					Node objectNode = repositoryService.createNodeForType(parentNode, (ref == null) ? null : ref.getID(), controllable,
							controllable.getName());
					String fullPath = (parentPath.equals("") ? "" : parentPath + "/") + controllable.getName();
					m_procesedObjects.put(fullPath, controllable.extractReference());
					storeObject(controllable, objectNode, true);
				}
			} catch (RepositoryException e) {
				s_log.log(Level.WARNING, e.getMessage(), e);
			}
		}
	}
}
