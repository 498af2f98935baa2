/*
 * Formats a date value for display with a format taken from _globPrefs, shown either in that
 * format's own time zone or in UTC depending on the timezone attribute. Null means the current
 * time and a Date is formatted as is. A string is parsed by trying three parsers in turn before it
 * is formatted.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.util.DateParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTag extends DateTagSupport
{
    public String _timezone;

    public String getTimezone()
    {
        return _timezone;
    }

    public void setTimezone(String timezone)
    {
            _timezone = timezone;
    }

    public String getFormattedResult(Object value)
            throws ParseException
    {
            Date date = null;
        String formatted;

            DateFormat format = null;

            // Only the value "yes", in any case, keeps the format's own zone. Null or any other
            // value forces UTC.
            if("yes".equalsIgnoreCase(_timezone))
            {
            format = _globPrefs.getDateFormat(1, getGlobPrefsFormatStyle(), -1, 4);
            }
            else
            {
            format = _globPrefs.getDateFormat(1, getGlobPrefsFormatStyle(), -1, 4);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }

            // Null formats the current moment rather than returning an empty string.
            if(value == null)
            {
                Calendar calendar = Calendar.getInstance();
                date = calendar.getTime();

                formatted = format.format(date);
            }
            else if(value instanceof Date)
            {
                date = (Date)value;
                formatted = format.format(date);
            }
            else
            {
                String sDate = (String)value;

                // A blank or whitespace-only string gives an empty result without trying any
                // parser.
                if (sDate.trim().equals(""))
                    return "";

                try
                {
                    // Parsers are tried in order: the default-locale date format, then DateParser,
                    // then the Date.toString pattern. Each failure is swallowed and leaves date
                    // null for the next attempt.
                    date = DateFormat.getDateInstance().parse(sDate);
                }
                catch (ParseException e)
                {
                }

                if(date == null)
                {
                    try
                    {
                        // Fall back to the formats known to DateParser
                        date = DateParser.parse(sDate);
                    }
                    catch (ParseException e)
                    {
                    }
                }

                if(date == null)
                {
                    // Check to see if the string is in Date.toString()'s
                    // format.
                    SimpleDateFormat parser = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

                    try
                    {
                        date = parser.parse(sDate);
                    }
                    catch (ParseException e)
                    {
                    }
                }

                // A string that no parser accepts, or one that parses to the epoch instant of 0
                // ms, renders as an empty string.
                if(date == null || date.getTime() == 0)
                {
                    formatted = "";
                }
                else
                {
                    formatted = format.format(date);
                }
            }
            return formatted;
    }
}
