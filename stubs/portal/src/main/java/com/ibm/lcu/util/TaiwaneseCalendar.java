/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.lcu.util;

import java.util.Locale;

import com.ibm.icu.util.TaiwanCalendar;
import com.ibm.icu.util.TimeZone;

/** The Minguo calendar, as ICU computes it. */
public class TaiwaneseCalendar extends TaiwanCalendar {
    public TaiwaneseCalendar(TimeZone zone, Locale locale) {
        super(zone, locale);
    }
}
