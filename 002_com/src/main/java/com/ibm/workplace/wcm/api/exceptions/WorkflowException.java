/*
 * Checked WCMException for a workflow operation that fails; each constructor requires a message
 * and may also carry the underlying cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a workflow operation fails.
 */
public class WorkflowException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public WorkflowException(String message)
    {
        super(message);
    }

    public WorkflowException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
