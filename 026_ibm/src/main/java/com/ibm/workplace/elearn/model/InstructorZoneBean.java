/*
 * Links one instructor to one zone by their oids, with dirty bit 1 for the instructor oid and bit
 * 2 for the zone oid.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class InstructorZoneBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mInstructorOid;
    private String mZoneOid;

    // Constructors.
    public InstructorZoneBean() {
    }

    public InstructorZoneBean(String oid) {
        super(oid);
    }

    // instructor_oid (InstructorOid) 
    public String getInstructorOid() {
        return mInstructorOid;
    }

    public boolean isInstructorOidDirty() {
        return getBit(1);
    }

    public void setInstructorOid(String instructorOid) {
        if (instructorOid == null && mInstructorOid != null ||
            instructorOid != null && !instructorOid.equals(mInstructorOid))
        {
            mInstructorOid = instructorOid;
            setBit(1, true);
        }
    }

    // zone_oid (ZoneOid) 
    public String getZoneOid() {
        return mZoneOid;
    }

    public boolean isZoneOidDirty() {
        return getBit(2);
    }

    /**
     * Sets bit 2 only on a real change: null over "Z1" sets it, while "Z1" over "Z1" does not.
     */
    public void setZoneOid(String zoneOid) {
        if (zoneOid == null && mZoneOid != null ||
            zoneOid != null && !zoneOid.equals(mZoneOid))
        {
            mZoneOid = zoneOid;
            setBit(2, true);
        }
    }

    /**
     * Next free bit after the two field bits.
     */
    public static final int UNUSEDBIT = 3;
}
