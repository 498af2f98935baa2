/*
 * Checked exception signalling that a user-partition rule was broken, carrying an optional message
 * passed to Exception.
 */
package com.ibm.workplace.elearn.user;

/**
 * User partition policy violation, rule tripped, etc.
 * 
 */
public class PartitionViolationException  extends Exception
{
    private static final long serialVersionUID = 1L;

    public PartitionViolationException()
    {
        super();
    }

    public PartitionViolationException(String message)
    {
        super(message);
    }
    
}
