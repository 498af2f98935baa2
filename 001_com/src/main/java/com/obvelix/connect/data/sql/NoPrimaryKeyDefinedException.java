package com.obvelix.connect.data.sql;

/**
 *
 * This exception is thrown when an operation needs a primary key
 * but none has been defined.
 */
public class NoPrimaryKeyDefinedException extends DatabaseException
{
    /**
     * Raised when an operation needs a primary key that was never defined.
     */
    public NoPrimaryKeyDefinedException(String message)
    {
        super(message);
    }

    public NoPrimaryKeyDefinedException(String message, Throwable t)
    {
        super(message, t);
    }

}
