/*
 * Canadian French bundle holding only address, name, date, time, currency and position entries;
 * other keys, such as mmmmmyyyy, fall through to the parent bundle that getBundle links.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_fr_CA extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return mContents;
    }
    
    static final Object[][] mContents = {
      { "address", "addr1+city+state+pcode+country" },
      { "name", "first+last" },
      { "date", "dd+mm+yy" },
      { "time", "hh+mm" },
      { "currency" , "$" },
      { "position", "front" },
	  };
}
