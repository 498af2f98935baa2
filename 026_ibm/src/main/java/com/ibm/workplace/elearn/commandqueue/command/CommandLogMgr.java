package com.ibm.workplace.elearn.commandqueue.command;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * CommandLogMgr allows callers to obtain the LogMgr instance associated with the Command
 * classes. It simply wraps the LogMgr class.
 */
public class CommandLogMgr
{
   private static LogMgr _logger = null;

   static Class commandLogMgrClass;

   private CommandLogMgr()
   {}

   /**
    * Runs once when the class loads. commandLogMgrClass has no initializer and is still null here,
    * so the class is found by name and cached in that field.
    */
   static
   {
      Class clazz = commandLogMgrClass;
      if (clazz != null)
         _logger = Log.get(clazz);
      else
         _logger = Log.get(commandLogMgrClass = loadClass("com.ibm.workplace.elearn.commandqueue.command.CommandLogMgr"));
   }

   /**
    * Get the LogMgr instance.
    * 
    * @return The LogMgr instance associated with the Command classes.
    * 
    */
   public static final LogMgr get()
   {
      return _logger;
   }

   static Class loadClass(String className)
   {
      Class clazz;
      try
      {
         clazz = Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // A failed lookup becomes NoClassDefFoundError with the original as its cause, which
         // aborts initialization of this class.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
      return clazz;
   }
}
