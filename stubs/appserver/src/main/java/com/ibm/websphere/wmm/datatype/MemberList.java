/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** An ordered list of members. */
public interface MemberList {
    void add(int index, Member member);

    Member[] toArray();
}
