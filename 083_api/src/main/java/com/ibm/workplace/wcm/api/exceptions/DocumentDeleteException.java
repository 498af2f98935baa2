package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document cannot be deleted.
 */
public class DocumentDeleteException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DocumentDeleteException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
