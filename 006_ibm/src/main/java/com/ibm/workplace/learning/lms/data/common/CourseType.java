package com.ibm.workplace.learning.lms.data.common;

/**
 * Course types
 */
public class CourseType {



    /**
     * Curriculum - containers for registrable courses
     */
    public static final int CURRICULUM = 0;

    /**
     * A Course that awards a certificate upon completion
     */
    public static final int CERTIFICATE = 1;

    /**
     * Online Course
     */
    public static final int ONLINE_COURSE = 2;

    /**
     * Physical Course - instructor-led
     */
    public static final int PHYSICAL_COURSE = 3;

    /**
     * Live virtual class events
     */
    public static final int LVC_COURSE = 4;

  /**
     * Blended Course
     */
    public static final int BLENDED_COURSE = 5;
}
