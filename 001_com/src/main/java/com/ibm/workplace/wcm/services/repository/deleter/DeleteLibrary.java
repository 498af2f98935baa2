/*
 * Deletes a content library and its items from the repository's system workspace, reporting
 * progress and failed items to a TaskReporter. delete() picks one of two strategies by a config
 * flag. The per-datatype strategy clears locks, locks the library, cleans references and deletes
 * each type's items bottom up or top down, then removes the library node. The other strategy
 * removes the whole library node subtree, retrying once after a referential integrity failure when
 * references are to be cleared. Afterwards delete() checks whether the library still exists: if it
 * does, it unlocks it; if not, it invalidates PAC caches and records a library-removed event.
 */
package com.ibm.workplace.wcm.services.repository.deleter;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.renderer.RenderCacheUtil;
import com.selmevio.util.SelmevioException;
import com.ibm.ffdc.Ffdc;
import com.ibm.ffdc.Manager;
import com.ibm.icm.jcr.ReferentialIntegrityException;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.domain.transformers.updater.NodeDeleterTransformer;
import com.ibm.workplace.wcm.eventlog.model.ItemState;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemNotLockedException;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.IndexParam;
import com.ibm.workplace.wcm.services.query.QueryOptions;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.repository.LockNodeFailedException;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;
import com.ibm.workplace.wcm.services.task.TaskReporter;
import com.ibm.workplace.wcm.services.transaction.UOWManager;
import com.ibm.workplace.wcm.services.transaction.UnitOfWork;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.UpdateEventLog;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;

/**
 * Deletes a library together with its items.
 */
public class DeleteLibrary
{
	public static final String CLASS_NAME = DeleteLibrary.class.getName();
	private static Logger s_log = WCMLogger.getLogger(DeleteLibrary.class);

	/**
	 * With this default of 0, deleteInfo sends every type with a positive count down the bottom-up
	 * path. Top-down deletion happens only when the config value is raised and a count is at or
	 * below it.
	 */
	private static final long DEFAULT_MAX_ITEMS_FOR_BATCH = 0;
	/**
	 * Percentage of a type's counted items that may fail before bottomUpDelete aborts. It is also
	 * the fallback when the configured percentage lies outside 1..100.
	 */
	private static final int ERROR_PERCENT_THRESHOLD = 40;

	/**
	 * Read once, when the class is initialized, so every DeleteLibrary instance shares this value.
	 */
	private static long s_maxItemsForBatch = WCMConfig.getLong("admin.delete.maxitemsforbatch", DEFAULT_MAX_ITEMS_FOR_BATCH);

	final Library m_library;
	private TaskReporter m_reporter = null;
	/**
	 * Shares m_reporter, so its results land in the same report; used by deleteLibraryNode and
	 * topDownDelete.
	 */
	private final TopDownNodeDeleter m_topDownDeleter;//delete all childrens + node
	/**
	 * Only the new algorithm reads this flag. When true, references are cleared before removal and
	 * after an integrity failure, and two removal attempts are made; when false, only one attempt
	 * is made.
	 */
	private boolean m_clearReferences=false;

	public DeleteLibrary(Library library, TaskReporter reporter)
	{
		// Delegates with clearReferences false, so the new algorithm makes a single attempt and
		// clears no references.
		this(library, reporter,false);
	}

	/**
	 * @param library
	 * @param reporter
	 * @param clearReferences whether references to the library are cleared before it is removed
	 */
	public DeleteLibrary(Library library, TaskReporter reporter,boolean clearReferences)
	{
		m_library = library;
		m_reporter = reporter;
		// Built here rather than per call so that all top-down deletions of this run report to the
		// same reporter.
		m_topDownDeleter = new TopDownNodeDeleter(m_reporter);
		m_clearReferences=clearReferences;
	}

	/**
	 * @return boolean whether or not the delete was successful
	 */
	public boolean delete()
	{
		// Start of the interval logged at FINER at the end; it covers the chosen strategy and the
		// post-processing in finally.
		long startTime = System.currentTimeMillis();
		final Workspace systemWorkspace = (Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		// Stays false if the chosen strategy throws, because the catch below only logs.
		Boolean isSuccessful=false;
		try
		{
			// Default false selects deleteUsingNewAlgorithm; only an explicit true selects the
			// per-datatype procedure.
			boolean bottomUpDeletion = WCMConfig.getBoolean("admin.delete.nodebaseddelete", false);
			if (bottomUpDeletion)
			{
				isSuccessful = deleteUsingOldAlgorithm(systemWorkspace);
			}
			else
			{
				isSuccessful = deleteUsingNewAlgorithm(systemWorkspace);
			}
		}
		catch (Exception e)
		{
			// Exceptions are logged and swallowed here, so delete() reports failure by returning
			// false and the finally block still runs.
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter, systemWorkspace});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		finally
		{
			// Decides the post-processing: a library that survived is unlocked; a library that is
			// gone triggers cache invalidation and an event log entry.
			boolean libExists = false;
			//Check if the library still exists
			if (WCMServiceManager.getService(LibraryService.class).libraryExists(m_library.getName()))
			{
				libExists = true;
				try
				{
					// Unlock runs privileged after a workspace relogin. Its Boolean result and any
					// exception are only logged, so neither changes what delete() returns.
					WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Boolean>()
					{
						public Boolean run() throws Exception
						{
							//Post processing:
							ServiceLayerManager.getWorkspaceManager().relogin();
							return unlockLibrary();
						}
					});
				}
				catch (Exception e)
				{
					Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete()");
					if (ffdc.isLoggable())
					{
						ffdc.log(new Object[]{m_library, m_reporter});
					}
					else if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "", e);
					}
				}
			}

			//send event if library has been deleted
			if (!libExists)
			{
				// flush PAC caches after library node has been deleted
				WCMServiceManager.getService(PACService.class).invalidatePACCachesForJCRDomain();

				// The library-removed event is recorded only when the library no longer exists. A
				// failing run() is logged at SEVERE and does not change isSuccessful.
				UnitOfWork uow = UOWManager.createUnitOfWork();
				uow.add(UpdateEventLog.libraryRemoved(m_library));

				try
				{
					uow.run();
				}
				catch (Exception e)
				{
					s_log.log(Level.SEVERE, e.getMessage(), e);
				}
			}
		}

		if (s_log.isLoggable(Level.FINER))
		{
			s_log.finer("Deletion finished. Total took " + (System.currentTimeMillis() - startTime) + " ms.");
		}
		// Reflects only the chosen strategy's outcome, not the unlock or the event log step in
		// finally.
		return isSuccessful;
	}

	/**
	 * Old way of deleting, using the loop through the different datatypes
	 * @param systemWorkspace
	 * @return whether all items and the library node were deleted
	 */
	private boolean deleteUsingOldAlgorithm(final Workspace systemWorkspace) throws SelmevioException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.finer("delete() running older style procedure...");
		}
		// The whole per-datatype procedure runs privileged; its inner catches turn failures into a
		// false result, so only exceptions outside them reach delete().
		return WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Boolean>()
		{
			public Boolean run() throws Exception
			{
				// Starts true and is ANDed with each type's result, so one failed type makes the
				// whole run false while the remaining types are still processed.
				Boolean isInternalSuccess = true;
				List<DeleteTypeInfo> sortedList = DeleteReferenceBuilder.getDeleteOrder();
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.finer("delete() infos = " + sortedList);
				}

				// Removes locks held by any user under the library path before locking the library
				// itself. Failures in either step are only logged and do not stop the deletion.
				clearLocks(systemWorkspace, m_library);
				lockLibrary();
				try
				{
					/* We are doing a bottom up deletion traversing through the different data
					 * classes. Most return values are pointless in this approach, considering errors, than
					 * be thrown directly from  the executeQuery in the iterator 
					 */
					for (DeleteTypeInfo info : sortedList)
					{
						// An exception here, such as the IllegalStateException from bottomUpDelete
						// on too many failures, jumps to the outer catch and skips the remaining
						// types and the library node.
						boolean tmpSuccess = deleteInfo(systemWorkspace, info);
						if (s_log.isLoggable(Level.FINER))
						{
							s_log.finer("delete() tmpSuccess from deleteInfo() : " + tmpSuccess);
						}
						isInternalSuccess &= tmpSuccess;
					}
					if (s_log.isLoggable(Level.FINER))
					{
						s_log.finer("delete() isInternalSuccess from deleteInfo() " + isInternalSuccess);
					}

					// The library node is removed only when every type succeeded; otherwise it
					// remains and delete()'s finally block unlocks it.
					if (isInternalSuccess)
					{
						try
						{
							// Replaces the accumulated true with the node deletion's own result.
							isInternalSuccess = deleteLibraryNode(systemWorkspace);
							if (s_log.isLoggable(Level.FINER))
							{
								s_log.finer("delete() deleteLibraryNode() finished");
							}
						}
						catch (Exception e)
						{
							Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete()");
							if (ffdc.isLoggable())
							{
								ffdc.log(new Object[]{m_library, m_reporter});
							}
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "", e);
							}
							isInternalSuccess = false;
						}
					}
				}
				catch (Exception e)
				{
					// Any exception thrown while processing the types ends the procedure with
					// false.
					Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete()");
					if (ffdc.isLoggable())
					{
						ffdc.log(new Object[]{m_library, m_reporter});
					}
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "", e);
					}
					isInternalSuccess = false;
				}
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "returning isInternalSuccess = " + isInternalSuccess);
				}
				return isInternalSuccess;
			}
		});
	}

	/**
	 * Removes the library node as a whole. On a referential integrity failure the
	 * referring items are handled and, when references are cleared, the removal is retried once.
	 * @param systemWorkspace
	 * @return whether the library node was removed
	 * @throws SelmevioException 
	 */
	private boolean deleteUsingNewAlgorithm(final Workspace systemWorkspace) throws SelmevioException
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.finer("delete() running new 7.0 procedure...");
		}
		return WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedExceptionAction<Boolean>()
		{
			public Boolean run() throws Exception
			{
				// Attempt counter. With m_clearReferences true it starts at 0, giving attempts 0
				// and 1; with false it starts at 1, giving one attempt, and
				// handleReferentialIntegrityException is then called with 1.
				boolean isSuccess = false;
				int i=0;
				if(!m_clearReferences)
				{
					i=1;
				}
				do
				{
					try
					{
						// Looked up again on each attempt, after the previous attempt's integrity
						// handling has altered references.
						Node nodeToRemove = WCMServiceManager.getService(LibraryService.class).getLibraryNode(systemWorkspace, m_library.getName());
						if (m_clearReferences)
						{
							if (s_log.isLoggable(Level.FINEST))
							{
								s_log.log(Level.FINEST, "clearing References before delete");
							}
							
							// Each property returned here is nulled, which removes it under the
							// JCR rules. Its owning node then has its checkout undone and is
							// unlocked, and is then saved, so the removal below no longer meets
							// these properties.
							PropertyIterator references = ((com.ibm.icm.jcr.Node)nodeToRemove).getReferences(true);
							while(references.hasNext())
							{
								Property next = references.nextProperty();
								if (s_log.isLoggable(Level.FINEST))
								{
									s_log.log(Level.FINEST, "clearing property " + next.getPath() + "in parent" + next.getParent().getPath());
								}
								next.setValue((String)null);
								
								com.ibm.icm.jcr.Node parentNode = (com.ibm.icm.jcr.Node)next.getParent();
								
								// after removing a referred, check parent node out and unlock
								try
								{
									// Lock-related failures are only logged so the owning node is
									// still saved; other RepositoryExceptions leave run() and are
									// logged by delete().
									undoCheckoutAndUnlock(parentNode);
								}
								catch (LockRetrievalException lre)
								{
									if (s_log.isLoggable(Level.FINE))
									{
										s_log.log(Level.FINE, "", lre);
									}
								}
								catch (UnlockNodeFailedException ex)
								{
									if (s_log.isLoggable(Level.FINE))
									{
										s_log.log(Level.FINE, "", ex);
									}
								}
								catch (ItemNotLockedException inlex)
								{
									if (s_log.isLoggable(Level.FINE))
									{
										s_log.log(Level.FINE, "", inlex);
									}
								}
								// save node
								parentNode.save();
							}
						}
						((com.ibm.icm.jcr.Node)nodeToRemove).remove(".", false, true, true, true);
						// A ReferentialIntegrityException from the remove or this save skips the
						// cache clearing and the notification and goes to the handler.
						systemWorkspace.save();
						RenderCacheUtil.clearRenderCaches(10, m_library);
						WCMServiceManager.getService(LibraryService.class).notifyLibraryRemoved(m_library.getId(), XPathUtil.getParentPath(m_library.getAbsoluteNodePath()));
						((InternalContentService)WCMServiceManager.getService(ContentService.class)).clearAllCaches();
						// Set only after removal, save, cache clearing and notification all
						// completed.
						isSuccess = true;
					}
					catch (ReferentialIntegrityException ex)
					{
						// Example with clearing: a failure at i=0 clears references without
						// reporting, and i becomes 1 for a second attempt. A failure at i=1
						// reports the referenced items as failed, and i becomes 2, which ends the
						// loop with false.
						handleReferentialIntegrityException(ex, i);
					}
					i++;
				}while (i < 2 && ! isSuccess);
				return isSuccess;
			}
		});
	}

	/**
	 * Reads the string value of each property carried by the exception and loads the node with
	 * that UUID from a freshly obtained system workspace. On the last attempt (i > 0) it reports
	 * each such node as a failed item. When m_clearReferences is set, it removes every property
	 * referencing that node, undoes checkout and unlocks the property's owner, saves it and clears
	 * workspace caches. A RepositoryException for one UUID is logged and the loop moves to the
	 * next.
	 */
	private void handleReferentialIntegrityException(ReferentialIntegrityException ex, int i)
	{
		// The values are collected before all workspaces are unloaded; the lookups below then use
		// the system workspace obtained after unloading.
		PropertyIterator iterator = ex.getReferences();
		List<String> referencesList = new ArrayList<String>();
		while(iterator.hasNext())
		{
			com.ibm.icm.jcr.Property property = (com.ibm.icm.jcr.Property)iterator.nextProperty(); 
			String value = property.getString();
			referencesList.add(value);
		}
		ServiceLayerManager.getWorkspaceManager().unloadAllWorkspaces();
		Workspace systemWorkspace = (Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		for (String uuid : referencesList)
		{
			try
			{
				Node node = WCMServiceManager.getService(RepositoryService.class).getNodeByUUID(systemWorkspace, uuid);
				// i is 0 only on a first attempt that will be retried, so items are reported as
				// failed only when no further attempt follows.
				if (i > 0)
				{
					m_reporter.reportItem(node, false);
				}
				
				if (m_clearReferences)
				{
					PropertyIterator referenceIterator = ((com.ibm.icm.jcr.Node)node).getReferences(true);
					while(referenceIterator.hasNext())
					{
						Property next = referenceIterator.nextProperty();
						if (s_log.isLoggable(Level.FINEST))
						{
							s_log.log(Level.FINEST, "clearing property " + next.getPath() + "in parent" + next.getParent().getPath());
						}
						next.setValue((String)null);
						
						// The owner of the nulled property gets the same checkout-undo, unlock and
						// save as in deleteUsingNewAlgorithm, and then all workspace caches are
						// cleared.
						com.ibm.icm.jcr.Node parentNode = (com.ibm.icm.jcr.Node)next.getParent();
						// after removing a referred, check parent node out and unlock
						try
						{
							
							undoCheckoutAndUnlock(parentNode);
						}
						catch (LockRetrievalException ex1)
						{
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "", ex1);
							}
						}
						catch (UnlockNodeFailedException ex1)
						{
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "", ex1);
							}
						}
						catch (ItemNotLockedException ex1)
						{
							if (s_log.isLoggable(Level.FINE))
							{
								s_log.log(Level.FINE, "", ex1);
							}
						}
						// save node
						parentNode.save();
						//clear cache
						ServiceLayerManager.getWorkspaceManager().clearAllWorkspaceCaches();

					}
					
				}
			}
			catch (RepositoryException e)
			{
				// Failure for one UUID is logged and the remaining UUIDs are still processed.
				Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete()");
				if (ffdc.isLoggable())
				{
					ffdc.log(new Object[]{m_library, m_reporter});
				}
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, "", e);
				}
			}
		}
	}

	/**
	 * Lock the library before it has been deleted. Unlock it after the delete
	 */
	private void lockLibrary()
	{
		try
		{
			// Every failure listed below is only logged, so the per-datatype deletion continues
			// even when the library could not be locked.
			WCMServiceManager.getService(LibraryService.class).lockLibrary(m_library.getLibrary());
		}
		catch (ItemLockedException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "lockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		catch (LockNodeFailedException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "lockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		catch (LockRetrievalException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "lockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		catch (RepositoryException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "lockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
	}

	private boolean unlockLibrary()
	{
		// Becomes true after a completed unlock, after skipping the unlock for a null library, or
		// on the two exceptions treated as success below.
		boolean isInternalSuccess = false;
		try
		{
			// A null m_library or a null library object skips the unlock but still counts as
			// success.
			if (m_library != null && m_library.getLibrary() != null)
			{
				WCMServiceManager.getService(LibraryService.class).unlockLibrary(m_library.getLibrary());
			}
			isInternalSuccess = true;
		}
		catch (ItemNotFoundException inf)
		{
			// A missing library means it was already deleted, so the result is still true.
			Ffdc ffdc = Manager.Ffdc.getFfdc(inf, this, CLASS_NAME, "unlockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "As library already deleted, ignore this exception. ", inf);
			}
			//as it is already deleted, this can be normal
			isInternalSuccess = true;
		}
		catch (WCMServiceUnavailableException e)
		{
			// Service unavailable, unlock failure, lock retrieval failure and other repository
			// errors leave the result false.
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "unlockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		catch (UnlockNodeFailedException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "unlockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		catch (LockRetrievalException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "unlockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		catch (ItemNotLockedException e)
		{
			//regard this as success
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "unlockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "Regard this success : ", e);
			}
			// The library was not locked, which is treated as success.
			isInternalSuccess = true;
		}
		catch (RepositoryException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "unlockLibrary()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("unlockLibrary() success ? " + isInternalSuccess);
		}
		return isInternalSuccess;
	}

	/**
	 * Deletes the library node itself and removes its event log entries.
	 * @param systemWorkspace
	 * @return whether the library node was deleted
	 */
	private boolean deleteLibraryNode(Workspace systemWorkspace)
	{
		boolean isSuccess = false;
		Node node = null;
		try
		{
			// Fetched before the node is deleted; its reference provides the identity used for the
			// event log removal afterwards.
			Library libObj = m_library.getLibrary();
			node = systemWorkspace.getNodeByUuid(m_library.getId());
			// The removal notification and the event log purge happen only when the top-down
			// deleter returns true.
			isSuccess = m_topDownDeleter.deleteNode(node);
			if (isSuccess)
			{
				WCMServiceManager.getService(LibraryService.class).notifyLibraryRemoved(m_library.getId(), XPathUtil.getParentPath(m_library.getAbsoluteNodePath()));
				VirtualPortalContext context = WCMServiceManager.getService(VirtualPortalMappingService.class).getVirtualPortalContext();
				// Removes the library's event log entries with state PURGED in the current virtual
				// portal context.
				WCMServiceManager.getService(JPAEventLogService.class).remove(new IdentityReference(libObj.extractReference().getID(), Library.class), ItemState.PURGED, context);
			}
		}
		catch (RepositoryException e)
		{
			// A RepositoryException records a failed item with a repository-exception message and
			// the method returns false. Other exceptions reach the catch in
			// deleteUsingOldAlgorithm.
			m_reporter.addReportItem("FAILED_ITEMS", "com.ibm.workplace.wcm.services.task.task", "ITEM_COULD_NOT_BE_DELETED_1",
					new Object[]{new ReportItemMessage("com.ibm.workplace.wcm.services.task.task", "REPOSITORY_EXCEPTION")});
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter, systemWorkspace, node});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "", e);
			}
		}
		if (s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("deleteLibraryNode() isSuccess ? " + isSuccess);
		}
		return isSuccess;
	}

	/**
	 * Deletes all items of one datatype, bottom up for large counts and top down otherwise.
	 * @param systemWorkspace
	 * @param info
	 * @return whether the items were deleted
	 */
	private boolean deleteInfo(Workspace systemWorkspace, DeleteTypeInfo info)
	{
		// Stays true for a type with zero items.
		boolean isSuccess = true;
		// Counted before references are cleaned; this count chooses the deletion path.
		long count = countItems(systemWorkspace, info);

		if (s_log.isLoggable(Level.FINE))
		{
			s_log.fine("deleteInfo() count items: " + count);
		}
		long startTime = System.currentTimeMillis();
		//clean references
		cleanReferences(systemWorkspace, info);
		if (count == 0)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("deleteInfo() skipping cleanReferences() and item delition due to zero count.");
			}
		}
		else if (count > s_maxItemsForBatch)
		{
			//bottom up for everything that is big (most cases) 
			isSuccess = bottomUpDeleteWithCount(systemWorkspace, info, count);
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("deleteInfo() success: " + isSuccess + " hasParentInfos: " + info.hasParentInfos() + " info: " + info);
			}
			// Each parent type is recounted and deleted bottom up after this type, and its result
			// is ANDed in.
			if (info.hasParentInfos())
			{
				for (DeleteTypeInfo parentInfo : info.getParentInfos())
				{
					count = countItems(systemWorkspace, parentInfo);
					isSuccess &= bottomUpDeleteWithCount(systemWorkspace, parentInfo, count);
					if (s_log.isLoggable(Level.FINEST))
					{
						s_log.finest("deleteInfo() parentInfo: " + parentInfo + " success: " + isSuccess);
					}
				}
			}
		}
		else
		{
			//top down else 
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("deleteInfo() top down delete for: " + info);
			}

			// On this path the totals are raised by the query counts first, for this type and each
			// parent type, before the folder tree is removed. The (int) cast narrows the long
			// count.
			m_reporter.incrementTotalItemCount((int)count);
			if (info.hasParentInfos())
			{
				for (DeleteTypeInfo parentInfo : info.getParentInfos())
				{
					count = countItems(systemWorkspace, parentInfo);
					m_reporter.incrementTotalItemCount((int)count);
					//clean references
					cleanReferences(systemWorkspace, parentInfo);
				}
			}
			// Only this type's folder tree is deleted here; parent types are counted and their
			// references cleaned, but they get no separate delete call.
			isSuccess &= topDownDelete(systemWorkspace, info);
		}
		if (s_log.isLoggable(Level.FINER))
		{
			// When parent types exist, count holds the last parent type's count rather than this
			// type's.
			s_log.finer("Deleting " + info.toString() + " took " + (System.currentTimeMillis() - startTime) + " ms." + " - isSuccess: " + isSuccess + " ,count: " + count);
		}
		return isSuccess;
	}

	/**
	 * Deletes bottom up and adds the items not reached by the iteration to the total count.
	 * @param systemWorkspace
	 * @param info
	 * @param count
	 * @return whether the items were deleted
	 */
	private boolean bottomUpDeleteWithCount(Workspace systemWorkspace, DeleteTypeInfo info, long count)
	{
		// Snapshot of the reporter's total before the delete, so the items added during it can be
		// measured.
		int incrementedCount = m_reporter.getTotalItemCount();
		boolean status = bottomUpDelete(systemWorkspace, info, count);
		//Now, add the items that were counted by the query but not by the iteration
		long difference = count - (m_reporter.getTotalItemCount() - incrementedCount);
		if (difference > 0)
		{
			m_reporter.incrementTotalItemCount((int)difference);
			if (s_log.isLoggable(Level.FINER))
			{
				s_log.finer("There are some left over items that were not in the iterative count. The left over amount = " + difference);
			}
		}
		return status;
	}

	/**
	 * Counts the number of items connected to the different datatype info.
	 * @param systemWorkspace
	 * @param info
	 * @return the amount of entries in the different datatypes
	 */
	private long countItems(Workspace systemWorkspace, DeleteTypeInfo info)
	{
		String countXPath;
		long count = 0;
		countXPath = info.generateCountXPath(m_library, null);
		// Same generated XPath as the delete query, but with no property argument; the delete
		// query passes "jcr:uuid".
		long result = WCMServiceManager.getService(QueryService.class).executeCountQuery(systemWorkspace, countXPath);
		count += result;
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.fine("Counting for type " + info + " results: " + count);
		}
		return count;
	}

	/**
	 * Deletes the items of a datatype page by page through a query whose results are deleted by a transformer.
	 * Aborts with an IllegalStateException when the share of failed items exceeds the configured threshold.
	 * @param systemWorkspace
	 * @param info
	 * @param p_count
	 * @return whether the transformer deleted all items
	 */
	private boolean bottomUpDelete(Workspace systemWorkspace, DeleteTypeInfo info, long p_count)
	{
		// Baseline, so that only failures recorded during this type's delete count toward its
		// error ratio.
		int failedPreviously = m_reporter.getFailedItemCount();

		//from WCMConfig: 
		int errorRatio = WCMConfig.getInt("admin.delete.error.percent.threshold", ERROR_PERCENT_THRESHOLD);
		int pageSize = WCMConfig.getInt("iterator.pagesize", 250);

		/* Fall back to the default for out-of-range values */
		if (errorRatio <= 0 || errorRatio > 100)
		{
			errorRatio = ERROR_PERCENT_THRESHOLD;
		}

		double errorRatioDouble = (double)errorRatio / 100;
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.finer("Deleting bottom up " + info + " p_count: " + p_count + " error threshold / 100: " + errorRatioDouble);
		}

		// The transformer deletes each result as the query delivers it, records failures in the
		// reporter and keeps an overall success flag.
		NodeDeleterTransformer transformer = new NodeDeleterTransformer(m_reporter);
		CustomQueryOptions options = new CustomQueryOptions(QueryOptions.PaginationType.IndexPagination);
		options.setTransformer(transformer);
		options.setMaxResult(pageSize);
		options.setPropertiesToRetrieve(DataLayerManager.getTransformerUtils().getMinimumRequiredProperties());
		int deleted = 0;
		// Indexes are 1-based; the first page starts at item 1.
		int startIndex = 1;
		String query = info.generateCountXPath(m_library, "jcr:uuid");
		QueryService queryService = WCMServiceManager.getService(QueryService.class);
		ResultIterator resultIterator = null;
		int readObservation; //the number of items processed in the current page
		int failedForType = 0; //the total number of failed items for this type 
		do
		{
			// The system workspace is fetched again for every page, and a new result listener is
			// bound to it.
			systemWorkspace = (Workspace)ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
			options.setQueryResultListener(transformer.getQueryResultListener(systemWorkspace));
			readObservation = 0;

			options.setIndexParam(IndexParam.getQueryParameters(startIndex, pageSize));
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Deleting bottom up startIndex: " + startIndex);
			}
			resultIterator = queryService.executeQuery(systemWorkspace, query, QueryType.WCM_OBJECT, options);
			// Stepping through the results is what drives the deletion; every item read counts as
			// processed, whether its deletion succeeded or failed.
			while (resultIterator.hasNext())
			{
				resultIterator.next();
				readObservation++;
				deleted++;
			}
			failedForType = m_reporter.getFailedItemCount() - failedPreviously;
			// Clears the workspace cache after each page.
			ServiceLayerManager.getWorkspaceManager().clearWorkspaceCache(systemWorkspace);

			// Failures are measured against the whole type's count, not the page. Example: p_count
			// 1000 at 0.4 aborts once 401 items of this type have failed. A p_count of 0 with no
			// failures gives NaN, which never exceeds the threshold.
			double failedErrorRatio = (double)failedForType / p_count;
			if (s_log.isLoggable(Level.FINEST))
			{
				s_log.finest("Deleting bottom up processed: " + readObservation);
				s_log.finest("Deleting bottom up failed for this type: " + failedForType);
				s_log.finest("Deleting bottom error percent ratio: " + failedErrorRatio);
			}

			//abort if too many items failed
			if (failedErrorRatio > errorRatioDouble)
			{
				s_log.warning("Deleting bottom up has reached critical error ratio of " + errorRatioDouble + " for the type: " + info);
				// Propagates through deleteInfo to the outer catch in deleteUsingOldAlgorithm,
				// which ends that run with false.
				throw new IllegalStateException("Cannot continue, reached critical error ratio of " + errorRatioDouble + " for: " + info);
			}

			/* 
			 * deleted items drop out of the result, so the next page starts right after the failed ones
			 */
			startIndex = failedForType + 1;
		}
		while (deleted < p_count && readObservation > 0);
		if (s_log.isLoggable(Level.FINE))
		{
			s_log.fine("Deleting bottom up for type " + info + " results: " + deleted + " failed: " + failedForType);
		}
		// The transformer's flag decides the result, not the processed or failed counts.
		return transformer.getSuccess();
	}

	/**
	 * Do a delete the topdown way - will only work if the datatype is directly located under a
	 * specified folder (e.g. all Components instances are beneath the Components folder, so it will work for that
	 * datatype)
	 * @param systemWorkspace
	 * @param info
	 * @return whether the folder tree was deleted
	 */
	private boolean topDownDelete(Workspace systemWorkspace, DeleteTypeInfo info)
	{
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.finer("Deleting top down for type " + info);
		}

		com.ibm.icm.jcr.Node folderNode = null;
		boolean isSucess = false;
		// Each type lives under its own folder in the library, looked up by the type's WCM class.
		String folderId = m_library.getFolderId(info.getWCMClass());
		try
		{
			/* 
			 * get the folder
			 */
			folderNode = (com.ibm.icm.jcr.Node)systemWorkspace.getNodeByUuid(folderId, true, DataLayerManager.getTransformerUtils().getMinimumRequiredProperties());
			// Removes the folder together with its whole subtree through the shared top-down
			// deleter.
			isSucess = m_topDownDeleter.deleteNodeTree(folderNode);
		}
		catch (ItemNotFoundException inf)
		{
			if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "Failed to get folder ID, it must be already deleted");
			}
		}
		catch (RepositoryException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "delete(Workspace, DeleteTypeInfo)");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter, systemWorkspace, info, folderNode});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.log(Level.FINE, "Failed to get folder ID", e);
			}
		}
		return isSucess;
	}

	/**
	 * Cleans the references in every entity (cleans down all reference types)
	 * @param systemWorkspace
	 * @param info
	 * @return the number of total references cleaned
	 */
	private long cleanReferences(Workspace systemWorkspace, DeleteTypeInfo info)
	{
		long nrOfCleanedRefs = 0;
		// Adds up the counts ReferenceCleaner returns for each reference description of this type.
		Iterator<ReferenceInformation> it = info.getReferences().iterator();
		while (it.hasNext())
		{
			ReferenceInformation reference = it.next();
			nrOfCleanedRefs += ReferenceCleaner.cleanReference(systemWorkspace, m_library, reference);
		}
		return nrOfCleanedRefs;
	}

	/**
	 * Use this to clear all locks before starting to delete
	 * @param workspace
	 * @param library
	 * @return the number of removed locks
	 */
	private long clearLocks(Workspace workspace, Library library)
	{
		long numberOfLocks = 0;
		NodeIterator lockedNodesInfo = null;
		Node lockedNode = null;
		Lock[] locks = null;
		try
		{
			// Walks every node under the library path locked by any user and releases each of its
			// locks. The first RepositoryException ends the walk, and the number released so far
			// is returned.
			lockedNodesInfo = workspace.getNodesLockedByAllUsers(library.getAbsoluteNodePath());
			while (lockedNodesInfo.hasNext())
			{
				lockedNode = (Node)lockedNodesInfo.next();
				locks = lockedNode.getLocks();
				for (Lock lock : locks)
				{
					lockedNode.unlock(lock);
					numberOfLocks++;
				}
			}
		}
		catch (RepositoryException e)
		{
			Ffdc ffdc = Manager.Ffdc.getFfdc(e, this, CLASS_NAME, "clearLocks()");
			if (ffdc.isLoggable())
			{
				ffdc.log(new Object[]{m_library, m_reporter, workspace, library, lockedNodesInfo, lockedNode, numberOfLocks, locks == null ? null : new HashSet<Lock>(Arrays.asList(locks))});
			}
			else if (s_log.isLoggable(Level.FINE))
			{
				s_log.fine("Batch unlock failed for library: " + library.getName());
			}
		}
		return numberOfLocks;
	}

	/**
	 * Undoes a checkout when the node is checked out, and logs an unsupported-operation failure at
	 * SEVERE while still going on to the unlock. It then unlocks the item through LockService on
	 * the current workspace, using the identity built from the node. Lock-related exceptions go to
	 * the caller, which logs them.
	 */
	private void undoCheckoutAndUnlock(com.ibm.icm.jcr.Node node) throws RepositoryException, LockRetrievalException, AccessDeniedException, UnlockNodeFailedException, ItemNotLockedException
	{
		try
		{
			if (node.isCheckedOut())
			{
				// undo check out prior to unlock
				node.undoCheckout();
			}
		}
		catch (UnsupportedRepositoryOperationException urex)
		{
			s_log.severe("UnsupportedRepositoryOperationException: " + urex);
		}

		IdentityReference identity = DataLayerManager.getTransformerUtils().implodeIdentityReference(node);
		
		// unlock item
		WCMServiceManager.getService(LockService.class).doUnlock(ServiceLayerManager.getWorkspaceManager().getWorkspace(), identity, true);
	}
}
