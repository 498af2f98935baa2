package com.ibm.workplace.wcm.services.repository;

/**
 * Exception that can be thrown when a workspace to be created is already defined.
 */
public class WorkspaceExistsException extends WorkspaceCreationFailedException
{

    /**
     * Creates a new WorkspaceExistsException.
     */
    public WorkspaceExistsException()
    {
        // This is a WorkspaceCreationFailedException, so handlers for creation failures also catch
        // it; a handler meant only for this case must come before theirs.
        super();
    }

    /**
     * Creates a new WorkspaceExistsException.
     * @param p_cause The cause of the exception.
     */
    public WorkspaceExistsException(Throwable p_cause)
    {
        super(p_cause);
    }

    /**
     * Creates a new WorkspaceExistsException.
     * @param p_detailString Additional information about the exception.
     */
    public WorkspaceExistsException(String p_detailString)
    {
        super(p_detailString);
    }

    /**
     * Creates a new WorkspaceExistsException.
     * @param p_detailString Additional information about the exception.
     * @param p_cause The cause of the exception.
     */
    public WorkspaceExistsException(String p_detailString, Throwable p_cause)
    {
        super(p_detailString, p_cause);
    }

}
