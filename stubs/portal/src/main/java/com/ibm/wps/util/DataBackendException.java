/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.util;

public class DataBackendException extends Exception {
    public DataBackendException(String message) {
        super(message);
    }
}
