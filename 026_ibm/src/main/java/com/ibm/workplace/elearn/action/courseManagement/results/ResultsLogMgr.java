package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Holds the single LogMgr for this package's results actions. It has static members only and
 * cannot be instantiated.
 */
public class ResultsLogMgr {

	static Class resultsLogMgrClass;
	/**
	 * The class is looked up by name once and cached in resultsLogMgrClass.
	 */
	private static LogMgr _logger = Log
			.get(resultsLogMgrClass == null ? (resultsLogMgrClass = loadClass("com.ibm.workplace.elearn.action.courseManagement.results.ResultsLogMgr"))
					: resultsLogMgrClass);

	/**
	 * This method returns the initiated LogMgr instance for this class
	 * 
	 * @return the LogMgr instance
	 */
	public static final LogMgr get() {
		return _logger;
	}

	private ResultsLogMgr() {
		super();
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError
	 */
	static Class loadClass(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Lets any Throwable escape a method with no throws clause, passing it on unchanged.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		throw (T) t;
	}
}
