package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document id cannot be created.
 */
public class DocumentIdCreationException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DocumentIdCreationException(String message)
    {
        super(message);
    }

    public DocumentIdCreationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
