package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Provides the logger used by the home actions, so that logging can be
 * enabled for this part of the system on its own.
 *
 * Usage:  As an example:
 *
 * private static LogMgr _logger = HomeLogMgr.get();
 * Then use as normal
 *
 */
public class HomeLogMgr
{

	static Class homeLogMgrClass;

	private static LogMgr _logger = Log.get(homeLogMgrClass == null
			? homeLogMgrClass = loadClass("com.ibm.workplace.elearn.action.home.HomeLogMgr")
			: homeLogMgrClass);

	private HomeLogMgr()
	{
	}

	public static final LogMgr get()
	{
		return _logger;
	}


	static Class loadClass(String className)
	{
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
		}
	}
}
