/*
 * Holds one learning plan as a plain data bean: its id, name and active flag plus two arrays, the
 * plan items and the user's job assignments, all set and read through unchecked accessors.
 */
package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * LearningPlan JavaBean: a user's learning plan, its items and the jobs the user holds.
 */
public class LearningPlan extends BaseLearningDataObject {

    private String oid;
    private String name;
    /**
     * False until setActive(true) is called.
     */
    private boolean active;
    private LearningPlanItem[] learningPlanItems;
    private UserInJob[] userInJobs;

    /**
     * Default constructor
     */
    public LearningPlan() {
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public LearningPlanItem[] getLearningPlanItems() {
        return learningPlanItems;
    }

    /**
     * Stores the given array reference, not a copy, so the caller and this plan share one array;
     * null is kept as null.
     */
    public void setLearningPlanItems(LearningPlanItem[] learningPlanItems) {
        this.learningPlanItems = learningPlanItems;
    }

    public UserInJob[] getUserInJobs() {
        return userInJobs;
    }

    public void setUserInJobs(UserInJob[] userInJobs) {
        this.userInJobs = userInJobs;
    }
}
