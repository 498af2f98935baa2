/* Stand-in for the portal server's internal API (no public artifact): a datastore object changed in the
   meantime. Called members only. */
package com.ibm.wps.util;

public class ConcurrentModificationException extends Exception {
    public ConcurrentModificationException(String message) {
        super(message);
    }
}
