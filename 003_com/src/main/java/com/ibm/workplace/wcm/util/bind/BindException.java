/*
 * Checked exception of the binding layer, built on SelmevioException. Every constructor hands its
 * arguments straight to the matching superclass constructor, so the message, cause, message id,
 * bundle and parameters behave as the superclass defines. ParseBindException extends it, and
 * Marshaller wraps stream and I/O failures in it.
 */
package com.ibm.workplace.wcm.util.bind;

import com.selmevio.util.SelmevioException;

import java.util.Collection;

public class BindException
    extends SelmevioException
{
    private static final long serialVersionUID = 1L;
    
    public BindException()
    {
        super();
    }

    public BindException(Throwable cause)
    {
        super(cause);
    }

    public BindException(String message)
    {
        super(message);
    }
    
    /**
     * Passes the message id, bundle and parameters through to SelmevioException along with the
     * cause.
     */
    public BindException(String message, 
                         String messageId, 
                         String messageBundle,
                         Collection<Object> params,
                         Throwable cause)
    {
        super(message, messageId, messageBundle, params, cause);
    }
    
    public BindException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
