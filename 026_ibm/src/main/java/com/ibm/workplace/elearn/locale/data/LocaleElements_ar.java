/*
 * Supplies a ListResourceBundle of seven string entries, including the "mmmmmyyyy" pattern key
 * that most sibling tables here lack; getContents returns the static table itself.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "$"},
       {"position", "front"},
       {"mmmmmyyyy", "MMMM yyyy"}
    };
}
