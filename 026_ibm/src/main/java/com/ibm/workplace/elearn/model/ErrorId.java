/*
 * Defines string keys for exception messages, grouped by the prefix that follows NLSID_. Each
 * value is "error." followed by the rest of the constant's name, so NLSID_CS_INVALID_DAYS holds
 * "error.CS_INVALID_DAYS". As interface fields they are implicitly public, static and final, so
 * code can read them through the interface name or by implementing the interface.
 */
package com.ibm.workplace.elearn.model;

/**
 * NLSIDs for exception messages
 */
public interface ErrorId {

    /**
     * This is the only key in the CALENDAR group, and its value keeps the same "error." plus name
     * pattern as every other key here.
     */
    public static final String NLSID_CALENDAR_INVALID_TIME_RANGE = "error.CALENDAR_INVALID_TIME_RANGE" ;

	/**
	 * CS keys cover date and time ranges, display order, block, activity and room types, day and
	 * hour counts, instructor count and comments.
	 */
	public static final String NLSID_CS_INVALID_DATE_RANGE = "error.CS_INVALID_DATE_RANGE" ;
	public static final String NLSID_CS_INVALID_TIME_RANGE = "error.CS_INVALID_TIME_RANGE" ;
	public static final String NLSID_CS_INVALID_DISP_ORDER = "error.CS_INVALID_DISP_ORDER" ;
	public static final String NLSID_CS_INVALID_BLOCK_TYPE = "error.CS_INVALID_BLOCK_TYPE" ;
	public static final String NLSID_CS_INVALID_ACTIVITY_TYPE = "error.CS_INVALID_ACTIVITY_TYPE" ;
	public static final String NLSID_CS_INVALID_DAYS = "error.CS_INVALID_DAYS" ;
	public static final String NLSID_CS_INVALID_HRS_PER_DAY = "error.CS_INVALID_HRS_PER_DAY" ;
	public static final String NLSID_CS_INVALID_INSTRUCTOR_COUNT = "error.CS_INVALID_INSTRUCTOR_COUNT" ;
	public static final String NLSID_CS_INVALID_ROOM_TYPE = "error.CS_INVALID_ROOM_TYPE" ;
	public static final String NLSID_CS_INVALID_COMMENTS = "error.CS_INVALID_COMMENTS" ;

    /**
     * LVCR reuses names that also appear under CS, such as DISP_ORDER and INSTRUCTOR_COUNT, but
     * its own prefix keeps each value distinct.
     */
    public static final String NLSID_LVCR_INVALID_DISP_ORDER = "error.LVCR_INVALID_DISP_ORDER" ;
    public static final String NLSID_LVCR_INVALID_SESSION_DURATION = "error.LVCR_INVALID_SESSION_DURATION" ;
    public static final String NLSID_LVCR_INVALID_INSTRUCTOR_COUNT = "error.LVCR_INVALID_INSTRUCTOR_COUNT" ; 

    /**
     * LVCS keys cover the session, server and file location identifiers, the name and description,
     * the calendar title and description, and the maintenance, student and instructor URLs.
     */
    public static final String NLSID_LVCS_INVALID_LVC_SESSION_ID = "error.LVCS_INVALID_LVC_SESSION_ID" ;
    public static final String NLSID_LVCS_INVALID_NAME = "error.LVCS_INVALID_NAME" ; 
    public static final String NLSID_LVCS_INVALID_DESCRIPTION = "error.LVCS_INVALID_DESCRIPTION" ;
    public static final String NLSID_LVCS_INVALID_CALENDAR_DESCRIPTION = "error.LVCS_INVALID_CALENDAR_DESCRIPTION" ;
    public static final String NLSID_LVCS_INVALID_CALENDAR_TITLE = "error.LVCS_INVALID_CALENDAR_TITLE" ; 
    public static final String NLSID_LVCS_INVALID_LVC_SERVER_ID = "error.LVCS_INVALID_LVC_SERVER_ID" ;
    public static final String NLSID_LVCS_INVALID_FILE_LOCATION_ID = "error.LVCS_INVALID_FILE_LOCATION_ID" ;
    public static final String NLSID_LVCS_INVALID_MAINTENANCE_URL = "error.LVCS_INVALID_MAINTENANCE_URL" ;
    public static final String NLSID_LVCS_INVALID_STUDENT_URL = "error.LVCS_INVALID_STUDENT_URL" ;
    public static final String NLSID_LVCS_INVALID_INSTRUCTOR_URL = "error.LVCS_INVALID_INSTRUCTOR_URL" ;

}
