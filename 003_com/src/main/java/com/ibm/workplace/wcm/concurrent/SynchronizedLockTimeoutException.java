package com.ibm.workplace.wcm.concurrent;

import com.selmevio.util.SelmevioException;

/**
 * Exception thrown when a lock times out
 * 
 *
 */
public class SynchronizedLockTimeoutException extends SelmevioException
{
    /**
     * serial UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * 
     * @param message
     */
    public SynchronizedLockTimeoutException(String message)
    {
        // Carries only a message, with no underlying cause.
        super(message);
    }
    
    /**
     * Constructor
     * 
     * @param message
     * @param t
     */
    public SynchronizedLockTimeoutException(String message, Throwable t)
    {
        // Keeps the failure that led to the timeout as the cause, preserving its stack trace.
        super(message, t);
    }
}
