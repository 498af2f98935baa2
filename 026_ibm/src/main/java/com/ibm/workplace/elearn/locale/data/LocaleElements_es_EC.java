/*
 * es_EC locale data as a ListResourceBundle backed by one static array of key/value pairs shared
 * by every instance.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_es_EC extends ListResourceBundle
{
    public Object[][] getContents ()
    {
        return mContents;
    }
    
    /**
     * As in es_AR, time is hh+mm without ampm; currency is the three-letter "USD".
     */
    static final Object[][] mContents = {
        { "address", "addr1+addr2+pcode+city+state+country" },
        { "name", "first+second+last+sndsurname" },
        { "date", "dd+mm+yy" },     
        { "time", "hh+mm" },
        { "currency", "USD" },  
        { "position", "front" }
    };

}
