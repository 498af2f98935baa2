/*
 * Supplies six string entries through ListResourceBundle; keys match the sibling tables so lookups
 * by "currency" or "position" resolve the same way everywhere.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_LB extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "ل.ل"},
       {"position", "rear"}
    };
}
