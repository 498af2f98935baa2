/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface dkIterator {
    boolean more() throws DKException, Exception;

    Object next() throws DKException, Exception;
}
