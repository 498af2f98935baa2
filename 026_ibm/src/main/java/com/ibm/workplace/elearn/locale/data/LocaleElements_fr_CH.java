/*
 * Swiss French bundle of six format entries, where the address pattern writes the comma inside the
 * pcode token; keys it does not list fall back to the parent bundle.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_fr_CH extends ListResourceBundle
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
