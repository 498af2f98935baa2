package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean to hold Prereq entity
 */
public class PrerequisiteBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    /**
     * Indexes 1 and 2 are the numbers passed to getBit/setBit below. A new field takes UNUSEDBIT.
     */
    private String mMasterOid;  // bitfield index: 1
    private String mRefOid;     // bitfield index: 2
    
    // the index value of UnusedBit should be the max from above +1
    public static final int UNUSEDBIT = 3;  


    /**
     * Constructor - PrerequisiteBean - default
     *
     */
    public PrerequisiteBean() {
        super();
    }

    /**
     * Constructor - PrerequisiteBean - new bean with given oid 
     *
     */
    public PrerequisiteBean(String pOid) {
        super(pOid);
    }

    /**
     * getMasterOid
     */
    public String getMasterOid() {
        return mMasterOid;
    }

    /**
     * isMasterOidDirty
     */
    public boolean isMasterOidDirty() {
        return getBit(1);
    }

    /**
     * setMasterOid
     */
    public void setMasterOid(String pString) {
        // The master oid is marked dirty only when it actually changes, including to or from null.
        if ((pString == null && mMasterOid != null)
                || (pString != null && !pString.equals(mMasterOid))) {
            mMasterOid = pString;
            setBit(1, true);
        }
    }

    /**
     * Returns the refOID
     */
    public String getRefOid() {
        return mRefOid;
    }

    public boolean isRefOidDirty() {
        return getBit(2);
    }

    /**
     * @param pOid
     */
    public void setRefOid(String pOid) {
        // The same rule applies here: an equal value leaves bit 2 untouched.
        if ((pOid == null && mRefOid != null)
                || (pOid != null && !pOid.equals(mRefOid))) {
            mRefOid = pOid;
            setBit(2, true);
        }
    }


}
