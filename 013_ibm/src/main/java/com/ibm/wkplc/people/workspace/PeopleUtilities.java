package com.ibm.wkplc.people.workspace;

import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.websphere.wmm.datatype.StringSetFactory;

/**
 * Helpers of the people stores.
 */
public class PeopleUtilities
{
    /**
     * The attribute names of an array as a directory string set; null gives an empty set.
     */
    public static StringSet createStringSet(String[] values)
    {
        StringSet set = StringSetFactory.getInstance();
        if (values != null)
        {
            for (int i = 0; i < values.length; i++)
                set.add(values[i]);
        }
        return set;
    }
}
