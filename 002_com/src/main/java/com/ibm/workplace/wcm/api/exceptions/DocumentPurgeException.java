package com.ibm.workplace.wcm.api.exceptions;

/**
 * Thrown when a document cannot be purged.
 */
public class DocumentPurgeException extends WCMException
{
    private static final long serialVersionUID = 1L;
}
