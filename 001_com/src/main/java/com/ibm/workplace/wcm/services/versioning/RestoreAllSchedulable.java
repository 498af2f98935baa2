/*
 * Restores the items of a library to the versions found by a label or by a date, as a job that
 * reschedules itself and does one step per scheduled run. RestoreAllIterator hands out maps of
 * ids, each with a library and a deleted flag, which runWork keeps in shared fields. It then
 * restores one id per run through saveItemAndParents, which restores a parent still queued in the
 * map before its child and calls resolveAndSave to fetch, adjust and save each node inside a unit
 * of work. Reference properties whose targets are still queued are parked in m_secondPassMap, and
 * resolveAdditionalReferences rewrites them once the iterator is exhausted, just before the
 * library is unlocked. The current library and deleted flag must be set before any id of a map is
 * restored, because parent lookup and restore both read them.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.DeletionDocumentSummary;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.versioncontrol.VersioningControl;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.transaction.InlineTransactionStep;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

public class RestoreAllSchedulable extends BatchVersionSchedulable
{
    private static final long                     serialVersionUID = 1L;
    private static Logger   s_log            = WCMLogger.getLogger(RestoreAllSchedulable.class);

    /**
     * Source of the id maps; runWork reads the library and deleted flag together with each map it
     * takes from here.
     */
    private RestoreAllIterator                    m_restoreAllIterator;
    /**
     * Ids still to restore in the current map, mapped to IdentityReference values; ids are removed
     * as they are handled, and a null or empty map makes the next run fetch another one.
     */
    private Map                                   m_currentIdMap;
    private Library                               m_currentLibrary;
    /**
     * True while the current map holds deleted items; it picks where getParentIdString looks for
     * the parent and is passed through to restoreToNode.
     */
    private boolean                               m_currentAreDeleted;
    /**
     * Node UUID mapped to a list of VersionReference, one per reference property that pointed at a
     * still-queued item; filled by resolveReferences, drained by resolveAdditionalReferences, and
     * checked when choosing the final save flag in resolveAndSave.
     */
    private Map                                   m_secondPassMap             = new HashMap();
    private Map                                   m_referenceHandlers         = null;
    /**
     * UUID written into reference properties whose target is not in the repository, so they hold a
     * resolvable value until the second pass writes the real target back.
     */
    private String                                m_unresolvedNodeId          = null;
    private String                                m_versionLabel              = null;
    private Date                                  m_versionDate               = null;
    /**
     * Chooses between m_versionLabel and m_versionDate when looking up a version; only the two
     * public constructors set it.
     */
    private boolean                               m_restoreToDate             = false;
    private AccessContext                         m_context                   = null;
    /**
     * Default parent IdentityReference per item type class, used whenever the recorded parent
     * cannot be found.
     */
    private Map                                   m_parentIdsByType           = null;
    
    /**
     * Library handed to the constructor; it is unlocked when the chain of runs ends, whether it
     * finishes or fails to reschedule.
     */
    private Library                               m_library                   = null;
    
    /**
     * Number of items that completed every step in resolveAndSave; read through getCurrentCount.
     */
    private int     m_counter                     = 0;
    
    
    public RestoreAllSchedulable(	AccessContext context,
    								Map referenceHandlers,
									Library library,
									String versionLabel,
									Map parentIdsByType,
									String unresolvedNodeId)
	{
		// Shared setup runs first, then only the label is set, leaving m_versionDate null.
		this(	context,
				referenceHandlers,
				library,
				parentIdsByType,
				unresolvedNodeId);

		// Set version specific information for version restore by label.
		m_versionLabel = versionLabel;
		m_restoreToDate = false;
		
	}
    
	public RestoreAllSchedulable(	AccessContext context,
									Map referenceHandlers,
									Library library,
									Date versionDate,
									Map parentIdsByType,
									String unresolvedNodeId)
	{
		// Shared setup runs first, then only the date is set, leaving m_versionLabel null.
		this(	context,
				referenceHandlers,
				library,
				parentIdsByType,
				unresolvedNodeId);
		
		// Set version specific information for version restore by date.
		m_versionDate = versionDate;
		m_restoreToDate = true;
		
	}
    
	/**
	 * Stores the shared state and creates the iterator, so the first run finds no current map and
	 * starts by fetching one.
	 */
	private RestoreAllSchedulable(	AccessContext context,
									Map referenceHandlers,
									Library library,
									Map parentIdsByType,
									String unresolvedNodeId)
	{
		super(library);
		m_referenceHandlers = referenceHandlers;
		m_library = library;
    	m_context = context;
    	m_parentIdsByType = parentIdsByType;
    	m_unresolvedNodeId = unresolvedNodeId;
    	
		// Create restore iterator
		m_restoreAllIterator = new RestoreAllIterator(library);
	}

	/**
	 * Does one step per scheduled run. It restores one item, or moves to the next map from the
	 * iterator, or, once the iterator is exhausted, runs the second reference pass and unlocks the
	 * library. If getting the scheduler or scheduling throws, nothing reschedules this job and the
	 * library is unlocked then.
	 */
	public void runWork()
	{
		try
		{
			// A map with ids left takes priority; a new map is fetched only after the current one
			// has been drained.
			if ((m_currentIdMap != null) && (!m_currentIdMap.isEmpty()))
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER,
							"Restore: restoring item in item list");
				}

				// Restore the first item in this current list
				saveItemAndParents(	(String) m_currentIdMap.keySet().iterator().next(),
									m_currentIdMap);
				
				// Rescheduling after each id keeps one run to one item plus any queued parents it
				// pulls in; saveItemAndParents removes the id, so repeated runs drain the map.
				SchedulerService schedulerService = WCMServiceManager.getService(SchedulerService.class);
				schedulerService.schedule(this);
			}
			else
			{
				// The current map is drained, so either take the next one or, when none are left,
				// finish.
				if (m_restoreAllIterator.hasNext())
				{
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER,
								"Restore: getting next map from restore all item list");
					}

					// Current map is empty, get the next library and map
					m_currentLibrary = m_restoreAllIterator.getNextLibrary();
					// The library and deleted flag are kept with the map because getParentIdString
					// and retrieveObject read them for every item of that map.
					m_currentAreDeleted = m_restoreAllIterator
							.getNextDeleted();
					m_currentIdMap = m_restoreAllIterator.next();
					
					SchedulerService schedulerService = WCMServiceManager.getService(SchedulerService.class);
					// This run restores nothing; the next run starts on the new map, and if that
					// map is empty it simply fetches another.
					schedulerService.schedule(this);
				}
				else
				{
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER, "Restore: final pass");
					}

					// We have done all restore passes
					// Do final cleanup
					resolveAdditionalReferences();

					// The second pass has already run here, so the unlock comes after every parked
					// reference has been rewritten or logged as failed; unlock failures are only
					// logged and nothing is rescheduled.
					try
					{
						LibraryService libraryService = WCMServiceManager.getService(LibraryService.class);
						libraryService.unlockLibrary(m_library);
					}
					catch (RepositoryException e)
					{
						// Each unlock failure type logs its own message key, formatted with the
						// library name.
						String msg = com.selmevio.util.ResourceBundleUtils.getFormattedString(
								"com.ibm.workplace.wcm.services.versioning.versioning",
								"COULD_NOT_UNLOCK_LIBRARY_1", new Object[] { m_library
										.getName() });
						s_log
								.log(Level.WARNING, msg,
										(Throwable)e);
					}
					catch (UnlockNodeFailedException e)
					{
						String msg = com.selmevio.util.ResourceBundleUtils.getFormattedString(
								"com.ibm.workplace.wcm.services.versioning.versioning",
								"COULD_NOT_UNLOCK_LIBRARY_1", new Object[] { m_library
										.getName() });
						s_log
								.log(Level.WARNING, msg,
										(Throwable)e);
					}
					catch (LockRetrievalException e)
					{
						String msg = com.selmevio.util.ResourceBundleUtils.getFormattedString(
								"com.ibm.workplace.wcm.services.versioning.versioning",
								"COULD_NOT_GET_LOCK_FOR_LIBRARY_1", new Object[] { m_library
										.getName() });
						s_log
								.log(Level.WARNING, msg,
										(Throwable)e);
					}
					catch (ItemNotLockedException e)
					{
						String msg = com.selmevio.util.ResourceBundleUtils.getFormattedString(
								"com.ibm.workplace.wcm.services.versioning.versioning", "LIBRARY_NOT_LOCKED_1",
								new Object[] { m_library.getName() });
						s_log
								.log(Level.WARNING, msg,
										(Throwable)e);
					}
				}
			}

		}
		catch (WCMServiceUnavailableException e)
		{
			// Without a scheduler or service the chain cannot continue, so the library is unlocked
			// here instead of in the final pass.
			s_log.log(Level.WARNING, "", e);
			unlockLibrary();
		}
		catch (SchedulerException e)
		{
			s_log.log(Level.WARNING, "", e);
			unlockLibrary();
		}
	}

	/**
	 * Unlocks the library when the chain of runs ends early; a failure is only logged.
	 */
	private void unlockLibrary()
	{
		try
		{
			WCMServiceManager.getService(LibraryService.class).unlockLibrary(m_library);
		}
		catch (Exception e)
		{
			s_log.log(Level.WARNING, "", e);
		}
	}
	
	/**
	 * Finds the parent UUID of an item and records it on the reference with setParentID, which is
	 * where retrieveObject later reads it; the reference must be a RestoringItemReference. For
	 * deleted items the deletion document summary is read: with no parent in it,
	 * getParentRestoreNode is asked; otherwise the recorded parent is kept if it still exists,
	 * else the type default is used. For live items the parent of the item's node is used, but
	 * setParentID is called only when that parent maps to a known class. Any remaining null falls
	 * back to the type default, and null is returned only when no default exists.
	 */
	public String getParentIdString(IdentityReference ref)
	{

		String parentId = null;
		Node nd = null;
		InternalVersioningService internalVersioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
		RestoringItemReference itemRef = (RestoringItemReference)ref;
			
		if (m_currentAreDeleted)
		{
			// the item in this case is a deleted item - 
			// the parentId is stored in the deletion document
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,
						"Getting parent id string for a deleted item");
			}
			try
			{
				ContentService contentService = WCMServiceManager.getService(ContentService.class);
				DeletionDocumentSummary dds  = contentService.getDeletionDocumentSummary(m_context, ref);
					
				parentId = dds.getParentUUID();
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE,
							"DeletionDocumentSummary = "+ dds.getName() + "parentId = "+ parentId);
				}
				
				if (parentId == null)
				{
					// No parent recorded in the summary, so the versioning service picks a parent
					// node in the current library.
					nd = internalVersioningService.getParentRestoreNode(	ServiceLayerManager.getWorkspaceManager().getWorkspace(),
																			m_currentLibrary,
																			ref);
					
					parentId = nd.getUUID();
					
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE,
								"new parentId is "+ parentId);
					}
				}
				else
				{
					
					IdentityReference ird = null;
					
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE,
								"ParentId of DeletionDocumentSummary is  "+ parentId);
					}
					
					// Use the parent the item was deleted from if it still
					// exists, otherwise the default parent for its type
					if (!publishedNodeExists(parentId))
					{
						// The recorded parent is gone, so the default for the item's type class is
						// taken from m_parentIdsByType.
						ird = ((IdentityReference)m_parentIdsByType.get(ref.getTypeClass()));
						
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.log(Level.FINE,
							"ParentId "+parentId + "does not exist: " + "default parentid is "+ ird.getID());
							
						}
					 
					}
					else
					{
						// The recorded parent still exists and is wrapped with the type taken from
						// the deletion summary.
						ird = new IdentityReference (parentId, dds.getDeletedDocumentType());
						
						if (s_log.isLoggable(Level.FINE))
						{
							s_log.log(Level.FINE,
								"ParentId "+parentId + "does exist: " + "parentid is "+ ird.getID());
							
						}
						
					}
					
					itemRef.setParentID(ird);
					
					// The returned id is taken from the chosen reference, so it matches what was
					// just recorded on itemRef.
					parentId = ird.getID();					
					
					
				} // end if null
				
				
			} // end try
			catch (Exception e)
			{
				
				// Any failure in the deleted-item branch is logged, leaving parentId at whatever
				// it held when the failure occurred; a null value then gets the type default
				// below.
				s_log.warning(e.toString());
			}
		}
		else
		{
			try
			{
				// the item exists - the parent id is stored for the
				// associated
				// node

				RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
				// A null node leaves parentId null, which is handled by the type default below.
				Node node = repositoryService.getNodeByUUID(ref.getID());

				if (node != null)
				{
					parentId = node.getParent().getUUID();
					Class parentClass = DataLayerManager.getTransformerUtils()
							.getWCMClassForNode(node.getParent());
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER,
								"Parent class: " + parentClass);
					}
					if (parentClass != null)
					{
						itemRef.setParentID(
								new IdentityReference(
										parentId,
										parentClass));
					}
				}
				
			}
			catch (RepositoryException exp)
			{
				// can't get corresponding node
				s_log.warning(exp.toString());
			}
		}
		
		// Last resort for both branches: the type default; if the type has no default, null is
		// returned and the caller reports the missing parent.
		if (parentId == null)
		{
			IdentityReference ird = (IdentityReference)m_parentIdsByType.get(ref.getTypeClass());
			if (ird!=null)
			{
				parentId = ird.getID();
				itemRef.setParentID(ird);
			}
		}
		
		return parentId;
	}
	
	/**
	 * Only logs a warning naming the id; the caller returns false and the item is dropped.
	 */
	public void notifyNoParentExists(String id)
	{
		String msg = com.selmevio.util.ResourceBundleUtils.getFormattedString(
				"com.ibm.workplace.wcm.services.versioning.versioning",
				"VERSION_FAILED_TO_RETRIEVE_RESTORE_PARENT_1",
				new Object[] {id});
		s_log.log(Level.WARNING, msg);
	}
		
	
	/**
	 * Returns true only when the repository returns a node for the UUID; ItemNotFoundException
	 * counts as absent without logging, other repository errors count as absent and are logged as
	 * warnings.
	 */
	public boolean publishedNodeExists(String parentUUID)
	{
		    boolean exists = false;
			try
			{
				RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
			    exists = repositoryService.getNodeByUUID(parentUUID) != null;
			}
			catch (ItemNotFoundException ex)
			{
			    exists = false;
			}
			catch (RepositoryException ex)
			{
			    exists = false;
			    s_log.log(Level.WARNING,
						ex.getMessage(), ex);
			}
			
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.log(Level.FINEST,
						"Published node exists: " + exists);
			}
			
			return exists;
	}
	
	

	/**
	 * Iterate through properties and check where references are to nodes that
	 * have not been restored. Add them to a list of references to fix up in a
	 * second pass.
	 * 
	 * @param object the restored node
	 * @param idMap ids of the items still to be restored
	 */
	public boolean resolveReferences(Object object, Map idMap)
	{
		Node node = (Node) object;
		
		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
		Workspace workspace = ServiceLayerManager.getWorkspaceManager()
				.getWorkspace();

		List secondPassReferences = new ArrayList();
		try
		{
			PropertyIterator iterator = node.getProperties();
			while (iterator.hasNext())
			{
				Property property = iterator.nextProperty();
				// only care about reference properties
				if (property.getType() == 8)
				{
					String propertyValue = property.getString();
					// Check that the property value is not empty
					if ((propertyValue != null) &&  (!propertyValue.equals("")))
					{
						// Three cases per non-empty value: absent and still queued, so it is
						// parked and pointed at the unresolved UUID; absent and not queued, so it
						// only gets the unresolved UUID and is never fixed later; present, so it
						// is left alone. For example, a value X absent from the repository but a
						// key of idMap becomes VersionReference(node UUID, property name, X).
						boolean inSyncMap = idMap.containsKey(propertyValue);
						boolean inRepository = repositoryService.contains(
								workspace, propertyValue);

						// If there is a version that will map onto this
						// reference that we haven't yet restored then add to
						// list of references
						if (!inRepository && inSyncMap)
						{
							VersionReference reference = new VersionReference(
									node.getUUID(), property.getName(),
									propertyValue);
							secondPassReferences.add(reference);
							// Reset the id in the current property to be the
							// UUID for an IdentityReference that will be ignored
							property.setValue(m_unresolvedNodeId);

							if (s_log.isLoggable(Level.FINEST))
							{
								s_log.log(Level.FINEST,
										"Restore: Set reference to unresolved "
												+ "node uuid. Added version reference - " + reference);
							}
						}
						else if (!inRepository && !inSyncMap)
						{
							// Reset the id in the current property to be the UUID
							// for an IdentityReference that will be ignored
							property.setValue(m_unresolvedNodeId);

							if (s_log.isLoggable(Level.FINEST))
							{
								s_log.log(Level.FINEST,
										"Restore: Set reference to unresolved "
												+ "uuid. Node uuid: "
												+ node.getUUID()
												+ ", propertyName: "
												+ property.getName());
							}
						}
						else
						{
							if (s_log.isLoggable(Level.FINEST))
							{
								s_log.log(Level.FINEST,
										"Restore: Item with uuid "
												+ propertyValue + " exists in "
												+ "the repository");
							}
						}
					}
				}

			}

			// Only nodes with parked references get an entry; a later put for the same node UUID
			// replaces the earlier list.
			if (!secondPassReferences.isEmpty())
			{
				m_secondPassMap.put(node.getUUID(), secondPassReferences);
			}
		}
		catch (RepositoryException e)
		{
			// just log the exception
			s_log.warning(e.getMessage());
		}
		// Every path that completes returns true, including after a logged RepositoryException.
		return true;
	}
	
	public void addFailedObject(IdentityReference ref)
	{
		
	}
	
	/**
	 * Restores the named version into a node in the current workspace, using the parent recorded
	 * by getParentIdString together with the current library and deleted flag. Each listed
	 * exception is logged and yields null, which makes resolveAndSave report failure.
	 */
	public Object retrieveObject(IdentityReference ref, String versionName)
	{
		Node adjustedNode = null;
		RestoringItemReference rir = (RestoringItemReference)ref;
		InternalVersioningService internalVersioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);

		try
		{
			if (!m_restoreToDate)
			{
				adjustedNode = internalVersioningService.restoreToNode(	m_currentAreDeleted,
																		m_context,
																		ref,
																		ServiceLayerManager.getWorkspaceManager().getWorkspace(),
																		versionName,
																		rir.getParentID(),
																		m_currentLibrary);
						
			
			}
			else if (m_restoreToDate)
			{
				adjustedNode = internalVersioningService.restoreToNode(	m_currentAreDeleted,
						m_context,
						ref,
						ServiceLayerManager.getWorkspaceManager().getWorkspace(),
						versionName,
						rir.getParentID(),
						m_currentLibrary);
			}
		}
		catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e)
		{
			// just log the exception
			s_log.warning(e.getMessage());
		}
		catch (AuthorisationException e)
		{
			// just log the exception
			s_log.warning(e.getMessage());
		}
		catch (VersionRetrievalException e)
		{
			// just log the exception
			s_log.warning(e.getMessage());
		}
		catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
		{
			// just log the exception
			s_log.warning(e.getMessage());
		}

		return adjustedNode;
	}

	/**
	 * Saves the node directly; the render caches for its UUID are cleared after the save attempt
	 * whether or not it threw.
	 */
	public void saveItem(Object adjustedObject)
	{
		Node node = (Node)adjustedObject;
		
		// use a normal save
		try
		{
		    node.save();
		}
		catch (RepositoryException e)
		{
		    // just log the exception
		    s_log.warning(e.getMessage());
		}
		
		RenderCacheUtil.clearRenderCaches(7, node.getUUID());

	}
	

	public int getCurrentCount()
	{
		return m_counter;
	}


	/**
	 * For each node parked in m_secondPassMap, writes the original target ids back into the
	 * recorded properties, reruns updateReferences on the transformed object, saves with the
	 * second argument true and clears the content caches. An entry is removed through the iterator
	 * only after all of this succeeds, so failed nodes stay in the map. The finally block undoes
	 * any checkout left on the node, on success and on failure alike.
	 */
	public void resolveAdditionalReferences()
	{

		s_log.entering(this.getClass().toString(),
				"resolveAdditionalReferences()");
		
		RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
		InternalVersioningService internalVersioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
		Controllable object = null;
		// Iterate through nodes that we need to update and save them
		Iterator nodeIdsIterator = m_secondPassMap.keySet().iterator();
		while (nodeIdsIterator.hasNext())
		{
			Node node = null;
			// Keys are node UUIDs put there by resolveReferences, so toString yields the id
			// directly.
			String id = nodeIdsIterator.next().toString();
			ArrayList references = (ArrayList) m_secondPassMap.get(id);
			try
			{
				// get the node to be update

				node = repositoryService.getNodeByUUID(id);

				// here we should only be updating nodes that have been added
				// or updated, so no need to create another version.
                // update the properties that had references to nodes that
				// were not restored and needed to be
				// updated.
				for (int i = 0; i < references.size(); ++i)
				{
					VersionReference reference = (VersionReference) references
							.get(i);
					Property property = node.getProperty(reference
							.getPropertyName());
					// Puts back the target id that resolveReferences had replaced with the
					// unresolved UUID; that target was still queued for restore when it was
					// parked.
					property.setValue(reference.getTargetReferenceId());

				}

				// The object is built after the properties are rewritten, so updateReferences sees
				// the restored targets, and it is written back to the node before saving.
				object = (Controllable) DataLayerManager.getTransformerUtils()
						.transformNode(node);
				s_log.finest("Object is: " + object.getTitle());
				// update the references to this object
				internalVersioningService.updateReferences(	m_referenceHandlers,
															object,
															false);
				
				DataLayerManager.getTransformerUtils().transformControllable(object, node);
				
				internalVersioningService.saveRestoredNode(node, true);

				// remove the restored object from the cache
				// so that it will be picked up when rebuilding the index and
				// matches the persisted node
				((InternalContentService) WCMServiceManager.getService(ContentService.class))
						.removeFromCache(object.extractReference());
				((InternalContentService) WCMServiceManager.getService(ContentService.class))
						.clearObjectSummaryFromCache(object.extractReference().getID());

				// Remove id from map of node ids to fix up
				nodeIdsIterator.remove();

				RenderCacheUtil.clearRenderCaches(7, node
						.getUUID());


			}
			catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
			{
				// just log the exception
				s_log.warning(e.getMessage());
			}
			catch (RepositoryException e)
			{
				// just log the exception
				s_log.warning(e.getMessage());
			}
			catch (MissingCompulsoryReferenceException e)
			{
				// just log the exception
				s_log.warning(e.getMessage());
			}
			finally
			{
				try
				{
					// The node is null here when getNodeByUUID threw, so nothing is undone in that
					// case.
					if ((node != null) && (node.isCheckedOut()))
					{
						((com.ibm.icm.jcr.Node)node).undoCheckout();
						
					}
				}
				catch (RepositoryException e)
				{
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.log(Level.FINER,
								"Restore: Failed to undo checkout"
										+ " after restore on node "
										+ node.getPath());
					}
					s_log.warning(e.getMessage());
				}
			}
		}
	}

	/**
	 * Serializable record of one parked reference: the node UUID, the property name and the
	 * original target id. Equality and hash code use the node id only, so two references from the
	 * same node on different properties compare equal; they are kept in ArrayLists, where such
	 * duplicates are not merged.
	 */
	class VersionReference implements Serializable
	{
		private static final long serialVersionUID = 2L;
		private String            m_nodeId         = null;
		private String            m_propertyName   = null;
		private String            m_targetReferenceId = null;

		public VersionReference(String nodeId, String propertyName,
				String targetReferenceId)
		{
			m_nodeId = nodeId;
			m_propertyName = propertyName;
			m_targetReferenceId = targetReferenceId;
		}

		public String getNodeId()
		{
			return m_nodeId;
		}

		public String getPropertyName()
		{
			return m_propertyName;
		}

		public String getTargetReferenceId()
		{
			return m_targetReferenceId;
		}

		public int hashCode()
		{
			return getNodeId().hashCode();
		}

		public boolean equals(Object obj)
		{
			boolean equals = false;
			if (obj instanceof VersionReference)
			{
				equals = ((VersionReference) obj).getNodeId().equals(getNodeId());
			}
			return equals;
		}

		/**
		 * Formats as nodeId:propertyName:targetId.
		 */
		public String toString()
		{
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(getNodeId());
			stringBuilder.append(":");
			stringBuilder.append(getPropertyName());
			stringBuilder.append(":");
			stringBuilder.append(getTargetReferenceId());

			return stringBuilder.toString();
		}
	}

    public boolean isRestoreByDate() {
		return m_restoreToDate;
	}
    
    /**
     * Restores one item as a single inline step of a unit of work and returns the step's Boolean
     * result. The step finds the version name by label or date, restores the node, parks or clears
     * references, restores history, saves, resets permissions, marks the object as a version,
     * saves again, clears caches, deletes the deletion summary and counts the item. It returns
     * FALSE only when retrieveObject gives null or resolveReferences gives false; every caught
     * exception is logged at FINE and still ends in TRUE.
     */
    private boolean resolveAndSave(	final IdentityReference idRef,
    								final Map idMap)
    {
		final InternalVersioningService versioningService = (InternalVersioningService) WCMServiceManager.getService(VersioningService.class);
    	
        UnitOfWork uow = UOWManager.createUnitOfWork();
    	InlineTransactionStep step = InlineTransactionStep.getStep(new Callable()
        {
        	public Object call()
        	{
        		
        		try
        		{
        			String versionName = null;
        			
    				if (!m_restoreToDate)
    				{
    					// The label is wrapped in a one-element array for the label lookup; the
    					// date lookup below takes the Date directly.
    					versionName = versioningService.retrieveVersion(idRef, new String[]{m_versionLabel}).getVersionName();
    				}
    				else if (m_restoreToDate)
    				{
    					versionName = versioningService.retrieveVersion(idRef, m_versionDate).getVersionName();
    				}
    			
    				Object object = retrieveObject(idRef, versionName);
    				if (object != null)
    				{
    					if (resolveReferences(object, idMap))
    					{
    						Node node = (Node)object;
    				    	
    				    	// Set back historical metadata (created by, version date etc...)
    						Controllable controllable = (Controllable)DataLayerManager.getTransformerUtils().transformNode(node);
    						
    						// History is written onto the transformed object before the first save
    						// so the saved node carries the historical metadata.
    						versioningService.updateHistory(	controllable,
    											                versionName,
    											                m_context);
    												
    						// First save, with false as the second argument, comes before the
    						// permission update that reads the node.
    						versioningService.saveRestoredNode(node, false);

    						// clear the cached ACL (if any) for the restored node
    						versioningService.updateRestoredNodePermissions(controllable, node);
    						
    						DataLayerManager.getTransformerUtils().transformControllable(controllable, node);
    						
    						VersioningControl versioningControl = new VersioningControl();
    						versioningControl.setIsVersion(true);
    						controllable.putControl(versioningControl);
    						// The second argument is true only when this node has no parked
    						// references; for example a node linking to a still-queued item is
    						// saved with false here and again with true in
    						// resolveAdditionalReferences.
    						versioningService.saveRestoredNode(	node,
    															!m_secondPassMap.containsKey(idRef.getID()));

    						// remove the restored object from the cache
    						// so that it will be picked up when rebuilding the index and
    						// matches the persisted node
    						((InternalContentService) WCMServiceManager.getService(ContentService.class))
    								.removeFromCache(idRef);
    						((InternalContentService) WCMServiceManager.getService(ContentService.class))
									.clearObjectSummaryFromCache(idRef.getID());
    						
    						// remove the associated content summary
    						WCMServiceManager.getService(ContentService.class)
							.deleteDeletionDocumentSummary(idRef);
    						
    					   	// Counted only after the deletion summary is removed, so items that
    					   	// failed a step are not counted.
    					   	m_counter++;
    					}
    					else
    					{
    						return Boolean.FALSE;
    					}
    				}
    				else
    				{
    					return Boolean.FALSE;
    				}
    				
        			
        		}
				catch (VersionNotFoundException e)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						if (m_restoreToDate)
						{
							s_log.fine("Could not find version for date: "+ m_versionDate);
						}
						else
						{
							s_log.fine("Could not find version for label: "+ m_versionLabel);
						}
					}
				}
				catch (com.ibm.workplace.wcm.services.repository.RepositoryException e)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.fine("Could not remove document deletion summary.");
					}
				}
				catch (Exception e)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "Caught exception during restore", e);
					}
				}
        		// Also reached after any caught exception, so a missing version is still reported
        		// to saveItemAndParents as success.
        		return Boolean.TRUE;
        	}
        });
        uow.add(step);
		try
		{
			// Runtime exceptions pass through as they are; checked ones are logged as SEVERE and
			// wrapped, and neither kind is caught by runWork, so the run ends without
			// rescheduling.
			uow.run();
		}
		catch (RuntimeException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			String msg = ResourceBundleUtils.getString("com.ibm.workplace.wcm.services.repository.repository",
						"ERROR_UNEXPECTED_TRANSACTION_EXCEPTION");
				s_log.log(Level.SEVERE, msg, e);
			throw new RuntimeException(e);
		}
			
		// The result is the Boolean returned by the step's call method after the unit of work has
		// run.
		return ((Boolean)step.getResult()).booleanValue();
    }
    
    /**
     * Restores an item only once its parent exists: a parent in the repository leads straight to
     * resolveAndSave; a parent still queued in idMap is restored first by recursion, then the
     * item; otherwise a warning is logged and false returned. The id is removed before any
     * recursion, so each id is handled once and a parent cycle ends. For example, with A and P
     * queued as child and parent, P absent from the repository but P's parent present, A is
     * removed, P is restored, then A. If A and P are each other's parents, neither is restored and
     * both are reported.
     */
    public boolean saveItemAndParents(String id, Map idMap)
    {
    	IdentityReference ref = (IdentityReference)idMap.get(id);
    	// The parent lookup also records the parent on the reference, so it has to run before
    	// resolveAndSave passes the reference to retrieveObject.
    	String parentId = this.getParentIdString(ref);
		idMap.remove(id);

		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.log(Level.FINEST, "Restore: saving item and parents for ID: "+ ref + ", parentId: "+parentId);
		}
		
		if (parentId!= null)
		{
		
			if (publishedNodeExists(parentId))
			{
				// we are done - the published parent exists
								
				if (s_log.isLoggable(Level.FINEST))
				{
					s_log.log(Level.FINEST, "Restore: published parent exists");
				}
				return resolveAndSave(ref, idMap);
			}
			else
			{
				if (idMap.containsKey(parentId))
				{
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.log(Level.FINEST, "Restore: published parent does not exist, but parent is in list of ids to be restored");
					}
					if (saveItemAndParents(parentId, idMap))
					{
						return resolveAndSave(ref,  idMap);
					}
				}
				else
				{
					
					ref = (IdentityReference)m_parentIdsByType.get(ref.getClass());
				
				}
			}
		}
		// Reached when no parent id was found, when the parent is absent and not queued, or when
		// restoring the parent failed.
		notifyNoParentExists(id);
		return false;
    }
    
    
}
