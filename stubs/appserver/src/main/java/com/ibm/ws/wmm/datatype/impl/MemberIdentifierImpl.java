/* Stand-in for the member directory's identifier of a member. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;

/**
 * Holds a DN and unique id, both null until set.
 */
public class MemberIdentifierImpl implements MemberIdentifier {
    private String memberDN;
    private String memberUniqueId;

    public String getMemberDN() {
        return memberDN;
    }

    public void setMemberDN(String memberDN) {
        this.memberDN = memberDN;
    }

    public String getMemberUniqueId() {
        return memberUniqueId;
    }

    public void setMemberUniqueId(String memberUniqueId) {
        this.memberUniqueId = memberUniqueId;
    }
}
