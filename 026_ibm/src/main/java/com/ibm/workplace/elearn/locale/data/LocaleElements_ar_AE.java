/*
 * Holds six entries in a ListResourceBundle with position "rear"; a missing key such as
 * "mmmmmyyyy" falls back to LocaleElements_ar when loaded through ResourceBundle.getBundle.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_AE extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.إ."},
       {"position", "rear"}
    };
}
