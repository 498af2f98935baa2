/*
 * Gives the package's service classes one shared logger, created once when the class is
 * initialised from ServiceLogMgr's own Class object.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ServiceLogMgr {
   
	
    private static LogMgr _logger = null;

    private ServiceLogMgr() {
    }

    static Class serviceLogMgrClass;

    static {
        _logger = Log.get(serviceLogMgrClass == null ? 
		        (serviceLogMgrClass = loadClass("com.ibm.workplace.elearn.api.service.ServiceLogMgr")) :
		        serviceLogMgrClass);
    }

    public static final LogMgr get() {
        return _logger;
    }
	
	/**
	 * Looks up a class by name and rethrows a missing class as NoClassDefFoundError, with the
	 * original exception as its cause.
	 */
	static Class loadClass(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {

			NoClassDefFoundError noClassDefFoundError;

			noClassDefFoundError = new NoClassDefFoundError();

			noClassDefFoundError.initCause(ex);
			throw noClassDefFoundError;
		}
	}
}
