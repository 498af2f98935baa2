/*
 * Creates one logger for the calendar package when the class loads; CalendarAction and
 * CalendarForm fetch it through get().
 */
package com.ibm.workplace.elearn.action.calendar;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

public class CalendarLogMgr
{
	private static LogMgr _logger = Log.get(CalendarLogMgr.class);

	private CalendarLogMgr()
	{
		//disable constructor for utility class
	}

	public static final LogMgr get()
	{
		return _logger;
	}
}
