package com.ibm.workplace.presence.api.exceptions;

/**
 * An InitialContextRuntimeException is an unchecked exception that is thrown when there's a problem
 * with obtaining an InitialContext object.
 */
public class InitialContextRuntimeException extends java.lang.RuntimeException {
    /**
     * Construct a runtime exception.
     * 
     * @param msg error message describing the problem
     */

    public InitialContextRuntimeException(String msg) {
        // Unchecked, so it can be thrown from a static initializer, where a checked exception may
        // not escape.
        super(msg);
    }
}
