package com.ibm.workplace.wcm.aspects.log;

import java.util.logging.Level;

import com.ibm.workplace.wcm.util.log.WCMLogger;

/**
 * Trace helper for the aspects: hands its records on to the WCM loggers.
 */
public class AspectTrace
{
    /**
     * Tells whether tracing at FINE is on for the given logger, so callers can skip building messages.
     */
    public static boolean doTrace(String loggerName)
    {
        return WCMLogger.getLogger(loggerName).isLoggable(Level.FINE);
    }

    public static void entering(String className, String methodName)
    {
        WCMLogger.getLogger(className).entering(className, methodName);
    }

    public static void exiting(String className, String methodName)
    {
        WCMLogger.getLogger(className).exiting(className, methodName);
    }

    public static void fine(String className, String message)
    {
        WCMLogger.getLogger(className).fine(message);
    }
}
