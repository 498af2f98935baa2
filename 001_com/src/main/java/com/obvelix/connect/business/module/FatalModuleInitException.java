package com.obvelix.connect.business.module;

/**
 * Exception thrown if module cannot be initialised because of a fatal error
 *
 */
public class FatalModuleInitException extends ModuleInitException
{

    /**
     * Constructs a <code>FatalModuleInitException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public FatalModuleInitException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>FatalModuleInitException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public FatalModuleInitException( String message,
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
        // Returns 4 in place of ModuleInitException's 2, so a caller holding only the base type
        // can still tell a fatal initialisation failure from an ordinary one.
        return 4;
    }
}
