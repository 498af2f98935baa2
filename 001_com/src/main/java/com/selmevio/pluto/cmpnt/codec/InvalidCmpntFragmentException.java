/*
 * Exception raised when a component cannot be built from a fragment. Each constructor stores the
 * offending fragment next to the usual message and cause, and getCmpntFragment returns it so a
 * handler can see which fragment failed; it is whatever the caller passed, possibly null.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.util.SelmevioException;

/**
 * 
 * Exception to be thrown if there is a problem in generating a cmpnt for a cmpnt fragment.
 *  
 */
public class InvalidCmpntFragmentException extends SelmevioException
{
    private final CmpntFragment m_cmpntFragment;

    public InvalidCmpntFragmentException(CmpntFragment cmpntFragment)
    {
        m_cmpntFragment = cmpntFragment;
    }

    public InvalidCmpntFragmentException(Throwable cause, CmpntFragment cmpntFragment)
    {
        super(cause);
        m_cmpntFragment = cmpntFragment;
    }

    public InvalidCmpntFragmentException(String message, CmpntFragment cmpntFragment)
    {
        super(message);
        m_cmpntFragment = cmpntFragment;
    }

    public InvalidCmpntFragmentException(String message, Throwable cause, CmpntFragment cmpntFragment)
    {
        super(message, cause);
        m_cmpntFragment = cmpntFragment;
    }

    public CmpntFragment getCmpntFragment()
    {
        return m_cmpntFragment;
    }
}
