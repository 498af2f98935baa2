/*
 * Bundles a job's identifiers, name and description with the array of SkillInJob entries the job
 * asks for, as getter and setter pairs on the learning data base class.
 */
package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;

/**
 * Job JavaBean: a job and the skills it asks for.
 */
public class Job extends BaseLearningDataObject {

    /**
     * Three separate identifiers are kept: oid, jobId and vendorId. None is derived from another.
     */
    private String oid;
    private String jobId;
    private String vendorId;
    private String name;
    private String description;
    private SkillInJob[] skillsInJob;

    /**
     * Default constructor
     */
    public Job() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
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

    public SkillInJob[] getSkillsInJob() {
        return skillsInJob;
    }

    /**
     * The array reference is stored as given, so later changes to the caller's array show through
     * the getter.
     */
    public void setSkillsInJob(SkillInJob[] skillsInJob) {
        this.skillsInJob = skillsInJob;
    }
}
