package com.ibm.workplace.learning.lms.data.learningplan;

import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * This class represents a recommended course.  More than a course, it also holds a learning interest for the user that is itself the gap.
 *
 */
public class RecommendedCourse extends Course {
    //attributes
    private String learningInterest = null;

    /**
     *  Sets the learning interest for this recommended course.
     *  @param localeLearningInterest
     */
    public void setLearningInterest(String localeLearningInterest) {
        // The argument is stored as given, including null.
        this.learningInterest = localeLearningInterest;
    }

    /**
     *  Gets the learning interest for this recommended course.
     *  @return The current learning interest for this recommended course.
     */
    public String getLearningInterest() {
        // Returns null until setLearningInterest has been called.
        return learningInterest;
    }

}
