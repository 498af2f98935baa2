/*
 * Declares how callers get a Workspace from the repository. A workspace can be had for the current
 * user, a Principal, a portal User, a user name and password, or the system or anonymous identity.
 * endWorkspace ends one.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import java.security.Principal;

/**
 * The web content repository, which hands out workspaces.
 */
public interface Repository
{
    public Workspace getWorkspace(Principal principal) throws ServiceNotAvailableException, OperationFailedException;

    public Workspace getWorkspace(String username, String password) throws ServiceNotAvailableException, OperationFailedException;

    public Workspace getWorkspace() throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Unlike every workspace getter here, this takes no argument and declares no exception. Each
     * getter may throw ServiceNotAvailableException or OperationFailedException.
     */
    public void endWorkspace();

    public Workspace getSystemWorkspace() throws ServiceNotAvailableException, OperationFailedException;

    public Workspace getAnonymousWorkspace() throws ServiceNotAvailableException, OperationFailedException;

    public Workspace getWorkspace(User user) throws ServiceNotAvailableException, OperationFailedException;
}
