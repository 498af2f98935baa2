package com.ibm.workplace.elearn.collaborationspaces.exceptions;

/**
 * The configured integration service class could not be loaded.
 */
public class IntegrationServiceClassNotFoundException extends CollaborationSpaceServiceException
{
    static final long serialVersionUID = 1L;

    public IntegrationServiceClassNotFoundException(Throwable cause)
    {
        super(cause);
    }
}
