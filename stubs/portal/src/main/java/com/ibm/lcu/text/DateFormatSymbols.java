/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.lcu.text;

import java.util.Locale;

import com.ibm.icu.util.Calendar;

/** The date symbols of a calendar in a locale, as ICU gives them. */
public class DateFormatSymbols extends com.ibm.icu.text.DateFormatSymbols {
    public DateFormatSymbols(Calendar cal, Locale locale) {
        super(cal, locale);
    }
}
