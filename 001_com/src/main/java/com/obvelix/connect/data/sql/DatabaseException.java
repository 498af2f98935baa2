package com.obvelix.connect.data.sql;

import com.selmevio.util.SelmevioException;

/**
 *
 * This exception is thrown for some database errors.
 */
public class DatabaseException extends SelmevioException
{
    /**
     * Carries a message, and optionally a cause, for a database error.
     */
    public DatabaseException(String message)
    {
        super(message);
    }

    public DatabaseException(String message, Throwable t)
    {
        super(message, t);
    }
}
