/*
 * Six string rows for ListResourceBundle; getContents returns mContents directly, and the key
 * "mmmmmyyyy" is absent, so it comes from a parent bundle if one is chained.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_MA extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.م."},
       {"position", "rear"}
    };
}
