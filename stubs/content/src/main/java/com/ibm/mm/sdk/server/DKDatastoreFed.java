/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.server;

import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.dkDatastoreDef;

public interface DKDatastoreFed {
    dkDatastoreDef datastoreDef() throws DKException, Exception;
}
