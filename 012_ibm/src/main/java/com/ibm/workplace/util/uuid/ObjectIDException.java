package com.ibm.workplace.util.uuid;

import com.ibm.workplace.util.exception.ProductException;

/**
 * An exception that can occur when dealing with the creation or 
 * de-serialization of an <tt>ObjectID</tt>.
 */
public class ObjectIDException extends ProductException
{
    /**
     * Constructs a new <tt>ObjectIDException</tt> that includes
     * the given exception as its cause.
     *
     * @param ex  The exception that caused this exception to be thrown.
     */
    public ObjectIDException(Throwable ex)
    {
        // Carries only the given cause and adds no message or state of its own.
        super(ex);
    }
}
