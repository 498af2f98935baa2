package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * ApproveWorkflowStageFailedException
 * <p>
 * Thrown when an approve workflow stage action fails.
 * </p>
 * 
 */
public class ApproveWorkflowStageFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public ApproveWorkflowStageFailedException()
    {
    }

    /**
     * Chaining the cause keeps the underlying failure and its stack trace for whoever handles the
     * failed approval.
     */
    public ApproveWorkflowStageFailedException(Throwable cause)
    {
        super(cause);
    }

    public ApproveWorkflowStageFailedException(String msg)
    {
        super(msg);
    }

    public ApproveWorkflowStageFailedException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
