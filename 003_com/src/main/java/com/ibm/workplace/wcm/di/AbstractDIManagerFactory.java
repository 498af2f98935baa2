package com.ibm.workplace.wcm.di;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base factory that keeps one lazily created bean per registered type.
 * 
 */
public abstract class AbstractDIManagerFactory
{
   /**
    * Keyed by the exact class passed at registration; lookups use that same class and never match
    * a subtype or supertype.
    */
   private Map<Class<?>, BeanInitializer<?>> m_beans = new HashMap<Class<?>, BeanInitializer<?>>();

   /**
    * Registers the bean accepting the list
    */
   protected void registerBeanTypes(Class<?>... classes)
   {
      registerBeanTypes(Arrays.asList(classes));
   }

   protected void registerBeanTypes(List<Class<?>> classes)
   {
      for (Class<?> cls : classes)
      {
         // Registering a type again replaces its initializer, so any bean already created or set
         // for it is dropped.
         m_beans.put(cls, BeanInitializer.create(cls));
      }
   }

   /**
    * @param type The type of Bean to return
    * @return the initializer registered for that type
    */
   private <T> BeanInitializer<T> getBeanInitializer(Class<T> type)
   {
      @SuppressWarnings("unchecked")
      BeanInitializer<T> initializer = (BeanInitializer<T>) m_beans.get(type);
      return initializer;
   }

   protected <T> T getBean(Class<T> clazz)
   {
      // The type must be registered first; an unregistered type has no initializer and this call
      // throws NullPointerException.
      return getBeanInitializer(clazz).get();
   }

   protected <T> void setBean(Class<T> clazz, T bean)
   {
      getBeanInitializer(clazz).set(bean);
   }

}
