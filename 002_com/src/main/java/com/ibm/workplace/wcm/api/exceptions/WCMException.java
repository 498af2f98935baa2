package com.ibm.workplace.wcm.api.exceptions;

/**
 * The base of the checked exceptions of the web content API.
 */
public class WCMException extends Exception
{
    private static final long serialVersionUID = 1L;

    public WCMException()
    {
        super();
    }

    public WCMException(String message)
    {
        super(message);
    }

    public WCMException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public WCMException(Throwable cause)
    {
        super(cause);
    }
}
