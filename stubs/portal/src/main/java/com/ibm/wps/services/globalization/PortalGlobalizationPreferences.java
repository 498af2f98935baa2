/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.globalization;

import java.util.Locale;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.util.GlobalizationPreferences;
import com.ibm.icu.util.ULocale;

/**
 * A user's globalization preferences in the portal: ICU's preferences, with the date format asked
 * for by kind and style of date and time (style 4 is none, as in ICU).
 */
public class PortalGlobalizationPreferences extends GlobalizationPreferences {

    public DateFormat getDateFormat(int dateKind, int dateStyle, int timeKind, int timeStyle) {
        return getDateFormat(dateStyle, timeStyle);
    }

    public ULocale getULocale() {
        return getLocale(0);
    }

    public Locale getLocale() {
        return getLocale(0).toLocale();
    }

    public Locale getLanguage() {
        return new Locale(getLocale(0).getLanguage());
    }

    /** The first day of the week in the user's calendar (Calendar.SUNDAY is 1). */
    public int getUIFirstDayOfWeek() {
        return getCalendar().getFirstDayOfWeek();
    }

    /** The user's time zone as a JDK time zone. */
    public java.util.TimeZone getJdkTimeZone() {
        return java.util.TimeZone.getTimeZone(getTimeZone().getID());
    }
}
