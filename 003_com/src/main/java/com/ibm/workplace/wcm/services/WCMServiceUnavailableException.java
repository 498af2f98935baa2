package com.ibm.workplace.wcm.services;

/**
 * Raised when a web content service, or a resource it depends on, cannot be had.
 */
public class WCMServiceUnavailableException extends WCMServiceException
{
    private static final long serialVersionUID = 1L;

    public WCMServiceUnavailableException(String message)
    {
        super(message);
    }

    public WCMServiceUnavailableException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
