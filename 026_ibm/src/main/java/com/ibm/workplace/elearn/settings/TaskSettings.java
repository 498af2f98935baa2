package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;
import java.util.ListIterator;

import org.jdom.Element;

/**
 * A class responsible for the Scheduled Tasks component. Each child element
 * of the settings element describes a task that is scheduled through the
 * {@link TaskScheduler}.
 * 
 * This class implements the {@link SettingsComponent} interface which declares
 * an <code>init</code> method.
 */
public class TaskSettings implements SettingsComponent
{
    private static LogMgr _logger = SettingsLogMgr.get();

    // Flag that shows whether we shold initiate the cleanup or not, passed from the
    // 'cleanupEnabled' attribute in the settings (the has the range of values of
    // 'true' or 'false')
    private static boolean isCleanupEnabled = true;

    // Task related constants defined for settings processing provided here
    private static final String CLEANUP_ENABLED = "cleanupEnabled"; // 'true' or 'false' are values
    private static final String ENABLED = "true";
    private static final String DISABLED = "false";
    private static final String CLASS_ID = "class";
    private static final String OWNER_ID = "ownerId";

    private static final String PERIOD = "period";
    private static final String DAYS = "days";
    private static final String HOURS = "hours";
    private static final String MINUTES = "minutes";
    public static final String SECONDS = "seconds";
    private static final String MILISEC = "ms";

    /** A prefix used for each task registered in the TaskScheduler **/
    public static final String TASK_NAME_PREFIX = "TS_";

    /**
     * Initializes the component.
     * 
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#init
     * (org.jdom.Element)
     * @param element The containing element.
     */
    public void init(Element element) throws SettingsException
    {
        // A null element is rejected before the cleanup flag or scheduler are touched.
        if (element == null)
            throw new SettingsException(_logger.getString("err_general_exceptionid4"));

        // Parse the cleanup flag if present and save it for further references
        String cleanupEnabledStr = element.getAttributeValue(CLEANUP_ENABLED);
        // A missing attribute, or a value other than true or false (ignoring case), leaves
        // isCleanupEnabled unchanged. That means its value from the previous init, or true at
        // first. The flag is static and shared.
        if (cleanupEnabledStr != null)
        {
            if (cleanupEnabledStr.equalsIgnoreCase(ENABLED))
            {
                if (_logger.isTraceDebugEnabled())
                    _logger.info("info_tasks_cleanup_at_startup_enabled", "Start");
                isCleanupEnabled = true;
            }
            else if (cleanupEnabledStr.equalsIgnoreCase(DISABLED))
            {
                if (_logger.isTraceDebugEnabled())
                    _logger.info("info_tasks_cleanup_at_startup_disabled", "Start");
                isCleanupEnabled = false;
            }
        }

        // Get the task scheduler that schedules the configured tasks
        TaskScheduler schedulerSvc = TaskScheduler.getInstance();

        // Check for necessity of removal of the persisted tasks that match
        // the ownerId and add them to the list whose tasks shouldn't be
        // removed from the scheduler.
        Hashtable staleTasks = null;

        String existingTaskId = null;
        // With cleanup disabled, staleTasks starts as every scheduler-component task keyed by task
        // name. Each configured task is removed from it in the loop, so what remains at the end
        // are tasks no longer in the settings; those are cancelled and purged in bulk.
        if (!isCleanupEnabled)
            staleTasks = schedulerSvc.listTaskSchedulerComponentTasks();

        // Go through each entry of the settings and schedule the
        // configured tasks
        ListIterator keyItr = element.getChildren().listIterator();
        Element keySettings;
        for (; keyItr.hasNext();)
        {
            keySettings = (Element)keyItr.next();

            // Define a task name based on the ownerId
            String taskName = TASK_NAME_PREFIX + keySettings.getAttributeValue(OWNER_ID);

            // Get the repeat period of the task
            String repeatPeriod = parseRepeatPeriod(keySettings);

            // Get the 'class' attribute
            String className = keySettings.getAttributeValue(CLASS_ID);

            // Check if we need to decide whether the existing TaskScheduler entry
            // need to be removed, if yes, no need to look through the staleTasks
            // list because it would already be empty
            if (!isCleanupEnabled)
            {
                // Check for existence of the given task, remove it from the ones
                // whose status should persist and reset the persisted period
                existingTaskId = (String)staleTasks.remove(taskName);
            }

            // --- Create and activate the task ---

            // If there's no entry defined in 'class attribute' then schedule
            // simple TaskOwner entry (no class to instanciate)
            if (className == null)
            {
                // existingTaskId is the value stale tasks held for this name, or null if the task
                // was not persisted. When cleanup is enabled it stays null for every task.
                schedulerSvc.scheduleOrUpdateTask(taskName, repeatPeriod, existingTaskId);
            }
            else
            {
                // Instanciate entry declared as subclass TaskOwner entry
                SelfOwnedTask newTask = instanciateSelfOwnedTask(className);

                // See if the class was loaded successfuly
                if (newTask != null)
                {
                    // The class was successfully instanciated, proceed
                    // with scheduling the instance of this class
                    schedulerSvc.scheduleOrUpdateTask(taskName, repeatPeriod, existingTaskId);
                    // Make the scheduler activate the task
                    schedulerSvc.activateTask(newTask);
                }
                // If the task wasn't created -skip (this means that the settings was
                // not pointing to a valid Task, however the previous operations 
                // had already created an instance of the class).
            }
        }

        // Purge or ignore the stale entries from the cache and TaskScheduler
        if (!isCleanupEnabled && !staleTasks.isEmpty())
        {
            // Bulk delete would be performed
            schedulerSvc.cancelAndPurgeStaleTasks(staleTasks.keySet());
        }
    }

    /**
     * Return the boolean value indicating if the cleanup is enabled
     * 
     * @return <code>true</code> if the cleanup is enabled.
     */
    public static boolean isCleanupEnabled()
    {
        return isCleanupEnabled;
    }

    // **************************** COMPANION METHODS *****************************/

    /**
     * Resolve the 'repeat period' from the individual periods parsed from each
     * particular attribute ('days', 'hours', etc.
     * 
     * @param taskElement the Element holding the task settings
     * @return 
     * 		the repeat period as text, empty if no period is specified
     */
    private String parseRepeatPeriod(Element taskElement)
    {
        StringBuffer returnValue = null;
        String period = null;

        // Collects the parts of the repeat period
        returnValue = new StringBuffer();

        // Look for period attribute first since it overrides all of the other attributes
        period = taskElement.getAttributeValue(PERIOD);
        // period overrides all unit attributes: period="60000" gives "60000ms" even when hours is
        // also set.
        if (period != null)
        {
            returnValue.append(period).append(MILISEC);

        }
        else
        {
            // Look for other attributes that contribure to the repeat period
            String seconds = taskElement.getAttributeValue(SECONDS);
            // Units are appended in the fixed order seconds, minutes, hours, days, each but
            // seconds after a space, whatever the attribute order. For example, seconds="30" and
            // minutes="5" give "30seconds 5minutes".
            if (seconds != null)
            {
                returnValue.append(seconds).append(SECONDS);
            }

            String minutes = taskElement.getAttributeValue(MINUTES);
            if (minutes != null)
            {
                returnValue.append(" ").append(minutes).append(MINUTES);
            }

            String hours = taskElement.getAttributeValue(HOURS);
            if (hours != null)
            {
                returnValue.append(" ").append(hours).append(HOURS);
            }

            String days = taskElement.getAttributeValue(DAYS);
            if (days != null)
            {
                returnValue.append(" ").append(days).append(DAYS);
            }
        }

        // trim drops the leading space when seconds is absent, so hours="2" alone gives "2hours".
        // No attributes at all give an empty string.
        return returnValue.toString().trim();
    }

    /**
     * Instanciate the class defined with the 'class' attribute
     * @param className the value of the 'class' attribute in the particular task
     * @return SelfOwnedTask the interface implemented by the TaskOwner class,
     * <code>null</code> if the instance is not a SelfOwnedTask.
     * @throws SettingsException if the class could not be instanciated
     */
    private SelfOwnedTask instanciateSelfOwnedTask(String className) throws SettingsException
    {
        SelfOwnedTask returnValue = null;

        Object classInstance = null;
        try
        {
            // Needs an accessible no-argument constructor. The instance is created before the type
            // check, so the constructor runs even for classes that are then rejected.
            classInstance = Class.forName(className).newInstance();
        }
        catch (ClassNotFoundException e)
        {
            throw new SettingsException(_logger.getString("err_creating_task_class", new Object[] {
                className, e.toString()}));
        }

        catch (IllegalAccessException e)
        {
            throw new SettingsException(_logger.getString("err_creating_task_class", new Object[] {
                className, e.toString()}));
        }

        catch (InstantiationException e)
        {
            throw new SettingsException(_logger.getString("err_creating_task_class", new Object[] {
                className, e.toString()}));
        }

        // Any other type yields null, and init then skips that task without scheduling it. A load
        // failure instead throws SettingsException and stops the remaining tasks.
        if (classInstance instanceof SelfOwnedTask)
        {
            // This is the class that we use
            returnValue = (SelfOwnedTask)classInstance;
        }

        return returnValue;
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.settings.SettingsComponent#update(org.jdom.Element)
     */
    public Hashtable update(Element data) throws SettingsException
    {
        // This is a simplified implementation, we re-run the 'init' method
        init(data);
        // Re-runs init on the new element, which re-reads the cleanup flag, and always returns
        // null.
        return null;
    }

}
