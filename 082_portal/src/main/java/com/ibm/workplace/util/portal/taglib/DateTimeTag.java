package com.ibm.workplace.util.portal.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.util.DateParser;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Tag to acquire the date and time, relative to the user's global
 * preferences.
 *
 */

public class DateTimeTag extends DateTagSupport
{
    public String getFormattedResult(Object value)
        throws ParseException
    {
        Date date = null;
        String formatted;

        // The same style is used for both the date part and the time part.
        DateFormat format = _globPrefs.getDateFormat(1, getGlobPrefsFormatStyle(), -1, getGlobPrefsFormatStyle());
        // Hebrew: insert a right-to-left mark before the day and month
        if (_globPrefs.getLanguage().getLanguage().equals("iw"))
        {
            // The cast requires the preference format to be a SimpleDateFormat. Any other
            // DateFormat type throws ClassCastException.
            SimpleDateFormat simpleFormat = (SimpleDateFormat)format;
            String tmp = simpleFormat.toPattern();

            int index = tmp.indexOf("d MMMM");

            if (index != -1)
            {
                // The mark is quoted, so it is copied into the output as literal text. For "EEEE d
                // MMMM yyyy" the pattern becomes "EEEE '&rlm;'d MMMM yyyy". Only the first match
                // is marked.
                tmp = tmp.substring(0,index)+"'&rlm;'"+tmp.substring(index);
                simpleFormat.applyPattern(tmp);
            }
        }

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

            if (sDate.trim().equals(""))
                return "";

            try
            {
                // The first parse attempt expects both date and time in the default-locale format.
                // After that come DateParser and the Date.toString() pattern, each failure
                // swallowed.
                date = DateFormat.getDateTimeInstance().parse(sDate);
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
                java.text.SimpleDateFormat parser = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

                try
                {
                    date = parser.parse(sDate);
                }
                catch (ParseException e)
                {
                }
            }

            // Epoch zero is treated as no date and renders as an empty string.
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
