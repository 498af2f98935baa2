/*
 * Supplies Portuguese locale settings as a ListResourceBundle, putting the city before the postal
 * code in addresses and adding a month-year date pattern.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_pt extends ListResourceBundle {
	public LocaleElements_pt() {
		super();
	}

    public Object[][] getContents() {
        return mContents;
    }


    static final Object[][] mContents = {
		{ "address", "addr1+addr2+city+pcode+country" },
		{ "name", "first+second+last" },
		{ "date", "dd+mm+yy" },
		{ "time", "hh+mm" },
		{ "currency", "\u20ac" }, 					/* European Euro */
		{ "position", "rear" },
        {"mmmmmyyyy", "MMMM yyyy"}
	};

}
