/*
 * Passes submitted jobs through a bounded queue to a thread pool, and uses one pool thread as the
 * dispatcher. The constructor gets the pool from the factory and submits this object's run loop to
 * it. addJob puts a job in the queue and then signals the condition under the shared lock. run
 * waits on that condition while the queue is empty, then polls one job and hands it to the pool.
 * shutdown clears the volatile flag and wakes the dispatcher so its loop ends.
 */
package com.ibm.workplace.wcm.concurrent.executors;

import com.ibm.workplace.wcm.factory.ExecutorFactory;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

public class AsyncWorkExecutor<T extends Runnable> implements Runnable, AsyncExecutor<T>
{
	private static Logger s_log = WCMLogger.getLogger(AsyncWorkExecutor.class);

	public static final String CLASS_NAME = AsyncWorkExecutor.class.getSimpleName();

	private FixedThreadExecutor m_service = null;
	private final BlockingQueue<T> m_workQueue;
	private ReentrantLock m_syncLock = new ReentrantLock();
	private Condition m_jobsavailable = m_syncLock.newCondition();
	private volatile boolean m_isActive = false;
	private int m_maxThreads = 10;

	public AsyncWorkExecutor(String jndiName) throws NamingException
	{
		// Field initializers run before this body, so the pool is requested with 10 threads; the
		// cast needs the factory to return a FixedThreadExecutor.
		m_service = (FixedThreadExecutor)ExecutorFactory.createFixedThreadExecutor(m_maxThreads, jndiName);
		// Set before the dispatcher starts, otherwise the while test in run fails and the loop
		// ends at once.
		m_isActive = true;
		// Must be assigned before the loop is submitted below, because run reads the queue as soon
		// as it starts; capacity is 512.
		m_workQueue = new ArrayBlockingQueue<T>(MAX_QUEUE_SIZE);
		m_service.execute(this);  // the dispatch loop in run() hands each queued job to the pool
	}

	public void addJob(T catapultListener)
	{
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.entering(CLASS_NAME, "addJob", catapultListener);
		}
		if (m_isActive)
		{
			try
			{
				// Blocks while 512 jobs are waiting; an interrupt here drops the job with only a
				// FINE log entry.
				m_workQueue.put(catapultListener);
				m_syncLock.lock();
				m_jobsavailable.signal();
			}
			catch (InterruptedException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, e.getMessage(), e);
				}
			}
			finally
			{
				// put can throw before the lock is taken, so unlock only if this thread holds it.
				if (m_syncLock.isHeldByCurrentThread())
				{
					m_syncLock.unlock();
				}
			}
			if(s_log.isLoggable(Level.FINER))
			{
				s_log.exiting(CLASS_NAME, "addJob");
			}
		}
		else
		{
			throw new IllegalStateException("Async Executor has been shutdown, disabled or isn't running");
		}
	}

	public int getActiveRunningThreads()
	{

		// The count includes the dispatcher, since run occupies one pool thread.
		return m_service.getActiveRunningThreads();
	}

	public int getActiveQueueSize()
	{
		m_syncLock.lock();
		try
		{
			return m_workQueue.size();
		}
		finally
		{
			m_syncLock.unlock();
		}
		

	}

	public void shutdown()
	{
		m_syncLock.lock();
		try
		{
			m_isActive = false;
			m_jobsavailable.signalAll();
			m_service.shutdown();
		}
		finally
		{
			m_syncLock.unlock();
		}
	}

	public void run()
	{
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.entering(CLASS_NAME, "run");
		}
		while (m_isActive)
		{
			m_syncLock.lock();
			try
			{
				if(m_workQueue.isEmpty())
				{
					// await releases the lock until addJob or shutdown signals. The empty check
					// runs under the same lock, so a signal cannot arrive between the check and
					// the wait.
					m_jobsavailable.await();
				}
				Runnable r = m_workQueue.poll();  // returns null if the queue is still empty
				if(s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "run", " Job Received from work queue. :" + r + " work queue size: " + m_workQueue.size());
				}
				if (r != null)
				{
					m_service.execute(r);
				}
			}
			catch (InterruptedException e)
			{
				if (s_log.isLoggable(Level.FINE))
				{
					s_log.log(Level.FINE, e.getMessage(), e);
				}
			}
			finally
			{
				m_syncLock.unlock();
			}
		}
		if(s_log.isLoggable(Level.FINER))
		{
			s_log.exiting(CLASS_NAME, "run");
		}
	}

	public int getMaxQueueSize()
	{
		return AsyncExecutor.MAX_QUEUE_SIZE;
	}

	public int getAssignedThreads()
	{
		// Configured size, not a live count.
		return m_maxThreads;
	}

	public String toString()
	{

		StringBuilder builder = new StringBuilder();
		builder.append("[AsyncWorkExecutor]").append("\n")
		.append("\t m_service : ").append(m_service).append("\n")
		.append("\t m_workQueue : ").append(m_workQueue).append("\n")
		.append("\t m_syncLock : ").append(m_syncLock).append("\n")
		.append("\t m_jobsavailable : ").append(m_jobsavailable).append("\n")
		.append("\t m_isActive : ").append(m_isActive).append("\n")
		.append("\t m_maxThreads : ").append(m_maxThreads).append("\n")
		.append("[AsyncWorkExecutor]");
		builder.trimToSize();
		
		return builder.toString();
	}

}
