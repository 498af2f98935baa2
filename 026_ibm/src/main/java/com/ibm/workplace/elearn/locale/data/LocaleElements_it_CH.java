/*
 * Swiss Italian bundle whose six entries match the Swiss French bundle row for row, including the
 * comma inside the pcode token and the SFr. currency value.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_it_CH extends ListResourceBundle
{
    public Object[][] getContents()
    {
        return mContents;
    }
    
    static final Object[][] mContents = {
      { "address", "addr1+addr2+pcode,+city+country" },
      { "name", "first+last" },
      { "date", "dd+mm+yy" },
      { "time", "hh+mm" },
      { "currency" , "SFr." },
      { "position", "front" }
	  };
}
