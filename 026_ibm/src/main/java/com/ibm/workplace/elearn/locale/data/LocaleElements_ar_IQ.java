/*
 * Supplies six string rows through ListResourceBundle; only the currency symbol differs from the
 * LocaleElements_ar_JO table, and position is "rear" rather than "front".
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_IQ extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.ع."},
       {"position", "rear"}
    };
}
