package com.ibm.workplace.wcm.services.eventlog;

/**
 * Raised when an item has no entry in the event log where one is required.
 */
public class EntryMissingException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public EntryMissingException(String message)
    {
        super(message);
    }
}
