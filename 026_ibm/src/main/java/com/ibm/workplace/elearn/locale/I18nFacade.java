package com.ibm.workplace.elearn.locale;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * A stateful facade: most overloads store their locale, zone and styles in fields that later calls
 * reuse. Sharing one instance across threads lets calls overwrite each other's locale and
 * timezone.
 */
public class I18nFacade {
    
    //format type constants
    public int mDateStyle = DateFormat.SHORT;      
    /**
     * Last time style stored by the formatting overloads.
     */
    public int mTimeStyle = DateFormat.SHORT;      
    
    private String mPath = null;
    private String mBundleName = null;
    private Locale mLocale;
    private int mStyle = DateFormat.SHORT;
    private NumberFormat mNumform;
    private DecimalFormat mDecform;
    private TimeZone mTimezone; 
    
    static final String CLASSNAME = "com.ibm.workplace.elearn.locale.data.LocaleElements";
    
    static final String ADDRESS = "address";
    static final String NAME = "name";
    //Format elements for name
    static final String FIRST_NAME = "first";
    static final String SECOND_NAME ="second";
    static final String LAST_NAME = "last";
    static final String SND_LAST_NAME = "sndsurname";
    //Format elements for single string address
    static final String ADDRESS1 = "addr1";
    static final String ADDRESS2 = "addr2";
    static final String CITY = "city";
    static final String STATE_PROVINCE = "state";
    static final String ZIP_POSTAL_CODE = "pcode";
    static final String COUNTRY = "country";
    //Time elements
    static final String SHORT = "short";
    static final String MEDIUM = "medium";
    static final String LONG = "long";
    static final String FULL = "full";
    static final String AMPM = "ampm";
    // marks a time without an AM/PM indicator
    static final int NOT_AMPM = 3;
    
    /**
    * I18nFacade constructor to be instantiated in I18nView
    * @param inputLocale the locale to format with
    */  
   public I18nFacade(Locale inputLocale) {
       this.mLocale = inputLocale;
       this.mNumform = null;
       this.mDecform = null;
   }
    /**
     * I18nFacade constructor.  
     * @param inputPath data folder path.
     * @param inputBundleName bundle name, appended to the path.
    */     
    public I18nFacade(String inputPath, String inputBundleName) {
        mPath = inputPath;
        mBundleName = getBundleName(inputPath, inputBundleName);
        /*
         *  Load the default language and locale stores
         */
        LanguageStore.getClassInstance(LocaleUtil.getDefaultLanguage(), mBundleName);
        LocaleStore.getClassInstance( LocaleUtil.getDefaultLanguage() );
    }

    /**
     * I18nFacade constructor.  
     * @param inputBundleName bundle name.
    */     
    public I18nFacade(String inputBundleName) {
        mBundleName = getBundleName( mPath, inputBundleName );
        /*
         *  Load the default language and locale stores
         */
        LanguageStore.getClassInstance(LocaleUtil.getDefaultLanguage(), mBundleName);
        LocaleStore.getClassInstance(LocaleUtil.getDefaultLanguage());
    }
  
    
    /**
     * Returns the language store for the given locale and bundle.
     * 
     * @param locale  the locale of the language that you wish to access.
     * @param bundleName the path or bundle identifying the language store you wish to access.
     */
    public static LanguageStore getClassInstance(Locale locale, String bundleName) 
    {                                        
        if (locale == null) {
            locale = LocaleUtil.getDefaultLanguage();
        }
        
        return LanguageStore.getClassInstance(locale, bundleName);
    }
    
    /**
     * Returns a custom language store for the given bundle path and locale.
     * 
     * @param bundlePath the path or bundle identifying the language store you wish to access.
     * @param locale  the locale of the language that you wish to access.
     * @param classes which sub-bundles will make up the language-store.
     */
    public static LanguageStore getCustomInstance(String bundlePath,
                                                  Locale locale,
                                                  String classes)
    {
        if (locale == null) {
            locale = LocaleUtil.getDefaultLanguage();
        }
        
        return LanguageStore.getCustomInstance(bundlePath, locale, classes); 
    }
    
    public LocaleStore getLocaleStoreInstance( Locale locale ) 
    {                                        
        if (locale == null) {
            locale = LocaleUtil.getDefaultLanguage();
        }        
        return LocaleStore.getClassInstance(locale);
    }

    public PreferenceStore getPreferenceStoreInstance( Locale locale ) 
    {                                        
        if (locale == null) {
            locale = LocaleUtil.getDefaultLanguage();
        }
        
        return PreferenceStore.getClassInstance(locale, mBundleName );
    }
    
    /**
     * @param key key value.
     * @return the i18n string.
     */
    public String getString(String key) {
        // This always uses the default language, whatever the caller's locale.
        Locale inputLocale = LocaleUtil.getDefaultLanguage();
        LanguageStore languageStore = LanguageStore.getClassInstance(inputLocale, mBundleName);
        String i18nString = languageStore.getString(key);
        return i18nString; 
    }

    /**
     * @param locale the locale of the language that you wish to access.
     * @param key key value.
     * @return the i18n string.
     */
    public String getString(Locale locale, String key) {
        // get the locale
        Locale inputLocale;
        if (locale == null) {
            inputLocale = LocaleUtil.getDefaultLanguage(); 
        } else {
            inputLocale = locale; 
        }
        LanguageStore languageStore = LanguageStore.getClassInstance(inputLocale, mBundleName);
        String i18nString = languageStore.getString(key);
        return i18nString; 
    }
    
    /**
     * Loads a message based on the language and fills in its parameters
     * @param inLocale The language of the message to load
     * @param bundlePath The name of the properties file
     * @param messageKey To which message from the properties file
     * @param params The values to place in the text of the message
     */
    public String getString(Locale inLocale, String bundlePath, String messageKey, Object params[]) {
        String i18nString = getString(inLocale, bundlePath, messageKey);
        // Fill in params
        if (null != params) {
            // With params, the text goes through MessageFormat, so {0}-style placeholders are
            // filled and single quotes act as quoting. Without params, the text is returned as
            // stored.
            i18nString = MessageFormat.format(i18nString, params);
        }
        return i18nString; 
    }
    
    /**
     * @param inputLocale the locale of the language that you wish to access.
     * @param bundlePath the path or bundle identifying the language store you wish to access.
     * @param key key value.
     * @return the i18n string.
     */
    public String getString(Locale inputLocale, String bundlePath, String key) {
        // get the locale
        Locale locale;
        if (inputLocale == null) {
            locale = LocaleUtil.getDefaultLanguage(); 
        } else {
            locale = inputLocale; 
        }
        String inputBundleName = getBundleName(mPath, bundlePath);
        LanguageStore languageStore = LanguageStore.getClassInstance(locale, inputBundleName);
        String i18nString = languageStore.getString(key);
        return i18nString; 
    }
    
    /**
     * @param request httpRequest object.
     * @param key key value.
     * @return the i18n string.
     */
    public String getString(HttpServletRequest request, String key) {
        // get the locale
        Locale inputLocale = JspUtil.getLanguage(request);
        if (inputLocale == null) {
            inputLocale = LocaleUtil.getDefaultLanguage();
        }

        String i18nString = getString(inputLocale, key);
        return i18nString; 
    }

    /**
     * @param request httpRequest object.
     * @param bundlePath the path or bundle identifying the language store.
     * @param key key value.
     * @return the i18n string.
     */
    public String getString(HttpServletRequest request, String bundlePath, String key) {
        // get the locale
        Locale inputLocale = JspUtil.getLanguage(request);
        if (inputLocale == null) {
            inputLocale = LocaleUtil.getDefaultLanguage();
        }

        String i18nString = getString(inputLocale, bundlePath, key);
        return i18nString; 
    }
    
    public Timestamp getTimestamp(String year, String month, String day) {
        Timestamp timestamp = null;
        Date date = getDate(year, month, day);
        // A null date (empty input) gives a null Timestamp instead of an exception.
        if (date != null) {
            timestamp = new Timestamp(date.getTime());
        }
        return timestamp;
    }
    
    public Timestamp getTimestamp(int year, int month, int day) {
        
        Timestamp timestamp = null;
        Date date = getDate(year, month, day);
        if (date != null) {
            timestamp = new Timestamp(date.getTime());
        }
        return timestamp;
    }

    public Timestamp getTimestamp(String timezone, String year, String month, String day,
                                  String hours, String minutes, String ampmStr){
        Timestamp timestamp = null;
        Date date = getDate(timezone, year, month, day, hours, minutes, ampmStr);
        if (date != null) {
            timestamp = new Timestamp(date.getTime());
        }
        return timestamp;
    }
    
    public Timestamp getTimestamp(String timezone, int year, int month, int day, 
                                  int hours, int minutes, int ampm){
        Timestamp timestamp = null;
        Date date = getDate(timezone, year, month, day, hours, minutes, ampm);
        if (date != null) {
            timestamp = new Timestamp(date.getTime());
        }
        return timestamp;
    }
    
    /**
     * format is year - month as 1..12 - day
     */
    public Date getDate(String year, String month, String day) {
        Date date = null;
        
        // Any null or empty part returns null instead of a date. Non-numeric text throws
        // NumberFormatException.
        if ((year != null && year.length() > 0) &&
            (month != null && month.length() > 0) &&
            (day != null && day.length() > 0))
        {
            date = getDate(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        }
        return date;
    }   
    
    /**
     * format is year - month as 1..12 - day
     */
    public Date getDate(int year, int month, int day){
        // Date-only values are midnight GMT, matching the GMT zone used by the formatDate
        // overloads without a TimeZone argument.
        return getDate("GMT", year, month, day , 0, 0, Calendar.AM);
    }
    
    /**
     * format is year - month as 1..12 - day
     */
    public Date getDate(String timezoneStr, 
                        String year, String month, String day,
                        String hours, String minutes, String ampmStr)     
    {
        Date date = null;
        // NOT_AMPM (3) differs from Calendar.AM and Calendar.PM, so the int overload treats the
        // hours as 24-hour clock unless an AM/PM string is supplied.
        int ampm = NOT_AMPM;
        
        if ((year != null && year.length() > 0) &&
            (month != null && month.length() > 0) &&
            (day != null && day.length() > 0))
        {
            if(ampmStr!=null){
                // Only the exact string "AM" means morning. Any other non-null value, including
                // "am", is taken as PM.
                ampm = ampmStr.equals("AM") ? Calendar.AM : Calendar.PM;
            }

            // Only year, month and day are checked for emptiness. Hours and minutes must be
            // numeric strings, or Integer.parseInt throws NumberFormatException.
            date = getDate(timezoneStr,
                           Integer.parseInt(year), 
                           Integer.parseInt(month), 
                           Integer.parseInt(day),
                           Integer.parseInt(hours), 
                           Integer.parseInt(minutes), 
                           ampm);
        }                                      
        
        return date;
    }
    
    /**
     * format is year - month as 1..12 - day
     */
    public Date getDate(String timezoneStr, 
                        int year, int month, int day,
                        int hours, int minutes, int ampm)       
    {        
        // PM adds 12 except at 12, and AM maps 12 to 0, giving a 0..23 hour. So 7 PM becomes 19,
        // 12 PM stays 12 and 12 AM becomes 0. Any other ampm value, such as NOT_AMPM, leaves hours
        // untouched, so they must already be 0..23.
        if (ampm == Calendar.PM) {
            if (hours != 12) {
                hours += 12;
            }
        }
        else if (ampm == Calendar.AM) {
            if (hours == 12) {
                hours -= 12;
            }
        }

        TimeZone timezone = TimeZone.getTimeZone(timezoneStr);
        Calendar calendar = Calendar.getInstance(timezone);

        // Clearing first zeroes seconds and milliseconds, so the result is exact to the minute.
        calendar.clear();
        // Callers pass month as 1..12. Calendar months are 0-based, so 1 (January) becomes 0.
        calendar.set(year, month - 1, day, hours, minutes);

        return calendar.getTime();
    }
    
    public int getAMPM(Locale locale, String timezoneStr, Date date) {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        return calendar.get(Calendar.AM_PM);
    }
    
    public int getDayOfMonth(Locale locale, String timezoneStr, Date date) {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
    
    public int getDayOfWeek(Locale locale, String timezoneStr, Date date) {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        // Returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    
    public int getHours(Locale locale, String timezoneStr, Date date) {

        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        
        int hours;
        /*
         * Use the 12-hour clock when the locale's time order contains an AM/PM element
         */ 
        if (!(getLocaleStoreInstance(locale).getTimeLookupOrder().contains(AMPM)) ) {
            hours = calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            // HOUR runs 0..11, so midnight and noon read 0 and are shown as 12. For example 00:30
            // gives 12 and 13:00 gives 1. Without an AM/PM element in the time lookup order, 0..23
            // is returned.
            hours = calendar.get(Calendar.HOUR);
            if (hours == 0) {
                // 12 is the hour display value
                hours = 12;
            }
        }
        return hours;
    }
    
    public int getMinutes(Locale locale, String timezoneStr, Date date) {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        return calendar.get(Calendar.MINUTE);
    }    

    public int getMonth(Locale locale, String timezoneStr, Date date) {
        // Calendar.MONTH is from 0..11, I18nFacade expects 1..12
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        return (calendar.get(Calendar.MONTH) + 1);
    }
    
    public int getYear(Locale locale, String timezoneStr, Date date) {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ;
        return calendar.get(Calendar.YEAR);
    }
    
    /**
     * return the date object formatted to the previous midnight of the parameter
     */
    public Date getBeginOfDay(Locale locale, String timezoneStr, Date date) 
    {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        
        calendar.setTime(date);
        
        int era = calendar.get(Calendar.ERA);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        
        // Clearing and restoring only era, year, month and day leaves every time field at zero,
        // giving midnight in the calendar's time zone. The era keeps years before year 1 from
        // being read as AD.
        calendar.clear();
        
        calendar.set(Calendar.ERA, era);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
            
        return calendar.getTime();
    }
    
    /**
     * 
     * return the date object formatted to the next midnight -1 sec of the parameter
     */
    public Date getEndOfDay(Locale locale, String timezoneStr, Date date) 
    {
        Calendar calendar = getCalendar(locale, timezoneStr, date) ; 
        calendar.setTime(date);
        
        int era   = calendar.get(Calendar.ERA);
        int year  = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day   = calendar.get(Calendar.DAY_OF_MONTH);
        
        calendar.clear();
        
        calendar.set(Calendar.ERA, era);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        
        //set time period to end of day
        calendar.add(Calendar.SECOND, 60*60*24-1);
        
        return calendar.getTime();
    }

    /**
     * 
     * return a date format for the given calendar, style and locale
     */
    public DateFormat getDateFormat(Calendar cal, int dateStyle, Locale locale) 
    {
        this.mLocale = locale;
        // mLocale is replaced with the unmapped locale before the full-year check, and the mapped
        // locale is only used to build the format.
        if((fullYearDisplayRequired() && (dateStyle==DateFormat.SHORT))){
        	dateStyle = DateFormat.MEDIUM;
        }        	
        DateFormat dateFormat = DateFormat.getDateInstance(cal, dateStyle, mapLocale(locale));
        return dateFormat;
    }

    // Formats the date with a pattern looked up by name in the locale elements bundle
    public String formatCustomPattern(String name, Date date, TimeZone timezone) {
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        // The bundle found for the locale must be a ListResourceBundle, or the cast throws
        // ClassCastException. A missing key throws MissingResourceException. The locale is not
        // passed through mapLocale here.
        ListResourceBundle bundle = (ListResourceBundle)ResourceBundle.getBundle(CLASSNAME, mLocale);
        String pattern = bundle.getString(name);
        SimpleDateFormat format = new SimpleDateFormat(pattern, mLocale);
        // A null zone leaves the formatter on the JVM default zone.
        if (timezone != null) {
            format.setTimeZone(timezone);
        }
        String formattedDate = format.format(date);
        
        return formattedDate;
    }
    
    public String formatCustomPattern(String name, Date date, Locale locale, TimeZone timezone) {
        this.mLocale = locale;
        return formatCustomPattern( name, date, timezone); 
    }

    public String formatDate(Date date, String style) {

        String formattedDate = "";
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        mLocale = mapLocale(mLocale);
        
        int dateStyle = getDateStyle(style);
        
        if((fullYearDisplayRequired() && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }
        if (date != null) {
            DateFormat df = DateFormat.getDateInstance(dateStyle, mLocale);
            // dates are formatted in GMT
            df.setTimeZone( TimeZone.getTimeZone( "GMT") );
            formattedDate = df.format(date);
        }
        
        return formattedDate;
    }

    public String formatDate(Locale locale, Date date, String style) {
        this.mLocale = locale;
        return formatDate(date, style);
    }
    
    public String formatDate(Locale inputLocale, TimeZone inputTimeZone, Date date, String style)
    {
        String formattedDate = "";

        // get the locale
        Locale locale;
        if (inputLocale == null) {
            locale = LocaleUtil.getDefaultLocale();
        } else {
            locale = inputLocale;
        }

        locale = mapLocale(locale);
        
        TimeZone timeZone;
        // With an explicit-zone overload, a null zone falls back to the JVM default rather than
        // GMT.
        if (inputTimeZone == null) {
            // assume we want to use default timezone
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = inputTimeZone;
        }

        int dateStyle = getDateStyle(style);
        
        if((fullYearDisplayRequired(locale) && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }
        if (date != null) {
            DateFormat df = DateFormat.getDateInstance(dateStyle, locale);
            df.setTimeZone(timeZone);
            formattedDate = df.format(date);
        }
        
        return formattedDate;
    }

    public String formatDate(Date date, int dateStyle) {

        String formattedDate = "";
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        mLocale = mapLocale(mLocale);
        
        if((fullYearDisplayRequired() && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }
        if (date != null) {
            DateFormat df = DateFormat.getDateInstance(dateStyle, mLocale);
            // dates are formatted in GMT
            df.setTimeZone( TimeZone.getTimeZone( "GMT") );
            formattedDate = df.format(date);
        }
        
        return formattedDate;
    }

    public String formatDate(Locale locale, Date date, int dateStyle) {
        this.mLocale = locale;
        this.mDateStyle = dateStyle;
        return formatDate(date, dateStyle);
    }
    
    public String formatDate(Locale inputLocale, TimeZone inputTimeZone, Date date, int dateStyle)
    {
        String formattedDate = "";

        // get the locale
        Locale locale;
        if (inputLocale == null) {
            locale = LocaleUtil.getDefaultLocale();
        } else {
            locale = inputLocale;
        }

        locale = mapLocale(locale);
        
        TimeZone timeZone;
        if (inputTimeZone == null) {
            // assume we want to use default timezone
            timeZone = TimeZone.getDefault();
        } else {
            timeZone = inputTimeZone;
        }

        if((fullYearDisplayRequired(locale) && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }
        if (date != null) {
            DateFormat df = DateFormat.getDateInstance(dateStyle, locale);
            df.setTimeZone(timeZone);
            formattedDate = df.format(date);
        }
        
        return formattedDate;
    }
    

    public String formatDate(Locale inputLocale, Date date, Calendar cal, int dateStyle)
    {
        String formattedDate = "";

        // get the locale
        Locale locale;
        if (inputLocale == null) {
            locale = LocaleUtil.getDefaultLocale();
        } else {
            locale = inputLocale;
        }

        locale = mapLocale(locale);
    
        if((fullYearDisplayRequired(locale) && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }
        if (date != null) {
            DateFormat dateFormat = DateFormat.getDateInstance(cal, dateStyle, locale);
	    // full Chinese dates get the localized day name appended
	    if((locale.toString().equalsIgnoreCase(Locale.CHINA.toString()) 
			|| locale.toString().equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.toString())) && dateStyle == DateFormat.FULL) {
		    	// Each entry is a String array of {day-of-week number as text, day name}. The
		    	// number matches Calendar.DAY_OF_WEEK, where 1 is Sunday.
		    	ArrayList dayNames = getPreferenceStoreInstance(locale).getDayNames();	  
		    	// Using the passed calendar's zone makes the weekday agree with the date that
		    	// dateFormat prints.
		    	Calendar nCal = Calendar.getInstance(cal.getTimeZone());
		    	nCal.clear();
		    	nCal.setTime(date);
		    	for(int i = 0; i < dayNames.size(); i++) {   			
		    		String[] tempDayName = (String[])dayNames.get(i);
		    		if(tempDayName[0].equalsIgnoreCase(String.valueOf(nCal.get(Calendar.DAY_OF_WEEK)))) {
		    			formattedDate = dateFormat.format(date) + " " + tempDayName[1];
		    			// Setting i to the size ends the loop on the first match. If nothing
		    			// matches, the last iteration leaves the date without a day name.
		    			i = dayNames.size();
		    		}
		    		else {
		    			formattedDate = dateFormat.format(date);
		    		}
		    	}
	    } else {
            	formattedDate = dateFormat.format(date);
	    }
        }
        
        return formattedDate;
    }


    public String formatTime(Date date, String style ) {
        
        // The same style mapping used for dates applies here. An unknown or null style means
        // SHORT.
        mStyle = getDateStyle(style);
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }

        // get the time zone
        if (mTimezone == null) {
            mTimezone = TimeZone.getDefault();
        }
        
        mLocale = mapLocale(mLocale);
        
        String formattedTime = "";
        if (date != null) {
            DateFormat df = DateFormat.getTimeInstance(mStyle, mLocale);
            df.setTimeZone(mTimezone);
            formattedTime = df.format(date);
        }
        
        return formattedTime;
    }
    
    public String formatTime(Locale locale, Date date, String style) {
        this.mLocale = locale;
        return formatTime(date, style);
    }
    

    /**
     * The locale and zone are stored in fields and reused by later calls. The overload without a
     * zone keeps the previous mTimezone.
     */
    public String formatTime(Locale locale, TimeZone timezone, Date date, String style) {
        this.mLocale = locale;        
        this.mTimezone = timezone;
        return formatTime(date, style);
    }
    
    // formats with the given hourStyle
    public String formatTime(Date date, int hourStyle ) {
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }

        // get the time zone
        if (mTimezone == null) {
            mTimezone = TimeZone.getDefault();
        }
        
        mLocale = mapLocale(mLocale);
        
        String formattedTime = "";
        if (date != null) {
            // The style comes from the hourStyle argument.
            DateFormat df = DateFormat.getTimeInstance(hourStyle, mLocale);
            df.setTimeZone(mTimezone);
            formattedTime = df.format(date);
        }
        
        return formattedTime;
    }
    
    public String formatTime(Locale locale, Date date, int hourStyle) {
        this.mLocale = locale;
        return formatTime(date, hourStyle);
    }

    public String formatTime(Locale locale, TimeZone timezone, Date date, int hourStyle) {
        this.mLocale = locale;        
        this.mTimezone = timezone;
        this.mTimeStyle = hourStyle;
        return formatTime(date, hourStyle);
    }

    public String formatDateTime(Date date, String style) {
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        // mLocale is replaced by its mapped form, so subsequent calls see the mapped locale.
        mLocale = mapLocale(mLocale);
    
        // get the time zone
        if (mTimezone == null) {
            mTimezone = TimeZone.getDefault();
        }
        
        // One style drives both parts. Only the date part is promoted to MEDIUM for full-year
        // languages.
        int timeStyle = getDateStyle(style);
        int dateStyle = getDateStyle(style);
        
        if((fullYearDisplayRequired() && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }

        String formattedDateTime = "";
        if (date != null) {
            DateFormat df = DateFormat.getDateTimeInstance(dateStyle, timeStyle, mLocale);
            df.setTimeZone(mTimezone);
            formattedDateTime = df.format(date);
        }
        
        return formattedDateTime;
    }
    
    public String formatDateTime(Locale locale, Date date, String style) {
        this.mLocale = locale;
        return formatDateTime(date, style);
    }
    

    public String formatDateTime(Locale locale, TimeZone timezone, Date date, String style) {
        this.mLocale = locale;        
        this.mTimezone = timezone;
        return formatDateTime(date, style);
    }

    public String formatDateTime(Date date, int dateStyle, int timeStyle) {

        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        mLocale = mapLocale(mLocale);
        
        // get the time zone
        if (mTimezone == null) {
            mTimezone = TimeZone.getDefault();
        }
        
        if((fullYearDisplayRequired() && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }
        
        String formattedDateTime = "";
        if (date != null) {
            DateFormat df = DateFormat.getDateTimeInstance(dateStyle, timeStyle, mLocale);
            df.setTimeZone(mTimezone);
            formattedDateTime = df.format(date);
        }
        
        return formattedDateTime;
    }
    
    public String formatDateTime(Locale locale, Date date, int dateStyle, int timeStyle) {
        this.mLocale = locale;
        this.mDateStyle = dateStyle;
        this.mTimeStyle = timeStyle;
        return formatDateTime(date, dateStyle, timeStyle);
    }
    

    public String formatDateTime(Locale locale, TimeZone timezone, Date date, int dateStyle, int timeStyle) {
        this.mLocale = locale;        
        this.mTimezone = timezone;
        this.mDateStyle = dateStyle;
        this.mTimeStyle = timeStyle;
        return formatDateTime(date, dateStyle, timeStyle);
    }

    public String formatDateTime(Locale locale, String timezoneStr, Date date, int dateStyle, int timeStyle) {
        this.mLocale = locale;        
        this.mDateStyle = dateStyle;
        this.mTimeStyle = timeStyle;
        mTimezone  = TimeZone.getTimeZone(timezoneStr);
        if(mTimezone == null){
            mTimezone = TimeZone.getDefault();
        }            
        return formatDateTime(date, dateStyle, timeStyle);
    }
    
    public String formatNumber(double number) {
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        String formattedNumber;
        // A new formatter is built on every call. mNumform and mDecform only keep the last one
        // used.
        mNumform = NumberFormat.getNumberInstance( mLocale );
        if (mNumform instanceof DecimalFormat) {
            mDecform = (DecimalFormat) mNumform;
            formattedNumber = mDecform.format(number);
        } else {
            formattedNumber = mNumform.format(number);
        }
       
        return formattedNumber;
    }
    
    public String formatNumber(Locale locale, double number) {
        this.mLocale = locale;
        return formatNumber(number);
    }
    
    public String formatPercent(double number) {
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        String formattedPercent;
        mNumform = NumberFormat.getPercentInstance( mLocale );
        if (mNumform instanceof DecimalFormat) {
            mDecform = (DecimalFormat) mNumform;
            formattedPercent = mDecform.format(number);
        } else {
            formattedPercent = mNumform.format(number);
        }
       
        return formattedPercent;
    }
    
    public String formatPercent(Locale locale, double number) {
        this.mLocale = locale;
        return formatPercent(number);
    }
    
    public String formatCurrency( double number ) {
        
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        String formattedCurrency;
        mNumform = NumberFormat.getCurrencyInstance( mLocale );
        if (mNumform instanceof DecimalFormat) {
            mDecform = (DecimalFormat) mNumform;
            formattedCurrency = mDecform.format( number );
        } else {
            formattedCurrency = mNumform.format( number );
        }
        
        return formattedCurrency;
    }
    
    public String formatCurrency( Locale locale, double number ) {
        this.mLocale = locale;
        return formatCurrency( number );
    }
    
    /**
     * Format name for a given four names and the format of name
     * @param first first name
     * @param second second name
     * @param last last name
     * @param sndsurname secondsurname
     * @return name contructed from {first, second, last, sndsurname} in 
     *         order which is returned by getFormatString 
     */    
    public String formatName(String first, String second, String last, String sndsurname) {
        String name = new String();
        ArrayList formatString = getFormatString(NAME);
        
        // One space follows every slot except the last, whether or not the slot produced text.
        // With order first, second, last and a null second name, "Ann" and "Lee" give "Ann  Lee"
        // with two spaces.
        for(int i=0;i<formatString.size();i++) {
            if((formatString.get(i).toString()).equalsIgnoreCase(FIRST_NAME) && (first!=null)) {
                name = name + first;
            }
            if((formatString.get(i).toString()).equalsIgnoreCase(SECOND_NAME) && (second!=null)) {
                name = name + second;
            }
            if((formatString.get(i).toString()).equalsIgnoreCase(LAST_NAME) && (last!=null)) {
                name = name + last;
            }
            if((formatString.get(i).toString()).equalsIgnoreCase(SND_LAST_NAME) && (sndsurname!=null)) {
                name = name + sndsurname;
            }
            if(i!=formatString.size()-1)
                name = name + " ";
        }
        return name;
    }

    /**
     * Format name for a given four names and the format of name for a given locale
     * @param locale user' locale
     * @param first  first name
     * @param second second name
     * @param last   last name
     * @param sndsurname second surname
     * @return name contructed from {first, second, last, sndsurname} in 
     *         order which is returned by getFormatString 
     */    
    public String formatName(Locale locale, String first, String second, String last, String sndsurname) {
        this.mLocale = locale;
        return formatName(first, second, last, sndsurname);
    }
    
    /**
     * Format name for a given three names and the format of name
     * @param first first name
     * @param second second name
     * @param last last name
     * @return name contructed from {first, second, last} in 
     *         order which is returned by getFormatString 
     */    
    public String formatName(String first, String second, String last) {
        String name = new String();
        ArrayList formatString = getFormatString(NAME);
        
        for(int i=0;i<formatString.size();i++) {
            if((formatString.get(i).toString()).equalsIgnoreCase(FIRST_NAME) && (first!=null)) {
                name = name + first;
            }
            if((formatString.get(i).toString()).equalsIgnoreCase(SECOND_NAME) && (second!=null)) {
                name = name + second;
            }
            if((formatString.get(i).toString()).equalsIgnoreCase(LAST_NAME) && (last!=null)) {
                name = name + last;
            }
            if(i!=formatString.size()-1) {
                name = name + " ";
            }
        }
        return name;
    }

    /**
     * Format name for a given three names and the format of name for a given locale
     * @param locale user' locale
     * @param first  first name
     * @param second second name
     * @param last   last name
     * @return name contructed from {first, second, last} in 
     *         order which is returned by getFormatString 
     */    
    public String formatName(Locale locale, String first, String second, String last) {
        this.mLocale = locale;
        return formatName(first, second, last);
    }

    /**
     * Format name for a given two names and the format of name
     * @param first first name
     * @param last last name
     * @return name contructed from {first, last} in 
     *         order which is returned by getFormatString 
     */    
    public String formatName(String first, String last) {
        String name = new String();
        ArrayList formatString = null;
        formatString = getFormatString(NAME);
        // Slots other than first and last still add a separating space when they appear in the
        // locale's name order.
        for(int i=0;i<formatString.size();i++) {
            if(((formatString.get(i).toString()).equalsIgnoreCase(FIRST_NAME)) && (first!=null)) {
                name = name + first;
            }
            if(((formatString.get(i).toString()).equalsIgnoreCase(LAST_NAME)) && (last!=null)) {
                name = name + last;
            }
            if(i!=formatString.size()-1)
                name = name + " ";
        }
        return name;
    }

    /**
     * Format name for a given two names and the format of name for a given locale
     * @param locale user' locale
     * @param first  first name
     * @param last   last name
     * @return name contructed from {first, last} in 
     *         order which is returned by getFormatString 
     */    
    public String formatName(Locale locale, String first, String last) {
        this.mLocale = locale;
        return formatName(first, last);
    }
    
    /**
     * Format address for a given list of address parts and the format of address
     * @param address list of {addr1, addr2, city, state, country, pcode}
     * @return address contructed from {addr1, addr2, city, state, country, pcode} in order 
     *         which is returned by getFormatString 
     */    
    public String formatAddress(ArrayList address) {
        String sort = new String();
        ArrayList formatString = null;
        formatString = getFormatString(ADDRESS);
        // Each format element is a token followed by its own trailing text, and that text is
        // appended after the value. For example, an element "city," with city "Paris" and a state
        // present gives "Paris,". Address indexes are fixed: 0 addr1, 1 addr2, 2 city, 3 state, 4
        // country, 5 pcode. The list needs at least six entries, or get throws
        // IndexOutOfBoundsException.
        for(int i=0; i<formatString.size(); i++) {
            String tempStr = formatString.get(i).toString();
            if((tempStr.indexOf(ADDRESS1)!= -1) && (address.get(0)!=null)) {
                sort = sort + (String)address.get(0);
                sort = sort + tempStr.substring(tempStr.lastIndexOf(ADDRESS1)+ADDRESS1.length()); 
            }
            if((tempStr.indexOf(ADDRESS2)!= -1) && (address.get(1)!=null)) {
                sort = sort + (String)address.get(1);
                sort = sort + tempStr.substring(tempStr.lastIndexOf(ADDRESS2)+ADDRESS2.length()); 
            }
            if((tempStr.indexOf(CITY)!= -1) && (address.get(2)!=null)) {
                sort = sort + (String)address.get(2);
                
                // The city's trailing text, usually a separator, is kept only when both city and
                // state are non-empty. This avoids a dangling separator.
                if(!"".equals(address.get(2)) && !"".equals(address.get(3)))
                    sort = sort + tempStr.substring(tempStr.lastIndexOf(CITY)+CITY.length());
                
            } 
            if((tempStr.indexOf(STATE_PROVINCE)!= -1) && (address.get(3)!=null)) {
                sort = sort + (String)address.get(3);
                sort = sort + tempStr.substring(tempStr.lastIndexOf(STATE_PROVINCE)+STATE_PROVINCE.length()); 
            }
            if((tempStr.indexOf(COUNTRY)!= -1) && (address.get(4)!=null)) {
                sort = sort + (String)address.get(4);
                sort = sort + tempStr.substring(tempStr.lastIndexOf(COUNTRY)+COUNTRY.length()); 
            }
            if((tempStr.indexOf(ZIP_POSTAL_CODE)!= -1) && (address.get(5)!=null)) {
                sort = sort + (String)address.get(5);
                sort = sort + tempStr.substring(tempStr.lastIndexOf(ZIP_POSTAL_CODE)+ZIP_POSTAL_CODE.length()); 
            }
            // The space is added between every element, even when the element's value was null.
            if(i!=formatString.size()-1)
                sort = sort + " ";
        }
        return sort;
    }
    

    /**
     * Format address for a given list of address parts and the format of address for a given locale
     * @param locale user' locale
     * @param address list of {addr1, addr2, city, state, country, pcode}
     * @return address contructed from {addr1, addr2, city, state, country, pcode} in order 
     *         which is returned by getFormatString 
     */    
    public String formatAddress(Locale locale, ArrayList address) {
        this.mLocale = locale;
        return formatAddress(address);
    }
    
    public char getListSeparator(Locale locale) {
        return getLocaleStoreInstance(locale).getListSeparator();
    }
    
    /**
     * Return list having information about format 
     * @param formatType has two values 1)name, 2) address
     * @return information about format type
     */    
    private ArrayList getFormatString(String formatType) {
        // get the locale
        if (mLocale == null) {
            mLocale = LocaleUtil.getDefaultLocale();
        }
        
        LocaleStore localStoreInstance = getLocaleStoreInstance(mLocale);

        ArrayList format = null;
        // Compared by reference, so callers must pass the NAME or ADDRESS constant itself. Any
        // other string returns null.
        if(formatType == NAME)
            format = localStoreInstance.getNameLookupOrder();
        else if(formatType == ADDRESS)
            format = localStoreInstance.getAddressLookupOrder();
        
        return format;
    }
    
    private int getDateStyle(String style) {
        int dateStyle;
        
        // Matching is case-insensitive. Null or unrecognised styles fall back to SHORT.
        if (SHORT.equalsIgnoreCase(style)) {
            dateStyle = DateFormat.SHORT;
        }
        else if (MEDIUM.equalsIgnoreCase(style)) {
            dateStyle = DateFormat.MEDIUM;
        }
        else if (LONG.equalsIgnoreCase(style)) {
            dateStyle = DateFormat.LONG;
        }
        else if (FULL.equalsIgnoreCase(style)) {
            dateStyle = DateFormat.FULL;
        }
        else {
            dateStyle = DateFormat.SHORT;
        }
        
        return dateStyle;
    }
    
    public boolean fullYearDisplayRequired() {
    	// Chinese, Japanese and Korean show the full year, so callers promote SHORT to MEDIUM for
    	// them. mLocale must be set before this is called.
    	String languageProperty[] = {"zh","ja","ko"};
    	boolean dispFullYear = false;
    	
    	for (int i=0; i<languageProperty.length; i++) {
    		if (mLocale.getLanguage().equalsIgnoreCase(languageProperty[i])) {
    			dispFullYear = true;
    		}
    	}
    	
    	return dispFullYear;
    }
    
    public boolean fullYearDisplayRequired(Locale locale) {
        // This overwrites the instance's mLocale as a side effect, so later calls without a locale
        // inherit it.
        mLocale = locale;
        return fullYearDisplayRequired();
    }
    
    public Locale mapLocale(Locale locale) {
    	// A bare "zh" locale becomes zh_CN. Any locale whose text contains "KR", such as ko_KR,
    	// becomes plain Korean. The match is case-sensitive, and a null locale throws.
    	if (locale.toString().equalsIgnoreCase(Locale.CHINESE.getLanguage())){
    		return Locale.CHINA;
    	}
    	else if (locale.toString().indexOf(Locale.KOREA.getCountry()) > -1) {
    		return Locale.KOREAN;
    	}
    	else {
            return locale;
        }    		
    }
    
    private String getBundleName(String path, String bundleName) {
    	
        String fullBundleName = (path == null) ? "" : path;
        
        if (path != null) {
            // A '.' is inserted unless the path already ends with a backslash, "//" or '.'. For
            // example, "a.b" and "Msgs" give "a.b.Msgs".
            if (!(path.endsWith("\\") ||
            	path.endsWith("//") ||
                path.endsWith("."))) {
                fullBundleName += '.';
            }
        }
        
        fullBundleName += bundleName;
        
        return fullBundleName;
    }
    
    public Calendar getCalendar(Locale locale, String timezoneStr, Date date){
         
        TimeZone timezone = TimeZone.getTimeZone(timezoneStr);
        
        // When the zone cannot be resolved, the JVM default zone is used.
        if(timezone == null) {
            timezone = TimeZone.getDefault();
        }    
        
        // The locale only affects calendar rules such as the first day of the week. Field values
        // come from the time zone.
        Calendar calendar = Calendar.getInstance(timezone, locale);
        calendar.clear();
        calendar.setTime(date);        
        return calendar;
    }

    public String getDatePattern(Locale locale, int dateStyle) {

        String datePattern = "";
        
        // The SHORT-to-MEDIUM choice follows the locale argument, which also selects the
        // pattern.
        if((fullYearDisplayRequired(locale) && (dateStyle==DateFormat.SHORT))) {
        	dateStyle = DateFormat.MEDIUM;
        }        	
        DateFormat df = DateFormat.getDateInstance(dateStyle, mapLocale(locale));
        if( df instanceof SimpleDateFormat )
            datePattern = ((SimpleDateFormat)df).toPattern();
        
        return datePattern;
    }
    
    public String getTimePattern(Locale locale, int hourStyle) {        

        String timePattern = "";        
        DateFormat df = DateFormat.getTimeInstance(hourStyle, mapLocale(locale));
        if( df instanceof SimpleDateFormat )
            timePattern = ((SimpleDateFormat)df).toPattern();

        return timePattern;
    }
    
    // For Arabic, insert a right-to-left mark before every forward slash of the date.
    public String bidiDate(HttpServletRequest request, String sDate) {
        final String rm = "&rlm;";
        boolean bidi_S2C = false;
        String sBidiDate = sDate;
    
        // get CSSLanguage from the browser sniffer
        String CSSLanguage = "";
        BrowserSnifferBean sniffer = (BrowserSnifferBean)
        	request.getAttribute("BrowserSniffer");
        if(sniffer != null){
        	CSSLanguage = sniffer.getCSSLanguage();
        	// The marks are added only when the request carries a BrowserSniffer attribute whose
        	// CSS language is exactly "ar". Otherwise the input is returned unchanged.
        	bidi_S2C=CSSLanguage.equals("ar");
        }

        if ( bidi_S2C ) {
            StringBuffer sb_sBidiDate = new StringBuffer();
            String theChar = null;
            for (int i=0; i < sBidiDate.length(); i++ ) {
                theChar = String.valueOf(sBidiDate.charAt(i));                                    
                if (theChar.equals("/")) {
                    // The mark is an HTML entity, so the result is meant for HTML output. For
                    // example, "1/2/3" becomes "1&rlm;/2&rlm;/3".
                    sb_sBidiDate.append(rm);
                }                    
                sb_sBidiDate.append(theChar);                 
            }
            sBidiDate = sb_sBidiDate.toString();
        }
        return sBidiDate;
    }
    
}
