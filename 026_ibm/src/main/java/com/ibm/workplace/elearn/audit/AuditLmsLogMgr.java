/*
 * Supplies one shared LogMgr, created once when the class loads from a Class object looked up by
 * its own name, and handed out by the static get().
 */
package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class AuditLmsLogMgr {
	
	private static LogMgr _logger = Log.get((AuditLmsLogMgr.auditLmsLogMgrClass == null) ? (AuditLmsLogMgr.auditLmsLogMgrClass = AuditLmsLogMgr.loadClass("com.ibm.workplace.elearn.audit.AuditLmsLogMgr")) : AuditLmsLogMgr.auditLmsLogMgrClass);

	 private AuditLmsLogMgr() { }

	  public static final LogMgr get() {
		  return _logger;
	  }
	  
	  static Class loadClass(String className) {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        // Rethrown as an unchecked error carrying the original cause, because the static field
        // initializer that calls this cannot throw a checked exception.
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
	  }
     static Class auditLmsLogMgrClass;
}
