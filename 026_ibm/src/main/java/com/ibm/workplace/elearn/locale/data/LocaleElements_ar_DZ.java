/*
 * Holds six key/value rows; address, name, date and time values are "+"-joined token orders, while
 * currency carries a literal symbol string.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_DZ extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.ج."},
       {"position", "rear"}
    };
}
