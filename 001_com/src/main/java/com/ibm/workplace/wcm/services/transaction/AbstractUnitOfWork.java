/*
 * Collects the steps of a unit of work into two ordered lists: event-log steps go into one, every
 * other step into the other, so subclasses can run the two groups in separate phases. When a
 * SyncOnEventLog step is added after other steps, the code logs a deadlock warning and dumps the
 * stack at FINE level. toString prints both lists.
 */
package com.ibm.workplace.wcm.services.transaction;

import com.ibm.workplace.wcm.services.transaction.steps.eventlog.EventLogTransactionStep;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.SyncOnEventLog;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractUnitOfWork implements UnitOfWork
{
    private static final Logger s_logger = WCMLogger.getLogger(AbstractUnitOfWork.class);
    
    /**
     * Ordinary steps, kept in the order they were added; subclasses walk this list for the pre,
     * main and post phases.
     */
    protected List<TransactionStep> m_steps = new ArrayList<TransactionStep>();
    /**
     * Filled only by add, with steps that are EventLogTransactionStep instances.
     */
    protected List<EventLogTransactionStep> m_eventLogTransactionSteps = new ArrayList<EventLogTransactionStep>();
    
    protected AbstractUnitOfWork()
    {
    }
    
    public void add(TransactionStep transactionStep)
    {
        if (transactionStep instanceof SyncOnEventLog)
        {
          // Fires only if ordinary steps were added earlier: adding the sync as the third ordinary
          // step (size 2) warns, adding it first stays silent. Event-log steps are not counted
          // here.
          if (m_steps.size() > 0 && s_logger.isLoggable(Level.FINE)) {
            s_logger.fine("DEADLOCK WARNING: Sync of event log is added to the transaction but there is another transaction before it");
            Thread.dumpStack();
            s_logger.fine("The transaction stack so far: " + m_steps);
          }
            
            if (s_logger.isLoggable(Level.FINEST)) {
              s_logger.finest("Adding sync event at position: " + m_steps.size());
            }   
        }        
        
        // Duplicates are not filtered, so adding one step twice stores it twice.
        if (transactionStep instanceof EventLogTransactionStep)
        {
            m_eventLogTransactionSteps.add((EventLogTransactionStep)transactionStep);
        }
        else
        {
            m_steps.add(transactionStep);
        }
    }
    
    @Override
    public String toString()
    {
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        
        out.println("UnitOfWork steps: ");
        for (TransactionStep t: m_steps)
        {
            out.println("       " + t.toString());
        }
        out.println();
        out.println(" ] <end of uow>");
        
        out.println("EventLog UOW Steps: ");
        for (EventLogTransactionStep eventLogTransactionSteps: m_eventLogTransactionSteps)
        {
            out.println("          " + eventLogTransactionSteps.toString());
        }
        
        out.println("End event log unit of work steps");
        
        return sw.toString();
    }
}
