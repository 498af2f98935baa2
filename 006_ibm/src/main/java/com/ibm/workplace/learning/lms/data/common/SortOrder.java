/*
 * An enumeration of the two sort directions carried as strings. Each constant registers itself in
 * a static table, and fromValue hands back that same instance for its exact string.
 */
package com.ibm.workplace.learning.lms.data.common;

import java.util.HashMap;

/**
 * Order of a sorted result: ascending or descending. Sent as an enumeration on xsd:string.
 */
public class SortOrder
{

    private String value;
    private static HashMap table = new HashMap();
    
    public static final String _ASCENDING = "ASCENDING";
    public static final String _DESCENDING = "DESCENDING";
    
    protected SortOrder(String _value)
    {
        value = _value;
        table.put(value, this);
    }

    public static final SortOrder ASCENDING = new SortOrder(_ASCENDING);

    public static final SortOrder DESCENDING = new SortOrder(_DESCENDING);


    public String getValue()
    {
        return this.value;
    }

    public static SortOrder fromValue(String value)
        throws IllegalArgumentException
    {
        SortOrder instance = (SortOrder)table.get(value);
        if (instance == null)
            throw new IllegalArgumentException();
        else
            return instance;
    }

    /**
     * fromString only forwards to fromValue, so "DESCENDING" gives DESCENDING while "descending"
     * throws IllegalArgumentException.
     */
    public static SortOrder fromString(String value)
        throws IllegalArgumentException
    {
        return SortOrder.fromValue(value);
    }
    
    public boolean equals(Object obj)
    {
        return obj == this;
    }

     /**
      * hashCode uses the string value while equals uses identity. Equal objects are therefore the
      * same instance and share a hash code.
      */
     public int hashCode()
     {
         return toString().hashCode();
     } 

    public String toString()
    {
        return this.value; 
    }
}
