/*
 * Creates threads bound to a WebSphere WorkManager: the constructor looks up the manager by the
 * subclass's JNDI name, registers it as listener of a new event source and keeps that source's
 * event trigger, a WorkManager proxy, which newThread passes to each ManagedThread.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.websphere.asynchbeans.EventSource;
import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.wcm.concurrent.ManagedThread;

import java.util.concurrent.ThreadFactory;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class ManagedThreadFactory implements ThreadFactory
{

   /**
    * Static, so every constructed factory overwrites it and all instances then create threads on
    * the latest one's trigger.
    */
   private static WorkManager m_wasWorkManager = null;

   public ManagedThreadFactory() throws NamingException
   {
      EventSource eventSource = getWorkManager().createEventSource();
      eventSource.addListener(getWorkManager());
      m_wasWorkManager = (WorkManager) eventSource.getEventTrigger(WorkManager.class);
   }

   @Override
   public Thread newThread(Runnable r)
   {
      ManagedThread wasThread = new ManagedThread(m_wasWorkManager, r);
      return wasThread;
   }

   protected WorkManager getWorkManager() throws NamingException
   {
      try
      {
         InitialContext ctx = new InitialContext();
         String workManagerJndi = getWorkManagerJNDI();
         return (WorkManager) ctx.lookup(workManagerJndi);
      }
      catch (NamingException e)
      {
         throw e;
      }
   }

   protected abstract String getWorkManagerJNDI();

}
