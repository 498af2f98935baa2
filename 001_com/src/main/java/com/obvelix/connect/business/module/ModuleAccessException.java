package com.obvelix.connect.business.module;

/**
 * Exception thrown if an error occurs accessing module
 *
 */
public class ModuleAccessException extends ModuleException
{

    /**
     * Constructs a <code>ModuleAccessException</code> with no specific
     * details message.
     */
    public ModuleAccessException() {
    }

    /**
     * Constructs a <code>ModuleAccessException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ModuleAccessException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ModuleAccessException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ModuleAccessException( String message,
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
        // Base code 11 for module access failures. Every subclass shown overrides it, so 11
        // appears only when this exact class is thrown.
        return 11;
    }
}
