/*
 * Signals missing access rights as a subtype of UserManagementRepositoryException, so any catch of
 * that type also catches it.
 */
package com.obvelix.connect.wmmcomms.exception;

public class MissingAccessRightsException extends UserManagementRepositoryException {
    public MissingAccessRightsException() {
        super();
    }

    public MissingAccessRightsException(String message) {
        super(message);
    }

    public MissingAccessRightsException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
