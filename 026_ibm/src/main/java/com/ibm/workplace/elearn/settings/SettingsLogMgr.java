/*
 * Obtains one LogMgr from Log.get for this class when the class initializes, and every get call
 * returns that same instance.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class SettingsLogMgr {


	static Class settingsLogMgrClass;
	/**
	 * The class is looked up by name once and cached in the field before the logger is fetched.
	 */
	private static LogMgr _logger = Log.get((settingsLogMgrClass == null ? (settingsLogMgrClass = loadClass("com.ibm.workplace.elearn.settings.SettingsLogMgr")) : settingsLogMgrClass));

	private SettingsLogMgr() {
	}

	public static final LogMgr get() {
		return _logger;
	}




	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an unchecked error that keeps the original exception as its
			// cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}




}
