package com.ibm.workplace.learning.lms.data.completedlob;

import com.ibm.workplace.learning.lms.data.common.Curriculum;

/**
 * A curriculum the user has completed.
 */
public class CompletedCurriculum extends Curriculum {

    /**
     * Id of the completed enrollment
     */
    private String enrollmentId;

    /**
     * Default constructor
     */
    public CompletedCurriculum() {
    }

    public String getEnrollmentId() {
        return enrollmentId;
    }

    public void setEnrollmentId(String enrollmentId) {
        this.enrollmentId = enrollmentId;
    }
}
