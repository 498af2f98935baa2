/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

public class ModelException extends Exception {
    public ModelException(String message) {
        super(message);
    }
}
