/* Stand-in for the portal server's object type constants (no public artifact): called members only. */
package com.ibm.portal;

public final class ObjectTypeConstants {

    /** Items of the JCR content repository. */
    public static final ObjectTypeConstants ICM_CONTENT = new ObjectTypeConstants("icm_content");

    private final ObjectType m_type;

    private ObjectTypeConstants(final String name) {
        m_type = new ObjectType() {
            public String toString() {
                return name;
            }
        };
    }

    public ObjectType getType() {
        return m_type;
    }
}
