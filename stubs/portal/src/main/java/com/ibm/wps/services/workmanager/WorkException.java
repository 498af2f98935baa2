/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.workmanager;

public class WorkException extends Exception {
    public WorkException(String message) {
        super(message);
    }
}
