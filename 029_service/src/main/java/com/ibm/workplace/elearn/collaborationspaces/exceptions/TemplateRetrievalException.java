package com.ibm.workplace.elearn.collaborationspaces.exceptions;

import com.ibm.workplace.elearn.collaborationspaces.data.CollaborationSpaceServer;

/**
 * The templates could not be retrieved from the collaboration space server.
 */
public class TemplateRetrievalException extends CollaborationSpaceException
{
    static final long serialVersionUID = 1L;

    public TemplateRetrievalException(Throwable cause, CollaborationSpaceServer server)
    {
        super("Cannot retrieve the templates of collaboration space server " + server, cause);
    }
}
