/*
 * Contract for a job executor with a bounded queue that reports queue and thread counts.
 */
package com.ibm.workplace.wcm.concurrent.executors;

public interface AsyncExecutor<T>
{
	int MAX_QUEUE_SIZE = 512;

	void addJob(T runnable);

	void shutdown();

	int getActiveRunningThreads();

	int getActiveQueueSize();

	int getMaxQueueSize();

	int getAssignedThreads();

}
