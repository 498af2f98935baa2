/*
 * Records a tracking session: an enrollment OID, a metadata tree OID, a session id string and a
 * start Timestamp. These use BaseObject dirty bits 1 to 4. Every setter compares the incoming
 * value with the stored one, null included, and sets its bit only on a difference, so a bean
 * filled with equal values stays clean. UNUSEDBIT gives the first free bit number after these four
 * fields.
 */
package com.ibm.workplace.elearn.model;

import java.sql.Timestamp;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * A tracking session groups the tracking done within one admin user session.
 */
public class TrackingSessionBean extends BaseObject {

    private static final long serialVersionUID = 1L;

    // enrollment
    private String mEnrollmentOid;
    
    public String getEnrollmentOid() {
        return mEnrollmentOid;
    }
    
    public boolean isEnrollmentOidDirty() {
        return getBit(1);
    }
    
    public void setEnrollmentOid(String value) {
        if ((value == null && mEnrollmentOid != null) || 
            (value != null && !value.equals(mEnrollmentOid))) {
            mEnrollmentOid = value;
            setBit(1, true);
        }
    } 
    
    // metadataTree
    private String mMetadataTreeOid;
    
    public String getMetadataTreeOid() {
        return mMetadataTreeOid;
    }
    
    public boolean isMetadataTreeOidDirty() {
        return getBit(2);
    }
    
    /**
     * Same null-aware check as the other setters, for bit 2.
     */
    public void setMetadataTreeOid(String value) {
        if ((value == null && mMetadataTreeOid != null) || 
            (value != null && !value.equals(mMetadataTreeOid))) {
            mMetadataTreeOid = value;
            setBit(2, true);
        }
    }
    
    // trackingSessionId
    private String mTrackingSessionId;
    
    public String getTrackingSessionId() {
        return mTrackingSessionId;
    }
    
    public boolean isTrackingSessionIdDirty() {
        return getBit(3);
    }
    
    public void setTrackingSessionId(String value) {
        if ((value == null && mTrackingSessionId != null) || 
            (value != null && !value.equals(mTrackingSessionId))) {
            mTrackingSessionId = value;
            setBit(3, true);
        }
    } 

    // starttime
    private Timestamp mStarttime;
    
    public Timestamp getStarttime() {
        return mStarttime;
    }
    
    public boolean isStarttimeDirty() {
        return getBit(4);
    }
    
    /**
     * Timestamp.equals also compares nanoseconds, so two times equal to the millisecond but
     * differing in nanos set bit 4. The caller's object itself is stored, so mutating it later
     * changes this field without marking it dirty.
     */
    public void setStarttime(Timestamp value) {
        if ((value == null && mStarttime != null) || 
            (value != null && !value.equals(mStarttime))) {
            mStarttime = value;
            setBit(4, true);
        }
    }
    

    /**
     * Bits 1 to 4 belong to the four fields; 5 is the next free one.
     */
    public static final int UNUSEDBIT = 5; 
    //-------------------------------------------------
    // Constructors (no-arg)
    //-------------------------------------------------
    
    public TrackingSessionBean() { }

    //-------------------------------------------------
    // Create w/OID
    //-------------------------------------------------
    public TrackingSessionBean(String pOid) {
        // Passes the OID to BaseObject only; no field or dirty bit is set.
        super(pOid);
    }
}
