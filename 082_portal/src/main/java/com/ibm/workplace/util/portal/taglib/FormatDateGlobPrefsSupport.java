/*
 * Writes one formatted date to the page when the tag ends, while the tag start skips the body. The
 * zone and calendar fields each accept a string or an ICU object. A calendar name is resolved
 * through GlobPrefsUtil, which also builds the format from the calendar, dateKey, styles, type and
 * locale. A pattern, if set, replaces the format's pattern, and a null value formats the current
 * time.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.TimeZone;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Base tag that formats a date for the request locale.
 */
public class FormatDateGlobPrefsSupport extends LwpTag {

	protected Date value = null;

	protected Object timeZone = null;

	protected String dateStyle = null;

	protected String timeStyle = null;

	protected String dateKey = null;

	protected String pattern = null;

	protected Object calendar = null;
	
	protected String type = null;

	/**
	 * Start processing of the tag
	 * 
	 * @return TagSupport.SKIP_BODY
	 */
	public int doStartTagImpl() throws LwpTagException {
		return SKIP_BODY;
	}

	public int doEndTagImpl() throws LwpTagException {

		SimpleDateFormat dt = null;
		TimeZone tz = getTimeZone();
		Calendar cal = null;
		String dateString = null;
		// Uses the request locale, or the JVM default locale when the request gives none.
		Locale locale = pageContext.getRequest().getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}

		if (tz != null) {
			cal = getCalendar(tz, locale);
		}
		if (tz == null || cal == null) {
			// Without a zone or calendar, a stock ICU format is picked by type: "time" uses
			// timeStyle, "date" uses dateStyle, and anything else uses both styles.
			if (type.equalsIgnoreCase("time"))
			{
				dt = (SimpleDateFormat) DateFormat.getTimeInstance(GlobPrefsUtil.getDateStyle(timeStyle), locale);
			}
			else if (type.equalsIgnoreCase("date"))
			{
				dt = (SimpleDateFormat) DateFormat.getDateInstance(GlobPrefsUtil.getDateStyle(dateStyle), locale);
			}
			else
			{
				dt = (SimpleDateFormat) DateFormat.getDateTimeInstance(GlobPrefsUtil.getDateStyle(dateStyle), GlobPrefsUtil
					.getDateStyle(timeStyle), locale);
			}
			
		} else {

			dt = GlobPrefsUtil.getDateFormat(cal, dateKey, dateStyle,
					timeStyle, type, locale);

		}

		// override using pattern
		if (pattern != null) {
			try {
				dt.applyPattern(pattern);
			} catch (Exception e) {
				// If applyPattern throws, the new format comes from the pattern and locale only
				// and loses the calendar set up above.
				dt = new com.ibm.icu.text.SimpleDateFormat(pattern, locale);
			}
		}

		// get the date to format
		Date date = value;
		if (date == null)
			date = new Date();
		dateString = dt.format(date);
		if (dateString == null)
			dateString = "value: " + date;
			
		final JspWriter out = pageContext.getOut();

		try {
			out.print(dateString);
		} catch (IOException e) {
			log("error:" + e.toString());
		}

		return TagSupport.EVAL_PAGE;
	}

	public String getDebugInfo() {
		return "debugging FormatDateGlobPrefsSupport";
	}

	private Calendar getCalendar(TimeZone tz, Locale locale) throws LwpTagException {
		Calendar cal = null;
		// A null field is replaced by "" for this and later calls. An empty or "null" name ends in
		// a GregorianCalendar built for tz and locale.
		if (calendar == null)
			calendar = "";

		if (calendar instanceof String) {
			if (!calendar.equals("") && !calendar.equals("null")) {
				cal = GlobPrefsUtil.getCalendar((String)calendar, tz, locale);
			}
		} else if (calendar instanceof Calendar) {
			if (calendar != null) {
				cal = (Calendar) calendar;
			} else {
				throw new LwpTagException(new Exception("bad timeZone"));
			}
		} else {
			throw new LwpTagException(new Exception("bad timeZone"));
		}
		if (cal == null) {
			cal = new GregorianCalendar(tz, locale);
		}
		if (cal == null) {
			cal = new GregorianCalendar();
		}

		return cal;

	}

	private TimeZone getTimeZone() throws LwpTagException {
		TimeZone tz = null;
		// Accepts an ID string or a TimeZone. Null, "" and "null" give the default zone, and any
		// other type throws LwpTagException.
		if (timeZone == null)
			timeZone = "";

		if (timeZone instanceof String) {
			if (!timeZone.equals("") && !timeZone.equals("null")) {
				tz = TimeZone.getTimeZone((String) timeZone);
			}
		} else if (timeZone instanceof TimeZone) {
			if (timeZone != null) {
				tz = (TimeZone) timeZone;
			} else {
				throw new LwpTagException(new Exception("bad timeZone"));
			}
		} else {
			throw new LwpTagException(new Exception("bad timeZone"));
		}
		if (tz == null) {
			tz = TimeZone.getDefault();
		}

		return tz;

	}

}
