/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

public class DKAttrDefICM {
    private final DKDatastoreICM m_datastore;
    private String m_name;
    private String m_description;
    private short m_type;
    private int m_min;
    private int m_max;
    private int m_size;

    public DKAttrDefICM(DKDatastoreICM datastore) {
        m_datastore = datastore;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    public void setType(short type) {
        m_type = type;
    }

    public void setMin(int min) {
        m_min = min;
    }

    public void setMax(int max) {
        m_max = max;
    }

    public void setSize(int size) {
        m_size = size;
    }

    /** Stores the definition in the datastore, which must be connected. */
    public void add() throws DKException, Exception {
        m_datastore.validateConnection();
    }
}
