package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.SelmevioException;

/**
 * Exception thrown when the WCM could not create a workspace.
 */
public class WorkspaceCreationFailedException extends SelmevioException
{
    /**
     * Creates a new WorkspaceCreationFailedException.
     */
    public WorkspaceCreationFailedException()
    {
        // This is an SelmevioException, so handlers catching SelmevioException also catch it and its
        // subclass WorkspaceExistsException.
        super();
    }

    /**
     * Creates a new WorkspaceCreationFailedException.
     * @param p_cause The cause of the exception.
     */
    public WorkspaceCreationFailedException(Throwable p_cause)
    {
        super(p_cause);
    }

    /**
     * Creates a new WorkspaceCreationFailedException.
     * @param p_detailString Additional information about the exception.
     */
    public WorkspaceCreationFailedException(String p_detailString)
    {
        super(p_detailString);
    }

    /**
     * Creates a new WorkspaceCreationFailedException.
     * @param p_detailString Additional information about the exception.
     * @param p_cause The cause of the exception.
     */
    public WorkspaceCreationFailedException(String p_detailString, Throwable p_cause)
    {
        super(p_detailString, p_cause);
    }

}
