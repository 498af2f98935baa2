/*
 * es_PR locale data as a ListResourceBundle; every instance returns the same static array from
 * getContents.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_es_PR extends ListResourceBundle
{
    public Object[][] getContents ()
    {
        return mContents;
    }
    
    /**
     * Entries match es_MX exactly, including currency "$" and position "front".
     */
    static final Object[][] mContents = {
        { "address", "addr1+addr2+pcode+city+state+country" },
        { "name", "first+second+last+sndsurname" },
        { "date", "dd+mm+yy" },     
        { "time", "hh+mm+ampm" },
        { "currency", "$" },        
        { "position", "front" }
    };

}
