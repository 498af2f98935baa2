package com.ibm.workplace.wcm.services.task;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.scheduler.AbstractSchedulable;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulableHandle;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerExecutable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is instantiated on a timer. Each time it runs it will check the properties of each asynchronous task.
 * If a task has been checked more than a certain number of cycles then the task will be rescheduled. If the
 * task no longer exists then it will be removed from the list of tasks.
 */
public class GlobalTaskMonitor extends AbstractSchedulable implements SchedulerExecutable, Comparator {

    private static final long serialVersionUID = 1L;
    private static final Logger s_log = WCMLogger.getLogger(GlobalTaskMonitor.class);

    /**
     * Constructs a GlobalTaskMonitor with the specified delay.
     * 
     * @param delay
     *            the interval passed to the scheduler.
     */
    public GlobalTaskMonitor(int delay) {
        // The first run is scheduled for now and repeats with the given delay as the interval.
        super(GlobalTaskMonitor.class.getName(), "GlobalTaskMonitor", new Date(), Long.valueOf(delay));
    }

    /*
     * @see com.ibm.workplace.wcm.util.scheduler.Schedulable#runWork()
     */
    public void runWork() {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.log(Level.FINEST, "Performing global task check.");
        }

        TaskService taskService = WCMServiceManager.getService(TaskService.class);
        Date currDate = new Date();
        int maxCheckCount = taskService.getGlobalTaskCheckerMaxCount();

        // loop through the task ids.
        for (Iterator iter = taskService.getPersistedTaskIDs().iterator(); !isReleased() && iter.hasNext();) {
            String taskId = (String) iter.next();
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Checking status for task " + taskId);
            }

            Map properties = taskService.getStatusAttributes(taskId);
            Boolean isSynchronous = (Boolean) properties.get("isSynchronous");
            
            // A missing isSynchronous flag counts as asynchronous. Synchronous tasks are skipped
            // and their checkCount stays unchanged.
            if(isSynchronous != null && isSynchronous)
            {
                continue; // Do not consider synchronous tasks
            }
            
            Integer checkCount = (Integer) properties.get("checkCount");

            // increment the check count and modification date property
            int newCheckCount;
            if (checkCount == null) {
                newCheckCount = 1;
            } else {
                newCheckCount = checkCount.intValue() + 1;
            }
            // The incremented count and this cycle's date are written back on every check, whether
            // or not the task is then rescheduled.
            properties.put("checkCount", newCheckCount);
            properties.put("lastModDate", currDate);
            taskService.setAttributes(taskId, properties);

            // Rescheduling starts once the count exceeds the maximum. Example: with maxCheckCount
            // 3, the fourth check gives newCheckCount 4 and reschedules the task.
            if (newCheckCount <= maxCheckCount) {
                continue;
            }

            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "Task " + taskId + " has not been updated for " + maxCheckCount + " cycles "
                        + "of the global task monitor. It is being rescheduled.");
            }

            // A task that cannot be scheduled again is removed from the persisted tasks.
            if (!taskService.scheduleTask(taskId)) {
                if (s_log.isLoggable(Level.WARNING)) {
                    s_log.log(Level.WARNING, "Task " + taskId + " is no longer valid. It is being removed.");
                }
                taskService.removeTask(taskId);
            }
        }
    }

    /*
     * @see com.ibm.workplace.wcm.util.scheduler.service.SchedulerExecutable#execute(com.ibm.workplace.wcm.util.scheduler.service.SchedulableHandle[])
     */
    // This method makes sure there is only one GlobalTaskMonitor scheduled.
    public void execute(SchedulableHandle[] handles) {
        // Only one monitor should remain scheduled; handles are ordered by timestamp and the
        // newest one is kept.
        if (handles.length > 1) {
            s_log.log(Level.WARNING, "After scheduling the GlobalTaskMonitor" + " there are more than 1 scheduled. Removing extra items");
            
            TreeSet treeSet = new TreeSet(this);
            treeSet.addAll(Arrays.asList(handles));
            
            Iterator iter = treeSet.iterator();        
            // Cancels all but the last handle in order. Example: handles at timestamps 10, 20 and
            // 30 have 10 and 20 cancelled.
            for(int i = 0; i < handles.length - 1; i++) {
                SchedulableHandle h = (SchedulableHandle)iter.next();
                h.cancel();
            }    
        }
    }

    /*
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
        SchedulableHandle handle1 = (SchedulableHandle) o1;
        SchedulableHandle handle2 = (SchedulableHandle) o2;
        
        // Ascending by schedulable timestamp; equal timestamps compare as 0, which TreeSet treats
        // as the same element.
        return (Long.valueOf(handle1.getSchedulable().getTimestamp())).compareTo(Long.valueOf(handle2.getSchedulable().getTimestamp()));
    }
    
}
