/*
 * Offers static one-line logging calls: each resolves a logger through WCMLogger.getLogger, by
 * class or by a given name, and forwards to the matching java.util.logging.Logger method at a
 * fixed level. Class overloads use clazz.getName(), so a class and its name reach the same logger.
 * doTrace lets callers test a level before building costly messages, entering and exiting record
 * method flow, and the remaining helpers write messages at WARNING, FINE, FINER, FINEST, INFO,
 * SEVERE or a given level.
 */
package com.ibm.workplace.wcm.util.log;

import java.util.logging.Level;

/**
 * Provides a number of convenience methods for tracing.
 */
public class Trace
{
    public static boolean doTrace(String loggerName)
    {
        // The default check level is FINE, matching the fine(...) helpers.
        return WCMLogger.getLogger(loggerName).isLoggable(Level.FINE);
    }

    public static boolean doTrace(String loggerName, Level level)
    {
        return WCMLogger.getLogger(loggerName).isLoggable(level);
    }

    public static boolean doTrace(Class<?> clazz)
    {
        return doTrace(clazz.getName());
    }

    public static boolean doTrace(Class<?> clazz, Level level)
    {
        return doTrace(clazz.getName(), level);
    }

    /**
     * Shared zero-length array that lets the no-argument overloads reach the array forms without
     * allocating.
     */
    private static final Object[] EMPTY_PARAMS = new Object[0];

    public static void entering(Class<?> clazz, String methodName, Object... params)
    {
        entering(clazz.getName(), methodName, params);
    }

    public static void entering(String className, String methodName, Object... params)
    {
        // The class name serves both as the logger name and as the record's source class.
        WCMLogger.getLogger(className).entering(className, methodName, params);
    }

    public static void entering(String className, String methodName)
    {
        entering(className, methodName, EMPTY_PARAMS);
    }

    public static void exiting(String className, String methodName, Object[] params)
    {
        // A null array is logged as the string "null", an empty one as "[]", and any other array
        // is passed whole as the single exit result.
        Object sourceParams = params == null ? "null" : params.length == 0 ? "[]" : params;
        WCMLogger.getLogger(className).exiting(className, methodName, sourceParams);
    }

    public static void exiting(Class<?> clazz, String methodName)
    {
        // The null literal binds to the Object[] overload as the most specific match, so the exit
        // is logged with "null".
        exiting(clazz.getName(), methodName, null);
    }

    public static void exiting(Class<?> clazz, String methodName, Object result)
    {
        // result is typed Object, so this resolves to the Object overload below and the value is
        // passed unchanged.
        exiting(clazz.getName(), methodName, result);
    }

    public static void exiting(String className, String methodName)
    {
        // Goes to the Object[] overload, so the exit result shows as "[]".
        exiting(className, methodName, EMPTY_PARAMS);
    }

    public static void exiting(String className, String methodName, Object result)
    {
        WCMLogger.getLogger(className).exiting(className, methodName, result);
    }

    public static void warn(Class<?> clazz, String msg)
    {
        warn(clazz.getName(), msg);
    }

    public static void warn(String className, String message)
    {
        // No parameters are passed here, unlike the overload below, whose params are substituted
        // into msg when the record is formatted.
        WCMLogger.getLogger(className).warning(message);
    }

    public static void warn(String className, String msg, Object... params)
    {
        WCMLogger.getLogger(className).log(Level.WARNING, msg, params);
    }

    public static void warn(Class<?> clazz, String msg, Object... params)
    {
        warn(clazz.getName(), msg, params);
    }

    public static void fine(String className, String message)
    {
        WCMLogger.getLogger(className).log(Level.FINE, message, EMPTY_PARAMS);
    }

    public static void fine(Class<?> clazz, String msg, Object... params)
    {
        // WCMLogger.getLogger(Class) looks up by clazz.getName(), so this is the same logger as
        // the String overloads use.
        WCMLogger.getLogger(clazz).log(Level.FINE, msg, params);
    }

    public static void fine(String className, String msg, Object... params)
    {
        WCMLogger.getLogger(className).log(Level.FINE, msg, params);
    }

    public static void fine(Class<?> clazz, String msg)
    {
        fine(clazz, msg, EMPTY_PARAMS);
    }

    public static void finer(Class<?> clazz, String msg, Object... params)
    {
        finer(clazz.getName(), msg, params);
    }

    public static void finer(Class<?> clazz, String msg)
    {
        finer(clazz.getName(), msg, EMPTY_PARAMS);
    }

    public static void finer(String className, String msg, Object... params)
    {
        WCMLogger.getLogger(className).log(Level.FINER, msg, params);
    }

    public static void finest(Class<?> c, String msg, Object... params)
    {
        WCMLogger.getLogger(c).log(Level.FINEST, msg, params);
    }

    public static void finest(Class<?> c, String msg)
    {
        finest(c, msg, EMPTY_PARAMS);
    }

    public static void finest(String className, String msg)
    {
        finest(className, msg, EMPTY_PARAMS);
    }

    public static void finest(String className, String msg, Object... params)
    {
        WCMLogger.getLogger(className).log(Level.FINEST, msg, params);
    }

    public static void log(String className, Level level, String msg, Throwable t)
    {
        // The Throwable is attached to the record; WCMDefaultFormatter prints its stack trace
        // after the message.
        WCMLogger.getLogger(className).log(level, msg, t);
    }

    public static void log(String className, Level level, String msg)
    {
        WCMLogger.getLogger(className).log(level, msg);
    }

    public static void info(Class c, String msg)
    {
        info(c.getName(), msg);
    }

    public static void info(String className, String msg)
    {
        WCMLogger.getLogger(className).log(Level.INFO, msg);
    }

    public static void error(Class<?> c, String msg, Throwable t)
    {
        error(c.getName(), msg, t);
    }

    public static void error(String className, String msg, Throwable t)
    {
        // Errors always go out at SEVERE, the highest standard level.
        WCMLogger.getLogger(className).log(Level.SEVERE, msg, t);
    }
}
