/* Stand-in for the member directory's (WMM) data types, read by the learning server's member directory manager: called members only. */
package com.ibm.websphere.wmm.datatype;

public interface MemberIdentifierIterator {
    boolean hasNext();

    MemberIdentifier next();
}
