/*
 * Hungarian bundle ordering names last-first-second, dates year-month-day, and the month-year
 * pattern as yyyy MMMM, reversing the MMMM yyyy order used in the Finnish bundle.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_hu extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return mContents;
    }
    
    static final Object[][] mContents = {
      { "address", "pcode+city+addr1+addr2+pcode+state+country" },
      { "name", "last+first+second" },
      { "date", "yy+mm+dd" },
      { "time", "hh+mm" },
      { "currency" , "Ft" },
      { "position", "front" },
      { "mmmmmyyyy", "yyyy MMMM" },
	};
    
}
