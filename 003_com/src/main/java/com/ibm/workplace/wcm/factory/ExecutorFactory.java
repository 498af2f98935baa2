package com.ibm.workplace.wcm.factory;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.workplace.wcm.concurrent.executors.FixedThreadExecutor;
import com.ibm.workplace.wcm.concurrent.executors.ScheduledThreadExecutor;
import com.ibm.workplace.wcm.concurrent.executors.SingleThreadExecutor;
import com.ibm.workplace.wcm.util.log.Trace;

import java.util.concurrent.ExecutorService;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Creates ExecutorServices backed by a Websphere WorkManager.
 * The correct way to create a ExecutorService is by calling the
 * createXThreadExecutor methods here.
 * JNDI of a WorkManager is required. 
 * If a WorkManager cannot be found using the JNDI value a DefaultWorkManager is
 * used.
 * 
 */
public class ExecutorFactory
{
   /** Trace class name */
   public static final String CLASS_NAME = ExecutorFactory.class.getName();

   /** Singleton instance */
   private static ExecutorFactory m_instance = new ExecutorFactory();
   
   /**
    * Looked up whenever the requested work manager name cannot be resolved.
    */
   private static final String DEFAULT_PORTAL_WORKMANAGER = "wm/DefaultWorkManager";

   /**
    * Returns singleton instance of factory.
    * 
    * @return singleton instance of factory.
    */
   private static ExecutorFactory getInstance()
   {
      return m_instance;
   }

   /**
    * Factory method to return an ExecutorService based on a fixed thread pool
    * for the given WAS jndi workmanager. If the jndi workmanager is not found
    * a default workmanager is used.
    * 
    * @param  threadCount number of the threads to have in the pool.
    * @param  workManagerJndi jndi for the WAS workmanager to use.
    * @return an ExecutorService based on a fixed thread pool.
    */
   public static ExecutorService createFixedThreadExecutor(int threadCount, String workManagerJndi)
         throws NamingException
   {
      // Every call does a fresh JNDI lookup and builds a new executor; nothing is cached between
      // calls.
      return getInstance().getFixedThreadExecutor(threadCount, workManagerJndi);
   }

   /**
    * Factory method to return a scheduling ExecutorService
    * for the given WAS jndi workmanager. If the jndi workmanager is not found
    * a default workmanager is used.
    * 
    * @param  threadCount number of the threads to have in the pool.
    * @param  workManagerJndi jndi for the WAS workmanager to use.
    * @return a scheduling ExecutorService.
    */
   public static ExecutorService createScheduledThreadExecutor(int threadCount,
         String workManagerJndi) throws NamingException
   {
      return getInstance().getScheduledThreadExecutor(threadCount, workManagerJndi);
   }

   /**
    * Factory method to return a single threaded ExecutorService
    * for the given WAS jndi workmanager. If the jndi workmanager is not found
    * a default workmanager is used.
    * 
    * @param  workManagerJndi jndi for the WAS workmanager to use.
    * @return a single threaded ExecutorService.
    */
   public static ExecutorService createSingleThreadExecutor(String workManagerJndi)
         throws NamingException
   {
      return getInstance().getSingleThreadExecutor(workManagerJndi);
   }

   /**
    * Creates a fixed thread executor on the looked up workmanager.
    * 
    * @param threadCount
    * @param workManagerJndi
    * @return the executor
    */
   protected ExecutorService getFixedThreadExecutor(int threadCount, String workManagerJndi)
         throws NamingException
   {
      if (Trace.doTrace(CLASS_NAME))
      {
         // The count is boxed only when tracing is on, since entering takes objects.
         Trace.entering(CLASS_NAME, "getFixedThreadExecutor", Integer.valueOf(threadCount),
               workManagerJndi);
      }
      WorkManager workManager = null;
      try
      {
         InitialContext ctx = new InitialContext();
         // Only a NamingException triggers the fallback; an object bound under that name that is
         // not a WorkManager fails here with ClassCastException.
         workManager = (WorkManager) ctx.lookup(workManagerJndi);
      }
      catch (NamingException ex)
      {
         // If the default lookup fails too, its NamingException reaches the caller, which is why
         // these methods declare it.
         workManager = getDefaultWorkManager();
      }
      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.entering(CLASS_NAME, "getFixedThreadExecutor", workManager);
      }

      // threadCount is not checked here; zero or negative values reach FixedThreadExecutor as
      // given.
      return new FixedThreadExecutor(workManager, threadCount);
   }

   /**
    * Creates a scheduled thread executor on the looked up workmanager.
    * 
    * @param threadCount
    * @param workManagerJndi
    * @return the executor
    */
   protected ExecutorService getScheduledThreadExecutor(int threadCount, String workManagerJndi)
         throws NamingException
   {
      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.entering(CLASS_NAME, "getScheduledThreadExecutor", Integer.valueOf(threadCount),
               workManagerJndi);
      }
      WorkManager workManager = null;
      try
      {
         InitialContext ctx = new InitialContext();
         // Same lookup and fallback rule as the fixed thread executor.
         workManager = (WorkManager) ctx.lookup(workManagerJndi);
      }
      catch (NamingException ex)
      {
         workManager = getDefaultWorkManager();
      }
      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.entering(CLASS_NAME, "getScheduledThreadExecutor", workManager);
      }

      // threadCount reaches ScheduledThreadExecutor unchecked.
      return new ScheduledThreadExecutor(workManager, threadCount);
   }

   /**
    * Creates a single thread executor on the looked up workmanager.
    * 
    * @param workManagerJndi
    * @return the executor
    */
   protected ExecutorService getSingleThreadExecutor(String workManagerJndi) throws NamingException
   {
      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.entering(CLASS_NAME, "getSingleThreadExecutor", workManagerJndi);
      }
      WorkManager workManager = null;
      try
      {
         InitialContext ctx = new InitialContext();
         // Same lookup and fallback rule; a single thread executor needs only the work manager.
         workManager = (WorkManager) ctx.lookup(workManagerJndi);
      }
      catch (NamingException ex)
      {
         workManager = getDefaultWorkManager();
      }

      ExecutorService executor = new SingleThreadExecutor(workManager);

      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.exiting(CLASS_NAME, "getSingleThreadExecutor", executor);
      }

      return executor;
   }

   /**
    * Use the default Websphere WorkManager.
    * 
    * @return DefaultWorkManager instance
    */
   private WorkManager getDefaultWorkManager() throws NamingException
   {
      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.entering(CLASS_NAME, "getDefaultWorkManager");
      }
      WorkManager wm = null;
      InitialContext ctx;

      // A new InitialContext each time; no work manager is cached between calls.
      ctx = new InitialContext();
      // Failure is not caught here, so a missing default ends the whole create call with
      // NamingException.
      wm = (WorkManager) ctx.lookup(DEFAULT_PORTAL_WORKMANAGER);

      if (Trace.doTrace(CLASS_NAME))
      {
         Trace.exiting(CLASS_NAME, "getDefaultWorkManager", wm);
      }
      return wm;
   }
}
