/*
 * Holds six entries; the static array is package-visible and returned by reference, so changing a
 * row changes what every later bundle load sees.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_JO extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.أ."},
       {"position", "rear"}
    };
}
