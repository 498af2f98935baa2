package com.ibm.workplace.util.portal.taglib;

import java.text.NumberFormat;

/**
 * Formats a value as a percentage using the locale of the global preferences
 */
public class PercentTag extends GlobPrefsTagSupport
{
    public String getFormattedResult(Object value)
    {
        // The percent format multiplies by 100, so 0.25 renders as 25% in the preferences locale.
        NumberFormat percentFormat = NumberFormat.getPercentInstance(_globPrefs.getLocale());
        
        // Anything other than a Number must be a String holding a number. Null, other types or
        // unparseable text throw.
        if(value instanceof Number)
        {
            return percentFormat.format(((Number)value).doubleValue());
        }
        else 
        {
            // if it's not a number it better be a string that can be parsed
            // into a number
            return percentFormat.format(Double.parseDouble((String)value));
        }
    }
}
