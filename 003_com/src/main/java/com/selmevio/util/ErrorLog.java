package com.selmevio.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class is used to store information about errors that occurred.
 */
public class ErrorLog implements Serializable
{
	/** peristency constructor */
	protected ErrorLog(PersistencyConstructorArgument arg)
	{
		/* To support persistency. */
	}

	/** Dates when an error occured */
	private List<Date> m_dates = new ArrayList<Date>();

	/** Details of the error */
	private List<String> m_details = new ArrayList<String>();

	/** Total number of errors to store */
	private int m_maxErrors;

	/**
	 * Constructor which takes the number of errors to be stored as an argument.
	 * 
	 * @param maxErrors
	 *            the number errors to be stored
	 */
	public ErrorLog(final int maxErrors)
	{
		// The persistency constructor skips this, so m_maxErrors stays 0 until setMaxErrors is
		// called.
		m_maxErrors = maxErrors;
	}

	/**
	 * Adds a new error to the front of the list and drops the oldest errors beyond the maximum
	 * 
	 * @param date
	 *            the date when the error occured
	 * @param details
	 *            details of the error
	 */
	public synchronized void addError(final Date date, final String details)
	{
		// Occasionally m_maxErrors can be decreased 
		// in a running instance and we must handle that here
		m_dates.add(0, date);
		m_details.add(0, details);
		
		// Read through the overridable getter, so a lowered maximum takes effect on the next add.
		// A maximum of 0 empties the lists after every add.
		int maxErrorsCount = getMaxErrorsSize();
		if(m_dates.size() > maxErrorsCount)
		{
			// Keep only the newest entries
			m_dates = new ArrayList<Date>(m_dates.subList(0, maxErrorsCount));
			// Both lists are trimmed together to keep dates and details index-aligned.
			m_details = new ArrayList<String>(m_details.subList(0, maxErrorsCount));
		}
	}

	/**
	 * Adds all of the errors from the input ErrorLog to this instance.
	 * @param errorLog the ErrorLog that will provide the details we will add to our log
	 */
	public void addAllErrors(final ErrorLog errorLog)
	{
		// Be sure that we pay attention to the dynamics of the target errorLog since it
		// may be concurrently modified.
		final List<Date> dates;
		final List<String> details;
		synchronized (errorLog)
		{
			dates = new ArrayList<Date>(errorLog.m_dates);
			details = new ArrayList<String>(errorLog.m_details);
		}
		synchronized (this)
		{
			// Walks the source from oldest (end) to newest. Because addError inserts at index 0,
			// the source's order is kept, and its newest entry ends up first. Locks errorLog
			// only to copy it, then this, never both at once.
			for (int i = dates.size() - 1; i >= 0; i--)
			{
				addError(dates.get(i), details.get(i));
			}
		}
	}
	
	public int size()
	{
		// Not synchronized; the count can be stale under concurrent adds.
		return m_dates.size();
	}

	public synchronized void clear()
	{
		m_dates.clear();
		m_details.clear();
	}
	
	/**
	 * @return the maximum number of errors to keep
	 */
	protected int getMaxErrorsSize()
	{
		return m_maxErrors;
	}
	
	/** @return dates */
	public List<Date> getDates()
	{
		// Returns the live list. addError may replace it on trimming, so a held reference can stop
		// reflecting later errors.
		return m_dates;
	}

	/** @return details */
	public List<String> getDetails()
	{
		return m_details;
	}

	/** @return max errors */
	public int getMaxErrors()
	{
		return m_maxErrors;
	}

	/**
	 * @param maxErrors
	 *            the maxErrors to set
	 */
	public void setMaxErrors(final int maxErrors)
	{
		m_maxErrors = maxErrors;
	}

	/**
	 * @param dates
	 *            the dates to set
	 */
	public void setDates(final List<Date> dates)
	{
		m_dates = dates;
	}

	/**
	 * @param details
	 *            the details to set
	 */
	public void setDetails(final List<String> details)
	{
		m_details = details;
	}
}
