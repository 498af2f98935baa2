/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal;

public interface ResourceType extends ObjectType {
    /** The resource type of the portal's users. */
    ResourceType USER = new Named("USER", 3);

    /** The number the portal stores the type under. */
    int intValue();

    /** A resource type known by name and number. */
    final class Named implements ResourceType {
        private final String m_name;
        private final int m_value;

        public Named(String name, int value) {
            m_name = name;
            m_value = value;
        }

        public int intValue() {
            return m_value;
        }

        public boolean equals(Object other) {
            return other instanceof ResourceType && ((ResourceType) other).intValue() == m_value;
        }

        public int hashCode() {
            return m_value;
        }

        public String toString() {
            return m_name;
        }
    }

}
