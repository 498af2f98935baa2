/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class MemberSetFactory {
    public static MemberSet getInstance() {
        return getInstance(16);
    }

    public static MemberSet getInstance(int size) {
        final Set members = new LinkedHashSet(Math.max(size, 1));
        return new MemberSet() {
            public void add(Member member) {
                members.add(member);
            }

            public void addAll(MemberSet other) {
                Member[] more = other.toMemberArray();
                for (int i = 0; i < more.length; i++)
                    members.add(more[i]);
            }

            public boolean isEmpty() {
                return members.isEmpty();
            }

            public int size() {
                return members.size();
            }

            public MemberIterator iterator() {
                final Iterator it = members.iterator();
                return new MemberIterator() {
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public Member next() {
                        return (Member) it.next();
                    }
                };
            }

            public Member[] toMemberArray() {
                return (Member[]) members.toArray(new Member[members.size()]);
            }
        };
    }
}
