/*
 * Holds a target object, a reflected Method and its argument array, and invokes them later in one
 * of two ways. run logs and swallows any failure. execute returns the result and rethrows the
 * invoked method's own exception. Setters let the method and arguments be filled in after
 * construction, as EventCallback and ListenerCallback do.
 */
package com.obvelix.connect.dispatcher;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Callback implements Runnable, Executable
{
   private static Logger s_log = WCMLogger.getLogger(Callback.class, "com.obvelix.connect.connector.connector");
   private Object m_instance;
   private Method m_method;
   /**
    * Passed as the varargs array to Method.invoke, where null means no arguments.
    */
   private Object[] m_param;

   public Callback()
   {
      // Empty no-arg constructor.
   }

   public Callback(Object p_instance, Method p_method, Object[] p_param)
   {
      m_instance = p_instance;
      m_method = p_method;
      m_param = p_param;
   }

   public void run()
   {
      try
      {
         m_method.invoke(m_instance, m_param);
      }
      catch (Throwable t)
      {
         s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect", "FRAM_EXCEPTION_EXECUTING_METHOD_1", new Object[]{m_method}));
         // The SEVERE message above is always logged, but the stack trace is added only when FINE
         // is enabled.
         if (s_log.isLoggable(Level.FINE))
         {
            s_log.log(Level.SEVERE, "", t);
         }
      }
   }

   public Object execute() throws Throwable
   {
      try
      {
         return m_method.invoke(m_instance, m_param);
      }
      catch (InvocationTargetException t)
      {
         if (s_log.isLoggable(Level.FINE))
         {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connect",
               "FRAM_EXCEPTION_EXECUTING_METHOD_1", new Object[]{m_method}));
            s_log.log(Level.SEVERE, "", t);
         }
         // Unwraps the exception so callers see the invoked method's own failure rather than the
         // reflection wrapper. Other reflection errors, such as IllegalAccessException, propagate
         // unchanged.
         throw t.getTargetException();
      }
   }

   public Object getInstance()
   {
      return m_instance;
   }

   public Method getMethod()
   {
      return m_method;
   }

   public Object[] getParam()
   {
      return m_param;
   }

   public void setInstance(Object p_instance)
   {
      m_instance = p_instance;
   }

   public void setMethod(Method p_method)
   {
      m_method = p_method;
   }

   public void setParam(Object[] p_param)
   {
      m_param = p_param;
   }

   public String toString()
   {
      return m_method.toString();
   }
}
