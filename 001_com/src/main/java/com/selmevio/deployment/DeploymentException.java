package com.selmevio.deployment;

import com.selmevio.pluto.PlutoException;

/**
 * DeploymentException indicates that an exceptional condition has occurred
 * while deploying content.
 *
 */
public class DeploymentException extends PlutoException
{
    /**
     * Constructs a new deployment exception with the specified
     * detail message.
     *
     * @param message
     *      the detail message.
     */
    public DeploymentException(String message)
    {
        // Being a PlutoException, it is caught by handlers for PlutoException, and so are
        // subclasses such as SocketTimeoutException.
        super(message);
    }

     /**
     * Constructs a new deployment exception with the specified
     * detail message and cause.
     *
     * @param message
     *         the detail message
     *
     * @param cause
     *         the cause
     */
    public DeploymentException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs a new deployment exception with the specified cause.
     *
     * @param cause
     *         the cause, or null
     */
    public DeploymentException(Throwable cause)
    {
        super(cause);
    }
}
