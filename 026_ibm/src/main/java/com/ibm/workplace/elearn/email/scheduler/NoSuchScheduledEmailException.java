/*
 * Checked exception raised when no scheduled email record matches an oid, with fixed or
 * caller-given text.
 */
package com.ibm.workplace.elearn.email.scheduler;

public class NoSuchScheduledEmailException extends Exception
{
    private static final long serialVersionUID = 1L;

    private static final String mMessage =
        "Unable to find Email Message for provided OID ";
    
    public NoSuchScheduledEmailException()
    {
        super(mMessage);
    }

    public NoSuchScheduledEmailException(String message)
    {
        super(message);
    }
}
