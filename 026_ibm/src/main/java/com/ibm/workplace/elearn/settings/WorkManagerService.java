package com.ibm.workplace.elearn.settings;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.websphere.asynchbeans.WorkException;
import com.ibm.websphere.asynchbeans.WorkItem;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
  * This class is a wrapper around the 
  * WebSphere Application Server WorkManager and encapsulates and fully-abstracts
  * WorkManager dependencies from all clients except this service.
  *
  */
public class WorkManagerService 
{
    //The WorkManager:encapsulated class.
    private WorkManager mWorkManager = null;
    /**
     * This logger must stay declared above the singleton field, because static fields are set in
     * textual order and the constructor logs through it.
     */
    private static LogMgr _logger = SettingsLogMgr.get();
    
    private static final String THIS_CLASS = "com.ibm.workplace.elearn.settings.WorkManagerService"; 
    
    //These are the various WM characteristics that this class depends on:
    private static final String WM_JNDI_NAME = "wm/LearningSchedWorkManager"; 

    //Singleton instance of this class:
    private static final WorkManagerService wmInstance = new WorkManagerService();

    /**
     * WorkManagerService constructor.
     * 
     * Retrieves a reference to the WorkManager Object and initializes the WorkManager
     * instance.
     */
    private WorkManagerService() 
    {
        //
        //Lookup the WorkManager:
        //
        InitialContext ic = null;
        try
        {
            // If this fails, mWorkManager stays null and every later start or join call on this
            // service throws NullPointerException.
            ic = new InitialContext();
        }
        catch (NamingException e)
        {
            //This should not happen:
            if (_logger.isFatalEnabled())
            {
                _logger.fatal(
                    "err_new_WorkManagerService_failed", 
                    "Feature.NOT AVAILABLE", 
                    null, e);
            }
        }
        // Without a naming context the lookup is skipped and the service is left with no
        // WorkManager; nothing retries later.
        if (ic != null)
        {
            lookupWorkManager(ic, WM_JNDI_NAME); 
        }
    }//WorkManagerService()


    /**
     * Lookup the WorkManager reference.
     *
     * @param String jndiName - the JNDI Name of the WorkManager object we are 
     *        looking for (e.g. "wm/LearningSchedWorkManager") 
     */
    private void lookupWorkManager(InitialContext ic, String jndiName)
    {
        try
        {
            // Whatever is bound under the name must be a WorkManager; any other type throws
            // ClassCastException, which this catch does not handle.
            mWorkManager = (WorkManager)ic.lookup(jndiName);
            if (mWorkManager != null)
            {
                // The lookup detail is written only when trace debug is enabled, even though it
                // goes out at info level.
                if (_logger.isTraceDebugEnabled())
                {
                    _logger.info(                    
                            "info_WorkManager_lookup_ok", 
                            "Dependency.MET",
                            new Object[] { jndiName });   
                }

                if (_logger.isInfoEnabled())
                {
                    _logger.info(               
                            "info_new_WorkManagerService_ok", 
                            "Feature.AVAILABLE");   
                }
            }
        }
        catch (NamingException e)
        {
            if (_logger.isFatalEnabled())
            {
                _logger.fatal(               
                    "err_WorkManager_lookup_failed", 
                    "Dependency.NOT MET",
                    new Object [] { jndiName },
                    e);   
            }
        }

    }//lookupWorkManager()


    /**
     * Get the singleton instance of this class.
     *
     * @return WorkManagerService - the singleton
     */
    public static WorkManagerService getInstance()
    {
        // Built once when the class loads, so a failed lookup stays failed for the life of the
        // class.
        return wmInstance;

    }//getInstance()


    /**
     * Start some Work.
     * <p>
     * It is possible to join() the returned WorkItem and then cancel the work
     * if it is still running after the timeout.
     *
     * @param work - the Work to start
     * @return WorkItem - the work handle which may be used to interrupt or cancel
     *                    the work
     */
    public WorkItem startAsynchWork(Work work)
    {
        // Stays null if the work cannot be started, so callers must check for null before joining
        // or interrupting.
        WorkItem workItem = null;

        //Attempt to start work:
        try
        {
            workItem = mWorkManager.startWork(work);
        }
        catch(WorkException e)
        {
            //Log the error - this work will not be done...
            if (_logger.isErrorEnabled())
            {
                _logger.error(
                    "err_startAsynchWork_failed", 
                    "Report.TRACE",
                    new Object [] { work.toString() },
                    e);
            }
        }
        catch(IllegalArgumentException iae)
        {
            //Log the error - this work will not be done...
            if (_logger.isErrorEnabled())
            {
                _logger.error(
                    "err_startAsynchWork_failed", 
                    "Report.TRACE",
                    new Object [] { work.toString() },
                    iae);
            }
        }

        return workItem;
        
    }//startAsynchWork()


    /**
     * Starts the work in daemon mode, as the true argument asks; on failure it logs and returns
     * null, like startAsynchWork.
     */
    public WorkItem startDaemonWork(Work work)
    {
        WorkItem workItem = null;

        //Attempt to start work:
        try
        {
            workItem = mWorkManager.startWork(work, true); //daemon mode
        }
        catch(WorkException e)
        {
            //Log the error - this work will not be done...
            if (_logger.isErrorEnabled())
            {
                _logger.error(
                    "err_startDaemonWork_failed", 
                    "Report.TRACE",
                    new Object [] { work.toString() },
                    e);
            }
        }
        catch(IllegalArgumentException iae)
        {
            //Log the error - this work will not be done...
            if (_logger.isErrorEnabled())
            {
                _logger.error(
                    "err_startDaemonWork_failed", 
                    "Report.TRACE",
                    new Object [] { work.toString() },
                    iae);
            }
        }

        return workItem;
        
    }//startDaemonWork()


    /**
     * Join the specified long-running work item.
     * <p>
     * If this method times-out, it is possible that we 
     * have aborted believing that the Work is completed 
     * when it really isn't and in fact will be making 
     * progress forever.
     *
     * @param WorkItem - item of work to join 
     */
    public boolean joinAsynchWork(WorkItem workItem, int timeout)
    {
        // The item must not be null: with trace on it fails here, and otherwise it fails later in
        // the join.
        if (_logger.isTraceDebugEnabled())
        {
            _logger.info(        
                "info_joinAsynchWork", 
                "Report",
                new Object[] { workItem.toString() });
        }

        // One item is wrapped in a list with all set to true, so the call waits for that item or
        // the timeout.
        ArrayList workItems = new ArrayList(1);
        workItems.add(workItem);

        //Delegate the method and return it's status:
        return joinAsynchWorks(workItems, timeout, true);    
        
    }//joinAsynchWork()


    /**
     * Join the specified list of long-running work items.
     * <p>
     * If this method times-out, it is possible that we 
     * have aborted believing that the Work is completed 
     * when it really isn't and in fact will be making 
     * progress forever.
     *
     * @param ArrayList - list of WorkItems to join 
     *                  - <i>caller must interrupt work!</i>
     * @param timeout - number of milliseconds to wait for the 
     *                  work to complete; 0 causes thread to wait
     *                  indefinitely
     * @param boolean all - the join completion check method to use
     *                 - true: join will complete when all have finished or timeout
     *                 - false: join will complete when any one item has finished or timeout
     * @return boolean - join completion status
     *                 - true if join was successful 
     *                 - false if join timed out. 
     *
     */
    public boolean joinAsynchWorks(ArrayList workItems , int timeout, boolean all)
    {
        boolean joinOK = false;

        // Only the second argument of join differs between the branches; the list and timeout go
        // through unchanged.
        if (all)
        {
            //Join the set of work such that run() return and the join completes only
            //when all items of work have finished. 
            joinOK = mWorkManager.join(workItems, true, timeout);
        }
        else 
        {
            //Join the set of work such that run() return and the join completes when
            //ANY of the work items are complete.
            joinOK = mWorkManager.join(workItems, false, timeout);
        }

        if (_logger.isTraceDebugEnabled())
        {
            if (joinOK)
            {
                _logger.info(        
                    "info_joinAsynchWorks_completed", 
                    "Report");
            }
            else  
            {
                // Reached only when join returned false, which the javadoc treats as a timeout.
                _logger.info(        
                    "info_joinAsynchWorks_timeout", 
                    "Report", 
                    new Object[] { new Integer(timeout) });
            }
        }
       
        return joinOK;
    
    }//joinAsynchWorks()


    /**
     * Interrupt the specified long-running work item.
     *
     * @param WorkerItem - the work to interrupt
     */
    public void interruptAsynchWork(WorkItem workItem)
    {
        if (_logger.isTraceDebugEnabled())
        {
            _logger.info(        
                "info_interruptAsynchWork", 
                "Report",
                new Object[] { workItem.toString() });
        }

        // This only calls release() on the Work behind the item and does not wait; whether run()
        // stops depends on that Work's own release().
        Work work = (Work)workItem.getEventTrigger(Work.class);
        work.release();
        
    }//interruptAsynchWork()



}//class WorkManagerService
