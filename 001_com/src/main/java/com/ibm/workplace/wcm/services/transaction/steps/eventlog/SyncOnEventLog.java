/*
 * Transaction step whose execute only writes a FINER-level entry trace through the class logger,
 * with getStep handing out the instances.
 */
package com.ibm.workplace.wcm.services.transaction.steps.eventlog;

import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class SyncOnEventLog extends AbstractTransactionStep
{
    private static Logger s_log = WCMLogger.getLogger(SyncOnEventLog.class);
    /**
     * Builds a new instance on every call, so no step object is shared between callers.
     */
    public static final SyncOnEventLog getStep()
    {
        return new SyncOnEventLog();
    }
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    public void execute() throws Exception
    {
        System.currentTimeMillis();
        if ( s_log.isLoggable(Level.FINER))
            s_log.entering("SyncOnEventLog", "execute");
    }
}
