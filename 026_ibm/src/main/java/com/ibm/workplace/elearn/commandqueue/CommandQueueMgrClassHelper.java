package com.ibm.workplace.elearn.commandqueue;

/**
 * Holds the cached Class behind CommandQueueMgr.SERVICE_NAME. A class that cannot be found becomes
 * a NoClassDefFoundError with its cause kept.
 */
class CommandQueueMgrClassHelper {

   static Class commandQueueMgrClass;

   CommandQueueMgrClassHelper() {
   }

   static Class loadClass(String s) {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException classnotfoundexception) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
      }
   }
}
