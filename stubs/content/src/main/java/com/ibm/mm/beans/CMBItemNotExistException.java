/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBItemNotExistException extends CMBException {
    public CMBItemNotExistException(String message) {
        super(message);
    }
}
