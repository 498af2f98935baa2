/*
 * Holds one resource entry of a learning plan: the owning plan oid, a referenced oid, attribute
 * and category oids, item info, name, integer status and description. Each of the eight properties
 * owns a dirty bit in BaseObject, numbered 1 to 8 in field order. UNUSEDBIT is 9, the first number
 * past them. Setters write the field and set its bit only when the value changes, so after a
 * series of sets the isXDirty methods tell which properties were actually modified.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Resources in learning plans
 */
public class LearningPlanItemBean extends BaseObject {
    private static final long serialVersionUID = 1L;

    private String mPlanOid;
    private String mRefOid;
    private String mAttributeOid;
    private String mCategoryOid;
    private String mItemInfo;
    private String mName;
    /**
     * Status is a primitive int, so it starts at 0 and cannot be null. Its setter compares with !=
     * instead of equals.
     */
    private int mStatus;
    private String mDescription;

    // first dirty bit not used by any property
    public static final int UNUSEDBIT = 9;

    public LearningPlanItemBean() {
    }

    /**
     * Only the oid is set, through the BaseObject constructor. Every property stays at its default
     * with its bit untouched.
     */
    public LearningPlanItemBean(String oid) {
        super(oid);
    }

    public String getPlanOid() {
        return mPlanOid;
    }

    public boolean isPlanOidDirty() {
        return getBit(1);
    }

    public void setPlanOid(String new_planOid) {
        // Example: with mPlanOid null, setPlanOid(null) changes nothing and leaves bit 1 clear.
        // setPlanOid("p1") stores the value and sets bit 1, and a second setPlanOid("p1") then
        // does nothing more.
        if ((new_planOid == null && mPlanOid != null) || (new_planOid != null && !new_planOid.equals(mPlanOid))) {
            mPlanOid = new_planOid;
            setBit(1, true);
        }
    }

    public String getRefOid() {
        return mRefOid;
    }

    public boolean isRefOidDirty() {
        return getBit(2);
    }

    public void setRefOid(String new_refOid) {
        if ((new_refOid == null && mRefOid != null) || (new_refOid != null && !new_refOid.equals(mRefOid))) {
            mRefOid = new_refOid;
            setBit(2, true);
        }
    }

    public String getAttributeOid() {
        return mAttributeOid;
    }

    public boolean isAttributeOidDirty() {
        return getBit(3);
    }

    public void setAttributeOid(String new_attributeOid) {
        if ((new_attributeOid == null && mAttributeOid != null) || (new_attributeOid != null && !new_attributeOid.equals(mAttributeOid))) {
            mAttributeOid = new_attributeOid;
            setBit(3, true);
        }
    }

    public String getCategoryOid() {
        return mCategoryOid;
    }

    public boolean isCategoryOidDirty() {
        return getBit(4);
    }

    public void setCategoryOid(String new_categoryOid) {
        if ((new_categoryOid == null && mCategoryOid != null) || (new_categoryOid != null && !new_categoryOid.equals(mCategoryOid))) {
            mCategoryOid = new_categoryOid;
            setBit(4, true);
        }
    }

    public String getItemInfo() {
        return mItemInfo;
    }

    public boolean isItemInfoDirty() {
        return getBit(5);
    }

    public void setItemInfo(String new_itemInfo) {
        if ((new_itemInfo == null && mItemInfo != null) || (new_itemInfo != null && !new_itemInfo.equals(mItemInfo))) {
            mItemInfo = new_itemInfo;
            setBit(5, true);
        }
    }

    public String getName() {
        return mName;
    }

    public boolean isNameDirty() {
        return getBit(6);
    }

    public void setName(String new_name) {
        if ((new_name == null && mName != null) || (new_name != null && !new_name.equals(mName))) {
            mName = new_name;
            setBit(6, true);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean isStatusDirty() {
        return getBit(7);
    }

    public void setStatus(int new_status) {
        // While isNew() is true, the status is stored and bit 7 is set even when unchanged. A new
        // item can therefore record a status of 0, which equals the field's default and would
        // otherwise not be marked.
        if (new_status != mStatus || isNew()) {
            mStatus = new_status;
            setBit(7, true);
        }
    }

    public String getDescription() {
        return mDescription;
    }

    public boolean isDescriptionDirty() {
        return getBit(8);
    }

    public void setDescription(String new_description) {
        // Same change test as the other string setters. A description set to an equal string keeps
        // bit 8 as it was.
        if ((new_description == null && mDescription != null) || (new_description != null && !new_description.equals(mDescription))) {
            mDescription = new_description;
            setBit(8, true);
        }
    }
  

}
