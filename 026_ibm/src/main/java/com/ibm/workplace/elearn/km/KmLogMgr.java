/*
 * Gives the km package one shared LogMgr, created at class load; the class is never instantiated.
 */
package com.ibm.workplace.elearn.km;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class KmLogMgr {
    private static LogMgr _logger = Log.get(KmLogMgr.class);

    private KmLogMgr() {}

	public static final LogMgr get() {
		return _logger;
	}
}
