package com.ibm.workplace.elearn.locale;

import static org.junit.Assert.assertEquals;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;

import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * The calendar views show the week that holds the chosen date, starting on the user's first day
 * of the week.
 */
public class LocalCalendarTest
{
    private static Date date(int year, int month, int day)
    {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Test
    public void weekStartingTuesdayHoldsTheSundayAndMondayAfterIt()
    {
        LocalCalendar calendar = LocalCalendar.get(CalendarStore.GREGORIAN, "GMT", Locale.US, Calendar.TUESDAY);

        // Sunday 14 and Monday 15 June 2009 belong to the week that began on Tuesday 9 June.
        calendar.setTime(date(2009, Calendar.JUNE, 14));
        assertEquals(date(2009, Calendar.JUNE, 9), calendar.getStartOfThisWeek());
        calendar.setTime(date(2009, Calendar.JUNE, 15));
        assertEquals(date(2009, Calendar.JUNE, 9), calendar.getStartOfThisWeek());
    }
}
