/*
 * Work unit that runs a Callable once and keeps its value for get. runWork holds m_mutex for the
 * whole call, so a get made while it runs blocks until it ends; before it starts, get returns
 * null.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CallableWork<V> extends AbstractWcmWork
{
   private static Logger s_log = WCMLogger.getLogger(CallableWork.class);

   private Callable<V> m_callable = null;

   private volatile V       m_result      = null;
   private volatile boolean m_isRunning   = false;
   private volatile boolean m_isComplete  = false;

   private Object           m_mutex       = new Object();


   public CallableWork(Callable<V> callable)
   {
      m_callable = callable;
      //@todo propagate the callable's security policy
   }

   public void runWork()
   {
      synchronized (m_mutex)
      {
        try
        {
           m_isRunning = true;
           m_result = m_callable.call();
        }
        catch (Exception e)
        {
           s_log.log(Level.SEVERE, e.getMessage(), e);
           // The failure is rethrown unchecked; m_result stays null and the finally block still
           // marks the work complete.
           throw new RuntimeException(e);
        }
        finally
        {
           m_isRunning = false;
           m_isComplete = true;
        }
      }
   }

   public void release()
   {
      // no-op
   }

   public V get()
   {
      V result = null;
      // The volatile flags let a caller skip the lock once the work is complete or not yet
      // started.
      if(m_isRunning)
      {
         synchronized (m_mutex)
         {
            result = m_result;
         }
      }
      else if(m_isComplete)
      {
         result = m_result;
      }
      return result;
   }
}
