package com.obvelix.connect.business.module;

/**
 * Exception thrown if module couldn't be loaded
 *
 */
public class ModuleCouldNotBeLoadedException extends ModuleAccessException
{

    /**
     * Constructs a <code>ModuleCouldNotBeLoadedException</code> with no specific
     * detail message.
     */
    public ModuleCouldNotBeLoadedException() {
    }

    /**
     * Constructs a <code>ModuleCouldNotBeLoadedException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ModuleCouldNotBeLoadedException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ModuleCouldNotBeLoadedException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ModuleCouldNotBeLoadedException( String message,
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
        // Code 5 separates a load failure from the other access failures (7 offline, 8 invalid, 10
        // denied). It is still caught as a ModuleAccessException.
        return 5;
    }
}
