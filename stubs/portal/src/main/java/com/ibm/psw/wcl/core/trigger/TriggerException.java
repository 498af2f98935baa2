/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.trigger;

/** A trigger could not be fired. */
public class TriggerException extends Exception {
    public TriggerException(String message) {
        super(message);
    }
}
