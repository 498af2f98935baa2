package com.ibm.workplace.elearn.user;

import java.util.logging.Logger;

/**
 * This is a MOCK or fake object for the tracer.
 */

public class LdifLogMgr
{
    private final static Logger LOGGER = Logger.getLogger(LdifLogMgr.class.getName());

    /**
     * Setting this turns all six level checks on or off together; the logging methods do not read
     * it.
     */
    public boolean masterSwitch = false;

    public LdifLogMgr()
    {
    }

    public boolean isTraceEntryExitEnabled()
    {
        return masterSwitch;
    }

    public boolean isErrorEnabled()
    {
        return masterSwitch;
    }

    public boolean isTraceEnabled()
    {
        return masterSwitch;
    }

    public boolean isInfoEnabled()
    {
        return masterSwitch;
    }

    public boolean isWarnEnabled()
    {
        return masterSwitch;
    }

    public boolean isFatalEnabled()
    {
        return masterSwitch;
    }

    public void traceEntryExit(String component, String locationName, String msg)
    {
        // The doubled backslash in the literal prints as one, so traceEntryExit("c", "loc", "m")
        // logs "MOCK Trace entry\exit : c, loc.m()".
        LOGGER.fine("MOCK Trace entry\\exit : " + component + ", " + locationName + "." + msg + "()");
    }

    public void traceEntry(String component, String msg, Object[] args)
    {
        // args is dereferenced here, so a null array throws NullPointerException.
        LOGGER.fine("MOCK Trace entry : " + component + ", " + msg + "(" + args.toString() + ")");
    }

    public void traceEntry(String component, String msg)
    {
        LOGGER.fine("MOCK Trace entry : " + component + ", " + msg);
    }

    public void traceDebug(String msg)
    {
        LOGGER.fine(msg);
    }

    public void traceExit(String component, String msg)
    {
        LOGGER.fine("MOCK Trace exit : " + component + ", " + msg);
    }

    public void info(String component, int msgId)
    {
        LOGGER.fine("MOCK Trace info : " + component);
    }

    public void info(String component, int severity, Object[] msg)
    {
        LOGGER.fine("MOCK Trace info : " + component);
    }

    public void error(String component, int severity, Object[] args, Exception e)
    {
        LOGGER.fine("MOCK Trace error : " + component);
    }

    public void error(String component, int severity, Object[] msg)
    {
        LOGGER.fine("MOCK Trace error : " + component);
    }

    public void error(String component, int severity)
    {
        LOGGER.fine("MOCK Trace error : " + component);
    }

    public void fatal(String component, int severity, Object[] msg, Exception e)
    {
        LOGGER.fine("MOCK Trace fatal : " + component);
    }

    public void warn(String component, int severity, Object[] msg, Exception e)
    {
        LOGGER.fine("MOCK Trace warn : " + component);
    }

}
