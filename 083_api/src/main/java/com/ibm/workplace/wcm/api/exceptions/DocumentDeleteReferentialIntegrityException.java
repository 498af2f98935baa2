package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document cannot be deleted because other items refer to it.
 */
public class DocumentDeleteReferentialIntegrityException extends DocumentDeleteException
{
    private static final long serialVersionUID = 1L;

    public DocumentDeleteReferentialIntegrityException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
