package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document cannot be saved because of the items it refers to.
 */
public class DocumentSaveReferentialIntegrityException extends DocumentSaveException
{
    private static final long serialVersionUID = 1L;

    public DocumentSaveReferentialIntegrityException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
