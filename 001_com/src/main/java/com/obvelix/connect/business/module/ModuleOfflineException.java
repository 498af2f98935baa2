package com.obvelix.connect.business.module;

/**
 * Exception thrown when module is offline and unable to process
 *
 */
public class ModuleOfflineException extends ModuleAccessException
{

    /**
     * Constructs a <code>ModuleOfflineException</code> with no specific
     * detail message.
     */
    public ModuleOfflineException() {
    }

    /**
     * Constructs a <code>ModuleOfflineException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ModuleOfflineException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ModuleOfflineException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ModuleOfflineException( String message,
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
        // Code 7 marks a module that is offline. Because this extends ModuleAccessException, a
        // handler for access failures also receives it unless it checks this type or code first.
        return 7;
    }
}
