/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

public interface DKDatastoreAdminFed {
    boolean isServiceAvailable(int service) throws DKException, Exception;

    void setServiceAvailable(int service, boolean available) throws DKException, Exception;
}
