/*
 * Common supertype for repository failures such as MissingAccessRightsException, placed under
 * SelmevioException.
 */
package com.obvelix.connect.wmmcomms.exception;

import com.selmevio.util.SelmevioException;

public class UserManagementRepositoryException extends SelmevioException {
    public UserManagementRepositoryException() {
        super();
    }

    public UserManagementRepositoryException(String message) {
        super(message);
    }

    /**
     * Passes message and cause straight to SelmevioException, keeping the underlying failure
     * chained.
     */
    public UserManagementRepositoryException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
