package com.ibm.workplace.elearn.action;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Utility class for obtaining an LMS package LogMgr instance.
 *  
 */
public class ActionLogMgr
{
	/**
	 * One SilentLog-wrapped logger shared by every caller; the private constructor prevents
	 * instances.
	 */
	private static LogMgr _logger = new SilentLog(Log.get(ActionLogMgr.class));

	private ActionLogMgr()
	{
	}
	public static final LogMgr get()
	{
		return _logger;
	}
}
