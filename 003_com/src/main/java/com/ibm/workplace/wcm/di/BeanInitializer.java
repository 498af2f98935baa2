/*
 * Supplies lazily created beans for the DI factories: each instance holds one bean class, and
 * init, the hook of the DoubleCheckedLockingInitialiser base, builds the bean reflectively.
 */
package com.ibm.workplace.wcm.di;

import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class BeanInitializer<T> extends DoubleCheckedLockingInitialiser<T>
{
   private final Logger s_log = WCMLogger.getLogger(BeanInitializer.class);

   private volatile Class<T> m_type;

   public static <X> BeanInitializer<X> create(Class<X> type)
   {
      return new BeanInitializer<X>(type);
   }
      
   private BeanInitializer(Class<T> type)
   {
      m_type = type;      
   }
   
   @Override
   public T init()
   {
      T bean = null;
      try
      {
         // Uses the public no-argument constructor; if the class is abstract, an interface or not
         // accessible, the failure is logged as SEVERE and null is returned as the bean.
         bean = m_type.newInstance();
      }
      catch (IllegalAccessException ex)
      {
         s_log.log(Level.SEVERE, "Failed to initialize bean of type: " + m_type, ex);
      }
      catch (InstantiationException ex)
      {
         s_log.log(Level.SEVERE, "Failed to initialize bean of type: " + m_type, ex);
      }
      return bean;
   }

   public Class<T> getType()
   {
      return m_type;
   }
}
