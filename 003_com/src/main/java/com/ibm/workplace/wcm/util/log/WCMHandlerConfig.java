/*
 * Holds the output settings read by WCM handlers and WCMDefaultFormatter: target file, buffering,
 * append mode, trace level, which columns to print, and rollover values. It is a plain mutable
 * bean whose setters store values as given.
 */
package com.ibm.workplace.wcm.util.log;

public class WCMHandlerConfig
{
    private String m_logFile = null;

    /**
     * Buffered output is the default.
     */
    private boolean m_buffered = true;

    /**
     * Also backs the append setting, which is stored as its inverse.
     */
    private boolean m_flushlog = false;

    /**
     * -1 means unset, letting getTraceLevel fall back to the caller's default.
     */
    private int m_tracelevel = -1;

    private boolean m_traceTime = false;

    private boolean m_traceThread = false;

    private boolean m_traceDate = false;

    private boolean m_traceCategory = true;

    /**
     * Rollover, size and period are stored verbatim; nothing here parses them.
     */
    private String m_rollover = "";

    private String m_maxFileSize = "";

    private String m_rolloverPeriod = "";

    /**
     * When true, formatTime prints epoch milliseconds instead of hour:minute:second.millis.
     */
    private boolean m_traceTimeInMilliseconds = false;

    public void setFilename(String f)
    {
        m_logFile = f;
    }

    public String getFilename()
    {
        return m_logFile;
    }

    public void setBuffered(boolean isBuf)
    {
        m_buffered = isBuf;
    }

    public boolean isBuffered()
    {
        return m_buffered;
    }

    /**
     * Writes the inverse into the flush-log flag, so setAppend(true) leaves getFlushLog false and
     * the two settings cannot disagree.
     */
    public void setAppend(boolean isApp)
    {
        setFlushLog(!isApp);
    }

    public boolean getAppend()
    {
        return !getFlushLog();
    }

    public void setFlushLog(boolean fl)
    {
        m_flushlog = fl;
    }

    public boolean getFlushLog()
    {
        return m_flushlog;
    }

    public void setTraceLevel(int tl)
    {
        m_tracelevel = tl;
    }

    /**
     * Example: unset, getTraceLevel(0) returns 0; after setTraceLevel(3) it returns 3; setting -1
     * again restores the fallback.
     */
    public int getTraceLevel(int defLevel)
    {
        if (m_tracelevel != -1)
        {
            return m_tracelevel;
        }
        return defLevel;
    }

    public void setTraceTime(boolean traceTime)
    {
        m_traceTime = traceTime;
    }

    public boolean getTraceTime()
    {
        return m_traceTime;
    }

    public void setTraceThread(boolean traceThread)
    {
        m_traceThread = traceThread;
    }

    public boolean getTraceThread()
    {
        return m_traceThread;
    }

    public void setTraceDate(boolean traceDate)
    {
        m_traceDate = traceDate;
    }

    public boolean getTraceDate()
    {
        return m_traceDate;
    }

    public void setTraceCategory(boolean traceCategory)
    {
        m_traceCategory = traceCategory;
    }

    public boolean getTraceCategory()
    {
        return m_traceCategory;
    }

    public void setRollover(String rollover)
    {
        m_rollover = rollover;
    }

    public String getRollover()
    {
        return m_rollover;
    }

    public void setMaxFileSize(String maxFileSize)
    {
        m_maxFileSize = maxFileSize;
    }

    public String getMaxFileSize()
    {
        return m_maxFileSize;
    }

    public void setRolloverPeriod(String rolloverPeriod)
    {
        m_rolloverPeriod = rolloverPeriod;
    }

    public String getRolloverPeriod()
    {
        return m_rolloverPeriod;
    }

    public boolean getTraceTimeInMilliseconds()
    {
        return m_traceTimeInMilliseconds;
    }

    public void setTraceTimeInMilliseconds(boolean traceTimeInMilliseconds)
    {
        m_traceTimeInMilliseconds = traceTimeInMilliseconds;
    }
}
