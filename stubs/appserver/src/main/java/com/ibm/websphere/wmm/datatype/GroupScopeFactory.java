/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

public class GroupScopeFactory {
    public static GroupScope getInstance(final short scope) {
        return new GroupScope() {
            public short getScope() {
                return scope;
            }

            /** The scope of this instance is fixed when it is made. */
            public void setGroupMembershipScope(short newScope) {
                throw new UnsupportedOperationException("group scope " + scope + " is fixed");
            }
        };
    }
}
