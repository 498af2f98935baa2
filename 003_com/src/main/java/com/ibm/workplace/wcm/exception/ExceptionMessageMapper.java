package com.ibm.workplace.wcm.exception;

import java.lang.reflect.Method;

/**
 * Will try to load ExceptionMessageMapperImpl, if not possible will
 * enter _TEST_MODE_.
 * 
 * In Test mode the cause is appended to the throwing exception message.
 *
 */
public class ExceptionMessageMapper
{
   private static String BR = System.getProperty("line.separator");
   private static String s_className = "com.ibm.workplace.wcm.exception.ExceptionMessageMapperImpl";
   private static Object s_impl;
   private static Method s_method;

   /**
    * Set on the first failure to load or call the implementation, and cleared again only by
    * setImpl.
    */
   private static boolean TEST_MODE = false;

   public static boolean isTestMode()
   {
      return TEST_MODE;
   }

   /**
    * @see com.ibm.workplace.wcm.exception.ExceptionMessageMapperImpl#getMessage(java.lang.Throwable, java.lang.String)
    */
   public String getMessage(Throwable base, String msg)
   {
      // The implementation is loaded by name on first use, so this class works without it on the
      // classpath.
      if (!TEST_MODE && s_impl == null)
      {
         synchronized (ExceptionMessageMapper.class)
         {
            try
            {
               Class<?> implClass = Class.forName(s_className);
               s_impl = implClass.newInstance();
               s_method = implClass.getMethod("getMessage", Throwable.class, String.class);               
            }
            catch (Exception ex)
            {
               // Any failure to load, instantiate or find getMessage(Throwable, String) switches
               // every later call to test mode.
               TEST_MODE = true;
               ex.printStackTrace();
               System.out.println("ExceptionMessageMapper: setting TEST_MODE=true");
            }
         }
      }

      if (!TEST_MODE)
      {
         try
         {
            return (String) s_method.invoke(s_impl, base, msg);
         }
         catch (Exception ex)
         {
            // A failing call also switches to test mode, and this message falls through to the
            // formatting below.
            TEST_MODE = true;
            ex.printStackTrace();
            System.out.println("ExceptionMessageMapper: setting TEST_MODE=true");
         }
      }

      // Only reached in test mode: append the cause and its stack trace to the message
      String message = msg;
      // Without a cause the message is returned unchanged, null included. Example: msg "x" with
      // cause IOException("y") gives "Message: x, Cause: java.io.IOException: y", then one "   at
      // ..." line per frame.
      Throwable cause = base.getCause();
      if (cause != null)
      {
         if (message == null)
         {
            message = "No message";
         }

         StringBuilder buf = new StringBuilder("Message: ");
         buf.append(message).append(", Cause: ");
         buf.append(cause.toString()).append(BR);

         for (StackTraceElement element : cause.getStackTrace())
         {
            buf.append("   at ").append(element.toString()).append(BR);
         }

         message = buf.toString();
      }
      return message;
   }

   /**
    * Replaces the implementation class and resets the cached state.
    * @param className
    */
   static void setImpl(String className)
   {
      // Reset comes first so the next getMessage loads the new class instead of reusing the cached
      // one.
      reset();
      s_className = className;
   }

   /**
    * Clears the cached implementation and leaves test mode.
    */
   private static void reset()
   {
      TEST_MODE = false;
      s_impl = null;
      s_method = null;
   }

}
