/* Stand-in for the member directory's (WMM) factories in its implementation package, which the learning server's member directory manager calls: called members only. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.GroupScope;

public class GroupScopeFactory {
    /** Direct membership only (scope 0) until set otherwise. */
    public static GroupScope getInstance() {
        return new GroupScope() {
            private short scope = 0;

            public short getScope() {
                return scope;
            }

            public void setGroupMembershipScope(short newScope) {
                scope = newScope;
            }
        };
    }
}
