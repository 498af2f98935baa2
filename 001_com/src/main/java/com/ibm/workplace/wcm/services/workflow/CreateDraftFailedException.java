/*
 * Signals that creating a draft failed; the constructors only forward an optional message and
 * cause to SelmevioException.
 */
package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * Thrown when the create draft action fails.
 * 
 */
public class CreateDraftFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public CreateDraftFailedException()
    {

    }

    /**
     * Keeps the original failure as the cause.
     */
    public CreateDraftFailedException(Throwable e)
    {
        super(e);
    }

    public CreateDraftFailedException(String s)
    {
        super(s);
    }

    public CreateDraftFailedException(String s, Throwable e)
    {
        super(s, e);
    }

}
