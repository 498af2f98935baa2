/*
 * Builds one shared logger for the email engine when the class loads, by wrapping this class's Log
 * in a SilentLog; get hands that same instance to every caller.
 */
package com.ibm.workplace.elearn.email.engine;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class EngineLogMgr {
    private static LogMgr _logger;


	private EngineLogMgr() {}

	public static final LogMgr get() {
		return _logger;
	}

    static Class engineLogMgrClass;
    static  {
        // The class field starts null, so the first pass resolves it by name through loadClass and
        // caches it.
        _logger = new SilentLog(Log.get((engineLogMgrClass == null ? engineLogMgrClass = loadClass("com.ibm.workplace.elearn.email.engine.EngineLogMgr")
                : engineLogMgrClass)));
    }
    static Class loadClass(String className) {
        try  {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // This rethrows as an unchecked error with the original cause kept, so the static
            // initializer can call it without a checked exception.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
