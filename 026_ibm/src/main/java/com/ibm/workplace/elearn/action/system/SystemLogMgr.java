/*
 * Holds one shared LogMgr for this package, which ReportFileAction gets through get(). The private
 * constructor prevents instances.
 */
package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * This class exists just for the logger.
 */
public class SystemLogMgr {
    private static LogMgr _logger;
    
    static {
        // The Class object is resolved once through class$ and cached in the static field below,
        // then passed to Log.get.
        _logger = Log.get(SystemLogMgr.class$com$ibm$workplace$elearn$action$system$SystemLogMgr == null ? (class$com$ibm$workplace$elearn$action$system$SystemLogMgr = class$("com.ibm.workplace.elearn.action.system.SystemLogMgr")) : SystemLogMgr.class$com$ibm$workplace$elearn$action$system$SystemLogMgr);
    }

    static Class class$com$ibm$workplace$elearn$action$system$SystemLogMgr;

    private SystemLogMgr() {
    }

    public static final LogMgr get() {
        return _logger;
    }

    
    /**
     * Loads a class by name. A ClassNotFoundException is rethrown as a NoClassDefFoundError that
     * keeps the original as its cause.
     */
    static Class class$(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(e);
        }
    }
}
