/*
 * Six rows like the other country tables; the trailing comma after the last row is legal in a Java
 * array initializer and adds no row.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_KW extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    /**
     * Each inner array is a {key, value} pair, as ListResourceBundle expects.
     */
    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "د.ك."},
       {"position", "rear"},
    };
}
