/*
 * Describes a skill as it applies within a job, adding its own identifier, a proficiency level, a
 * weight and a deletion flag to Skill as plain mutable fields with no checks.
 */
package com.ibm.workplace.learning.lms.data.skill;

public class SkillInJob extends Skill {

    private String skillInJobOid;
    /**
     * The level identifier and proficiencyLevelInfo are set separately, and nothing here keeps the
     * two consistent.
     */
    private String proficiencyLevelOid;
    /**
     * Zero and negative values are stored as given.
     */
    private int weight;
    private String proficiencyLevelInfo;
    /**
     * Only a marker, since nothing in this class removes anything when it is set.
     */
    private boolean forDeletion;

    public boolean isForDeletion() {
        return forDeletion;
    }

    public void setForDeletion(boolean b) {
        forDeletion = b;
    }

    public String getProficiencyLevelInfo() {
        return proficiencyLevelInfo;
    }

    public void setProficiencyLevelInfo(String string) {
        proficiencyLevelInfo = string;
    }

    public String getProficiencyLevelOid() {
        return proficiencyLevelOid;
    }

    public void setProficiencyLevelOid(String string) {
        proficiencyLevelOid = string;
    }

    public String getSkillInJobOid() {
        return skillInJobOid;
    }

    public void setSkillInJobOid(String string) {
        skillInJobOid = string;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int i) {
        weight = i;
    }

}
