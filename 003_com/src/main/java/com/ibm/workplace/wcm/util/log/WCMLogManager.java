/*
 * Holds the JVM-wide LogManager captured at class load; the private constructor leaves only the
 * static getter.
 */
package com.ibm.workplace.wcm.util.log;

import java.util.logging.LogManager;

public class WCMLogManager
{
    /** Don't create new instances of WCMLogManager **/
    private WCMLogManager()
    {
    }

    private static final LogManager logManager = LogManager.getLogManager();

    public static LogManager getLogManager()
    {
        return logManager;
    }
}
