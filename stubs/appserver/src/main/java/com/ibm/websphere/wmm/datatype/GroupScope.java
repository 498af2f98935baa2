/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** Whether a group lookup follows nested groups (1) or only direct membership (0). */
public interface GroupScope {
    short getScope();

    void setGroupMembershipScope(short scope);
}
