/*
 * Sends report trace messages to a per-class logger, and only when tracing is enabled.
 */
package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public final class ReportLogger {
	private static LogMgr _logger = Log.get(ReportLogger.class);
	
	public static void trace(String s) {
		if(_logger.isTraceEnabled())
			_logger.traceDebug(s);
	}
}
