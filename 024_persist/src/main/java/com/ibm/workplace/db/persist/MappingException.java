package com.ibm.workplace.db.persist;

/**
 * Thrown when the persistence layer cannot map between objects and the database: a bad
 * configuration file, a class or table without a mapping, a missing getter or setter, or a
 * parameter mismatch.
 */
public class MappingException extends Exception
{
    private static final long serialVersionUID = 1L;

    public MappingException(String msg)
    {
        super(msg);
    }

    /**
     * Wraps another exception; the message is taken from it.
     */
    public MappingException(Throwable t)
    {
        super(t);
    }

    public MappingException(String msg, Throwable t)
    {
        super(msg, t);
    }
}
