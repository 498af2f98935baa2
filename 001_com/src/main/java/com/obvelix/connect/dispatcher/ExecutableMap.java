package com.obvelix.connect.dispatcher;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Executables keyed by exact event class; lookup walks superclasses up to EventObject.
 */
public class ExecutableMap
{
   private Map<Class<? extends EventObject>, List<Executable>> m_map = new HashMap<Class<? extends EventObject>, List<Executable>>();

   public ExecutableMap()
   {
   }

   /**
    * Register executable with event.
    *     @param p_type SelmevioEvent or AWTEvent
    *     @param p_exec Executable
    */
   public void register(EventObject p_type, Executable p_exec)
   {
      // Get the list registered for this event class.
      List<Executable> list = m_map.get(p_type.getClass());

      // Make sure to not put double registration
      if (!inHierarchy(p_type, p_exec))
      {
         if (list == null)
         {
            list = new ArrayList<Executable>();
         }
         // Add the Executable into the list.
         list.add(p_exec);
         // Add the list into the table.
         m_map.put(p_type.getClass(), list);
      }
   }

   // Conceptual unregister of an event listener from an event list.
   public void unregister(EventObject p_type, Executable p_exec)
   {
      List<Executable> list = m_map.get(p_type.getClass());
      if (list != null)
      {
         // Removes one equal entry for the exact class only, never from a superclass list.
         list.remove(p_exec);
      }
   }

   public List<Executable> getExecutableList(EventObject p_event)
   {
      Class<?> evClass = p_event.getClass();
      // A fresh list, so callers can iterate it while registrations change.
      List<Executable> returnList = new ArrayList<Executable>();
      List<Executable> list = null;

      // Add Executables that go to the particular class or above in hierarchy
      // NOTE: It is important for this loop to go while(evClass != null)
      // rather than while (evClass != EventObject.class)...this is to include
      // Executables tied to all events.
      while (evClass != null)
      {
         // Exact class first, then each superclass; an executable registered at two levels appears
         // twice.
         list = m_map.get(evClass);
         if (list != null)
         {
            returnList.addAll(list);
         }

         // Check if this is the top of the hierarchy and assign null if so.
         if (evClass.equals(EventObject.class))
         {
            evClass = null;
         }
         else
         {
            // Not EventObject, so assign super
            evClass = evClass.getSuperclass();
         }
      }

      return returnList;
   }

   /*
    * Validates that the parameter, p_exec, does not exist anywhere in the
    * event hierarchy for p_type.
    * Note: Hierarchy is determine from the Class of p_type and going to it's
    * super classes.
    */
   private boolean inHierarchy(EventObject p_type, Executable p_exec)
   {
      // Walks the same chain as getExecutableList, stopping at EventObject.
      Class<?> evClass = p_type.getClass();
      List<Executable> list = null;

      // NOTE: It is important for this loop to go while(evClass != null)
      // rather than while (evClass != EventObject.class)...this is to include
      // Executables tied to all events.
      while (evClass != null)
      {
         list = m_map.get(evClass);

         // check if object exists, then get out.
         if (list != null && list.contains(p_exec))
         {
            return true;
         }

         // Check if this is the top of the hierarchy and assign null if so.
         if (evClass.equals(EventObject.class))
         {
            evClass = null;
         }
         else
         {
            // Not EventObject, so assign super
            evClass = evClass.getSuperclass();
         }
      }
      return false;
   }
}
