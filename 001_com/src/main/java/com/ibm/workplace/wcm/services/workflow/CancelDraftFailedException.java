package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * CancelDraftFailedException
 * <p>
 * Thrown when the cancel draft action fails.
 * </p>
 * 
 */
public class CancelDraftFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public CancelDraftFailedException()
    {

    }

    /**
     * The cause is chained so that callers can see why cancelling the draft failed, not just that
     * it did.
     */
    public CancelDraftFailedException(Throwable e)
    {
        super(e);
    }

    public CancelDraftFailedException(String s)
    {
        super(s);
    }

    public CancelDraftFailedException(String s, Throwable e)
    {
        super(s, e);
    }

}
