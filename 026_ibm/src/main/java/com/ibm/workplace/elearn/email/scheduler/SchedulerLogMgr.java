/*
 * Holds the one LogMgr shared by the scheduler package classes, created once when the class loads.
 */
package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class SchedulerLogMgr
{
    private static LogMgr _logger = 
       Log.get(SchedulerLogMgr.class);
         
    /**
     * Private so the class is never instantiated; only get is used.
     */
    private SchedulerLogMgr()
    {
    }
        
    public static final LogMgr get()
    {
        return _logger;
    }
}
