/* Stand-in for the application server's scheduler service (no public artifact): called members only. The scheduler is found through JNDI; without one the learning server logs that it is not available. */
package com.ibm.websphere.scheduler;

import java.util.Iterator;

public interface Scheduler {
    /** Creates an empty task description of the given TaskInfo type, such as BeanTaskInfo. */
    TaskInfo createTaskInfo(Class taskInfoType) throws TaskInfoInvalid;

    TaskStatus create(TaskInfo task) throws SchedulerException, TaskInfoInvalid;

    /** The TaskInfo of each task whose name matches the pattern (% matches any characters). */
    Iterator findTasksByName(String namePattern) throws SchedulerNotAvailableException;

    /** The TaskStatus of each task whose name matches the pattern. */
    Iterator findTaskStatusByName(String namePattern) throws SchedulerException;

    TaskStatus suspend(String taskId) throws SchedulerException;

    TaskStatus resume(String taskId) throws SchedulerException;

    TaskStatus cancel(String taskId, boolean purge) throws SchedulerException;
}
