/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public class DKException extends Exception {
    private final int m_errorCode;
    private final String m_errorState;
    private final String m_errorId;

    public DKException(String message) {
        this(message, 0, "", "");
    }

    public DKException(String message, int errorCode, String errorState, String errorId) {
        super(message);
        m_errorCode = errorCode;
        m_errorState = errorState;
        m_errorId = errorId;
    }

    public int errorCode() {
        return m_errorCode;
    }

    public String errorState() {
        return m_errorState;
    }

    public String getErrorId() {
        return m_errorId;
    }
}
