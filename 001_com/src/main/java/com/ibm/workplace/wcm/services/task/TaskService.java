package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.services.WCMService;

import java.util.Map;
import java.util.Set;

/**
 * The task service provides both persistent and in-memory background task
 * scheduling capabilities.
 * <p>
 * Tasks are either run immediately or scheduled for background execution.
 * Tasks can be performed either synchronously or asynchronously.
 */
public interface TaskService
    extends WCMService
{
    /** Prefix of persistent task ids */
    public static final String PERSISTENT_ID_PREFIX = "wcmTask:";
    
    /** Task attribute names */
    public static final String ATTRIBUTE_OBJECT = "object";
    /**
     * These are the names the task attributes go by. Changing a string value breaks any lookup
     * that still uses the old name.
     */
    public static final String ATTRIBUTE_LAUNCH_DATE = "launchDate";
    public static final String ATTRIBUTE_LASTMOD_DATE = "lastModDate";
    public static final String ATTRIBUTE_CHECK_COUNT = "checkCount";
    public static final String ATTRIBUTE_STATUS = "status";
    public static final String ATTRIBUTE_NOTIFY_URL = "notifyURL";
    /**
     * Stores whether a task runs synchronously, by name. It is kept apart from the task object
     * held under the object attribute.
     */
    public static final String ATTRIBUTE_IS_SYNCHRONOUS = "isSynchronous";
    
    /**
     * Saves a persistent task (whether scheduled or not).
     * 
     * @param task
     */
    public void saveTask(Task task);

    /**
     * Returns an instance of the task with the given id.
     * 
     * @param persistentID
     * @return the task
     */
    public Task getTask(String persistentID);

    /**
     * Returns attributes about a task, but not the actual task itself.
     * 
     * @param persistentID
     * @return the status attributes
     */
    public Map getStatusAttributes(String persistentID);

    /**
     * Sets attributes on an existing task.
     * 
     * @param persistentID
     * @param attributes
     */
    public void setAttributes(String persistentID, Map attributes);

    /**
     * Removes a persistent task from the task service.
     * 
     * @param persistentID
     */
    public void removeTask(String persistentID);

    /**
     * Adds a persisted task to a queue.
     * 
     * @param persistentID
     * @return whether the task was scheduled
     */
    public boolean scheduleTask(String persistentID);

    /**
     * Adds a persisted task to a queue with a delay.
     * 
     * @param persistentID
     *            the persistent task id
     * @param delay
     *            the amount of seconds to delay the task execution
     * @return whether the task was scheduled
     */
    public boolean scheduleTask(String persistentID, int delay);

    /**
     * Adds a task to a queue.
     * 
     * @param task
     * @return whether the task was scheduled
     */
    public boolean scheduleTask(Task task);

    /**
     * Runs the given task.
     * 
     * @param task
     *            the task to be run
     * @return whether the task was run
     */
    public boolean runTask(Task task);

    /**
     * Returns the ids of all tasks that are persisted.
     * 
     * @return the task ids
     */
    public Set getPersistedTaskIDs();

    /**
     * Returns the ids of all tasks that are persisted for the specified task
     * class.
     * 
     * @param taskClass
     * @return the task ids
     */
    public Set getPersistedTaskIDs(Class taskClass);

    /**
     * Returns the ids of all tasks that are persisted for the specified task
     * category.
     * 
     * @param category
     * @return the task ids
     */
    public Set getPersistedTaskIDs(String category);

    /**
     * Notifies the task service that a task is running that it is concerned
     * about.
     * 
     * @param task
     */
    public void addLocalTask(Task task);

    /**
     * Touch all the local tasks
     */
    public void touchLocalTasks();
    
    /**
     * Notifies the task service that a local task is done.
     * 
     * @param task
     */
    public void removeLocalTask(Task task);
    
    /**
     * Returns the interval in seconds at which the task service checks for the
     * persistent/global tasks.
     * 
     * @return the interval in seconds
     */
    public int getGlobalTaskCheckerInterval();
    
    /**
     * Returns the maximum number of times the task service can look-up for
     * the persistent/global tasks.
     * 
     * @return the maximum count
     */
    public int getGlobalTaskCheckerMaxCount();
    
    /**
     * Returns the interval in seconds at which the task service checks for the
     * local tasks
     * 
     * @return the interval in seconds
     */
    public int getLocalTaskCheckerInterval();
}
