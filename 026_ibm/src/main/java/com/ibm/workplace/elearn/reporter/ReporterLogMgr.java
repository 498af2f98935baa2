/*
 * Provides one shared LogMgr for the reporter package, a SilentLog wrapping this class's Log,
 * created at class initialization.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ReporterLogMgr {

 	/**
 	 * The class is resolved through loadClass and cached in reporterLogMgrClass; a lookup failure
 	 * surfaces as NoClassDefFoundError with the cause attached.
 	 */
 	private static LogMgr _logger = new SilentLog(Log.get(ReporterLogMgr.reporterLogMgrClass == null ? 
		(ReporterLogMgr.reporterLogMgrClass = loadClass("com.ibm.workplace.elearn.reporter.ReporterLogMgr")) : ReporterLogMgr.reporterLogMgrClass));

	

	private ReporterLogMgr() {
		// prevent instantiation
	}

	public static final LogMgr get() {
		return _logger;
	}


	static Class reporterLogMgrClass;
	
	static Class loadClass(String name)
	{
	    try {
	      return Class.forName(name);
	    } catch (ClassNotFoundException cnf) {
	      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnf);
	    }
	}
}
