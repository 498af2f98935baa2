/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** Iterates over strings. */
public interface StringIterator {
    boolean hasNext();

    String next();
}
