/*
 * Holds one group row tied to a transaction OID: its display name, distinguished name and LDAP id.
 * Each of the four fields has a getter, a dirty check and a setter. The setter sets the matching
 * BaseObject bit, 1 to 4, only when the value really changes, so a bean filled with equal values
 * reports no dirty fields. UNUSEDBIT records the first bit number these fields leave free.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class TempUserGroupBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    /** The OID of the transaction */
    private String mTransactionOid;
    
    public String getTransactionOid() {
        return mTransactionOid;
    }
    
    public boolean isTransactionOidDirty() {
        return getBit(1);
    }
    
    /**
     * Sets bit 1 only if the value differs. Passing null when the field is already null changes
     * nothing.
     */
    public void setTransactionOid(String value) {
        if ((value == null && mTransactionOid != null) || 
            (value != null && !value.equals(mTransactionOid))) {
            mTransactionOid = value;
            setBit(1, true);
        }
    }
    
    /** The group's name */
    private String mDisplayName;
    
    public String getDisplayName() {
        return mDisplayName;
    }
    
    public boolean isDisplayNameDirty() {
        return getBit(2);
    }
    
    public void setDisplayName(String value) {
        if ((value == null && mDisplayName != null) || 
            (value != null && !value.equals(mDisplayName))) {
            mDisplayName = value;
            setBit(2, true);
        }
    }
    
    /** The group's distinguished name */
    private String mDistinguishedName;
    
    public String getDistinguishedName() {
        return mDistinguishedName;
    }
    
    public boolean isDistinguishedNameDirty() {
        return getBit(3);
    }
    
    /**
     * Compared with equals, so a distinguished name differing only in letter case still counts as
     * a change and sets bit 3.
     */
    public void setDistinguishedName(String value) {
        if ((value == null && mDistinguishedName != null) || 
            (value != null && !value.equals(mDistinguishedName))) {
            mDistinguishedName = value;
            setBit(3, true);
        }
    }
    
    /** The LDAP ID of the group */
    private String mLdapId;
    
    public String getLdapId() {
        return mLdapId;
    }
    
    public boolean isLdapIdDirty() {
        return getBit(4);
    }
    
    public void setLdapId(String value) {
        if ((value == null && mLdapId != null) || 
            (value != null && !value.equals(mLdapId))) {
            mLdapId = value;
            setBit(4, true);
        }
    }
    

    
    //-------------------------------------------------
    // Constructors (no-arg)
    //-------------------------------------------------
    public TempUserGroupBean() {}
    
    //-------------------------------------------------
    // Create w/OID
    //-------------------------------------------------
    public TempUserGroupBean(String pOid) {
        super(pOid);
    }
    

    /**
     * Bits 1 to 4 are taken by the four fields, so 5 is the next free one.
     */
    public static final int UNUSEDBIT = 5; 
}
