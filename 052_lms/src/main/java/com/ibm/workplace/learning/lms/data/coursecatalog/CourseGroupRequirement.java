package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;
import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * A group of courses of a catalog curriculum or certificate, of which at least minimumSet must be taken.
 */
public class CourseGroupRequirement extends BaseLearningDataObject {

    private Course[] courses;
    private int minimumSet;

    /**
     * Default constructor
     */
    public CourseGroupRequirement() {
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
