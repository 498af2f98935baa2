/*
 * Holds a single class-wide LogMgr, built once for this class, and returns it from get().
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class UserLogMgr {
	private static LogMgr _logger = Log.get(UserLogMgr.class);

	private UserLogMgr() {
	}

	public static final LogMgr get() {
		return _logger;
	}
}
