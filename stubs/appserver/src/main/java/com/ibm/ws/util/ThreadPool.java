/* Stand-in for the application server's thread pool, over java.util.concurrent. */
package com.ibm.ws.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Wraps a ThreadPoolExecutor with an unbounded queue and a 60-second keep-alive, names threads
 * "name.0", "name.1" and so on, and keeps every thread it makes so interruptAll reaches them,
 * ended ones too. An unbounded queue never lets the executor grow past its core size, so with
 * growAsNeeded, execute raises the core size by one while every thread is busy.
 */
public class ThreadPool {
    private final String name;
    private final ThreadPoolExecutor executor;
    private final List threads = new ArrayList();
    private boolean growAsNeeded = false;

    public ThreadPool(final String name, int minThreads, int maxThreads) {
        this.name = name;
        executor = new ThreadPoolExecutor(minThreads, maxThreads, 60000L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(), new ThreadFactory() {
                private int count = 0;

                public Thread newThread(Runnable r) {
                    synchronized (threads) {
                        Thread t = new Thread(r, name + "." + (count++));
                        threads.add(t);
                        return t;
                    }
                }
            });
    }

    public String getName() {
        return name;
    }

    public void setMaximumPoolSize(int maxThreads) {
        executor.setMaximumPoolSize(maxThreads);
    }

    public int getMaximumPoolSize() {
        return executor.getMaximumPoolSize();
    }

    public void setMinimumPoolSize(int minThreads) {
        executor.setCorePoolSize(minThreads);
    }

    public int getMinimumPoolSize() {
        return executor.getCorePoolSize();
    }

    /** With growAsNeeded, the pool makes threads up to the maximum before tasks wait in the queue. */
    public synchronized void setGrowAsNeeded(boolean growAsNeeded) {
        this.growAsNeeded = growAsNeeded;
    }

    public synchronized boolean isGrowAsNeeded() {
        return growAsNeeded;
    }

    public void setKeepAliveTime(long msecs) {
        executor.setKeepAliveTime(msecs, TimeUnit.MILLISECONDS);
    }

    public long getKeepAliveTime() {
        return executor.getKeepAliveTime(TimeUnit.MILLISECONDS);
    }

    public int createThreads(int count) {
        int made = 0;
        while (made < count && executor.prestartCoreThread())
            made++;
        return made;
    }

    public int getPoolSize() {
        return executor.getPoolSize();
    }

    public void execute(Runnable task) {
        if (isGrowAsNeeded() && executor.getPoolSize() < executor.getMaximumPoolSize()
                && executor.getActiveCount() >= executor.getPoolSize())
            executor.setCorePoolSize(Math.min(executor.getPoolSize() + 1, executor.getMaximumPoolSize()));
        executor.execute(task);
    }

    public void shutdownNow() {
        executor.shutdownNow();
    }

    public void shutdownAfterProcessingCurrentlyQueuedTasks() {
        executor.shutdown();
    }

    public void interruptAll() {
        synchronized (threads) {
            for (Iterator it = threads.iterator(); it.hasNext();)
                ((Thread) it.next()).interrupt();
        }
    }

    public boolean awaitTerminationAfterShutdown(long maxWaitTime) throws InterruptedException {
        return executor.awaitTermination(maxWaitTime, TimeUnit.MILLISECONDS);
    }

    public void awaitTerminationAfterShutdown() throws InterruptedException {
        while (!executor.awaitTermination(60, TimeUnit.SECONDS))
            ;
    }
}
