package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document type cannot be disabled.
 */
public class DisableDocumentTypeException extends WCMException
{
    private static final long serialVersionUID = 1L;
}
