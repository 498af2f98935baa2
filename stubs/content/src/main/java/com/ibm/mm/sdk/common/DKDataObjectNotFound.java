/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public class DKDataObjectNotFound extends DKException {
    public DKDataObjectNotFound(String message) {
        super(message);
    }
}
