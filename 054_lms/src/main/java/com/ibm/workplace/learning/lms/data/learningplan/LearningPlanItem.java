package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * An item of a learning plan: a course or activity, and the skill or job it serves.
 */
public class LearningPlanItem extends BaseLearningDataObject {

    private String oid;
    private String learningPlanOid;
    private String name;
    private String description;
    private String itemInfo;
    /**
     * Id of the catalog entry the item refers to
     */
    private String refOid;
    /**
     * Id of the skill the item serves
     */
    private String attributeOid;
    /**
     * Id of the job the item serves
     */
    private String categoryOid;
    private LearningPlanItemStatus status;

    /**
     * Default constructor
     */
    public LearningPlanItem() {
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

    public LearningPlanItemStatus getStatus() {
        return status;
    }

    public void setStatus(LearningPlanItemStatus status) {
        this.status = status;
    }
}
