/*
 * Creates history entries with the two project-comment types and checks that the type read back
 * equals neither workflow-comment type, while both still count as comments.
 */
package com.selmevio.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * The type of a history entry, as an entry stores it and reads it back.
 */
public class LogEntryTypeTest
{
    @Test
    public void projectCommentsAreNotTakenForWorkflowComments()
    {
        LogEntryType approved = new LogEntry(new Date(), null, LogEntryType.COMMENT_PROJECT_APPROVED, "fine").getLogEntryType();
        LogEntryType rejected = new LogEntry(new Date(), null, LogEntryType.COMMENT_PROJECT_REJECTED, "not yet").getLogEntryType();

        assertFalse(approved.equals(LogEntryType.COMMENT_WORKFLOW_APPROVED));
        assertFalse(rejected.equals(LogEntryType.COMMENT_WORKFLOW_REJECTED));
        assertTrue(approved.isComment() && rejected.isComment());
    }
}
