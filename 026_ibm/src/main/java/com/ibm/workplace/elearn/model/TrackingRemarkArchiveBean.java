/*
 * Archived copy of a progress-tracking remark: the modification state, a progress OID, the
 * location and the remark text, using BaseObject dirty bits 1 to 4. The string setters flag a
 * field only on a real change. The short state setter also flags while isNew() is true. The no-arg
 * constructor sets the state to 1, so a bean built that way starts with bit 1 dirty. The OID
 * constructor leaves the state at 0 and clean.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Remark taken during progress tracking.
 */
public class TrackingRemarkArchiveBean extends BaseObject implements ModifiableState {

    private static final long serialVersionUID = 1L;

    /** Modification status. */
    private short mModifiedState;
    
    public short getModifiedState() {
        return mModifiedState;
    }
    
    public boolean isModifiedStateDirty() {
        return getBit(1);
    }
    
    public void setModifiedState(short value) {
        // For a short, equality alone would skip the default 0. The isNew() clause makes even an
        // unchanged value set bit 1 on a new bean.
        if (value != mModifiedState || isNew()) {
            mModifiedState = value;
            setBit(1, true);
        }
    }
    
	// progress
    private String mProgressOid;
     
    public String getProgressOid() {
        return mProgressOid;
    }
    
    public boolean isProgressOidDirty() {
        return getBit(2);
    }
    
    /**
     * Null-aware change check: only a different OID, or a switch between null and non-null, sets
     * bit 2.
     */
    public void setProgressOid(String value) {
        if ((value == null && mProgressOid != null) || 
            (value != null && !value.equals(mProgressOid))) {
            mProgressOid = value;
            setBit(2, true);
        }
    }
    
	// location
    private String mLocation;
    
    /**
     * Get the location where the tracking remark was added.
     * 
     * @return String		the location. 
     */
    public String getLocation() {
        return mLocation;
    }
    
    public boolean isLocationDirty() {
        return getBit(3);
    }
    
    /**
     * Set the location where the tracking remark was added.
     * 
     * @param value		the location. 
     */
    public void setLocation(String value) {
        if ((value == null && mLocation != null) || 
            (value != null && !value.equals(mLocation))) {
            mLocation = value;
            setBit(3, true);
        }
    }
    
	// remark
    private String mRemark;
     
    public String getRemark() {
        return mRemark;
    }
    
    public boolean isRemarkDirty() {
        return getBit(4);
    }
    
    public void setRemark(String value) {
        if ((value == null && mRemark != null) || 
            (value != null && !value.equals(mRemark))) {
            mRemark = value;
            setBit(4, true);
        }
    }

    //-------------------------------------------------
    // Constructors (no-arg)
    //-------------------------------------------------
    public TrackingRemarkArchiveBean() {
        // mModifiedState starts at 0, so passing 1 always differs and sets bit 1 whatever isNew()
        // returns.
        setModifiedState((short) 1);
    }

    //-------------------------------------------------
    // Create w/OID
    //-------------------------------------------------
    public TrackingRemarkArchiveBean(String pOid) {
        // Skips setModifiedState, leaving the state 0 and bit 1 clear for a bean built from an
        // existing OID.
        super(pOid);
    }

}
