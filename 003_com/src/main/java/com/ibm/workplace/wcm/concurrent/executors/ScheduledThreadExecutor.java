package com.ibm.workplace.wcm.concurrent.executors;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/**
 * 
 * Scheduled Thread Executor
 * 
 */
public class ScheduledThreadExecutor extends J2EEExecutorService
{
	private static Logger s_log = WCMLogger.getLogger(ScheduledThreadExecutor.class);
	protected WorkManager m_workManager;
	protected ScheduledThreadPoolExecutor m_executor;

	/**
	 * 
	 * Creates the scheduled thread executor.
	 * 
	 * @param wm the WorkManager
	 * @param maxThreads the maximum number of threads
	 */
	public ScheduledThreadExecutor(WorkManager wm, int maxThreads)
	{
		super(wm);
		// Uses the default thread factory, so unlike FixedThreadExecutor these pool threads are
		// not daemon threads.
		m_executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(maxThreads);
	}

	/**
	 * 
	 * Returns the executor service.
	 * 
	 * A ScheduledExecutorService can be used to schedule commands to run after
	 * a given delay, or to execute periodically.
	 * 
	 * The schedule methods create tasks with various delays and return a task
	 * object that can be used to cancel or check execution. The
	 * scheduleAtFixedRate and scheduleWithFixedDelay methods create and execute
	 * tasks that run periodically until cancelled.
	 * 
	 * 
	 * @return the scheduled thread executor service
	 */
	public ExecutorService getExecutorService()
	{
		// Returning the scheduled pool means the inherited execute and shutdown act on the same
		// threads that run scheduled tasks.
		return m_executor;
	}

	/**
	 * 
	 * Schedule a one-shot task.
	 * 
	 * @param command the Runnable
	 * @param delay the delay
	 * @param unit the TimeUnit
	 * 
	 * @return the result of the schedule operation
	 */
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long delay, TimeUnit unit)
	{
		return m_executor.schedule(bind(command), delay, unit);
	}

	/**
	 * 
	 * Schedule a repeating task.
	 * 
	 * <p>
	 * Schedules a periodic task that becomes enabled after a given delay and
	 * each successive execution commencing after each subsequent previous
	 * execution has completed. In case of an exception, subsequent runs are
	 * suppressed; otherwise, the task will only terminate via cancellation or
	 * termination of the executor.
	 * 
	 * @param command the Runnable
	 * @param initialDelay the initial delay
	 * @param delay the delay
	 * @param unit the TimeUnit
	 * 
	 * @return the result of the scheduleWithFixedDelay operation
	 */
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit)
	{
		// The command is bound once, so every periodic run fires the same event trigger. The delay
		// counts from the end of one run: with a 5-second delay and a 2-second run, starts are 7
		// seconds apart.
		return m_executor.scheduleWithFixedDelay(bind(command), initialDelay, delay, unit);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[ScheduledThreadExecutor]").append("\n")
		.append("\t m_workManager : ").append(m_workManager).append("\n")
		.append("\t m_executor : ").append(m_executor).append("\n")
		.append("[ScheduledThreadExecutor]");
		builder.trimToSize();
		
		return builder.toString();
	}
	
	
}
