package com.ibm.workplace.ui.widgets.calendar;

import java.util.Comparator;
import java.util.Date;

/**
 * Compare function used when sorting events. Events are sorted by end date.
 */
class EventComparatorByEndDate implements Comparator<Object> {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object evt1, Object evt2) {

		// Orders entries by end time, then by start time, earliest first. Null or anything not an
		// SCalendarEntry compares as equal (0).
		int result = 0;
		if (evt1 != null && evt2 != null && evt1 instanceof SCalendarEntry && evt2 instanceof SCalendarEntry) {
			SCalendarEntry sorttime1 = (SCalendarEntry)evt1;
			SCalendarEntry sorttime2 = (SCalendarEntry)evt2;

			Date d1, d2;
			
			d1 = new Date(sorttime1.getEnd());
			d2 = new Date(sorttime2.getEnd());

			if (d1 != null && d2 != null) {
				result = d1.compareTo(d2);
				// If dates differ, return. Else, continue using start date
				if (result != 0) {
					return result;
				}
			}

			d1 = new Date(sorttime1.getStart());
			d2 = new Date(sorttime2.getStart());

			if (d1 != null && d2 != null) {
				result = d1.compareTo(d2);
				return result;
			}


		}
		return result;
	}

}
