/* Stand-in for the application server's admin connector exception (no public artifact). */
package com.ibm.websphere.management.exception;

public class ConnectorException extends AdminException {
    public ConnectorException(String message) {
        super(message);
    }
}
