package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class consists of static convenience methods for date/time functions.
 */
public class DateUtils
{
	/** Object Logger */
	private static final Logger s_log = WCMLogger.getLogger(DateUtils.class);

	/**
	 * Convert string format of a date/time or date object.
	 * 
	 * @param dateString
	 * @return Date in Date format
	 */
	public static Date convertDateString(final String dateString)
	{
		Date date = null;
		// A null input returns null without trying to parse.
		if (dateString != null)
		{
			DateFormat format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US);
			try
			{
				// Tries US MEDIUM date-time first, then date only. If both fail, null is returned
				// and the failure is only logged.
				date = format.parse(dateString);
			}
			catch (ParseException e)
			{
				if (s_log.isLoggable(Level.FINER))
				{
					s_log.log(Level.FINER, "Date and time could not be formatted: " + dateString + " using format: "
							+ format.format(new Date()), e);
				}

				// Let's try a date object instead
				format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
				try
				{
					// We need to convert the string into a date
					date = format.parse(dateString);
				}
				catch (ParseException e1)
				{
					if (s_log.isLoggable(Level.FINE))
					{
						s_log.log(Level.FINE, "Date could not be formatted: " + dateString + " using format: "
								+ format.format(new Date()), e1);
					}
				}
			}
		}
		return date;
	}

	/**
	 * Method getDateFormat.
	 * 
	 * @param millis
	 *            long value representing the time
	 * @return String representation of the long.
	 */
	public static String getDateFormat(final long millis)
	{
		String strdate = null;
		Date date = new Date(millis);
		Locale vLoc = Locale.getDefault();
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, vLoc);

		if (vLoc.getLanguage().equalsIgnoreCase("ar"))
		{
			// Arabic gets an explicit pattern in place of the locale default.
			formatter = new SimpleDateFormat("a hh:mm:ss yyyy/MM/dd", vLoc);
		}

		if (vLoc.getLanguage().equalsIgnoreCase("iw") || vLoc.getLanguage().equalsIgnoreCase("ar"))
		{
			// Hebrew and Arabic results are wrapped in HTML BDO markup to force left-to-right
			// display, so the value is meant for HTML output.
			strdate = "<BDO DIR='ltr'>" + formatter.format(date) + "</BDO>";
		}
		else
		{
			strdate = formatter.format(date);
		}

		return strdate;
	}
}
