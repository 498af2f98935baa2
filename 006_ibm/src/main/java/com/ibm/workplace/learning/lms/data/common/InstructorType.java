/*
 * A type-safe enumeration of instructor kinds that is sent as plain strings. Each constant
 * registers itself in a static table under its string value, and fromValue maps a received string
 * back to that one instance.
 */
package com.ibm.workplace.learning.lms.data.common;

import java.util.HashMap;

/**
 * Type of an instructor: an internal instructor is a user of the learning server, an external one
 * is not. Sent as an enumeration on xsd:string.
 */
public class InstructorType
{

    private String value;
    /**
     * The table must be initialised before INTERNAL and EXTERNAL, because their constructors put
     * into it. Static initialisers run in textual order, so declaring it below them would fail
     * class initialisation with a NullPointerException.
     */
    private static HashMap table = new HashMap();
    
    public static final String _INTERNAL = "Internal";
    public static final String _EXTERNAL = "External";
    
    protected InstructorType(String _value)
    {
        value = _value;
        table.put(value, this);
    }

    public static final InstructorType INTERNAL = new InstructorType(_INTERNAL);

    public static final InstructorType EXTERNAL = new InstructorType(_EXTERNAL);


    public String getValue()
    {
        return this.value;
    }

    public static InstructorType fromValue(String value)
        throws IllegalArgumentException
    {
        // The lookup is exact and case-sensitive: "Internal" resolves, while "internal" or null
        // throws IllegalArgumentException.
        InstructorType instance = (InstructorType)table.get(value);
        if (instance == null)
            throw new IllegalArgumentException();
        else
            return instance;
    }

    public static InstructorType fromString(String value)
        throws IllegalArgumentException
    {
        return InstructorType.fromValue(value);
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
