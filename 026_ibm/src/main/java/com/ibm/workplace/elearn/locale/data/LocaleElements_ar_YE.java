/*
 * Holds six string entries; a key not listed here, such as "mmmmmyyyy", resolves through the
 * parent bundle chain or raises MissingResourceException.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_YE extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "ر.ي."},
       {"position", "rear"}
    };
}
