package com.selmevio.pluto.cmpnt;

import com.selmevio.util.SelmevioException;

/**
 * All constructors forward the message and the cause, when given, unchanged to SelmevioException.
 */
public class CircularReferenceException extends SelmevioException
{
    public CircularReferenceException()
    {
        super();
    }

    public CircularReferenceException(Throwable exception)
    {
        super(exception);
    }
    public CircularReferenceException(String msg)
    {
        super(msg);
    }

    public CircularReferenceException(String msg, Throwable exception)
    {
        super(msg, exception);
    }
}
