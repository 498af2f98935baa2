/* Stand-in for the member directory's factory of member identifiers. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;

public class MemberIdentifierFactory {
    public static MemberIdentifier getInstance() {
        return new MemberIdentifierImpl();
    }

    /** An identifier of the member with the distinguished name or unique id. */
    public static MemberIdentifier getInstance(String memberDN, String memberUniqueId) {
        MemberIdentifier id = getInstance();
        id.setMemberDN(memberDN);
        id.setMemberUniqueId(memberUniqueId);
        return id;
    }
}
