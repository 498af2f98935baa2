/*
 * Signals that a document could not be expired; each constructor forwards an optional message and
 * cause to SelmevioException.
 */
package com.ibm.workplace.wcm.services.workflow;

import com.selmevio.util.SelmevioException;

/**
 * Thrown when a document cannot be expired.
 * 
 */
public class CannotExpireDocumentException extends SelmevioException
{

    /**
     * Blank constructor
     */
    public CannotExpireDocumentException()
    {

    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public CannotExpireDocumentException(Throwable e)
    {
        super(e);
    }

    public CannotExpireDocumentException(String s)
    {
        super(s);
    }

    public CannotExpireDocumentException(String s, Throwable e)
    {
        super(s, e);
    }

}
