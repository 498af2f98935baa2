package com.ibm.workplace.elearn.util;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;

import java.text.ParseException;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * This is a utility class to parse dates in ISO8601 format into UTC dates. Allowed heirarchy:
 * Year-Month-Date T Hour:Minute:Second.Millisecond, optionally followed by a time zone
 * (Z, +hh:mm or -hh:mm). Missing date and time fields are back-filled; seconds will be set to
 * zero if omitted.
 */
public class DateParser {
	private static char DATETIME_DELIM = 'T'; // date and time delimiter + TZ

	private static String TIMEZONE_DELIM = "Z-+"; // timezone

	/**
	 * The shortest accepted input is a bare four-character year such as 2004.
	 */
	private static int MIN_ISOSIZE = 4; // minimum size (string w/o time

	/**
	 * Output pattern for getIsoDate only. The 'Z' is literal text, which holds because the
	 * formatter is set to UTC.
	 */
	private static String ISO8601_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SS'Z'";

	private static TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

	/**
	 * parse a string. dispatch parsing to methods that handle 1) the date, 2) the time, and 3) time
	 * zone. Allows the time portion of the string to be optional.
	 */
	private static void parseIsoString(Calendar cal, String sdate) throws ParseException, NumberFormatException {

		if ((sdate == null) || (sdate.length() < MIN_ISOSIZE)) { // minimum size
			// (i.e.
			// YYYY)
			throw new ParseException("Iso Date Parse Error", 0);
		}

		// A T at index 0 counts as no time part, so the whole string then fails in parseIsoDate.
		int ndate = sdate.indexOf(DATETIME_DELIM); // get position of
		// date-time delim
		if (ndate > 0) { // was there an time portion??
			parseIsoDate(cal, sdate.substring(0, ndate));
			ndate++; // we were pointing at the delim
			// Delimiters come back as tokens so the sign of the offset is kept: "10:30:00+02:00"
			// gives "10:30:00", "+", "02:00".
			StringTokenizer st = new StringTokenizer(sdate.substring(ndate), TIMEZONE_DELIM, true);
			parseIsoTime(cal, st.nextToken()); // extract time
			if (st.hasMoreTokens()) { // is there time zone information?
				String tzdelim = st.nextToken(); // extract delim
				String tz;
				if (st.hasMoreTokens()) {
					tz = st.nextToken(); // extract time zone
				} else {
					// A trailing sign with nothing after it yields an empty offset, which
					// adjustWithTimezone rejects for lacking a colon.
					tz = "";
				}
				parseIsoTimezone(cal, tzdelim, tz); // parse and adjust time
			}
		} else { // there is no time
			parseIsoDate(cal, sdate); // parse only the date
			// Date-only input means midnight UTC: "2004-05" becomes 2004-05-01T00:00:00.000Z.
			zeroTime(cal, 0);
		}
	}

	/**
	 * parse the date portion of a string. Assume year always present, but month and date are
	 * optional
	 */
	private static void parseIsoDate(Calendar cal, String sdate) throws ParseException, NumberFormatException {
		StringTokenizer st;
		st = new StringTokenizer(sdate, "-"); // date delimiter ...

		int i = 0;
		while (st.hasMoreTokens()) {
			switch (i) {
			case 0:
				// parse year YYYY
				cal.set(Calendar.YEAR, Integer.parseInt(st.nextToken()));
				break;

			case 1:
				// parse month MM
				cal.set(Calendar.MONTH, Integer.parseInt(st.nextToken()) - 1);
				break;

			case 2:
				// parse day DD
				cal.set(Calendar.DATE, Integer.parseInt(st.nextToken()));
				break;

			default:
				// not expecting anything else
				throw new ParseException("Iso Date Parse Date Error", 0);
			}
			i++;
		}

		// back-fill missing items
		switch (i) {
		case 1: // YYYY
			cal.set(Calendar.MONTH, 0);
		case 2: // YYYY-MM
			cal.set(Calendar.DATE, 1);
		case 3: // YYYY-MM-DD
			break;
		default:
			// not expecting anything else
		}
	}

	/**
	 * extract the time portion
	 */
	private static void parseIsoTime(Calendar cal, String stime) throws ParseException, NumberFormatException {

		StringTokenizer st = new StringTokenizer(stime, ":."); // time
		// delimiter and
		// millisecond
		// delimiter
		int i = 0;
		while (st.hasMoreTokens()) {
			switch (i) {
			case 0:
				// hour
				cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(st.nextToken()));
				break;

			case 1:
				// minute
				cal.set(Calendar.MINUTE, Integer.parseInt(st.nextToken()));
				break;

			case 2:
				// seconds
				cal.set(Calendar.SECOND, Integer.parseInt(st.nextToken()));
				break;

			case 3:
				// milliseconds
				cal.set(Calendar.MILLISECOND, Integer.parseInt(st.nextToken()));
				break;

			default:
				// not expecting anything else
				throw new ParseException("Iso Date Parse Time Error", 0);
			}
			i++;
		}
		// i is the number of fields read, so only the finer ones are cleared: "10:30" zeroes
		// seconds and milliseconds.
		zeroTime(cal, i);
	}

	/**
	 * set default values for fields not present in cal
	 */
	private static void zeroTime(Calendar cal, final int index) {
		// back-fill missing items
		switch (index) {
		case 0: // time was not set
			cal.set(Calendar.HOUR_OF_DAY, 0);
		case 1: // hours, but not minutes
			cal.set(Calendar.MINUTE, 0);
		case 2: // hrs and min, but no secs
			cal.set(Calendar.SECOND, 0);
		case 3: // includes millisecs
			cal.set(Calendar.MILLISECOND, 0);
		default:
			// not expecting anything else
		}
	}

	/**
	 * extract timezone and adjust time to correct for timezone
	 */
	private static void parseIsoTimezone(Calendar cal, String tzdelim, String stz) throws ParseException {
		stz = stz.trim();
		// tzdelim is a single delimiter character from the tokenizer. With Z any text after it is
		// ignored.
		switch (tzdelim.charAt(0)) {
		case 'Z':
			// trivial case, time zone matches
			break;

		case '+':
		case '-':
			// include/remove time zone offset
			adjustWithTimezone(cal, stz, (tzdelim.charAt(0) == '+'));
			break;

		default:
			throw new ParseException("bad TZ format", 0);
		}
	}

	/**
	 * increment or decrement calendar with values from timezone
	 */
	private static void adjustWithTimezone(Calendar cal, String stz, boolean plus) throws ParseException {
		// The offset needs a colon: "05:30" is accepted, "0530" is rejected.
		int index = stz.indexOf(":");
		if (index == -1) { // delim needed
			throw new ParseException("bad TZ format", 0);
		}

		try {
			int hrs = Integer.parseInt(stz.substring(0, index));
			int min = Integer.parseInt(stz.substring(index + 1));

			// add (or subtract) from the date to adjust for TZ
			if (!plus) {
				cal.add(Calendar.HOUR, hrs);
				cal.add(Calendar.MINUTE, min);
			} else {
				cal.add(Calendar.HOUR, -hrs);
				cal.add(Calendar.MINUTE, -min);
			}
		} catch (NumberFormatException ne) {
			// Non-numeric hours or minutes are reported as a format error rather than a number
			// error.
			throw new ParseException("bad TZ format", 0);
		}
	}

	/**
	 * Parses a string in ISO8601 format into a Date, interpreting it in UTC.
	 * 
	 * @param date
	 *            the ISO8601 string (e.g., 1999-03-03T23:59:59Z)
	 * @return the parsed date
	 * @throws InvalidDateException
	 *             when the string can't be parsed
	 */
	public static Date parse(String date) throws InvalidDateException {
		// Built in UTC so the parsed fields are read as UTC values.
		Calendar cal = new GregorianCalendar(UTC_TIMEZONE);
		try {
			parseIsoString(cal, date);
			return cal.getTime();
		} catch (ParseException pe) {
			// Null or too-short input and unparseable numbers all surface as InvalidDateException
			// naming the input.
			throw new InvalidDateException("The format: " + date + " failed to parse.\n" + pe.getMessage());
		} catch (NumberFormatException ne) {
			throw new InvalidDateException("The format: " + date + " failed to parse.\n" + ne.getMessage());
		}
	}

	/**
	 * Formats in UTC with ISO8601_DATE_PATTERN; a new formatter is created on every call.
	 */
	public static String getIsoDate(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat(ISO8601_DATE_PATTERN);
		formatter.setTimeZone(UTC_TIMEZONE);
		return formatter.format(date);
	}

}
