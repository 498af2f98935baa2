/*
 * Stand-in for the maker's ICU extension com.ibm.icux.text.DateFormatFactory; the work is handed
 * on to ICU4J. A format is asked for by the date fields it shows and their length, and by the
 * time fields and their length:
 *   date fields: 0 weekday, month, day, year; 1 month, day, year; 2 month, year; 3 year;
 *                5 month, day; 6 month; 7 weekday, day; 8 day; 9 weekday; -1 the default set
 *   length:      0 full, 1 long, 2 medium, 3 short, 4 none (that part is left out)
 *   time fields: -1 hour and minute
 */
package com.ibm.icux.text;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

public class DateFormatFactory
{
    public static final DateFormatFactory INSTANCE = new DateFormatFactory();

    /** the length that leaves a part out */
    public static final int NONE = 4;

    protected DateFormatFactory()
    {
    }

    /**
     * Returns a new format for the calendar's kind of calendar, its time zone and the locale.
     */
    public DateFormat get(Calendar cal, int dateFields, int dateLength, int timeFields, int timeLength, ULocale locale)
    {
        String skeleton = getSkeleton(dateFields, dateLength, timeFields, timeLength);
        DateFormat format = DateFormat.getPatternInstance(cal, skeleton, locale);
        format.setCalendar((Calendar) cal.clone());
        return format;
    }

    /**
     * Builds the ICU skeleton (the fields and their widths, in no particular order) of a format.
     */
    static String getSkeleton(int dateFields, int dateLength, int timeFields, int timeLength)
    {
        StringBuffer skeleton = new StringBuffer();
        if (dateLength != NONE)
        {
            String month = dateLength <= DateFormat.LONG ? "MMMM" : dateLength == DateFormat.MEDIUM ? "MMM" : "M"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            String weekday = dateLength <= DateFormat.LONG ? "EEEE" : "E"; //$NON-NLS-1$ //$NON-NLS-2$
            switch (dateFields)
            {
            case 0: skeleton.append("y").append(month).append(weekday).append("d"); break; //$NON-NLS-1$ //$NON-NLS-2$
            case 2: skeleton.append("y").append(month); break; //$NON-NLS-1$
            case 3: skeleton.append("y"); break; //$NON-NLS-1$
            case 5: skeleton.append(month).append("d"); break; //$NON-NLS-1$
            case 6: skeleton.append(month); break;
            case 7: skeleton.append(weekday).append("d"); break; //$NON-NLS-1$
            case 8: skeleton.append("d"); break; //$NON-NLS-1$
            case 9: skeleton.append(weekday); break;
            default: skeleton.append("y").append(month).append("d"); break; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (timeLength != NONE)
        {
            // the locale's own hour cycle (12 or 24 hours), with minutes
            skeleton.append("jm"); //$NON-NLS-1$
        }
        return skeleton.toString();
    }
}
