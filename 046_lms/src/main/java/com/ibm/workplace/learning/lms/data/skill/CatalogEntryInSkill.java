/*
 * Holds one catalog entry's link to a skill, on top of the inherited catalog-entry data: the
 * link's own oid, the skill's oid, the proficiency level oid and a required type. SkillsService
 * creates, updates and deletes these links.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.workplace.learning.lms.data.common.CatalogEntry;

public class CatalogEntryInSkill extends CatalogEntry {

    /**
     * These int codes run from 1 to 3 and have no unknown value, unlike
     * CatalogEntryInSkillRequiredType; nothing in this class maps between the two.
     */
    public static final int REQUIRED_TYPE_AUTOENROLL = 1;
    public static final int REQUIRED_TYPE_RECOMMEND = 2;
    public static final int REQUIRED_TYPE_PLAN = 3;

    private String catalogEntryInSkillOid;
    private String skillOid;
    private String proficiencyLevelOid;
    /**
     * Compared by identity, so set it from the shared constants of CatalogEntryInSkillRequiredType
     * or from its fromValue lookup.
     */
    private CatalogEntryInSkillRequiredType requiredType;

    public CatalogEntryInSkillRequiredType getRequiredType() {
        return this.requiredType;
    }

    public void setRequiredType(CatalogEntryInSkillRequiredType requiredType) {
        this.requiredType = requiredType;
    }

    public String getCatalogEntryInSkillOid() {
        return this.catalogEntryInSkillOid;
    }

    public void setCatalogEntryInSkillOid(String catalogEntryInSkillOid) {
        this.catalogEntryInSkillOid = catalogEntryInSkillOid;
    }

    public String getSkillOid() {
        return this.skillOid;
    }

    public void setSkillOid(String skillOid) {
        this.skillOid = skillOid;
    }

    public String getProficiencyLevelOid() {
        return this.proficiencyLevelOid;
    }

    public void setProficiencyLevelOid(String proficiencyLevelOid) {
        this.proficiencyLevelOid = proficiencyLevelOid;
    }

}
