/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public class DKQueryException extends DKException {
    private final String m_reason;

    public DKQueryException(String message, String reason) {
        super(message);
        m_reason = reason;
    }

    public String reason() {
        return m_reason;
    }
}
