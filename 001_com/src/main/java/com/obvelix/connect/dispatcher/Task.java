package com.obvelix.connect.dispatcher;

import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents a Fram work item in a threading context.
 */
public class Task extends AbstractWcmWork {
	private static final Logger s_log = WCMLogger.getLogger(Task.class);

	/** Object created */
	public static final int NEW = 0;
	/** Queued up for execution */
	public static final int PENDING = 1;
	/** Currently executing */
	public static final int EXECUTING = 2;
	/** Completed */
	public static final int COMPLETED = 3;
	/** Failed */
	public static final int FAILED = 4;

	private int m_status = NEW;
	private Executable m_executable = null;
	/**
	 * Throwable and result are transient, so they are not kept across serialization.
	 */
	private transient Throwable m_throwable = null;
	private transient Object m_result = null;
	private boolean m_synchronous;

	/**
	 * Constructor that takes an executable as a task.
	 * @param executable the executable to run
	 */
	public Task(final Executable executable) {
		m_executable = executable;
	}

	/**
	 * Constructor that takes an instance method as a task.
	 * @param callback the instance to invoke method upon
	 * @param method Method to invoke
	 * @param parameters Parameters to method.
	 */
	public Task(final Object callback, final Method method, final Object[] parameters) {
		m_executable = new Callback(callback, method, parameters);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork#runWork()
	 */
	@Override
	public void runWork() {
		try {
			// Values from an earlier run are cleared first, so a rerun never reports a stale
			// result or throwable.
			m_throwable = null;
			m_result = null;
			// Status moves from NEW to EXECUTING, then to COMPLETED or FAILED. PENDING is never
			// set in this class.
			m_status = Task.EXECUTING;
			m_result = m_executable.execute();
			m_status = Task.COMPLETED;
		} catch (Throwable e) {
			m_status = Task.FAILED;
			m_throwable = e;
			if (s_log.isLoggable(Level.SEVERE)) {
				s_log.log(Level.SEVERE, null, e);
			}
		}
	}

	/**
	 * Gets the current status of the task.
	 * @return Status of the task, useful for polling.
	 */
	public int getStatus() {
		return m_status;
	}

	/**
	 * Returns the Throwable raised during task execution
	 * @return Throwable raised during task.
	 */
	public Throwable getThrowable() {
		return m_throwable;
	}

	/**
	 * Returns the return value.
	 * @return Return value from the executable
	 */
	public Object getResult() {
		return m_result;
	}

	/**
	 * Gets the Executable for this task.
	 * @return Executable for this task.
	 */
	public Executable getExecutable() {
		return m_executable;
	}

	@Override
	public boolean isSynchronous() {
		return m_synchronous;
	}

	/**
	 * Sets whether this task should be executed in the current thread.
	 * @param synchronous <code>true</code> to execute resulting work in current thread, <code>false</code> to dispatch to an alternate thread.
	 */
	public void setSynchronous(final boolean synchronous) {
		m_synchronous = synchronous;
	}
}
