/*
 * Supplies six entries; only the "currency" value differs from sibling country tables, with
 * "position" fixed to "rear" and the usual "+"-joined token orders.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_ar_OM extends ListResourceBundle{
	
    public Object[][] getContents(){
    	return mContents;
    }

    static final Object[][] mContents = {
       {"address", "addr1+addr2+pcode+city+country"},
       {"name", "first+last"},
       {"date", "dd+mm+yy"},
       {"time", "hh+mm+ampm"},
       {"currency", "ر.ع."},
       {"position", "rear"}
    };
}
