package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when no document id can be created because the item is not found.
 */
public class DocumentNotFoundIdCreationException extends DocumentIdCreationException
{
    private static final long serialVersionUID = 1L;

    public DocumentNotFoundIdCreationException(String message)
    {
        super(message);
    }
}
