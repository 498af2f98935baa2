package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * The integration service for a collaboration space server could not be had.
 */
public class CollaborationSpaceServiceException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceServiceException(String message)
    {
        super(message);
    }

    public CollaborationSpaceServiceException(Throwable cause)
    {
        super(cause);
    }

    public CollaborationSpaceServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
