package com.obvelix.connect.business.module;

/**
 * Exception thrown when access to a module isn't allowed, e.g. remote
 * access attempt
 *
 */
public class ModuleAccessDeniedException extends ModuleAccessException
{

    /**
     * Constructs a <code>ModuleAccessDeniedException</code> with the
     * specified detail message.
     *
     * @param message the detail message.
     */
    public ModuleAccessDeniedException(String message) {

        super( message );
    }

    /**
     * Constructs a <code>ModuleAccessDeniedException</code> with the specified
     * detail message and cause.
     *
     * @param message the detail message
     * @param cause the cause
     */

    public ModuleAccessDeniedException( String message,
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
        // Code 10 marks denied access, such as a refused remote call. Catching
        // ModuleAccessException also catches this, so check the type or code to tell them apart.
        return 10;
    }
}
