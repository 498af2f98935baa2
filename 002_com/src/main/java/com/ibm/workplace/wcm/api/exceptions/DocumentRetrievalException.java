/*
 * Checked WCMException for a document that cannot be fetched, declared by Workspace.getById and
 * move; it requires a message and an optional cause.
 */
package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document cannot be retrieved.
 */
public class DocumentRetrievalException extends WCMException
{
    private static final long serialVersionUID = 1L;

    public DocumentRetrievalException(String message)
    {
        super(message);
    }

    public DocumentRetrievalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
