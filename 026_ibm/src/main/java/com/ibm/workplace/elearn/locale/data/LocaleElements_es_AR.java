/*
 * Holds es_AR locale data as a ListResourceBundle; getContents hands back the static table, from
 * which the bundle builds its string-keyed lookup.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

public class LocaleElements_es_AR extends ListResourceBundle
{
    public Object[][] getContents ()
    {
        return mContents;
    }
    
    /**
     * Only this table adds the mmmmmyyyy key, with the value "MMMM yyyy", and its time pattern has
     * no ampm token.
     */
    static final Object[][] mContents = {
        { "address", "addr1+addr2+pcode+city+state+country" },
        { "name", "first+second+last+sndsurname" },
        { "date", "dd+mm+yy" },     
        { "time", "hh+mm" },
        { "currency", "$" },    
        { "position", "front" },
        { "mmmmmyyyy", "MMMM yyyy" }
    };

}
