/* Stand-in for the portal server's internal API (no public artifact): an access-control action. Called
   members only. */
package com.ibm.wps.ac;

public interface Action {
    /** Viewing a resource. */
    Action VIEW = new Named("VIEW");

    /** Passing through a resource on the way to its children. */
    Action TRAVERSE = new Named("TRAVERSE");

    /** An action known by its name. */
    final class Named implements Action {
        private final String m_name;

        Named(String name) {
            m_name = name;
        }

        public String toString() {
            return m_name;
        }
    }
}
