/*
 * Turns the style attribute into a DateFormat style constant for subclasses such as DateTag, which
 * pass it to _globPrefs when building a format.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.icu.text.DateFormat;

/**
 * Base class for the date tag
 */

public abstract class DateTagSupport extends GlobPrefsTagSupport
{
    private String _style;

    public String getStyle()
    {
        return _style;
    }

    public void setStyle(String style)
    {
        _style = style;
    }

    public int getGlobPrefsFormatStyle()
    {
        // Comparisons ignore case, so "Long" gives LONG.
        if("short".equalsIgnoreCase(_style))
        {
            return DateFormat.SHORT;
        }
        else if("medium".equalsIgnoreCase(_style))
        {
            return DateFormat.MEDIUM;
        }
        else if("long".equalsIgnoreCase(_style))
        {
            return DateFormat.LONG;
        }
        else if("full".equalsIgnoreCase(_style))
        {
            return DateFormat.FULL;
        }
        else
        {
            // Null or any unmatched value, such as "tiny", falls back to SHORT, the same as
            // "short".
            return DateFormat.SHORT;
        }
    }
}
