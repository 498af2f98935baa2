/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** A set of member identifiers. */
public interface MemberIdentifierSet {
    void add(MemberIdentifier identifier);

    int size();

    MemberIdentifier[] toMemberIdentifierArray();

    MemberIdentifierIterator iterator();
}
