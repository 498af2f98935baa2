package com.ibm.workplace.wcm.services.concurrent;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.concurrent.ComputationCompleteListener;
import com.ibm.workplace.wcm.factory.Computables;
import com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkListener;
import com.ibm.wps.services.workmanager.WorkManager;
import com.ibm.wps.services.workmanager.WorkManagerFactory;
import com.obvelix.connect.Connect;
import com.obvelix.connect.dispatcher.ConcurrentEventDispatcher;
import com.obvelix.connect.dispatcher.EventDispatcher;
import com.obvelix.connect.dispatcher.EventDispatcherService;
import com.obvelix.connect.dispatcher.ScheduledTask;
import com.obvelix.connect.dispatcher.Scheduler;

import java.util.EventObject;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Dispatchers, scheduler and ThreadManager are static and shared by all instances, while the init
 * guard belongs to each instance.
 */
public class ConcurrencyServiceImpl implements ConcurrencyService
{
   public static final String CLASS_NAME = ConcurrencyServiceImpl.class.getName();
   
   private static Logger s_log = WCMLogger.getLogger(ConcurrencyServiceImpl.class);

   //  notifier system for managing requests to outstanding extended thread work
   private static ThreadManager m_manager = null;

   private static EventDispatcher m_priorityEventDispatcher = null;
   private static ConcurrentEventDispatcher m_concurrentEventDispatcher = null;
   private static Scheduler m_scheduler = null;

   /**
    * volatile lets the double check in init skip the lock safely. Because the flag is per
    * instance, each new instance runs init again and replaces the shared static fields.
    */
   private volatile boolean m_isPreInitialized = false;  // thread safe check of pre-init status

   public static final String WCM_WORKMANAGER = "wm/wcmWorkManager";
   public static final String WPS_WORKMANAGER = "wm/wpsWorkManager";


   /**
    * Runs setup at construction, so an instance created through the no-argument constructor is
    * ready at once.
    */
   public ConcurrencyServiceImpl()
   {
      // default ctor needed by setup services
      init(null);
   }
   
   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.services.concurrent.ConcurrencyService#init(java.util.Map)
    */
   public void init(Map<String, String> config)
   {
      if (!m_isPreInitialized)
      {
         // Second check under the lock so that only one thread performs setup for this instance.
         synchronized (this)
         {
            if (!m_isPreInitialized)
            {
               try
               {
                  s_log.log(Level.INFO, ResourceBundleUtils.getString("com.obvelix.connect.connect",
                        "FRAME_CORE_CONCURRENT_SERVICES_INIT"));
                  m_manager = new ThreadManager();
                  //@todo make the following dispatchers configuration driven ; defaults are ok for now
                  m_priorityEventDispatcher = Connect.getDispatcher();
                  m_concurrentEventDispatcher = ConcurrentEventDispatcher.create();
                  // Retrieve the default scheduler that ships with Connect, it can be later replaced
                  m_scheduler = Connect.getScheduler();
                  // Set only after all four components were obtained. If anything throws, the flag
                  // stays false and the next init call tries again.
                  m_isPreInitialized = true;
               } 
               catch (Exception e) 
               {
                  s_log.log(Level.SEVERE, e.getMessage(), e);
               }
               finally
               {
                  // Runs whether or not an exception occurred. If any component is missing, one
                  // SEVERE line lists each component as started or failed.
                  if ( (m_manager == null) || (m_priorityEventDispatcher == null) || (m_concurrentEventDispatcher == null) || (m_scheduler == null))
                  {
                     String FRAME_CORE_STARTED = ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAME_CORE_STARTED");
                     String FRAME_CORE_FAILED = ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAME_CORE_FAILED");
                     
                     String statusList = ResourceBundleUtils.getFormattedString(
                           "com.obvelix.connect.connect",
                           "FRAME_CORE_CONCURRENT_SERVICES_FAILED_INIT_LIST",
                           new Object[] {
                                 ThreadManager.class, ( (m_manager == null) ? FRAME_CORE_FAILED : FRAME_CORE_STARTED ),
                                 EventDispatcher.class,  ( (m_priorityEventDispatcher == null) ? FRAME_CORE_FAILED : FRAME_CORE_STARTED ),
                                 ConcurrentEventDispatcher.class, ( (m_concurrentEventDispatcher == null) ? FRAME_CORE_FAILED : FRAME_CORE_STARTED ),
                                 Scheduler.class, ( (m_scheduler == null) ? FRAME_CORE_FAILED : FRAME_CORE_STARTED ), } );
                     

                     s_log.log(Level.SEVERE, statusList);

                  }
               }
            }
         }
      }
   }

   public void destroy()
   {      
      // Needs a ThreadManager from a successful init. m_manager is null before that.
      m_manager.destroy();
   }

   /**
    * Always reports the service as available
    * @return
    */
   public boolean isAvailable()
   {
      return true;
   }

   /**
    * execute
    */
   public <T> T execute(String label, Callable<T> p_callable, Class<T> resultTypeClass) throws Exception
   {
      // Wraps the callable and delegates, so the same sharing by label and type applies.
      return execute(label, Computables.create(p_callable, resultTypeClass, null));
   }

   /**
    * execute
    */
   public <T> T execute(String label, Computable<T> p_callable) throws Exception
   {
      // grab the reference to the cancellation  has held as a callback to the cancellation helper
      Computable<T> notify = m_manager.getNotify(p_callable.getComputedType(), label, p_callable);

      // if no one has notified yet, then setup the reference to the callble so some other thread can
      // notify it  later and add a complete listener
      if (notify == null)
      {
         // Only the caller that found no existing entry registers the cleanup listener, which
         // removes the entry when the computation completes.
         p_callable.addListener(createCompletionListener(label, p_callable.getComputedType()));
      }

      // When getNotify returns a computable for this type and label, its call() supplies the
      // result and p_callable itself is never called.
      return (notify == null)  // didn't need to
            ? p_callable.call() // else go get repsonse
            : notify.call();    // but if notifiy took care of it check for results
   }


   /**
    * createWork
    */
   public Work createWork(final Runnable p_runnable, final WorkListener p_listener)
   {
      // The listener is notified only after the runnable returns normally, and it must not be
      // null.
      return new AbstractWcmWork()
      {
         private static final long serialVersionUID = 1L;
         /**
          * @see com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork#runWork()
          */
         public void runWork()
         {
            p_runnable.run();
            p_listener.workCompleted(new WorkCompleteEvent(this));
         }
      };
   }


   /**
    * Start a work object. Upon completion this listener is engaged. This method is meant to
    * be used by other client services that wish to optionally leverage the benefits of concurrent
    * execution.
    * @param p_work       The runnable object to run
    */
   public void startWork(final Runnable p_work) throws WorkRejectedException
   {
      try
      {
         // Long.MAX_VALUE is passed as the timeout and no listener is attached, so completion of
         // this work is not reported to anyone.
         getWorkManager().startWork(new AbstractWcmWork()
         {
            protected void runWork()
            {
               p_work.run();
            }
         }, Long.MAX_VALUE, null);
      }
      catch (WorkRejectedException e)
      {
         // Rethrown as is because the method declares it. Any other WorkException is wrapped
         // unchecked.
         throw e;
      }
      catch (WorkException e)
      {
         throw new RuntimeException(e);
      }
      
   }
   

   /**
    * Create a Listenable work object that notifies when it is complete.
    * @param label   The name of the work
    * @param resultClass  The class type
    * @param p_callable  a handle on the callable object
    * @return ListenableWork
    * @see ListenableWork
    */
   public <T> ListenableWork<T> createWork(String label, Class<T> resultClass, final ConditionalCallable<Result<T>> p_callable, final WorkCompleteListener p_completeListener)
   {
      // Delegates condition() and execute() to the callable. A failure in call() is logged and
      // rethrown unchecked, which ends the loop in ListenableWork.runWork.
      return new ListenableWork<T>(label, resultClass)
      {
         /**
          * @see com.ibm.workplace.wcm.services.concurrent.ListenableWork#condition()
          */
         public boolean condition()
         {
            return p_callable.condition();
         }

         /**
          * @see com.ibm.workplace.wcm.services.concurrent.ListenableWork#execute()
          */
         public Result<T> execute()
         {
            try
            {
               return p_callable.call();
            }
            catch (Exception e)
            {
               s_log.log(Level.SEVERE, e.getMessage(), e);
               throw new RuntimeException(e);
            }
         }

         /**
          * @see com.ibm.workplace.wcm.services.concurrent.ListenableWork#getCompleteListener()
          */
         public WorkCompleteListener getCompleteListener()
         {
            return p_completeListener;
         }
      };
   }

   /**
    * Create a Listenable work object that notifies when it is complete.
    * @param label   The name of the work
    * @param resultClass  The class type
    * @return ListenableWork
    * @see ListenableWork
    */
   public <T> ListenableWork<T> createWork(String label, Class<T> resultClass, final ConditionalCallable<Result<T>> p_callable)
   {
      // With a null listener, ListenableWork.runWork skips notification.
      return createWork(label, resultClass, p_callable, null);
   }

   /**
    * Creates a work object which is run immediately on the cluster
    * See the JSR149 definition
    * for more details being on a SEDA and how it relates to event driven processes
    * @param event  The event to used to fire the instant event
    */
   public void fireImmediateEvent(EventObject p_event)
   {
      // Creates the concurrent dispatcher on first use if init left it null.
      getConcurrentDispatcher().fire(p_event);
   }

   public void fireImmediateEvent(final MethodDispatchEvent event)
   {
      Runnable dispatched = event.getDispatchedMethod();
      // Runs through the work manager, not the concurrent dispatcher. WorkRejectedException
      // reaches the caller.
      startWork(dispatched);
   }

   /**
    * wraps the default fire() from EventDispatcherService to go through the system event
    * dispatcher which is a priority dispatcher and will guarentee delivery in JVM.
    * @param event
    */
   public void fireEvent(EventObject p_event)
   {
      getSystemDispatcher().fire(p_event);
   }

   /**
    * Schedule an immediate asynchrous event which will be pushed out according to either
    * priority or the jsr149 specification
    * @param task The task with which to look up the listeners for
    * the supplied event and fire the event against those listeners.
    */
   public void schedule(ScheduledTask task)
   {
      // No fallback here: if init failed, m_scheduler is null.
      getScheduler().addTask(task);
   }

   /**
    * Retrieve the dispatcher for the supplied key
    * @param type  The type of dispatcher to use
    * @return
    */
   public EventDispatcherService<EventObject> getDispatcher(DispatcherType type)
   {
      //@todo this is a hack to get around the lack of a return
      // type for the ConcurrentDispatcher within Connect :(
      // EventDispatcherService doesn't offer much so its prob.
      // not worth extending at all
      EventDispatcherService dispatcher = null;
      // A null type throws NullPointerException. The raw fields are returned without the lazy
      // creation used by fireEvent and fireImmediateEvent, so the result can be null after a
      // failed init.
      switch(type)
      {
         case CONCURRENT:
            dispatcher = m_concurrentEventDispatcher;
            break;
         case SYSTEM:
            dispatcher = m_priorityEventDispatcher;
            break;
         default:
            dispatcher = m_concurrentEventDispatcher;
            break;

      }
      return dispatcher;
   }
   
   /**
    * Retrieve the underlying work manager to be used by this framework.
    * The idea here is to abstract the implementation of the work manager.
    * For example, work managers can exist within an application server or
    * come from a third party vendor.
    * @see com.ibm.wps.services.workmanager.WorkManager
    * @return
    */
   public WorkManager getWorkManager()
   {
      // Looked up on every call rather than cached.
      return WorkManagerFactory.getWorkManager();
   }


   /**
    * Retrieve the underlying scheduler engine to be used by this framework
    * @return Scheduler system scheduler service. This can come from connect
    * or from an application server that has Jsr149-like scheduling
    */
   public Scheduler getScheduler()
   {
      return m_scheduler;
   }

   public void shutdown()
   {
      // place any shutdown code here
   }


   /**
    * Fills the shared static field on first use when init left it null.
    */
   private EventDispatcher getSystemDispatcher()
   {
      if (m_priorityEventDispatcher == null)
      {
         m_priorityEventDispatcher = Connect.getDispatcher();
      }
      return m_priorityEventDispatcher;
   }

   private ConcurrentEventDispatcher getConcurrentDispatcher()
   {
      if (m_concurrentEventDispatcher == null)
      {
         m_concurrentEventDispatcher = ConcurrentEventDispatcher.create();
      }
      return m_concurrentEventDispatcher;
   }


   /**
    * Removing the entry keyed by type and label lets the next execute with the same pair start a
    * new computation.
    */
   private <T> ComputationCompleteListener<T> createCompletionListener(final String p_key, final Class<T> p_type)
   {
      return new ComputationCompleteListener<T>()
      {
         private static final long serialVersionUID = 1L;

         public void onComplete(T result)
         {
            m_manager.remove(p_type, p_key);
         }
      };
   }
}
