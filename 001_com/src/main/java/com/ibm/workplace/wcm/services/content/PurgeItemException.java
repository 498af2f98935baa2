/*
 * SelmevioException subclass whose four constructors pass a message, a cause, both, or neither
 * straight to the superclass constructor.
 */
package com.ibm.workplace.wcm.services.content;

import com.selmevio.util.SelmevioException;

public class PurgeItemException extends SelmevioException
{
    /**
     * Protected, so only subclasses and code in this package can create one without a message.
     */
    protected PurgeItemException()
    {
        super();
    }

    protected PurgeItemException(Throwable e)
    {
        super(e);
    }

    public PurgeItemException(String message)
    {
        super (message);
    }

    public PurgeItemException(String message, Throwable e)
    {
        super(message, e);
    }
}
