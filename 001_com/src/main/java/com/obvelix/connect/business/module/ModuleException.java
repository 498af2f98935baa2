package com.obvelix.connect.business.module;

import com.selmevio.util.SelmevioException;

/**
 * Exceptions relating to modules
 *
 */
public class ModuleException extends SelmevioException
{

    /**
     * Constructs a <code>ModuleException</code> with no specific
     * detail message.
     */
    public ModuleException() {
    }

    /**
     * Constructs a <code>ModuleException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ModuleException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ModuleException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ModuleException( String message,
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
        // Root code 1 for the module exception family. Every subclass shown overrides it, so 1
        // means a plain ModuleException was thrown.
        return 1;
    }
}
