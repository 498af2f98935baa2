package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkListener;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.dispatcher.EventDispatcherService;
import com.obvelix.connect.dispatcher.ScheduledTask;
import com.obvelix.connect.dispatcher.Scheduler;

import java.util.EventObject;
import java.util.Map;

/**
 * The ConcurrencyService provides a service that can be used to manage and track
 * application specific work units (Runnables).
 * Specifically: This service just an api layer used as a front end
 * to actual implementations of service such as JSR 237. It logs information about the
 * Workmanagers and allows capture of work muanger implemntation events and reports them.
 * This service also leverages the concurrent java services.
 * @see com.ibm.wps.services.workmanager.WorkManager
 */
public interface ConcurrencyService extends WCMService
{
   /**
    * ConcurrencyServiceImpl answers true even when its init left dispatchers or the scheduler
    * null, so a true result does not guarantee those are usable.
    */
   boolean isAvailable();

   /**
    * Implementations must accept a null map and repeated calls. ConcurrencyServiceImpl calls
    * init(null) from its constructor and sets up only on the first successful call, so later calls
    * with a real map change nothing.
    */
   public void init(Map<String, String> config);

   /**
    * Execute a callable class semantically that the class has moved to execute concurrently.
    * The callable is wrapped in a computable of the supplied result type.
    * @param label
    * @param p_callable
    * @param resultTypeClass
    * @return
    */
   public <T> T execute(String label, Callable<T> p_callable, Class<T> resultTypeClass) throws Exception;

   /**
    * Execute semantically that the calable class has moved to execute concurrently if it isn't 
    * already.  This creates a computation, if one doesn't already exist based on the label and 
    * result class type. 
    * @param label The label used to identify the computation. 
    * @param p_callable The computable implementer
    * @return the result
    */
   public <T> T execute(String label, Computable<T> p_callable) throws Exception;

   /**
    * Start a work object. Upon completion this listener is engaged. This method is meant to
    * be used by other client services that wish to optionally leverage the benefits of concurrent
    * execution.
    * @param p_work       The runnable object to run
    */
   public void startWork(Runnable p_work) throws WorkRejectedException;

   /**
    * The vendor specific implementation of a work object that knows how to wrap the supplied
    * runnable. It is recommended that the created work object return the work complete event
    * to the supplied work listener.
    * @param p_runnable
    * @param p_listener
    * @return
    */
   public Work createWork(Runnable p_runnable, WorkListener p_listener);

   /**
    * Create a Listenable work object that notifies when it is complete.
    * @param label   The name of the work
    * @param resultClass  The class type
    * @param p_callable  a handle on the callable object
    * @return ListenableWork
    * @see ListenableWork
    */
   public <T> ListenableWork<T> createWork(String label, Class<T> resultClass, ConditionalCallable<Result<T>> p_callable);

   /**
    * Creates a work object which is run immediately on the cluster
    * See the JSR149 definition
    * for more details being on a SEDA and how it relates to event driven processes
    * @param event  The event to used to fire the instant event
    */
   public void fireImmediateEvent(EventObject event);

   /**
    * fire an immediate method dispatch event
    * @param event
    */
   public void fireImmediateEvent(MethodDispatchEvent event);

   /**
    * Create a Listenable work object that notifies when it is complete.
    * @param label   The name of the work
    * @param resultClass  The class type
    * @return ListenableWork
    * @see ListenableWork
    */
   public <T> ListenableWork<T> createWork(String label, Class<T> resultClass, ConditionalCallable<Result<T>> p_callable, WorkCompleteListener p_completeLister);

   /**
    * wraps the default fire() from EventDispatcherService to go through the system event
    * dispatcher which is a priority dispatcher and will guarentee delivery in JVM.
    * @param event
    */
   public void fireEvent(EventObject event);

   /**
    * Schedule an immediate asynchrous event which will be pushed out according to either
    * priority or the jsr149 specification
    * @param task The task with which to look up the listeners for
    * the supplied event and fire the event against those listeners.
    */
   void schedule(ScheduledTask task);

   /**
    * Retrieve the dispatcher for the supplied key
    * @param type  The type of dispatcher to use
    * @return
    */
   public EventDispatcherService<EventObject> getDispatcher(DispatcherType type);

   /**
    * Selects what getDispatcher returns. SYSTEM is the priority dispatcher that fireEvent uses.
    * CONCURRENT is the one fireImmediateEvent(EventObject) uses.
    */
   public static enum DispatcherType 
   {
      /**
       * ConcurrencyServiceImpl falls back to CONCURRENT for any constant its switch does not list,
       * so a newly added type gets the concurrent dispatcher.
       */
      SYSTEM, CONCURRENT
   }

   /**
    * Retrieve the underlying work manager to be used by this framework.
    * The idea here is to abstract the implementation of the work manager.
    * For example, work managers can exist within an application server or
    * come from a third party vendor.
    * @see com.ibm.wps.services.workmanager.WorkManager
    * @return
    */
   public WorkManager getWorkManager();

   /**
    * Retrieve the underlying scheduler engine to be used by this framework
    * @return Scheduler system scheduler service. This can come from connect
    * or from an application server that has Jsr149-like scheduling
    */
   public Scheduler getScheduler();

   /**
    * Stop any service reading for shtdown
    */
  public void shutdown();
}
