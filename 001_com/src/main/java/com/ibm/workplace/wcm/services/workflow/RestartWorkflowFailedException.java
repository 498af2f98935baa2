package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * RestartWorkflowFailedException
 * <p>
 * Thrown when the restart workflow action fails.
 * </p>
 * 
 */
public class RestartWorkflowFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public RestartWorkflowFailedException()
    {

    }

    /**
     * Chaining the cause keeps the underlying error that stopped the workflow from restarting.
     */
    public RestartWorkflowFailedException(Throwable e)
    {
        super(e);
    }

    public RestartWorkflowFailedException(String s)
    {
        super(s);
    }

    public RestartWorkflowFailedException(String s, Throwable e)
    {
        super(s, e);
    }

}
