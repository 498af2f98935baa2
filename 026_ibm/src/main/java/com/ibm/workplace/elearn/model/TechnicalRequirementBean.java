/*
 * Stores one technical requirement: an OID in mMetadataOid, an int type code, a name, and minimum
 * and maximum versions as strings. Each of these uses a BaseObject dirty bit, numbered 1 through
 * 5. Setters mark a field dirty only on a real change. The int type setter also marks it dirty
 * while isNew() is true, so the type is flagged even when it equals the default 0. mReqTypeValue
 * sits outside this tracking.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class TechnicalRequirementBean extends BaseObject {

    private static final long serialVersionUID = 1L;
    
    // -------------------------------------------------
    // Constructors (no-arg)
    // -------------------------------------------------
    public TechnicalRequirementBean() {}
    
    // -------------------------------------------------
    // Create w/OID
    // -------------------------------------------------
    public TechnicalRequirementBean(String oid) {
        super(oid);
    }
    
    /** metadataOid */
    private String mMetadataOid;
    
    public String getMetadataOid() {
        return mMetadataOid;
    }
    
    public boolean isMetadataOidDirty() {
        return getBit(1);
    }
    
    /**
     * The null-aware comparison sets bit 1 only when the OID actually changes; repeating the
     * current value is a no-op.
     */
    public void setMetadataOid(String value) {
        if ((value == null && mMetadataOid != null) || 
            (value != null && !value.equals(mMetadataOid))) {
            mMetadataOid = value;
            setBit(1, true);
        }
    }
    
    /** reqType */
    private int mReqType;
    
    public int getReqType() {
        return mReqType;
    }
    
    public boolean isReqTypeDirty() {
        return getBit(2);
    }
    
    public void setReqType(int value) {
        // A primitive int starts at 0, so a new bean calling setReqType(0) would match and stay
        // clean. The isNew() clause sets bit 2 in that case too.
        if (value != mReqType || isNew()) {
            mReqType = value;
            setBit(2, true);
        }
    }
    
    /** reqName */
    private String mReqName;
    
    public String getReqName() {
        return mReqName;
    }
    
    public boolean isReqNameDirty() {
        return getBit(3);
    }
    
    public void setReqName(String value) {
        if ((value == null && mReqName != null) || 
            (value != null && !value.equals(mReqName))) {
            mReqName = value;
            setBit(3, true);
        }
    }
    
    /** reqMinVersion */
    private String mReqMinVersion;
    
    public String getReqMinVersion() {
        return mReqMinVersion;
    }
    
    public boolean isReqMinVersionDirty() {
        return getBit(4);
    }
    
    /**
     * Versions are held as plain strings, compared only by equals for dirty tracking, so "1.0" and
     * "1.00" count as a change.
     */
    public void setReqMinVersion(String value) {
        if ((value == null && mReqMinVersion != null) || 
            (value != null && !value.equals(mReqMinVersion))) {
            mReqMinVersion = value;
            setBit(4, true);
        }
    }
    
    /** reqMaxVersion */
    private String mReqMaxVersion;
    
    public String getReqMaxVersion() {
        return mReqMaxVersion;
    }
    
    public boolean isReqMaxVersionDirty() {
        return getBit(5);
    }
    
    public void setReqMaxVersion(String value) {
        if ((value == null && mReqMaxVersion != null) || 
            (value != null && !value.equals(mReqMaxVersion))) {
            mReqMaxVersion = value;
            setBit(5, true);
        }
    }
    
    /**
     * Holds the name of the technical requirement type.
     * Not tracked by a dirty bit.
     */
    private String mReqTypeValue = null;
    
    public String getReqTypeValue() {
        return mReqTypeValue;
    }    
    
    /**
     * Assigns directly with no comparison, so changing it never alters bits 1 to 5.
     */
    public void setReqTypeValue(String value) {
        mReqTypeValue = value;
    }

}
