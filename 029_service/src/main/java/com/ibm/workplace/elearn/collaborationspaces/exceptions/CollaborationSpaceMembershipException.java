package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * Members could not be added to or removed from a collaboration space.
 */
public class CollaborationSpaceMembershipException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceMembershipException(Throwable cause, String member, String role)
    {
        super("Cannot change the membership of " + member + " as " + role, cause);
    }
}
