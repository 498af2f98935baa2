package com.ibm.workplace.wcm.concurrent.executors;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

/**
 * 
 * Fixed Thread Executor
 * 
 */
public class FixedThreadExecutor extends J2EEExecutorService
{
	private ThreadPoolExecutor m_executor = null;

	/**
	 * 
	 * Instantiates a new fixed thread executor.
	 * 
	 * @param wm the WorkManager
	 * @param maxThreads the maximum number of threads
	 */
	public FixedThreadExecutor(WorkManager wm, int maxThreads)
	{
		super(wm);
		// The cast relies on newFixedThreadPool returning a ThreadPoolExecutor. Its queue is
		// unbounded, so execute only rejects after shutdown.
		m_executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(maxThreads, new ThreadFactory()
		{
			public Thread newThread(Runnable r)
			{
				Thread t = new Thread(r);
				// Daemon threads do not keep the JVM alive at exit.
				t.setDaemon(true);
				return t;
			}
		});
	}

	private static Logger s_log = WCMLogger.getLogger(FixedThreadExecutor.class);

	/**
	 * 
	 * Returns the work queue
	 * 
	 * @return the work queue
	 */
	public BlockingQueue<Runnable> getWorkQueue()
	{
		// This is the live pool queue. It holds the bound event triggers, not the original
		// commands.
		return m_executor.getQueue();
	}

	/**
	 * 
	 * Returns the active running threads.
	 * 
	 * @return the active running threads
	 */
	public int getActiveRunningThreads()
	{
		// An approximate count, as ThreadPoolExecutor computes it.
		return m_executor.getActiveCount();
	}

	/**
	 * 
	 * Returns the executor service.
	 * 
	 * @return the executor service
	 */
	public ExecutorService getExecutorService()
	{
		return m_executor;
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[FixedThreadExecutor]").append("\n")
		.append("\t m_executor : ").append(m_executor).append("\n")
		.append("[FixedThreadExecutor]");
		builder.trimToSize();
		return  builder.toString();
	}
	
	
}
