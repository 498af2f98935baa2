package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a service of the web content server is not available.
 */
public class ServiceNotAvailableException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public ServiceNotAvailableException(String message)
    {
        super(message);
    }
}
