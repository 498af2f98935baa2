package com.ibm.workplace.util.lightpersist;

/**
 * The exception thrown when a unique constraint is violated in the data base
 */
public class UniqueConstraintViolationException extends PersistenceException
{
    public UniqueConstraintViolationException()
    {
        super();
    }

    public UniqueConstraintViolationException(String desc)
    {
        super(desc);
    }

    public UniqueConstraintViolationException(Object o)
    {
        super();
        // Records the object through addAnnotation once the base exception is built; no message is
        // set.
        addAnnotation(o);
    }

    public UniqueConstraintViolationException(String desc, Object o)
    {
        super(desc);
        addAnnotation(o);
    }
}
