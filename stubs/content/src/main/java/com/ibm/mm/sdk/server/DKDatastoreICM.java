/* Stand-in for the content repository server's client API (no public artifact): called members only.
   No content repository server runs beside this build, so a connection attempt fails as it does
   when the server can't be reached, and every other operation reports that it is not connected. */
package com.ibm.mm.sdk.server;

import com.ibm.mm.sdk.common.DKDDO;
import com.ibm.mm.sdk.common.DKDatastoreDefICM;
import com.ibm.mm.sdk.common.DKException;
import com.ibm.mm.sdk.common.DKNVPair;

public class DKDatastoreICM {
    public DKDatastoreICM() throws DKException, Exception {
    }

    public void connect(String server, String userName, String password, String connectString)
        throws DKException, Exception {
        throw new DKException("Cannot connect to the content repository server " + server);
    }

    /** Throws when not connected, which is always the case here. */
    public int validateConnection() throws DKException, Exception {
        throw new DKException("Not connected to a content repository server");
    }

    public void disconnect() throws DKException, Exception {
    }

    public void destroy() throws DKException, Exception {
    }

    public Object evaluate(String query, short queryType, DKNVPair[] options) throws DKException, Exception {
        validateConnection();
        return null;
    }

    public DKDDO createDDO(String pid) throws DKException, Exception {
        validateConnection();
        return null;
    }

    public DKDDO createDDO(String itemType, int flags) throws DKException, Exception {
        validateConnection();
        return null;
    }

    public void retrieveObject(DKDDO ddo, int options) throws DKException, Exception {
        validateConnection();
    }

    public void checkIn(DKDDO ddo) throws DKException, Exception {
        validateConnection();
    }

    public Object datastoreDef() throws DKException, Exception {
        validateConnection();
        return new DKDatastoreDefICM(this);
    }
}
