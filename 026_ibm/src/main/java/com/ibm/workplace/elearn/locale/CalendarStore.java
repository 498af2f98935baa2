/*
 * Keeps one prototype ICU calendar per calendar type, time zone and locale in a static map and
 * hands out clones, so callers can change what they get without touching the cached copy. get
 * builds the key, constructs the matching calendar class on a miss and caches it.
 * getUniversalCalendar asks get for a Gregorian calendar in GMT with the locale from
 * LocaleUtil.getDefaultLocale. Both methods are synchronized on the class, and they are the only
 * code that reads or writes the map.
 */
package com.ibm.workplace.elearn.locale;

import com.ibm.icu.util.BuddhistCalendar;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.HebrewCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.JapaneseCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.util.HashMap;
import java.util.Locale;

/**
 * Handle Calendar store.
 *  
 */
public class CalendarStore {
	/**
	 * Prototype calendars keyed by toHashKey.
	 */
	private static HashMap mCalendars = new HashMap(11);

	// supported calendar
	public static final String GREGORIAN = "gregorian";
	public static final String HEBREW = "hebrew";
	public static final String ISLAMIC_CIVIC = "islamicCivil";
	public static final String ISLAMIC_RELIGIOUS = "islamicReligious";
	public static final String BUDDHIST = "buddhist";
	public static final String JAPANESE = "japanese";
	
	private static final String UNIVERSAL_CALENDAR = GREGORIAN;
	private static final String UNIVERSAL_TIMEZONE = "GMT";

	private CalendarStore(){
	}
	
	public static synchronized Calendar getUniversalCalendar() {
		return get(UNIVERSAL_CALENDAR, UNIVERSAL_TIMEZONE, LocaleUtil.getDefaultLocale());
	}
	
	/**
	 * Any calendarType that is not one of the five non-Gregorian constants yields a
	 * GregorianCalendar, and so does GREGORIAN itself. The two Islamic types share one class and
	 * differ only in the civil flag.
	 */
	public static synchronized Calendar get(String calendarType, String timezoneString, Locale locale){
		Object calendar = null;
		String hashkey = toHashKey(calendarType, timezoneString, locale);
		if(mCalendars.containsKey(hashkey)) {
			calendar = mCalendars.get(hashkey);
		}else{
			try{
                TimeZone timezone = TimeZone.getTimeZone(timezoneString); 
				if (calendarType.equals(HEBREW))
					calendar = new HebrewCalendar(timezone, locale);
				else if (calendarType.equals(ISLAMIC_CIVIC)) {
					calendar = new IslamicCalendar(timezone, locale);
					((IslamicCalendar)calendar).setCivil(true);
				} else if (calendarType.equals(ISLAMIC_RELIGIOUS)) {
					calendar = new IslamicCalendar(timezone, locale);
					((IslamicCalendar)calendar).setCivil(false);
				} else if (calendarType.equals(BUDDHIST))
					calendar = new BuddhistCalendar(timezone, locale);
				else if (calendarType.equals(JAPANESE))
					calendar = new JapaneseCalendar(timezone, locale);
				else calendar = new GregorianCalendar(timezone, locale);
			}catch(Exception e){
				//unsupported calendarType
			}
			mCalendars.put(hashkey, calendar);
		}
		// A clone is returned so that callers who change their calendar leave the cached prototype
		// as it was.
		return (Calendar)((Calendar)calendar).clone();
	}

	private static String toHashKey(String calendarType, String timezoneString, Locale locale){
		String hashkey = calendarType;	
		String localeID = locale.toString();
		if (!"".equals(localeID)){
			// For a non-empty locale the key joins type, zone and locale id in that order with the
			// locale separator, e.g. hebrew, GMT and en_US.
			hashkey = new StringBuffer().append(hashkey).append(LocaleUtil.LOCALE_SEPARATOR).append(timezoneString).append(LocaleUtil.LOCALE_SEPARATOR).append(localeID).toString();
		}
		return hashkey;
	}
}
