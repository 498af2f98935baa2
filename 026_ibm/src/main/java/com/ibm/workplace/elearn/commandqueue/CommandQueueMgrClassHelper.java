/*
 * Loads and caches the Class used for CommandQueueMgr.SERVICE_NAME, turning a missing class into
 * NoClassDefFoundError with the cause kept.
 */
package com.ibm.workplace.elearn.commandqueue;

class CommandQueueMgrClassHelper {

   static Class commandQueueMgrClass;

   CommandQueueMgrClassHelper() {
   }

   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
      }
   }
}
