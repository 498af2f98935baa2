/*
 * Hands out one logger for the help package, created once at class load; no instances can be made.
 */
package com.ibm.workplace.elearn.help;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class HelpLogMgr
{
    private static LogMgr _logger = Log.get(HelpLogMgr.class);

    private HelpLogMgr()
    {
    }

    public static final LogMgr get()
    {
        return _logger;
    }
}
