package com.selmevio.deployment;

/**
 * Socket timeout exception.
 *
 */
public class SocketTimeoutException extends DeploymentException
{
    /**
     * Constructs a new socket timeout exception with the specified
     * detail message.
     *
     * @param message
     *      the detail message.
     */
    public SocketTimeoutException(String message)
    {
        // Shares its simple name with java.net.SocketTimeoutException, so a catch for the java.net
        // type does not catch this one. Using both in one file needs a qualified name.
        super(message);
    }

     /**
     * Constructs a new socket timeout exception with the specified
     * detail message and cause.
     *
     * @param message
     *         the detail message
     *
     * @param cause
     *         the cause
     */
    public SocketTimeoutException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
