/*
 * Three optional string filters for a job search, each stored as given. The class applies none of
 * them; the matching is left to the code that reads it.
 */
package com.ibm.workplace.learning.lms.data.skill;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Criteria of a job search; fields left null match any job.
 */
public class SearchJobsCriteria extends BaseLearningDataObject {

    /**
     * jobId is a separate filter from name and description, and all three may be set at once.
     */
    private String jobId;
    private String name;
    private String description;

    /**
     * Default constructor
     */
    public SearchJobsCriteria() {
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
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
}
