/*
 * Gives the help desk package one shared LogMgr, created once by the static initializer when the
 * class loads and returned by get().
 */
package com.ibm.workplace.elearn.action.helpdesk;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class HelpDeskLogMgr {
	private static LogMgr _logger = null;

	private HelpDeskLogMgr() {
	}

	public static final LogMgr get() {
		return _logger;
	}

	static {
		_logger = Log.get(
			com.ibm.workplace.elearn.action.helpdesk.HelpDeskLogMgr.class);
	}
}
