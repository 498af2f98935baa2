package com.ibm.workplace.elearn.status;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class StatusLogMgr {
	
	//
	// private static variable
	//
	static java.lang.Class cachedClass;
	/**
	 * The class is resolved by name once and cached in cachedClass. A load failure surfaces as
	 * NoClassDefFoundError during class initialisation.
	 */
	private static LogMgr _logger = Log.get(cachedClass != null ? cachedClass : (cachedClass = loadClass("com.ibm.workplace.elearn.status.StatusLogMgr")));
	//
	// private constructor
	//
	private StatusLogMgr() 
	{
		super();
	}
	
	public static final LogMgr get() {
		return _logger;
	}

	
	//
	// Static method for loading a class.  This is used to
	// resolve any Class constant objects to a loaded class.
	//
	static Class loadClass(final String className) {
			try {
				return Class.forName(className);
			}
			catch (ClassNotFoundException e) {
				// Rethrows as an Error with the original exception as cause, so the static
				// initializer can call this without a checked exception.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
	} // loadClass(String)
	
}
