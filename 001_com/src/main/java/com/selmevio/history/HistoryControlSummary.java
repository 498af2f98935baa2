/*
 * Holds a snapshot of a history control's values, as built by HistoryControl.getControlSummary,
 * and exposes them through getters. The log list is stored as passed, not copied, so it reflects
 * any later change to that list. getMessage reads the last entry, which is the newest when entries
 * were appended in time order, and returns an empty string when there is no log.
 */
package com.selmevio.history;

import com.selmevio.pluto.control.ControlSummary;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryControlSummary implements ControlSummary, Serializable
{
    private Date m_lastModified = null;

    private int m_sequence = 0;

    private List m_log = null;

    private Date m_creation = null;

    private String m_creator = null;

    private String m_lastModifier = null;

    public HistoryControlSummary(Date p_lastModified,
                                 Date p_creation,
                                 String p_lastModifier,
                                 String p_creator,
                                 int p_sequence,
                                 List p_log)
    {
        m_lastModified = p_lastModified;
        m_creation = p_creation;
        m_lastModifier = p_lastModifier;
        m_creator = p_creator;
        m_sequence = p_sequence;
        // The list reference is kept as given; no copy is made.
        m_log = p_log;
    }


    public Date getLastModified()
    {
        return m_lastModified;
    }


    public Date getCreation()
    {
        return m_creation;
    }


    public int getSequence()
    {
        return m_sequence;
    }


    public String getLastModifier()
    {
        return m_lastModifier;
    }


    public String getCreator()
    {
        return m_creator;
    }


    /**
     * Gets the message of the latest log entry on the history control summary.
     * 
     * @return The message
     */
    public String getMessage(Locale p_locale)
    {
        // Stays empty when the log is null or empty.
        String message = ""; //$NON-NLS-1$

        if (m_log != null && m_log.size() > 0)
        {
            LogEntry entry = (LogEntry) m_log.get(m_log.size() - 1);
            // A null locale uses the no-argument getMessage; otherwise the message is taken for
            // the given locale.
            if (p_locale == null)
            	message = entry.getMessage();
            else
            	message = entry.getMessage(p_locale);
        }

        return message;
    }
}
