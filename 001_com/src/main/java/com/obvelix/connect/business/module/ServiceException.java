package com.obvelix.connect.business.module;

/**
 * Exception thrown by a module while it services a request
 *
 */
public class ServiceException extends ModuleException
{

    /**
     * Constructs a <code>ServiceException</code> with no specific
     * detail message.
     */
    public ServiceException() {
    }

    /**
     * Constructs a <code>ServiceException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ServiceException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ServiceException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ServiceException( String message,
                             Throwable cause )
    {
        super( message, cause );
    }

    /**
     * Get the error code
     *
     * @see com.selmevio.util.SelmevioException#getErrorCode()
     * @return The error code
     */
    @Override
    public int getErrorCode()
    {
        return 12;
    }
}
