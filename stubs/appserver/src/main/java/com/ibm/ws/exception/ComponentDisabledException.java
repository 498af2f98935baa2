/* Stand-in for the application server's exception by which a run-time component declines to start. */
package com.ibm.ws.exception;

public class ComponentDisabledException extends WsException {
    public ComponentDisabledException() {
        super(null);
    }
}
