/*
 * Answers two page questions from the i18n data bound to the request: which match type a
 * preference key maps to, and how many table rows the instructor block spans for the locale's name
 * layout.
 */
package com.ibm.workplace.elearn.locale;

import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class LanguageService {
	private I18nFacade mFacade;
	private Locale mLanguage;
	private PreferenceStore mPreferenceStore;
	/**
	 * Scans the preference store's key/type pairs in list order. It returns the type of the first
	 * key equal to value ignoring case, or null if no key matches.
	 */
	public String getMatchType(HttpServletRequest request, String value){
		String mMatchType = null;
		mFacade = JspUtil.getFacade(request);
		mLanguage = JspUtil.getLanguage(request);
		mPreferenceStore = mFacade.getPreferenceStoreInstance(mLanguage);
		ArrayList mMatchTypes = mPreferenceStore.getMatchTypes();
		for(int i=0; i<mMatchTypes.size(); i++){
			String[] arrayTemp = (String[])mMatchTypes.get(i);
			String key = arrayTemp[0];
			String mType = arrayTemp[1];
			if (key.equalsIgnoreCase(value)) {
				mMatchType = mType;	
				break;
			}		
		}	
		return mMatchType;
	}
	public int getInstructorRowspan(HttpServletRequest request){
		int instructorRowspan = 0;
		I18nFacade facade = JspUtil.getFacade(request);
		Locale locale = JspUtil.getLocale(request);
		LocaleStore localeStore = facade.getLocaleStoreInstance(locale);
		ArrayList nameOrderList = localeStore.getNameLookupOrder();
		// Four name parts give 15 rows, three give 13, and any other count gives 11.
		if (nameOrderList.size() == 4) {
			instructorRowspan = 15;
		}else if ( nameOrderList.size() == 3 ) {
			instructorRowspan = 13;
		} else {
			instructorRowspan = 11;
		}		
		return instructorRowspan;
	}
}
