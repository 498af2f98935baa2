package com.ibm.workplace.wcm.services.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * A named thread group that also acts as a factory for its own non-daemon,
 * normal priority threads.
 */
public class ThreadCluster extends ThreadGroup implements ThreadFactory
{
	private static Logger s_log = Logger.getLogger(ThreadCluster.class.getName());
	
	public static final String PREFIX = "ThreadCluster-";		
 
	protected final AtomicInteger m_poolNumber = new AtomicInteger(1);
	protected final AtomicInteger m_threadNumber = new AtomicInteger(1);
	protected int m_clusterSize = 8;
	 
	/**
	 * Construct a Thread Cluster. 
	 * @param name The name of the cluster
	 * @param clusterSize The size of the cluster
	 */
    public ThreadCluster(String name, int clusterSize)
    {
        super(name);
        m_clusterSize = clusterSize;
    }
    
	/* (non-Javadoc)
	 * @see java.util.concurrent.ThreadFactory#newThread(java.lang.Runnable)
	 */
	public Thread newThread(Runnable r)  
	{
		// Names run ThreadCluster-1, ThreadCluster-2 and so on, counting across the cluster's
		// lifetime without reset.
		Thread t = new ClusteredThread(this, r,
                PREFIX + m_threadNumber.getAndIncrement());
        // Daemon flag and priority are forced to non-daemon and normal, whatever the new thread
        // inherited.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
	}		
}
