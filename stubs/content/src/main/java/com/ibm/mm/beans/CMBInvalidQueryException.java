/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBInvalidQueryException extends CMBException {
    public CMBInvalidQueryException(String message) {
        super(message);
    }
}
