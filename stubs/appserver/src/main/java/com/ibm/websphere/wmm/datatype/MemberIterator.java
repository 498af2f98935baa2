/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** Iterates over members. */
public interface MemberIterator {
    boolean hasNext();

    Member next();
}
