package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.report.ReportItemMessage;
import com.ibm.workplace.wcm.data.report.TaskReport;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.lock.LockService;
import com.ibm.workplace.wcm.services.report.ReportCreationException;
import com.ibm.workplace.wcm.services.report.ReportService;
import com.ibm.workplace.wcm.services.repository.LockRetrievalException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Task that needs to operate on a single library and lock that library.
 * 
 */
public abstract class LibraryTask extends CompoundTask
{
    private static Logger   s_log    = WCMLogger.getLogger(LibraryTask.class);

    private static final long   serialVersionUID        = 1L;

    /**
     * These are bit flags. The constructor tests only the LOCK and UNLOCK bits, so
     * LOCK_NONRECURSIVE adds a lock subtask but no unlock subtask.
     */
    public static final int NO_LOCK             = 0x0;

    public static final int LOCK                = 0x1;

    public static final int UNLOCK              = 0x2;

    public static final int LOCK_UNLOCK         = LOCK | UNLOCK; // 0x3


    public static final int LOCK_NONRECURSIVE   = 0x4 | LOCK; // 0x5

    // The package name of this class
    private static final String s_versioningPackageName;
    
    /**
     * The package name, e.g. "com.ibm.workplace.wcm.services.task", filters persisted task IDs in
     * getTasksForLibrary.
     */
    static
    {
        String fullClass = LibraryTask.class.getName();
        int lastPeriod = fullClass.lastIndexOf('.');
        s_versioningPackageName = fullClass.substring(0, lastPeriod);
    }
    

    private final String  m_libraryName;

    private Library m_library;

    private String  m_category;
    
    /**
     * Tri-state: null means no lock attempted yet, TRUE means the lock was obtained, FALSE means
     * the attempt failed.
     */
    private Boolean m_ownsLibraryLock = null;
    


    public LibraryTask(Library library, String category)
    {
        // UNLOCK alone adds only the unlock subtask, with no lock subtask before this task.
        this(library, UNLOCK, category, false);
        
    }
    
    public LibraryTask(Library library, String category, boolean lockRecursive)
    {
        this(library, UNLOCK, category, lockRecursive);
        
    }
    
    public LibraryTask(Library library, int lockType, String category, boolean lockRecursive)
    {
        
        m_library = library;
        m_libraryName = library.getName();
        m_category = category;
        
        // Locking/unlocking the library node forces creation of new contentlibrary
        // version
        lockLibraryNode(library);

        // Try tasks are added in order, so the lock subtask comes before this task's own work.
        if ((lockType & LOCK) != NO_LOCK)
        {
            LockUnlockLibraryTask task = new LockUnlockLibraryTask(m_libraryName, true);
            addTryTask(task);
            task.setLockRecursive(lockRecursive);
        }

        // I must be somewhere in the middle
        addTryTask(this);

        if ((lockType & UNLOCK) != NO_LOCK)
        {
            LockUnlockLibraryTask task = new LockUnlockLibraryTask(m_libraryName, false);
            task.setLockRecursive(lockRecursive);
            // The unlock subtask goes into the finally list, apart from the try sequence.
            addFinallyTask(task);
        }

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.task.Task#initialize()
     */
    void initialize()
    {
        // The guard makes the library header item get set only once per task.
        if (isInitialized() == false)
        {
            super.initialize();
            if (isReportSuppressed() == false)
            {
                TaskReport report = getTaskReport();
                // The report may be null, in which case no header is written.
                if (report != null)
                {
                    report.getReportHeader().setHeaderItem("HEADER_TASK_LIBRARY_KEY", m_library.getTitle());
                }
                
            }
        }
    }

    public String getLibraryName()
    {
        return m_libraryName;
    }

    public Library getLibrary()
    {
        return m_library;
    }

    /**
     * Gets a <code>List</code> of <code>Task</code> instances associated with the specified library.
     * 
     * @return a list of <code>Task</code> instances.
     */
    public static synchronized List<Task> getTasksForLibrary(String libraryName)
    {
        TaskService taskService = WCMServiceManager.getService(TaskService.class);

        List taskList = new ArrayList();

        Set tasks = taskService.getPersistedTaskIDs(s_versioningPackageName);

        Iterator iter = tasks.iterator();
        while (iter.hasNext())
        {
            String taskId = (String)iter.next();
            Task currentTask = taskService.getTask(taskId);
            if (currentTask instanceof LibraryTask)
            {
                LibraryTask libraryTask = (LibraryTask)currentTask;
                if (libraryTask.getLibraryName().equals(libraryName))
                {
                    taskList.add(currentTask);
                }
            }

        }

        return taskList;
    }

    /**
     * Returns all library tasks that are running or queued to run.
     */
    public static synchronized List<Task> getLivingLibraryTasks(Library library)
    {
        List tasks = LibraryTask.getTasksForLibrary(library.getName());

        Iterator itt = tasks.iterator();
        List livingTasks = new ArrayList();

        while (itt.hasNext())
        {
            Task nextTask = (Task)itt.next();
            int status = nextTask.getStatus();
            // Statuses 0 and 1 count as living, per the method's description of running or queued
            // tasks.
            if ((status == 1) || (status == 0))
            {
                livingTasks.add(nextTask);
            }
        }

        return livingTasks;
    }

    /**
     * Return true if any of the library tasks is an instance of DeleteTask
     */
    public static boolean isLibraryBeingDeleted(Library library)
    {
        boolean isBeingDeleted = false;

        List tasks = getTasksForLibrary(library.getName());

        Iterator itt = tasks.iterator();
        while (itt.hasNext())
        {
            Task nextTask = (Task)itt.next();
            // Stops at the first DeleteTask found.
            if (nextTask instanceof DeleteTask)
            {
                isBeingDeleted = true;
                break;
            }
        }

        return isBeingDeleted;
    }

    /**
     * Creates a new <code>TaskReport</code> for this task.
     * 
     * @return - the new <code>TaskReport</code>
     * @throws ReportCreationException if the task report cannot be created.
     */
    protected TaskReport createTaskReport() throws ReportCreationException
    {
        // Create report item
        ReportService rs = WCMServiceManager.getService(ReportService.class);

        return (TaskReport)rs.createReport(getName(), "com.ibm.workplace.wcm.data.report.TaskReport", getCategory(), m_library);
    }

    /**
     * Gets the category to be assigned to all task related objects such as task reports.
     * 
     * @return the entry category.
     */
    public String getCategory()
    {
        return m_category;
    }

    /**
     * Gets the name of this task.
     * 
     * @return a meaningful name.
     */
    public String getName()
    {
        // The base returns null, and subclasses supply the real name.
        return null;
    }
    
    /**
     * Gets the name of this task as a report item message.
     */
    public ReportItemMessage getNameAsReportItemMessage()
    {
        return null;
    }
    
    
    /**
     * Overridden to supply counts for total items processed/failed.
     */
    protected void updateCounters()
    {
        // add basic counters
        m_counterContainer.put("COUNTER_TOTAL_ITEMS_PROCESSED", getTotalItemCount());

        m_counterContainer.put("COUNTER_TOTAL_ITEMS_FAILED", getFailedItemCount());

        super.updateCounters();
    }
    
    
    /**
     * Determine whether the given item is locked in the system workspace.
     * 
     * @return true if the item is locked, false if it is not or the lock cannot be retrieved
     */
    public static boolean isLocked(Controllable controllable)
    {
        boolean isLocked = false;

        try
        {
            LockService lockService = WCMServiceManager.getService(LockService.class);
            isLocked = lockService.isLocked(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), controllable.extractReference());
        }
        catch (LockRetrievalException lre)
        {
            // A lock that cannot be retrieved is reported as not locked, and the FINEST log is
            // skipped on this path.
            return false;
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "isLocked() ? " + isLocked);
        }

        return isLocked;
    }

    /**
     * Check to see if we have a lock on the library.
     */
    public boolean ownsLibraryLock()
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "ownsLibraryLock() m_ownsLibraryLock = " + m_ownsLibraryLock);
        }

        // Both null (never attempted) and FALSE give false.
        if ((m_ownsLibraryLock != null) && m_ownsLibraryLock.equals(Boolean.TRUE))
        {
            return true;
        }

        return false;
    }

    /**
     * Lock the library node in the system workspace and remember whether the lock was obtained.
     * The lock is only attempted once per task.
     */
    private synchronized void lockLibraryNode(Library lib)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "lockLibraryNode() ENTERING current m_ownsLibraryLock = " + m_ownsLibraryLock);
        }

        // Once set to TRUE or FALSE the lock is never retried for this task.
        if (m_ownsLibraryLock != null)
        {
            return;
        }

        try
        {
            // turn the library into a reference, so we can lock it
            IdentityReference ref = new IdentityReference(lib.getId(), lib.getClass());
            LockService lockService = WCMServiceManager.getService(LockService.class);
            // use the lock service to lock the item
            lockService.lock(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), ref, false);
            m_ownsLibraryLock = Boolean.TRUE;
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "lockLibraryNode() set m_ownsLibraryLock to " + m_ownsLibraryLock);
            }
        }
        catch (Exception ex)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "lockLibraryNode() due to Exception:" + ex + ", change m_ownsLibraryLock = FALSE");
            }
            // Any exception, not just lock failures, records the lock as not owned.
            m_ownsLibraryLock = Boolean.FALSE;
        }
    }

    
}
