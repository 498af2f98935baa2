package com.ibm.workplace.elearn.email;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Definition of LogMgr that will be used by the classes in the
 * com.ibm.workplace.elearn.email package.
 */

public class EmailLogMgr {

    private static LogMgr _logger = Log.get(EmailLogMgr.class);

    /**
     * Private so the class serves only as holder of the package's one shared logger.
     */
    private EmailLogMgr() {
    }

    public static final LogMgr get() {
        return _logger;
    }

}
