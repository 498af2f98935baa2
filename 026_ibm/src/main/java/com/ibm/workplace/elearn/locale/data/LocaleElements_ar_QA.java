/*
 * Holds six string rows read by ListResourceBundle; every value is a String, so callers can cast
 * getObject results or use getString without a type error.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_QA extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "ر.ق."},
       {"position", "rear"}
    };
}
