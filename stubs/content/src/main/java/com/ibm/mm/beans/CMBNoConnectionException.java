/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBNoConnectionException extends CMBException {
    public CMBNoConnectionException(String message) {
        super(message);
    }
}
