/*
 * One level within a proficiency set: text fields, a numeric level, a sort position and a deletion
 * mark, each with a plain getter and setter.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A level of a proficiency set.
 */
public class ProficiencyLevel extends BaseLearningDataObject {

    private String oid;
    private String name;
    private String description;
    /**
     * Level and sortOrder are separate ints, so display order need not follow level. Both read 0
     * until set.
     */
    private int level;
    private int sortOrder;
    /**
     * Marks the level to be removed when its set is saved
     */
    private boolean forDeletion;

    /**
     * Default constructor
     */
    public ProficiencyLevel() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A primitive with no range check; nothing here prevents two levels from sharing a value.
     */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Only reports the mark; nothing in this class removes the level.
     */
    public boolean isForDeletion() {
        return forDeletion;
    }

    public void setForDeletion(boolean forDeletion) {
        this.forDeletion = forDeletion;
    }
}
