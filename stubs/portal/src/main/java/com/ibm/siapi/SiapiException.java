/* Stand-in for the portal's search API (SIAPI; no public artifact): a search or search administration call failed. Called members only. */
package com.ibm.siapi;

public class SiapiException extends Exception {
    public SiapiException(String message) {
        super(message);
    }

    public SiapiException(String message, Throwable cause) {
        super(message, cause);
    }
}
