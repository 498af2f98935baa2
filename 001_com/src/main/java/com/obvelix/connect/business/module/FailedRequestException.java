package com.obvelix.connect.business.module;

/**
 * Exception thrown if a request fails
 *
 */
public class FailedRequestException extends ServiceException
{

    /**
     * Constructs a <code>FailedRequestException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public FailedRequestException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>FailedRequestException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public FailedRequestException( String message,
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
        // Fixed code 16. Both this and ErrorExecutingRequestException extend ServiceException, so
        // the code tells them apart where only the base type is caught.
        return 16;
    }
}
