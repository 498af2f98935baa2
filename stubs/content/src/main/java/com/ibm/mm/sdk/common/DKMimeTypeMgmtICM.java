/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKMimeTypeMgmtICM {
    DKMimeTypeDefICM retrieveMimeType(String name) throws DKException, Exception;

    void add(DKMimeTypeDefICM mimeType) throws DKException, Exception;

    Object listMimeTypeNames() throws DKException, Exception;
}
