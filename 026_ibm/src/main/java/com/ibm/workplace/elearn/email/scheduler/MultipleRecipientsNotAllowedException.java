/*
 * Checked exception carrying a fixed default message or a caller-supplied one about scheduling
 * with several recipients.
 */
package com.ibm.workplace.elearn.email.scheduler;

public class MultipleRecipientsNotAllowedException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Used by the no-argument constructor; the other constructor passes the caller's text instead.
     */
    private static final String mMessage =
        "Email Scheduler can't schedule message with multiple recipients";
    
    public MultipleRecipientsNotAllowedException()
    {
        super(mMessage);
    }

    public MultipleRecipientsNotAllowedException(String message)
    {
        super(message);
    }
}
