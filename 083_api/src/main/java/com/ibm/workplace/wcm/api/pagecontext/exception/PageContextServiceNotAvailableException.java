package com.ibm.workplace.wcm.api.pagecontext.exception;

import java.lang.Exception;

/**
 * Thrown when the page context service cannot be obtained.
 */
public class PageContextServiceNotAvailableException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PageContextServiceNotAvailableException(Throwable cause)
    {
        super(cause);
    }
}
