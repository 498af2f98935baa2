/*
 * Integer codes for offering status, online state and a second status set, plus string tags for
 * schedulable event types.
 */
package com.ibm.workplace.elearn.learningapi;

public interface OfferingConst {
    //Offering status
    int STATUS_UNKNOWN = -1;
    int STATUS_PENDING_APPROVAL = 0;
    int STATUS_NOT_STARTED = 1;
    int STATUS_IN_PROGRESS = 2;
    int STATUS_COMPLETED = 3;
    int STATUS_PASSED = 4;
    int STATUS_FAILED = 5;
    int STATUS_UNENROLLED = 6;
    int STATUS_ENROLLED = 7;
    
    /**
     * For check to see if bookable
     */
    public static final String SCHEDULABLE_EVENT_TYPE_BOOKING = "BOOKING";
    public static final String SCHEDULABLE_EVENT_TYPE_LVCSESSION = "LVCSESSION";
    public static final String SCHEDULABLE_EVENT_TYPE_NONLEARNING = "NONLEARNING";

    int ONLINE = 0;
    int OFFLINE = 1;
    
    /**
     * These reuse 1, the value of STATUS_NOT_STARTED, so the constant's name, not the number,
     * tells which set a value belongs to.
     */
    int STATUS_ACTIVE = 1;
    int STATUS_EXPIRED = 2;
    int STATUS_RENEWAL = 3;

}
