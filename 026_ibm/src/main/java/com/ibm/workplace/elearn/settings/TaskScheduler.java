/*
 * Keeps one shared instance that manages the learning application's recurring jobs on a scheduler
 * found through JNDI, and hands each fired job to a registered TaskOwner. Every job is a scheduler
 * task named LMSTask_ followed by an owner id, and listing, adding, replacing, cancelling and
 * resuming all work on those names. Before touching tasks, each operation reads a lease row from
 * the database. It goes ahead only when no owner is known or this server is the owner, and it
 * takes the lease itself when no live row exists. The constructor looks up the scheduler and its
 * handler and notification homes, then deletes or suspends the existing learning tasks.
 * activateTask registers an owner and resumes its tasks, and processIncommingTask runs the owner
 * named by a firing task.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.websphere.runtime.ServerName;
import com.ibm.websphere.scheduler.BeanTaskInfo;
import com.ibm.websphere.scheduler.NotificationSinkHome;
import com.ibm.websphere.scheduler.NotificationSinkInvalid;
import com.ibm.websphere.scheduler.Scheduler;
import com.ibm.websphere.scheduler.SchedulerException;
import com.ibm.websphere.scheduler.SchedulerNotAvailableException;
import com.ibm.websphere.scheduler.TaskHandlerHome;
import com.ibm.websphere.scheduler.TaskInfo;
import com.ibm.websphere.scheduler.TaskInfoInvalid;
import com.ibm.websphere.scheduler.TaskStatus;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Only one instance exists: the constructor is private and the instance is built once, in the
 * static initializer of schedInstance.
 */
public class TaskScheduler
{
    /**
     * Stays null when the JNDI lookup fails. The public task methods then skip their scheduler
     * work, and listPersistedTasks returns an empty map without reading or taking the lease.
     */
    private Scheduler mScheduler = null;
    /**
     * This handler home and the notification home below are both set on every BeanTaskInfo made in
     * addTask, so all tasks share one handler and one sink.
     */
    private TaskHandlerHome mTaskSchedulerService = null;
    private NotificationSinkHome mTaskNotificationService = null;
    /**
     * Maps owner id (task name without LEARNING_TASKS_PREFIX) to its TaskOwner. It is filled only
     * by activateTask and read only by processIncommingTask, and it lives in memory, so each
     * server must register its own owners.
     */
    private Hashtable/*<TaskOwner>*/ mOwnersById = new Hashtable();
    private UserModule mUserModule;
    private PersistenceModule mPersistenceModule = null;
    /**
     * Compared with the lease owner read from the database, and written as the owner when this
     * server takes the lease.
     */
    private String mServerFullName = null;
    private static LogMgr _logger = SettingsLogMgr.get();
    private static final String THIS_CLASS = "com.ibm.workplace.elearn.settings.TaskScheduler";

    // JNDI names
    private static final String SCHED_JNDI_NAME = "sched/LearningScheduler";
    private static final String HANDL_JNDI_NAME = "ejb/com/ibm/websphere/scheduler/TaskHandlerHome";
    private static final String NOTIF_JNDI_NAME = "ejb/com/ibm/websphere/scheduler/NotificationSinkHome";

    // Values (masks)
    private static final String LEARNING_TASKS_PREFIX = "LMSTask_";
    /**
     * Name patterns with % as the wildcard: all learning tasks, then the TS_ and ES_ subsets
     * served by the two public list methods.
     */
    private static final String ALL_LEARNING_TASKS = LEARNING_TASKS_PREFIX + "%";
    private static final String ALL_TASK_SCHEDULER_TASKS = LEARNING_TASKS_PREFIX + "TS_%";
    private static final String ALL_EMAIL_SCHEDULER_TASKS = LEARNING_TASKS_PREFIX + "ES_%";

    // Column names
    private static final String LEASENAME_COL = "LEASENAME";
    private static final String LEASE_EXPIRE_TIME_COL = "LEASE_EXPIRE_TIME";
    /**
     * Holds text; the code only writes and queries the value Boolean.FALSE.toString(), that is
     * "false".
     */
    private static final String DISABLED_COL = "DISABLED";

    /**
     * Last lease owner read successfully. It is used to log an acquisition only when the owner
     * changes, and it is returned as is when a later read fails.
     */
    private String mLeaseOwner = null;

    // Database constants
    private static final String TASK_TABLE = "LEARN_SCDTASK";
    private static final String TASKNAME_COL = "NAME";

    /**
     * Static initializers run in text order, so _logger and the other static fields above are set
     * before this constructor uses them. The Class caches below have no initializer, so values set
     * while this constructor runs are not reset afterwards.
     */
    private static final TaskScheduler schedInstance = new TaskScheduler();

    /**
     * Lazily filled Class caches; each is set through class$ the first time the ternary at a call
     * site finds it null.
     */
    static Class class$com$ibm$websphere$scheduler$TaskHandlerHome;
    static Class class$com$ibm$websphere$scheduler$NotificationSinkHome;
    static Class class$com$ibm$websphere$scheduler$BeanTaskInfo;
    static Class class$com$ibm$workplace$elearn$settings$LeaseOwnerBean;

    /**
     * Each step needs the one before it: without the persistence module and naming context nothing
     * is looked up, and cleanup runs only when the scheduler and both homes were found. Failures
     * are logged and leave the matching fields null rather than throwing, so the instance always
     * gets built.
     */
    private TaskScheduler()
    {
        /* 1st step */
        mPersistenceModule = PMSettings.getPersistenceModule();
        
        // Set full server name.
        mServerFullName = ServerName.getFullName();

        InitialContext lContext = null;

        try 
        {
    		lContext = new InitialContext();
    	}
    	catch (NamingException ex) {
    		// A naming failure leaves lContext null, which skips every lookup below.
    		if (_logger.isFatalEnabled()) {
    		    _logger.fatal("err_new_TaskScheduler_failed", "Feature.NOT AVAILABLE", null, ex);
    		}
    	}

        /* 2nd step */
        if (mPersistenceModule != null && lContext !=null) 
        {
        	mScheduler = lookupScheduler(lContext, SCHED_JNDI_NAME);
        	
            if (mScheduler != null) 
            {
                mTaskSchedulerService
                    = (TaskHandlerHome) lookupService(lContext,
                                                      HANDL_JNDI_NAME,
                                                      class$com$ibm$websphere$scheduler$TaskHandlerHome == null ? (class$com$ibm$websphere$scheduler$TaskHandlerHome = class$("com.ibm.websphere.scheduler.TaskHandlerHome"))
                                                                                                                : class$com$ibm$websphere$scheduler$TaskHandlerHome);
                mTaskNotificationService
                    = (NotificationSinkHome) lookupService(lContext,
                                                           NOTIF_JNDI_NAME,
                                                           class$com$ibm$websphere$scheduler$NotificationSinkHome == null ? (class$com$ibm$websphere$scheduler$NotificationSinkHome = class$("com.ibm.websphere.scheduler.NotificationSinkHome"))
                                                                                                                               : class$com$ibm$websphere$scheduler$NotificationSinkHome);
                if (mTaskSchedulerService != null && mTaskNotificationService != null) 
                {
                    // With cleanup on, the learning task rows are deleted outright. Otherwise they
                    // are kept but suspended, and each one runs again only after its owner calls
                    // activateTask.
                    if (TaskSettings.isCleanupEnabled()) 
                    {
                        deleteAllTasks();
                    } 
                    else 
                    {
                        suspendAllTasks();
                    }
                    
                    if (_logger.isInfoEnabled()) {
                        _logger.info("info_new_TaskScheduler_ok", "Feature.AVAILABLE");
                    }
                    
                }
            }
        }
    }
    
    /**
     * Returns the object bound at the JNDI name, or null after a fatal log entry when the lookup
     * fails. The success message is written at info level, but only when trace debug is on.
     */
    private Scheduler lookupScheduler(Context aInitialContext, String aSchedJndiName) 
    {
    	Scheduler sched = null;

        try {
        	sched = (Scheduler) aInitialContext.lookup(aSchedJndiName);

            if (_logger.isTraceDebugEnabled()) {
                _logger.info("info_Scheduler_lookup_ok", "Dependency.MET", new Object[] { aSchedJndiName });
            }
        } 
        catch (NamingException lex) {

	        if (_logger.isFatalEnabled()) {
	            _logger.fatal("err_Scheduler_lookup_failed", "Dependency.NOT MET", new Object[] { aSchedJndiName }, lex);
	        }
        }

        return sched;
    }

    /**
     * Looks up a remote home and narrows it to aServiceClass through PortableRemoteObject, which
     * RMI-IIOP stubs need in place of a plain cast. A naming failure or an object of the wrong
     * type is logged as fatal and gives null, which the constructor treats as the service being
     * absent.
     */
    private Object lookupService(Context aInitialContext, 
                                 String aServiceJndiName,
                                 Class aServiceClass) 
    {
        Object service = null;

        try 
        {
            service
                = PortableRemoteObject.narrow(aInitialContext.lookup(aServiceJndiName),
                                              aServiceClass);

            if (_logger.isTraceDebugEnabled())
            {
                _logger.info("info_Service_lookup_ok", "Dependency.MET", new Object[] { aServiceJndiName });
            }

        }
        catch (NamingException ex) 
        {
            if (_logger.isFatalEnabled()) 
            {
                _logger.fatal("err_Service_lookup_failed", "Dependency.NOT MET", new Object[] { aServiceJndiName }, ex);
            }
        }
        catch (ClassCastException ex)
        {
            if (_logger.isFatalEnabled())
            {
                _logger.fatal("err_Service_cast_failed", "Dependency.NOT MET", new Object[] { aServiceJndiName, aServiceClass }, ex);
            }
        }

        return service;
    }
    
    /**
     * Suspends every task matching ALL_LEARNING_TASKS, but only when this server may act on the
     * lease, so a server without the lease leaves another server's tasks running. A scheduler
     * error ends the loop; tasks already suspended stay suspended, and the log names the last task
     * id read.
     */
    private void suspendAllTasks()
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(THIS_CLASS, "suspendAllTasks");
        }

        // getLeaseOwner may also write a new lease naming this server when none is live. A null
        // result therefore means the lease could not be read with nothing cached, or the row holds
        // no owner, and either way the work goes ahead.
        String curLeaseOwner = getLeaseOwner();  // get the lease owner from database
        // The same gate guards each task operation: act when the owner is null or equals this
        // server's full name, otherwise only log who holds the lease.
        if (curLeaseOwner!= null && !curLeaseOwner.equals(mServerFullName))
        {
            // Do not suspend tasks if I'm not the leaseOwner
            if (_logger.isInfoEnabled()) {
                _logger.info("info_lease_already_acquired", "Dependency.NOT MET", new Object[] { _logger.getString("info_suspendAllTasks", new Object[] {ALL_LEARNING_TASKS}), mServerFullName, curLeaseOwner, SCHED_JNDI_NAME } );
            }
        }
        else
        {
            // The leaseowner is self or null
            if (_logger.isTraceDebugEnabled()) 
            {
                _logger.info("info_lease_owner", "Dependency.MET", new Object[] {_logger.getString("info_suspendAllTasks", new Object[] {ALL_LEARNING_TASKS}), mServerFullName, SCHED_JNDI_NAME, curLeaseOwner});
            }

            String taskId = null;
            try 
            {
                // Statuses are found by name pattern, but suspend takes an id, so each matching
                // task is suspended by its own id.
                for (Iterator e = mScheduler.findTaskStatusByName(ALL_LEARNING_TASKS);
                     e.hasNext(); ) 
                {
                    taskId = ((TaskStatus) e.next()).getTaskId();
                    mScheduler.suspend(taskId);
                }    
            }
            catch (SchedulerNotAvailableException ex) 
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_scheduler_not_available", "Report.TRACE", new Object[] { SCHED_JNDI_NAME });
                    _logger.error("err_suspendAllTasks_failed", "Report.TRACE", new Object[] { ALL_LEARNING_TASKS, taskId }, ex);
                }
            }
            catch (SchedulerException ex) 
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_suspendAllTasks_failed", "Report.TRACE", new Object[] { ALL_LEARNING_TASKS, taskId }, ex.getCause());
                }
            }
        }
        
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "suspendAllTasks");
        }
    }

    public static TaskScheduler getInstance() 
    {
        return schedInstance;
    }
    
    /**
     * Fetches the UserModule from ServiceLocator. Until this succeeds, attachSystemUser does
     * nothing; a ServiceException propagates and leaves mUserModule as it was.
     */
    public void initUserModule() throws ServiceException
    {
        mUserModule = (UserModule) ServiceLocator
                                    .getService("com.ibm.workplace.elearn.user.UserModule");
        if ( _logger.isTraceEntryExitEnabled() ) {
            _logger.traceExit(THIS_CLASS, "initUserModule");
        }
    }
    
    /**
     * Sets the system user as the thread context of the calling thread, so work started from a
     * fired task runs as that user. It does nothing when initUserModule has not run.
     */
    public void attachSystemUser() 
    {
        if(mUserModule != null)
        {
            User systemUser = mUserModule.getSystemUser();
            
            mUserModule.setThreadContext(systemUser);
            if ( _logger.isTraceEntryExitEnabled() ) {
                _logger.traceExit(THIS_CLASS, "attachSystemUser");
            }
        }
    }
    
    /**
     * Keys are owner ids that keep the TS_ part; for example a task LMSTask_TS_Digest gives the
     * key TS_Digest, with its repeat interval text as the value.
     */
    public Hashtable/*<TaskName>*/listTaskSchedulerComponentTasks() 
    {
        return listPersistedTasks(ALL_TASK_SCHEDULER_TASKS);
    }
    
    public Hashtable/*<TaskName>*/listEmailSchedulerComponentTasks() 
    {
        return listPersistedTasks(ALL_EMAIL_SCHEDULER_TASKS);
    }

    /**
     * Builds a map from owner id to the repeat interval text the scheduler holds for tasks
     * matching aTaskNameFilter. The map is empty when another server holds the lease or when the
     * scheduler fails before the first match; a failure partway through returns the entries
     * gathered so far.
     */
    private Hashtable/*<TaskName>*/listPersistedTasks(String aTaskNameFilter) 
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(THIS_CLASS, "listPersistedTasks");
        }
        
        Hashtable/*<TaskName, RepeatInterval>*/ map = new Hashtable();

        if (mScheduler == null)
            return map;
        String curLeaseOwner = getLeaseOwner();  // get the lease owner from database
        if (curLeaseOwner!= null && !curLeaseOwner.equals(mServerFullName))
        {
            // Do not list persisted tasks if I'm not the leaseOwner
            if (_logger.isInfoEnabled())
            {
                _logger.info("info_lease_already_acquired", "Dependency.NOT MET", new Object[] { _logger.getString("info_listPersistedTasks", new Object[] {aTaskNameFilter}), mServerFullName, curLeaseOwner, SCHED_JNDI_NAME } );
            }
        }
        else
        {
            // The leaseowner is self or null
            if (_logger.isTraceDebugEnabled())
            {
                _logger.info("info_lease_owner", "Dependency.MET", new Object[] {_logger.getString("info_listPersistedTasks", new Object[] {aTaskNameFilter}), mServerFullName, SCHED_JNDI_NAME, curLeaseOwner});
            }

            // Kept outside the loop so the error log can name the last task read.
            TaskInfo task = null;

            try 
            {
                for (Iterator e = mScheduler.findTasksByName(aTaskNameFilter);
                     e.hasNext();) 
                {
                    task = (TaskInfo) e.next();
                    // Strips only LEARNING_TASKS_PREFIX, so the id is the same one addTask and
                    // activateTask prefix again to rebuild the task name.
                    String ownerId = task.getName().substring(LEARNING_TASKS_PREFIX.length());
                    // Hashtable.put returns the value it replaced, so a non-null result means two
                    // tasks share the name. The later interval wins and a warning is logged.
                    if (map.put(ownerId, task.getRepeatInterval()) != null) 
                    {
                        if (_logger.isWarnEnabled()) 
                        {
                            _logger.warn("warn_several_tasks_with_same_name", "Report", new Object[] { _logger.getString("warn_several"), ownerId });
                        }
                    }
                }
            } 
            catch (SchedulerNotAvailableException ex) 
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_scheduler_not_available", "Report.TRACE", new Object[] { SCHED_JNDI_NAME });
                    _logger.error("err_listPersistedTasks_failed", "Report.TRACE", new Object[] { aTaskNameFilter,
                                  task == null ? null : task.getTaskId(), task == null ? null : task.getName() }, ex);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "listPersistedTasks");
        }

        return map;
    }
    
    /**
     * Each element is an owner id, such as a key from the list methods, not a full task name. Each
     * is passed to cancelAndPurgeTask, which checks the lease again for every element; an empty
     * set does nothing.
     */
    public void cancelAndPurgeStaleTasks(Set/*<TaskName>*/aTasksToPurge) 
    {
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceEntry(THIS_CLASS, "cancelAndPurgeStaleTasks");
        }

        for (Iterator it = aTasksToPurge.iterator(); it.hasNext();) 
        {
            cancelAndPurgeTask((String) it.next());
        }

        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "cancelAndPurgeStaleTasks");
        }

    }

    /**
     * Cancels every task whose name is exactly LEARNING_TASKS_PREFIX plus aOwnerId. Duplicates
     * with that name are all removed, and a scheduler error stops the loop with later tasks left
     * in place.
     */
    private void cancelAndPurgeTask(String aOwnerId) 
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry(THIS_CLASS, "cancelAndPurgeTask");
        }
        
        if (mScheduler == null)
            return;
        String curLeaseOwner = getLeaseOwner();  // get the lease owner from database
        if (curLeaseOwner!= null && !curLeaseOwner.equals(mServerFullName)) 
        {
            // Do not cancel and purge persisted tasks if I'm not the leaseOwner
            if (_logger.isInfoEnabled())
            {
                _logger.info("info_lease_already_acquired", "Dependency.NOT MET", new Object[] { _logger.getString("info_cancelAndPurgeTask", new Object[] {aOwnerId}), mServerFullName, curLeaseOwner, SCHED_JNDI_NAME } );
            }
        }
        else
        {
            // The leaseowner is self or null
            if (_logger.isTraceDebugEnabled())
            {
                _logger.info("info_lease_owner", "Dependency.MET", new Object[] {_logger.getString("info_cancelAndPurgeTask", new Object[] {aOwnerId}), mServerFullName, SCHED_JNDI_NAME, curLeaseOwner});
            }

            String taskName = LEARNING_TASKS_PREFIX + aOwnerId;
            String taskId = null;
            // True makes cancel also purge the task from the scheduler's store instead of only
            // cancelling it.
            boolean purge = true;
            try
            {
                for (Iterator e = mScheduler.findTaskStatusByName(taskName);
                     e.hasNext(); ) 
                {
                    TaskStatus ts = (TaskStatus) e.next();
                    taskId = ts.getTaskId();
                    mScheduler.cancel(taskId, purge);
                }
            }
            catch (SchedulerNotAvailableException ex)
            {
                if (_logger.isErrorEnabled()) {
                    _logger.error("err_scheduler_not_available", "Report.TRACE", new Object[] { SCHED_JNDI_NAME });
                    _logger.error("err_cancelAndPurgeTask_failed", "Report.TRACE", new Object[] { taskId, aOwnerId }, ex);
                }
            }
            catch (SchedulerException ex)
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_cancelAndPurgeTask_failed", "Report.TRACE", new Object[] { taskId, aOwnerId }, ex.getCause());
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "cancelAndPurgeTask");
        }
    }
    
    /**
     * Converts milliseconds to interval text by whole-second truncation: 90000 gives "90seconds",
     * 1500 gives "1seconds", and anything under 1000 gives "0seconds".
     */
    private String getRepeatIntervalSec(long aRepeatIntervalMillis) 
    {
        return String.valueOf(aRepeatIntervalMillis / 1000) + "seconds";
    }

    /**
     * Millisecond form of the overload below; the interval is first turned into seconds text.
     */
    public void scheduleOrUpdateTask(String aOwnerId, 
                                     long aRepeatInterval,
                                     String aCurrentRepeatInterval) 
    {
        String repeatIntervalSec = getRepeatIntervalSec(aRepeatInterval);

        scheduleOrUpdateTask(aOwnerId, repeatIntervalSec, aCurrentRepeatInterval);
    }

    /**
     * aCurrentRepeatInterval is the interval of the existing task, such as a value from the list
     * methods, or null when no task exists yet. Null adds a task, and a different string replaces
     * the task through updateRepeatInterval. Equal text leaves it alone: current "60seconds" with
     * requested "60seconds" does nothing, while "120seconds" cancels and re-creates the task. The
     * check is plain string equality, so any other spelling of the same interval counts as a
     * change.
     */
    public void scheduleOrUpdateTask(String aOwnerId, 
                                     String aRepeatIntervalSec,
                                     String aCurrentRepeatInterval) 
    {
        if (aCurrentRepeatInterval == null) 
        {
            addTask(aOwnerId, aRepeatIntervalSec);
        } 
        else if (!aCurrentRepeatInterval.equals(aRepeatIntervalSec)) 
        {
            updateRepeatInterval(aOwnerId, aRepeatIntervalSec);
        }
    }

    /**
     * Creates one task named LEARNING_TASKS_PREFIX plus aOwnerId that repeats every
     * aRepeatIntervalSec. It does not look for an existing task with that name, so a caller
     * replacing a task cancels it first, as updateRepeatInterval does. Failures are logged and no
     * task is made.
     */
    private void addTask(String aOwnerId, String aRepeatIntervalSec) 
    {
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceEntry(THIS_CLASS, "addTask", new Object[] { aOwnerId });
        }
        
        // Without a scheduler nothing is created and the lease is not read or taken.
        if (mScheduler == null)
            return;
        String curLeaseOwner = getLeaseOwner();  // get the lease owner from database
        if (curLeaseOwner!= null && !curLeaseOwner.equals(mServerFullName)) 
        {
            // Do not add persisted tasks if I'm not the leaseOwner
            if (_logger.isInfoEnabled())
            {
                _logger.info("info_lease_already_acquired", "Dependency.NOT MET", new Object[] { _logger.getString("info_addTask", new Object[] {aOwnerId}), mServerFullName, curLeaseOwner, SCHED_JNDI_NAME } );
            }
        }
        else
        {
            // The leaseowner is self or null
            if (_logger.isTraceDebugEnabled())
            {
                _logger.info("info_lease_owner", "Dependency.MET", new Object[] {_logger.getString("info_addTask", new Object[] {aOwnerId}), mServerFullName, SCHED_JNDI_NAME, curLeaseOwner});
            }

            String taskName = LEARNING_TASKS_PREFIX + aOwnerId;
            TaskStatus ts = null;
            try 
            {
                BeanTaskInfo bti
                    = (BeanTaskInfo) mScheduler.createTaskInfo(class$com$ibm$websphere$scheduler$BeanTaskInfo == null ? (class$com$ibm$websphere$scheduler$BeanTaskInfo = class$("com.ibm.websphere.scheduler.BeanTaskInfo"))
                                                                                                                      : class$com$ibm$websphere$scheduler$BeanTaskInfo);
                // The handler and sink are the same for every task, so the task name alone tells
                // owners apart when a task fires.
                bti.setTaskHandler(mTaskSchedulerService);
                // Integer.MAX_VALUE has every mask bit set, so the sink is registered for every
                // event the mask can select.
                bti.setNotificationSink(mTaskNotificationService, Integer.MAX_VALUE);
                bti.setName(taskName);
                bti.setRepeatInterval(aRepeatIntervalSec);
                // -1 makes the task repeat with no limit.
                bti.setNumberOfRepeats(-1);
                // The start offset uses the same interval text, so the first run comes one full
                // interval after creation, not at once.
                bti.setStartTimeInterval(aRepeatIntervalSec);
                bti.setInitialState(2);
                ts = createTask(bti);
            } 
            catch (TaskInfoInvalid e) 
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_addTask_failed", "Report.TRACE", new Object[] { aOwnerId }, e);
                }
            } 
            catch (RemoteException e) 
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_addTask_failed", "Report.TRACE", new Object[] { aOwnerId }, e);
                }
            } 
            catch (NotificationSinkInvalid e) 
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_addTask_failed", "Report.TRACE", new Object[] { aOwnerId }, e);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "addTask", new Object[] { aOwnerId });
        }
    }

    /**
     * Submits the task and returns its status, or null after logging when the scheduler is
     * unavailable or rejects it. The owner id is cut from the name only for the log messages,
     * which works because addTask always sets a prefixed name.
     */
    private TaskStatus createTask(BeanTaskInfo aTaskInfo) 
    {
        TaskStatus ts = null;
        String ownerId = aTaskInfo.getName().substring(LEARNING_TASKS_PREFIX.length());
        try 
        {
            ts = mScheduler.create(aTaskInfo);
        } 
        catch (SchedulerNotAvailableException ex) 
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_scheduler_not_available", "Report.TRACE", new Object[] { SCHED_JNDI_NAME });
                _logger.error("err_createTask_failed", "Report.TRACE", new Object[] { aTaskInfo.getTaskId(), ownerId }, ex);
            }
        }
        catch (SchedulerException ex)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_createTask_failed", "Report.TRACE", new Object[] { aTaskInfo.getTaskId(), ownerId }, ex.getCause());
            }
        }

        return ts;
    }

    /**
     * Registers aOwner under its id, replacing any owner already stored there, then resumes every
     * task with the matching name, undoing the constructor's suspension. Registration happens
     * first, whatever the scheduler or lease state, so this server can still dispatch a task that
     * fires here. Resuming never creates a task; a missing one must be added through
     * scheduleOrUpdateTask.
     */
    public void activateTask(TaskOwner aOwner) 
    {
        String ownerId = aOwner.getOwnerId();

        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceEntry(THIS_CLASS, "activateTask", new Object[] { ownerId });
        }
    
        mOwnersById.put(ownerId, aOwner);  // register the task.

        if (mScheduler == null)  // no scheduler was found: the owner is registered, but no task runs
            return;
        String curLeaseOwner = getLeaseOwner();  // get the lease owner from database
        if (curLeaseOwner!= null && !curLeaseOwner.equals(mServerFullName)) 
        {
            // Do not activate a persisted task if I'm not the leaseOwner
            if (_logger.isInfoEnabled())
            {
                _logger.info("info_lease_already_acquired", "Dependency.NOT MET", new Object[] { _logger.getString("info_activateTask", new Object[] {ownerId}), mServerFullName, curLeaseOwner, SCHED_JNDI_NAME } );
            }
        }
        else
        {
            // The leaseowner is self or null
            if (_logger.isTraceDebugEnabled())
            {
                _logger.info("info_lease_owner", "Dependency.MET", new Object[] {_logger.getString("info_activateTask", new Object[] {ownerId}), mServerFullName, SCHED_JNDI_NAME, curLeaseOwner});
            }

            String taskName = null;
            String taskId = null;
            try 
            {
                taskName = LEARNING_TASKS_PREFIX + ownerId;
                
                int counter = 0;
                for (Iterator e = mScheduler.findTaskStatusByName(taskName);
                     e.hasNext();)
                {
                    counter++;
                    taskId = ((TaskStatus) e.next()).getTaskId();
                    // Any scheduler exception ends the loop, and tasks after it are not resumed.
                    mScheduler.resume(taskId);
                }
                
                // More than one match means duplicate tasks with one name. All of them were
                // resumed, and the count is logged.
                if (counter > 1) 
                {
                    if (_logger.isWarnEnabled())
                    {
                        _logger.warn("warn_several_tasks_with_same_name", "Report", new Object[] {new Integer(counter), ownerId});
                    }
                }
            }
            catch (SchedulerNotAvailableException ex) 
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_scheduler_not_available", "Report.TRACE", new Object[] { SCHED_JNDI_NAME });
                    _logger.error("err_activateTask_failed", "Report.TRACE", new Object[] { taskId, ownerId }, ex);
                }
            }
            catch (SchedulerException ex)
            {
                if (_logger.isErrorEnabled()) 
                {
                    _logger.error("err_activateTask_failed", "Report.TRACE", new Object[] { taskId, ownerId }, ex.getCause());
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "activateTask", new Object[] { ownerId });
        }
    }

    /**
     * Returns null for an id never passed to activateTask on this instance.
     */
    private TaskOwner getOwnerById(String aOwnerId) 
    {
        return (TaskOwner) mOwnersById.get(aOwnerId);
    }
    
    /**
     * Maps a fired task's full name back to its owner and runs it on the calling thread. aTaskName
     * must start with LEARNING_TASKS_PREFIX, and its owner must already be registered by
     * activateTask; otherwise substring or the call on the null owner throws.
     */
    public void processIncommingTask(String aTaskName)
    {
        // For example LMSTask_TS_Digest gives TS_Digest, the key activateTask stored.
        String ownerId = aTaskName.substring(LEARNING_TASKS_PREFIX.length());
        
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceEntry(THIS_CLASS, "processIncommingTask", new Object[] { ownerId });
        }
        // Done before runTask so the owner's work sees the system user as its thread context.
        attachSystemUser();
        getOwnerById(ownerId).runTask();
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(THIS_CLASS, "processIncommingTask", new Object[] { ownerId });
        }
    }
    
    /**
     * Millisecond form; the interval is converted to seconds text before the task is replaced.
     */
    public void updateRepeatInterval(String aOwnerId, long aRepeatInterval) 
    {
        String repeatIntervalSec = getRepeatIntervalSec(aRepeatInterval);

        updateRepeatInterval(aOwnerId, repeatIntervalSec);
    }

    /**
     * Replaces the task rather than editing it. It cancels and purges every task with the name,
     * then adds one new task whose first run is a full interval from now. Each step checks the
     * lease on its own, and registered owners in mOwnersById are left untouched.
     */
    private void updateRepeatInterval(String aOwnerId, String aRepeatIntervalSec) 
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(THIS_CLASS, "updateRepeatInterval", new Object[] { aOwnerId });
        }
        
        cancelAndPurgeTask(aOwnerId);
        addTask(aOwnerId, aRepeatIntervalSec);

        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(THIS_CLASS, "updateRepeatInterval", new Object[] { aOwnerId });
        }
    }
    
    /**
     * Returns the server name holding the scheduler lease, taking the lease for this server when
     * no live row exists. The first live row from getLeaseOwnerBeans wins. Otherwise the row keyed
     * SCHED_JNDI_NAME plus "_P1" is loaded or built, given this server as owner and an expiry six
     * hours past database time, and saved. On a mapping or SQL error the value cached by the last
     * success is returned, or null if there was none.
     */
    private String getLeaseOwner() 
    {
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceEntry(THIS_CLASS, "getLeaseOwner");
        }
        
        List leaseOwnerBeans = null;
        String leaseOwnerStr = null;

        try 
        {
        	leaseOwnerBeans = getLeaseOwnerBeans(SCHED_JNDI_NAME);
        	
            if (leaseOwnerBeans != null && !leaseOwnerBeans.isEmpty()) 
            {
                // Only the first live row is used; when several match, which one comes first
                // depends on the rows' order in the query result.
                LeaseOwnerBean leaseOwnerBean = (LeaseOwnerBean)leaseOwnerBeans.get(0);
                leaseOwnerStr = leaseOwnerBean.getLeaseowner();
                
                if (_logger.isTraceDebugEnabled()) 
                {
                    // Compared with the cached owner so the acquisition message is logged only
                    // when the owner changes.
                    if ( leaseOwnerStr!= null && !leaseOwnerStr.equals(mLeaseOwner))
                    {
                        _logger.info("info_lease_acquired", "Dependency.MET", new Object[] { leaseOwnerStr, SCHED_JNDI_NAME } );
                    }
                }
            } 
            else 
            {
                if (_logger.isTraceDebugEnabled()) 
                {
                    _logger.info("info_lease_not_acquired_yet", "Dependency.NOT MET", new Object[] {SCHED_JNDI_NAME} );
                }
                
                // No lease owner yet, add this lease owner in database.
                String leasename = SCHED_JNDI_NAME + "_P" + 1;
                
                // An existing row with this key, such as an expired or disabled one, is reused; a
                // new bean is built only when none is found.
                LeaseOwnerBean leaseOwnerBean
                    = (LeaseOwnerBean) mPersistenceModule.findByKey(class$com$ibm$workplace$elearn$settings$LeaseOwnerBean == null ? (class$com$ibm$workplace$elearn$settings$LeaseOwnerBean = class$("com.ibm.workplace.elearn.settings.LeaseOwnerBean"))
                                                                                                                                   : class$com$ibm$workplace$elearn$settings$LeaseOwnerBean,
                                                                    leasename);

                if (leaseOwnerBean == null) 
                {
                    leaseOwnerBean = new LeaseOwnerBean();
                    leaseOwnerBean.setOid(leasename);
                }
                
                leaseOwnerBean.setLeaseowner(mServerFullName);
                // the lease lasts six hours
                long leaseExpireTime
                    = mPersistenceModule.getDBSystemTime().getTime()
                        + 21600000L;
                // For database time T the expiry is T plus 21600000 ms. The lease is written only
                // here, when no live row exists, so after it expires the next server to call this
                // takes it over.
                leaseOwnerBean.setLeaseExpireTime(leaseExpireTime);
                // Writes the same "false" text that getLeaseOwnerBeans requires, so the saved row
                // counts as live.
                leaseOwnerBean.setDisabled(Boolean.FALSE.toString());
                
                mPersistenceModule.saveObject(leaseOwnerBean);
                
                leaseOwnerStr = leaseOwnerBean.getLeaseowner();
                if (_logger.isTraceDebugEnabled()) 
                {
                    if ( leaseOwnerStr!= null && !leaseOwnerStr.equals(mLeaseOwner))
                    {
                        _logger.info("info_lease_acquired", "Dependency.MET", new Object[] { leaseOwnerStr, SCHED_JNDI_NAME } );
                    }
                }
            }

            // Reached only without an exception, so a failed read keeps the earlier owner in the
            // cache.
            mLeaseOwner = leaseOwnerStr;
        }
        catch (MappingException e) 
        {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_getLeaseOwner_failed", "Feature.NOT AVAILABLE", new Object[] { SCHED_JNDI_NAME }, e);
            }
        }
        catch ( SQLException e)
        {
            if (_logger.isErrorEnabled())
            {
                _logger.error("err_getLeaseOwner_failed", "Feature.NOT AVAILABLE", new Object[] { SCHED_JNDI_NAME }, e);
            }
        }
        
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceExit(THIS_CLASS, "getLeaseOwner");
        }

        return mLeaseOwner;
    }
    
    /**
     * Queries lease rows whose name starts with aSchedJndiName, whose expiry is not before the
     * database's current time, and whose DISABLED column holds "false". This check and the expiry
     * written in getLeaseOwner both use database time, so servers with different clocks agree on
     * whether a lease is live. Exceptions pass to getLeaseOwner, which logs them.
     */
    private List getLeaseOwnerBeans(String aSchedJndiName)
        throws MappingException, SQLException
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(THIS_CLASS, "getLeaseOwnerBeans");
        }

    	Criteria c = null;
    	TableInfo tInfo
    	    = mPersistenceModule.getTableInfo(class$com$ibm$workplace$elearn$settings$LeaseOwnerBean == null ? (class$com$ibm$workplace$elearn$settings$LeaseOwnerBean = class$("com.ibm.workplace.elearn.settings.LeaseOwnerBean"))
    	                                                                                                     : class$com$ibm$workplace$elearn$settings$LeaseOwnerBean);
    	c = new Criteria();
    	// The appended % makes this a prefix match, which also covers the "_P1" row that
    	// getLeaseOwner creates.
    	c.addElement(tInfo.getColumn(LEASENAME_COL), " LIKE ", aSchedJndiName + '%');
    	c.addElement(tInfo.getColumn(LEASE_EXPIRE_TIME_COL), ">=", mPersistenceModule.getDBSystemTime().getTime());
    	c.addElement(tInfo.getColumn(DISABLED_COL), "=", Boolean.FALSE.toString());
    	
        SQLQuery query = new SQLQuery();
        query.setCriteria(c);

    	List beans = mPersistenceModule.getListOfObjects(class$com$ibm$workplace$elearn$settings$LeaseOwnerBean == null ? (class$com$ibm$workplace$elearn$settings$LeaseOwnerBean = class$("com.ibm.workplace.elearn.settings.LeaseOwnerBean"))
                                                                                                                   : class$com$ibm$workplace$elearn$settings$LeaseOwnerBean, query);

        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "getLeaseOwnerBeans");
        }
    	
    	return beans;
    }

    /**
     * Deletes, with one SQL delete, every LEARN_SCDTASK row whose NAME matches ALL_LEARNING_TASKS,
     * going around the scheduler API. It runs only from the constructor when cleanup is on, under
     * the same lease gate. Errors are logged and the constructor continues either way.
     */
    private void deleteAllTasks() 
    {
        if (_logger.isTraceEntryExitEnabled())
        {
            _logger.traceEntry(THIS_CLASS, "deleteAllTasks");
        }
        
        String curLeaseOwner = getLeaseOwner();  // get the lease owner from database
        if (curLeaseOwner!= null && !curLeaseOwner.equals(mServerFullName)) 
        {
            // Do not delete persisted tasks if I'm not the leaseOwner
            if (_logger.isInfoEnabled())
            {
                _logger.info("info_lease_already_acquired", "Dependency.NOT MET", new Object[] { _logger.getString("info_deleteAllTasks", new Object[] {ALL_LEARNING_TASKS}), mServerFullName, curLeaseOwner, SCHED_JNDI_NAME } );
            }
        }
        else
        {
            // The leaseowner is self or null
            if (_logger.isTraceDebugEnabled())
            {
                _logger.info("info_lease_owner", "Dependency.MET", new Object[] {_logger.getString("info_deleteAllTasks", new Object[] {ALL_LEARNING_TASKS}), mServerFullName, SCHED_JNDI_NAME, curLeaseOwner});
            }
    
            try 
            {
                TableInfo table = null;
                Criteria criterion = null;
                // The table is found by its name rather than through a mapped bean class.
                table = mPersistenceModule.getTableInfo(TASK_TABLE);
                criterion = new Criteria();
                criterion.addElement(table.getColumn(TASKNAME_COL), " LIKE ", ALL_LEARNING_TASKS);
                // counter is the number of rows deleted, logged only when trace debug is on.
                int counter = mPersistenceModule.deleteObjects(table, criterion);
    
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.info("info_tasks_deleted", "Other", new Object[] { new Integer(counter) });
                }
            } 
            catch (MappingException e) 
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_deleteAllTasks_failed", "Feature.NOT AVAILABLE", new Object[] { ALL_LEARNING_TASKS, e.getClass().getName() }, e);
                }
            }
            catch (SQLException e)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err_deleteAllTasks_failed", "Feature.NOT AVAILABLE", new Object[] { ALL_LEARNING_TASKS, e.getClass().getName() }, e);
                }
            }
        }
        if (_logger.isTraceEntryExitEnabled()) 
        {
            _logger.traceExit(THIS_CLASS, "deleteAllTasks");
        }
    }
    
    /**
     * Loads a class by name for the Class caches. A missing class is rethrown as
     * NoClassDefFoundError with the ClassNotFoundException as its cause, an Error that no caller
     * here catches.
     */
    static Class class$(String className) 
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
