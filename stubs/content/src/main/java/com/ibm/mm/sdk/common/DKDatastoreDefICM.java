/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

public class DKDatastoreDefICM implements dkDatastoreDef {
    private final DKDatastoreICM m_datastore;

    public DKDatastoreDefICM(DKDatastoreICM datastore) {
        m_datastore = datastore;
    }

    public Object retrieveAttr(String name) throws DKException, Exception {
        m_datastore.validateConnection();
        return null;
    }

    public Object retrieveEntity(String name) throws DKException, Exception {
        m_datastore.validateConnection();
        return null;
    }

    public Object createEntity() throws DKException, Exception {
        m_datastore.validateConnection();
        return null;
    }

    public Object datastoreAdmin() throws DKException, Exception {
        m_datastore.validateConnection();
        return null;
    }
}
