/*
 * Signals that a collaboration space could not be deleted. The cause is kept, and the message
 * names the application id and shows the server in its string form.
 */
package com.ibm.workplace.elearn.collaborationspaces.exceptions;

import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;

/**
 * A collaboration space could not be deleted.
 */
public class CollaborationSpaceDeletionException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceDeletionException(Throwable cause, String applicationId, CollaborationSpaceServer server)
    {
        super("Cannot delete collaboration space " + applicationId + " on " + server, cause);
    }
}
