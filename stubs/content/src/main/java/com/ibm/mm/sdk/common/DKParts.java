/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKParts {
    dkIterator createIterator() throws DKException, Exception;

    void addElement(Object part) throws DKException, Exception;
}
