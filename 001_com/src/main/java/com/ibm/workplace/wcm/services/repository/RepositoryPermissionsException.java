package com.ibm.workplace.wcm.services.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Indicate that an exception occurred related to permissions of a repository.
 * 
 */
public class RepositoryPermissionsException extends RepositoryException
{
    /**
     * Only subclasses and this package can build one without a message.
     */
    protected RepositoryPermissionsException()
    {
    }

    /**
     * Constructor for RepositoryPermissionsException.
     * @param throwable
     */
    protected RepositoryPermissionsException(Throwable throwable)
    {
        super(throwable);
    }

    /**
     * Constructor for RepositoryPermissionsException.
     * @param message
     */
    public RepositoryPermissionsException(String message)
    {
        super(message);
    }

    /**
     * Constructor for RepositoryPermissionsException.
     * @param message
     * @param throwable
     */
    public RepositoryPermissionsException(String message, Throwable throwable)
    {
        super(message, throwable);
    }
    
    // Additional information about the Exception
    private List m_errors = new ArrayList();
    
    /**
     * Returns the live list, initially empty, so a caller's additions change the stored errors.
     */
    public List getErrors()
    {
        return m_errors;
    }
    
    /**
     * Replaces the stored list without copying it, and null is kept as null.
     */
    public void setErrors(List errors)
    {
        m_errors = errors;
    }
}
