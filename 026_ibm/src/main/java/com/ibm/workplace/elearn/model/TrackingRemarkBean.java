/*
 * Live progress-tracking remark holding a modification state, a progress OID, a location and the
 * remark text, tracked by BaseObject dirty bits 1 to 4. TrackingRemarkToSendBean copies these same
 * fields into and out of this class. String setters set their bit only on a real change.
 * setModifiedState also sets it while isNew() is true. A no-arg bean starts with state 1 and bit 1
 * set, while the OID constructor leaves state 0 and nothing dirty.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Remark taken during progress tracking.
 */
public class TrackingRemarkBean extends BaseObject implements ModifiableState {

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
        // Keeps bit 1 set for new beans even when the value equals the current one, since a short
        // can't signal "unset" any other way.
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
        // A location change from null to "x" or "x" to null both set bit 3; repeating "x" does
        // not.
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
    public TrackingRemarkBean() {
        // Changing from the default 0 to 1 always sets bit 1, so a newly built remark has its
        // state marked for saving.
        setModifiedState((short) 1);
    }

    //-------------------------------------------------
    // Create w/OID
    //-------------------------------------------------
    public TrackingRemarkBean(String pOid) {
        // Unlike the no-arg constructor, leaves mModifiedState at 0 with bit 1 clear.
        super(pOid);
    }

}
