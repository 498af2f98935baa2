package com.ibm.workplace.learning.lms.data.common;

import java.io.Serializable;

/**
 * Course online status is
 * ONLINE, OFFLINE or UNKNOWN.
 */
public class CourseOnlineStatus implements Serializable{

    /**
     * Unknown
     */
    public static final int STATE_UNKNOWN = 0;

    /**
     * Online
     */
    public static final int STATE_ONLINE = 1;

  /**
     * Offline
     */
    public static final int STATE_OFFLINE = 2;

    /**
     * Constructor
     */
    private CourseOnlineStatus(){

    }


} // end CourseOnlineStatus
