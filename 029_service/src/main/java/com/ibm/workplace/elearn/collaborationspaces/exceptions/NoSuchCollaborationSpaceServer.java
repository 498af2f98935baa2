package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * No collaboration space server is configured under the given name.
 */
public class NoSuchCollaborationSpaceServer extends CollaborationSpaceServiceException
{
    static final long serialVersionUID = 1L;

    public NoSuchCollaborationSpaceServer(String serverName)
    {
        super("No collaboration space server named " + serverName);
    }
}
