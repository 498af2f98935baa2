package com.ibm.workplace.elearn.collaborationspaces.exceptions;

import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;

/**
 * The collaboration space server cannot be used or is not available.
 */
public class ServiceNotAvailableException extends CollaborationSpaceServiceException
{
    static final long serialVersionUID = 1L;

    public ServiceNotAvailableException(Throwable cause, CollaborationSpaceServer server)
    {
        super("Collaboration space server " + server + " is not available", cause);
    }
}
