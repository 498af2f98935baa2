/*
 * Holds a learning plan's owner oid, name and active flag on top of BaseObject. Each property has
 * its own dirty bit: 1 for user oid, 2 for name, 3 for active. A setter sets that bit when it
 * stores a changed value, so the isXDirty methods report which properties were modified.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Learning Plan bean
 */
public class LearningPlanBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mUserOid;
    private String mName;
    private boolean mIsActive;

    // first dirty bit not used by any property
    public static final int UNUSEDBIT = 4;

    public LearningPlanBean() {
    }

    public LearningPlanBean(String oid) {
        super(oid);
    }

    public String getUserOid() {
        return mUserOid;
    }

    public boolean isUserOidDirty() {
        return getBit(1);
    }

    public void setUserOid(String new_userOid) {
        if ((new_userOid == null && mUserOid != null) || (new_userOid != null && !new_userOid.equals(mUserOid))) {
            mUserOid = new_userOid;
            setBit(1, true);
        }
    }

    public String getName() {
        return mName;
    }

    public boolean isNameDirty() {
        return getBit(2);
    }

    public void setName(String new_name) {
        // Null and non-null differ here. With mName null, setName(null) leaves bit 2 clear, while
        // setName("x") stores "x" and sets bit 2.
        if ((new_name == null && mName != null) || (new_name != null && !new_name.equals(mName))) {
            mName = new_name;
            setBit(2, true);
        }
    }

    public boolean getIsActive() {
        return mIsActive;
    }

    public boolean isIsActiveDirty() {
        return getBit(3);
    }

    public void setIsActive(boolean new_isActive) {
        // The boolean cannot be compared for null. While isNew() is true, the value is stored and
        // bit 3 is set even when it equals the current value. A new plan can therefore record
        // false, the field's default.
        if (new_isActive != mIsActive || isNew()) {
            mIsActive = new_isActive;
            setBit(3, true);
        }
    }

}
