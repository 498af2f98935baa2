/*
 * Turns a LogRecord into one text line whose optional date, time and thread-ID columns, chosen by
 * a WCMHandlerConfig, are each followed by a tab before the formatted message. A thrown
 * exception's stack trace follows on new lines, and every record ends with a newline. The time and
 * date helpers share one static Calendar and lock it while using it.
 */
package com.ibm.workplace.wcm.util.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public class WCMDefaultFormatter extends Formatter
{
    /**
     * Shared by all instances; Calendar is mutable, so formatTime and formatDate synchronize on
     * it.
     */
    private static Calendar m_cal = Calendar.getInstance();

    private final WCMHandlerConfig m_config;

    public WCMDefaultFormatter(WCMHandlerConfig config)
    {
        m_config = config;
    }

    @Override
    public String format(LogRecord record)
    {
        StringBuilder buf = new StringBuilder();
        // A new DateFormat per call avoids sharing a formatter that is not thread-safe; MEDIUM
        // style uses the default locale.
        DateFormat dateFmt = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Date date = new Date(record.getMillis());

        if (m_config.getTraceDate())
        {
            buf.append(dateFmt.format(date));
            buf.append('\t');
        }
        if (m_config.getTraceTime())
        {
            buf.append(formatTime(date));
            buf.append('\t');
        }
        if (m_config.getTraceThread())
        {
            buf.append(record.getThreadID());
            buf.append('\t');
        }

        // formatMessage applies the record's resource bundle and parameter substitution.
        buf.append(formatMessage(record));

        Throwable t = record.getThrown();
        if (t != null)
        {
            buf.append('\n');
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            buf.append(sw.toString());
        }
        buf.append('\n');
        return buf.toString();
    }

    protected String formatTime(Date date)
    {
        synchronized (m_cal)
        {
            m_cal.setTime(date);
            StringBuilder fmtTime = new StringBuilder();
            if (m_config.getTraceTimeInMilliseconds())
            {
                fmtTime.append(date.getTime());
            }
            else
            {
                // Fields are not zero-padded: 09:05:03.007 prints as 9:5:3.7.
                fmtTime.append(m_cal.get(Calendar.HOUR_OF_DAY)).append(":");
                fmtTime.append(m_cal.get(Calendar.MINUTE)).append(":");
                fmtTime.append(m_cal.get(Calendar.SECOND)).append(".");
                fmtTime.append(m_cal.get(Calendar.MILLISECOND));
            }
            // format adds its own tab after this, so the time column ends with a space and two
            // tabs.
            fmtTime.append(" \t");
            return fmtTime.toString();
        }
    }

    protected String formatDate(Date date)
    {
        synchronized (m_cal)
        {
            m_cal.setTime(date);
            StringBuilder fmtDate = new StringBuilder();
            fmtDate.append(m_cal.get(Calendar.DAY_OF_MONTH)).append('/');
            // Calendar.MONTH starts at 0 for January, hence the +1.
            fmtDate.append(m_cal.get(Calendar.MONTH) + 1).append('/');
            fmtDate.append(m_cal.get(Calendar.YEAR));
            return fmtDate.toString();
        }
    }
}
