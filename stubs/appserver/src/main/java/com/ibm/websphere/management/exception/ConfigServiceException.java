/* Stand-in for the application server's configuration service exception (no public artifact). */
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends AdminException {
    public ConfigServiceException(String message) {
        super(message);
    }
}
