package com.ibm.workplace.util.scheduler;

/**
 * Defined behavior for a task that is run from the scheduler
 * <p/>
 * 
 */
public interface ScheduledTask {
	/**
	 * Initialize the scheduled task
	 */
	public void init();

	/**
	 * Start the scheduled task
	 */
	public void start();

	/**
	 * Stop the scheduled task, but the task may be restarted
	 * with a call to start
	 */
	public void stop();

	/**
	 * Destroy the scheduled task
	 */
	public void destroy();
}
