/* Stand-in for the content repository server's client API (no public artifact): called members only. */
package com.ibm.mm.sdk.common;

import com.ibm.mm.sdk.server.DKDatastoreICM;

public class DKItemTypeRelationDefICM {
    private final DKDatastoreICM m_datastore;
    private String m_targetItemTypeName;
    private short m_rmCode;
    private int m_aclCode;
    private short m_collCode;
    private short m_prefetchCollCode;
    private short m_versionControl;

    public DKItemTypeRelationDefICM(DKDatastoreICM datastore) {
        m_datastore = datastore;
    }

    public void setTargetItemTypeName(String name) {
        m_targetItemTypeName = name;
    }

    public void setDefaultRMCode(short code) {
        m_rmCode = code;
    }

    public void setDefaultACLCode(int code) {
        m_aclCode = code;
    }

    public void setDefaultCollCode(short code) {
        m_collCode = code;
    }

    public void setDefaultPrefetchCollCode(short code) {
        m_prefetchCollCode = code;
    }

    public void setVersionControl(short versionControl) {
        m_versionControl = versionControl;
    }
}
