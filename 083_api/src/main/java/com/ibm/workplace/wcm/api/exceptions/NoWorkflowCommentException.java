package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a workflow comment is required.
 */
public class NoWorkflowCommentException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public NoWorkflowCommentException(String message)
    {
        super(message);
    }
}
