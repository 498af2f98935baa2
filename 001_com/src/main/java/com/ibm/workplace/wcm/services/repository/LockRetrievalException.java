package com.ibm.workplace.wcm.services.repository;

/**
 * This exception is raised when the lock of a node cannot be retrieved.
 * 
 */
public class LockRetrievalException extends RepositoryException
{

    /**
     * This form carries neither message nor cause; the other constructors pass straight through to
     * RepositoryException.
     */
    public LockRetrievalException()
    {
    }
    
    /**
     * @param cause
     */
    public LockRetrievalException(Throwable cause)
    {
        super(cause);
    }
    
    /**
     * @param msg
     */
    public LockRetrievalException(String msg)
    {
        super(msg);
    }
    
    /**
     * @param msg
     * @param cause
     */
    public LockRetrievalException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
    
}
