package com.ibm.workplace.elearn.action.system;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Form bean for the personal preferences controller.
 */
public class PrefsForm extends LMSActionForm {
    private static final long serialVersionUID = 1L;

	/**
	 * Every list holds String[] entries with the ID at index 0 and the display name at index 1.
	 * Each pair of getters below splits one list into two collections in the same order, so the
	 * IDs and names line up in the repeater.
	 */
	private ArrayList mCalendarList, mCalendarStateList, mDatepickerCalendarList, mTimezoneList, mLanguageList, mLocaleList;
	private String mCalendarStatePreference, mDatepickerCalendarPreference, mLocalePreference;
	private String mLanguagePreference, mPrimaryCalendarPreference, mSecondaryCalendarPreference;
	private String mStartDayPreference, mTimezonePreference;
	/**
	 * Held as an int but exposed to the form as a String. It stays 0 until prepopulate runs or a
	 * positive value is set.
	 */
	private int mRecordsPerPagePreference;
	/**
	 * Starts as false rather than null, so the getter returns a value even before prepopulate
	 * runs.
	 */
	private Boolean mTooltipsPreference = false;

	private I18nFacade mFacade = null;
	private PreferenceStore mPreferenceStore = null;
	private Locale mLocale = null;
	private Locale mLanguage = null;

	public PrefsForm() {
		super();
	}

	/**
	 * Prepares the preference form for display.
	 * 
	 * @param request The HTTP servlet request
	 */
	public void prepopulate(HttpServletRequest request) {
		// Get the current user preference settings
		User u = JspUtil.getUser(request);
		// Without a user nothing is loaded and the lists and preference store stay null. The list
		// getters below then throw NullPointerException, so they depend on prepopulate having
		// found a user.
		if(u == null)
			return;
		mCalendarStatePreference = u.getCalendarStatePreference();
		mDatepickerCalendarPreference = u.getDatepickerCalendarPreference();
		mLanguagePreference = u.getLanguagePreference();
		mLocalePreference = u.getLocalePreference();
		mPrimaryCalendarPreference = u.getPrimaryCalendarPreference();
		mRecordsPerPagePreference = u.getRecordsPerPagePreference();
		mSecondaryCalendarPreference = u.getSecondaryCalendarPreference();
		mStartDayPreference = u.getStartDayPreference();
		mTimezonePreference = u.getTimezonePreference();
		// Copies the user's flag as an explicit true or false.
		if(u.getTooltipsPreference())
			mTooltipsPreference = true;
		else
			mTooltipsPreference = false;

		// Now get the system preference information

		// Get the user's locally correct facade
		mFacade = JspUtil.getFacade(request);

		// Load the user's locale and language
		mLocale = JspUtil.getLocale(request);
		// The language, not the locale, selects the preference store, so the list names below come
		// back in the user's display language.
		mLanguage = JspUtil.getLanguage(request);

		// Get the preference store for the current language
		mPreferenceStore = mFacade.getPreferenceStoreInstance(mLanguage);

		// Load the language and locale lists
		mLanguageList = mPreferenceStore.getLanguages();
		mLocaleList = mPreferenceStore.getLocales();

		// Load the calendar systems
		mCalendarList = mPreferenceStore.getCalendarNames();
		mCalendarStateList = mPreferenceStore.getCalendarView();
		mDatepickerCalendarList = mPreferenceStore.getDatePicker();

		// Load the timezone list
		mTimezoneList = mPreferenceStore.getTimezones();        	
	}

	/**
	 * Returns a collection of calendar state IDs for the repeater loop.
	 * @return A Collection with the IDs
	 */
	public Collection getCalendarStateIds() {
		ArrayList ret = new ArrayList();
		// Reads index 0; getCalendarStates reads index 1 of the same entries.
		for(int i = 0; i < mCalendarStateList.size(); i++)
			ret.add(((String[]) mCalendarStateList.get(i))[0]);
		return ret;
	}

	/**
	 * Returns a collection of calendar states for the repeater loop.
	 * @return A Collection with the calendar states.
	 */
	public Collection getCalendarStates() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mCalendarStateList.size(); i++)
			ret.add(((String[]) mCalendarStateList.get(i))[1]);
		return ret;
	}

	/**
	 * Returns a collection of calendar name IDs for the repeater loop.
	 * @return A Collection with the IDs.
	 */
	public Collection getCalendarNameIds() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mCalendarList.size(); i++)
			ret.add(((String[]) mCalendarList.get(i))[0]);
		return ret;
	}

	/**
	 * Returns the name of the calendar system.
	 * @return A Collection with the names of the calendars.
	 */
	public Collection getCalendarNames() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mCalendarList.size(); i++)
			ret.add(((String[]) mCalendarList.get(i))[1]);
		return ret;
	}

	/**
	 * Returns a collection of IDs for the repeater loop.
	 * @return A Collection with the IDs.
	 */
	public Collection getDatepickerCalendarIds() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mDatepickerCalendarList.size(); i++)
			ret.add(((String[]) mDatepickerCalendarList.get(i))[0]);
		return ret;
	}

	/**
	 * Returns a list of datepicker calendars.
	 * @return A Collection with the names of the calendars.
	 */
	public Collection getDatepickerCalendars() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mDatepickerCalendarList.size(); i++)
			ret.add(((String[]) mDatepickerCalendarList.get(i))[1]);
		return ret;
	}

	/**
	 * Returns the set of supported languages.
	 * 
	 * @return Collection of Strings containing the name of each language supported
	 */
	public Collection getSupportedLanguages() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mLanguageList.size(); i++)
			ret.add(((String[]) mLanguageList.get(i))[1]);
		return ret;
	}

	/**
	 * Returns the set of language IDs.
	 * 
	 * @return Collection of Strings containing the language IDs
	 */
	public Collection getSupportedLanguageIds() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mLanguageList.size(); i++)
			ret.add(((String[]) mLanguageList.get(i))[0]);
		return ret;
	}

	/**
	 * Returns the set of supported locales.
	 * 
	 * @return Collection of Strings containing the name of each locale supported
	 */
	public Collection getSupportedLocales() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mLocaleList.size(); i++)
			ret.add(((String[]) mLocaleList.get(i))[1]);
		return ret;
	}

	/**
	 * Returns the set of supported locale IDs.
	 * 
	 * @return Collection of Strings containing the locale ID codes
	 */
	public Collection getSupportedLocaleIds() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mLocaleList.size(); i++)
			ret.add(((String[]) mLocaleList.get(i))[0]);
		return ret;
	}

	/**
	 * Returns the list of days in the week.
	 * 
	 * @return Collection of Strings containing day names
	 */
	public Collection getStartDays() {
		ArrayList ret = new ArrayList();
		// Day names are fetched from the store on every call instead of being cached in
		// prepopulate. This still needs mPreferenceStore to be set.
		ArrayList dayNames = mPreferenceStore.getDayNames();
		for(int i=0; i<dayNames.size(); i++) {
			String[] thisDay = (String[])dayNames.get(i);
			ret.add(thisDay[1]);
		}
		return ret;
	}

	/**
	 * Returns the list of day IDs.
	 * 
	 * @return Collection of Strings containing day IDs
	 */
	public Collection getStartDayIds() {
		ArrayList ret = new ArrayList();
		ArrayList dayNames = mPreferenceStore.getDayNames();
		for(int i=0; i<dayNames.size(); i++) {
			String[] thisDay = (String[])dayNames.get(i);
			ret.add(thisDay[0]);
		}
		return ret;
	}

	/**
	 * Returns a list of timezones.
	 * @return A Collection with the names of the timezones
	 */
	public Collection getTimezones() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mTimezoneList.size(); i++)
			ret.add(((String[]) mTimezoneList.get(i))[1]);
		return ret;
	}

	/**
	 * Returns a list of timezone IDs.
	 * @return A Collection with the timezone IDs
	 */
	public Collection getTimezoneIds() {
		ArrayList ret = new ArrayList();

		for(int i = 0; i < mTimezoneList.size(); i++)
			ret.add(((String[]) mTimezoneList.get(i))[0]);
		return ret;
	}

	public String getCalendarStatePreference() {
		return mCalendarStatePreference;
	}

	public void setCalendarStatePreference(String calendarStatePreference) {
		this.mCalendarStatePreference = calendarStatePreference;
	}

	public String getDatepickerCalendarPreference() {
		return mDatepickerCalendarPreference;
	}

	public void setDatepickerCalendarPreference(String datepickerCalendarPreference) {
		this.mDatepickerCalendarPreference = datepickerCalendarPreference;
	}

	public String getLanguagePreference() {
		return mLanguagePreference;
	}

	public void setLanguagePreference(String languagePreference) {
		this.mLanguagePreference = languagePreference;
	}

	public String getLocalePreference() {
		return mLocalePreference;
	}

	public void setLocalePreference(String localePreference) {
		this.mLocalePreference = localePreference;
	}

	public String getPrimaryCalendarPreference() {
		return mPrimaryCalendarPreference;
	}

	public void setPrimaryCalendarPreference(String primaryCalendarPreference) {
		this.mPrimaryCalendarPreference = primaryCalendarPreference;
	}

	/**
	 * Gives "0" when nothing was loaded; for example 25 becomes "25".
	 */
	public String getRecordsPerPagePreference() {
		return mRecordsPerPagePreference+"";
	}

	public void setRecordsPerPagePreference(String recordsPerPagePreference) {
		try {
			int number = Integer.parseInt(recordsPerPagePreference);
			// Zero and negative numbers are dropped just like non-numeric text. For example "0" or
			// "-10" leave the stored value unchanged, and a null argument also ends in the catch.
			if(number > 0)
				mRecordsPerPagePreference = number;
		}
		catch(NumberFormatException nfe) {
			// invalid values keep the current setting
		}
	}

	public String getSecondaryCalendarPreference() {
		return mSecondaryCalendarPreference;
	}

	public void setSecondaryCalendarPreference(String secondaryCalendarPreference) {
		this.mSecondaryCalendarPreference = secondaryCalendarPreference;
	}

	public String getStartDayPreference() {
		return mStartDayPreference;
	}

	public void setStartDayPreference(String startDayPreference) {
		this.mStartDayPreference = startDayPreference;
	}

	public String getTimezonePreference() {
		return mTimezonePreference;
	}

	public void setTimezonePreference(String timezonePreference) {
		this.mTimezonePreference = timezonePreference;
	}

	/**
	 * Can return null if the setter was given null.
	 */
	public Boolean getTooltipsPreference() {
		return mTooltipsPreference;
	}

	public void setTooltipsPreference(Boolean tooltipsPreference) {
		this.mTooltipsPreference = tooltipsPreference;
	}

}
