package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * PreviousStageWorkflowFailedException
 * <p>
 * Thrown when reverting to the previous workflow stage fails.
 * </p>
 * 
 */
public class PreviousStageWorkflowFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public PreviousStageWorkflowFailedException()
    {

    }

    /**
     * The cause is chained so that the reason the item could not return to the previous stage
     * survives.
     */
    public PreviousStageWorkflowFailedException(Throwable e)
    {
        super(e);
    }

    public PreviousStageWorkflowFailedException(String s)
    {
        super(s);
    }

    public PreviousStageWorkflowFailedException(String s, Throwable e)
    {
        super(s, e);
    }

}
