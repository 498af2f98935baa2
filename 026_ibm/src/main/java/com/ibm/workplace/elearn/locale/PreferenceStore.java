/*
 * Builds, once per locale, the localized option lists that preference and settings screens draw
 * from, each entry a two-element String array of an ID and a display label. IDs come from the
 * LocaleElements list bundle or from literals, and labels come from a LanguageStore for the same
 * locale; locale and language names are rendered through ICU. getClassInstance keeps one store per
 * locale in a static map, and the constructor fills the lists once in a fixed order. The getters
 * then hand out either fresh lists over those rows or the store's own lists. Several lists are
 * ordered by label with a locale-aware Collator through a quicksort, and timezone rows can be
 * ordered by the offset parsed from their labels.
 */
package com.ibm.workplace.elearn.locale;

import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.util.ULocale;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.user.WmmMgr;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Both constructors are private, so stores are obtained only through getClassInstance. A store's
 * lists are written while it is being constructed; after that, only what callers do to the lists
 * and rows handed out to them can change them.
 */
public class PreferenceStore {
    private static final String CALENDARVIEW = "calendarView";
    private static final String CALENDAR     = "calendar";
    private static final String NLV          = "nlv";
    private static final String TIMEZONE     = "timezone";
    private static final String PERIOD       = "period";
    private static final String EQUIPMENT    = "equipment";
    private static final String CLASSNAME    = "com.ibm.workplace.elearn.locale.data.LocaleElements";
    private final  int COLUMN_SIZE           = 2;
    private final  int LOGGING_LEVEL_SIZE    = 6;
    /**
     * Each fixed size must match both the number of labels its init method assigns and the length
     * of the matching bundle array. The timezone count of 131 equals the labels assigned at
     * indexes 0 to 130 in initTimezoneList.
     */
    private final  int TIMEZONE_LIST_SIZE    = 131;
    private final  int TIME_PERIOD_LIST_SIZE = 4;
    private final  int CALENDAR_LIST_SIZE    = 6;
    private final  int CALENDAR_VIEW_LIST_SIZE    = 3;
    private final  int COMPLETION_SIZE    = 3;
    private final  int DAY_LIST_SIZE         = 7;
    private final  int EQUIPMENT_LIST_SIZE   = 6;
    private final  int MATCH_TYPE_LIST_SIZE  = 3;
    private final  int ATTRIBUTE_OPERATOR_LIST_SIZE  = 2;

    /**
     * Static cache of stores, keyed by toHashKey of the locale string and shared by all threads.
     * Every read and write happens inside getClassInstance while holding this map's lock, and this
     * class never removes an entry.
     */
    private static HashMap mStoreMap = new HashMap(20);
    
    /**
     * Locale whose labels, day names, display names and collation this store uses. The constructor
     * replaces a null value with LocaleUtil's default language.
     */
    private Locale mLocale;

    /**
     * Each fixed-size list is kept three ways: the ID-label rows, the labels alone and the IDs
     * alone, all filled from the same index i in the init methods. Sorting reorders only the rows,
     * so once a list is sorted its rows no longer line up by index with its two parallel arrays.
     */
    private String[][] mCalendarView = new String[CALENDAR_VIEW_LIST_SIZE][COLUMN_SIZE];
    private String[] mCalendarViewNameValues = new String[CALENDAR_VIEW_LIST_SIZE];
    private String[] mCalendarViewIDValues   = new String[CALENDAR_VIEW_LIST_SIZE];
    
    private String[][] mCalendarName = new String[CALENDAR_LIST_SIZE][COLUMN_SIZE];
    private String[] mCalendarNameValues = new String[CALENDAR_LIST_SIZE];
    private String[] mCalendarIDValues   = new String[CALENDAR_LIST_SIZE];
    private String[][] mCompletionStatus = new String[COMPLETION_SIZE][COLUMN_SIZE];
    private String[] mCompletionStatusNameValues = new String[COMPLETION_SIZE];
    private String[] mCompletionStatusIDValues   = new String[COMPLETION_SIZE];
    private String[][] mDayNames = new String[DAY_LIST_SIZE][COLUMN_SIZE];
    private String[] mDayNameValues = new String[DAY_LIST_SIZE];
    private String[] mDayIDValues   = new String[DAY_LIST_SIZE];
    private String[][] mLoggingLevel = new String[LOGGING_LEVEL_SIZE][COLUMN_SIZE];
    private String[] mLoggingLevelNameValues = new String[LOGGING_LEVEL_SIZE];
    private String[] mLoggingLevelIDValues   = new String[LOGGING_LEVEL_SIZE];
    private String[][] mMatchTypes = new String[MATCH_TYPE_LIST_SIZE][COLUMN_SIZE];
    private String[] mMatchTypeNameValues = new String[MATCH_TYPE_LIST_SIZE];
    private String[] mMatchTypeIDValues   = new String[MATCH_TYPE_LIST_SIZE];
    private String[][] mTimezones = new String[TIMEZONE_LIST_SIZE][COLUMN_SIZE];
    private String[] mTimezoneNameValues = new String[TIMEZONE_LIST_SIZE];
    private String[] mTimezoneIDValues   = new String[TIMEZONE_LIST_SIZE];
    private String[][] mTimePeriod = new String[TIME_PERIOD_LIST_SIZE][COLUMN_SIZE];
    private String[] mTimePeriodNameValues = new String[TIME_PERIOD_LIST_SIZE];
    private String[] mTimePeriodIDValues   = new String[TIME_PERIOD_LIST_SIZE];
    private String[][] mEquipments = new String[EQUIPMENT_LIST_SIZE][COLUMN_SIZE];
    private String[] mEquipmentsNameValues = new String[EQUIPMENT_LIST_SIZE];
    private String[] mEquipmentsIDValues   = new String[EQUIPMENT_LIST_SIZE];
    private String[][] mAttributeOperators = new String[ATTRIBUTE_OPERATOR_LIST_SIZE][COLUMN_SIZE];
    private String[] mAttributeOperatorNameValues = new String[ATTRIBUTE_OPERATOR_LIST_SIZE];
    private String[] mAttributeOperatorIDValues   = new String[ATTRIBUTE_OPERATOR_LIST_SIZE];
    /**
     * Lists built from bundle or ICU data are growable because their length depends on that data.
     * Their getters return these objects themselves rather than copies.
     */
    private ArrayList mLanguages = new ArrayList();
    private ArrayList mLanguageNameValues = new ArrayList();
    private ArrayList mLanguageIDValues   = new ArrayList();
    private ArrayList mLocales = new ArrayList();
    private ArrayList mLocaleNameValues = new ArrayList();
    private ArrayList mLocaleIDValues   = new ArrayList();
    private ArrayList mCourseLanguages  = new ArrayList();
    /**
     * LabelValueBean entries for the directory attributes that have a translated label, in label
     * order. The list stays empty when the WmmMgr service could not be found.
     */
    private ArrayList mLearningAttributes = new ArrayList();
    /**
     * Maps each kept attribute name to its translated label, filled in the order the manager
     * returns the attributes.
     */
    private HashMap mPartitionAttributeNames = new HashMap();

    /**
     * List bundle holding the ID arrays read under the keys declared above: calendar,
     * calendarView, nlv, timezone, period and equipment.
     */
    private ListResourceBundle mFallBackBundle;
    private LanguageStore mLanguageStore;
    private WmmMgr mWmmMgr;
    /**
     * Locale strings whose display names are rendered with a different ICU locale. The constructor
     * adds the only entry, zh_TW to zh_Hant_TW, before any list that consults it is built.
     */
    private HashMap mappingICU = new HashMap();

    private PreferenceStore(){}

    private static LogMgr _logger = Log.get(PreferenceStore.class);
    
    /**
     * Builds every list for one locale, and the order of steps matters. mLocale must be settled
     * before the LanguageStore is obtained, and the ICU mapping must exist before the locale,
     * course-language and language lists are built. The WmmMgr lookup must also come before
     * initWMMAttributeNames, which runs only when that lookup succeeded.
     */
    private PreferenceStore(Locale locale, String timezone){
    	mLocale=locale;
    	// The one-argument getBundle resolves against the JVM default locale, not mLocale. The
    	// cast throws ClassCastException if the resolved bundle is not a ListResourceBundle.
    	mFallBackBundle = (ListResourceBundle)ResourceBundle.getBundle(CLASSNAME);
        if(mLocale==null){
        	mLocale = LocaleUtil.getDefaultLanguage();
        }

        // Labels for every list are looked up through this store, which is created with the
        // settled locale and the caller's timezone.
        mLanguageStore = LanguageStore.getClassInstance(mLocale, timezone);
        
        mappingICU.put(new String("zh_TW"),new String("zh_Hant_TW"));
        
        // If the lookup fails, the error is logged at fatal level when that level is enabled and
        // mWmmMgr stays null. Construction carries on, so the other lists are still built.
        try{
            mWmmMgr = (WmmMgr) ServiceLocator.getService( "com.ibm.workplace.elearn.user.WmmMgr" );
        } catch(ServiceException se){
            if(_logger.isFatalEnabled()){
                _logger.fatal("err_preferenceStore_unable_locate_service",
                    "Start",new Object[] {"WMM manager"}, se);
            }
        }
        
        // Each init method fills only its own fields, so apart from the dependencies noted above,
        // their order does not change the result.
        initLocaleList();
        initCourseLanguageList();
        initLoggingLevelList();
        initLanguageList();
        initDayNames();
        initMatchTypes();
        initAttributeOperators();
        initCalendarName();
        initCalendarView();
        initCompletionStatus();
        initEquipments();
        initTimezoneList();
        initTimePeriod();
        if(mWmmMgr != null){
            initWMMAttributeNames();
        }
    }

    /**
     * Returns the cached store for the locale and builds one if absent. The locale must be
     * non-null, because its toString() forms the key before the constructor's null fallback is
     * reached. Lookup, construction and put all run while holding the map's lock, so each locale's
     * store is built once.
     */
    public static PreferenceStore getClassInstance(Locale locale, String timezone){
    	PreferenceStore p;
    	String hashKey = toHashKey(locale.toString());
    	synchronized(mStoreMap){
		// The timezone argument only reaches the constructor. A later call for a locale that is
		// already cached returns the existing store, whatever timezone that call passes.
		if(mStoreMap.containsKey(hashKey)){

        	p = (PreferenceStore)mStoreMap.get(hashKey);
        }else{
        	p = new PreferenceStore(locale,timezone);
        		mStoreMap.put(hashKey,p);
        }
    	}
        return p;
    }


    /**
     * Getters over arrays return a new ArrayList on each call, so adding or removing entries does
     * not touch the store. The String[] rows inside are the store's own, however, and editing one
     * changes it for every user of this locale's store.
     */
    public ArrayList getCalendarNames(){return new ArrayList(Arrays.asList(mCalendarName));}
    public ArrayList getCalendarNameValues(){return new ArrayList(Arrays.asList(mCalendarNameValues));}
    public ArrayList getCalendarIDValues(){return new ArrayList(Arrays.asList(mCalendarIDValues));}
    public ArrayList getCalendarView(){return new ArrayList(Arrays.asList(mCalendarView));}
    public ArrayList getCalendarViewNameValues(){return new ArrayList(Arrays.asList(mCalendarViewNameValues));}
    public ArrayList getCalendarViewIDValues(){return new ArrayList(Arrays.asList(mCalendarViewIDValues));}
    public ArrayList getCompletionStatus(){return new ArrayList(Arrays.asList(mCompletionStatus));}
    public ArrayList getCompletionStatusNameValues(){return new ArrayList(Arrays.asList(mCompletionStatusNameValues));}
    public ArrayList getCompletionStatusIDValues(){return new ArrayList(Arrays.asList(mCompletionStatusIDValues));}
    /**
     * These three date picker getters return the same calendar data as the three calendar-name
     * getters above.
     */
    public ArrayList getDatePicker(){return new ArrayList(Arrays.asList(mCalendarName));}
    public ArrayList getDatePickerNameValues(){return new ArrayList(Arrays.asList(mCalendarNameValues));}
    public ArrayList getDatePickerIDValues(){return new ArrayList(Arrays.asList(mCalendarIDValues));}
    public ArrayList getDayNameValues(){return new ArrayList(Arrays.asList(mDayNameValues));}
    public ArrayList getDayNameIDValues(){return new ArrayList(Arrays.asList(mDayIDValues));}
    public ArrayList getDayNames(){return new ArrayList(Arrays.asList(mDayNames));}
    public ArrayList getEquipmentsNameValues(){return new ArrayList(Arrays.asList(mEquipmentsNameValues));}
    public ArrayList getEquipmentsNameIDValues(){return new ArrayList(Arrays.asList(mEquipmentsIDValues));}    
    public ArrayList getEquipmentsNames(){return new ArrayList(Arrays.asList(mEquipments));}
    /**
     * These list getters, and the two attribute getters further down, return the store's own
     * objects. Any change a caller makes is therefore seen by every other user of the cached store
     * for this locale.
     */
    public ArrayList getLanguages(){return mLanguages;}
    public ArrayList getLanguageNameValues(){return mLanguageNameValues;}
    public ArrayList getLanguageIDValues(){return mLanguageNameValues;}
    public ArrayList getLocales(){return mLocales;}
    public ArrayList getCourseLanguageList(){return mCourseLanguages;}
    public ArrayList getLocaleNameValues(){return mLocaleNameValues;}
    public ArrayList getLocaleIDValues(){return mLocaleIDValues;}
    public ArrayList getLoggingLevels(){return new ArrayList(Arrays.asList(mLoggingLevel));}
    public ArrayList getLoggingLevelNameValues(){return new ArrayList(Arrays.asList(mLoggingLevelNameValues));}
    public ArrayList getLoggingLevelIDValues(){return new ArrayList(Arrays.asList(mLoggingLevelIDValues));}
    public ArrayList getMatchTypes(){return new ArrayList(Arrays.asList(mMatchTypes));}
    public ArrayList getMatchTypeNameValues(){return new ArrayList(Arrays.asList(mMatchTypeNameValues));}
    public ArrayList getMatchTypeIDValues(){return new ArrayList(Arrays.asList(mMatchTypeIDValues));}
    public ArrayList getAttributeOperators(){return new ArrayList(Arrays.asList(mAttributeOperators));}
    public ArrayList getAttributeOperatorNameValues(){return new ArrayList(Arrays.asList(mAttributeOperatorNameValues));}
    public ArrayList getAttributeOperatorIDValues(){return new ArrayList(Arrays.asList(mAttributeOperatorIDValues));}
    public ArrayList getWmmAttributeNames() {return mLearningAttributes;}
    public HashMap getPartitionAttributeNames() {return mPartitionAttributeNames;}
    public ArrayList getTimezones(){return new ArrayList(Arrays.asList(mTimezones));}
    public ArrayList getTimezoneNameValues(){return new ArrayList(Arrays.asList(mTimezoneNameValues));}
    public ArrayList getTimezoneIDValues(){return new ArrayList(Arrays.asList(mTimezoneIDValues));}
    public ArrayList getTimePeriodNameValues(){return new ArrayList(Arrays.asList(mTimePeriodNameValues));}
    public ArrayList getTimePeriodNameIDValues(){return new ArrayList(Arrays.asList(mTimePeriodIDValues));}
    public ArrayList getTimePeriodNames(){return new ArrayList(Arrays.asList(mTimePeriod));}

    /**
     * Pairs each calendar ID from the bundle with the label at the same index. The bundle's
     * calendar array must therefore list the calendars in the order gregorian, hebrew,
     * islamicCivic, islamicReligious, buddhist and japanese, and hold at most six entries; a
     * longer array overruns the fixed arrays. Only the rows are then sorted by label.
     */
    private void initCalendarName(){
    	String[] calIDs = mFallBackBundle.getStringArray(CALENDAR);
    	String[] calNames = new String[CALENDAR_LIST_SIZE];
    	calNames[0]=mLanguageStore.getString("preferences.gregorian");
    	calNames[1]=mLanguageStore.getString("preferences.hebrew");
    	calNames[2]=mLanguageStore.getString("preferences.islamicCivic");
    	calNames[3]=mLanguageStore.getString("preferences.islamicReligious");
    	calNames[4]=mLanguageStore.getString("preferences.buddhist");
    	calNames[5]=mLanguageStore.getString("preferences.japanese");
    	
    	// Indexes run from length-1 down to 0. Each index is written independently, so the
    	// direction does not affect the result.
    	for(int i = calIDs.length; --i >=0;){
    		mCalendarNameValues[i] = calNames[i];
            mCalendarIDValues[i] = calIDs[i];
    		String[] buffer = nameValuePair(calIDs[i],calNames[i]);
			mCalendarName[i]=buffer;
    	}
    	
        if(mCalendarName != null)
        {
            sort(mCalendarName);
        }   
    }

    /**
     * Pairs the bundle's calendarView IDs with the day, week and month labels by position. The
     * list is left unsorted, so it keeps the day-week-month order.
     */
    private void initCalendarView(){
    	String[] calViewIDs = mFallBackBundle.getStringArray(CALENDARVIEW);
    	String[] calViewNames = new String[CALENDAR_VIEW_LIST_SIZE];
    	calViewNames[0]=mLanguageStore.getString("preferences.viewDay");
    	calViewNames[1]=mLanguageStore.getString("preferences.viewWeek");
    	calViewNames[2]=mLanguageStore.getString("preferences.viewMonth");
    	
    	for(int i = calViewIDs.length; --i >=0;)
    	{
    		mCalendarViewNameValues[i] = calViewNames[i];
    		mCalendarViewIDValues[i] = calViewIDs[i];
    		String[] buffer = nameValuePair(calViewIDs[i],calViewNames[i]);
			mCalendarView[i]=buffer;
    	}
    }

    /**
     * The IDs are literals: 0 pairs with the fail label, 1 with pass and 2 with the empty label.
     * The list is not sorted, so that order is kept.
     */
    private void initCompletionStatus(){
    	String[] completionIDs = new String[COMPLETION_SIZE];
    	completionIDs[0]="0";
    	completionIDs[1]="1";
    	completionIDs[2]="2";
    	String[] completionValues = new String[COMPLETION_SIZE];
    	completionValues[0]=mLanguageStore.getString("courseManagement.results.shared.satisfied.fail");
    	completionValues[1]=mLanguageStore.getString("courseManagement.results.shared.satisfied.pass");
    	completionValues[2]=mLanguageStore.getString("courseManagement.results.shared.satisfied.empty");    	
    	
    	for(int i = completionIDs.length; --i >=0;)	
    	{
    		mCompletionStatusNameValues[i] = completionValues[i];
    		mCompletionStatusIDValues[i] = completionIDs[i];
    		String[] buffer = nameValuePair(completionIDs[i],completionValues[i]);
			mCompletionStatus[i]=buffer;
    	}
    }

    /**
     * Day labels come from ICU's DateFormatSymbols for mLocale rather than from the LanguageStore.
     * getWeekdays is indexed by the Calendar day constants starting at 1, with index 0 unused,
     * hence dayNames[i+1]. For example, i = 0 pairs ID 1 with the locale's name for Sunday, and i
     * = 6 pairs ID 7 with Saturday. The list is not sorted, so week order is kept.
     */
    private void initDayNames(){
    	DateFormatSymbols dates = new DateFormatSymbols(mLocale);
    	String[] dayNames = dates.getWeekdays();
    	String[] dayIDs = new String[DAY_LIST_SIZE];
    	dayIDs[0]="1";
    	dayIDs[1]="2";
    	dayIDs[2]="3";
    	dayIDs[3]="4";
    	dayIDs[4]="5";
    	dayIDs[5]="6";
    	dayIDs[6]="7";
    	
    	for(int i = dayIDs.length; --i >=0;){
    		mDayNameValues[i] = dayNames[i+1];
            mDayIDValues[i] = dayIDs[i];
            
    		String[] buffer = nameValuePair(dayIDs[i],dayNames[i+1]);
			mDayNames[i]=buffer;
    	}    	
    }

    /**
     * IDs 0, 1 and 2 pair with the name, group and attribute labels. The rows are then sorted by
     * label while the two parallel arrays keep ID order.
     */
    private void initMatchTypes(){
    	String[] matchIDs = new String[MATCH_TYPE_LIST_SIZE];
    	matchIDs[0]="0";
    	matchIDs[1]="1";
        matchIDs[2]="2";
    	String[] matchValues = new String[MATCH_TYPE_LIST_SIZE];
    	matchValues[0]=mLanguageStore.getString("settings.matchName");
    	matchValues[1]=mLanguageStore.getString("settings.matchGroup");
        matchValues[2]=mLanguageStore.getString("settings.matchAttribute");

    	for(int i = matchIDs.length; --i >= 0;)	{
    		mMatchTypeNameValues[i] = matchValues[i];
    		mMatchTypeIDValues[i] = matchIDs[i];
    		String[] buffer = nameValuePair(matchIDs[i],matchValues[i]);
			mMatchTypes[i]=buffer;
    	}
        
        if(mMatchTypes != null) {
            sort(mMatchTypes);
        }    	
    }

    /**
     * Uses the same scheme with two entries, 0 for equals and 1 for not equals, and sorts the rows
     * by label.
     */
    private void initAttributeOperators(){
    	String[] operatorIDs = new String[ATTRIBUTE_OPERATOR_LIST_SIZE];
    	operatorIDs[0]="0";
    	operatorIDs[1]="1";
    	String[] operatorValues = new String[ATTRIBUTE_OPERATOR_LIST_SIZE];
    	operatorValues[0]=mLanguageStore.getString("users.attributeOperator.equals");
    	operatorValues[1]=mLanguageStore.getString("users.attributeOperator.notEquals");

    	for(int i = operatorIDs.length; --i >= 0;) {
    		mAttributeOperatorNameValues[i] = operatorValues[i];
    		mAttributeOperatorIDValues[i] = operatorIDs[i];
    		String[] buffer = nameValuePair(operatorIDs[i],operatorValues[i]);
			mAttributeOperators[i]=buffer;
    	}
        
        if(mAttributeOperators != null) {
            sort(mAttributeOperators);
        }    	
    }

    /**
     * Builds the directory attribute choices from the names the WmmMgr reports, and runs only when
     * the manager was found. Each kept name is paired with its label as a row and recorded in
     * mPartitionAttributeNames. After the rows are sorted by label, each becomes a LabelValueBean
     * in that sorted order.
     */
    private void initWMMAttributeNames() {
        String tempString = null;
        String returnResult = null;
        ArrayList userIdSort = new ArrayList();
        LabelValueBean result = null;
        
        for (Iterator iter = mWmmMgr.getSupportedUserAttributes().iterator(); iter.hasNext();) {
            tempString = (String)iter.next();
            // The label check and the IsManager and UserId exclusions below all compare without
            // regard to case. A label that differs from its lookup key only in case therefore
            // counts as untranslated.
            returnResult = mLanguageStore.getString("users.WMMAttributeNames." + tempString);
            // attributes without a translated label, and the manager/user id ones, are skipped
            if (!returnResult.equalsIgnoreCase("users.WMMAttributeNames." + tempString) && 
                !tempString.equalsIgnoreCase("IsManager") && 
                !tempString.equalsIgnoreCase("UserId")) {
                userIdSort.add(nameValuePair(tempString,returnResult));
                mPartitionAttributeNames.put(tempString,returnResult);
            }
        }
                
        if(userIdSort != null) {
            sort(userIdSort);
        }
                
        for (ListIterator snifter = userIdSort.listIterator(); snifter.hasNext();) {
            String[] nextElement = (String[]) snifter.next();
            // Rows are [name, label], so the bean is built from the label first and then the
            // attribute name.
            result = new LabelValueBean(nextElement[1], nextElement[0]);
            mLearningAttributes.add(result);
        }
    }


    /**
     * Turns each language code in the bundle's nlv array into a row of the code and its display
     * name in the store's language, then sorts by that name. For a zh_TW store the name is
     * rendered with the zh_Hant_TW ULocale from mappingICU. Any other locale is converted directly
     * with ULocale.forLocale.
     */
    private void initLanguageList(){
    	
    	String[] languages = mFallBackBundle.getStringArray(NLV);  
    	String[] buffer = null;
    	
       	for(int i=0; i<languages.length; i++){
       		ULocale locale = null;
       		// The choice depends only on mLocale, so every iteration picks the same ULocale.
       		if(mappingICU.get(mLocale.toString())!= null ){
          	   locale = new ULocale((String)mappingICU.get(mLocale.toString()));
          	} else {
          	   locale = ULocale.forLocale(mLocale);
          	}
            buffer = nameValuePair(languages[i],
            	 LocaleUtil.getDisplayLocale(languages[i], locale));
            mLanguages.add(buffer);           
        }
        
        if(mLanguages != null)
        {
            sort(mLanguages);
        } 

    }
    
    /**
     * Lists ICU's available locales that carry at least one subtag after the language, such as
     * en_US, and skips bare codes such as en. Each kept locale is paired with its display name in
     * the store's language, and the rows are sorted by name at the end.
     */
    private void initLocaleList(){
    	
    	String[] buffer = null;
    	// oldLanguage starts empty, and the removal test excludes the empty value. indexOf of an
    	// empty string matches every string, so without that test the first kept entry would call
    	// remove(-1).
    	String oldLanguage ="", oldTmpLocale ="";
    	int    oldPosition = 0;	
    	
    	ULocale[] locales = ULocale.getAvailableLocales();
    	
       	for(int i=0; i<locales.length; i++){
       		String tmpLocale = locales[i].toString();  
       		// Entries without an underscore are skipped entirely and never become oldLanguage.
       		if(tmpLocale.indexOf("_") != -1) {
              ULocale locale = null;
              
              if(mappingICU.get(mLocale.toString())!= null ){
            	 locale = new ULocale((String)mappingICU.get(mLocale.toString()));
              } else {
            	 locale = ULocale.forLocale(mLocale);
              }
              buffer = nameValuePair(tmpLocale,
            	 LocaleUtil.getDisplayLocale(tmpLocale, locale)
              );
              mLocales.add(buffer);
          	  // drop the previous entry when this locale extends it
           	  if ((!oldLanguage.equals("")) && (tmpLocale.indexOf(oldLanguage)!=-1)) {
           		oldTmpLocale = nameValuePair(oldLanguage,
                	 LocaleUtil.getDisplayLocale(tmpLocale, locale))[0];
           		// oldPosition is the list size right after the previous entry was added, so
           		// oldPosition-1 is that entry's index. The test is a substring match against only
           		// the immediately preceding kept entry. For example, if sr_Latn is followed by
           		// sr_Latn_BA, sr_Latn is removed; a later sr_Latn_ME is then compared with
           		// sr_Latn_BA and kept.
           		mLocales.remove(oldPosition-1);  
           	  }
           	  oldLanguage = tmpLocale; 
           	  oldPosition = mLocales.size();
        	}	  	
        }
        
        if(mLocales != null)
        {
            sort(mLocales);
        }   
    }

    /**
     * Builds rows the same way as initLanguageList, but over every ULocale that
     * LocaleUtil.getAllLanguages returns, with no filtering, then sorts them by display name.
     */
    private void initCourseLanguageList(){
    	
    	String[] buffer = null;
    	
        List locales = LocaleUtil.getAllLanguages();
        
       	for(int i=0; i<locales.size(); i++){
       		// Each element must be a ULocale, otherwise the cast throws ClassCastException.
       		String tmpLocale = ((ULocale)locales.get(i)).toString();  
       		ULocale locale = null;
            if(mappingICU.get(mLocale.toString())!= null ){
         	   locale = new ULocale((String)mappingICU.get(mLocale.toString()));
         	} else {
         	   locale = ULocale.forLocale(mLocale);
         	}
            
           	buffer = nameValuePair(tmpLocale,
                	LocaleUtil.getDisplayLocale(tmpLocale, locale));
            mCourseLanguages.add(buffer);
       	}
        
        if(mCourseLanguages != null)
        {
            sort(mCourseLanguages);
        } 
    }


    /**
     * The logging IDs are the literal level names debug through system, each paired with its
     * label. The rows are sorted by label.
     */
    private void initLoggingLevelList(){
    	String[] loggingIDs = new String[LOGGING_LEVEL_SIZE];
    	loggingIDs[0]="debug";
    	loggingIDs[1]="info";
    	loggingIDs[2]="warn";
    	loggingIDs[3]="error";
    	loggingIDs[4]="fatal";
    	loggingIDs[5]="system";
    	
    	String[] loggingValues = new String[LOGGING_LEVEL_SIZE];
    	loggingValues[0]=mLanguageStore.getString("settings.SystemLogging.debug");
    	loggingValues[1]=mLanguageStore.getString("settings.SystemLogging.info");
    	loggingValues[2]=mLanguageStore.getString("settings.SystemLogging.warn");
    	loggingValues[3]=mLanguageStore.getString("settings.SystemLogging.error");
    	loggingValues[4]=mLanguageStore.getString("settings.SystemLogging.fatal");
    	loggingValues[5]=mLanguageStore.getString("settings.SystemLogging.system");
    	

    	for(int i = loggingIDs.length; --i >=0;)
    	{
    		mLoggingLevelNameValues[i] = loggingValues[i];
            mLoggingLevelIDValues[i] = loggingIDs[i];
    		String[] buffer = nameValuePair(loggingIDs[i],loggingValues[i]);
			mLoggingLevel[i]=buffer;
    	}
        
        if(mLoggingLevel != null)
        {
            sort(mLoggingLevel);
        } 

    }


    /**
     * Pairs the bundle's timezone IDs with the 131 labels by position. The bundle array must
     * therefore hold the zones in this same order and no more than 131 of them. The rows stay in
     * bundle order here; sortTimezone can order such rows by offset.
     */
    private void initTimezoneList(){
    	String[] zoneIDs = null;
    	zoneIDs = mFallBackBundle.getStringArray(TIMEZONE);
    	String[] zoneValues = new String[TIMEZONE_LIST_SIZE];
    	zoneValues[0]=mLanguageStore.getString("preferences.mit");
    	zoneValues[1]=mLanguageStore.getString("preferences.hst");
    	zoneValues[2]=mLanguageStore.getString("preferences.ast");
    	zoneValues[3]=mLanguageStore.getString("preferences.pacificPitcairn");
    	zoneValues[4]=mLanguageStore.getString("preferences.pst");
    	zoneValues[5]=mLanguageStore.getString("preferences.mst");
    	zoneValues[6]=mLanguageStore.getString("preferences.pnt");
    	zoneValues[7]=mLanguageStore.getString("preferences.americaCostarica");
    	zoneValues[8]=mLanguageStore.getString("preferences.cst");
    	zoneValues[9]=mLanguageStore.getString("preferences.americaGuayaquil");
    	zoneValues[10]=mLanguageStore.getString("preferences.americaLima");
    	zoneValues[11]=mLanguageStore.getString("preferences.est");
    	zoneValues[12]=mLanguageStore.getString("preferences.iet");
    	zoneValues[13]=mLanguageStore.getString("preferences.americaAsuncion");
    	zoneValues[14]=mLanguageStore.getString("preferences.americaCaracas");
    	zoneValues[15]=mLanguageStore.getString("preferences.americaCuiaba");
    	zoneValues[16]=mLanguageStore.getString("preferences.americaGuyana");
    	zoneValues[17]=mLanguageStore.getString("preferences.americaHalifax");
    	zoneValues[18]=mLanguageStore.getString("preferences.americaLaPaz");
    	zoneValues[19]=mLanguageStore.getString("preferences.americaManaus");
    	zoneValues[20]=mLanguageStore.getString("preferences.americaSantiago");
    	zoneValues[21]=mLanguageStore.getString("preferences.prt");
    	zoneValues[22]=mLanguageStore.getString("preferences.cnt");
    	zoneValues[23]=mLanguageStore.getString("preferences.agt");
    	zoneValues[24]=mLanguageStore.getString("preferences.americaCayenne");
    	zoneValues[25]=mLanguageStore.getString("preferences.americaFortaleza");
    	zoneValues[26]=mLanguageStore.getString("preferences.americaGodthab");
    	zoneValues[27]=mLanguageStore.getString("preferences.americaMiquelon");
    	zoneValues[28]=mLanguageStore.getString("preferences.americaMontevideo");
    	zoneValues[29]=mLanguageStore.getString("preferences.americaParamaribo");
    	zoneValues[30]=mLanguageStore.getString("preferences.bet");
    	zoneValues[31]=mLanguageStore.getString("preferences.atlanticSouthGeorgia");
    	zoneValues[32]=mLanguageStore.getString("preferences.americaScoresbysund");
    	zoneValues[33]=mLanguageStore.getString("preferences.atlanticAzores");
    	zoneValues[34]=mLanguageStore.getString("preferences.atlanticCapeVerde");
    	zoneValues[35]=mLanguageStore.getString("preferences.atlanticJanMayen");
    	zoneValues[36]=mLanguageStore.getString("preferences.africaCasablanca");
    	zoneValues[37]=mLanguageStore.getString("preferences.atlanticCanary");
    	zoneValues[38]=mLanguageStore.getString("preferences.europeDublin");
    	zoneValues[39]=mLanguageStore.getString("preferences.europeLondon");
    	zoneValues[40]=mLanguageStore.getString("preferences.gmt");
    	zoneValues[41]=mLanguageStore.getString("preferences.wet");
    	zoneValues[42]=mLanguageStore.getString("preferences.africaAlgiers");
    	zoneValues[43]=mLanguageStore.getString("preferences.africaBangui");
    	zoneValues[44]=mLanguageStore.getString("preferences.africaWindhoek");
    	zoneValues[45]=mLanguageStore.getString("preferences.ect");
    	zoneValues[46]=mLanguageStore.getString("preferences.art");
    	zoneValues[47]=mLanguageStore.getString("preferences.africaJohannesburg");
    	zoneValues[48]=mLanguageStore.getString("preferences.africaTripoli");
    	zoneValues[49]=mLanguageStore.getString("preferences.asiaJerusalem");
    	zoneValues[50]=mLanguageStore.getString("preferences.cat");
    	zoneValues[51]=mLanguageStore.getString("preferences.eet");
    	zoneValues[52]=mLanguageStore.getString("preferences.asiaAden");
    	zoneValues[53]=mLanguageStore.getString("preferences.asiaBaghdad");
    	zoneValues[54]=mLanguageStore.getString("preferences.eat");
    	zoneValues[55]=mLanguageStore.getString("preferences.europeMoscow");
    	zoneValues[56]=mLanguageStore.getString("preferences.met");
    	zoneValues[57]=mLanguageStore.getString("preferences.asiaDubai");
    	zoneValues[58]=mLanguageStore.getString("preferences.asiaTbilisi");
    	zoneValues[59]=mLanguageStore.getString("preferences.europeSamara");
    	zoneValues[60]=mLanguageStore.getString("preferences.indianMahe");
    	zoneValues[61]=mLanguageStore.getString("preferences.indianMauritius");
    	zoneValues[62]=mLanguageStore.getString("preferences.indianReunion");
    	zoneValues[63]=mLanguageStore.getString("preferences.net");
    	zoneValues[64]=mLanguageStore.getString("preferences.asiaKabul");
    	zoneValues[65]=mLanguageStore.getString("preferences.asiaAqtobe");
    	zoneValues[66]=mLanguageStore.getString("preferences.asiaAshgabat");
    	zoneValues[67]=mLanguageStore.getString("preferences.asiaAshkhabad");
    	zoneValues[68]=mLanguageStore.getString("preferences.asiaBishkek");
    	zoneValues[69]=mLanguageStore.getString("preferences.asiaDushanbe");
    	zoneValues[70]=mLanguageStore.getString("preferences.asiaTashkent");
    	zoneValues[71]=mLanguageStore.getString("preferences.asiaYekaterinburg");
    	zoneValues[72]=mLanguageStore.getString("preferences.indianChagos");
    	zoneValues[73]=mLanguageStore.getString("preferences.indianKerguelen");
    	zoneValues[74]=mLanguageStore.getString("preferences.indianMaldives");
    	zoneValues[75]=mLanguageStore.getString("preferences.plt");
    	zoneValues[76]=mLanguageStore.getString("preferences.ist");
    	zoneValues[77]=mLanguageStore.getString("preferences.asiaKatmandu");
    	zoneValues[78]=mLanguageStore.getString("preferences.antarcticaMawson");
    	zoneValues[79]=mLanguageStore.getString("preferences.asiaAlmaty");
    	zoneValues[80]=mLanguageStore.getString("preferences.asiaColombo");
    	zoneValues[81]=mLanguageStore.getString("preferences.asiaNovosibirsk");
    	zoneValues[82]=mLanguageStore.getString("preferences.asiaThimphu");
    	zoneValues[83]=mLanguageStore.getString("preferences.bst");
    	zoneValues[84]=mLanguageStore.getString("preferences.asiaRangoon");
    	zoneValues[85]=mLanguageStore.getString("preferences.indianCocos");
    	zoneValues[86]=mLanguageStore.getString("preferences.asiaJakarta");
    	zoneValues[87]=mLanguageStore.getString("preferences.asiaBangkok");
    	zoneValues[88]=mLanguageStore.getString("preferences.asiaKrasnoyarsk");
    	zoneValues[89]=mLanguageStore.getString("preferences.indianChristmas");
    	zoneValues[90]=mLanguageStore.getString("preferences.vst");
    	zoneValues[91]=mLanguageStore.getString("preferences.antarcticaCasey");
    	zoneValues[92]=mLanguageStore.getString("preferences.asiaBrunei");
    	zoneValues[93]=mLanguageStore.getString("preferences.asiaHongKong");
    	zoneValues[94]=mLanguageStore.getString("preferences.asiaIrkutsk");
    	zoneValues[95]=mLanguageStore.getString("preferences.asiaKualaLumpur");
    	zoneValues[96]=mLanguageStore.getString("preferences.asiaManila");
    	zoneValues[97]=mLanguageStore.getString("preferences.asiaSingapore");
    	zoneValues[98]=mLanguageStore.getString("preferences.asiaTaipei");
    	zoneValues[99]=mLanguageStore.getString("preferences.asiaUjungPandang");
    	zoneValues[100]=mLanguageStore.getString("preferences.asiaUlaanbaatar");
    	zoneValues[101]=mLanguageStore.getString("preferences.ctt");
    	zoneValues[102]=mLanguageStore.getString("preferences.asiaJayapura");
    	zoneValues[103]=mLanguageStore.getString("preferences.asiaSeoul");
    	zoneValues[104]=mLanguageStore.getString("preferences.asiaTokyo");
    	zoneValues[105]=mLanguageStore.getString("preferences.asiaYakutsk");
    	zoneValues[106]=mLanguageStore.getString("preferences.pacificPalau");
    	zoneValues[107]=mLanguageStore.getString("preferences.act");
    	zoneValues[108]=mLanguageStore.getString("preferences.australiaAdelaide");
    	zoneValues[109]=mLanguageStore.getString("preferences.australiaBroken_Hill");
    	zoneValues[110]=mLanguageStore.getString("preferences.aet");
    	zoneValues[111]=mLanguageStore.getString("preferences.antarcticaDumontDUrville");
    	zoneValues[112]=mLanguageStore.getString("preferences.asiaVladivostok");
    	zoneValues[113]=mLanguageStore.getString("preferences.australiaBrisbane");
    	zoneValues[114]=mLanguageStore.getString("preferences.australiaHobart");
    	zoneValues[115]=mLanguageStore.getString("preferences.pacificGuam");
    	zoneValues[116]=mLanguageStore.getString("preferences.pacificPortMoresby");
    	zoneValues[117]=mLanguageStore.getString("preferences.pacificSaipan");
    	zoneValues[118]=mLanguageStore.getString("preferences.pacificTruk");
    	zoneValues[119]=mLanguageStore.getString("preferences.australiaLordHowe");
    	zoneValues[120]=mLanguageStore.getString("preferences.asiaMagadan");
    	zoneValues[121]=mLanguageStore.getString("preferences.pacificEfate");
    	zoneValues[122]=mLanguageStore.getString("preferences.pacificKosrae");
    	zoneValues[123]=mLanguageStore.getString("preferences.pacificNoumea");
    	zoneValues[124]=mLanguageStore.getString("preferences.pacificPonape");
    	zoneValues[125]=mLanguageStore.getString("preferences.sst");
    	zoneValues[126]=mLanguageStore.getString("preferences.pacificNorfolk");
    	zoneValues[127]=mLanguageStore.getString("preferences.asiaKamchatka");
    	zoneValues[128]=mLanguageStore.getString("preferences.nst");
    	zoneValues[129]=mLanguageStore.getString("preferences.pacificFiji");
    	zoneValues[130]=mLanguageStore.getString("preferences.pacificTongatapu");
    	
    	for(int i = zoneIDs.length; --i >=0;)
    	{
    		mTimezoneNameValues[i] = zoneValues[i];
            mTimezoneIDValues[i] = zoneIDs[i];
    		String[] buffer = nameValuePair(zoneIDs[i],zoneValues[i]);
			mTimezones[i]=buffer;
    	}
    }

    /**
     * Period IDs from the bundle pair with the day, week, month and year labels by position. The
     * list is left unsorted, so it keeps that order.
     */
    private void initTimePeriod()
    {
    	String[] periodIDs = null;
    	periodIDs = mFallBackBundle.getStringArray(PERIOD);
    	String[] periodValues = new String[TIME_PERIOD_LIST_SIZE];
    	periodValues[0]=mLanguageStore.getString("calendar.days");
    	periodValues[1]=mLanguageStore.getString("calendar.weeks");
    	periodValues[2]=mLanguageStore.getString("calendar.months");
    	periodValues[3]=mLanguageStore.getString("calendar.years");
    
    	
    	for(int i = periodIDs.length; --i >=0;)
    	{
    		mTimePeriodNameValues[i] = periodValues[i];
            mTimePeriodIDValues[i] = periodIDs[i];
 			String[] buffer = nameValuePair(periodIDs[i],periodValues[i]);
			mTimePeriod[i]=buffer;
    	}
    }

    /**
     * Pairs the bundle's equipment IDs with the six labels by position, then sorts the rows by
     * label.
     */
    private void initEquipments(){
    	String[] equipmentIDs = null;
    	equipmentIDs = mFallBackBundle.getStringArray(EQUIPMENT);
    	String[] equipmentValues = new String[EQUIPMENT_LIST_SIZE];
    	equipmentValues[0]=mLanguageStore.getString("resources.equipment.overheadProjector");
    	equipmentValues[1]=mLanguageStore.getString("resources.equipment.videoProjector");
    	equipmentValues[2]=mLanguageStore.getString("resources.equipment.television");
    	equipmentValues[3]=mLanguageStore.getString("resources.equipment.vcr");
    	equipmentValues[4]=mLanguageStore.getString("resources.equipment.dvd");
    	equipmentValues[5]=mLanguageStore.getString("resources.equipment.microphone");

    	for(int i = equipmentIDs.length; --i >=0;)
    	{
    		mEquipmentsNameValues[i] = equipmentValues[i];
            mEquipmentsIDValues[i] = equipmentIDs[i];
    		String[] buffer = nameValuePair(equipmentIDs[i],equipmentValues[i]);
			mEquipments[i]=buffer;
    	}
        
        if(mTimezones != null)
        {
            sort(mEquipments);  
        }
    }

    /**
     * Builds the cache key by prefixing LocaleUtil.LOCALE_SEPARATOR to the trimmed locale string,
     * so Locale en_US yields the separator followed by en_US.
     */
    private static String toHashKey(String locale){
    	return new StringBuffer().append(LocaleUtil.LOCALE_SEPARATOR).append(locale.trim()).toString();
    }

    /**
     * Index 0 holds the ID or code and index 1 the label; every sort in this class reads index 1.
     */
    private String[] nameValuePair(String name, String value){
    	return new String[]{name,value};
    }
    
    /**
     * Bubble-sorts timezone rows in place by the numeric offset read from each label, breaking
     * ties by comparing whole labels with mLocale's Collator. After each pass of the outer loop,
     * the largest remaining offset has reached index k, so the inner loop stops one position
     * earlier each time.
     */
    public void sortTimezone(String[][] timezones){
        
    	String[]   buffer;
        Collator   collator = Collator.getInstance(mLocale);
        float     f_low, f_high;
        // Only the first character of this label is compared, against position 6 of each timezone
        // label.
        String    key = mLanguageStore.getString("generic.rightParenthesis");
	
        for(int k = timezones.length; --k >= 0;){
	       for(int i = 0, j = 1; i < k; i++, j++){
	          // the offset is read from the label; its length depends on where the closing parenthesis sits
	          if( timezones[i][1].charAt(6) == key.charAt(0))
	          {
				 // Characters 4 to 5, or 4 to 6, of the label are parsed. For a label such as
				 // (GMT-5) Eastern, charAt(6) is the closing parenthesis and substring(4,6) gives
				 // -5. For (GMT+10) Sydney, charAt(6) is 0 and substring(4,7) gives +10. A label
				 // shorter than seven characters, or one whose slice is not a number, makes this
				 // line throw.
				 f_low = new Float(timezones[i][1].substring(4,6));
			  }
			  else
			  {
				 f_low = new Float(timezones[i][1].substring(4,7));
			  }
			  
	          if( timezones[j][1].charAt(6) == key.charAt(0))
	          {
	      	     f_high = new Float(timezones[j][1].substring(4,6));
	          }
	          else
	          {
		         f_high = new Float(timezones[j][1].substring(4,7));
	          }	          
	          
	          // Two adjacent rows swap when the right offset is smaller, or when the offsets are
	          // equal and the Collator puts the right label first; otherwise they stay where they
	          // are.
	          if (f_high < f_low){
				 buffer=timezones[i];
				 timezones[i]=timezones[j];
	             timezones[j]=buffer;
			  }else if(f_low == f_high){
				 if(collator.compare(timezones[i][1],timezones[j][1])>0){
					buffer=timezones[i];
	                timezones[i]=timezones[j];
		            timezones[j]=buffer;
				 }					
			  }else{continue;}
       	   }
        }
    }
    
    /**
     * Sorts a list of ID-label rows in place by label. A list with fewer than two rows, including
     * an empty one where highIndex is -1, is left as it is.
     */
    public void sort(ArrayList locales){
    	
    	int lowIndex = 0;
        int highIndex = locales.size()-1;
        
        if(highIndex > lowIndex){
        quickSort(locales,lowIndex,highIndex);
        }           
    }


    /**
     * Array form of the same sort. Every row must be non-null and carry a label at index 1.
     */
    public void sort(String[][] locales){
    	int lowIndex = 0;
        int highIndex = locales.length-1;
        
        if(highIndex > lowIndex){
        quickSort(locales,lowIndex,highIndex);
        }           
    }


    /**
     * Recursive quicksort on the label column using a Collator for mLocale. The middle row's label
     * is the pivot: i moves right past labels that sort before it, j moves left past labels that
     * sort after it, and each time i <= j the two rows swap and both indexes step on. For labels
     * c, a, b, pivot a gives a, c, b; the range 1 to 2 with pivot c then gives a, b, c. Equal
     * labels may end in either order.
     */
    private void quickSort(ArrayList locales, int lowIndex, int highIndex){	

        int i = lowIndex;
        int j = highIndex;
        String pivot;
        // A new Collator is obtained on every call, including each recursive one.
        Collator collator = Collator.getInstance(mLocale);
     
        if(highIndex>lowIndex){
            // Integer division picks the lower middle of an even-sized range, so the range 0 to 3
            // uses row 1 as the pivot.
            pivot = ((String[])locales.get((lowIndex+highIndex) / 2))[1];
            
            while(i <= j){
               while(i < highIndex && collator.compare(pivot,((String[])locales.get(i))[1]) >0){
                    i++;
                }

               while( i < highIndex && collator.compare(((String[])locales.get(j))[1], pivot) > 0 ) {
                   j--;
               }            	
            	
               if(i<=j){
               	swap(locales,i,j);
                i++;
                j--;
               }
            }//end while
            
            // Recurses on the left part ending at j and the right part starting at i. A part of
            // one row is not recursed into.
            if(lowIndex < j)quickSort(locales,lowIndex,j);
            if(i< highIndex)quickSort(locales,i,highIndex);
        }
    }
    
    /**
     * Array twin of the list quicksort above, with the same pivot choice, partitioning and
     * recursion.
     */
    private void quickSort(String locales[][], int lowIndex, int highIndex){	

        int i = lowIndex;
        int j = highIndex;
        String pivot;
        Collator collator = Collator.getInstance(mLocale);
        
        if(highIndex>lowIndex){
            pivot = locales[(lowIndex+highIndex) / 2][1];
            
            while(i <= j){
               while(i < highIndex && collator.compare(pivot,locales[i][1]) >0){
                    i++;
                }

               while( i < highIndex && collator.compare(locales[j][1], pivot) > 0 ) {
                   j--;
               }            	
            	
               if(i<=j){
               	swap(locales,i,j);
                i++;
                j--;
               }
            }//end while
            
            if(lowIndex < j)quickSort(locales,lowIndex,j);
            if(i< highIndex)quickSort(locales,i,highIndex);
        }
    }

    /**
     * Exchanges two rows by reference, without copying the row arrays.
     */
    private void swap(ArrayList locales, int i, int j){
    	String[] buffer;
    	buffer = (String[])locales.get(i);
        locales.set(i,locales.get(j));
        locales.set(j,buffer);
    }
    	

    private void swap(String[][] locales, int i, int j){
    	String[]   buffer;
    	buffer = locales[i];
        locales[i] = locales[j];
        locales[j] = buffer;
    }

}
