package com.selmevio.pluto.util;

import com.selmevio.pluto.PlutoException;

/**
 * This <code>Exception</code> should be used when Repository kinds of
 * problems occur while running Pluto. 
 * 
 */
public class RepositoryException
    extends PlutoException
{
    /**
     * Creates a <code>RepositoryException</code> with the given message.
     *
     * @param msg the content of the <code>Exception</code>.
     */
    public RepositoryException(String msg)
    {
        super(msg);
    }

    /**
     * <code>RepositoryException</code> is used to wrap another
     * <code>Exception</code>.
     *
     * @param msg the content of the <code>Exception</code>.
     * @param t the <code>Exception</code> to be wrapped.
     */
    public RepositoryException(String msg, Throwable t)
    {
        // The wrapped Throwable is handed to PlutoException as the cause, kept apart from msg
        // rather than copied into the message text.
        super(msg, t);
    }
}
