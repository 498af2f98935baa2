/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.ArrayList;
import java.util.List;

public class MemberListFactory {
    public static MemberList getInstance() {
        final List members = new ArrayList();
        return new MemberList() {
            public void add(int index, Member member) {
                members.add(index, member);
            }

            public Member[] toArray() {
                return (Member[]) members.toArray(new Member[members.size()]);
            }
        };
    }
}
