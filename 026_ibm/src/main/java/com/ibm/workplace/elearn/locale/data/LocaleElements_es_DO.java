/*
 * Supplies es_DO values through ListResourceBundle, which reads getContents and serves each key's
 * string from the returned pairs.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_es_DO extends ListResourceBundle
{
    public Object[][] getContents ()
    {
        return mContents;
    }
    
    /**
     * Time pattern includes the ampm token; currency is "RD".
     */
    static final Object[][] mContents = {
        { "address", "addr1+addr2+pcode+city+state+country" },
        { "name", "first+second+last+sndsurname" },
        { "date", "dd+mm+yy" },     
        { "time", "hh+mm+ampm" },
        { "currency", "RD" },       
        { "position", "front" }
    };

}
