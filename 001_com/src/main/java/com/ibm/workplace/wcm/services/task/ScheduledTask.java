package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * A task to be run via a background scheduler.
 */
public class ScheduledTask
    extends AbstractSchedulable
{
    /** The standard serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    /** The log appender */
    private static final Logger s_log = WCMLogger.getLogger(ScheduledTask.class);
    
    /** The delegate task */
    private transient Task m_task = null;
    
    /** The status of the task */
    private int m_status = Task.STATUS_ACTIVE;
    
    /** Whether the delegate task is executed synchronously or not */
    private boolean m_synchronous = false;
    
    /**
     * Constructor for a scheduled task.
     * Note depends heavily on framework and one should look there for more info
     * @param name
     */
    public ScheduledTask(String name)
    {
        // Set the required arguments in the super method
        super(ScheduledTask.class.getName(), name, new Date());
        
        // Set the task to be a long running task in the work manager
        setLongRunning(true);
    }
    
    /**
     * Constructor for a scheduled task with a delay.
     * Note depends heavily on framework and one should look there for more info
     * @param name
     * @param delay
     */
    public ScheduledTask(String name, int delay)
    {
        // Set the main fields
        this(name);
        
        // If we have a delay then we update the first execution time
        if (delay > 0)
        {
            // Class to hold the calendar
            Calendar cal = Calendar.getInstance();
            
            // Set the time
            cal.setTime(getFirstTime());
            
            // Increment the second
            cal.add(Calendar.SECOND, delay);
            
            // Update the first time
            this.setFirstTime(cal.getTime());
        }
    }

    /**
     * Constructor for a scheduled task that may execute synchronously.
     * Note depends heavily on framework and one should look there for more info
     * @param name
     * @param synchronous
     */
    public ScheduledTask(String name, boolean synchronous)
    {
        // Delegating to this(name) sets the first run to the time of construction, with no delay,
        // and marks the task long running.
        this(name);
        
        // Set whether the task is synchronous or not
        m_synchronous = synchronous;
    }

    /**
     * Release the scheduled task
     */
    public void release()
    {
        // If we have a task release it
        if (m_task != null)
        {
            // Only a task looked up by runWork is released here. The field is transient, so after
            // deserialization it is null until the next run.
            m_task.release();
        }
    }    
    
    /**
     * When run this method will either remove the task or reschedule the task.
     */
    public void runWork()
    {
        // Get the task service
        TaskService ts = WCMServiceManager.getService(TaskService.class);
        
        // The scheduler name is used as the persistent id. If no task is found, the run does
        // nothing: it does not save, remove or reschedule.
        m_task = ts.getTask(getName());
        
        if (m_task != null)
        {
            Map localData = null;
            // After the attempt the task is always saved. A complete status removes it. An active
            // asynchronous task is rescheduled. Any other status leaves it saved but neither
            // removed nor rescheduled.
            try
            {
                // If not synchronous register the task as a local task
                if (!m_synchronous)
                {
                    // An asynchronous run is registered as a local task only for its duration. The
                    // finally block removes it even when the run throws.
                    ts.addLocalTask(m_task);
                }
                else
                {
                    // Keep the local data so it can be restored after the run
                    localData = LocalDataManager.exportData();
                }
                // In synchronous mode the exported local data is imported again only after a
                // normal return. If the run throws, the import is skipped.
                TaskServiceImpl.runTaskSynchronous(m_task);
                if(localData!=null)
                {
                    // Restore the local data
                    LocalDataManager.importData(localData);
                }
                
                // Update task
                m_status = m_task.getStatus();
            }
            catch (Exception e)
            {
                // Any exception is logged and turns the status into complete with errors. The
                // scheduled task is then removed rather than rescheduled.
                s_log.log(Level.SEVERE, "", e);
                
                // Set the status to complete with errors
                m_status = Task.STATUS_COMPLETE_WITH_ERRORS;
            } 
            finally
            {
                if (!m_synchronous)
                {
                    // Done to remove the local task
                    ts.removeLocalTask(m_task);
                }
            }
            
            // Save the task
            ts.saveTask(m_task);
            
            // If the task is complete remove the scheduled task, else reschedule
            if (m_status == Task.STATUS_COMPLETE 
                || m_status == Task.STATUS_COMPLETE_WITH_ERRORS)
            {
                // Remove the scheduled task
                ts.removeTask(m_task.getPersistentID());
            }
            else if (!m_synchronous && m_status == Task.STATUS_ACTIVE) 
            {
                // Schedule the task with the task service
                ts.scheduleTask(m_task);
            }
        }
    }

    /**
     * @return Whether this task runs synchronously or not.
     */
    public boolean isSynchronous()
    {
        return m_synchronous;
    }

    /**
     * @return The task status
     */
    public int getStatus()
    {
        return m_status;
    }
}
