/*
 * Periodic scheduler task that passes its elapsed-time threshold to the serialized-message
 * service's processIncompleteMessages. The service is looked up on the first run and reused
 * afterwards. If the lookup fails, the ServiceException is logged and that run ends without
 * processing anything.
 */
package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Owner of IncompleteDBTask task.
 */
public class IncompleteDBTask implements TaskOwner
{
    private static LogMgr _logger = SchedulerLogMgr.get();
    
    private String        mOwnerId = null;
    private SerializedEmailMessageMgr mMessageMgr = null;
    /**
     * Threshold handed unchanged to processIncompleteMessages on every run; setElapsedTime
     * replaces it with a whole-number value taken as a long.
     */
    private double        mElapsedTime = 0;  
    
    public IncompleteDBTask(double elapsedTime, long instanceID)
    {
        mElapsedTime = elapsedTime;
    
        // Calling getOwnerId here also fills mOwnerId, so the id is already set before the first
        // run.
        if ( _logger.isTraceDebugEnabled() )
        {
            _logger.traceDebug("IncompleteDBTask", "IncompleteDBTask", 
                     _logger.getString("debug01", 
                         new Object[]{IncompleteDBTask.class.getName(), 
                         getOwnerId()}) );
        }
        
    }

    public synchronized void setElapsedTime(long time)
    {
        mElapsedTime = time;
    }
    
    /**
     * Executes background task.
     */
    public void runTask()
    {
        try 
        {
            // The lookup is deferred to the first run and cached; if it throws, the field stays
            // null and the next run tries again.
            if ( mMessageMgr == null )
            {
                mMessageMgr = (SerializedEmailMessageMgr) 
                    ServiceLocator.getService(SerializedEmailMessageMgr.SERVICE_NAME);
            }
            mMessageMgr.processIncompleteMessages( mElapsedTime );
            
            if ( _logger.isTraceDebugEnabled() )
            {
                _logger.traceDebug("IncompleteDBTask", "runTask", 
                    _logger.getString("debtaskexec", 
                            new Object[]{IncompleteDBTask.class.getName()}));
            }
        }
        catch ( ServiceException e )
        {
            _logger.error("err_failed_task_exec", 
                    "Report", 
                    new Object[]{IncompleteDBTask.class.getName()}, e);
        }
    }

    /**
     * Returns ownerId of this db task.
     * @return owner id of this task.
     */
    public String getOwnerId()
    {
        // Lazily set to one fixed id, so every call returns the same string.
        if ( mOwnerId == null )
            mOwnerId = "ES_scheduler.IncompleteDBTask";
        return mOwnerId;
    }
        
}
