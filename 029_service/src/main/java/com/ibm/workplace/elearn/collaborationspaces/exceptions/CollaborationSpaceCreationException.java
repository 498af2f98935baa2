/*
 * Signals that a collaboration space could not be created and keeps the cause. The two longer
 * constructors build the message from the space's name, plus either its owner or its caption and
 * server.
 */
package com.ibm.workplace.elearn.collaborationspaces.exceptions;

import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;

/**
 * A collaboration space could not be created.
 */
public class CollaborationSpaceCreationException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public CollaborationSpaceCreationException(Throwable cause)
    {
        super(cause);
    }

    public CollaborationSpaceCreationException(Throwable cause, String ownerOid, String name)
    {
        super("Cannot create collaboration space " + name + " for " + ownerOid, cause);
    }

    /**
     * The server is joined into the message through its string form, so the message shows whatever
     * that prints.
     */
    public CollaborationSpaceCreationException(Throwable cause, String caption, String title, CollaborationSpaceServer server)
    {
        super("Cannot create collaboration space " + title + " (" + caption + ") on " + server, cause);
    }
}
