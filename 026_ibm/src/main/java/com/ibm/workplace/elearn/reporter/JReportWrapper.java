/*
 * Runs one scheduled report through the embedded report engine and records the exported file.
 * runReport fills static service and path fields through initialize and opens a database
 * connection. It then builds one comma-separated name=value parameter string from the report's
 * selections, the owner's locale, time zone, daylight-saving transitions and label criteria. It
 * configures the engine and hands it to executeReport, which runs the report, exports it in the
 * helper's format to a newly named file under the results directory and registers that file for
 * the report owner. Failures reported by initialization or the connection step, and any exception
 * from executeReport, are logged and yield a null result.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.SQLUtil;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LanguageStore;
import com.ibm.workplace.elearn.locale.LocalCalendar;
import com.ibm.workplace.elearn.locale.ResourceUtil;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ScheduledReportConst;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.StringUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import jet.bean.JREngine;

/**
 * JReport Wrapper.
 * 
 */
public class JReportWrapper extends ScheduledReportConst
	implements ReporterConstants {

	/**
	 * Fallback bundle that getString consults when the reporter resources give no entry for a key.
	 */
	private static final String APPLICATION_RESOURCE_BUNDLE = "resources.properties.ApplicationResources";

	private static final String CONTENT_TYPE_HTML = "text/html";

	private static final String CONTENT_TYPE_PDF = "application/pdf";

	private static final String CONTENT_TYPE_PLAIN = "text/plain";

	private static final String CONTENT_TYPE_XML = "text/xml";

	private static final String COUNTRY_ALGERIA = "DZ";

	private static final String COUNTRY_BAHRAIN = "BH";

	private static final String COUNTRY_EGYPT = "EG";

	private static final String COUNTRY_HONG_KONG = "HK";

	private static final String COUNTRY_ISRAEL = "IL";

	private static final String COUNTRY_JORDAN = "JO";

	private static final String COUNTRY_KUWAIT = "KW";

	private static final String COUNTRY_LEBANON = "LB";

	private static final String COUNTRY_MOROCCO = "MA";

	private static final String COUNTRY_OMAN = "OM";

	private static final String COUNTRY_QATAR = "QA";

	private static final String COUNTRY_SAUDI_ARABIA = "SA";

	private static final String COUNTRY_SYRIAN_ARAB_REPUBLIC = "SY";

	private static final String COUNTRY_TAIWAN = "TW";

	private static final String COUNTRY_TUNISIA = "TN";

	private static final String COUNTRY_THAILAND = "TH";

	private static final String COUNTRY_UNITED_ARAB_EMIRATES = "AE";

	private static final String COUNTRY_YEMEN = "YE";

	/**
	 * Subdirectory of the reporter home that holds templates, catalogs and their per-locale
	 * properties files; initialize joins it into s_templatesPath.
	 */
	private static final String DIR_TEMPLATES = "templates";

	/**
	 * Encoding used unless getEncoding finds a locale-specific override;
	 * getParameterFontFaceValues also compares against it to decide on the generic font face.
	 */
	private static final String ENCODING_DEFAULT = "UTF8";

	private static final String EXT_CSV = ".csv";

	private static final String EXT_HTML = ".html";

	private static final String EXT_PDF = ".pdf";

	private static final String EXT_PROPERTIES = ".properties";

	private static final String EXT_TXT = ".txt";

	private static final String EXT_XML = ".xml";

	private static final String FONT_FACE_DEFAULT = "Default";

	private static final String FONT_FACE_VERDANA = "*Verdana";

	private static final String FONT_FACE_VERDANA_BOLD =
		"*Verdana-Bold";

	private static final String FONT_FACE_VERDANA_BOLD_ITALIC =
		"*Verdana-BoldItalic";

	private static final String FONT_FACE_VERDANA_ITALIC =
		"*Verdana-Italic";

	private static final String FONT_FACE_TIMES_IBM_WORLDTYPE = "*TimesNewRomanWTTC";

	/**
	 * Scale for the random file name: nextDouble() is below 1, so the rounded product is at most
	 * 1,000,000,000, which is 3b9aca00 in hex and never needs more than eight hex digits.
	 */
	private static final double ONE_BILLION = Math.pow(10.0d, 9.0d);

	private static final String PARAM_CLIENT_TIMESTAMP =
		"p_client_date_and_time";

	private static final String PARAM_DATE_MASK_LONG = "p_date_mask_long";

	private static final String PARAM_DATE_MASK_SHORT =
		"p_date_mask_short";

	private static final String PARAM_DST_OFFSET = "p_dst_offset";

	private static final String PARAM_FONT_FACE = "p_font_face";

	private static final String PARAM_FONT_FACE_BOLD = "p_font_face_bold";

	private static final String PARAM_FONT_FACE_BOLD_ITALIC =
		"p_font_face_bold_italic";

	private static final String PARAM_FONT_FACE_ITALIC =
		"p_font_face_italic";

	private static final String PARAM_HTML_FORMAT = "p_html_format";

	private static final String PARAM_OWNER_OID = "p_owner_oid";

	private static final String PARAM_SCHEMA_NAME = "p_schema_com";

	private static final String PARAM_SEARCH_BASE = "p_search_base";

	private static final String PARAM_SHOW_HTML_PRINT_LINK =
		"p_show_html_print_link";

	private static final String PARAM_STANDARD_OFFSET =
		"p_standard_offset";

	private static final String PARAM_TIME_MASK = "p_time_mask";

	private static final String PARAM_TIMEZONE_OFFSET =
		"p_timezone_offset";

	private static final String PARAM_USES_DST = "p_uses_dst";

	private static final String PARAM_USER_TIMEZONE_OFFSET =
		"p_user_timezone_offset";

	/**
	 * Pattern for Date values in appendReportEngineParameterValue; it uses month/day/four-digit
	 * year whatever the user's locale, unlike the label dates, which use the locale's medium
	 * style.
	 */
	private static final String PATTERN_DATE = "MM/dd/yyyy";

	/**
	 * getReportEngineParameterValues appends a suffix from 0 to 8, one index per year from five
	 * years before the current year to three years after.
	 */
	private static final String PREFIX_DST_TRANSITION_END =
		"p_dst_transition_end_";

	private static final String PREFIX_DST_TRANSITION_START =
		"p_dst_transition_start_";

	/**
	 * Prefixed to a dateRange selection's parameter name, so a selection named X yields p_start_X
	 * and p_end_X.
	 */
	private static final String PREFIX_END_DATE = "p_end_";

	private static final String PREFIX_START_DATE = "p_start_";

	private static final String LABEL_END_DATE = "p_label_end_date";

	private static final String LABEL_START_DATE = "p_label_start_date";

	/**
	 * The RESOURCE_ keys are passed to s_logger as messages and resolved through its resource
	 * bundle, or given to getMessage to build a formatted text.
	 */
	private static final String RESOURCE_DEBUG_EXECUTING_REPORT =
		"DebugMessageid1";

	private static final String RESOURCE_DEBUG_LOGGING_ENABLED =
		"DebugMessageid2";

	private static final String RESOURCE_ERROR_CONNECTION_FAILURE =
		"error.CONNECTION_FAILURE";

	private static final String RESOURCE_ERROR_EXPORTING_REPORT =
		"err_error_exporting_report";

	private static final String RESOURCE_ERROR_INITIALIZATION_FAILURE =
		"err_init_reportMgr";

	private static final String RESOURCE_ERROR_JREPORT_ENGINE =
		"err_jreporter_general";

	private static final String RESOURCE_ERROR_RUNNING_REPORT =
		"err_running_report";

	private static final String RESOURCE_ERROR_SERVICE_INITIALIZATION =
		"err_message1";

	/**
	 * Four spaces between the date part and the time part of the client timestamp.
	 */
	private static final String SEPARATOR_DATE_TIME = "    ";

	private static final String SETTING_SHOW_HTML_PRINT_LINK =
		"reporter@showHTMLPrintLink";

	private static final String STATUS_OK = "OK";

	/**
	 * Read once at class load; initialize takes its root prefix to resolve a relative log file
	 * path.
	 */
	private static final String SYSTEM_USER_DIRECTORY = System
		.getProperty("user.dir");

	/**
	 * Cache of daylight-saving start and end dates, keyed by time zone ID followed by the year.
	 * Entries are never evicted, and a two-null array is stored for zones without DST so the
	 * day-by-day scan is not repeated.
	 */
	private static Map s_dstTransitionDates =
		new HashMap(11);

	/**
	 * Logger bound to the reporter resource bundle, so messages logged by key are resolved through
	 * that bundle and getMessage reads the same bundle.
	 */
	private static Logger s_logger =
		Logger.getLogger(
			JReportWrapper.class.getName(),
			"com.ibm.workplace.elearn.reporter.reporter");

	/**
	 * Service modules and derived paths are filled by initialize the first time each is found
	 * null, then reused by every later report run.
	 */
	private static ReporterModule s_reporterModule = null;

	private static ReportFileModule s_reportFileModule = null;

	private static String s_logFile = null;

	private static String s_schemaName = null;

	private static String s_templatesPath = null;

	private static UserModule s_userModule = null;

	/**
	 * Written at the start of each getReportEngineParameterValues call and read by the rest of
	 * that method, including the label date formatting and the pattern lookups.
	 */
	private static Locale locale;

	/**
	 * Private constructor to prevent instantiation.
	 */
	private JReportWrapper() {
	}

	/**
	 * Appends one name=value pair to the engine parameter string, preceded by a comma when the
	 * buffer already holds a pair. Dates use PATTERN_DATE and other values their toString. Commas
	 * and equals signs in the value are backslash-escaped so they are not read as separators:
	 * value a,b=c under name n becomes n=a\,b\=c. A null value yields n= with nothing after it,
	 * and a null name appends nothing.
	 */
	private static void appendReportEngineParameterValue(
		StringBuffer reportEngineParameterValues,
		String parameterName,
			Object parameterValue) {
		if (parameterName != null) {
			if (reportEngineParameterValues.length() > 0) {
				reportEngineParameterValues.append(',');
			}

			reportEngineParameterValues.append(parameterName);
			reportEngineParameterValues.append('=');

			if (parameterValue != null) {
				String string = null;

				if (parameterValue instanceof Date) {
					Date date = (Date) parameterValue;
					DateFormat format = new SimpleDateFormat(PATTERN_DATE);

					string = format.format(date);
				} else {
					string = parameterValue.toString();
				}

				string = StringUtil.substitute(string, ",", "\\,");
				string = StringUtil.substitute(string, "=", "\\=");
				reportEngineParameterValues.append(string);
			}
		}
	}

	/**
	 * Runs the configured engine, then exports the result to a new file whose extension and
	 * content type follow helper.getFormat(): HTML, CSV, TXT, XML or PDF. A ReportFileEntry is
	 * created only when the run status and the post-export status both equal OK ignoring case and
	 * the chosen export call returned true. Otherwise the status text becomes the message of a
	 * thrown Exception, which runReport catches and logs.
	 */
	private static ReportFileEntry executeReport(
		JREngine engine,
			ScheduledReportHelper helper)
		throws ClassNotFoundException,
			SQLException,
			MappingException,
			Exception {
		ReportFileEntry reportFileEntry = null;

		engine.runReport(false);
		String status = engine.getStatus();

		if (status.equalsIgnoreCase(STATUS_OK)) {
			String fileName = null;
			String contentType = null;
			String reportResultsHomePath =
				s_reporterModule.getReportResultsHomePath();

			// An unrecognized format leaves contentType null, so the check below throws even when
			// the engine reports OK.
			String format = helper.getFormat();

			if (format.equals("HTML")) {
				// The HTML page title is the report name localized through getString.
				String tmpTitle = helper.getReport().getName();
				String title = getString(helper, tmpTitle);

				fileName = generateFileName(reportResultsHomePath, EXT_HTML);

				if (engine.exportToHtml(fileName,
					false,
					false,
					false,
					false,
					false,
					false,
					1,
					false,
					false,
					title)) {

					contentType = CONTENT_TYPE_HTML;
				}
			} else if (format.equals("CSV")) {
				fileName = generateFileName(reportResultsHomePath, EXT_CSV);

				// CSV output is a text export with a comma as the field delimiter; TXT uses the
				// two-argument text export instead.
				if (engine.exportToText(fileName, false, false, ',')) {

					contentType = CONTENT_TYPE_PLAIN;
				}
			} else if (format.equals("TXT")) {
				fileName = generateFileName(reportResultsHomePath, EXT_TXT);

				if (engine.exportToText(fileName, true)) {

					contentType = CONTENT_TYPE_PLAIN;
				}
			} else if (format.equals("XML")) {
				fileName = generateFileName(reportResultsHomePath, EXT_XML);

				if (engine.exportToXML(fileName, false, true)) {

					contentType = CONTENT_TYPE_XML;
				}
			} else if (format.equals("PDF")) {
				fileName = generateFileName(reportResultsHomePath, EXT_PDF);

				if (engine.exportToPdf(fileName)) {

					contentType = CONTENT_TYPE_PDF;
				}
			}

			// Status is read again because the export can fail after a successful run; the export
			// call's boolean and this status must both indicate success.
			String exportStatus = engine.getStatus();

			if (exportStatus.equalsIgnoreCase(STATUS_OK)
				&& (contentType != null)) {
				// The file entry belongs to the report owner, or to the thread's current user when
				// the helper has no owner.
				User user = getUser(helper);
				String ownerOid = user.getOid();

				reportFileEntry =
					s_reportFileModule.createReportFileEntry(
						fileName,
						ownerOid,
						contentType);
			} else {
				s_logger.log(
					Level.SEVERE,
					RESOURCE_ERROR_EXPORTING_REPORT);

				Exception exception = new Exception(exportStatus);

				throw exception;
			}
		} else {
			s_logger.log(Level.SEVERE, RESOURCE_ERROR_RUNNING_REPORT);

			Exception exception = new Exception(status);

			throw exception;
		}

		return reportFileEntry;
	}

	/**
	 * Builds a path under parentDirectory whose name is eight zero-padded hex digits plus the
	 * extension, and retries until no file with that path exists. For example, a random value of
	 * 255 gives hex ff, six zeros are prepended, and the name becomes 000000ff.html. The method is
	 * synchronized so callers in this class do not interleave name generation; the file itself is
	 * created later by the engine export.
	 */
	private static synchronized String generateFileName(
		String parentDirectory,
		String extension) {
		String fileName;

		while (true) {
			Random random = new Random();

			random.setSeed(System.currentTimeMillis());

			long randomLong = Math.round(random.nextDouble() * ONE_BILLION);
			String hexString = Long.toHexString(randomLong);
			int zeros = 8 - hexString.length();
			StringBuffer buffer = new StringBuffer(parentDirectory);

			buffer.append(File.separator);

			for (int i = 0; i < zeros; ++i) {
				buffer.append('0');
			}

			buffer.append(hexString);
			buffer.append(extension);
			fileName = buffer.toString();

			File file = new File(fileName);

			if (!file.exists()) {
				break;
			}
		}

		return fileName;
	}

	/**
	 * Chooses the output encoding for a locale by using a language string as a resource key.
	 * Taiwan and Hong Kong use Locale.TRADITIONAL_CHINESE, whose string form is zh_TW, and every
	 * other country uses its language code. If getString returns something other than the key
	 * itself, that value is the encoding; otherwise UTF8 stays.
	 */
	private static String getEncoding(
		ScheduledReportHelper helper, 
		Locale locale) {
		String encoding = ENCODING_DEFAULT;

		String country = locale.getCountry();
		String language = null;

		if (country.equals(COUNTRY_TAIWAN)
			|| country.equals(COUNTRY_HONG_KONG)) {
			language = java.util.Locale.TRADITIONAL_CHINESE.toString();
		} else {
			language = locale.getLanguage().toString();
		}

		String proposed = getString(helper,language);

		if (!proposed.equals(language)) {
			encoding = proposed;
		}

		return encoding;
	}

	/**
	 * The helper's explicit locale takes precedence; a null or empty one falls back to the owning
	 * user's stored locale preference.
	 */
	private static java.util.Locale getLocale(ScheduledReportHelper helper) {
		String localePreference = helper.getLocale();

		if ((localePreference == null) || (localePreference.length() == 0)) {
			User user = getUser(helper);

			localePreference = user.getLocalePreference();
		}

		java.util.Locale locale = LocaleUtil.createLocale(localePreference);

		return locale;
	}

	/**
	 * Formats the current instant as the locale's date pattern, four spaces and the locale's time
	 * pattern, in the user's time zone, to give the report a client-side timestamp.
	 */
	private static String getParameterClientTimestampValue(ScheduledReportHelper helper) {
		Date date = new Date();
		java.util.Locale locale = getLocale(helper);
		I18nFacade i18nFacade = new I18nFacade(locale);
		String datePattern = i18nFacade.getDatePattern(locale, 1);
		String timePattern = i18nFacade.getTimePattern(locale, 3);
		String pattern =
			new StringBuffer()
				.append(datePattern)
				.append(SEPARATOR_DATE_TIME)
				.append(timePattern)
				.toString();
		DateFormat format = new SimpleDateFormat(pattern, locale);

		format.setTimeZone(getTimeZone(helper));

		return format.format(date);
	}

	/**
	 * Current total UTC offset of the user's zone in seconds, including DST only if it is in
	 * effect now: a raw offset of 3,600,000 ms plus an active DST offset of 3,600,000 ms gives
	 * 7200.
	 */
	private static Integer getParameterClientTimeZoneOffsetValue(ScheduledReportHelper helper) {
		Calendar calendar = Calendar.getInstance(getTimeZone(helper));
		int rawOffset = calendar.get(Calendar.ZONE_OFFSET);
		int dstOffset = calendar.get(Calendar.DST_OFFSET);
		int timeZoneOffset = (rawOffset + dstOffset) / 1000;
		return new Integer(timeZoneOffset);
	}

	/**
	 * Unlike the method above, this adds the zone's DST savings whether or not DST applies today.
	 * A zone with raw offset -18,000,000 ms and savings of 3,600,000 ms yields {-14400, 3600}; a
	 * zone without DST yields its raw offset in seconds and 0.
	 */
	private static Integer[] getParameterClientTimeZoneOffsetValues(ScheduledReportHelper helper) {
		TimeZone timeZone = getTimeZone(helper);
		int rawOffset = timeZone.getRawOffset();
		int dstOffset = timeZone.getDSTSavings();
		int timeZoneOffset = (rawOffset + dstOffset) / 1000;
		Integer value1 = new Integer(timeZoneOffset);
		Integer value2 = new Integer(dstOffset / 1000);

		return new Integer[] { value1, value2 };
	}

	/**
	 * Resolves a key through the logger's bundle and formats it with MessageFormat. A missing key
	 * leaves the key itself as the pattern, and a pattern that MessageFormat rejects leaves the
	 * unformatted text, so these two cases return text instead of throwing.
	 */
	private static String getMessage(String resourceKey, Object[] arguments) {
		String value = resourceKey;
		ResourceBundle bundle = s_logger.getResourceBundle();

		if (bundle != null) {
			try {
				value = bundle.getString(resourceKey);
			} catch (MissingResourceException exception) {
				//swallow
			}
		}

		if (arguments != null) {
			try {
				value = MessageFormat.format(value, arguments);
			} catch (IllegalArgumentException exception) {
				//swallow
			}
		}

		return value;
	}

	/**
	 * Returns {first day in DST, first later day not in DST} for the user's zone and the given
	 * year, memoized in s_dstTransitionDates. Either entry stays null when the zone does not use
	 * DST or the scan finds no such day; getReportEngineParameterValues treats any null as a zone
	 * without DST.
	 */
	private static Date[] getParameterClientDstTransitionDateValues(ScheduledReportHelper helper,
		int year) {
		TimeZone timeZone = getTimeZone(helper);
		StringBuffer key = new StringBuffer();

		key
			.append(timeZone.getID())
			.append(year);

		Date[] dates = (Date[]) s_dstTransitionDates.get(key.toString());

		if (dates == null) {
			dates = new Date[2];

			if (timeZone.useDaylightTime()) {
				Calendar calendar =
					Calendar.getInstance(timeZone);

				// Starting on day 1 of January, the calendar steps one day at a time. roll keeps
				// the year fixed, and the loop ends on the first non-DST day after a DST day or
				// once the day of year reaches the year's maximum.
				calendar.set(Calendar.YEAR, year);

				//Iterate until found DST and not DST.

				boolean foundDst = false;
				int day = 1;
				int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

				calendar.set(Calendar.DAY_OF_YEAR, day);

				calendar.set(Calendar.MONTH, Calendar.JANUARY);

				while (day < maxDay) {
					Date date = calendar.getTime();

					// Each sample keeps the calendar's time of day, so the stored dates mark the
					// day of a transition, not its exact instant.
					if ((!foundDst) && timeZone.inDaylightTime(date)) {
						dates[0] = date;
						foundDst = true;
					} else if (foundDst && (!timeZone.inDaylightTime(date))) {
						dates[1] = date;
						break;
					}

					calendar.roll(Calendar.DAY_OF_YEAR, true);
					day = calendar.get(Calendar.DAY_OF_YEAR);
				}
			}

			s_dstTransitionDates.put(key.toString(), dates);
		}

		return dates;
	}

	/**
	 * Resolves a dateRange selection to {start, end}, then widens both to the beginning and end of
	 * their days in the user's time zone. An explicit start date is paired with its end date, or
	 * with now when that is null. Without a start, a named range (week, month or year) covers the
	 * current period; otherwise the selection's offset and unit count back from now. For offset 2
	 * and unit week, the offset becomes -2 * 7, so the start is 14 days ago and the end is now.
	 */
	private static Date[] getParameterDateRangeValues(ScheduledReportHelper helper,
		ReportSelectionBean reportSelection) {
		Date[] values = new Date[2];

		values[0] = reportSelection.getStartDate();

		Locale locale = getLocale(helper);
		I18nFacade i18nFacade = new I18nFacade(locale);
		User user = getUser(helper);
		String timeZonePreference = user.getTimezonePreference();

		if (values[0] != null) {

			//Previous value of end date may be null for end of today.

			values[1] = reportSelection.getEndDate();

			if (values[1] == null) {
				values[1] = new Date();
			}
		} else {
			Date now = new Date();
			Calendar calendar = i18nFacade
				.getCalendar(locale, timeZonePreference, now);

			String range = reportSelection.getRange();

			// A range name other than week, month or year leaves both values null, and the
			// parameters are then appended with empty values.
			if (range != null) {
				int firstDayOfWeek;

				String startDayPreference = user.getStartDayPreference();

				// The preference is parsed as a number, so a non-numeric value throws
				// NumberFormatException; without a preference, the calendar's minimum day-of-week
				// value is used.
				if (startDayPreference != null) {
					firstDayOfWeek = Integer.parseInt(startDayPreference);
				} else {
					firstDayOfWeek = calendar
						.getMinimum(Calendar.DAY_OF_WEEK);
				}

				if (range.equals("week")) {
					String calendarId = "gregorian";
					LocalCalendar localCalendar =
						LocalCalendar.get(calendarId,
							timeZonePreference,
							locale,
							firstDayOfWeek);

					localCalendar.setTime(calendar.getTime());
					values[0] = localCalendar.getStartOfThisWeek();
					values[1] = localCalendar.getEndOfThisWeek();
				} else if (range.equals("month")) {
					// Only the day field changes, so the time of day is still that of now;
					// getBeginOfDay and getEndOfDay below normalize it.
					int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
					int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

					calendar.set(Calendar.DAY_OF_MONTH, minDay);
					values[0] = calendar.getTime();

					calendar.set(Calendar.DAY_OF_MONTH, maxDay);
					values[1] = calendar.getTime();
				} else if (range.equals("year")) {
					int minDay = calendar.getActualMinimum(Calendar.DAY_OF_YEAR);
					int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

					calendar.set(Calendar.DAY_OF_YEAR, minDay);
					calendar.clear(Calendar.MONTH);
					values[0] = calendar.getTime();

					calendar.set(Calendar.DAY_OF_YEAR, maxDay);
					calendar.clear(Calendar.MONTH);
					values[1] = calendar.getTime();
				}
			} else {
				// The offset is negated so a positive count moves the start into the past; an
				// unrecognized unit leaves the calendar at now, which gives a range covering only
				// today.
				int offset = -reportSelection.getOffset();
				String unit = reportSelection.getUnit();

				if (unit.equals("day")) {
					calendar.add(Calendar.DAY_OF_MONTH, offset);
				} else if (unit.equals("week")) {
					// getMaximum(DAY_OF_WEEK) is 7, which turns a week count into days.
					offset *= calendar.getMaximum(Calendar.DAY_OF_WEEK);
					calendar.add(Calendar.DAY_OF_MONTH, offset);
				} else if (unit.equals("month")) {
					calendar.add(Calendar.MONTH, offset);
				} else if (unit.equals("year")) {
					calendar.add(Calendar.YEAR, offset);
				}

				values[0] = calendar.getTime();
				values[1] = now;
			}
		}

		// Normalization uses the user's time zone preference, so the two dates bound whole local
		// days.
		if (values[0] != null) {
			values[0] =
				i18nFacade.getBeginOfDay(
					locale,
					timeZonePreference,
					values[0]);
		}

		if (values[1] != null) {
			values[1] =
				i18nFacade.getEndOfDay(
					locale,
					timeZonePreference,
					values[1]);
		}

		return values;
	}

	/**
	 * Returns the regular, bold, italic and bold-italic faces for the report. PDF output for the
	 * listed country codes switches all four to FONT_FACE_TIMES_IBM_WORLDTYPE. Otherwise, when
	 * getEncoding yields something other than UTF8, all four become Default; in every other case
	 * the Verdana family set stays.
	 */
	private static String[] getParameterFontFaceValues(ScheduledReportHelper helper) {
		String[] values =
			new String[] {
				FONT_FACE_VERDANA,
				FONT_FACE_VERDANA_BOLD,
				FONT_FACE_VERDANA_ITALIC,
				FONT_FACE_VERDANA_BOLD_ITALIC };

		String value = null;
		Locale locale = getLocale(helper);

		String format = helper.getFormat();

		if ((format != null) && format.equals("PDF")) {
			String country = locale.getCountry();

			if ((country.equals(COUNTRY_ALGERIA))
				|| (country.equals(COUNTRY_BAHRAIN))
				|| (country.equals(COUNTRY_EGYPT))
				|| (country.equals(COUNTRY_ISRAEL))
				|| (country.equals(COUNTRY_JORDAN))
				|| (country.equals(COUNTRY_KUWAIT))
				|| (country.equals(COUNTRY_LEBANON))
				|| (country.equals(COUNTRY_MOROCCO))
				|| (country.equals(COUNTRY_OMAN))
				|| (country.equals(COUNTRY_QATAR))
				|| (country.equals(COUNTRY_SAUDI_ARABIA))
				|| (country.equals(COUNTRY_SYRIAN_ARAB_REPUBLIC))
				|| (country.equals(COUNTRY_THAILAND))
				|| (country.equals(COUNTRY_TUNISIA))
				|| (country.equals(COUNTRY_UNITED_ARAB_EMIRATES))
				|| (country.equals(COUNTRY_YEMEN))) {

				value = FONT_FACE_TIMES_IBM_WORLDTYPE;
			}
		}

		if ((value == null)
			&& (!getEncoding(helper, locale).equals(ENCODING_DEFAULT))) {
			value = FONT_FACE_DEFAULT;
		}

		if (value != null) {
			for (int i = 0, len = values.length; i < len; ++i) {
				values[i] = value;
			}
		}

		return values;
	}

	/**
	 * Reads the setting as a Boolean: any text other than true, ignoring case, becomes false, and
	 * an absent setting gives null, which appendReportEngineParameterValue writes as an empty
	 * value.
	 */
	private static Boolean getParameterShowHtmlPrintLinkValue() {
		SettingsManager settingsManager = SettingsManager.getInstance();
		String value =
			settingsManager.getSetting(
				SETTING_SHOW_HTML_PRINT_LINK);
		Boolean booleanValue;

		if (value != null) {
			booleanValue = new Boolean(value);
		} else {
			booleanValue = null;
		}

		return booleanValue;
	}

	/**
	 * Returns null instead of throwing when the persistence layer cannot provide a connection,
	 * after logging the SQL error; runReport checks for null and logs a connection failure.
	 */
	private static Connection getReportEngineConnection() {
		Connection connection;

		try {
			connection =
				PMSettings
					.getPersistenceModule()
					.getDatabase()
					.getConnection();
		} catch (SQLException exception) {
			String message = exception.getMessage();

			s_logger.log(Level.SEVERE, message, exception);
			connection = null;
		}

		return connection;
	}

	/**
	 * Method getReportEngineDebugLevel.
	 * 
	 * @return int
	 */
	private static int getReportEngineDebugLevel() {
		// Maps the logging configuration to the engine's show-info level: 5 when FINE is loggable
		// or the reporter module enables logging, 4 when only SEVERE is loggable, and 0 otherwise.
		// The level-5 branch also logs the log file path.
		int debugLevel;

		if (s_logger.isLoggable(
			Level.FINE) || s_reporterModule.isLoggingEnabled()) {
			debugLevel = 5;

			s_logger.log(
				Level.FINE,
				RESOURCE_DEBUG_LOGGING_ENABLED,
				s_logFile);
		} else if (s_logger.isLoggable(Level.SEVERE)) {
			debugLevel = 4;
		} else {
			debugLevel = 0;
		}

		return debugLevel;
	}

	/**
	 * Method getReportEngineEncoding.
	 * 
	 * @param helper
	 * 
	 * @return String
	 */
	private static String getReportEngineEncoding(ScheduledReportHelper helper) {
		// Only PDF output gets a locale-dependent encoding, and that locale is the one whose
		// template properties file exists, not the user's raw locale.
		String encoding = ENCODING_DEFAULT;
		String format = helper.getFormat();

		if (format.equals("PDF")) {
			Locale locale = getReportEngineLocale(helper);

			encoding = getEncoding(helper, locale);
		}

		return encoding;
	}

	/**
	 * Method getReportEngineLocale.
	 * 
	 * @param helper
	 * 
	 * @return Locale
	 */
	private static Locale getReportEngineLocale(ScheduledReportHelper helper) {
		// Find the template properties bundle the report engine will pick.

		Locale locale = getLocale(helper);

		String language =
			new I18nFacade(locale).mapLocale(locale).toString();

		String templateFQN = helper.getReport().getTemplate();
		String template =
			templateFQN.substring(0, templateFQN.lastIndexOf('.'));
		String templatePrefix =
			ResourceUtil.fixPath(s_templatesPath, template);

		// Probes the template's properties file in ResourceUtil's lookup order, adding the locale
		// separator and language for each non-empty entry and nothing for an empty one. The first
		// file found decides the locale; when none exists, the loop variable holds the last entry
		// in the order, and that entry is used.
		for (Iterator iterator =
			ResourceUtil.getLocaleLookupOrder(language).iterator();
			iterator.hasNext();
		) {
			language = (String) iterator.next();

			StringBuffer buffer = new StringBuffer(templatePrefix);

			if (language.length() > 0) {
				buffer.append(LocaleUtil.LOCALE_SEPARATOR);
				buffer.append(language);
			}

			buffer.append(EXT_PROPERTIES);

			String fileName = buffer.toString();

			if (new File(fileName).exists()) {
				break;
			}
		}

		return LocaleUtil.createLocale(language);
	}

	/**
	 * Get Report Engine parameter values
	 * from given report selection beans.
	 * 
	 * @param helper scheduled report helper
	 * 
	 * @return parameter values
	 */
	private static String getReportEngineParameterValues(ScheduledReportHelper helper) {
		// Builds the full parameter string in three passes: the report's selections, fixed context
		// values for the owner, and label criteria. Every value passes through the same escaping,
		// so only unescaped commas and equals signs separate entries.
		StringBuffer reportEngineParameterValues = new StringBuffer(512);

		locale = getLocale(helper);

		for (Iterator reportSelections =
			helper.getReportSelections().iterator();
			reportSelections.hasNext();
		) {
			ReportSelectionBean reportSelection =
				(ReportSelectionBean) reportSelections.next();

			String parameterName = reportSelection.getParameter();
			String type = reportSelection.getSelectionType();

			// A dateRange selection contributes four entries: p_start_ and p_end_ with the
			// parameter name in MM/dd/yyyy form, plus the two fixed label names in the locale's
			// medium date style. Several dateRange selections therefore repeat the same two label
			// names.
			if (type.equals("dateRange")) {
				Date[] dates =
					getParameterDateRangeValues(
						helper,
						reportSelection);
				Date startDate = dates[0];
				Date endDate = dates[1];

				appendReportEngineParameterValue(
					reportEngineParameterValues,
					PREFIX_START_DATE + parameterName,
						startDate);

				appendReportEngineParameterValue(
					reportEngineParameterValues,
					PREFIX_END_DATE + parameterName,
						endDate);

				appendReportEngineParameterValueDate(
					reportEngineParameterValues,
					LABEL_START_DATE,
						startDate, 
						locale);

				appendReportEngineParameterValueDate(
					reportEngineParameterValues,
					LABEL_END_DATE,
						endDate, 
						locale);
			} else if (type.equals("locale")) {
				// The locale is written in its toString form; any other selection type passes the
				// selection's OID.
				appendReportEngineParameterValue(
					reportEngineParameterValues,
						parameterName,
					locale);
			} else {
				appendReportEngineParameterValue(
					reportEngineParameterValues,
						parameterName,
					reportSelection.getOid());
			}
		}

		User user = getUser(helper);
		String ownerOid = user.getOid();
		String searchBase = user.getSearchBase();
		String format = helper.getFormat();
		Boolean htmlFormat =
			new Boolean((format != null) && format.equals("HTML"));
		Boolean showHtmlPrintLink =
			getParameterShowHtmlPrintLinkValue();
		String[] fontFaces =
			getParameterFontFaceValues(helper);
		I18nFacade i18nFacade = new I18nFacade(locale);
		String longDatePattern =
			i18nFacade.getDatePattern(locale, 1);
		String shortDatePattern =
			i18nFacade.getDatePattern(locale, 3);
		String timePattern =
			i18nFacade.getTimePattern(locale, 3);
		String clientTimestampValue =
			getParameterClientTimestampValue(helper);
		Integer clientTimeZoneOffsetValue =
			getParameterClientTimeZoneOffsetValue(helper);
		Integer[] clientTimeZoneOffsetValues =
			getParameterClientTimeZoneOffsetValues(helper);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_SCHEMA_NAME,
			s_schemaName);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_OWNER_OID,
			ownerOid);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_SEARCH_BASE,
			searchBase);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_HTML_FORMAT,
			htmlFormat);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_SHOW_HTML_PRINT_LINK,
			showHtmlPrintLink);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_FONT_FACE,
				fontFaces[0]);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_FONT_FACE_BOLD,
				fontFaces[1]);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_FONT_FACE_ITALIC,
				fontFaces[2]);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_FONT_FACE_BOLD_ITALIC,
				fontFaces[3]);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_DATE_MASK_LONG,
				longDatePattern);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_DATE_MASK_SHORT,
				shortDatePattern);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_TIME_MASK,
				timePattern);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
				PARAM_CLIENT_TIMESTAMP,
				clientTimestampValue);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
				PARAM_TIMEZONE_OFFSET,
			clientTimeZoneOffsetValue);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
				PARAM_STANDARD_OFFSET,
				clientTimeZoneOffsetValues[0]);

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_DST_OFFSET,
				clientTimeZoneOffsetValues[1]);

		// Raw offset in seconds plus the DST savings from clientTimeZoneOffsetValues[1]; for a raw
		// offset of -18,000,000 ms and savings of 3600 s, this is -18000 + 3600 = -14400.
		TimeZone timeZone = getTimeZone(helper);

		int userTimeZoneOffset =
				(timeZone.getRawOffset() / 1000)
				+ clientTimeZoneOffsetValues[1].intValue();

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_USER_TIMEZONE_OFFSET,
			new Integer(userTimeZoneOffset));

		// Scans nine years, from five before the current year to three after, and appends
		// transition pairs numbered 0 to 8. The first year with a missing start or end sets
		// p_uses_dst to false and stops the scan, and pairs already appended stay in place.
		// Calendar.getInstance() here uses the default zone only to pick the current year.
		Boolean usesDst = Boolean.TRUE;
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);

		int startYear = year - 5;
		int endYear = year + 3;

		for (int y = startYear; y <= endYear; ++y) {
			Date[] dates =
				getParameterClientDstTransitionDateValues(
					helper,
					y);
			Date startDate = dates[0];
			Date endDate = dates[1];

			if ((startDate == null) || (endDate == null)) {
				usesDst = Boolean.FALSE;
				break;
			}

			int suffix = y - startYear;

			appendReportEngineParameterValue(
				reportEngineParameterValues,
				PREFIX_DST_TRANSITION_START + suffix,
					startDate);

			appendReportEngineParameterValue(
				reportEngineParameterValues,
				PREFIX_DST_TRANSITION_END + suffix,
					endDate);
		}

		appendReportEngineParameterValue(
			reportEngineParameterValues,
			PARAM_USES_DST,
			usesDst);

		// Each label criterion supplies its parameter with the localized text for its key; other
		// criterion types are ignored here.
		List criteria = helper.getReport().getSelectionCriteria();

		if (criteria != null) {
			Iterator iter = criteria.iterator();

			while (iter.hasNext()) {
				ReportCriterionBean criterion =
					(ReportCriterionBean) iter.next();

				String type = criterion.getType();

				if (type.equals("label")) {
					String parameterName = criterion.getParameter();

					String parameterValue =
						getString(helper, criterion.getKey());

					appendReportEngineParameterValue(
						reportEngineParameterValues,
						parameterName,
						parameterValue);
				}
			}
		}

		return reportEngineParameterValues.toString();
	}

	/**
	 * Method switchSignArabic.
	 * 
	 * @param parameterValue
	 * 
	 * @return String
	 */
	private static String switchSignArabic(Object parameterValue) {

		String p1 = (String) parameterValue;

		if (p1.indexOf('-') == 0) {
			String theTemp = p1.substring(1);

			p1 = new StringBuffer().append(theTemp).append("-").toString();
		}

		return p1;
	}

	/**
	 * Looks up the key in the reporter resources for the helper's locale. When that returns null
	 * or echoes the key back, it tries the application bundle and returns whatever that second
	 * lookup gives.
	 */
	private static String getString(
		ScheduledReportHelper helper,
		String key) {
		Locale locale = getLocale(helper);

		LanguageStore facade = I18nFacade.getClassInstance(
			locale,
			"com.ibm.workplace.elearn.reporter.ReporterResources");

		String value = facade.getString(key);
		
		if ((value == null) || (value.equals(key))) {
			facade = I18nFacade.getClassInstance(
				locale,
					APPLICATION_RESOURCE_BUNDLE);
			value = facade.getString(key);
		}

		return value;
	}

	/**
	 * Time zone built from the user's preference string with the ICU TimeZone class; the
	 * timestamp, offset and DST methods all go through it.
	 */
	private static TimeZone getTimeZone(ScheduledReportHelper helper) {
		User user = getUser(helper);
		String timeZonePreference = user.getTimezonePreference();
		TimeZone timeZone = TimeZone.getTimeZone( timeZonePreference );
		return timeZone;
	}

	/**
	 * The helper's owner, or the user of the current thread context when the report has no owner;
	 * locale, time zone and owner parameters all depend on this choice.
	 */
	private static User getUser(ScheduledReportHelper helper) {
		User user = helper.getOwner();

		if (user == null) {
			user = s_userModule.getThreadContext();
		}

		return user;
	}

	/**
	 * Fills each static dependency only while it is still null, so after one full success later
	 * calls just return true. It logs and returns false when a service cannot be located, naming
	 * that service through argument, or when the schema mapping fails. Fields set before the
	 * failure are kept, and later calls fill in only the rest.
	 */
	private static boolean initialize() {
		String argument = null;
		boolean status;

		try {
			if (s_reporterModule == null) {
				argument = ReporterModule.SERVICE_NAME;
				s_reporterModule =
					(ReporterModule) ServiceLocator.getService(argument);

				String reporterHome =
					s_reporterModule.getReporterHomePath();

				s_templatesPath =
					new StringBuffer().append(reporterHome).append(
						File.separator).append(DIR_TEMPLATES).toString();

				String logFilePath = s_reporterModule.getLogFilename();

				File file = new File(logFilePath);

				// For a relative path, the root prefix is the part of user.dir up to and including
				// the first separator: with user.dir /opt/app and logs/reporter.log, the path
				// becomes /logs/reporter.log.
				if (!file.isAbsolute()) {
					// Resolve relative log paths against the root of the working directory.
					int rootLength;

					rootLength = SYSTEM_USER_DIRECTORY.indexOf(File.separator) + 1;

					String virtualRoot =
						SYSTEM_USER_DIRECTORY.substring(0, rootLength);

					logFilePath =
						new StringBuffer().append(virtualRoot).append(
							logFilePath).toString();

					file = new File(logFilePath);
				}

				// Missing parent directories of the log file are created before the engine is
				// given the file path.
				File logDirectory = file.getParentFile();

				if (!logDirectory.exists()) {
					logDirectory.mkdirs();
				}

				s_logFile = file.toString();
			}

			if (s_userModule == null) {
				argument = "com.ibm.workplace.elearn.user.UserModule";
				s_userModule =
					(UserModule) ServiceLocator.getService(argument);
			}

			if (s_reportFileModule == null) {
				argument = ReportFileModule.SERVICE_NAME;
				s_reportFileModule =
					(ReportFileModule) ServiceLocator.getService(argument);
			}

			if (s_schemaName == null) {
				s_schemaName =
					PMSettings
						.getPersistenceModule()
						.getTableInfo(ReportFileEntry.class)
						.getSchemaName();
			}

			status = true;
		} catch (ServiceException exception) {
			Object[] args = {argument};
			String message =
				getMessage(
					RESOURCE_ERROR_SERVICE_INITIALIZATION,
					args);

			s_logger.log(Level.SEVERE, message, exception);
			status = false;
		} catch (MappingException exception) {
			String message = exception.getMessage();

			s_logger.log(Level.SEVERE, message, exception);
			status = false;
		}

		return status;
	}

	/**
	 * Public entry point: returns the registered ReportFileEntry, or null when initialization, the
	 * connection or the engine run fails, with each failure logged. Each call builds a new engine,
	 * and the connection obtained here is closed in the finally block when the method leaves.
	 */
	public static ReportFileEntry runReport(ScheduledReportHelper helper) {
		ReportFileEntry reportFileEntry = null;

		if (initialize()) {
			Connection connection = getReportEngineConnection();

			if (connection != null) {
				try {
					JREngine engine = new JREngine();
					ReportBean report = helper.getReport();
					String templateName = report.getTemplate();
					// Engine credentials and paths come from the reporter module; the report and
					// catalog paths are both joined to s_templatesPath.
					String uid =
						s_reporterModule.getJReportUid();
					String key =
						s_reporterModule.getJReportKey();

					String reportHome =
						s_reporterModule.getReporterHomePath();

					String tName =
						new StringBuffer()
							.append(s_templatesPath)
							.append(File.separator)
							.append(templateName)
							.toString();
					String reportName = tName;
					String catalogName =
						new StringBuffer()
							.append(s_templatesPath)
							.append(File.separator)
							.append(s_reporterModule.getJReportCatalog(report))
							.toString();
					String paramValues =
						getReportEngineParameterValues(helper);
					Locale reportLocale = getReportEngineLocale(helper);
					String encoding = getReportEngineEncoding(helper);
					String tempPath =
						s_reporterModule.getReportResultsHomePath();
					int showInfoLevel = getReportEngineDebugLevel();
					Object[] argument = null;

					// For DB2 catalogs, use the catalog selected for the template.

					if (catalogName.indexOf("db2") >= 0) {
						String tmpCatalogName =
							JReportCatNameHelper.selectCatalogName(
								templateName);

						if (tmpCatalogName != null) {
							catalogName =
								new StringBuffer().append(s_templatesPath).append(
									File.separator).append(
									tmpCatalogName).toString();
						}
					}

					// Every setting must be applied before executeReport, whose first step runs
					// the report.
					engine.setConnection(connection);
					engine.setUID(uid);
					engine.setKey(key);
					engine.setReportHome(reportHome);
					engine.setReportName(reportName);
					engine.setCatName(catalogName);
					engine.setParamValues(paramValues);
					engine.setLocale(reportLocale);
					engine.setEncoding(encoding);
					engine.setTempPath(tempPath);
					engine.setLogFile(s_logFile);
					engine.setShowInfoLevel(showInfoLevel);

					s_logger.log(
						Level.FINE,
						RESOURCE_DEBUG_EXECUTING_REPORT,
						reportName);

					try {
						reportFileEntry =
									executeReport(engine, helper);

					} catch (Exception exception) {
						// The engine's status and reason fill the two placeholders of the general
						// engine error message.
						String status = engine.getStatus();
						String reason = engine.getReason();

						argument = new String[] { status, reason };

						String message =
							getMessage(
								RESOURCE_ERROR_JREPORT_ENGINE,
								argument);

						s_logger.log(Level.SEVERE, message, exception);

					} finally {
						// The engine is exited whether executeReport returned or threw, before the
						// outer finally closes the connection.
						engine.exit();
					}
				} finally {
					SQLUtil.closeConnection(connection);
				}
			} else {
				Exception exception = new SystemBusinessException(
						RESOURCE_ERROR_CONNECTION_FAILURE);
				String message = exception.getMessage();

				s_logger.log(Level.SEVERE, message, exception);
			}
		} else {
			s_logger.log(Level.SEVERE, RESOURCE_ERROR_INITIALIZATION_FAILURE);
		}

		return reportFileEntry;
	}

	/**
	 * Method appendReportEngineParameterValueDate.
	 * 
	 * @param buffer StringBuffer
	 * @param parameterName String
	 * @param parameterValue Date
	 * @param locale Locale
	 */
	private static void appendReportEngineParameterValueDate(
		StringBuffer buffer,
		String parameterName,
		Date parameterValue,
		java.util.Locale locale) {
		// Uses the same pair format and escaping as appendReportEngineParameterValue, but writes
		// the date in the locale's medium date style for display instead of PATTERN_DATE.
		if (parameterName != null) {
			if (buffer.length() > 0) {
				buffer.append(',');
			}

			buffer.append(parameterName);
			buffer.append('=');

			if (parameterValue != null) {
				String string;
				DateFormat format =
					DateFormat.getDateInstance(
						DateFormat.MEDIUM,
						locale);

				string = format.format(parameterValue);

				string = StringUtil.substitute(string, ",", "\\,");
				string = StringUtil.substitute(string, "=", "\\=");
				buffer.append(string);
			}
		}
	}
}
