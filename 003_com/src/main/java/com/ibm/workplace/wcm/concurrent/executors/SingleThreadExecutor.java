package com.ibm.workplace.wcm.concurrent.executors;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

/**
 * 
 * Single Thread Executor
 * 
 */
public class SingleThreadExecutor extends J2EEExecutorService
{
	private static Logger s_log = WCMLogger.getLogger(SingleThreadExecutor.class);
	private ExecutorService m_service = null;

	/**
	 * 
	 * Creates the single thread executor.
	 * 
	 * @param wm the WorkManager
	 */
	public SingleThreadExecutor(WorkManager wm)
	{
		// Only stores the WorkManager. execute, shutdown and the other inherited methods all reach
		// the pool through getExecutorService().
		super(wm);
	}

	/**
	 * 
	 * Returns the executor service
	 * 
	 * @return the executor service
	 */
	public ExecutorService getExecutorService()
	{
		return m_service;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[SingleThreadExecutor]").append("\n")
		.append(super.toString())
		.append("\t m_service : ").append(m_service).append("\n")
		.append("[SingleThreadExecutor]");
		builder.trimToSize();
		
		return builder.toString();
	}
}
