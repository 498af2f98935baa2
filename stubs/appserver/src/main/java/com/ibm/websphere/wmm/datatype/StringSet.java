/* Stand-in for the member directory of the application server (no public artifact): called members only. */
package com.ibm.websphere.wmm.datatype;

/** A set of strings, such as attribute names or search bases. */
public interface StringSet {
    void add(String value);

    boolean contains(String value);

    StringIterator iterator();

    String[] toStringArray();
}
