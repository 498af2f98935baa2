package com.ibm.workplace.wcm.services.repository;

/**
 * Indicate that an exception occurred related to retrieval from a repository.
 * 
 */
public class RepositoryRetrievalException extends RepositoryException
{
    /**
     * The no-argument and throwable-only constructors are protected, so callers outside subclasses
     * and this package must supply a message.
     */
    protected RepositoryRetrievalException()
    {
    }

    /**
     * Constructor for RepositoryRetrievalException.
     * @param throwable
     */
    protected RepositoryRetrievalException(Throwable throwable)
    {
        // Passes only the cause, so the message comes from the RepositoryException constructor.
        super(throwable);
    }

    /**
     * Constructor for RepositoryRetrievalException.
     * @param message
     */
    public RepositoryRetrievalException(String message)
    {
        super(message);
    }

    /**
     * Constructor for RepositoryRetrievalException.
     * @param message
     * @param throwable
     */
    public RepositoryRetrievalException(String message, Throwable throwable)
    {
        super(message, throwable);
    }
}
