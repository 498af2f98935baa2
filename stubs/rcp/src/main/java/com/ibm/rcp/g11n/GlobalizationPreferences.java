/*
 * Stand-in for the RCP platform's globalization preferences (com.ibm.rcp.g11n): the user's
 * calendar, clock and day-period names.
 */
package com.ibm.rcp.g11n;

import com.ibm.icu.util.Calendar;

public interface GlobalizationPreferences
{
    /** a new calendar of the user's kind, time zone and locale, set to now */
    public Calendar getCalendar();

    public boolean is24HourClock();

    /** the AM and PM names, indexed by Calendar.AM_PM */
    public String[] getAmPmString();

    /** whether the user interface runs right to left */
    public boolean isRTL();
}
