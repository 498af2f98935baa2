package com.ibm.workplace.wcm.services.transaction;

import com.selmevio.deployment.subscriber.ActiveSubscription;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerContext;
import com.ibm.workplace.wcm.services.project.ProjectService;
import com.ibm.workplace.wcm.services.transaction.steps.eventlog.EventLogTransactionStep;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CompositeTransactionStep is a base class that groups/combines sub-TransactionSteps into a logical step
 * that aggregates it's children.  For example, the execution of the composite step will cause the execution
 * of all of it's children.
 */
public abstract class CompositeTransactionStep extends AbstractTransactionStep 
{
    private static final Logger s_log = WCMLogger.getLogger(CompositeTransactionStep.class);
    
    /**
     * These are all of the sub-steps that have been added to this composite step.
     */
    private List<TransactionStep> m_childSteps = new ArrayList<TransactionStep>();
    
    private List<EventLogTransactionStep> m_childEventLogSteps = new ArrayList<EventLogTransactionStep>();
    
    /**
     * Code that extends CompositeTransactionStep can use addSteps to combine the results of sub-calls into a single step.
     * @param s the step to add
     */
    protected void addStep(TransactionStep s)
    {      
        if (s instanceof EventLogTransactionStep)
        {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Adding a event log transaction step to the composite transaction step: " + s);
            }
            m_childEventLogSteps.add((EventLogTransactionStep)s);
        }
        else
        {
            m_childSteps.add(s);
        }
    }
       
    /**
     * Replaces the first child step of the same class as the given step, or appends the step
     * if there is none.
     */
    public void replaceStep(TransactionStep step)
    {
        Class c = step.getClass();
        ListIterator li = m_childSteps.listIterator();
        boolean replaced = false;
        
        while (li.hasNext()) 
        {
            TransactionStep ts = (TransactionStep) li.next();
            if (ts.getClass().equals(c))
            {
                li.set(step);
                replaced = true;
                
                if (Trace.doTrace(CompositeTransactionStep.class, Level.FINER)) {
                    Trace.finer(CompositeTransactionStep.class, "replaced step " + ts);
                }
                break;
            }
        }
        if (!replaced) {
            m_childSteps.add(step);
            Trace.finer(CompositeTransactionStep.class, "nothing to replace");
        }
    }
    
    /**
     * This method returns the event log steps of this step together with those of
     * nested composite steps.
     * 
     * @return list of child event steps
     */
    public List<EventLogTransactionStep> getChildEventLogSteps()
    {
        List <EventLogTransactionStep> eventListReturn = new ArrayList<EventLogTransactionStep>();
        
        eventListReturn.addAll(m_childEventLogSteps);
        
        for (TransactionStep ts : m_childSteps)
        {
            if (ts instanceof CompositeTransactionStep)
            {
                CompositeTransactionStep cs = (CompositeTransactionStep)ts;
                eventListReturn.addAll(cs.getChildEventLogSteps());               
            }           
        }
        return eventListReturn;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#execute()
     */
    public void execute() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("About to execute composite transaction step children for " + this);
        }
        
        if (!m_childSteps.isEmpty())
        {
            int i = 0;
            do
            {   TransactionStep s = m_childSteps.get(i++);
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("About to execute step " + s + " of " + this);
                }
                s.execute();
            }
            while(i < m_childSteps.size());
        }
    }  
    
    protected void fixMembers(Controllable p_controllable)
    {
      boolean log = s_log.isLoggable(Level.FINEST);
      MemberFixerContext memberFixerContext = ActiveSubscription.get(MemberFixerContext.class);
      if (log)
      {
          s_log.log(Level.FINEST, "fixMembers(): p_controllable[" + p_controllable + "], memberFixerContext[" + memberFixerContext + "]");
      }
      if (memberFixerContext != null)
      {
          if (log)
          {
            s_log.log(Level.FINEST, "fixMembers(): adding a fixMemberStep.");
          }
          FixMembersTransactionStep s = new FixMembersTransactionStep(memberFixerContext, p_controllable);
          addStep(s);
      }
    }
    
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#postExecute
   * ()
   */
    public void postExecute() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("About to postExecute composite transaction step children for " + this);
        }
        for (TransactionStep step : m_childSteps) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("About to postExecute child step " + step + " of " + this);
            }
            step.postExecute();
        }
    }
    
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.workplace.wcm.services.transaction.TransactionStep#preExecute()
   */
    public void preExecute() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("About to preExecute composite transaction step children for " + this);
        }

        for (TransactionStep step : m_childSteps) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("About to preExecute child step " + step + " of " + this);
            }
            step.preExecute();
        }
    }
    
    /**
     * Determine if we need to elevate privileges
     * before handling target node, because it's
     * a project item or a system item.
     * 
     * @param p_target The target Object that needs to be updated.
     */
    protected boolean elevatePrivileges(Object p_target)
    {
      boolean log = s_log.isLoggable(Level.FINER);
      if (log)
      {
        s_log.entering(CompositeTransactionStep.class.getName(), "elevatePrivileges");
      }
      
      boolean elevate = false;
      
      if (p_target != null)
      {
        ProjectService ps = WCMServiceManager.getService(ProjectService.class);
        if (ps.isProjectItem(p_target.getClass()))
        {
          elevate = true;
        }
        else
        {
          LibraryService ls = WCMServiceManager.getService(LibraryService.class);
          if (ls.isSystemItem(p_target.getClass().getName()))
          {
            elevate = true;
          }
        }
      }

      if (log)
      {
        s_log.exiting(CompositeTransactionStep.class.getName(), "elevatePrivileges", Boolean.valueOf(elevate));
      }
      
      return elevate;
    }

}
