/* Stand-in for the application server's scheduler service (no public artifact): called members only. The scheduler is found through JNDI; without one the learning server logs that it is not available. */
package com.ibm.websphere.scheduler;

public interface TaskStatus {
    /** The states of a task. */
    int SCHEDULED = 1;
    int SUSPENDED = 2;
    int CANCELLED = 3;

    String getTaskId();

    String getName();

    int getStatus();
}
