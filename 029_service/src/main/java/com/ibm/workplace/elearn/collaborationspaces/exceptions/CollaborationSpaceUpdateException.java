/*
 * Signals that a collaboration space could not be updated. The cause is kept, and the message
 * names the application id and the offering it belongs to.
 */
package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * A collaboration space could not be updated.
 */
public class CollaborationSpaceUpdateException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceUpdateException(Throwable cause, String offeringOid, String applicationId)
    {
        super("Cannot update collaboration space " + applicationId + " of offering " + offeringOid, cause);
    }
}
