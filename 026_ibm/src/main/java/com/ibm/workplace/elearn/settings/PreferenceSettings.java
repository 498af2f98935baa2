package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.jdom.Element;

/**
 * This class contains initialization and update methods for preference settings.
 */

public class PreferenceSettings implements SettingsComponent {

	public static final String TAGNAME = "preferences";

	private static LogMgr _logger = SettingsLogMgr.get();
	
	public static final String ATTR_TIMEZONE       = "timezone";
	public static final String ATTR_LANGUAGE       = "language";
	public static final String ATTR_LOCALE         = "locale";
	public static final String ATTR_TOOLTIPS       = "tooltips";
	public static final String ATTR_RECORDPERPAGE  = "recordPerPage";
	public static final String ATTR_CALENDARSTATE = "calendarState";	
	public static final String ATTR_PRIMARYCALENDAR = "primaryCalendar";
	public static final String ATTR_SECONDARYCALENDAR = "secondaryCalendar";	
	public static final String ATTR_DATEPICKERCALENDAR = "datepickerCalendar";
	public static final String ATTR_FIRSTDAYOFWEEK = "firstDayOfWeek";


	public static final String ATTR_TOOLTIPS_YES = "yes";
	public static final String ATTR_TOOLTIPS_NO  = "no";

	private static String[] mTooltipsPreferences = { ATTR_TOOLTIPS_YES,
		                                         ATTR_TOOLTIPS_NO  };

	private static String[] mCalendarPreferences;
	private static String[] mDatePickerPreferences;
	private static String[] mCalendarStatePreferences;
	private static String[] mTimezonePreferences;

	private static final String VALIDATION_NOTUI = "This is not a UI error";

	static {
		ResourceBundle rb = ResourceBundle.getBundle ("com.ibm.workplace.elearn.locale.data.LocaleElements",
				Locale.ENGLISH);
		mCalendarPreferences = rb.getStringArray("calendar");
		mDatePickerPreferences = rb.getStringArray("datePicker");
		mCalendarStatePreferences = rb.getStringArray("calendarView");
		mTimezonePreferences = rb.getStringArray("timezone");
	}
	
	/**
	 * Empty default constructor.
	 */
	public PreferenceSettings() {
	}

	public void init(Element element) throws SettingsException {
		// Any invalid attribute fails with one generic message and the per-field errors are
		// dropped; update returns them instead.
		if (validate(element) != null) {
			throw new SettingsException(_logger
					.getString("err_general_exceptionid1"));
		}
	}

	public Hashtable update(Element element) throws SettingsException {
		return validate(element);
	}
	
	/**
	 * Validate a preferences element.
	 * @param element the source element to validate
	 * @return results from whatever validation errors might exist
	 */
	private Hashtable validate(Element element) {
		// Every check runs even after an earlier one fails, so results can collect several errors.
		// Null means all checks passed.
		Hashtable results = null;
		String tmp;
		
		// validate timezone
		tmp = element.getAttributeValue(ATTR_TIMEZONE);
		// A missing attribute fails, because isPresent never matches null.
		if (!isPresent(mTimezonePreferences, tmp)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_TIMEZONE");
		}

		// validate language
		tmp = element.getAttributeValue(ATTR_LANGUAGE);
		if (LocaleUtil.getLanguage(tmp)==null) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_LOCALE");
		}
		
		// validate the language value as a locale; the locale attribute itself is not checked
		element.getAttributeValue(ATTR_LOCALE);
		if (LocaleUtil.getLocale(tmp)==null) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_LANGUAGE");
		}

		// validate tooltip preference
		tmp = element.getAttributeValue(ATTR_TOOLTIPS);
		if (!isPresent(mTooltipsPreferences, tmp)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_TOOLTIPS");
		}

		// validate calendarstate
		tmp = element.getAttributeValue(ATTR_CALENDARSTATE);
		if (!isPresent(mCalendarStatePreferences, tmp)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_CALENDARSTATE");
		}

		// validate primarycalendar
		tmp = element.getAttributeValue(ATTR_PRIMARYCALENDAR);
		if (!isPresent(mCalendarPreferences, tmp)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_PRIMARYCALENDAR");
		}

		// validate secondarycalendar
		tmp = element.getAttributeValue(ATTR_SECONDARYCALENDAR);
		if (!isPresent(mCalendarPreferences, tmp)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_SECONDARYCALENDAR");
		}

		// validate datepicker
		tmp = element.getAttributeValue(ATTR_DATEPICKERCALENDAR);
		if (!isPresent(mDatePickerPreferences, tmp)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_DATEPICKER");
		}

		// validate firstdayofweek
		tmp = element.getAttributeValue(ATTR_FIRSTDAYOFWEEK);
		// Values "1" through "7" pass; "0", "8", "abc", an empty string and null fail.
		if (!isValidNumber(tmp, 1, 7)) {
			results = ValidationUtil.updateValidation(results, VALIDATION_NOTUI, "error.PREFERENCE_INVALID_FIRSTDAYOFWEEK");
		}
		
		// validate recperpage, a whole number above 0 as for a user's own preference
		results = ValidationUtil.validate(results, element.getAttributeValue(ATTR_RECORDPERPAGE),
				new String[] { ValidationUtil.IS_INT_POSITIVE }, VALIDATION_RECSPERPAGE);

		return results;
	}

	/**
	 * Does the specified value (ignoring case) exist in one of the given array's
	 * elements?
	 * 
	 * @param sets is an array to search through
	 * @param value is the value to match against
	 * @return <code>true</code> if the value matches an element of the array
	 */
	private boolean isPresent(String[] sets, String value) {
		boolean isInSet = false;
		// Stops at the first match and ignores case, so "YES" matches "yes". An empty array or a
		// null value gives false.
		for (int i = 0; !isInSet && i < sets.length; i++) {
			if (value != null && value.equalsIgnoreCase(sets[i])) {
				isInSet = true;
			}
		}
		return isInSet;
	}


	//Method which checks whether the number is a valid integer between the lower and upper bounds
	//Just like Boolean, only returns true or false
	private boolean isValidNumber(String testValue, int minVal, int maxVal){
		int intValue;
		try {
			intValue = Integer.parseInt(testValue);
		}
		catch  (NumberFormatException e) {
			// parseInt also throws this for null. The failure is mapped to one below the range so
			// that the bounds check rejects it.
			intValue = minVal - 1;
		}
		if (intValue < minVal || intValue > maxVal) {
			return false;
		}
		return true;
	}


	public static final String VALIDATION_RECSPERPAGE = "recsPerPage";
}
