package com.selmevio.util;

/**
 * <p>This RuntimeException is thrown when an expected method is not executed.</p>
 * 
 */
public class MethodNotExecutedException extends RuntimeException {
    /**
     * <p>Constructor.</p>
     * @param msg Message to report exception
     */
    public MethodNotExecutedException(String msg) {
        // Unchecked, so callers need not declare or catch it.
        super(msg);
    }
}
