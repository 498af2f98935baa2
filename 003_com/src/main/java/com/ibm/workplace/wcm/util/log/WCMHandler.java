/*
 * Base java.util.logging handler that passes each record accepted by isLoggable to a subclass's
 * writeEntry, and holds the WCMHandlerConfig shared with its default formatter. getWCMlevel
 * translates standard levels into small integers that subclasses compare with a configured trace
 * level.
 */
package com.ibm.workplace.wcm.util.log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public abstract class WCMHandler extends Handler
{
    public static final int DEFAULT_TRACE_LEVEL = 0;

    private WCMHandlerConfig m_config = new WCMHandlerConfig();

    /**
     * The formatter keeps a reference to the config that exists at this point; a later setConfig
     * replaces the default formatter with one using the new config.
     */
    public WCMHandler()
    {
        setFormatter(new WCMDefaultFormatter(m_config));
    }

    public WCMHandlerConfig getConfig()
    {
        return m_config;
    }

    protected void setConfig(WCMHandlerConfig config)
    {
        m_config = config;
        // Only the default formatter is rebuilt; a formatter set by a caller is kept.
        if (getFormatter() instanceof WCMDefaultFormatter)
        {
            setFormatter(new WCMDefaultFormatter(config));
        }
    }

    @Override
    public void publish(LogRecord lr)
    {
        // Handler.isLoggable checks the handler's level and filter before anything is written.
        if (isLoggable(lr))
        {
            writeEntry(lr);
        }
    }

    protected abstract void writeEntry(LogRecord lr);

    /**
     * Nothing is buffered here; WCMConsoleHandler flushes System.out itself after each record.
     */
    @Override
    public void flush()
    {

    }

    @Override
    public void close() throws SecurityException
    {

    }

    protected int getWCMlevel(LogRecord record)
    {
        // Every level not matched below, including INFO, WARNING and SEVERE, maps to 0; for
        // example FINER gives 3, which passes WCMConsoleHandler's check only when the trace level
        // is 3 or more.
        int wcmLevel = 0;
        Level level = record.getLevel();
        if (level.equals(Level.FINE))
        {
            wcmLevel = 1;
        }
        else if (level.equals(Level.FINER))
        {
            wcmLevel = 3;
        }
        else if (level.equals(Level.FINEST))
        {
            wcmLevel = 4;
        }
        else if (level.equals(Level.OFF))
        {
            wcmLevel = Integer.MAX_VALUE;
        }
        return wcmLevel;
    }
}
