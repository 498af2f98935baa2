package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs execute() repeatedly while condition() holds, collects each result in its WorkStatus, then
 * notifies the optional complete listener.
 */
public abstract class ListenableWork<T> extends AbstractWcmWork
{
   private static Logger s_log = WCMLogger.getLogger(ListenableWork.class);


   private WorkStatus<T> m_status = null;
   private String        m_name   = null;
   private Class<T>      m_workClass = null;

   private volatile boolean m_isRunning = false;
   private volatile boolean m_isComplete = false;

   public ListenableWork(String p_name, Class<T> p_workClass)
   {
      m_name = p_name;
      m_workClass = p_workClass;
      // One status object is created per work and accumulates results across the whole run.
      m_status = new WorkStatus<T>(m_name, m_workClass);
   }

   /**
    * Local run work implementation that tracks the work and updates the status
    */
   public void runWork()
   {
      // mutex so that client threads may ask for status and get a deterministic view of status
      synchronized (this)
      {
         m_isRunning = true;
         try
         {
            // If condition() is false at the start, execute() never runs, but the listener is
            // still notified and the work is marked complete.
            while (condition())
            {
               // don't update the state during loop, merely append completed work units
               Result<T> result = execute();
               m_status.addResult(result);
            }
            // if we have no listener don't do anything
            if (getCompleteListener() != null)
            {
               // Reached only when the loop ends normally. If execute() throws, the listener is
               // skipped, but the finally block still marks the work complete.
               getCompleteListener().workCompleted(new WorkCompleteEvent(this));
            }
         }
         finally
         {
            m_isRunning = false;
            m_isComplete = true;
         }
      }
   }

   /**
    * End condition for work  looping
    * @return
    */
   public abstract boolean condition();

   /**
    * Work unit to be executed
    * @return Result
    */
   public abstract Result<T> execute();

   /**
    * Retrieve the work complete listener
    * @return WorkCompleteListener
    */
    public abstract WorkCompleteListener getCompleteListener();

   
   /**
    * Changes the flag without taking the lock, which changes the branch getCompleted takes.
    */
   public void setRunning(boolean isRunning)
   {
      m_isRunning = isRunning;
   }

   public boolean isRunning()
   {
      return m_isRunning;
   }

   public boolean isComplete()
   {
      return m_isComplete;
   }

   public WorkStatus<T> getStatus()
   {
      return m_status;
   }

   /**
    * While running, this blocks on the monitor that runWork holds until it returns. Every branch
    * returns the same status object.
    */
   public WorkStatus<T> getCompleted()
   {
      WorkStatus retVal = null;
      if (isRunning())
      {
         synchronized (this)
         {
            retVal = m_status;
         }
      }
      else if(m_isComplete)
      {
         retVal = m_status;
      }
      else
      {
         if(s_log.isLoggable(Level.FINE))
         {
            s_log.log(Level.FINE, "Listenable work with label : " + m_name + " is not running nor complete. Possibly not scheduled");
         }
         retVal = m_status;  // because it didn't complete doesn't mean it can't run
      }
      return retVal;
   }
   
}
