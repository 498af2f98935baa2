/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

public class DataException extends ModelException {
    public DataException(String message) {
        super(message);
    }
}
