/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

import java.util.LinkedHashSet;
import java.util.Set;

public class MemberIdentifierSetFactory {
    public static MemberIdentifierSet getInstance() {
        return getInstance(16);
    }

    public static MemberIdentifierSet getInstance(int size) {
        final Set ids = new LinkedHashSet(Math.max(size, 1));
        return new MemberIdentifierSet() {
            public void add(MemberIdentifier identifier) {
                ids.add(identifier);
            }

            public int size() {
                return ids.size();
            }

            public MemberIdentifierIterator iterator() {
                final java.util.Iterator it = ids.iterator();
                return new MemberIdentifierIterator() {
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    public MemberIdentifier next() {
                        return (MemberIdentifier) it.next();
                    }
                };
            }

            public MemberIdentifier[] toMemberIdentifierArray() {
                return (MemberIdentifier[]) ids.toArray(new MemberIdentifier[ids.size()]);
            }
        };
    }
}
