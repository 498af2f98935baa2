/*
 * Pairs an activity's title with its type, both free strings held exactly as set and null until
 * then. No list of allowed types is kept here.
 */
package com.ibm.workplace.learning.lms.data.progress;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * Title and type of an activity of a course.
 */
public class ActivityInfo extends BaseLearningDataObject {

    private String activityTitle;
    /**
     * Any string is accepted, so callers must agree on the values.
     */
    private String activityType;

    /**
     * Default constructor
     */
    public ActivityInfo() {
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
