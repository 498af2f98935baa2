package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.data.report.TaskReport;
import com.ibm.wps.services.workmanager.Work;

import java.io.Serializable;

/**
 * Tasks are like Work in that they define independent work units that can be
 * executed (possibly asynchronously).
 * <p>
 * Tasks should define an internal status to be one of the following:
 * <ul>
 * <li>NOT_STARTED : The task has just been created.
 * <li>ACTIVE : The task is running.
 * <li>COMPLETE : The task has completed successfully.
 * <li>COMPLETE_WITH_ERRORS : The task has completed but errors were logged.
 * </ul>
 * <p>
 * Tasks are run by calling {@link #runTask()} and should return one of the
 * above status descriptions.
 * <p>
 * As with Work, Task must implement {@link #release()} in order to clean up any
 * internal persistence and free up resources.
 */
public interface Task
    extends Work, Serializable, Comparable
{
    /** Task is not started */
    public static int STATUS_NOT_STARTED = 0;
    
    /** Task is active (running or not) but not completed */
    public static int STATUS_ACTIVE = 1;
    
    /** Task is completed successfully without errors */
    public static int STATUS_COMPLETE = 2;
    
    /** Task is completed but errors were logged */
    public static int STATUS_COMPLETE_WITH_ERRORS = 3;

    /**
     * Returns the unique ID string that is used to save the task persistently,
     * should remain the same even if the task is paused.
     * 
     * @return the persistent id
     */
    public String getPersistentID();

    /**
     * Returns the status of the task, should always return the latest status
     * maintained internally. Tasks are responsible for updating this status
     * regularly.
     * 
     * @return the task status
     */
    public int getStatus();

    /**
     * Specify when the task should be scheduled.
     * 
     * @param delay
     *            delay in seconds until execution can begin
     */
    public void setScheduleDelay( int delay );
    
    /**
     * Returns the length of time to wait before executing the task in seconds.
     * @return the time to wait in seconds 
     */
    public int getScheduleDelay();

    /**
     * This method handles the synchronization for {@link #doTaskWork()}.
     * 
     * @return the current <code>status</code>, constrained to be one of
     *         {@link #STATUS_ACTIVE}, {@link #STATUS_COMPLETE},
     *         {@link #STATUS_COMPLETE_WITH_ERRORS}
     */
    public int runTask();

    /**
     * Performs the actual work of the task.
     * 
     * @return the current <code>status</code>, constrained to be one of
     *         {@link #STATUS_ACTIVE}, {@link #STATUS_COMPLETE},
     *         {@link #STATUS_COMPLETE_WITH_ERRORS}
     */
    public int doTaskWork();

    /**
     * @return Indicates if it is acceptable for this task to be paused.
     */
    public boolean isPausable();

    /**
     * @return Indicates if it is acceptable to cancel this task.
     */
    public boolean isCancellable();
    
    /**
     * Get the report of the task. 
     * @return TaskReport the task report
     */
    public TaskReport getTaskReport();

    /**
     * Returns the category that the task belongs to.
     * @return the task category.
     */
    public String getCategory();
    
}
