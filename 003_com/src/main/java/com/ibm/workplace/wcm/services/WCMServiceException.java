/*
 * Unchecked exception for a failing web content service; WCMServiceManager.getStartedService
 * rethrows it unchanged when creating or initialising a service raises it, and wraps other
 * exceptions instead.
 */
package com.ibm.workplace.wcm.services;

import com.selmevio.util.SelmevioRuntimeException;

/**
 * Raised when a web content service fails.
 */
public class WCMServiceException extends SelmevioRuntimeException
{
    private static final long serialVersionUID = 1L;

    public WCMServiceException(String message)
    {
        super(message);
    }

    public WCMServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public WCMServiceException(Throwable cause)
    {
        super(cause);
    }
}
