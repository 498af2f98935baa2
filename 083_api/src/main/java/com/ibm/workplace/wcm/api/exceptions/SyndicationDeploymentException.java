/*
 * Signals that syndication could not deploy items; its only constructor needs both a message and
 * the underlying cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when syndication cannot deploy items.
 */
public class SyndicationDeploymentException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public SyndicationDeploymentException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
