package com.ibm.learning.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats dates for display in the user's locale and time zone.
 */
public class DisplayDate {

	private DisplayDate() {
	}

	/**
	 * @param date the date; null gives ""
	 * @param locale the locale; null means the default locale
	 * @param timeZone the time zone; null means the default time zone
	 * @param style a DateFormat style (FULL, LONG, MEDIUM, SHORT)
	 * @param type "date", "time" or "both"; any other value formats with the pattern
	 * @param pattern the SimpleDateFormat pattern used when type names no style format
	 * @return the formatted date
	 */
	public static String displayStringDate(Date date, Locale locale, TimeZone timeZone, int style, String type, String pattern) {
		if (date == null) {
			return "";
		}
		if (locale == null) {
			locale = Locale.getDefault();
		}
		DateFormat format;
		if ("date".equals(type)) {
			format = DateFormat.getDateInstance(style, locale);
		} else if ("time".equals(type)) {
			format = DateFormat.getTimeInstance(style, locale);
		} else if ("both".equals(type)) {
			format = DateFormat.getDateTimeInstance(style, style, locale);
		} else {
			format = new SimpleDateFormat(pattern, locale);
		}
		if (timeZone != null) {
			format.setTimeZone(timeZone);
		}
		return format.format(date);
	}
}
