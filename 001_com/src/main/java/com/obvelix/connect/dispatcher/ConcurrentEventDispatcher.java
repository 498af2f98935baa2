package com.obvelix.connect.dispatcher;

import com.selmevio.util.InitializationFailedException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.concurrent.ConcurrencyService;
import com.ibm.workplace.wcm.services.concurrent.MethodDispatchEvent;
import com.ibm.workplace.wcm.services.concurrent.MethodDispatcher;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hands each fired event to the concurrency service instead of a local queue, so fire returns
 * before any executable runs.
 */
public class ConcurrentEventDispatcher implements EventDispatcherService<EventObject>
{
   private static Logger s_log = WCMLogger.getLogger(ConcurrentEventDispatcher.class);

   private ExecutableMap m_priorityeventExecutables = null;

   private ConcurrentEventDispatcher()
   {
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#start()
    */
   public void start() throws InitializationFailedException
   {
      // allow a window for concurrent registrations then occurs
      if (m_priorityeventExecutables == null)
      {
         m_priorityeventExecutables = new ExecutableMap();
      }
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#stop()
    */
   public void stop()
   {
      // don't allow window for registrations after this method
      // started and before completed.
      // a reset of this object is all that is required for now.
      m_priorityeventExecutables = null;
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#fire(
    *        java.util.EventObject, int)
    */
   public boolean fire(EventObject p_eventObj, int p_priority)
   {
      // no prioritized queuing in Concurrent Event Dispatcher.
      // rely on another thread to do the work now.
      return fire(p_eventObj);
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#fire(
    *        java.util.EventObject)
    */
   public boolean fire(final EventObject p_event)
   {
      // Method dispatch events go straight to the concurrency service as their own work item;
      // executables registered for them are not consulted on this path.
      if (p_event instanceof MethodDispatchEvent)
      {
         MethodDispatchEvent event = (MethodDispatchEvent) p_event;
         ConcurrencyService concurrencyService = WCMServiceManager.getService(ConcurrencyService.class);
         concurrencyService.startWork(event.getDispatchedMethod());
      }
      else
      {
         Runnable eventTask = new Runnable()
         {
            @Override
            public void run()
            {
               // The list is looked up when the work runs, not when fire is called, so
               // registrations made in between are seen.
               List<Executable> executables = m_priorityeventExecutables.getExecutableList(p_event);
               for (Executable executable : executables)
               {
                  // A failing executable is logged and the rest still run.
                  try
                  {
                     executable.execute();
                  }
                  catch (Throwable t)
                  {
                     s_log.log(Level.SEVERE, t.getMessage(), t);
                  }
               }
            }
         };

         ConcurrencyService concurrencyService = WCMServiceManager.getService(ConcurrencyService.class);
         concurrencyService.startWork(eventTask);
      }

      // Always true: it only means the work was handed over, not that it ran.
      return true;
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#register(
    *        java.util.EventObject, com.obvelix.connect.dispatcher.Executable)
    */
   public void register(EventObject p_type, Executable p_executable)
   {
      m_priorityeventExecutables.register(p_type, p_executable);
   }

   /**
    * Additional register method to register a concurrency method dispatchable event.
    * 
    * @param p_event
    */
   public void register(final MethodDispatchEvent p_event)
   {
      // bind executable to event object
      Executable event = new Executable()
      {
         @Override
         public Object execute() throws Throwable
         {
            // The dispatcher is taken from the event's source each time this runs.
            MethodDispatcher dispatcher = (MethodDispatcher) p_event.getSource();
            return dispatcher.getMethod().invoke(dispatcher.getInstance(), dispatcher.getParamValues());
         }
      };

      m_priorityeventExecutables.register(p_event, event);
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#unregister(
    *        java.util.EventObject, com.obvelix.connect.dispatcher.Executable)
    */
   public void unregister(EventObject p_type, Executable p_executable)
   {
      m_priorityeventExecutables.unregister(p_type, p_executable);
   }

   public static ConcurrentEventDispatcher create()
   {
      return new ConcurrentEventDispatcher();
   }
}
