package com.ibm.workplace.wcm.concurrent;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;

/**
 * An extension of the <code>Thread</code> class used to create child threads in
 * a WAS environment. This class should be used to replace all calls to
 * "new Thread(<code>Runnable</code>)" in a WAS environment.<br/>
 * Note: All threads that are managed by a <code>WorkManager</code> contain
 * thread pool properties that can be modified through the WAS console. This
 * class should be used to spawn background tasks instead of wrapping in the
 * <code>Runnable</code> implementation since that will not provide priority
 * controls
 */
public class ManagedThread extends Thread implements WASWorkThread {
	private WorkManager m_workmanager = null;
	private Runnable m_runnable = null;
	private WorkItem m_workItem = null;
	/**
	 * Marks that start() was entered. Together with m_workItem it blocks a second successful
	 * start.
	 */
	private volatile boolean m_hasStarted = false;

	/**
	 * Constructor.<br/>
	 * The <code>workmanager</code> should be an injected bean from IoC via
	 * JNDI. The preferred <code>Runnable</code> object should also be obtained
	 * from IoC
	 * 
	 * @param workManager
	 * @param runnable
	 */
	public ManagedThread(WorkManager workManager, Runnable runnable) {
		m_workmanager = workManager;
		m_runnable = runnable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	synchronized public void start() {

		// Only rejects once a work item exists, so a start whose startWork failed may be tried
		// again.
		if (m_hasStarted && m_workItem != null) {
			throw new IllegalStateException("Thread has already started.");
		}
		try {
			m_hasStarted = true;
			// The runnable runs on a WorkManager thread. Thread.start() is never called on this
			// object, so isAlive() and join() on it do not follow the work.
			m_workItem = m_workmanager.startWork(new Work() {

				public void run() {
					m_runnable.run();
				}

				// Nothing interrupts the runnable when the work manager asks it to release, so it
				// runs to completion.
				public void release() {
				}
			});

		} catch (WorkException e) {
			// start() cannot declare checked exceptions, so WorkException is wrapped.
			throw new RuntimeException(e);
		} catch (IllegalArgumentException iae) {
			// Allows IAE to propagate
			throw iae;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public int getStatus() {
		if (m_workItem == null) {
			throw new IllegalStateException("Thread has not started.");
		}
		return m_workItem.getStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	public Work getResult() throws WorkException {
		// Returns null before start() has produced a work item.
		return m_workItem == null ? null : m_workItem.getResult();
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getEventTrigger(Class c) {
		return m_workItem == null ? null : m_workItem.getEventTrigger(c);
	}
}
