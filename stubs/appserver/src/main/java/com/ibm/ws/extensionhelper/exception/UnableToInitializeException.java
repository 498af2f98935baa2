/* Stand-in for the application server's exception of a database helper that can't be set up. */
package com.ibm.ws.extensionhelper.exception;

public class UnableToInitializeException extends Exception {
    public UnableToInitializeException(String message) {
        super(message);
    }
}
