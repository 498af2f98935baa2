/*
 * Caches, per locale, the formatting conventions read from the LocaleElements list bundle and from
 * ICU: currency symbol and position, the list separator, and the order in which the parts of a
 * name, address, date and time appear. getClassInstance looks the locale up in a static map and on
 * a miss runs the constructor, which loads the bundle and then each init step. The getters return
 * the stored originals. Every caller for a locale shares one instance, so a change to a returned
 * list is seen by all of them.
 */
package com.ibm.workplace.elearn.locale;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DecimalFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.elearn.util.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class LocaleStore {
	/**
	 * Keyed by toHashKey of the locale string. Each read and each write is synchronized on the
	 * map.
	 */
	private static HashMap mStoreMap = new HashMap(20);
	private static String CLASSNAME = "com.ibm.workplace.elearn.locale.data.LocaleElements";
	private static String CURRENCY = "currency";
	private static String PATTERNS = "DateTimePatterns";
	private static String POSITION = "position";
	private static String NAME = "name";
	private static String ADDRESS = "address";
	private static String STREET = "addr1";
	private static String STREET_SECOND = "addr2";
	private static String CITY = "city";
	private static String STATE = "state";
	private static String POSTCODE = "pcode";
	private static String COUNTRY = "country";
//	string format sequence
	private String mCurrencySymbol;
	private String mCurrencyPosition;
	private ArrayList mCustomDatePatterns = new ArrayList();
	private ArrayList mAddressLookupOrder;
	private ArrayList mDateLookupOrder;
	private ArrayList mNameLookupOrder;
	private ArrayList mTimeLookupOrder;
	private char mListSeparator;
	private ListResourceBundle mBundle;
	private Locale mLocale;
	
	private LocaleStore() {		
	}
	
	private LocaleStore(Locale locale){
		mLocale = locale;
		if (mLocale == null) mLocale = LocaleUtil.getDefaultLanguage();
		// The bundle must be loaded before the init steps, which read mBundle and mLocale.
		// ResourceBundle.getString throws MissingResourceException for a key the bundle lacks, so
		// construction then fails and nothing is cached.
		mBundle = (ListResourceBundle)ResourceBundle.getBundle(CLASSNAME, mLocale);
		initAddressLookupOrder();
		initDateLookupOrder();
		initCurrency();
		initNameLookupOrder();
		initTimeLookupOrder();
		initListSeparator();
	}

	public static LocaleStore getClassInstance(Locale locale) {
		String hashKey = toHashKey(locale.toString());
		
		LocaleStore cstore;
		synchronized (mStoreMap){
			cstore = (LocaleStore)mStoreMap.get(hashKey);
		}

		if (null == cstore) {
			cstore = new LocaleStore(locale);
			synchronized (mStoreMap){
				mStoreMap.put(hashKey, cstore);
			}
		}	
		return cstore;
	}
	
	public String getCurrencySymbol(){
		return mCurrencySymbol;
	}
	public String getCurrencyPosition(){
		return mCurrencyPosition;
	}	
	public ArrayList getAddressLookupOrder(){
		return mAddressLookupOrder;
	}
	public ArrayList getCustomDatePatterns(){
		return mCustomDatePatterns;
	}
	public ArrayList getDateLookupOrder(){
		return mDateLookupOrder;
	}
	public ArrayList getNameLookupOrder(){
		return mNameLookupOrder;
	}
	public ArrayList getTimeLookupOrder(){
		return mTimeLookupOrder;
	}	
	public String getFormatString(String objKey){
		return mBundle.getString(objKey);
	}
	public char getListSeparator(){
		return mListSeparator;
	}

	private void initListSeparator(){
		DecimalFormatSymbols dfs = new DecimalFormatSymbols(mLocale);
		// The pattern separator is the character that divides the positive and negative
		// subpatterns of a number format.
		mListSeparator = dfs.getPatternSeparator();
	}
	
	private void initAddressLookupOrder(){
		mAddressLookupOrder = getAddressOrderList();
	}
	private void initCurrency(){
		mCurrencySymbol = mBundle.getString(CURRENCY);
		mCurrencyPosition = mBundle.getString(POSITION);
	}
	private void initDateLookupOrder(){
		mDateLookupOrder = getDateOrderList();
	}
	private void initNameLookupOrder(){
		ListResourceBundle mBundle = (ListResourceBundle)ResourceBundle.getBundle(CLASSNAME, mLocale);
		String formatString = mBundle.getString(NAME);
		mNameLookupOrder = getFormatOrderList(formatString);
	}
	private void initTimeLookupOrder(){
		mTimeLookupOrder = getTimeOrderList();
	}		

	private static String toHashKey(String locale){
		// The key is the separator followed by the trimmed locale id, so ids that differ only by
		// surrounding spaces share one store.
		String hashkey = new StringBuffer().append(LocaleUtil.LOCALE_SEPARATOR).append(locale.trim()).toString();
		return hashkey;
	}

	private String[] nameValuePair(String formatName, String formatValue){
		String[] pair = new String[]{formatName, formatValue};
		return pair;
	}

	/**
	 * Splits at every + and keeps empty pieces, unlike getAddressOrderList: x+y gives [x, y] and
	 * a++b gives [a, empty, b]. The list's size chooses the instructor rowspan in LanguageService.
	 */
	private ArrayList getFormatOrderList(String formatString){
		ArrayList list = new ArrayList(7);
		String temp = formatString;
		while(temp.indexOf("+") != -1){
			String cell = temp.substring(0, temp.indexOf("+"));
			list.add(cell);
			temp = temp.substring(temp.indexOf("+")+1);
		}
		list.add(temp);
		return list;
	}
	
	/**
	 * Lists mm, dd and yy in the order that the first M, d and y occur in the locale's long date
	 * pattern, and leaves out any letter the pattern lacks. E.g. the pattern d MMMM y puts d at 0,
	 * M at 2 and y at 7, giving [dd, mm, yy]. For a format that is not a SimpleDateFormat, the
	 * default positions give [mm, dd, yy].
	 */
	private ArrayList getDateOrderList(){
		ArrayList list = new ArrayList(7);
		int begPoint = 2;
		int MMpoint = 0;
		int DDpoint = 1;
		int YYpoint = 2;
		DateFormat df = DateFormat.getDateInstance(DateFormat.LONG, mLocale);
		if (df instanceof SimpleDateFormat) {
			String pattern = ((SimpleDateFormat) df).toPattern();
			MMpoint = pattern.indexOf("M");
			begPoint = Math.max(begPoint, MMpoint);
			DDpoint = pattern.indexOf("d");
			begPoint = Math.max(begPoint, DDpoint);
			YYpoint = pattern.indexOf("y");
			begPoint = Math.max(begPoint, YYpoint);
		}
		int count = 0;
		for(int i=0; i<=begPoint; i++){
			if(i==MMpoint) list.add(count++,"mm");
			else if(i==DDpoint) list.add(count++,"dd");
			else if(i==YYpoint) list.add(count++,"yy");
		}
		return list;
	}
	
	/**
	 * Runs the same scan on the long time pattern, taking the first h for the hour, or the first H
	 * if there is no h, then m for minutes and a for the marker. E.g. h:mm:ss a z gives [hh, mm,
	 * ampm], and HH:mm:ss z, which has no a, gives [hh, mm].
	 */
	private ArrayList getTimeOrderList(){
		ArrayList list = new ArrayList(7);
		int begPoint = 2;
		int amorpmPoint = 0;
		int hhpoint = 0;
		int mmpoint = 0;
		DateFormat df = DateFormat.getTimeInstance(DateFormat.LONG, mLocale);

		if (df instanceof SimpleDateFormat) {
			String pattern = ((SimpleDateFormat) df).toPattern();
			hhpoint = pattern.indexOf( "h" );
			if (hhpoint == -1) hhpoint = pattern.indexOf( "H" );
			begPoint = Math.max(begPoint, hhpoint);
			mmpoint = pattern.indexOf("m");
			begPoint = Math.max(begPoint, mmpoint);
			amorpmPoint = pattern.indexOf("a");
			begPoint = Math.max(begPoint, amorpmPoint);
		}
		int count = 0;
		for(int i=0; i<=begPoint; i++){
			if(i==hhpoint) list.add(count++,"hh");
			else if(i==mmpoint) list.add(count++,"mm");
			else if(i==amorpmPoint) list.add(count++,"ampm");
		}
		return list;
	}
	
	
	/**
	 * StringTokenizer drops empty pieces. Each token is matched, ignoring case, against the six
	 * field names and stored as that constant, and tokens that match none are dropped. E.g.
	 * CITY+addr1+zip gives [city, addr1].
	 */
	private ArrayList getAddressOrderList(){
		ArrayList addrOrders = new ArrayList(7);
	//	get order string, tokens separated by "+"
		String formatString = ResourceBundle.getBundle(CLASSNAME, mLocale).getString(ADDRESS);
		StringTokenizer tokens = new StringTokenizer(formatString, "+");
		String token;
		while(tokens.hasMoreTokens()){
			token = tokens.nextToken();
			if(token != null){
				if (token.equalsIgnoreCase(STREET))	addrOrders.add(STREET);
				else if (token.equalsIgnoreCase(STREET_SECOND))	addrOrders.add(STREET_SECOND);
				else if (token.equalsIgnoreCase(CITY)) addrOrders.add(CITY);
				else if (token.equalsIgnoreCase(STATE)) addrOrders.add(STATE);
				else if (token.equalsIgnoreCase(POSTCODE)) addrOrders.add(POSTCODE);
				else if (token.equalsIgnoreCase(COUNTRY)) addrOrders.add(COUNTRY);
			}
		}
		return addrOrders;
	}
}
