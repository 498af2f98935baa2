/*
 * Stores tasks and their status as named attributes in persistence-manager namespaces keyed by
 * each task's persistent ID, and hands tasks to the scheduler service to run. Construction reads
 * task.start.monitors and may start a repeating local monitor through a work manager and a global
 * monitor through the scheduler, which is also run once at once. saveTask stores the task object,
 * refreshes its launchDate, lastModDate and checkCount through touchTask, then stores its status,
 * and scheduleTask(Task) saves before scheduling by ID. Tasks registered with addLocalTask sit in
 * a map guarded by this instance's lock and are touched together by touchLocalTasks. Persistence
 * and scheduler failures are logged at SEVERE and become null, empty or false results rather than
 * exceptions.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.syndication.business.TaskManager;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.filters.PrefixFilter;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerService;
import com.ibm.workplace.wcm.util.persistence.service.PersistenceManagerServiceException;
import com.ibm.workplace.wcm.util.scheduler.SchedulerException;
import com.ibm.workplace.wcm.util.scheduler.service.SchedulerService;
import com.obvelix.connect.Connect;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TaskServiceImpl implements TaskService
{
	/**
	 * Configuration option to enable starting up the local and
	 * global task monitors. The default value is true if the
	 * parameter is not set.
	 *    attribute = task.start.monitors
	 *       values = true | false
	 *      default = true
	 */
	public static final String  TASK_CONFIG_START_MONITORS_ATTR = "task.start.monitors";
	/**
	 * Used by the constructor when the attribute is not set, so both monitors start unless
	 * configuration turns them off.
	 */
	public static final boolean TASK_CONFIG_START_MONITORS_DEFAULT = true;

	/**
	 * Configuration option to specify, in seconds, how often the
	 * global task monitor runs.
	 *
	 * If this parameter is not set, the default value is 120 seconds.
	 *    attribute = task.global.task.check.interval
	 *          unit = seconds
	 */
	public static final String TASK_CONFIG_GLOBAL_CHECK_INTERVAL_ATTR = "task.global.task.check.interval";
	/**
	 * Seconds; startGlobalMonitor multiplies by 1000, so the default of 120 becomes 120000 before
	 * it reaches the monitor.
	 */
	public static final int TASK_CONFIG_GLOBAL_CHECK_INTERVAL_DEFAULT = 120;

   /**
    * Configuration option to specify, in seconds, how often the
    * local task monitor runs.
    *
    * If this parameter is not set, the default value is 30 seconds.
    *    attribute = task.local.task.check.interval
    *          unit = seconds
    */
   public static final String TASK_CONFIG_LOCAL_CHECK_INTERVAL_ATTR = "task.local.task.check.interval";
   public static final int TASK_CONFIG_LOCAL_CHECK_INTERVAL_DEFAULT = 30;

   /**
   * Configuration option to specify how many checks to perform
   * on a global task.
   *
   * If this parameter is not set, the default value is 2.
   *    attribute = task.global.task.check.count
   */
  public static final String TASK_CONFIG_GLOBAL_CHECK_MAX_COUNT_ATTR = "task.global.task.check.count";
  /**
   * Returned by getGlobalTaskCheckerMaxCount when the attribute is not set.
   */
  public static final int TASK_CONFIG_GLOBAL_CHECK_MAX_COUNT_DEFAULT = 2;

   private static Logger s_log = WCMLogger.getLogger(TaskServiceImpl.class);
   /**
    * Returned by isAvailable; it starts as true and nothing in this class changes it.
    */
   private boolean m_available = true;

   // Only these attributes are read by getStatusAttributes()
   private static final List StatusAttributeNames = Arrays.asList(new String[] {  "launchDate",
                                                                                 "lastModDate",
                                                                                 "checkCount",
                                                                                 "status",
                                                                                 "isSynchronous" });

   /**
    * Collection of local tasks managed by this server instance,
    * keyed on task ID.
    */
   private final Map m_localTasks = new TreeMap();

   /**
    * Starts the local and global task monitors unless the configuration
    * parameter task.start.monitors is set to false.
    */
   public TaskServiceImpl()
   {
     // Read once here, so a change to the setting only affects instances created afterwards.
     boolean startMonitors = WCMConfig.getBoolean(TASK_CONFIG_START_MONITORS_ATTR,
                                                  TASK_CONFIG_START_MONITORS_DEFAULT);

     // Each monitor method gets the same flag, but only the global one does work when it is false:
     // it still cancels an earlier global monitor.
     startLocalMonitor(startMonitors);
     startGlobalMonitor(startMonitors);
   }

   /**
    * Start the local monitor work manager only if startMonitorSetting parameter is
    * true.
    * @param startMonitorSetting value of the configuration parameter
    * task.start.monitors;
    * if true start the monitor else don't;
    **/
   private void startLocalMonitor(boolean startMonitorSetting)
   {
     if (startMonitorSetting)
     {
       if (s_log.isLoggable(Level.FINE))
         s_log.log(Level.FINE, "Starting local task monitor");

       // The interval is turned from seconds into milliseconds, so the default of 30 gives 30000.
       Connect.getWorkManager(TaskManager.class.getName())
               .create(new LocalTaskMonitor(this),
               null,
               this.getLocalTaskCheckerInterval() * 1000);
     }
   }
   /**
    * Start the global monitor (scheduler) work manager only if startMonitorSetting parameter is
    * true.
    * @param startMonitorSetting value of the configuration parameter
    * task.start.monitors;
    * if true start the monitor else don't;
    **/
   private void startGlobalMonitor(boolean startMonitorSetting)
   {
     try
     {
       // The cancel below runs whatever the flag, so a global monitor left from an earlier
       // instance is removed even when monitors are turned off.
       SchedulerService schedSvc = WCMServiceManager.getService(SchedulerService.class);

       // cancel the previous incarnation of the task
       schedSvc.cancel(GlobalTaskMonitor.class.getName());

       // schedule the new task
       if (startMonitorSetting)
       {
         if (s_log.isLoggable(Level.FINE))
           s_log.log(Level.FINE, "Starting global task monitor");

         // Seconds are scaled by 1000 here too; with the default of 120 the monitor gets 120000.
         GlobalTaskMonitor gtm = new GlobalTaskMonitor(this.getGlobalTaskCheckerInterval() * 1000);
         // Scheduling first and then executing gives one run right away plus the repeating runs.
         schedSvc.schedule(gtm);

         // Run the monitor immediately instead of waiting until the
         // first interval is reached.
         schedSvc.execute(GlobalTaskMonitor.class.getName(),gtm);
       }
     } catch (SchedulerException e)
     {
       // A scheduler failure is only logged, so construction still succeeds without a global
       // monitor.
       s_log.log(Level.SEVERE, e.getMessage(), e);
     }
   }

   /**
    * Save the task's instance data, as well as the task status.
    * @param task The task to be saved.
    */
   public void saveTask(Task task)
   {
      // The cast needs every Task passed here to extend AbstractTask, otherwise a
      // ClassCastException is thrown before anything is stored.
      AbstractTask aTask = (AbstractTask)task;
      // Called before the persistent ID is read and before any attribute is written.
      aTask.initialize();

      String persistentID = aTask.getPersistentID();
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Saving task " + persistentID);
      // Stored under "object", the attribute that getTask reads back.
      setAttribute(persistentID, "object", (AbstractTask)task);
      // Touching resets checkCount to 0 and sets lastModDate to now, while keeping any launchDate
      // already stored.
      touchTask(persistentID);
      // Status is written last as its own attribute, so a failure in the earlier writes is logged
      // but does not stop it.
      saveTaskStatus(aTask);
   }

   private void saveTaskStatus(Task task)
   {
      String persistentID = task.getPersistentID();
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Setting task status of " + task.getStatus() + " for task " + persistentID);
      // Boxed as an Integer so the value meets the Serializable parameter of setAttribute.
      setAttribute(persistentID, "status", new Integer(task.getStatus()));
   }

   public Task getTask(String persistentID)
   {
      // Null when nothing is stored under "object" or when the read fails, because getAttribute
      // swallows the error.
      return (Task)getAttribute(persistentID, "object");
   }

   public Map getStatusAttributes(String persistentID)
   {
      Map values = null;

      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Getting status attributes for " + persistentID);

      try
      {
         PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
         // Only the five names in StatusAttributeNames are fetched, in one call.
         values = pSvc.getObjects(persistentID, StatusAttributeNames);
      }
      catch (PersistenceManagerServiceException e)
      {
         // An empty map on failure lets touchTask and listTasks keep going; touchTask then treats
         // the task as never touched and gives it a new launchDate.
         values = new HashMap();
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_GET_STATUS_ATTRIBUTES_FOR_TASK_1",
                                                             new Object[] { persistentID });

         s_log.log(Level.SEVERE, msg, e);
      }

      return values;
   }

   public void removeTask(String persistentID)
   {
      try
      {
         if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Removing task " + persistentID);
         PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
         // Removes the task's whole namespace, object and status attributes alike; a failure is
         // only logged.
         pSvc.removeObjects(persistentID);
      }
      catch (PersistenceManagerServiceException e)
      {
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_REMOVE_TASK_1",
                                                             new Object[] { persistentID });

         s_log.log(Level.SEVERE, msg, e);
      }
   }

   public boolean scheduleTask(String taskID)
   {
      // A delay of 0 is passed on to ScheduledTask.
      return scheduleTask(taskID, 0);
   }

   public boolean scheduleTask(String taskID, int delay)
   {
      try
      {
         Task task = getTask(taskID);
         if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "scheduleTask(): Starting  task: " + task);
         // Covers both a task that was never saved and a failed read, and in both cases nothing is
         // scheduled.
         if (task == null)
            return false;
         // A library task that does not own its library lock is refused, and false is returned, as
         // for a missing task.
         if ( (task instanceof LibraryTask)
              && !((LibraryTask)task).ownsLibraryLock())
         {
            if (s_log.isLoggable(Level.FINE))
               s_log.log(Level.FINE, "scheduleTask(): this task doesn't own the lock on the library");
            return false;
         }

         if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Scheduling task " + taskID);
         // The scheduler receives only the ID and delay; the task itself was read from persistence
         // above.
         ScheduledTask scheduledTask = new ScheduledTask(taskID, delay);
         SchedulerService schedSvc = WCMServiceManager.getService(SchedulerService.class);
         schedSvc.schedule(scheduledTask);

         return true;
      }
      catch (SchedulerException e)
      {
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_SCHEDULE_TASK_1",
                                                             new Object[] { taskID });
         s_log.log(Level.SEVERE, msg, e);
         // Scheduler failures are reported as false, the same as a refused task.
         return false;
      }
   }

   public boolean scheduleTask(Task p_Task)
   {
      if (s_log.isLoggable(Level.FINE))
         s_log.log(Level.FINE, "scheduleTask() Starting  p_task=" + p_Task);

      // Checked before saving, so a library task without the lock is neither saved nor scheduled.
      if ( (p_Task instanceof LibraryTask)
              && !((LibraryTask)p_Task).ownsLibraryLock())
      {
      if (s_log.isLoggable(Level.FINE))
        s_log.log(Level.FINE, "scheduleTask() not own Lib Lock returning false");
         return false;
      }

      // Saving first lets scheduleTask(String) find the task through getTask, and its status
      // attributes are refreshed as well.
      this.saveTask(p_Task);
      // The delay comes from the task, so TestTask's setScheduleDelay(5) would be used here on its
      // next scheduling.
      return scheduleTask(p_Task.getPersistentID(), p_Task.getScheduleDelay());
   }

  public boolean runTask(Task p_Task)
   {
	   if (s_log.isLoggable(Level.FINE))
	   	s_log.log(Level.FINE,
	   		"Starting synchronous run for task: " + p_Task.getPersistentID());

      // This API only runs synchronous tasks
      this.saveTask(p_Task);
      // The flag is written in the namespace named by the task's category.
      this.setAttribute(p_Task.getCategory(), "isSynchronous",
                        new Boolean(true));

      ScheduledTask scheduledTask = new ScheduledTask(p_Task.getPersistentID(), true);

      // Keep running the task as long as its status is RUNNING
      while(true)
      {
         // Each pass runs in the caller's thread with no pause, and the loop stops on any status
         // other than STATUS_ACTIVE.
         scheduledTask.run();
         if (scheduledTask.getStatus() != Task.STATUS_ACTIVE)
         {
            break;
         }
      }

      if (s_log.isLoggable(Level.FINE))
      {
         String msg =
         	"Finished synchronous run for task " + p_Task.getPersistentID() +
         	", status=" + (scheduledTask.getStatus() == Task.STATUS_COMPLETE
               ? "complete"
               : "complete with errors");
         s_log.log(Level.FINE, msg);
      }

      // True only for STATUS_COMPLETE; any other final status gives false.
      return scheduledTask.getStatus() == Task.STATUS_COMPLETE;
   }

   public Set getPersistedTaskIDs()
   {
      // Casting null to Class chooses the Class overload rather than the String one, which would
      // otherwise be ambiguous.
      return getPersistedTaskIDs((Class) null);
   }

   public Set getPersistedTaskIDs(Class type)
   {
      // Every namespace whose name starts with this prefix is returned, so the prefix decides
      // which tasks are listed.
      String basePid = AbstractTask.getPersistentIDPrefix(type);

      // Collections.EMPTY_SET is immutable, so callers must not add to the set returned after a
      // failure.
      Set pids = Collections.EMPTY_SET;
      try
      {
         PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
         pids = pSvc.listNamespaces(new PrefixFilter(basePid));
      }
      catch (PersistenceManagerServiceException e)
      {
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_LIST_NAMESPACES_1",
                                                             new Object[] { basePid });
         s_log.log(Level.SEVERE, msg, e);
      }
      return pids;
   }

   public Set getPersistedTaskIDs(String category)
   {
     // Same lookup as the Class overload, but the prefix comes from a category name.
     String basePid = AbstractTask.getPersistentIDPrefix(category);

     Set pids = Collections.EMPTY_SET;

     try
     {
       PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
       pids = pSvc.listNamespaces(new PrefixFilter(basePid));
     }
     catch (PersistenceManagerServiceException e)
     {
       String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                           "UNABLE_TO_LIST_NAMESPACES_1",
                                                           new Object[] { basePid });
       s_log.log(Level.SEVERE, msg, e);
     }

     return pids;
   }

   public int getGlobalTaskCheckerInterval()
   {
      // Read from configuration on every call rather than cached in this class.
      return WCMConfig.getInt(TASK_CONFIG_GLOBAL_CHECK_INTERVAL_ATTR,
                               TASK_CONFIG_GLOBAL_CHECK_INTERVAL_DEFAULT);
   }

  public int getGlobalTaskCheckerMaxCount()
   {
      return WCMConfig.getInt(TASK_CONFIG_GLOBAL_CHECK_MAX_COUNT_ATTR,
                               TASK_CONFIG_GLOBAL_CHECK_MAX_COUNT_DEFAULT);

   }

   public int getLocalTaskCheckerInterval()
   {
      return WCMConfig.getInt(TASK_CONFIG_LOCAL_CHECK_INTERVAL_ATTR,
                               TASK_CONFIG_LOCAL_CHECK_INTERVAL_DEFAULT);
   }

   /**
    * Errors are logged and swallowed, so callers such as saveTask cannot tell that a write failed.
    */
   private void setAttribute(String persistentID, String name, Serializable value)
   {
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Setting attribute " + name + " for " + persistentID);

      try
      {
         PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
         pSvc.setObject(persistentID, name, value);
      }
      catch (PersistenceManagerServiceException e)
      {
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_SET_ATTRIBUTE_FOR_TASK_2",
                                                             new Object[] { name, persistentID });
         s_log.log(Level.SEVERE, msg, e);
      }
   }

   public void setAttributes(String persistentID, Map p_attributes)
   {
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Setting multiple attributes for " + persistentID);

      try
      {
         PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
         // The whole map is written in one call; touchTask relies on this to write back all the
         // status values it read.
         pSvc.setObjects(persistentID, p_attributes);
      }
      catch (PersistenceManagerServiceException e)
      {
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_SET_MULTIPLE_ATTRIBUTES_FOR_TASK_1",
                                                             new Object[] { persistentID });
         s_log.log(Level.SEVERE, msg, e);
      }
   }

   private Object getAttribute(String persistentID, String name)
   {
      Object value = null;

      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Getting attribute " + name + " for " + persistentID);

      try
      {
         PersistenceManagerService pSvc = WCMServiceManager.getService(PersistenceManagerService.class);
         // Value stays null if the read throws.
         value = pSvc.getObject(persistentID, name);
      }
      catch (PersistenceManagerServiceException e)
      {
         String msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.task.task",
                                                             "UNABLE_TO_GET_ATTRIBUTE_FOR_TASK_2",
                                                             new Object[] { name, persistentID });
         s_log.log(Level.SEVERE, msg, e);
      }

      return value;
   }

   public synchronized void addLocalTask(Task task)
   {
      // A task whose ID is already present replaces the earlier entry; the lock is shared with
      // touchLocalTasks and removeLocalTask.
      m_localTasks.put(task.getPersistentID(), task);
   }

   private void touchTask(String persistentID)
   {
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Touching task " + persistentID);

      // Reads the current status values, including status and isSynchronous, which are then
      // written back unchanged.
      Map statusAttributes = getStatusAttributes(persistentID);
      Date now = new Date();

      // If this task has never been touched before, set the start time
      if (!statusAttributes.containsKey("launchDate"))
      {
         statusAttributes.put("launchDate", now);
      }

      statusAttributes.put("lastModDate", now);
      // checkCount goes back to 0 on every touch, so a task read with checkCount 2 is stored with
      // 0.
      statusAttributes.put("checkCount", new Integer(0));

      // Writes the read values plus the new dates and count back in one call.
      setAttributes(persistentID, statusAttributes);
   }

   /**
    * Indicate to all registered local tasks that they are alive by
    * updating their lastModDate and checkCount attributes.
    */
   public void touchLocalTasks()
   {
      if (s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Touching all tasks");

      // The lock is held during every persistence call, so addLocalTask and removeLocalTask wait
      // until all local tasks are touched.
      synchronized(this)
      {
         // Because the map is a TreeMap, the IDs are touched in sorted order.
         for (Iterator iter = m_localTasks.keySet().iterator(); iter.hasNext(); )
         {
            touchTask((String)iter.next());
         }
      }
   }

   public synchronized void removeLocalTask(Task task)
   {
      // Removing an ID that is not registered leaves the map unchanged.
      m_localTasks.remove(task.getPersistentID());
   }

   /**
    * The parameters are ignored; all configuration is read from WCMConfig.
    */
   public void init(Map params)
   {
      //do  nothing
   }

   public void destroy()
   {
      //do nothing
   }

   public boolean isAvailable()
   {
     // Always true, because m_available is never reassigned in this class.
     return m_available;
   }

   /**
    * @return A list of all the tasks that are currently in the
    *         persistence cache.
    */
   public String listTasks()
   {
      // Uses the prefix for a null Class, the same set that getPersistedTaskIDs() returns.
      Set taskIds = getPersistedTaskIDs();
      StringBuffer builder = new StringBuffer("Total persisted tasks: ");
      builder.append(taskIds.size());
      builder.append("\n");
      
      for (Iterator iter = taskIds.iterator(); iter.hasNext();)
      {
         String taskId = (String) iter.next();
         builder.append("   Task ID: ");
         builder.append(taskId);
         builder.append("\n");
            
         // One persistence read per task; after a failed read the task is listed with no
         // attributes.
         Map taskInfo = this.getStatusAttributes(taskId);
         for (Iterator i = taskInfo.keySet().iterator(); i.hasNext();)
         {
            String key = (String) i.next();
            Object value = taskInfo.get(key);
            
            builder.append("      ");
            builder.append(key);
            builder.append(" = ");
            builder.append(value);
            builder.append("\n");
         }
      }
      
      return builder.toString();
   }

   /**
    * Runs a task synchronously.
    * @param task the task to run
    * @throws Exception if anything goes wrong
    */
   public static final void runTaskSynchronous(Task task) throws Exception
   {
    // Runs the task in the caller's thread without saving, scheduling or any status update, and
    // lets its exceptions reach the caller.
    task.run();
   }
}
