/*
 * Persisted record that links a user oid to a reference oid with a short type code. Each setter
 * records a change in its own BaseObject bit, which the matching isXDirty method reads back.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class CourseForUserBean extends BaseObject {
    
    private static final long serialVersionUID = 1L;
    
    //user oid
    private String mUserOid;
    //reference oid
    private String mRefOid;
    //type
    private short mType;
 
    
    /**
     * No-argument constructor
     */
    public CourseForUserBean() {
        super();
    }

    /**
     * Creates a new entry with the given OID
     * @param oid
     */
    public CourseForUserBean(String oid) {
        super(oid);
    }
    
    /**
     * Bits 1 to 3 are in use, so 4 is the first free bit.
     */
    public static final int UNUSEDBIT = 4;  // must be 1 more than last bit
    
    public String getUserOid() {
        return mUserOid;
    }

    public boolean isUserOidDirty() {
        return getBit(1);
    }

    /**
     * Null-aware comparison, so only a real change, including to or from null, sets bit 1.
     * setRefOid does the same with bit 2.
     */
    public void setUserOid(String userOid) {
        if ( ((userOid == null) && (mUserOid != null)) || 
             ((userOid != null) && (!userOid.equals(mUserOid))) ) {
            this.mUserOid = userOid;
            setBit(1, true);
        }
    }
    
    public String getRefOid() {
        return mRefOid;
    }
    

    public boolean isRefOidDirty() {
        return getBit(2);
    }

    public void setRefOid(String refOid) {
        if ( ((refOid == null) && (mRefOid != null)) || 
             ((refOid != null) && (!refOid.equals(mRefOid))) ) {
            this.mRefOid = refOid;
            setBit(2, true);
        }
    }
    
    public short getType() {
        return mType;
    }
    
    public boolean isTypeDirty() {
        return getBit(3);
    }
    
    public void setType(short type) {
        // A new object raises the bit even when the value is unchanged. mType starts at 0, so
        // setType((short) 0) on a new bean still sets bit 3.
        if (type != mType || this.isNew()) {
            this.mType = type;
            setBit(3, true);
        }
    }
}
