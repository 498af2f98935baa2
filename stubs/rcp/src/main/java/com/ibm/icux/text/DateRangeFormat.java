/*
 * Stand-in for the maker's ICU extension com.ibm.icux.text.DateRangeFormat; the work is handed on
 * to ICU4J's DateIntervalFormat, which writes the fields the two dates share only once
 * ("Jan 3 - 9, 2026").
 */
package com.ibm.icux.text;

import com.ibm.icu.text.DateIntervalFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import java.text.FieldPosition;

public class DateRangeFormat
{
    private final String _skeleton;

    private final ULocale _locale;

    public DateRangeFormat(int dateFields, int dateLength, ULocale locale)
    {
        _skeleton = DateFormatFactory.getSkeleton(dateFields, dateLength, -1, DateFormatFactory.NONE);
        _locale = locale;
    }

    public String format(Calendar start, Calendar end)
    {
        DateIntervalFormat format = DateIntervalFormat.getInstance(_skeleton, _locale);
        format.getDateFormat().setTimeZone(start.getTimeZone());
        // DateIntervalFormat wants two calendars of the same kind
        Calendar to = (Calendar) start.clone();
        to.setTimeInMillis(end.getTimeInMillis());
        return format.format(start, to, new StringBuffer(), new FieldPosition(0)).toString();
    }
}
