package com.ibm.workplace.learning.lms.data.common;

import com.ibm.learning.common.data.BaseLearningDataObject;

/**
 * A group of courses of a curriculum or certificate, of which at least minimumSet must be taken.
 */
public class GroupRequirement extends BaseLearningDataObject {

    private Course[] courses;
    private int minimumSet;

    /**
     * Default constructor
     */
    public GroupRequirement() {
    }

    public Course[] getCourses() {
        return courses;
    }

    public void setCourses(Course[] courses) {
        this.courses = courses;
    }

    public int getMinimumSet() {
        return minimumSet;
    }

    public void setMinimumSet(int minimumSet) {
        this.minimumSet = minimumSet;
    }
}
