/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** A set of members. */
public interface MemberSet {
    void add(Member member);

    void addAll(MemberSet members);

    boolean isEmpty();

    int size();

    MemberIterator iterator();

    Member[] toMemberArray();
}
