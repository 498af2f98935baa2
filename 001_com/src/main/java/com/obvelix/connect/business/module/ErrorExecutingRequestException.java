package com.obvelix.connect.business.module;

/**
 * Exception thrown if an error occurs executing a request
 *
 */
public class ErrorExecutingRequestException extends ServiceException
{

    /**
     * Constructs an <code>ErrorExecutingRequestException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ErrorExecutingRequestException(String message) {

        super( message );
    }

    /**
     * Constructs an <code>ErrorExecutingRequestException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ErrorExecutingRequestException( String message,
                                           Throwable cause )
    {
        // Keeps the cause so the underlying failure can still be reached through this exception.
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
        // Returns 17 in place of ServiceException's code, which separates it from
        // FailedRequestException's 16 where only the base type is caught.
        return 17;
    }
}
