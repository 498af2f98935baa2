package com.obvelix.connect.dispatcher;

import com.selmevio.util.InitializationFailedException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.WorkManager;
import com.obvelix.connect.Connect;

import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Singleton dispatcher that launches events to the executables registered
 * for the event's class or any of its super classes.
 */
@SuppressWarnings("unchecked")
public class EventDispatcher implements EventDispatcherService<EventObject>
{
   // Define priorities constants
   public final static int MIN_PRIORITY = DispatcherQueue.MIN_EVENT_PRIORITY;
   public final static int LOW_PRIORITY = DispatcherQueue.LOW_EVENT_PRIORITY;
   public final static int NORMAL_PRIORITY = DispatcherQueue.NORMAL_EVENT_PRIORITY;
   public final static int HIGH_PRIORITY = DispatcherQueue.HIGH_EVENT_PRIORITY;
   public final static int MAX_PRIORITY = DispatcherQueue.MAX_EVENT_PRIORITY;
   public final static int NUM_PRIORITIES = DispatcherQueue.NUM_PRIORITIES;

   public static final int DEFAULT_DISPATCHER_SLEEP = 500;

   /**
    * Static state shared by the single instance.
    */
   private static ExecutableMap m_executableMap = new ExecutableMap();
   private static DispatcherQueue m_eventQueue = new DispatcherQueue();
   private static EventLauncher m_eventLauncher = new EventLauncher();
   private static boolean m_dispatcherActive = false;

   private static EventDispatcher m_instance = new EventDispatcher();

   private static Logger s_log = WCMLogger.getLogger(EventDispatcher.class);

   // Launch the events in the dispatch queue in priority order.
   private static class EventLauncher implements AlarmListener
   {
      public EventLauncher()
      {
      }

      /**
       * Each firing drains every queued event, then re-arms itself for another
       * DEFAULT_DISPATCHER_SLEEP.
       */
      public void fired(Alarm pAlarm)
      {
         // The dispatcher thread has to register it's associated session, to enable the
         // invocation of the corresponding code.
         Connect.getSessionMapper().registerSessionToThread("System");

         EventObject ev = m_eventQueue.getNext();
         while (ev != null)
         {
            // launch object
            getInstance().launch(ev);

            // try to get next object
            ev = m_eventQueue.getNext();
         }
         // Re-start the alarm with the default sleep time.
         pAlarm.reset(DEFAULT_DISPATCHER_SLEEP);
      }
   }

   private EventDispatcher()
   {
   }

   /**
    * Singleton implementation.
    * @return EventDispatcher
    */
   public static EventDispatcher getInstance()
   {
      return m_instance;
   }

   /**
    * This method will start up the dispatcher thread for firing events.
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#start()
    */
   public void start() throws InitializationFailedException
   {
      // Only the first start creates the alarm; further calls do nothing while active.
      if (!m_dispatcherActive)
      {
         m_dispatcherActive = true;

         WorkManager workmanager = Connect.getWorkManager("Event Dispatcher");
         if (s_log.isLoggable(Level.FINEST))
         {
            s_log.log(Level.FINEST, "WorkManagerService = " + workmanager);
         }

         if (workmanager == null)
         {
            throw new InitializationFailedException(
               ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_WORK_MANAGER_SERVICE_NOT_INITIALIZED"));
         }

         // The first firing comes after DEFAULT_DISPATCHER_SLEEP; fired re-arms the alarm from
         // then on.
         workmanager.create(m_eventLauncher, null, DEFAULT_DISPATCHER_SLEEP);
      }
   }

   /**
    * This method will stop the dispatcher thread.
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#stop()
    */
   public void stop()
   {
      if (s_log.isLoggable(Level.FINE))
      {
         s_log.log(Level.FINE, "EventDispatcher - external stop requested.");
      }

      if (m_dispatcherActive)
      {
         m_dispatcherActive = false;

         // need to notify launcher to ensure thread waiting on
         // dispatcher is released otherwise it just hangs
         synchronized (m_eventLauncher)
         {
            m_eventLauncher.notifyAll();
         }

         // Whatever is still queued is launched on the thread that calls stop.
         cleanOutQueue();
      }
   }

   /**
    * Used to fire an event; the priority is not used and the event is launched directly.
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#fire(
    *        java.util.EventObject, int)
    */
   public boolean fire(EventObject p_event, int p_priority)
   {
      // Always returns false, even when the event was launched, so the result cannot show
      // delivery.
      boolean status = false;

      // only launch event if dispatcher is active
      if (m_dispatcherActive)
      {
         // Runs every executable on the caller's thread before returning; the queue is bypassed,
         // so the priority has no effect. While stopped, the event is dropped, not queued.
         launch(p_event);
      }

      return status;
   }

   /**
    * This method uses the default priority to fire the event
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#fire(
    *        java.util.EventObject)
    */
   public boolean fire(EventObject p_event)
   {
      return fire(p_event, NORMAL_PRIORITY);
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#register(
    *        java.util.EventObject, com.obvelix.connect.dispatcher.Executable)
    */
   public void register(EventObject p_type, Executable p_executable)
   {
      m_executableMap.register(p_type, p_executable);
   }

   /**
    * @see com.obvelix.connect.dispatcher.EventDispatcherService#unregister(
    *        java.util.EventObject, com.obvelix.connect.dispatcher.Executable)
    */
   public void unregister(EventObject p_type, Executable p_executable)
   {
      m_executableMap.unregister(p_type, p_executable);
   }

   //////////////////////////////////////////
   // Private Methods.
   //////////////////////////////////////////

   // This is a private method which actually dispatches the event to all
   // applicable listeners.
   private void launch(EventObject p_event)
   {
      // Includes executables registered for the event's superclasses, from the exact class upward.
      List<Executable> executables = (List) m_executableMap.getExecutableList(p_event);

      for (int i = 0; i < executables.size(); i++)
      {
         Executable exe = executables.get(i);
         synchronized (exe)
         {
         // The callback's argument is set to this event right before it runs.
         if (exe instanceof EventCallback)
         {
            ((EventCallback) exe).setEvent(p_event);
         }

         try
         {
            exe.execute();
         }
         catch (Throwable t)
         {
            // A failing executable is logged and does not stop the rest.
            if (s_log.isLoggable(Level.WARNING))
            {
               s_log.log(Level.WARNING, null, t);
            }
         }
         }
      }
   }

   /**
    * This method is used to empty the event queue, launching each queued event.
    */
   public void cleanOutQueue()
   {
      // Each event is launched on the calling thread until the queue returns null.
      EventObject ev = m_eventQueue.getNext();
      while (ev != null)
      {
         // launch object
         launch(ev);

         // try to get next object
         ev = m_eventQueue.getNext();
      }
   }

   public boolean setPriorityRatios(int[] p_ratios)
   {
      return m_eventQueue.setPriorityRatios(p_ratios);
   }
}
