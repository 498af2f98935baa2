package com.selmevio.pluto;

/**
 * Exception thrown when failing to initialise a module or utility.
 */
public class InitialisationException extends PlutoException {
    /**
     * Construct the exception.
     * 
     * @param msg
     *            - the exception message.
     */
    public InitialisationException(String msg) {
        // Message only; no cause is attached.
        super(msg);
    }

    /**
     * Construct the exception.
     * 
     * @param msg
     *            - the exception message.
     * @param throwable
     *            - the cause.
     */
    public InitialisationException(String msg, Throwable throwable) {
        // Carries the underlying failure as the cause so it travels with the message.
        super(msg, throwable);
    }
}
