/*
 * Six rows that differ from most siblings: address inserts "state" before "pcode", and name order
 * is "last+first"; the currency string ends with a space.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_EG extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+city+state+pcode+country"},
       {"name", "last+first"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "ج.م. "},
       {"position", "rear"}
    };
}
