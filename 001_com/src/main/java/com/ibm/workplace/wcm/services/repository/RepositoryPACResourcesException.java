package com.ibm.workplace.wcm.services.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicate that an exception occurred related to PAC resources of a repository.
 * 
 */
public class RepositoryPACResourcesException extends RepositoryException
{
    /**
     * The no-argument and throwable-only constructors are protected, so code outside subclasses
     * and this package must pass a message.
     */
    protected RepositoryPACResourcesException()
    {
    }

    /**
     * Constructor for RepositoryPACResourcesException.
     * @param throwable
     */
    protected RepositoryPACResourcesException(Throwable throwable)
    {
        super(throwable);
    }

    /**
     * Constructor for RepositoryPACResourcesException.
     * @param message
     */
    public RepositoryPACResourcesException(String message)
    {
        super(message);
    }

    /**
     * Constructor for RepositoryPACResourcesException.
     * @param message
     * @param throwable
     */
    public RepositoryPACResourcesException(String message, Throwable throwable)
    {
        super(message, throwable);
    }
    
    // Additional information about the Exception
    private List m_errors = new ArrayList();
    
    /**
     * Starts as an empty list and returns the live list, so items a caller adds become part of
     * this exception's errors.
     */
    public List getErrors()
    {
        return m_errors;
    }
    
    /**
     * Replaces the list as given, and a null argument makes getErrors return null.
     */
    public void setErrors(List errors)
    {
        m_errors = errors;
    }
}
