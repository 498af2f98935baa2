/* Stand-in for the member directory's factory of member identifiers. */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;

public class MemberIdentifierFactory {
    public static MemberIdentifier getInstance() {
        return new MemberIdentifierImpl();
    }
}
