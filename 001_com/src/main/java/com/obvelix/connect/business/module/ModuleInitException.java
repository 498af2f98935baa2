package com.obvelix.connect.business.module;

/**
 * Exception thrown if module cannot be initialised
 *
 */
public class ModuleInitException extends ModuleException
{

    /**
     * Constructs a <code>ModuleInitException</code> with no specific
     * detail message.
     */
    public ModuleInitException() {
    }

    /**
     * Constructs a <code>ModuleInitException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ModuleInitException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ModuleInitException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ModuleInitException( String message,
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
        // Code 2 marks an ordinary initialisation failure. FatalModuleInitException extends this
        // class and returns 4, so a handler for Module.init's declared exception receives both.
        return 2;
    }
}
