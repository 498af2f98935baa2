/*
 * Adds to Course the enrollment ID that the folder API uses to add an entry to a folder or remove
 * it.
 */
package com.ibm.workplace.learning.lms.data.learningfolder;

import com.ibm.workplace.learning.lms.data.common.Course;

public class LearningObject extends Course {
    private String enrollmentID;

    public LearningObject() {
    }

    public String getEnrollmentID() {
        return enrollmentID;
    }

    public void setEnrollmentID(String enrollmentID) {
        this.enrollmentID = enrollmentID;
    }

}
