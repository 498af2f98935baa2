package com.selmevio.pluto.ui;

import com.selmevio.util.SelmevioException;

/**
 *
 * This is the exception class for authoring action classes
 *
 */
public class AuthoringActionException extends SelmevioException
{

    /**
     * Default constructor for throwing a AuthoringActionException
     */
    public AuthoringActionException()
    {
        // Every constructor only delegates to SelmevioException. This class adds no state and lets
        // authoring action failures be told apart by type.
        super();
    }

    /**
     * Constructor for throwing an AuthoringActionException with a detailed message
     *
     * @param s_message Detailed message
     */
    public AuthoringActionException(String s_message)
    {
        super(s_message);
    }

    /**
     * Constructor for throwing an AuthoringActionException with a detailed message and
     * a nested exception.
     *
     * @param s_message Detailed message
     * @param s_throwable Nested exception
     */
    public AuthoringActionException(String s_message, Throwable s_throwable)
    {
        super(s_message, s_throwable);
    }
}
