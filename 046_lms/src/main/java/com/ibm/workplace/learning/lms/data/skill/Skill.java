/*
 * Describes one skill with six strings (oid, id, vendorId, name, description, proficiency set oid)
 * and three flags. Every accessor stores or returns the field as is, so strings start null and
 * flags start false.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Skill JavaBean.
 */
public class Skill extends BaseLearningDataObject {

    private String oid;
    /**
     * id is kept apart from oid and vendorId; nothing here keeps the three consistent.
     */
    private String id;
    private String vendorId;
    private String name;
    private String description;
    private String proficiencySetOid;
    /**
     * Both this and adminAssign are plain booleans set by callers, and this class does not act on
     * them.
     */
    private boolean system;
    private boolean adminAssign;
    /**
     * True when the current user has the skill
     */
    private boolean userIn;

    /**
     * Default constructor
     */
    public Skill() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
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

    public String getProficiencySetOid() {
        return proficiencySetOid;
    }

    public void setProficiencySetOid(String proficiencySetOid) {
        this.proficiencySetOid = proficiencySetOid;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public boolean isAdminAssign() {
        return adminAssign;
    }

    public void setAdminAssign(boolean adminAssign) {
        this.adminAssign = adminAssign;
    }

    /**
     * Reports the flag as last set. This class does not look up the current user, so the value is
     * only as fresh as whoever filled the bean.
     */
    public boolean isUserIn() {
        return userIn;
    }

    public void setUserIn(boolean userIn) {
        this.userIn = userIn;
    }
}
