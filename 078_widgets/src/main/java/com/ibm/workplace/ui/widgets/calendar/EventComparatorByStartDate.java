package com.ibm.workplace.ui.widgets.calendar;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders calendar entries by start time, then by end time. A pair that is not two SCalendarEntry
 * objects, including a null on either side, compares as equal (0).
 */
class EventComparatorByStartDate implements Comparator
{
	public int compare(Object entry1, Object entry2)
	{
		int c = 0;
		
		if (entry1 != null && entry2 != null && entry1 instanceof SCalendarEntry && entry2 instanceof SCalendarEntry)
		{
			SCalendarEntry sce1 = (SCalendarEntry)entry1;
			SCalendarEntry sce2 = (SCalendarEntry)entry2;
			
			// create date objects
			Date date1 = new Date(sce1.getStart());
			Date date2 = new Date(sce2.getStart());
			
			// return c if no date to compare
			if (date1 == null || date2 == null)
				return c;
							
			// compare start time
			c = date1.compareTo(date2);
			// Only equal start times go on to the end-time comparison below.
			if (c != 0)
				return c;

			// using the same date objects for end time
			date1.setTime(sce1.getEnd());
			date2.setTime(sce2.getEnd());

			// return c if no date to compare				
			if (date1 == null || date2 == null)
				return c;
						
			// compare end time
			c = date1.compareTo(date2);
		}
		
		return c;
	}
}
