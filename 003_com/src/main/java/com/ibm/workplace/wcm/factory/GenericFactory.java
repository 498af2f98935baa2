/*
 * Builds objects reflectively through public constructors: create(Class) maps a requested type to
 * its registered implementation class and builds it with no arguments, while create(Class,
 * Object[]) matches a constructor by the runtime classes of the arguments. The
 * type-to-implementation map is shared static state, replaced as a whole by setEntityFactory.
 * Reflection failures are traced and rethrown wrapped in RuntimeException.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.workplace.wcm.util.log.Trace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericFactory
{
   private static final Class<?>[]NO_ARGS = new Class<?>[0];
   private static final Object[]NO_ARG_INSTANCES = new Object[0];
   
   /** Trace class name */
   public static final String CLASS_NAME = GenericFactory.class.getName();
   
   private static Map<Class<?>, Class<?>> s_entityImpls= new HashMap<Class<?>, Class<?>>();
   
   public static <E> E create(Class<E> clazz)
   {
      E object = null;
      
      try
      {
         // The lookup result is cast unchecked, so each registered value must be a subtype of its
         // key; an unregistered type yields null, and clazz.getConstructor then throws
         // NullPointerException, which none of these catches handle.
         object = create((Class<E>) s_entityImpls.get(clazz), NO_ARG_INSTANCES);
      }
      catch (SecurityException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      
      return object;
   }
   
   public static <E> E create(Class<E> clazz, Object[] args)
   {
      E object = null;
      
      try
      {
         // Parameter types come from each argument's getClass, so matching is exact: an Integer
         // argument finds a constructor taking Integer but not int or Number, and a null argument
         // throws NullPointerException.
         List<Class<?>> classes = new ArrayList<Class<?>>(args.length);
         for(Object arg:args)
         {
            classes.add(arg.getClass());
         }
         Constructor<E> constructor = clazz.getConstructor(classes.toArray(new Class<?>[args.length]));
         object = constructor.newInstance(args);
      }
      catch (SecurityException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      catch (NoSuchMethodException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      catch (IllegalArgumentException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      catch (InstantiationException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      catch (IllegalAccessException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      catch (InvocationTargetException ex)
      {
         Trace.error(clazz, ex.getMessage(), ex);
         throw new RuntimeException(ex);
      }
      
      return object;
   }
 
   public static Map<Class<?>, Class<?>> getsEntityimpls()
   {
      return s_entityImpls;
   }

   public static void setEntityFactory(Map<Class<?>, Class<?>> entityImpls)
   {
      // Stores the given map itself, so later changes by the caller are seen by create.
      s_entityImpls = entityImpls;
   }
   
   
}
