package com.obvelix.connect.business.module;

/**
 * Exception thrown when a module doesn't return a valid Module object
 *
 */
public class InvalidModuleException extends ModuleAccessException
{

    /**
     * Constructs an <code>InvalidModuleException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public InvalidModuleException(String message) {

        super( message );
    }

    /**
     * Constructs an <code>InvalidModuleException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public InvalidModuleException( String message,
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
        // Code 8 separates an invalid module object from the other ModuleAccessException
        // subclasses, which use 5, 7 and 10, and from the base code 11.
        return 8;
    }
}
