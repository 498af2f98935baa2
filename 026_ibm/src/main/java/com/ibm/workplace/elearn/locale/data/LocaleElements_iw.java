/*
 * Bundle for the iw language code with the same address, name, date and time patterns as the
 * Finnish bundle, a rear currency position and a MMMM yyyy month-year pattern.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_iw extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return mContents;
    }
    
    static final Object[][] mContents = {
      { "address", "addr1+addr2+pcode+city+country" },
      { "name", "first+last" },
      { "date", "dd+mm+yy" },
      { "time", "hh+mm" },
      { "currency" , "ש\"ח" },
      { "position", "rear" },
      { "mmmmmyyyy", "MMMM yyyy" },
	};
}
