package com.ibm.workplace.ui.widgets.calendar;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.icu.text.RuleBasedNumberFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.HebrewCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;
import com.ibm.icux.text.DateFormatFactory;
import com.ibm.rcp.g11n.PlatformGlobalizationPreferences;
import com.ibm.workplace.ui.widgets.internal.WidgetsMessages;

import java.text.ParsePosition;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CalendarHelper {

	// Helper instance..
	private static CalendarHelper _instance = null;

	// Class name for printing...
	private static final String CLAZZ_NAME = CalendarHelper.class.getName();

	// Logger...
	private static final Logger LOGGER = Logger.getLogger(CLAZZ_NAME);
    
	// Time formats..
	private static final String NARROW_TIME_FMT = "h";  	 //$NON-NLS-1$
	private static final String WIDE_TIME_FMT = "h:mm";	 //$NON-NLS-1$
	private static final String WIDE_TIME_FMT_AMPM = "h:mm a";	 //$NON-NLS-1$
	private static final String NARROW_TIME_FMT_24 = "H"; //$NON-NLS-1$
	private static final String WIDE_TIME_FMT_24 = "H:mm";  //$NON-NLS-1$
	// Character delimiters..
	private static final String RLM = "\u200f";	//$NON-NLS-1$
	private static final String SLASH = "/";  //$NON-NLS-1$
	private static final String DOW = "E";		//$NON-NLS-1$
	private static final String COMMA = ",";		//$NON-NLS-1$
	private static final String QUOTE = "'";	//$NON-NLS-1$
	private static final String YEAR_SYMBOL = "y";  //$NON-NLS-1$
	private static final String YEAR_LONG   = "yyyy";  //$NON-NLS-1$

	private DateFormat _timeFormatHourOnly;
	private DateFormat _timeFormatHourMinute;
	private DateFormat _timeFormatHourMinuteampm;
	private DateFormat _dateOnlyFormat;
	private DateFormat _dayOfWeekFormat;
	private DateFormat _monthYearFormat;
	private DateFormat _monthOnlyFormat;
	private DateFormat _monthDateFormat;
	private DateFormat _monthDateYearFormat;
	private DateFormat _dowMonthDateYearFormat;
	private DateFormat _shortDowMonthDateYearFormat;
	
	private DateFormatFactory _factory = DateFormatFactory.INSTANCE;
	private DateFormat _secondaryCalendarDateFormat;
	private DateFormat _secondaryCalendarDayOfMonthFormat;
	private DateFormat _secondaryCalendarDateFormatFull;
	
	static final int MAX_HOUR = 23;
	static final int MINUTES_PER_HOUR = SCalendar.MINUTES_IN_HOUR;
	static final int HOURS_PER_DAY = SCalendar.HOURS_IN_DAY;
	private static final int MAX_MINUTE = 59;
	private static final int MAX_SECOND = 59;
	private static final int MAX_MILLISECOND = 999;

	static final int FOCUS_RECT_ADJUSTMENT = 2;
	static final int HOVER_RECT_ADJUSTMENT = 1;

	static int SAME_DAY = 0;
	static int BEFORE = -1;
	static int AFTER = 1;

	public Calendar tempCalendar;

	/*
	 *  Calendars...
	 */
	private Calendar _tempCal1;
	private Calendar _tempCal2;

	/*
	 *  _maxDaysPerWeek - this is the maximum number of days in a week for this user locale.
	 */
	private int _maxDaysPerWeek;
	
	private String[] _rokkiText = new String[6];
	private String[] _rokkiKeys = new String[] 
	  {"str.calendar.rokki.sensho",				//$NON-NLS-1$
	   "str.calendar.rokki.tomobiki",			//$NON-NLS-1$
	   "str.calendar.rokki.senbu",				//$NON-NLS-1$
	   "str.calendar.rokki.butsumetso",			//$NON-NLS-1$
	   "str.calendar.rokki.taian",				//$NON-NLS-1$
	   "str.calendar.rokki.shakko"				//$NON-NLS-1$
	  };

	/** Hebrew RuleBasedNumberFormat */
	private static RuleBasedNumberFormat RBNF_HE = null;
	
	
	/**
	 * Lazily creates the single shared instance. Most methods reuse _tempCal1 and _tempCal2, so a
	 * result must be read before the next call on this helper.
	 */
	public static CalendarHelper getInstance() {
		if (_instance == null) {
			_instance = new CalendarHelper();
		}

		return _instance;
	}

	private CalendarHelper() {
		// false leaves the two lazily built formats null until they are first requested.
		initInternal(false);
	}

	DateFormat getDateOnlyFormat() {
		return _dateOnlyFormat;
	}

	DateFormat getDayOfWeekFormat() {
		return _dayOfWeekFormat;
	}

	DateFormat getMonthYearFormat() {
		return _monthYearFormat;
	}

	DateFormat getMonthDateFormat() {
		return _monthDateFormat;
	}

	DateFormat getMonthOnlyFormat() {
		return _monthOnlyFormat;
	}

	/**
	 * Built on first use. init() rebuilds it only if it already exists.
	 */
	DateFormat getMonthDateYearFormat() {
		if (_monthDateYearFormat == null) {
			_monthDateYearFormat = createMonthDateYearFormat();
		}
		return _monthDateYearFormat;
	}
	
	private DateFormat createMonthDateYearFormat() {
		return getG11nInfo().getDateFormat(1, 2, -1, 4);
	}	
	

	public DateFormat getFullFormat() {
		return _dowMonthDateYearFormat;
	}
	
	DateFormat getDOWMonthDayYearFormat(boolean useFullFormat) {
		DateFormat format;
		if (useFullFormat) {
			format = _dowMonthDateYearFormat;
		} else {
			format = getDOWMonthDayYearFormat();
		}
		return format;
	}
	
	private DateFormat getDOWMonthDayYearFormat() {
		if (_shortDowMonthDateYearFormat == null) {
			_shortDowMonthDateYearFormat = createShortDOWMonthDateYearFormat();
		}
		return _shortDowMonthDateYearFormat;
	}
	
	private DateFormat createShortDOWMonthDateYearFormat() {
					
		// The comma after the weekday is stripped first, then the year is widened, and the result
		// is applied back as a localized pattern. The cast requires the returned format to be a
		// SimpleDateFormat.
		DateFormat dateFormat = getG11nInfo().getDateFormat(0, 3, -1, 4);		
		String pattern = applyLongYearPattern(removeCommaFromDOW(((SimpleDateFormat) dateFormat).toLocalizedPattern()));
		((SimpleDateFormat) dateFormat).applyLocalizedPattern(pattern);
		
		return dateFormat;
	}

	DateFormat getTimeFormatHourOnly() {
		return _timeFormatHourOnly;
	}

	public DateFormat getTimeFormatHourMinute() {
		return _timeFormatHourMinute;
	}

	DateFormat getTimeFormatHourMinuteAMPM() {
		return _timeFormatHourMinuteampm;
	}

	/**
	 * idx must be 0 to 5, matching _rokkiKeys. Each message is looked up once and then cached.
	 */
	String getRokki( int idx) {
		if( _rokkiText[idx] == null) {
			_rokkiText[idx] = WidgetsMessages.getString( _rokkiKeys[idx]);
		}
		return _rokkiText[idx];
	}
	
	DateFormat getSecondaryCalendarDateFormat() {
		return _secondaryCalendarDateFormat;
	}

	DateFormat getSecondaryCalendarDayOfMonthFormat() {
		return _secondaryCalendarDayOfMonthFormat;
	}
	
	DateFormat getSecondaryCalendarDateFormatFull() {
		return _secondaryCalendarDateFormatFull;
	}
	
	public void init() {
		initInternal(true);
	}

	private void initInternal(boolean skipWeekBlock) {

		_tempCal1 = getG11nInfo().getCalendar();
		_tempCal2 = getG11nInfo().getCalendar();
		tempCalendar = getG11nInfo().getCalendar();

		/*******************
		 * Get the maximum days per week...
		 ******************/
		_maxDaysPerWeek = tempCalendar.getActualMaximum(Calendar.DAY_OF_WEEK);
        
        
		/*******************/
		// Create the formats...
		/*******************/
		createDateFormats(getG11nInfo(), skipWeekBlock);

	} // end - init

	/**
	 * Fetched on every call, so init() reads the current preferences.
	 */
	public PlatformGlobalizationPreferences getG11nInfo() {
		PlatformGlobalizationPreferences g11nInfo = (PlatformGlobalizationPreferences) 
				PlatformGlobalizationPreferences.getInstance();
		
		return g11nInfo;
	}	
	
	private void createDateFormats( PlatformGlobalizationPreferences g11nInfo, boolean skipWeekBlock) {
		_timeFormatHourOnly = g11nInfo.getDateFormat( -1, 4, -1, 0);
		_timeFormatHourMinute = g11nInfo.getDateFormat( -1, 4, -1, 0);
		_timeFormatHourMinuteampm = g11nInfo.getDateFormat( -1, 4, -1, 3);
		_dateOnlyFormat = g11nInfo.getDateFormat( 8, 3, -1, 4);
		_dayOfWeekFormat = g11nInfo.getDateFormat(9, 3, -1, 4);
		_monthOnlyFormat = g11nInfo.getDateFormat( 6, 2, -1, 4);
		_monthDateFormat = g11nInfo.getDateFormat( 5, 2, -1, 4);
		_monthYearFormat = g11nInfo.getDateFormat(2, 2, -1, 4);
		_dowMonthDateYearFormat = g11nInfo.getDateFormat( 0, 0, -1, 4);

		// Called from init(): the two lazily built formats are rebuilt only if they already exist.
		// Otherwise they stay null and are built on first use by their getters.
		if( skipWeekBlock) {
			if(_shortDowMonthDateYearFormat!= null){
				_shortDowMonthDateYearFormat = createShortDOWMonthDateYearFormat();
			}
			
			if(_monthDateYearFormat!= null){
				_monthDateYearFormat = createMonthDateYearFormat();
			}

		}

		// The time formats keep their calendar and locale but get fixed patterns. In 24-hour mode
		// the AM/PM format gets the same pattern as the hour:minute one, with no marker.
		if (g11nInfo.is24HourClock()) {
			((SimpleDateFormat)_timeFormatHourOnly).applyPattern(NARROW_TIME_FMT_24);  //$NON-NLS-1$
			((SimpleDateFormat)_timeFormatHourMinute).applyPattern(WIDE_TIME_FMT_24);   //$NON-NLS-1$
			((SimpleDateFormat)_timeFormatHourMinuteampm).applyPattern(WIDE_TIME_FMT_24);  
		} else {
			((SimpleDateFormat)_timeFormatHourOnly).applyPattern(NARROW_TIME_FMT);  //$NON-NLS-1$
			((SimpleDateFormat)_timeFormatHourMinute).applyPattern(WIDE_TIME_FMT);   //$NON-NLS-1$
			((SimpleDateFormat)_timeFormatHourMinuteampm).applyPattern(WIDE_TIME_FMT_AMPM);   //$NON-NLS-1$
		}
	} // end - createDateFormats
	
	/**
	 * Create the secondary Calendar formats (Hebrew, etc)
	 * 
	 * @param otherCal
	 *            - Calendar to create formats for
	 */
	void createSecondaryCalendarDateFormats(Calendar otherCal) {
		// Locale of the user's preferences; for Hebrew and Islamic calendars it may be replaced
		// just below.
		ULocale uloc = getG11nInfo().getLocale(0);
		boolean needsNumberFormat = false;
		boolean isHebrew = false;

		// Select the locale --> based on the Calendar instance
		if (otherCal instanceof HebrewCalendar) {

			isHebrew = true;
			/* Determine what locale to use -- 
			 * If the user's locale is Hebrew, use that.
			 * Else, we tweak the locale to be Hebrew. */
			if (!uloc.getLanguage().equalsIgnoreCase("he")) {  //$NON-NLS-1$
				uloc = new ULocale("he"); //$NON-NLS-1$
			}

			needsNumberFormat = true;
		} else if (otherCal instanceof IslamicCalendar) {

			if (!uloc.getLanguage().equalsIgnoreCase("ar")) {  //$NON-NLS-1$
				uloc = new ULocale("ar"); //$NON-NLS-1$
				needsNumberFormat = true;
			}
		}
		
		// Generate the SimpleDateFormat instances with the Calendar instances & Locale
		_secondaryCalendarDateFormat = _factory.get(otherCal, 2, 1, -1, 4, uloc);
		_secondaryCalendarDateFormatFull = _factory.get(otherCal, 1, 1, -1, 4, uloc);
		_secondaryCalendarDayOfMonthFormat = _factory.get(otherCal, 8, 3, -1, 4, uloc);
		
		// Hebrew calendars always get the Hebrew number format, even for Hebrew-language users.
		// Islamic calendars get an Arabic number format only when the user's language is not
		// Arabic. Other calendars keep the user's locale and the factory's number format.
		if (needsNumberFormat) {
			
			// If the Calendar instance is Hebrew, then the DateFormat instances require
			// proper Hebrew NumberFormat instance to work properly.
			if (isHebrew) {
				
				// Use "generic" Hebrew formatter
				_secondaryCalendarDateFormat.setNumberFormat( getHebrewNumberFormat());
				_secondaryCalendarDateFormatFull.setNumberFormat( getHebrewNumberFormat());
				_secondaryCalendarDayOfMonthFormat.setNumberFormat( getHebrewNumberFormat());
			} else {
				
				// Non-Hebrew, so just get the standard NumberFormat instance.
				_secondaryCalendarDateFormat.setNumberFormat( NumberFormat.getInstance(uloc));
				_secondaryCalendarDateFormatFull.setNumberFormat( NumberFormat.getInstance( uloc));
				_secondaryCalendarDayOfMonthFormat.setNumberFormat( NumberFormat.getInstance( uloc));
			}
		}
	} // end - createSecondaryCalendarDateFormats
	
	/**
	 * Moves cal back to the nearest dayOfWeek on or before its date. Example: on a Wednesday (4),
	 * target Sunday (1) gives -3, so three days back; target Friday (6) gives 2 - 7 = -5, so five
	 * days back to the previous Friday.
	 */
	public void backupDateToDayOfWeek(Calendar cal, int dayOfWeek) {
		int daysDiff = dayOfWeek - cal.get(Calendar.DAY_OF_WEEK);
		if (daysDiff > 0) {
			daysDiff -= cal.getMaximum(Calendar.DAY_OF_WEEK);
		}

		if (daysDiff != 0) {
			cal.add(Calendar.DAY_OF_MONTH, daysDiff);
		}
	}

	/**
	 * Number of days going forward from startingDOW to endingDOW, in the range 0 to max-1.
	 * Example: Friday (6) to Monday (2) gives -4 + 7 = 3.
	 */
	int daysDifference(int startingDOW, int endingDOW) {
		int maxDaysPerWeek = _tempCal1.getActualMaximum(Calendar.DAY_OF_WEEK);

		int difference = endingDOW - startingDOW;

		if (difference < 0) {
			difference = maxDaysPerWeek + difference;
		}

		return difference;
	}

	/**
		 * Beginning of day...  day/month/year only
		 */
	public long getBeginningOfDay( Date date) {
		_tempCal1.setTime(date);
		_tempCal1.set(Calendar.HOUR_OF_DAY, 0);
		_tempCal1.set(Calendar.MINUTE, 0);
		_tempCal1.set(Calendar.SECOND, 0);
		_tempCal1.set(Calendar.MILLISECOND, 0);
		return _tempCal1.getTimeInMillis();
	}

	/**
	 *  Get End of day long corresponding to date..
	 *
	 * @param date - date to get endOfDay
	 * @return - endOfDay date in long format.
	 */
	public long getEndOfDay(Date date) {
		
		_tempCal1.setTime(date);
		_tempCal1.set(Calendar.HOUR_OF_DAY, 0);
		_tempCal1.set(Calendar.MINUTE, 0);
		_tempCal1.set(Calendar.SECOND, 0);
		_tempCal1.set(Calendar.MILLISECOND, 0);
		// Adding one calendar day to midnight, then subtracting one millisecond, gives
		// 23:59:59.999 of the same day. Calendar day arithmetic also copes with days shorter or
		// longer than 24 hours.
		_tempCal1.add(Calendar.DATE, 1);
		_tempCal1.add(Calendar.MILLISECOND, -1);
		return _tempCal1.getTimeInMillis();
	}

	/**
	 * Compare the days between the two dates
	 * 
	 * @param day1 - First date.
	 * @param day2 - Second date.
	 * 
	 * @return - return int denoting result of comparison...
	 */
	public int compareDays(Date day1, Date day2) {
		_tempCal1.setTime(day1);
		_tempCal1.set(Calendar.HOUR_OF_DAY, 0);
		_tempCal1.set(Calendar.MINUTE, 0);
		_tempCal1.set(Calendar.SECOND, 0);
		_tempCal1.set(Calendar.MILLISECOND, 0);
		
		_tempCal2.setTime(day2);
		_tempCal2.set(Calendar.HOUR_OF_DAY, 0);
		_tempCal2.set(Calendar.MINUTE, 0);
		_tempCal2.set(Calendar.SECOND, 0);
		_tempCal2.set(Calendar.MILLISECOND, 0);

		// inRange compares this result with SAME_DAY, BEFORE and AFTER (0, -1, 1). It therefore
		// depends on compareTo returning only those three values.
		return _tempCal1.compareTo(_tempCal2);
	}

	/**
	 * Compare time between the two dates
	 * 
	 * @param day1 - First date.
	 * @param day2 - Second date.
	 * 
	 * @return - return int denoting result of comparison...
	 */
	public int compareTime(Date day1, Date day2) {
		_tempCal1.setTime(day1);
		// Both calendars get the same year, month and day values, so the comparison reflects the
		// time of day.
		_tempCal1.set(Calendar.MONTH, 0);
		_tempCal1.set(Calendar.DAY_OF_MONTH, 0);
		_tempCal1.set(Calendar.YEAR, 0);

		_tempCal2.setTime(day2);
		_tempCal2.set(Calendar.MONTH, 0);
		_tempCal2.set(Calendar.DAY_OF_MONTH, 0);
		_tempCal2.set(Calendar.YEAR, 0);

		return _tempCal1.compareTo(_tempCal2);
	}

	/**
	 * Is the day specified in range - that is, do we have 
	 * first <= day <= last
	 * 
	 * @param day - day to test
	 * @param first - first day in range
	 * @param last - second day in range
	 * @return - return boolean denoting result
	 */
	boolean inRange(Date day, Date first, Date last) {
		boolean bPassedFirst = false;
		boolean bPassedLast = false;

		boolean bDayInRange = false;

		int firstDiff = compareDays(day, first);
		int lastDiff = compareDays(day, last);

		if ((firstDiff == SAME_DAY) || (firstDiff == AFTER)) {
			bPassedFirst = true;
		}

		if ((lastDiff == SAME_DAY) || (lastDiff == BEFORE)) {
			bPassedLast = true;
		}

		if (bPassedFirst && bPassedLast) {
			bDayInRange = true;
		}

		return bDayInRange;
	}

	/**
	 * Is the day specified in range of first and last; the flags decide
	 * whether an exact match with first or last is excluded.
	 * 
	 * @param day - day to test
	 * @param first - first day in range
	 * @param last - second day in range
	 * @return - return boolean denoting result
	 */
	boolean inRange(Date day, Date first, Date last, boolean inclusiveFirst, boolean inclusiveLast) {
		boolean bDayInRange = false;

		int firstResult = day.compareTo(first);
		int lastResult = day.compareTo(last);

		// Per this code, a true flag excludes an exact match with that bound and a false flag
		// includes it. Comparisons here are to the millisecond, not by day.
		if (inclusiveFirst && inclusiveLast) {
			bDayInRange = firstResult == AFTER && lastResult == BEFORE;
		} else if (!inclusiveFirst && inclusiveLast) {
			bDayInRange = (firstResult == AFTER || firstResult == SAME_DAY)
					&& lastResult == BEFORE;
		} else if (inclusiveFirst && !inclusiveLast) {
			bDayInRange = firstResult == AFTER
					&& (lastResult == BEFORE || lastResult == SAME_DAY);
		} else if (!inclusiveFirst && !inclusiveLast) {
			bDayInRange = (firstResult == AFTER || firstResult == SAME_DAY)
					&& (lastResult == BEFORE || lastResult == SAME_DAY);
		}

		return bDayInRange;
	}

	/**
	 *  Test to see if two dates are referring
	 *  to the same day.
	 *
	 * @param e1 - date 1
	 * @param e2 - date 2
	 * @return boolean - T for same, F for not same.
	 */
	public boolean isSameDay(Date e1, Date e2) {
		int compare = compareDays(e1,e2);
		if(compare == SAME_DAY) {
			return true;
		}
		return false;
	}

	/**
	 * Test to see if the two dates occur in the same month
	 *
	 * @param dayInMonth1 - first day
	 * @param dayInMonth2 - second day
	 * @return boolean - T for same month, F for not same.
	 */
	boolean isThisDateInCurrentMonth(Date dayInMonth1, Date dayInMonth2) {

		boolean bMatched = false;

		_tempCal1.setTime(dayInMonth1);
		_tempCal2.setTime(dayInMonth2);

		if ((_tempCal1.get(Calendar.YEAR) == _tempCal2.get(Calendar.YEAR))
				&& (_tempCal1.get(Calendar.MONTH) == _tempCal2.get(Calendar.MONTH))) {
			bMatched = true;
		}

		return bMatched;
	}

	/**
	 *  Checks if the time specified is within the working hours specified.
	 *
	 * @param testHour - hour of the time to test
	 * @param testMinute - minute of the time to test
	 * @param workStartMinutes - start of working hours, in minutes of the day
	 * @param workEndMinutes - end of working hours, in minutes of the day
	 * @return true if the time is within the working hours
	 */
	public boolean isTimeWithinWorkingHours(int testHour, int testMinute,
			int workStartMinutes, int workEndMinutes) {
		boolean bRet = false;

		boolean bExcludeRange = false;
		int startMinutes = workStartMinutes;
		int endMinutes = workEndMinutes;

		int testMinutes = (testHour * 60) + testMinute;

		// Equal start and end means no working hours at all, never a full day.
		if (startMinutes == endMinutes) {
			return false;
		}

		// Handle complex case, load in both directions...
		if (startMinutes > endMinutes) {
			int temp = workStartMinutes;
			startMinutes = workEndMinutes;
			endMinutes = temp;

			bExcludeRange = true;
		}

		// Now, do test based on expected start,end
		if ((testMinutes >= startMinutes) && (testMinutes < endMinutes)) {
			bRet = true;
		}

		if (bExcludeRange) {
			bRet = (bRet == true) ? false : true;
		}

		return bRet;
	}

	public void setDateToStartOfDay(Date date) {
		Calendar saveCal = CalendarHelper.getInstance().tempCalendar;
		saveCal.setTime(date);

		_tempCal1.setTime(date);
		_tempCal1.set(Calendar.HOUR_OF_DAY, 0);
		_tempCal1.set(Calendar.MINUTE, 0);
		_tempCal1.set(Calendar.SECOND, 0);
		_tempCal1.set(Calendar.MILLISECOND, 0);

		int origDayOfMonth = saveCal.get(Calendar.DAY_OF_MONTH);
		int startDayOfMonth = _tempCal1.get(Calendar.DAY_OF_MONTH);

		// When truncating to midnight lands on an earlier day of the month, the result moves
		// forward one day so it stays on the original date. The date argument is changed in place,
		// and _tempCal1 is left at the result.
		if (origDayOfMonth > startDayOfMonth) {
			_tempCal1.add(Calendar.DATE, 1);
		}

		date.setTime(_tempCal1.getTimeInMillis());
	}

	public void setDateToEndOfDay(Date date) {
		_tempCal1.setTime(date);
		_tempCal1.set(Calendar.HOUR_OF_DAY, MAX_HOUR);
		_tempCal1.set(Calendar.MINUTE, MAX_MINUTE);
		_tempCal1.set(Calendar.SECOND, MAX_SECOND);
		_tempCal1.set(Calendar.MILLISECOND, MAX_MILLISECOND);

		date.setTime(_tempCal1.getTimeInMillis());
	}

	void setDateToFirstDayOfWeek(Calendar cal) {
		int startingDayOfWeek = getG11nInfo().getUIFirstDayOfWeek();
		backupDateToDayOfWeek(cal, startingDayOfWeek);
	}

	// Check to see if these two events overlap...
	boolean datesOverlap(Date one, Date two, Date three, Date four) {
		// Make sure we have everything...
		boolean ret = false;

		if (one != null && three != null) {
			long o = one.getTime();

			long f;

			// If two is notnull, then let's grab it's date..
			if (two != null) {
				f = two.getTime();
			} else {
				f = o;
			}

			long t = three.getTime();

			long l;

			if (four != null) {
				l = four.getTime();
			} else {
				l = t;
			}

			// If our one date equals our two date -- we are a point...
			// Check if the point falls in the specified range..
			if (o == f) {
				if (o >= t && o < l) {
					ret = true;
				}
			} else {

				if (o == t) {
					ret = true;
				}

				else if (o >= t && o < l) {
					ret = true;
				}

				else if (f > t && f <= l) {
					ret = true;
				} else if (o < t && f > l) {
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 *  Copy the time from start to end, retaining the rest of end date
	 *
	 * @param start
	 * @param end
	 */
	public void copyOnlyTime(Date start, Date end) {

		if ((start == null) || (end == null)) {
			return;


		}

		// Copy the time...
		_tempCal1.setTime(end);
		_tempCal2.setTime(start);

		_tempCal1.set(Calendar.HOUR_OF_DAY, _tempCal2.get(Calendar.HOUR_OF_DAY));
		_tempCal1.set(Calendar.MINUTE, _tempCal2.get(Calendar.MINUTE));
		_tempCal1.set(Calendar.SECOND, _tempCal2.get(Calendar.SECOND));
		_tempCal1.set(Calendar.MILLISECOND, _tempCal2.get(Calendar.MILLISECOND));

		end.setTime(_tempCal1.getTimeInMillis());

	}

	Date adjustDate(Date date, int month, int day) {
		Date newDate = null;

		setDateToStartOfDay(date);
		// Relies on setDateToStartOfDay leaving _tempCal1 at the start of the day. The first int
		// is used as the Calendar field and the second as the amount. The date argument is also
		// modified.
		_tempCal1.add(month, day);

		newDate = _tempCal1.getTime();

		return newDate;
	}

	/**
			 * @return the _maxDaysPerWeek
		 */
	int getMaxDaysPerWeek() {
		return _maxDaysPerWeek;
	}

	/* 
	 * Inserts right-to-left marks before the slashes of the string when the UI is
	 * right-to-left and the date format's calendar locale is Arabic.
	 */
	public String applyDirectionMarkers(String text) {

		// If 1) parameter is null or empty...  or if 2) RTL is not enabled...  
		// then ignore the requested functionality.
		if (text == null || text.length() == 0 || getG11nInfo().isRTL() == false) {
			return text;
		}
	
		// Obtain the CALENDAR locale...
		ULocale ulocale = getDateOnlyFormat().getCalendar().getLocale(ULocale.ACTUAL_LOCALE);		
		// Markers are only added when the date-only format's calendar locale is Arabic; other
		// right-to-left locales pass through unchanged.
		if (ulocale == null || ulocale.getLanguage().equalsIgnoreCase("AR") == false) { //$NON-NLS-1$
			
			// Specified ulocale is not for a supported RTL locale, so let's return without adjusting
			return text;
		}
		
		// Let's strip off these markers just in case we already have to avoid an additive effect of
		// multiple calls to applyDirectionMarkers(String)
		String cleaned = cleanDirection(text, RLM);
		
		// Put an RLM in front of every slash.
		final StringBuffer sb = new StringBuffer(cleaned.length() * 2);		
		sb.append(cleaned);
		final int increment = RLM.length() + SLASH.length();
		for (int i = sb.indexOf(SLASH); i != -1; i = sb.indexOf(SLASH, i + increment)) {
			sb.insert(i, RLM); 
		}
		
		return sb.toString().trim();
	}
	
	/* Removes directional formatting markers from a String
	 */ 
	static String cleanDirection(String text, String token) {

		// Need to seek out tokens and remove them from the string...
		int i = text.indexOf(token);

		if (i != -1) {		

			StringBuffer sb = new StringBuffer(text);
			final int toklen = token.length();
			while (i != -1) {
				sb.delete(i, i + toklen);
				i = sb.indexOf(token);
			}

			// Need to trim the date...
			return sb.toString().trim();
		}

		return text;
	}
	
	/**
	 * Built once under the class lock and cached. The default rule set is "%hebrew".
	 */
	private static synchronized NumberFormat getHebrewNumberFormat () {
		
		// Check if we have an instance already...
		if (RBNF_HE == null) {
			// No instance, we must build an instance...
			RBNF_HE = new RuleBasedNumberFormat ( 
			"%hebrew:-x: =#,##0=;" +
			"0: \u05d0\u05e4\u05e1;" +
			"1: \u05d0\u05f3;2: \u05d1\u05f3;3: \u05d2\u05f3;4: \u05d3\u05f3;5: \u05d4\u05f3;" +
			"6: \u05d5\u05f3;7: \u05d6\u05f3;8: \u05d7\u05f3;9: \u05d8\u05f3;10: \u05d9\u05f3;" +
			"11: \u05d9[>%%hebrew_final>];" +
			"15: \u05d8\u05f4\u05d5;" +
			"16: \u05d8\u05f4\u05d6;" +
			"17: \u05d9[>%%hebrew_final>];" +
			"20: \u05db\u05f3;21: \u05db[>%%hebrew_final>];" +
			"30: \u05dc\u05f3;31: \u05dc[>%%hebrew_final>];" +
			"40: \u05de\u05f3;41: \u05de[>%%hebrew_final>];" +
			"50: \u05e0\u05f3;51: \u05e0[>%%hebrew_final>];" +
			"60: \u05e1\u05f3;61: \u05e1[>%%hebrew_final>];" +
			"70: \u05e2\u05f3;71: \u05e2[>%%hebrew_final>];" +
			"80: \u05e4\u05f3;81: \u05e4[>%%hebrew_final>];" +
			"90: \u05e6\u05f3;91: \u05e6[>%%hebrew_final>];" +
			"100: \u05e7\u05f3;101: \u05e7[>%%hebrew_final>];" +
			"200: \u05e8\u05f3;201: \u05e8[>%%hebrew_final>];" +
			"300: \u05e9\u05f3;301: \u05e9[>%%hebrew_final>];" +
			"400: \u05ea\u05f3;401: \u05ea[>%%hebrew_final>];" +
			"500: \u05ea\u05f4\u05e7;501: \u05ea\u05e7[>%%hebrew_final>];" +
			"600: \u05ea\u05f4\u05e8;601: \u05ea\u05e8[>%%hebrew_final>];" +
			"700: \u05ea\u05f4\u05e9;701: \u05ea\u05e9[>%%hebrew_final>];" +
			"800: \u05ea\u05f4\u05ea;801: \u05ea\u05ea[>%%hebrew_final>];" +
			"900: \u05ea\u05ea\u05f4\u05e7;901: \u05ea\u05ea\u05e7[>%%hebrew_final>];" +
			"1000: \u05d0\u05dc\u05e3;1001: <%%hebrew_thousands<[>>];" +
			"2000: \u05d0\u05dc\u05e4\u05d9\u05d9\u05dd;2001: <%%hebrew_thousands<[>>];" +
			"3000: << \u05d0\u05dc\u05e4\u05d9\u05dd;3001: <%%hebrew_thousands<[>>];" +
			"1000000: \u05d0\u05dc\u05e3 \u05d0\u05dc\u05e4\u05d9\u05dd;" +
			"1000001: =#,##0=;" +
			"%%hebrew_final:" +
			"0: \u05d0\u05e4\u05e1;" +
			"1: \u05f4\u05d0;2: \u05f4\u05d1;3: \u05f4\u05d2;4: \u05f4\u05d3;5: \u05f4\u05d4;" +
			"6: \u05f4\u05d5;7: \u05f4\u05d6;8: \u05f4\u05d7;9: \u05f4\u05d8;10: \u05f4\u05d9;" +
			"11: \u05d9\u05f4[>%%hebrew_digit>];" +
			"15: \u05d8\u05f4\u05d5;" +
			"16: \u05d8\u05f4\u05d6;" +
			"17: \u05d9\u05f4[>%%hebrew_digit>];" +
			"20: \u05f4\u05db;21: \u05db\u05f4[>%%hebrew_digit>];" +
			"30: \u05f4\u05dc;31: \u05dc\u05f4[>%%hebrew_digit>];" +
			"40: \u05f4\u05de;41: \u05de\u05f4[>%%hebrew_digit>];" +
			"50: \u05f4\u05e0;51: \u05e0\u05f4[>%%hebrew_digit>];" +
			"60: \u05f4\u05e1;61: \u05e1\u05f4[>%%hebrew_digit>];" +
			"70: \u05f4\u05e2;71: \u05e2\u05f4[>%%hebrew_digit>];" +
			"80: \u05f4\u05e4;81: \u05e4\u05f4[>%%hebrew_digit>];" +
			"90: \u05f4\u05e6;91: \u05e6\u05f4[>%%hebrew_digit>];" +
			"%%hebrew_digit:" +
			"0: \u05d0\u05e4\u05e1;" +
			"1: \u05d0;2: \u05d1;3: \u05d2;4: \u05d3;5: \u05d4;" +
			"6: \u05d5;7: \u05d6;8: \u05d7;9: \u05d8;" +
			"%%hebrew_thousands:" +
			"0: =%hebrew=;" +
			"10: =%hebrew=;=%hebrew=\u05f3;" +
			"20: =%hebrew=;=%hebrew=\u05f3;" +
			"30: =%hebrew=;=%hebrew=\u05f3;" +
			"40: =%hebrew=;=%hebrew=\u05f3;" +
			"50: =%hebrew=;=%hebrew=\u05f3;" +
			"60: =%hebrew=;=%hebrew=\u05f3;" +
			"70: =%hebrew=;=%hebrew=\u05f3;" +
			"80: =%hebrew=;=%hebrew=\u05f3;" +
			"90: =%hebrew=;=%hebrew=\u05f3;" +
			"100: =%hebrew=;=%hebrew=\u05f3;" +
			"200: =%hebrew=;=%hebrew=\u05f3;" +
			"300: =%hebrew=;=%hebrew=\u05f3;" +
			"400: =%hebrew=;=%hebrew=\u05f3;"
			) ;
			RBNF_HE.setDefaultRuleSet("%hebrew");
		}
		// Hand out a copy so callers don't share the cached instance
		return (NumberFormat)RBNF_HE.clone();
	}
	
	/**
	 * Converts a <code>Date</code> from one time zone to another time zone.  
	 * The input date is assumed to be in the "from time zone" and the returned 
	 * <code>Date</code> instance is in the "to time zone".
	 * <p>
	 * Note that this does not do any locality-based detection of how
	 * daylight savings time works in either timezone.
	 * 
	 * @param d 	the original date, assumed to be in the "from time zone"
	 * @param from 	the TimeZone to convert from
	 * @param to 	the TimeZone to convert to
	 * @return 		the resulting Date, now in the "to time zone"
	 */
	public Date convertTimeZone(final Date d, 
								final TimeZone from, final TimeZone to) {
		// The temporary calendars' zones are saved and restored afterwards, so other methods keep
		// working in their usual zone. The wall-clock fields are kept: 10:00 in "from" becomes
		// 10:00 in "to".
		final TimeZone tz1 = _tempCal1.getTimeZone();
		final TimeZone tz2 = _tempCal2.getTimeZone();
		_tempCal1.setTime(d);
		_tempCal1.setTimeZone(from);
		_tempCal2.setTimeZone(to);
		_tempCal2.set(_tempCal1.get(Calendar.YEAR),
					  _tempCal1.get(Calendar.MONTH),
					  _tempCal1.get(Calendar.DATE),
					  _tempCal1.get(Calendar.HOUR_OF_DAY),
					  _tempCal1.get(Calendar.MINUTE),
					  _tempCal1.get(Calendar.SECOND));
		final Date d2 = _tempCal2.getTime();
		_tempCal1.setTimeZone(tz1);
		_tempCal2.setTimeZone(tz2);
		return d2;
	}

	/**
	 * Convert an ISO String into a Date Object by trying to match the String against
	 * some known string patterns.
	 * 
	 * @param inString - the string to parse
	 * @return the parsed date, or null
	 */
	public static Date isoToDate(String inString) {
		Date d = null;

		if (inString != null) {
			Date tmp = null;
			String ISOStringPattern = ""; //$NON-NLS-1$

			// Patterns are chosen by length, and the order of checks matters. A length of 10 needs
			// a leading 'T'. Length 15 is taken before the general 'T'-at-index-8 branch.
			if (inString.length() == 8)
				ISOStringPattern = "yyyyMMdd"; //$NON-NLS-1$
			else if (((inString.length() == 10)) && (inString.charAt(0) == 'T'))
				ISOStringPattern = "'T'HHmmss"; //$NON-NLS-1$
			else if (inString.length() == 12)
				ISOStringPattern = "yyyyMMddHHmm"; //$NON-NLS-1$
			else if (inString.length() == 13)
				ISOStringPattern = "yyyyMMdd'T'HHmm"; //$NON-NLS-1$
			else if (inString.length() == 14) {
				ISOStringPattern = "yyyyMMddHHmmss"; //$NON-NLS-1$
			}
			else if (inString.length() == 15)
				ISOStringPattern = "yyyyMMdd'T'HHmmss"; //$NON-NLS-1$
			else if (inString.length() > 8 && inString.charAt(8) == 'T') {
				// A fractional form with a comma at index 15 and a sign at index 18 carries a zone
				// offset.
				if (inString.length() > 18 && inString.charAt(15) == ',' && 
					(inString.charAt(18) == '-' || inString.charAt(18) == '+')) {
					
					ISOStringPattern = "yyyyMMdd'T'HHmmss','SSZ"; //$NON-NLS-1$
					// Append minutes of the zone offset if missing
					if (inString.length() == 21)
						inString += "00"; //$NON-NLS-1$
				} else				
					ISOStringPattern = "yyyyMMdd'T'HHmmss"; //$NON-NLS-1$
			}
			else if (inString.length() == 22) {
				ISOStringPattern = "MM'/'dd'/'yyyy hh:mm:ss aa"; //$NON-NLS-1$
			} else if (inString.length() == 19) {
				ISOStringPattern = "MM'/'dd'/'yyyy hh:mm aa"; //$NON-NLS-1$
			} else
				ISOStringPattern = "yyyyMMddHHmmssz"; //$NON-NLS-1$

			SimpleDateFormat sdf = new SimpleDateFormat(ISOStringPattern);
			sdf.setLenient(true);

			try {
				// Parsing with a ParsePosition returns null on failure instead of throwing, so
				// callers get null for text that cannot be parsed.
				tmp = sdf.parse(inString, new ParsePosition(0));
			} catch ( NullPointerException e ){
				if( LOGGER.isLoggable( Level.SEVERE)) {
					LOGGER.log( Level.SEVERE, 
									WidgetsMessages.getString( "err.calendar.isotodate.nullpointerexception"), //$NON-NLS-1$
									e);
				}
			}
			if (LOGGER.isLoggable(Level.FINEST)) {
				LOGGER.log(Level.FINEST, 
								"!!! ISO2Date" + ": ISOStringPattern=" +				 //$NON-NLS-1$ //$NON-NLS-2$
								ISOStringPattern +
								" inString=" +								 //$NON-NLS-1$
								inString +
								" d=" +										 //$NON-NLS-1$
								tmp);
			}
			d = tmp;
		}
		return d;
	}

	/*
	 * This method is called to remove the comma after a day of the week. 
	 */
	private String removeCommaFromDOW(final String inStr) {
		
		final StringBuffer sb = new StringBuffer(inStr);
		final int dowPos = sb.indexOf(DOW);
		final int commaPos = sb.indexOf(COMMA, dowPos);

		// The comma is removed only when it sits exactly two characters after the first 'E'.
		// Example: "EE, d MMM" becomes "EE d MMM". When a quote directly follows the comma, the
		// character before the comma is deleted as well.
		if (dowPos >= 0 && (commaPos == dowPos + 2)) {
			final int shiftPos = sb.indexOf(QUOTE, commaPos);
			if (shiftPos == commaPos + 1) {
				sb.delete(commaPos - 1, commaPos + 1);
			} else {
				sb.deleteCharAt(commaPos);
			}
		} 

		return sb.toString();
	}
	
	// Widens a year field of one to three letters to the four-letter form.
	private String applyLongYearPattern(final String sdfPattern) {
		
		final StringBuffer sb = new StringBuffer(sdfPattern);
		final StringBuffer yearCounter = new StringBuffer();
		// Counts the run of 'y' starting at the first 'y'. A run of one to three becomes "yyyy",
		// so "d/M/yy" becomes "d/M/yyyy". Runs of four or more are left alone.
		final int pos = sb.indexOf(YEAR_SYMBOL);
		
		if (pos > -1) {
			yearCounter.append(sb.substring(pos, pos + 1));  // First 'y'
			int i = 1;
			while (pos + i < sb.length() && sb.charAt(pos + i) == 'y') {
				yearCounter.append(sb.substring(pos + i, pos + 1 + i));
				i++;
			}
			switch (yearCounter.length()) {

				case 1:
				case 2:
				case 3: {
					int start = pos;
					int end = pos + yearCounter.length();
					sb.replace(start, end, YEAR_LONG);
				}
				break;
	
				// do no changes for pattern > 3 ...
			}
		}

		return sb.toString();
	}
}
