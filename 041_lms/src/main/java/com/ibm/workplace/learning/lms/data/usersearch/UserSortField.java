/*
 * Defines a fixed set of three sort keys as a type-safe enumeration: each instance registers
 * itself under its string in a shared static map, fromValue and fromString look instances up by
 * that string, and equality is decided by identity.
 */
package com.ibm.workplace.learning.lms.data.usersearch;

import java.util.HashMap;

public class UserSortField
{

    private String value;
    /**
     * Must stay declared above the three instances, because static initializers run in text order
     * and each constructor puts itself into this map.
     */
    private static HashMap table = new HashMap();
    
    public static final String _FIELD_USER_ID = "FIELD_USER_ID";
    public static final String _FIELD_FIRST_NAME = "FIELD_FIRST_NAME";
    public static final String _FIELD_LAST_NAME = "FIELD_LAST_NAME";
    
    protected UserSortField(String _value)
    {
        value = _value;
        table.put(value, this);
    }

    public static final UserSortField FIELD_USER_ID = new UserSortField(_FIELD_USER_ID);

    public static final UserSortField FIELD_FIRST_NAME = new UserSortField(_FIELD_FIRST_NAME);

    public static final UserSortField FIELD_LAST_NAME = new UserSortField(_FIELD_LAST_NAME);


    public String getValue()
    {
        return this.value;
    }

    /**
     * A string with no matching entry, null included, finds nothing and raises an
     * IllegalArgumentException with no message.
     */
    public static UserSortField fromValue(String value)
        throws IllegalArgumentException
    {
        UserSortField instance = (UserSortField)table.get(value);
        if (instance == null)
            throw new IllegalArgumentException();
        else
            return instance;
    }

    /**
     * Adds nothing to fromValue, so it follows the same lookup and the same failure rule.
     */
    public static UserSortField fromString(String value)
        throws IllegalArgumentException
    {
        UserSortField instance = null;
    
        instance = UserSortField.fromValue(value);
        
        return instance;
    
    }
    
    public boolean equals(Object obj)
    {
        return obj == this;
    }

     public int hashCode()
     {
         return toString().hashCode();
     } 

    public String toString()
    {
        return this.value; 
    }

}
