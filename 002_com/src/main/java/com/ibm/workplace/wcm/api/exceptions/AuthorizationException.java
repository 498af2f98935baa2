package com.ibm.workplace.wcm.api.exceptions;

/**
 * Raised when the user lacks the access an operation needs.
 */
public class AuthorizationException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public AuthorizationException()
    {
        super();
    }

    public AuthorizationException(String message)
    {
        super(message);
    }

    public AuthorizationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
