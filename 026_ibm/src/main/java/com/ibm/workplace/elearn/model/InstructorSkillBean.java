/*
 * Links one instructor to one skill by their oids and records a change to either link field in
 * numbered dirty bits: 1 for the instructor oid and 2 for the skill oid.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

public class InstructorSkillBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mInstructorOid;
    private String mSkillOid;

    // Constructors.
    public InstructorSkillBean() {
    }

    public InstructorSkillBean(String oid) {
        super(oid);
    }

    // instructor_oid (InstructorOid) 
    public String getInstructorOid() {
        return mInstructorOid;
    }

    public boolean isInstructorOidDirty() {
        return getBit(1);
    }

    /**
     * Writes the value and sets bit 1 only when it differs from the current one, comparing nulls
     * safely; repeating the same oid leaves the bit untouched.
     */
    public void setInstructorOid(String instructorOid) {
        if (instructorOid == null && mInstructorOid != null ||
            instructorOid != null && !instructorOid.equals(mInstructorOid))
        {
            mInstructorOid = instructorOid;
            setBit(1, true);
        }
    }

    // skill_oid (SkillOid) 
    public String getSkillOid() {
        return mSkillOid;
    }

    public boolean isSkillOidDirty() {
        return getBit(2);
    }

    public void setSkillOid(String skillOid) {
        if (skillOid == null && mSkillOid != null ||
            skillOid != null && !skillOid.equals(mSkillOid))
        {
            mSkillOid = skillOid;
            setBit(2, true);
        }
    }

    /**
     * First bit number not used by the two fields.
     */
    public static final int UNUSEDBIT = 3;
}
