package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Bean to hold PartitionUserDS entity
 */
public class PartitionAssignmentBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    /**
     * These indexes must match the getBit/setBit numbers used by the accessors below.
     */
    private String mUserOid; // bitfield index : 1
    private String mPartitionOid; // bitfield index : 2

    // the index value of UnusedBit should be the max from above +1
    public static final int UNUSEDBIT = 3;


    /**
     * Constructor - PartitionAssignmentBean - default
     *
     */
    public PartitionAssignmentBean()
    {
        super();
    }

    /**
     * Constructor - PartitionAssignmentBean - new bean with given oid
     *
     */
    public PartitionAssignmentBean(String oid) {
        super(oid);
    }

    /**
     * 
     * @uml.property name="userOid"
     */
    public String getUserOid() {
        return mUserOid;
    }
    
    /**
     * 
     * @uml.property name="userOid"
     */
    public boolean isUserOidDirty() {
        return getBit(1);
    }
    
    /**
     * 
     * @uml.property name="userOid"
     */
    public void setUserOid(String pUserOid) {
        // The dirty bit is set only on a real change, including to or from null. Setting the same
        // value leaves the bit as it was.
        if ( (pUserOid == null && mUserOid != null) 
            || (pUserOid != null && !pUserOid.equals(mUserOid) ))
        {
            mUserOid = pUserOid;
            setBit(1,true);
        }
    }
    
    /**
     * 
     * @uml.property name="partitionOid"
     */
    public String getPartitionOid() {
        return mPartitionOid;
    }
    
    /**
     * 
     * @uml.property name="partitionOid"
     */
    public boolean isPartitionOidDirty() {
        return getBit(2);
    }
    
    /**
     * 
     * @uml.property name="partitionOid"
     */
    public void setPartitionOid(String pPartitionOid) {
        if ( (pPartitionOid == null && mPartitionOid != null) 
            || (pPartitionOid != null && !pPartitionOid.equals(mPartitionOid) ))
        {
            mPartitionOid = pPartitionOid;
            setBit(2,true);
        }
    }
}
