/*
 * Creates one logger for the command queue package when the class is initialised, and hands it out
 * through get().
 */
package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Holds the logger for the command queue package.
 */
public class CommandQueueLogMgr {

   static Class commandQueueLogMgrClass;

   /**
    * The Class object is looked up by name once and cached in commandQueueLogMgrClass before being
    * passed to Log.get.
    */
   private static LogMgr _logger = Log.get((commandQueueLogMgrClass != null ? commandQueueLogMgrClass : (commandQueueLogMgrClass = loadClass("com.ibm.workplace.elearn.commandqueue.CommandQueueLogMgr"))));

   private CommandQueueLogMgr() {
   }

   public static final LogMgr get() {
      return _logger;
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }
}
