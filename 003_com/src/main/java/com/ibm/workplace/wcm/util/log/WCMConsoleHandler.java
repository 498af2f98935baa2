package com.ibm.workplace.wcm.util.log;

import java.util.logging.LogRecord;

/**
 * Writes to standard output and flushes after each record, so console output never waits in a
 * buffer.
 */
public class WCMConsoleHandler extends WCMHandler
{
    public WCMConsoleHandler(WCMHandlerConfig config)
    {
        setConfig(config);
    }

    @Override
    protected void writeEntry(LogRecord record)
    {
        System.out.print(getFormatter().format(record));
        System.out.flush();
    }

    /**
     * Accepts a record when its numeric level is no higher than the configured trace level. An
     * unset level counts as 0, which admits only records that map to 0.
     */
    public boolean filterEntry(LogRecord lr)
    {
        // Return true if we want to print the entry otherwise false.
        return getWCMlevel(lr) <= getConfig().getTraceLevel(0);
    }

}
