package com.obvelix.connect.wmmcomms.exception;

import com.selmevio.util.SelmevioException;

/**
 * Sibling of the repository exceptions under SelmevioException, not a subtype of them, so it needs
 * its own catch.
 */
public class VaultCommandException extends SelmevioException {
    public VaultCommandException() {
        super();
    }

    public VaultCommandException(String message) {
        super(message);
    }

    public VaultCommandException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
