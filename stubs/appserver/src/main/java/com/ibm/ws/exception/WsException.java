/* Stand-in for the application server's base checked exception (no public artifact). */
package com.ibm.ws.exception;

public class WsException extends Exception {
    public WsException(String message) {
        super(message);
    }
}
