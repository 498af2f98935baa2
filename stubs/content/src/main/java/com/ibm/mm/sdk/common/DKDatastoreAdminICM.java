/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKDatastoreAdminICM {
    Object mimeTypeMgmt() throws DKException, Exception;
}
