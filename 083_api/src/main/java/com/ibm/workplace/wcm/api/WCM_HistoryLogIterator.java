package com.ibm.workplace.wcm.api;

import com.selmevio.history.LogEntry;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of a HistoryLogIterator that wraps an inner iterator.
 */
class WCM_HistoryLogIterator implements HistoryLogIterator
{
    private Iterator<?> m_innerIterator = null;

    private static Logger s_log = WCMLogger.getLogger(WCM_HistoryLogIterator.class);

    /**
     * Constructor
     * 
     * @param p_iterator the inner iterator to wrap.
     */
    WCM_HistoryLogIterator(final Iterator<?> p_iterator)
    {
    	// The iterator is held by reference, so advancing it elsewhere also advances this one.
    	m_innerIterator = p_iterator;
    }

    /**
     * Constructor.
     * 
     * @param p_log the history log entries to iterate.  Must not be <code>null</code>.
     */
    WCM_HistoryLogIterator(final List<LogEntry> p_log)
    {
    	// A null list throws NullPointerException here.
    	this(p_log.iterator());
    }
    
    /**
     * Converts an object from the inner iterator to a HistoryLogEntry.
     * <p>
     * The caller of this method may be passing in either an object of
     * internal (com.selmevio.history.LogEntry) or external (HistoryLogEntry)
     * type.  Here an external counterpart is returned, if there is one.
     */
    private HistoryLogEntry convertObject(Object p_object)
    {
        // Determine if logging at the FINEST level
        final boolean bFiner = s_log.isLoggable(Level.FINEST);
        
        // Start logging the private api call
        if (bFiner)
        {
        	// Messages are built only inside this guard, so there is no string concatenation when
        	// FINEST is off.
        	s_log.entering("WCM_HistoryLogIterator", "convertObject(Object)");
        	s_log.log(Level.FINEST, "p_object: " + p_object);
        }
        
        // Stays null for any object that is neither type, including a null element, so callers of
        // next() may receive null. LogEntry is tested first, so an object of both types gets
        // wrapped.
        HistoryLogEntry historyLogEntry = null;	

        // If we are handling an internal history log entry object
        if (p_object instanceof LogEntry)
        {
            if (bFiner)
				s_log.log(Level.FINEST, "Object is an internal LogEntry");

            // Convert the internal object to an external HistoryLogEntry
			historyLogEntry = new WCM_HistoryLogEntry((LogEntry)p_object);
        }
        // If we are handling an external history log entry object
        else if (p_object instanceof HistoryLogEntry)
        {
        	// Just return the object with no conversion
            if (bFiner)
				s_log.log(Level.FINEST, "Object is an API HistoryLogEntry");

			historyLogEntry = (HistoryLogEntry)p_object;
		}

        // Finish logging the private api call
        if (bFiner)
        {
            s_log.log(Level.FINEST, "retrieved HistoryLogEntry: " + historyLogEntry);
            s_log.exiting("WCM_HistoryLogIterator", "convertObject(Object)");
        }
        
        return historyLogEntry;
    }

	/**
	 * @see HistoryLogIterator#hasNext()
     */
    public boolean hasNext()
    {
        return this.m_innerIterator.hasNext();
    }

	/**
	 * @see HistoryLogIterator#next()
     */
    public HistoryLogEntry next()
    {
    	// Each call on an internal LogEntry builds a new wrapper, so repeated passes give distinct
    	// objects.
    	return convertObject(this.m_innerIterator.next());
    }

	/**
	 * @see HistoryLogIterator#nextLogEntry()
     */
    public HistoryLogEntry nextLogEntry()
	{
		return next();
	}

	/**
	 * @see HistoryLogIterator#remove()
     */
    public void remove()
    {
    	// Always throws, so this iterator is read-only even when the inner iterator supports
    	// removal.
    	throw new UnsupportedOperationException();
    }
}
