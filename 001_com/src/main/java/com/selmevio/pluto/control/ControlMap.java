/*
 * Stores at most one Control per concrete class, keyed by the class's fully qualified name, so a
 * get, remove or contains call made with a Class finds the entry that put stored under that
 * control's own runtime class. The backing map is created on the first put. Until then, every read
 * behaves as if the map were empty. A static block registers a creator with ObjectBuilderFactory
 * so that instances can be rebuilt through the XML persistence layer.
 */
package com.selmevio.pluto.control;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ControlMap implements XMLisable, Serializable, Iterable<Control>
{
   /** Log reference */
   private static Logger s_log = 
         WCMLogger.getLogger(ControlMap.class);
   
   /**
    * Runs once when the class loads, so the factory can build ControlMap instances before any code
    * has constructed one directly.
    */
   static
   {
      ObjectBuilderFactory.getInstance().registerClass(ControlMap.class,
            new ObjectCreator()
            {
               @Override
               public Object createObject()
               {
                  return new ControlMap();
               }
            }
      );
   }
   
   /**
    * Null until the first put. Every reader checks for null first, so callers never need to
    * initialise it.
    */
   private Map<String, Control> m_controlMap = null;

   public ControlMap()
   {   
   }

   /**
    * Does nothing, so m_controlMap stays null until a put.
    */
   private ControlMap(PersistencyConstructorArgument a_persistencyConstructorArgument)
   {
   }

   public void clear()
   {
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Clear control map");
      
      if(m_controlMap != null)
         m_controlMap.clear();
   }
   
   /**
    * Uses getName, so the key matches what put stores for a control of exactly this class. A
    * subclass instance is stored under the subclass's name, not under this name.
    */
   public Control get(Class<? extends Control> a_controlClass)
   {
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "get control class " + a_controlClass);
      
      return get(a_controlClass.getName());
   }

   public Control get(String a_controlClassName)
   {
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "get control class name " + a_controlClassName);
      
      Control control = null;
      if(m_controlMap != null)
         control = m_controlMap.get(a_controlClassName);
      
      return control;
   }

   /**
    * Replaces any control of the same runtime class and returns the one it replaced, or null if
    * there was none. A null control fails at getClass before the map is touched.
    */
   public Control put(Control a_control)
   {
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "put control: " + 
               a_control.getClass().getName());
      
      // Lazy creation: with two first puts racing, one map can overwrite the other, because this
      // check is not synchronised.
      if(m_controlMap == null)
         m_controlMap = new ConcurrentHashMap<String, Control>();
      
      return m_controlMap.put(a_control.getClass().getName(), a_control);
   }

   public Control remove(Class<? extends Control> a_controlClass)
   {
      Control control = null;
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "remove control: " + a_controlClass.getName());
      
      if(m_controlMap != null)
         control = m_controlMap.remove(a_controlClass.getName());
      
      return control;
   }

   public boolean contains(Class<? extends Control> a_controlClass)
   {
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "contains control: " + a_controlClass.getName());
      
      return m_controlMap != null && m_controlMap.containsKey(a_controlClass.getName());
   }
   
   /**
    * Values come back in the ConcurrentHashMap's own order, not in insertion order.
    */
   public Iterator<Control> iterator()
   {
      Iterator<Control> iter = null;
      
      if(s_log.isLoggable(Level.FINEST))
         s_log.log(Level.FINEST, "Iterate control map.");
      
      if(m_controlMap == null)
      {
         iter = new Iterator<Control>()
         {
            public boolean hasNext()
            {
               return false;
            }

            public Control next()
            {
               throw new NoSuchElementException();
            }

            public void remove()
            {
               throw new UnsupportedOperationException();
            }
            
         };
      }
      else
         iter = m_controlMap.values().iterator();
      
      return iter;
   }
   
   /**
    * Entries are appended one after another with no separator. An empty or never-used map gives an
    * empty string.
    */
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      Iterator<Control> iter = iterator();
      while(iter.hasNext())
      {
         Control ctrl = iter.next();
         builder.append(ctrl.getClass().getName() + ": " + ctrl.toString());
      }
      
      return builder.toString();
   }

}
