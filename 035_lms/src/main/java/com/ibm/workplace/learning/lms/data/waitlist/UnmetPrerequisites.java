/*
 * Carries one unmet prerequisite as eight independent string fields. Setters store what they are
 * given without checks and getters return it unchanged, so every field reads as null until its
 * setter runs.
 */
package com.ibm.workplace.learning.lms.data.waitlist;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A prerequisite that keeps a user from enrolling.
 */
public class UnmetPrerequisites extends BaseLearningDataObject {

    /**
     * Set and read only through its accessor pair; nothing in this class keeps it unique or
     * non-empty.
     */
    private String oid;
    private String learningPlanOid;
    private String name;
    private String description;
    /**
     * Free text held as given; no format is imposed here.
     */
    private String itemInfo;
    /**
     * This and the next two oid fields are plain strings; this class does not check that they
     * point at existing objects or agree with each other.
     */
    private String refOid;
    private String attributeOid;
    private String categoryOid;

    /**
     * Default constructor
     */
    public UnmetPrerequisites() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getLearningPlanOid() {
        return learningPlanOid;
    }

    public void setLearningPlanOid(String learningPlanOid) {
        this.learningPlanOid = learningPlanOid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public String getRefOid() {
        return refOid;
    }

    public void setRefOid(String refOid) {
        this.refOid = refOid;
    }

    public String getAttributeOid() {
        return attributeOid;
    }

    public void setAttributeOid(String attributeOid) {
        this.attributeOid = attributeOid;
    }

    public String getCategoryOid() {
        return categoryOid;
    }

    public void setCategoryOid(String categoryOid) {
        this.categoryOid = categoryOid;
    }
}
