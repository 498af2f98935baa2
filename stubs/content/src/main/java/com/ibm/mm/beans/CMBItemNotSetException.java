/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBItemNotSetException extends CMBException {
    public CMBItemNotSetException(String message) {
        super(message);
    }
}
