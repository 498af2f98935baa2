/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

public class MemberIdentifierFactory {
    public static MemberIdentifier getInstance() {
        return com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory.getInstance();
    }

    public static MemberIdentifier getInstance(String memberDN, String memberUniqueId) {
        MemberIdentifier id = getInstance();
        id.setMemberDN(memberDN);
        id.setMemberUniqueId(memberUniqueId);
        return id;
    }
}
