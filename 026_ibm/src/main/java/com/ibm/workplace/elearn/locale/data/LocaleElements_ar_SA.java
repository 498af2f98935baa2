/*
 * Six rows matching LocaleElements_ar_EG in layout: address places "state" before "pcode" and name
 * lists "last" before "first", with its own currency string.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_SA extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+city+state+pcode+country"},
       {"name", "last+first"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "ر.س."},
       {"position", "rear"}
    };
}
