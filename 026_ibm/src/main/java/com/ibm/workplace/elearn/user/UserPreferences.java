package com.ibm.workplace.elearn.user;

import com.ibm.workplace.elearn.settings.SettingsManager;

/**
 * Holds user preference values, initialized from the system settings.
 */
public class UserPreferences {
	
	/**
	 * The settings manager is obtained once, when the class is loaded; the settings below are
	 * initialized for each instance.
	 */
	private static SettingsManager sm = SettingsManager.getInstance();
	
	// Settings
	private String mCalendarState = sm.getSetting("preferences@calendarState");
	private String mDatepickerCalendar = sm.getSetting("preferences@datepickerCalendar");
	private String mLanguage = sm.getSetting("preferences@language");
	private String mLocale = sm.getSetting("preferences@locale");	
	private String mPrimaryCalendar = sm.getSetting("preferences@primaryCalendar");
	/**
	 * A setting of "20" gives 20. A missing or non-numeric setting throws NumberFormatException
	 * during construction, and then no UserPreferences can be created.
	 */
	private int mRecordsPerPage = Integer.parseInt(sm.getSetting("preferences@recordPerPage"));
	private String mSecondaryCalendar = sm.getSetting("preferences@secondaryCalendar");
	private String mStartDay = sm.getSetting("preferences@firstDayOfWeek");
	private String mTimezone = sm.getSetting("preferences@timezone");
	/**
	 * "yes" in any case, such as "YES" or "Yes", gives true. Any other value, including "true" or
	 * "1", gives false.
	 */
	private boolean mTooltips = (sm.getSetting("preferences@tooltips").equalsIgnoreCase("yes")) ? true : false;
	
	/**
	 * Sets no values of its own. The getters return the values loaded by the field initializers
	 * above, unless a setter has replaced them.
	 */
	public UserPreferences() {
		super();
	}

	public String getCalendarState() {
		return mCalendarState;
	}

	public void setCalendarState(String calendarState) {
		mCalendarState = calendarState;
	}

	public String getDatepickerCalendar() {
		return mDatepickerCalendar;
	}

	public void setDatepickerCalendar(String datepickerCalendar) {
		mDatepickerCalendar = datepickerCalendar;
	}

	public String getLanguage() {
		return mLanguage;
	}

	public void setLanguage(String language) {
		mLanguage = language;
	}

	public String getLocale() {
		return mLocale;
	}

	public void setLocale(String locale) {
		mLocale = locale;
	}

	public String getPrimaryCalendar() {
		return mPrimaryCalendar;
	}

	public void setPrimaryCalendar(String primaryCalendar) {
		mPrimaryCalendar = primaryCalendar;
	}

	public int getRecordsPerPage() {
		return mRecordsPerPage;
	}

	public void setRecordsPerPage(int recordsPerPage) {
		mRecordsPerPage = recordsPerPage;
	}

	public String getSecondaryCalendar() {
		return mSecondaryCalendar;
	}

	public void setSecondaryCalendar(String secondaryCalendar) {
		mSecondaryCalendar = secondaryCalendar;
	}

	public String getStartDay() {
		return mStartDay;
	}

	public void setStartDay(String startDay) {
		mStartDay = startDay;
	}

	public String getTimezone() {
		return mTimezone;
	}

	public void setTimezone(String timezone) {
		mTimezone = timezone;
	}

	public boolean getTooltips() {
		return mTooltips;
	}

	public void setTooltips(boolean tooltips) {
		mTooltips = tooltips;		
	}

	/**
	 * The default start time of an offering, read from the settings on each call.
	 */
	public static String getStartTime() {
		return sm.getSetting("preferences@startTime");
	}

	/**
	 * The default end time of an offering, read from the settings on each call.
	 */
	public static String getEndTime() {
		return sm.getSetting("preferences@endTime");
	}
	
}
