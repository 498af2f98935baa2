package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a folder operation fails.
 */
public class FolderException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public FolderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
