package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a workflow is not found.
 */
public class WorkflowNotFoundException extends WorkflowException
{
    private static final long serialVersionUID = 1L;

    public WorkflowNotFoundException(String message)
    {
        super(message);
    }
}
