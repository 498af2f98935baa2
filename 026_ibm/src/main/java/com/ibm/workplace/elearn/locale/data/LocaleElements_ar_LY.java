/*
 * Holds six key/value rows; the address token order puts "pcode" before "city", and "date" uses
 * the "dd+mm+yy" order shared by every table here.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_LY extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.ل."},
       {"position", "rear"}
    };
}
