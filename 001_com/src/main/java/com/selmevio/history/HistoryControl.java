/*
 * Keeps an item's history as an ordered list of LogEntry objects, plus the creator, last modifier,
 * last modified time, creation date and an update sequence. logStaticMessage and logDynamicMessage
 * append entries at the end and stamp the modifier and time, so the list runs oldest first. getLog
 * reads the list backwards, removeLogEntries trims it from the front, and getControlSummary packs
 * the values into a HistoryControlSummary. A date-sorted map field, when set, takes precedence in
 * getLogEntries, and the log methods first move its values into the list through migrate. Every
 * mutator calls setDirty(true), and the static block registers a factory so the persistency layer
 * can build instances from xml.
 */
package com.selmevio.history;

import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.control.AbstractControl;
import com.selmevio.pluto.control.ControlSummary;
import com.selmevio.pluto.control.visitor.Visitor;
import com.selmevio.util.HTMLCodec;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Control that contains the log.
 *  
 */
public class HistoryControl extends AbstractControl
{
    private static Logger s_log = WCMLogger.getLogger(HistoryControl.class);

    /**
     * Milliseconds since the epoch; the public constructor sets it to now, while the persistency
     * constructor leaves it at 0, which getLastModified turns into the epoch date.
     */
    private long m_lastModified = 0;

    /**
     * Counts calls to update; clearHistory resets it and setSequence overwrites it.
     */
    private int m_sequence = 0;

    /** Map of LogEntries sorted by date */
    private TreeMap<?, LogEntry> m_historyLog = null;

    /**
     * Main entry store, appended in order, so index 0 holds the oldest entry.
     */
    private ArrayList<LogEntry> m_history = new ArrayList<LogEntry>();

    private Date m_creationDate = null;

    private String m_creator = null;

    private String m_lastModifier = null;

    /**
     * Turns validation off and stamps the last modified time with the current time.
     */
    public HistoryControl()
    {
        super();
        super.setValidationRequired(false);
        m_lastModified = System.currentTimeMillis();
        m_sequence = 0;
    }


    /**
     * Constructor used by the persistency layer to build this object from xml.
     * 
     * @param p_argument persistency argument containing the xml definition
     * @persistency.constructor
     */
    private HistoryControl(PersistencyConstructorArgument p_argument)
    {
        // Leaves the last modified time and sequence at 0 until the persistency layer calls the
        // setters.
        super(p_argument);
    }


    static
    {
        // Runs once, when the class is loaded; the anonymous creator calls the private constructor
        // so xml loading can build instances.
        ObjectBuilderFactory.getInstance().registerClass(HistoryControl.class,
                                                         new ObjectCreator()
                                                         {
                                                             public Object createObject()
                                                             {
                                                                 return new HistoryControl(new PersistencyConstructorArgument());
                                                             }
                                                         });
    }


    public void update()
    {
        m_lastModified = System.currentTimeMillis();
        m_sequence++;
        // Only the first update, which moves the sequence from 0 to 1, sets the creation date; a
        // control restored with sequence 3 never gets a new creation date from update.
        if (m_sequence == 1)
        {
            m_creationDate = new Date();
        }
        setDirty(true);
    }


    public void logStaticMessage(PrincipalInformation principal,
                                 LogEntryType p_logEntryType,
                                 String p_message)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "Entering log(): " + principal + ", p_logEntryType: "
                                   + p_logEntryType + ", p_message: " + p_message);

        // Moves any map entries into the list first, so the new entry lands after them.
        if (m_historyLog != null)
        {
            migrate();
        }

        if (p_message != null && principal != null)
        {
            // The message is trimmed; a blank or whitespace-only message adds no entry, but the
            // control is still marked dirty.
            String logMessage = p_message.trim();

            if (logMessage.length() > 0)
            {
                Date d = new Date();
                String user = principal.getDistinguishedName();
                // The last modified time and modifier change only for a non-empty distinguished
                // name; the entry is added either way.
                if (user != null && user.length() > 0)
                {
                    setLastModified(d.getTime());
                    setLastModifer(user);
                }

                LogEntry entry = new LogEntry(d,
                                              principal,
                                              p_logEntryType,
                                              logMessage);
                m_history.add(entry);
            }

            // The creator is taken from the principal when the list holds exactly one entry, which
            // is right after the first entry is added.
            if (m_history.size() == 1)
                m_creator = principal.getDistinguishedName();
        }

        setDirty(true);
    }

    public void logDynamicMessage(PrincipalInformation principal,
    		LogEntryType p_logEntryType,
    		Object[] p_messageParams)
    {
    	if (s_log.isLoggable(Level.FINER))
    	{
    		List lst = null;
    		if (p_messageParams != null)
    			lst = Arrays.asList(p_messageParams);

    		s_log.log(Level.FINER,
    				"Entering log(): " + principal + ", p_logEntryType: " + p_logEntryType
    				+ ", p_messageParams: " + lst);
    	}


    	if (m_historyLog != null)
    	{
    		migrate();
    	}

    	// With a null principal or null parameters nothing is logged, but the control is still
    	// marked dirty.
    	if (principal != null && p_messageParams != null)
    	{
            Date d = new Date();
            String user = principal.getDistinguishedName();
            if (user != null && user.length() > 0)
            {
                setLastModified(d.getTime());
                setLastModifer(user);
            }

	    	// Unlike the static form, this stores the principal's locale together with the raw
	    	// parameters instead of a fixed message string.
	    	LogEntry entry = new LogEntry(d,
	    			principal,
	    			principal.getLocale(),
	    			p_logEntryType,
	    			p_messageParams);
	    	m_history.add(entry);

    		if (m_history.size() == 1)
            m_creator = principal.getDistinguishedName();
    	}

    	setDirty(true);
    }

    /**
     * Returns the formatted, HTML encoded log lines, newest first.
     * Dates are formatted in the given locale, or the default locale if none is given.
     */
    public List<String> getLog(Locale p_locale)
    {
        List logEntries = getLogEntries();
        List log = new ArrayList();

        // A null locale falls back to the default for formatting the dates, but entry.getMessage
        // still receives the original p_locale, which may be null.
        Locale locale = p_locale;
        
        if (locale == null)
        	locale = Locale.getDefault();
        
        // Walks from the last index down, which gives newest first because entries are appended.
        for (int i = logEntries.size() - 1; i >= 0; i--)
        {
            LogEntry entry = (LogEntry) logEntries.get(i);
            // Each line is HTML-encoded after formatting, so the name and message text are
            // escaped.
            log.add(HTMLCodec.encode(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle",
                                                                            "HISTORY_CONTROL_LOG_MESSAGE_3",
                                                                            new Object[] {
			                                                                    CmpntUtils.formatDate(locale,
						                                                                              entry.getDate(),
						                                                                              "DATE_TIME_NONCOMPARTIVE"),
			                                                                    entry.getName(),
			                                                                    entry.getMessage(p_locale)
	                                                                        },
	                                                                        locale)));
        }
        return Collections.unmodifiableList(log);
    }

    
    public List<LogEntry> getLogEntries()
    {
        // Without the map this returns the live list, so callers that remove from it change the
        // control; with the map it returns a new list copied from the map values in key order.
        return m_historyLog != null ? new ArrayList<LogEntry>(m_historyLog.values()) : m_history;
    }


    public List<LogEntry> getCommentLogEntries()
    {
        ArrayList<LogEntry> commentLog = new ArrayList<LogEntry>();

        // Always builds a new list, so changes to the result leave the control unchanged.
        for (LogEntry entry : getLogEntries())
        {
            LogEntryType et = entry.getLogEntryType();
            if (et.isComment())
                commentLog.add(entry);
        }

        return commentLog;
    }

    /** Used for the xml importing */
    public void setLogEntries(ArrayList<LogEntry> p_entries)
    {
        // Takes the given list as is, with no copy; a null argument leaves m_history null, which
        // migrate guards against.
        m_history = p_entries;
        setDirty(true);
    }

    private void migrate()
    {
        if (m_historyLog != null)
        {
            if (m_history == null)
                m_history = new ArrayList<LogEntry>();

            m_history.addAll(m_historyLog.values());
            // The map is cleared after copying, so later calls use only the list.
            m_historyLog = null;
        }
        setDirty(true);
    }
    

    public Date getLastModified()
    {
    	if (s_log.isLoggable(Level.FINER))
    	{
    		s_log.log(Level.FINER, "getLastModified(): " + m_lastModified);
    	}
        // Builds a new Date on each call from the stored milliseconds.
        return new Date(m_lastModified);
    }

    public int getSequence()
    {
        return m_sequence;
    }

    public ControlSummary getControlSummary()
    {
        // The log comes from getLogEntries, so without the map the summary shares the control's
        // live list.
        return new HistoryControlSummary(getLastModified(),
                                         getCreationDate(),
                                         getLastModifer(),
                                         getCreator(),
                                         getSequence(),
                                         getLogEntries());
    }


    public boolean isValidationRequired()
    {
        return super.isValidationRequired();
    }


    public Date getCreationDate()
    {
        // Null until the first update or a call to setCreationDate.
        return m_creationDate;
    }

    /** Exposed by persistency layer */
    public void setCreationDate(Date p_creationDate)
    {
        m_creationDate = p_creationDate;
        setDirty(true);
    }

    /**
     * This can be used by the persistency layer or thru introspection for the
     * bulk importing.
     */
    public void addLogEntry(LogEntry p_logEntry)
    {
        // Appends at the end with no date check, so the caller must keep the oldest-first order
        // that removal relies on.
        m_history.add(p_logEntry);
        setDirty(true);
    }

    /** Exposed by persistency layer */
    public void setSequence(int p_newSequence)
    {
        m_sequence = p_newSequence;
        setDirty(true);
    }

    /** Exposed by persistency layer */
    public void setLastModified(long p_newlastModified)
    {
    	if (s_log.isLoggable(Level.FINER))
    	{
	    	s_log.log(Level.FINER, "setLastModified(): updating last modified date from: "
	    			+ m_lastModified + ", to: " + p_newlastModified);
    	}
        m_lastModified = p_newlastModified;
        setDirty(true);
    }

    /**
     * Clears the entries and the sequence; the creator, modifier and dates are kept.
     */
    public void clearHistory()
    {
        m_history.clear();
        m_sequence = 0;
        setDirty(true);
    }
    
    /** Exposed by persistency layer */
    public void setCreator(String creator)
    {
        m_creator = creator;
        setDirty(true);
    }
    
    public String getCreator()
    {
    	return m_creator;
    }
    
    /** Exposed by persistency layer */
    public void setLastModifer(String lastModifier)
    {
        m_lastModifier = lastModifier;
        setDirty(true);
    }
    
    public String getLastModifer()
    {
    	return m_lastModifier;
    }

    public int removeLogEntries(PrincipalInformation principal, int minimumKeep, Date removeEntriesBefore)
    {
    	// Passes null for the subset argument.
    	return removeLogEntriesImpl(principal, minimumKeep, removeEntriesBefore, null);
    }
    
    /**
     * Removes the oldest log entries dated before the given date, keeping at least
     * the given number of entries.
     * 
     * @param principal
     * @param minimumKeepLogEntries
     * @param removeEntriesBefore
     * @param logEntriesForRemovalSubset
     * @return the number of removed log entries
     */
    private int removeLogEntriesImpl(PrincipalInformation principal, int minimumKeepLogEntries, Date removeEntriesBefore, List<?> logEntriesForRemovalSubset)
    {
        int removedCount = 0;
        
        List logEntryList = getLogEntries();

        // Removes from index 0 while more than minimumKeepLogEntries entries remain. Example: with
        // 12 entries, keep 10 and the first three dated before the cutoff, it removes two and
        // stops at size 10. The cutoff must be non-null, because Date.before throws
        // NullPointerException on null, and an entry dated exactly at the cutoff is kept because
        // before is strict.
        while(logEntryList.size() > minimumKeepLogEntries) {
        	// Check the date of the oldest log entry and see if we can remove it.
        	LogEntry oldestEntry = (LogEntry)logEntryList.get(0);
        	
        	// if the date of the oldest entry is before the removeEntriesBefore date, remove it
        	if(oldestEntry.getDate().before(removeEntriesBefore)) {
        		// When no map is set, removing from the list returned by getLogEntries changes
        		// m_history directly.
        		logEntryList.remove(0);
        		removedCount++;
        	}
        	else {
        		// The oldest entry is not before the remove date, so since we remove the oldest and work
        		// our way up, we have removed any entries smaller than removeEntriesBefore, so we can
        		// just finish.
        		break;
        	}
        }

        return removedCount;
    }
    

    /**
     * Accepts a visitor.
     * 
     * @param p_visitor The visitor
     */
    public void accept(Visitor p_visitor)
    {
        // Double dispatch: the visitor's visit overload for this type is called.
        p_visitor.visit(this);
    }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("m_creationDate:" + m_creationDate);
        sb.append("m_creator:" + m_creator);
        sb.append("m_lastModified:" + m_lastModified);
        sb.append("m_lastModifier:" + m_lastModifier);
        sb.append("m_history:" + m_history);
        return sb.toString();
    }
}
