/*
 * Supplies seven string rows, including "mmmmmyyyy"; name has three tokens "first+second+last",
 * address ends with "state+country", and time omits "ampm".
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_cs extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+state+country"},
       {"name", "first+second+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm"},
       {"currency", "Kč"},
       {"position", "rear"},
       {"mmmmmyyyy", "MMMM yyyy"}
    };
}
