/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.trigger;

/** No trigger of the facade answers the request. */
public class RequestNotHandledException extends Exception {
    public RequestNotHandledException(String message) {
        super(message);
    }
}
