/*
 * Checked exception with an optional message; the no-argument constructor passes an empty message.
 */
package com.ibm.workplace.elearn.util;

public class InvalidDateException extends Exception
{    
    private static final long serialVersionUID = 1L;

    /**
     * Class constructor
     */
    public InvalidDateException() { this(""); }

    /**
     *  Class constructor
     */
    public InvalidDateException(final String s) { super(s); }
}
