/*
 * Signals that syndication is switched off; its single constructor takes a message and the
 * underlying cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when syndication is not enabled.
 */
public class SyndicationNotEnabledException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public SyndicationNotEnabledException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
