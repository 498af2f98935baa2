/*
 * Static facade over one LogMgr obtained for this class: each wrapper first asks the logger
 * whether its level is enabled and only then forwards the same arguments, so a disabled level
 * costs one check. The class cannot be instantiated, and get exposes the logger itself for calls
 * not wrapped here.
 */
package com.ibm.workplace.util.lightpersist;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/**
 * Class to log messages
 */
public class PersistLogger
{
    /**
     * Static fields initialize in textual order, so persistLoggerClass is still null here; the
     * class object is loaded by name through loadClass, cached in that field, and handed to
     * Log.get.
     */
    private static final LogMgr _logger = Log.get(PersistLogger.persistLoggerClass == null ? (PersistLogger.persistLoggerClass = loadClass("com.ibm.workplace.util.lightpersist.PersistLogger")) : PersistLogger.persistLoggerClass);
    static Class persistLoggerClass;
    
    private PersistLogger()
    {
    }

    /**
     * Callers needing a level or overload missing from these wrappers use the shared logger
     * directly.
     */
    public static final LogMgr get(){
    	return _logger;
    }
    
    public static void error(java.lang.String key, java.lang.String situation, java.lang.Object[] absref)
    {
        if (_logger.isErrorEnabled())
            _logger.error(key, situation, absref);
    }

    public static void error(java.lang.String key, java.lang.String situation, java.lang.Object[] absref, java.lang.Throwable e)
    {
        if(_logger.isErrorEnabled())
            _logger.error(key, situation, absref, e);
    }

    public static void warn(java.lang.String key, java.lang.String situation, java.lang.Object[] absref)
    {
        if (_logger.isWarnEnabled())
            _logger.warn(key, situation, absref);
    }

    public static void warn(java.lang.String key, java.lang.String situation)
    {
        if (_logger.isWarnEnabled())
            _logger.warn(key, situation);
    }

    public static void traceEvent(java.lang.String source, java.lang.String method, java.lang.String key)
    {
        if(_logger.isTraceEventEnabled())
            _logger.traceEvent(source, method, key);
    }

    /**
     * Checked against the trace flag but written through traceDebug, unlike traceDebug below,
     * which checks the debug flag.
     */
    public static void trace(String msg)
    {
         if(_logger.isTraceEnabled())
             _logger.traceDebug(msg);
         
    }
    
    public static void traceEvent(java.lang.String source, java.lang.String method, java.lang.String key, java.lang.Object[] arguments)
    {
        if(_logger.isTraceEventEnabled())
            _logger.traceEvent(source, method, key, arguments);
    }

    public static void traceDebug(java.lang.String key)
    {
        if(_logger.isTraceDebugEnabled())
            _logger.traceDebug(key);
    }

    /**
     * All entry, exit and entry-exit wrappers share the single isTraceEntryExitEnabled check.
     */
    public static void traceEntry(java.lang.Object source, java.lang.String method)
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(source, method);
    }

    public static void traceEntry(java.lang.String source, java.lang.String method, java.lang.Object[] params)
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(source, method, params);
    }

    public static void traceEntry(java.lang.String source, java.lang.String method)
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntry(source, method);
    }

    public static void traceEntryExit(java.lang.String source, java.lang.String method, java.lang.Object result[])
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceEntryExit(source, method, result);
    }

    public static void traceExit(java.lang.Object source, java.lang.String method)
    {
        if(_logger.isTraceEntryExitEnabled())
            _logger.traceExit(source, method);
    }

    // Loads a class by name, rethrowing a missing class as NoClassDefFoundError
    static Class loadClass(String className)
    {
        // Class.forName can throw the checked ClassNotFoundException, which a static field
        // initializer cannot propagate, so it is rethrown as an Error carrying the same message.
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
}
