/* Stand-in for the portal server's internal API (no public artifact): an access-control role type, that
   is a set of actions. The portal's roles nest: each one holds the actions of the roles below it, and
   every role allows viewing and traversing. Called members only. */
package com.ibm.wps.ac;

public interface ActionSet {
    ActionSet USER = new Role("User", 10, null);
    ActionSet PRIVILEGED_USER = new Role("Privileged User", 20, null);
    ActionSet MARKUP_EDITOR = new Role("Markup Editor", 20, USER);
    /** Privileged User who may also create resources below the resource; looked up by name. */
    ActionSet CONTRIBUTOR = new Role("Contributor", 25, null);
    ActionSet EDITOR = new Role("Editor", 30, null);
    ActionSet MANAGER = new Role("Manager", 40, null);
    ActionSet DELEGATOR = new Role("Delegator", 50, USER);
    ActionSet SECURITY_ADMIN = new Role("Security Administrator", 60, null);
    ActionSet ADMIN = new Role("Administrator", 70, null);

    boolean implies(Action action);
    boolean implies(ActionSet actionSet);
    String getName();
    String serialize() throws NumberFormatException;
    boolean isEmpty();

    /** A role of the portal: a rank in the chain of roles, or a side role that holds only another one. */
    final class Role implements ActionSet {
        private final String m_name;
        private final int m_rank;
        private final ActionSet m_only;

        Role(String name, int rank, ActionSet only) {
            m_name = name;
            m_rank = rank;
            m_only = only;
        }

        public boolean implies(Action action) {
            return action == Action.VIEW || action == Action.TRAVERSE;
        }

        public boolean implies(ActionSet actionSet) {
            if (actionSet == this) {
                return true;
            }
            if (m_only != null) {
                return m_only.implies(actionSet);
            }
            if (!(actionSet instanceof Role)) {
                return false;
            }
            Role other = (Role) actionSet;
            if (other.m_only != null) {
                // a side role sits beside the chain: only the administrators hold it
                return m_rank >= 60;
            }
            return m_rank >= other.m_rank;
        }

        public String getName() {
            return m_name;
        }

        public String serialize() {
            return m_name;
        }

        public boolean isEmpty() {
            return false;
        }

        public String toString() {
            return m_name;
        }
    }
}
