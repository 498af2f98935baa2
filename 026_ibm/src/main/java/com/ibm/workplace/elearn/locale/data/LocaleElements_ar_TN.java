/*
 * Supplies six key/value rows through ListResourceBundle, keyed identically to the other country
 * tables, with a distinct currency string and position "rear".
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_TN extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.ت."},
       {"position", "rear"}
    };
}
