package com.selmevio.pluto.presentation;

import com.selmevio.pluto.PlutoException;

/**
 * Thrown when any HTML text violates HTML rules making storage and
 * retrieval difficult.
 *
 */
public class InvalidHTMLException extends PlutoException {

    public InvalidHTMLException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, so the underlying failure stays in the exception chain.
     */
    public InvalidHTMLException(String message, Throwable cause) {
        super(message, cause);
    }
}
