/*
 * Common checked base of the collaboration space exceptions. Its three constructors pass a
 * message, a cause or both straight to Exception, so callers can catch this one type.
 */
package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * Base of the failures of the collaboration space integration.
 */
public class CollaborationSpaceException extends Exception
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceException(String message)
    {
        super(message);
    }

    public CollaborationSpaceException(Throwable cause)
    {
        super(cause);
    }

    public CollaborationSpaceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
