package com.ibm.workplace.learning.lms.data.common;

import java.io.Serializable;

/**
 * EnrollmentStatus is
 * PENDING_APPROVAL, NOT_STARTED, IN_PROGRESS, COMPLETED,
 * FAILED, ENROLLED, NOSHOW, UNENROLLED, PASSED, or UNKNOWN
 */
public class EnrollmentStatus implements Serializable{

    /**
     * Unknown
     */
    public static final int STATUS_UNKNOWN = 0;

    /**
     * Pending approval for a curriculum that requires approval prior to enrollment.
     */
    public static final int STATUS_PENDING_APPROVAL = 1;

    /**
     * Not started is for an enrollment that is in an allowable state but for which the learner has not yet started the course.
     */
    public static final int STATUS_NOT_STARTED = 2;

    /**
     * In Progress is for an enrollment that is in an allowable state and for which the learner has started the course but has not completed it.
     */
    public static final int STATUS_IN_PROGRESS = 3;

    /**
     * Completed
     */
    public static final int STATUS_COMPLETED = 4;

    /**
     * Failed
     */
    public static final int STATUS_FAILED = 5;

    /**
     * Enrolled is for an enrollment that does not have a status such as In Progress, Completed or Failed.
     */
    public static final int STATUS_ENROLLED = 6;

    /**
     * No show is for an enrollment for which the learner did not show up for an instructor-led course or virtual class.
     */
    public static final int STATUS_NOSHOW = 7;

    /**
     * Unenrolled
     */
    public static final int STATUS_UNENROLLED = 8;

    /**
     * Passed
     */
    public static final int STATUS_PASSED = 9;


    /**
     * Construct an enrollment status
     */
    protected EnrollmentStatus(){

    }


} // end EnrollmentStatus
