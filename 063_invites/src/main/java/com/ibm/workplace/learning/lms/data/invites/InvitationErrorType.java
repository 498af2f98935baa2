/*
 * Implements a closed set of invitation outcomes as a type-safe enumeration. Each constant is
 * built once during static initialization and registered in a shared map under its string value.
 * fromValue and fromString turn a wire string back into that same instance, getValue and toString
 * give the string back, and equality is by identity.
 */
package com.ibm.workplace.learning.lms.data.invites;

import java.util.HashMap;

/**
 * What kept an invitation from being created, or TYPE_SUCCESS. Sent as an enumeration on
 * xsd:string.
 */
public class InvitationErrorType
{

    private String value;
    /**
     * Must be declared above the constants: static fields initialize in text order, so moving it
     * below them would leave it null when the constructor calls put.
     */
    private static HashMap table = new HashMap();
    
    public static final String _TYPE_SUCCESS = "TYPE_SUCCESS";
    public static final String _TYPE_ALREADY_INVITED = "TYPE_ALREADY_INVITED";
    public static final String _TYPE_ALREADY_ENROLLED = "TYPE_ALREADY_ENROLLED";
    public static final String _TYPE_COURSE_COMPLETED = "TYPE_COURSE_COMPLETED";
    public static final String _TYPE_FAILURE = "TYPE_FAILURE";
    public static final String _TYPE_UNKNOWN = "TYPE_UNKNOWN";
    
    protected InvitationErrorType(String _value)
    {
        value = _value;
        table.put(value, this);
    }

    public static final InvitationErrorType TYPE_SUCCESS = new InvitationErrorType(_TYPE_SUCCESS);

    public static final InvitationErrorType TYPE_ALREADY_INVITED = new InvitationErrorType(_TYPE_ALREADY_INVITED);

    public static final InvitationErrorType TYPE_ALREADY_ENROLLED = new InvitationErrorType(_TYPE_ALREADY_ENROLLED);

    public static final InvitationErrorType TYPE_COURSE_COMPLETED = new InvitationErrorType(_TYPE_COURSE_COMPLETED);

    public static final InvitationErrorType TYPE_FAILURE = new InvitationErrorType(_TYPE_FAILURE);

    public static final InvitationErrorType TYPE_UNKNOWN = new InvitationErrorType(_TYPE_UNKNOWN);


    public String getValue()
    {
        return this.value;
    }

    /**
     * Looks up the exact, case-sensitive string; an unknown value or null finds no entry and
     * raises IllegalArgumentException, e.g. "TYPE_FAILURE" returns TYPE_FAILURE and "type_failure"
     * throws.
     */
    public static InvitationErrorType fromValue(String value)
        throws IllegalArgumentException
    {
        InvitationErrorType instance = (InvitationErrorType)table.get(value);
        if (instance == null)
            throw new IllegalArgumentException();
        else
            return instance;
    }

    public static InvitationErrorType fromString(String value)
        throws IllegalArgumentException
    {
        return InvitationErrorType.fromValue(value);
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
