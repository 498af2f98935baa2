package com.ibm.workplace.wcm.concurrent.executors;

import com.ibm.websphere.asynchbeans.EventSource;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * 
 * Abstract J2EE Executor Service
 * 
 */
public abstract class J2EEExecutorService extends AbstractExecutorService
{
	private static Logger s_log = WCMLogger.getLogger(J2EEExecutorService.class);

	protected WorkManager m_workManager;

	/**
	 * 
	 * Creates the J2EE Executor.
	 * 
	 * @param wm the WorkManager
	 */
	public J2EEExecutorService(WorkManager wm)
	{
		m_workManager = wm;
	}

	/**
	 * 
	 * Returns the executor service.
	 * 
	 * @return the executor service
	 */
	public abstract ExecutorService getExecutorService();

	/**
	 * 
	 * Executes a Runnable in the executor service.
	 * 
	 * @param command the Runnable
	 */
	public void execute(Runnable command)
	{
		// submit and invokeAll from AbstractExecutorService also end here, so every task path is
		// bound to the WorkManager.
		getExecutorService().execute(bind(command));
	}

	/**
	 * Wraps the Runnable in an event trigger of the WorkManager so that it
	 * runs with the WorkManager's context.
	 */
	protected Runnable bind(Runnable r)
	{
		// A new EventSource is made per call, so each trigger calls run() only on its own command.
		final EventSource evtSource = m_workManager.createEventSource();
		evtSource.addListener(r);
		return (Runnable) evtSource.getEventTrigger(Runnable.class);
	}

	/**
	 * Only the subclass pool is shut down; the WorkManager is left as it is.
	 */
	public void shutdown()
	{
		getExecutorService().shutdown();
	}

	public List<Runnable> shutdownNow()
	{
		return getExecutorService().shutdownNow();
	}

	public boolean isShutdown()
	{
		return getExecutorService().isShutdown();
	}

	public boolean isTerminated()
	{
		return getExecutorService().isTerminated();
	}

	public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException
	{
		return getExecutorService().awaitTermination(timeout, unit);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// super.toString() here is Object's form: the class name and hash code.
		builder.append("[J2EEExecutorService]").append("\n")
		.append(super.toString())
		.append("\t m_workManager : ").append(m_workManager).append("\n")
		.append("[J2EEExecutorService]");
		builder.trimToSize();
		
		return builder.toString();
	}
}
