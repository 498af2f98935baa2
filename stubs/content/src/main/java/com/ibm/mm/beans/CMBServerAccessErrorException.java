/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBServerAccessErrorException extends CMBException {
    public CMBServerAccessErrorException(String message) {
        super(message);
    }
}
