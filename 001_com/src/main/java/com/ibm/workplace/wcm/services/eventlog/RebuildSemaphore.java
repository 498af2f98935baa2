/*
 * Decides, for one virtual portal, whether this server process should rebuild the event log, and
 * records when the rebuild is done. isRebuildRequired works through a RebuildActivities strategy
 * in a fixed order: make sure the VP entry exists, creating it and clearing the completion memento
 * in one transaction; give up if a memento shows an earlier build finished; then try a cluster
 * lock and, if it is won, suspend syndication. After a winning rebuild the caller must call
 * completeRebuild, which stores the memento, releases the lock and resumes syndication only when
 * every VP has a memento. RuntimeActivities is the default strategy, backed by the event log
 * persistence unit and by attribute storage under MEMENTO_NAMESPACE.
 */
package com.ibm.workplace.wcm.services.eventlog;

import com.selmevio.pluto.WCMVirtualInstanceInitializer;
import com.selmevio.pluto.control.VirtualPortalImpl;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.workplace.wcm.data.transaction.WcmPersistence;
import com.ibm.workplace.wcm.data.transaction.WcmPersistenceException;
import com.ibm.workplace.wcm.data.transaction.WcmTransaction;
import com.ibm.workplace.wcm.eventlog.managers.EventLogPersistenceUnit;
import com.ibm.workplace.wcm.eventlog.model.VirtualPortalEntry;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.jpa.PersistenceUnits;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;

import java.util.logging.Level;

import javax.persistence.EntityExistsException;
import javax.persistence.PersistenceException;

/**
 * This is utility class. It coordinates multiple clients. One client thread
 * will be successful in performing the reconstruction of the event log for a
 * given virtual portal.
 */
public class RebuildSemaphore {
	
	/**
	 * Namespace for attribute storage when the vp has finished rebuilding. Data
	 * in this namespace will be used to indicate syndication is suspended.
	 */
	public static final String MEMENTO_NAMESPACE = "wcm.eventlog.vp.build.complete";

	/**
	 * Virtual portal per this operation
	 */
	private VirtualPortalContext m_vp;

	/**
	 * Package-visible and non-final, so code in this package can replace the RuntimeActivities
	 * that the constructor installs with another RebuildActivities.
	 */
	RebuildActivities m_activities;

	public RebuildSemaphore(VirtualPortalContext vpc) {
		m_vp = vpc;
		m_activities = new RuntimeActivities(m_vp);
	}

	/**
	 * 
	 * 
	 * @return <code>true</code> only if these operations are successful and this
	 *         thread is winner:
	 *         <ol>
	 *         <li>vp entry persisted
	 *         <li>memento cleared
	 *         <li>cluster lock
	 *         <li>suspended syndication
	 *         </ol>
	 *         <code>false</code> if:
	 *         <ol>
	 *         <li>vp entry missing and persist fails
	 *         <li>memento found
	 *         <li>cluster lock unsuccessful
	 *         </ol>
	 */
	public boolean isRebuildRequired() {
		Trace.entering(RebuildSemaphore.class, "isRebuildRequired");

		// The memento is checked only when the entry already exists: a newly created entry has
		// just had its memento deleted in the same transaction, so the check would find nothing.
		if (!m_activities.findVpEntry()) {
			// no entry, try and create it; this also clears the memento
			if (!createVirtualPortal()) {
				Trace.exiting(RebuildSemaphore.class, "isRebuildRequired", false);
				return false;
			}
		} else if (m_activities.findMemento()) {
			// the build has been previously completed
			Trace.exiting(RebuildSemaphore.class, "isRebuildRequired", false);
			return false;
		}
		// Reached only for a new entry or an existing entry without a memento. Only the process
		// that wins the lock suspends syndication, and only the winner gets true back and goes on
		// to rebuild.
		boolean locked = m_activities.lock();
		if (locked) {
			m_activities.disableSyndication();
		}
		Trace.exiting(RebuildSemaphore.class, "isRebuildRequired", locked);
		return locked;
	}

	/**
	 * Returns true only when createVpEntry succeeds and both the memento deletion and the commit
	 * complete. A false from createVpEntry (entry already present or duplicate key) or a
	 * WcmPersistenceException ends in the rollback and false. An unchecked exception from
	 * deleteMemento propagates after the rollback.
	 */
	private boolean createVirtualPortal() {
		WcmPersistence persistenceService = new WcmPersistence();
		WcmTransaction t = persistenceService.begin();
		// Any path that does not reach commit rolls back, including the plain false branch and
		// unchecked exceptions.
		boolean committed = false;
		try {
			if (m_activities.createVpEntry()) {
				// Done in the same transaction as the entry insert, so a leftover memento from an
				// earlier build cannot make later calls treat this new entry as already built.
				m_activities.deleteMemento();
				t.commit();
				committed = true;
				return true;
			}
		} catch (WcmPersistenceException e) {
			Trace.warn(RebuildSemaphore.class,
					"rolling back VP entry transaction");
		} finally {
			if (!committed) {
				t.rollback();
			}
		}
		return false;
	}

	/**
	 * Persists the completion memento, clears the cluster lock and
	 * reactivates syndication once all virtual portals are complete.
	 */
	public void completeRebuild() {
		Trace.entering(RebuildSemaphore.class, "completeRebuild");
		// The memento is stored before enableSyndication runs, so that this VP is counted among
		// the completed ones. Reversing the order would leave syndication suspended after the last
		// VP finishes.
		m_activities.storeMemento();
		m_activities.unlock();
		m_activities.enableSyndication();
		Trace.exiting(RebuildSemaphore.class, "completeRebuild");
	}

	public boolean isSyndicationReady() {
		Trace.entering(RebuildSemaphore.class, "isSyndicationReady");
		Trace.exiting(RebuildSemaphore.class, "isSyndicationReady");
		return false;
	}

	/**
	 * RebuildSemaphore acts on the results of findVpEntry, createVpEntry, findMemento and lock. It
	 * ignores the boolean results of the other methods.
	 */
	public interface RebuildActivities {

		public boolean findVpEntry();

		public boolean createVpEntry();

		public boolean lock();

		public boolean unlock();

		public boolean findMemento();

		public boolean storeMemento();

		public boolean deleteMemento();

		public boolean disableSyndication();

		public boolean enableSyndication();
	}
	
	interface ServiceHelper{

		
	}


	static class RuntimeActivities implements RebuildActivities {
		private VirtualPortalContext m_vp;
		/**
		 * Both collaborators are resolved when each RuntimeActivities is constructed, that is once
		 * per RebuildSemaphore.
		 */
		private EventLogPersistenceUnit m_persistenceUnit = PersistenceUnits
				.getPersistenceUnit(EventLogPersistenceUnit.class);;
		private PersistenceManagerService m_persistenceService = WCMServiceManager
				.getService(PersistenceManagerService.class);;

		RuntimeActivities(VirtualPortalContext vp) {
			m_vp = vp;
		}

		public boolean findVpEntry() {
			// The persistence unit reports that no rebuild is required only when an entry exists
			// for this VP id, so the negation means the entry was found.
			boolean isValid = !m_persistenceUnit.isRebuildRequired(m_vp.getUniqueID());
			if (Trace.doTrace(RuntimeActivities.class, Level.FINE)) {
				Trace.fine(RuntimeActivities.class, "vp entry found for "
						+ m_vp.getUniqueID());
			}
			return isValid;
		}

		public boolean createVpEntry() {
			try {
				JPAEventLogService jpaEventLogService = WCMServiceManager
						.getService(JPAEventLogService.class);
				jpaEventLogService.create(new VirtualPortalImpl(m_vp), m_vp,
						VirtualPortalEntry.class);
				// Flushing forces the insert now, so a duplicate shows up here as an exception and
				// becomes a false result, instead of surfacing later at commit.
				m_persistenceUnit.flush();
				if (Trace.doTrace(RuntimeActivities.class, Level.FINE)) {
					Trace.fine(RuntimeActivities.class, "flushed vp entry for "
							+ m_vp.getUniqueID());
				}
			} catch (EntityExistsException e) {
				return false;
			} catch (PersistenceException e) {
				Trace.fine(RuntimeActivities.class, "assuming duplicate key",
						e);
				return false;
			}
			return true;
		}

		public boolean lock() {
			String clientId = getClientId();
			String vpId = Integer.toString(m_vp.getUniqueID());
			// For VP id 3 the lock name is "RebuildSemaphore.3". unlock builds the same name and
			// client id, so it releases the lock that this process took for this VP.
			String lockName = RebuildSemaphore.class.getSimpleName() + "."
					+ vpId;
			boolean isLocked = new MementoLock(lockName).lock(clientId);
			return isLocked;
		}

		public boolean unlock() {
			String clientId = getClientId();
			String vpId = Integer.toString(m_vp.getUniqueID());
			String lockName = RebuildSemaphore.class.getSimpleName() + "."
					+ vpId;
			boolean isUnlocked = new MementoLock(lockName).unlock(clientId);
			return isUnlocked;
		}

		/**
		 * Any non-null stored value counts as completion. A storage failure is thrown as
		 * WCMServiceUnavailableException instead of returning false, so isRebuildRequired does not
		 * treat an unreadable memento as a missing one.
		 */
		public boolean findMemento() {
			String vpId = Integer.toString(m_vp.getUniqueID());
			Object memento = null;
			try {
				memento = m_persistenceService.getObject(MEMENTO_NAMESPACE,
						vpId);

				boolean isInitialised = memento != null;
				if (Trace.doTrace(RuntimeActivities.class, Level.FINE)) {
					String message = isInitialised ? "completion memento found for VP "
							: "completion memento not found for VP ";
					message += vpId;
					Trace.fine(RuntimeActivities.class, message);
				}
				return isInitialised;
			} catch (PersistenceManagerServiceException e) {
				throw new WCMServiceUnavailableException(
						"failed to retrieve completion memento for VP " + vpId,
						e);
			}
		}

		public boolean storeMemento() {
			String vpId = Integer.toString(m_vp.getUniqueID());
			try {
				// Only the presence of the value matters. enableSyndication counts entries in the
				// namespace and findMemento tests for non-null.
				m_persistenceService.setObject(MEMENTO_NAMESPACE, vpId,
						Boolean.TRUE);
				if (Trace.doTrace(RuntimeActivities.class, Level.FINE)) {
					String message = "stored completion memento found for VP "
							+ vpId;
					Trace.fine(RuntimeActivities.class, message);
				}
			} catch (PersistenceManagerServiceException e) {
				String message = "failed to store completion memento for VP "
						+ vpId + ", it may rebuild on the next restart";
				throw new WCMServiceUnavailableException(message, e);
			}
			return true;
		}

		/**
		 * Called inside createVirtualPortal's transaction. A failure is thrown rather than
		 * returned, so the caller rolls back.
		 */
		public boolean deleteMemento() {
			String vpId = Integer.toString(m_vp.getUniqueID());
			try {
				m_persistenceService.removeObject(MEMENTO_NAMESPACE, vpId);
				if (Trace.doTrace(RuntimeActivities.class, Level.FINE)) {
					String message = "deleted completion memento found for VP "
							+ vpId;
					Trace.fine(RuntimeActivities.class, message);
				}
				return true;
			} catch (PersistenceManagerServiceException e) {
				String message = "failed to remove completion memento, event log for VP "
						+ vpId + ", it will not rebuild";
				throw new WCMServiceUnavailableException(message, e);
			}
		}

		public boolean disableSyndication() {
			Trace.info(RuntimeActivities.class, "disabling syndication");
			JPAEventLogService jpaService = WCMServiceManager
					.getService(JPAEventLogService.class);
			// The flag is set on the shared JPAEventLogService and takes no VP argument. One VP's
			// rebuild therefore suspends syndication until enableSyndication finds every VP
			// complete.
			jpaService.setRebuildActive(true);
			return true;
		}

		public boolean enableSyndication() {
			// Without managed pages a single VP is expected. With managed pages the expected count
			// is the number of virtual portal contexts.
			int numberOfVps = 1;
			if (WPSWCMServiceManager.getManagedPagesServiceHome().isManagePagesEnabled()) {
				numberOfVps = WCMVirtualInstanceInitializer
						.getVirtualPortalContexts().size();
			}
			int completedVps = 0;
			try {
				completedVps = m_persistenceService.getObjects(MEMENTO_NAMESPACE).size();
			} catch (PersistenceManagerServiceException e) {
				throw new WCMServiceUnavailableException(e.getMessage(), e);
			}
			// For example, with 3 VPs and 2 mementos the method logs "1 more vps to build",
			// returns false and leaves syndication suspended. The third completeRebuild call
			// brings the count to 3 and re-enables syndication.
			boolean enabled = numberOfVps == completedVps;
			if (enabled) {
				Trace.info(RebuildActivities.class,
						"all vps complete, enabling syndication");
				JPAEventLogService jpaService = WCMServiceManager
						.getService(JPAEventLogService.class);
				jpaService.setRebuildActive(false);
			} else {
				Trace.info(RebuildActivities.class, (numberOfVps - completedVps)
						+ " more vps to build");
			}
			return enabled;
		}

		/**
		 * Identifies the lock owner as node/process, for example "node1/server1". Every call in
		 * the same process yields the same id, which lets unlock match the owner recorded by lock.
		 */
		private String getClientId() {
			AdminService adminService = AdminServiceFactory.getAdminService();
			StringBuilder builder = new StringBuilder(48);
			builder.append(adminService.getNodeName());
			builder.append("/");
			builder.append(adminService.getProcessName());
			String clientId = builder.toString();
			Trace.fine(RebuildSemaphore.class, "client id " + clientId);
			return clientId;
		}
	}

}
