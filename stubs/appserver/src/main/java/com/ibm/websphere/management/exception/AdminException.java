/* Stand-in for the application server's administration exception. */
package com.ibm.websphere.management.exception;

import com.ibm.ws.exception.WsException;

public class AdminException extends WsException {
    public AdminException(String message) {
        super(message);
    }
}
