package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a versioning operation fails.
 */
public class VersioningException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public VersioningException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
