package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * NextStageFailedException
 * <p>
 * Thrown when the next stage workflow action fails.
 * </p>
 * 
 */
public class NextStageFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public NextStageFailedException()
    {

    }

    /**
     * Chaining the cause keeps the underlying error that stopped the move to the next stage.
     */
    public NextStageFailedException(Throwable e)
    {
        super(e);
    }

    public NextStageFailedException(String s)
    {
        super(s);
    }

    public NextStageFailedException(String s, Throwable e)
    {
        super(s, e);
    }

}
