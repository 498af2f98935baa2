/*
 * Parses ISO 8601 text into a Date by moving a position through the optional fields and setting
 * each one on a cleared UTC calendar. It also formats a Date back in full UTC form. Parsing fails
 * unless every character is consumed.
 */
package com.ibm.workplace.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Reads and writes dates in ISO 8601 form (YYYY[-MM[-DD]][Thh:mm[:ss[.fff]]][Z|+hh:mm|-hh:mm]),
 * read as UTC when no zone is given.
 */
public class DateParser
{
    private static final String ISO8601_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private DateParser() { }

    public static Date parse(String date) throws ParseException
    {
        // The four year digits are required, so a null or shorter string fails at position 0.
        if (date == null || date.length() < 4)
            throw new ParseException("Iso Date Parse Error: " + date, 0);
        Calendar cal = new GregorianCalendar(UTC);
        // Clearing makes omitted parts default to the start of their period, so "2004" gives
        // midnight UTC on 1 January.
        cal.clear();
        int pos = 0;
        try
        {
            cal.set(Calendar.YEAR, Integer.parseInt(date.substring(0, 4)));
            pos = 4;
            if (pos < date.length() && date.charAt(pos) == '-')
            {
                // Calendar months count from zero, so "-03" sets 2.
                cal.set(Calendar.MONTH, Integer.parseInt(date.substring(pos + 1, pos + 3)) - 1);
                pos += 3;
                if (pos < date.length() && date.charAt(pos) == '-')
                {
                    cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(date.substring(pos + 1, pos + 3)));
                    pos += 3;
                }
            }
            if (pos < date.length() && date.charAt(pos) == 'T')
            {
                cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date.substring(pos + 1, pos + 3)));
                cal.set(Calendar.MINUTE, Integer.parseInt(date.substring(pos + 4, pos + 6)));
                pos += 6;
                if (pos < date.length() && date.charAt(pos) == ':')
                {
                    cal.set(Calendar.SECOND, Integer.parseInt(date.substring(pos + 1, pos + 3)));
                    pos += 3;
                    if (pos < date.length() && date.charAt(pos) == '.')
                    {
                        int end = pos + 1;
                        while (end < date.length() && Character.isDigit(date.charAt(end)))
                            end++;
                        // The fraction is padded or cut to three digits of milliseconds: ".5"
                        // gives 500, ".12345" gives 123, and a bare "." gives 0.
                        String frac = (date.substring(pos + 1, end) + "000").substring(0, 3);
                        cal.set(Calendar.MILLISECOND, Integer.parseInt(frac));
                        pos = end;
                    }
                }
                if (pos < date.length())
                {
                    char c = date.charAt(pos);
                    if (c == 'Z')
                        pos++;
                    else if (c == '+' || c == '-')
                    {
                        int hours = Integer.parseInt(date.substring(pos + 1, pos + 3));
                        int minutes = Integer.parseInt(date.substring(pos + 4, pos + 6));
                        // "+05:30" gives (5 * 60 + 30) * 60 * 1000 = 19800000 ms; setting
                        // ZONE_OFFSET makes the fields above read in that offset instead of UTC.
                        int offset = (hours * 60 + minutes) * 60 * 1000;
                        cal.set(Calendar.ZONE_OFFSET, (c == '-') ? -offset : offset);
                        pos += 6;
                    }
                }
            }
        }
        catch (RuntimeException e)
        {
            // Bad digits or text cut short inside a field throw runtime exceptions, reported at
            // the start of the field being read, such as 4 for a bad month.
            throw new ParseException("Iso Date Parse Error: " + date, pos);
        }
        // Trailing text is rejected here, such as a zone after a date with no time part.
        if (pos != date.length())
            throw new ParseException("Iso Date Parse Error: " + date, pos);
        return cal.getTime();
    }

    public static String getIsoDate(Date date)
    {
        // Output always has milliseconds and a literal Z, a form that parse reads back to the same
        // instant.
        SimpleDateFormat formatter = new SimpleDateFormat(ISO8601_DATE_PATTERN);
        formatter.setTimeZone(UTC);
        return formatter.format(date);
    }
}
