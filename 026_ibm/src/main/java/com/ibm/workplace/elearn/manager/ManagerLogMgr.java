/*
 * Holds one shared LogMgr for the manager package, built once in a static initializer by wrapping
 * this class's Log in a SilentLog.
 */
package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.util.SilentLog;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class ManagerLogMgr {

    private static LogMgr _logger;

    static {
        _logger = new SilentLog(Log.get(com.ibm.workplace.elearn.manager.ManagerLogMgr.class));
    }

    private ManagerLogMgr() {

    }

    public final static LogMgr get() {
        return _logger;
    }
}
