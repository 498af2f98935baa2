/*
 * Stand-in for the RCP platform's globalization preferences (com.ibm.rcp.g11n). The platform keeps
 * them in the user's settings; this stand-in answers from the JVM's default locale and time zone
 * (user.language, user.country, user.timezone), with ICU4J's data for that locale, so a run sets
 * them with -D options.
 */
package com.ibm.rcp.g11n;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.icux.text.DateFormatFactory;
import com.ibm.icux.text.DateRangeFormat;

public class PlatformGlobalizationPreferences implements GlobalizationPreferences
{
    /** getDatePickerDirection: the picker runs left to right */
    public static final int DIRECTION_LTR = 0;

    /** getDatePickerDirection: the picker runs right to left */
    public static final int DIRECTION_RTL = 1;

    private static PlatformGlobalizationPreferences _instance;

    public static synchronized GlobalizationPreferences getInstance()
    {
        if (_instance == null)
        {
            _instance = new PlatformGlobalizationPreferences();
        }
        return _instance;
    }

    protected PlatformGlobalizationPreferences()
    {
    }

    /**
     * The locale of one category of the user's settings (formats, messages...); here all
     * categories share the default locale.
     */
    public ULocale getLocale(int category)
    {
        return ULocale.getDefault();
    }

    public TimeZone getTimeZone()
    {
        return TimeZone.getDefault();
    }

    public Calendar getCalendar()
    {
        return Calendar.getInstance(getTimeZone(), getLocale(0));
    }

    public DateFormat getDateFormat(int dateFields, int dateLength, int timeFields, int timeLength)
    {
        return DateFormatFactory.INSTANCE.get(getCalendar(), dateFields, dateLength, timeFields, timeLength, getLocale(0));
    }

    public DateRangeFormat getDateRangeFormat(int dateFields, int dateLength)
    {
        return new DateRangeFormat(dateFields, dateLength, getLocale(0));
    }

    public boolean is24HourClock()
    {
        String pattern = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT, getLocale(0))).toPattern();
        return pattern.indexOf('H') != -1 || pattern.indexOf('k') != -1;
    }

    public String[] getAmPmString()
    {
        return new DateFormatSymbols(getCalendar(), getLocale(0)).getAmPmStrings();
    }

    /**
     * Weekday names indexed by Calendar.SUNDAY .. SATURDAY, of the given DateFormatSymbols width
     * (ABBREVIATED, WIDE, NARROW, SHORT).
     */
    public String[] getWeekdays(int width)
    {
        return new DateFormatSymbols(getCalendar(), getLocale(0)).getWeekdays(DateFormatSymbols.STANDALONE, width);
    }

    public boolean isRTL()
    {
        return getLocale(0).isRightToLeft();
    }

    public int getDatePickerDirection()
    {
        return isRTL() ? DIRECTION_RTL : DIRECTION_LTR;
    }

    public int getUIFirstDayOfWeek()
    {
        return getCalendar().getFirstDayOfWeek();
    }

    /**
     * The first working day on or after the first day of the week.
     */
    public int getUIFirstWorkDayOfWeek()
    {
        Calendar cal = getCalendar();
        int day = cal.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++)
        {
            if (cal.getDayOfWeekType(day) == Calendar.WEEKDAY)
            {
                return day;
            }
            day = day % 7 + 1;
        }
        return cal.getFirstDayOfWeek();
    }

    public int getDatePickerStartDay()
    {
        return getUIFirstDayOfWeek();
    }

    public int getPopUpCalendarFirstDayOfWeek()
    {
        return getUIFirstDayOfWeek();
    }
}
