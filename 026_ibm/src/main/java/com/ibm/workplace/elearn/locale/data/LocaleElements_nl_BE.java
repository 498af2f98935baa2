/*
 * Supplies Belgian Dutch locale settings as a ListResourceBundle, giving the address, name, date
 * and time field order, plus the currency symbol and its position.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_nl_BE extends ListResourceBundle {
	public LocaleElements_nl_BE() {
		super();
	}

    public Object[][] getContents() {
        return mContents;
    }

    static final Object[][] mContents = {
		{ "address", "addr1+addr2+pcode,+city+country" },
		{ "name", "first+last" },
		{ "date", "dd+mm+yy" },
		{ "time", "hh+mm" },
		{ "currency", "\u20ac" }, 					/* European Euro */
		{ "position", "rear" },
	};

}
