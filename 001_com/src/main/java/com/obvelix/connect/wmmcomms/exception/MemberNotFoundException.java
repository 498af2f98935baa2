package com.obvelix.connect.wmmcomms.exception;

import com.selmevio.util.SelmevioException;

/**
 * Extends SelmevioException directly rather than UserManagementRepositoryException, so a handler
 * catching only repository exceptions will not catch this one.
 */
public class MemberNotFoundException extends SelmevioException {
    public MemberNotFoundException() {
        super();
    }

    public MemberNotFoundException(String message) {
        super(message);
    }

    public MemberNotFoundException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
