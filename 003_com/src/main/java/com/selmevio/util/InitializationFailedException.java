/*
 * Exception type whose three constructors pass an optional message and cause straight to the
 * matching SelmevioException constructors.
 */
package com.selmevio.util;

public class InitializationFailedException extends SelmevioException {

    public InitializationFailedException() {
        super();
    }

    public InitializationFailedException(String message) {
        super(message);
    }

    public InitializationFailedException(String message, Throwable cause) {
        super(message, cause);
    }

}
