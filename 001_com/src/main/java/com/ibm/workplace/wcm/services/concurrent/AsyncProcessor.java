/*
 * Hands the @Async-annotated public methods of an object to the ConcurrencyService so they run as
 * separate work. process first asks isAsync for a MethodContext holding those methods. It then
 * builds one dispatcher per method and fires it as a MethodDispatchEvent, which the service
 * implementation passes to its work manager through startWork. One eagerly built shared instance
 * serves every call.
 */
package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AsyncProcessor
{
   private static final Logger s_log = WCMLogger.getLogger(AsyncProcessor.class);

   private static AsyncProcessor m_instance = new AsyncProcessor();
   private boolean m_enabled = WCMConfig.getBoolean("async.saves", true);


   private AsyncProcessor()
   {
   }

   public static AsyncProcessor getInstance()
   {
      return m_instance;
   }

   public static boolean processAsync(Object o)
   {
      return AsyncProcessor.getInstance().process(o);
   }

   /**
    * Process with asynchronous features enabled (if applicable)
    * @param o
    * @return
    */
   public boolean process(Object o)
   {
      boolean processed = false;
      try
      {
         MethodContext context = null;
         // A null context means no public method carries @Async, so nothing is dispatched and
         // false is returned.
         if ((context = isAsync(o.getClass())) != null)
         {
            Method[] methods = context.getMethodNames();
            for(Method method : methods)
            {
                // The service is fetched for each method; a NoSuchMethodException from creating a
                // dispatcher stops the loop, leaves earlier methods already fired, and makes the
                // result false.
                MethodDispatcher dispatcher = MethodDispatcherFactory.createDispatcher(method.getName(), o, context);
               // asynchronously run over ConcurrencyService
               ConcurrencyService service = WCMServiceManager.getService(ConcurrencyService.class);
               service.fireImmediateEvent(new MethodDispatchEvent(dispatcher));
            }
            processed = true;

         }
      }
      catch (NoSuchMethodException e)
      {
         s_log.log(Level.SEVERE, e.getMessage(), e);
      }
      return processed;
   }

   /**
    * Determine if any methods are annotated with @Async, and if so return the context
    * of all functions which can be asynchronously processed
    * @param clazz
    * @return MethodContext null if none were available
    */
   public MethodContext isAsync(Class<?> clazz)
   {
      MethodContext context = null;
      try
      {
        // getMethods covers public methods only, inherited ones included; a SecurityException is
        // logged and the context found so far is returned.
        Method[] methods = clazz.getMethods();
        for(Method method : methods)
        {
           if (method.isAnnotationPresent(Async.class))
           {
              Async async = method.getAnnotation(Async.class);
              context = MethodContext.getContext(async.runAs());
              context.addMethod(method);
           }
        }
      }
      catch(SecurityException e)
      {
         if(s_log.isLoggable(Level.FINE))
         {
            s_log.log(Level.FINE, e.getMessage(), e);
         }
      }
      return context;
   }
}
