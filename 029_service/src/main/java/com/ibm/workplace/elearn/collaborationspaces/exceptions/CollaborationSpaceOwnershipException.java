package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * The owner of a collaboration space could not be changed.
 */
public class CollaborationSpaceOwnershipException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceOwnershipException(Throwable cause, String applicationId, String oldOwner, String newOwner)
    {
        super("Cannot change the owner of collaboration space " + applicationId + " from " + oldOwner + " to " + newOwner, cause);
    }
}
