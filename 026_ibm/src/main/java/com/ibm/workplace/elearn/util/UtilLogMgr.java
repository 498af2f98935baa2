/*
 * Shares one LogMgr, created once for this class, through get; the private constructor prevents
 * instances.
 */
package com.ibm.workplace.elearn.util;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class UtilLogMgr
{

	private static LogMgr _logger = Log.get(UtilLogMgr.class);

	private UtilLogMgr()
	{}

	public static final LogMgr get()
	{
		return _logger;
	}
}
