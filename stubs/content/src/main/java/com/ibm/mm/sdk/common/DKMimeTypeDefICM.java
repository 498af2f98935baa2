/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public class DKMimeTypeDefICM {
    private String m_name;
    private String m_displayName;
    private String m_mimeType;
    private String m_suffixes;
    private int m_flag;

    public void setName(String name) {
        m_name = name;
    }

    public void setDisplayName(String displayName) {
        m_displayName = displayName;
    }

    public void setMimeType(String mimeType) {
        m_mimeType = mimeType;
    }

    public void setSuffixes(String suffixes) {
        m_suffixes = suffixes;
    }

    public void setMimeTypeFlag(int flag) {
        m_flag = flag;
    }
}
