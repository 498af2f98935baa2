/* Stand-in for the search engine's SIAPI search interface (com.ibm.siapi, no public artifact): called members only. */
package com.ibm.siapi;

public class SiapiException extends Exception {
    public SiapiException(String message) {
        super(message);
    }

    public SiapiException(String message, Throwable cause) {
        super(message, cause);
    }
}
