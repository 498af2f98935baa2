/*
 * Data object for a named set of proficiency levels, with an oid, a separate proficiencySetOid, an
 * id and a vendor id. SkillsService reads, creates, updates and deletes whole sets, and it can
 * also fetch the levels alone by set ID.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

public class ProficiencySet extends BaseLearningDataObject {

    private String oid;
    private String id;
    private String name;
    private String proficiencySetOid;
    private String vendorId;

    /**
     * The getter and setter pass this array reference straight through, so changes a caller makes
     * to its elements show up in this object.
     */
    private ProficiencyLevel[] proficiencyLevels;

    public String getProficiencySetOid() {
        return this.proficiencySetOid;
    }

    public void setProficiencySetOid(String proficiencySetOid) {
        this.proficiencySetOid = proficiencySetOid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOid() {
        return this.oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getVendorId() {
        return this.vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public ProficiencyLevel[] getProficiencyLevels() {
        return this.proficiencyLevels;
    }

    public void setProficiencyLevels(ProficiencyLevel[] proficiencyLevels) {
        this.proficiencyLevels = proficiencyLevels;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
