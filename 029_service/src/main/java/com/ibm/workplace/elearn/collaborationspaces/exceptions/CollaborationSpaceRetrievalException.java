package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * A collaboration space could not be retrieved.
 */
public class CollaborationSpaceRetrievalException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceRetrievalException(Throwable cause)
    {
        super(cause);
    }
}
