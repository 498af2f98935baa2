package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * DeclineWorkflowFailedException
 * <p>
 * Thrown when declining an item in its workflow fails.
 * </p>
 * 
 */
public class DeclineWorkflowFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public DeclineWorkflowFailedException()
    {
    }

    /**
     * The cause is chained so that the underlying error behind a failed decline stays available to
     * handlers.
     */
    public DeclineWorkflowFailedException(Throwable cause)
    {
        super(cause);
    }

    public DeclineWorkflowFailedException(String msg)
    {
        super(msg);
    }

    public DeclineWorkflowFailedException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
