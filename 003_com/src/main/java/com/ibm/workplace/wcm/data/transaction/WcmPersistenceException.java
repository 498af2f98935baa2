/*
 * Exception for persistence failures, raised when a datastore commit fails and when ManagedContext
 * refuses to begin because of the transaction status.
 */
package com.ibm.workplace.wcm.data.transaction;

import com.selmevio.util.SelmevioRuntimeException;

public class WcmPersistenceException extends SelmevioRuntimeException
{
    public WcmPersistenceException()
    {
    }

    public WcmPersistenceException(Throwable cause)
    {
        super(cause);
    }

    public WcmPersistenceException(String message)
    {
        super(message);
    }

    public WcmPersistenceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
