package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a virtual portal is not found.
 */
public class VirtualPortalNotFoundException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public VirtualPortalNotFoundException(String message)
    {
        super(message);
    }

    public VirtualPortalNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
