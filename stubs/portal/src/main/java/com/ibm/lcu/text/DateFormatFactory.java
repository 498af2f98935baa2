/* Stand-in for the globalization library shipped with the portal server (no public artifact): called members only. */
package com.ibm.lcu.text;

import java.util.Locale;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateTimePatternGenerator;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;

/**
 * Date formats by pattern key and style. The date pattern is an index into the keys YMDW, YMD, YM,
 * Y, MDW, MD, M, DW, D, W (year, month, day, weekday); -1 is the style's default and -2 leaves the
 * date (or, as time pattern, the time) out.
 */
public class DateFormatFactory {
    private static final String[] KEYS = { "YMDW", "YMD", "YM", "Y", "MDW", "MD", "M", "DW", "D", "W" };

    public static DateFormat getDateTimeInstance(Calendar cal, int datePattern, int dateStyle,
            int timePattern, int timeStyle, Locale locale) {
        if (datePattern == -2)
            return DateFormat.getTimeInstance(cal, timeStyle, locale);
        if (datePattern == -1)
            return timePattern == -2 ? DateFormat.getDateInstance(cal, dateStyle, locale)
                    : DateFormat.getDateTimeInstance(cal, dateStyle, timeStyle, locale);
        String key = KEYS[datePattern];
        StringBuffer skeleton = new StringBuffer();
        if (key.indexOf('Y') >= 0)
            skeleton.append('y');
        if (key.indexOf('M') >= 0)
            skeleton.append(dateStyle == DateFormat.SHORT ? "M" : dateStyle == DateFormat.MEDIUM ? "MMM" : "MMMM");
        if (key.indexOf('D') >= 0)
            skeleton.append('d');
        if (key.indexOf('W') >= 0)
            skeleton.append(dateStyle <= DateFormat.LONG ? "EEEE" : "EEE");
        if (timePattern != -2)
            skeleton.append(timeStyle <= DateFormat.MEDIUM ? "jmmss" : "jmm");
        String pattern = DateTimePatternGenerator.getInstance(locale).getBestPattern(skeleton.toString());
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setCalendar(cal);
        return format;
    }
}
