/*
 * Holds one scheduled activity of an offering as a plain data bean: its type and its start and end
 * dates.
 */
package com.ibm.workplace.learning.lms.data.scheduledactivity;

import com.ibm.learning.common.data.BaseLearningDataObject;
import java.util.Date;

/**
 * A scheduled activity of an offering.
 */
public class ScheduledActivity extends BaseLearningDataObject {

    private ScheduledActivityType activityType;
    private Date startDate;
    private Date endDate;

    /**
     * Default constructor
     */
    public ScheduledActivity() {
    }

    public ScheduledActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(ScheduledActivityType activityType) {
        this.activityType = activityType;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Keeps the caller's Date object, which is mutable, and does not compare it with the end date;
     * either date may be null.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
