package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * PublishNodeFailedException
 * <p>
 * Thrown when the publish draft action fails.
 * </p>
 * 
 */
public class PublishNodeFailedException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public PublishNodeFailedException()
    {
    }

    /**
     * Chains the underlying error so that callers can see why publishing the draft failed.
     */
    public PublishNodeFailedException(Throwable e)
    {
        super(e);
    }

    public PublishNodeFailedException(String s)
    {
        super(s);
    }

    public PublishNodeFailedException(String s, Throwable e)
    {
        super(s, e);
    }

}
