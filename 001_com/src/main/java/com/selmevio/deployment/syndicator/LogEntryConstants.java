/*
 * Holds the label strings for printing a log entry's flags and version list as text, and a class
 * implementing the interface can use them unqualified.
 */
package com.selmevio.deployment.syndicator;

/**
 * Constants used by the LogEntryHolder class
 */
public interface LogEntryConstants
{
    public static final String LOG_ENTRY = "[LogEntryHolder";
    /**
     * Each label begins with a space and ends in ": ", so a value appended right after it reads as
     * a separate field.
     */
    public static final String IS_DRAFT = " isDraft : ";
    public static final String IS_NON_DRAFT = " isNonDraft : ";
    public static final String IS_NON_DRAFT_MOVED = " nonDraftMoved : ";
    public static final String IS_DRAFT_MOVED = " draftMoved : ";
    public static final String IS_DRAFT_DELETED = " isDraftDeleted: ";
    public static final String IS_NON_DRAFT_DELETED = " isNonDraftDeleted : ";
    public static final String IS_STATE_UPDATE = " isStateUpdate : ";
    public static final String IS_PURGED = " isPurged : ";
    public static final String VERSION_LIST = " Versions : ";
}
