/*
 * Collects optional string filters for a skill search: oid, id, vendorId, name, description and a
 * proficiency set oid, plus valueForAll for a single text tried against every field. The class
 * only stores these values. It does no matching and does not stop valueForAll and the per-field
 * filters from being set together.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Criteria of a skill search; fields left null match any skill.
 */
public class SearchSkillsCriteria extends BaseLearningDataObject {

    private String oid;
    private String id;
    private String vendorId;
    private String name;
    private String description;
    /**
     * Named profSetOid here, while Skill spells it proficiencySetOid, so code copying between the
     * two must map the names by hand.
     */
    private String profSetOid;
    /**
     * Text matched against every field
     */
    private String valueForAll;

    /**
     * Default constructor
     */
    public SearchSkillsCriteria() {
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

    public String getProfSetOid() {
        return profSetOid;
    }

    public void setProfSetOid(String profSetOid) {
        this.profSetOid = profSetOid;
    }

    public String getValueForAll() {
        return valueForAll;
    }

    public void setValueForAll(String valueForAll) {
        this.valueForAll = valueForAll;
    }
}
