/* Stand-in for the application server's asynchronous beans API (no public artifact): called members only. */
package com.ibm.websphere.asynchbeans;

public interface WorkManager {
    WorkItem startWork(Work work) throws WorkException;

    EventSource createEventSource();

    /** Starts the work on a thread of its own (a daemon) when isDaemon is true. */
    WorkItem startWork(Work work, boolean isDaemon) throws WorkException;

    /**
     * Waits up to timeout milliseconds for the work items: for all of them when joinAnd is
     * true, for any one when false. True if they finished in time.
     */
    boolean join(java.util.List workItems, boolean joinAnd, int timeout);
}
