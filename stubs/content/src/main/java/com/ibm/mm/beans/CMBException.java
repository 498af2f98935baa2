/* Stand-in for the content repository server's client beans (no public artifact): called members only. */
package com.ibm.mm.beans;

public class CMBException extends Exception {
    private final int m_errorId;

    public CMBException(String message) {
        this(message, 0);
    }

    public CMBException(String message, int errorId) {
        super(message);
        m_errorId = errorId;
    }

    public int getErrorId() {
        return m_errorId;
    }
}
