package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;

/**
 * A repository failure can carry a message, a nested cause, or both.
 */
public class RepositoryException extends SelmevioException {
    /**
     * Constructs a new repository exception with 
     * <code>null</code> as its 
     * detail message.
     */
    protected RepositoryException() {
        // Protected, so only subclasses and code in this package can create an exception without a
        // message.
        super();
    }

    /**
     * Constructs a new repository exception with the specified 
     * nested exception.
     *
     * @param  cause    the nested exception for the repository exception.
     */
    protected RepositoryException(Throwable cause) {
        // Protected like the no-argument constructor; callers elsewhere must go through a
        // constructor that takes a message.
        super(cause);
    }

    /**
     * Constructs a new repository exception with the specified detail 
     * message. 
     *
     * @param  msg  the detail message.
     */
    public RepositoryException(String msg) {
        super(msg);
    }

    /**
     * Constructs a new repository exception with the specified detail 
     * message and the specified nested exception.
     *
     * @param  msg      the detail message.
     * @param  cause    the nested exception for the repository exception.
     */
    public RepositoryException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
