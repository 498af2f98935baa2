package com.ibm.workplace.elearn.lcms.distribution;

/**
 * Checked exception for content location tests. The four constructors mirror those of Exception.
 * The fixed serialVersionUID keeps the serialized form stable across recompiles.
 */
public class ContentLocationTestException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a new exception.
     */
    public ContentLocationTestException()
    {
        super();
    }

    /**
     * Constructs a new exception with the specified detail message.
     *
     * @param message - the detail message
     */
    public ContentLocationTestException(final String message)
    {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and cause.
     *
     * @param message - the detail message
     * @param cause - the cause
     */
    public ContentLocationTestException(final String message, final Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified cause and a detail message of (cause==null ? null : cause.toString())
     *
     * @param cause - the cause
     */
    public ContentLocationTestException(final Throwable cause)
    {
        super(cause);
    }

}
