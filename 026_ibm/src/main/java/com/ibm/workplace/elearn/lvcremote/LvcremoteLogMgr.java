package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * A stub class to connect to the LogManager for logging messages into the message log files.
 * 
 */
public class LvcremoteLogMgr {

	private static LogMgr _logger = Log.get(LvcremoteLogMgr.class);

	/**
	 * A private constructor means no instances; callers use get() and share one logger.
	 */
	private LvcremoteLogMgr()
	{
	}

	public static final LogMgr get()
	{
		return _logger;
	}
}
