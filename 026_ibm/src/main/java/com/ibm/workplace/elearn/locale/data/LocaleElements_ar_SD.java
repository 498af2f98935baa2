/*
 * Supplies six rows; unlike most country tables here, currency is a plain three-letter text "SDD"
 * and position is "front" instead of "rear".
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_SD extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "SDD"},
       {"position", "front"}
    };
}
