/*
 * Declares, as constants of one interface, a FieldInfo array per table, where each entry pairs an
 * upper-case column name with the Java class its values are typed as. No logic runs here: every
 * array is built once, when the interface is initialized, and code elsewhere reads it through its
 * DBDEF_ name alongside the constants inherited from DBFldConst. Recurring patterns run through
 * the tables: an OID key plus String columns ending in _OID, _LOWER companions beside many text
 * columns, and per-language TEXT, KEYWORD and LANGUAGE child tables. Several tables also come in
 * _A, _DS or _TO_SEND variants that repeat a base layout, sometimes with another column order or
 * value type.
 */
package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Holds only constants and no methods, so a class implementing it gains the DBDEF_ names as simple
 * names and nothing else. Any field of an interface is implicitly public, static and final, so the
 * declarations below that omit some of those modifiers still behave exactly like the fully spelled
 * ones. A constant declared here with the same name as one in DBFldConst would hide the inherited
 * one for code that names it through this interface.
 */
public interface DBDefConst extends DBFldConst {

    // The holder bean for the table to hold OID batches
    public static final FieldInfo[] DBDEF_OIDBATCH = {
            new FieldInfo("ITEM", long.class), };

    // The holder bean for the table to hold seed numbers
    public static final FieldInfo[] DBDEF_OIDSEED = {
            new FieldInfo("NVAL", long.class),
            new FieldInfo("TEMPNVAL", long.class),
            new FieldInfo("UPDATECOUNT", long.class) };

    // the holder bean for the table to hold application Settings
    public static final FieldInfo[] DBDEF_APPLICATION_SETTING = {
            new FieldInfo("OID", String.class),
            new FieldInfo("TAG", String.class),
            new FieldInfo("ENCODED_ATTRIBUTES", String.class),
            new FieldInfo("CHAR_DATA", String.class),
            new FieldInfo("UPDATE_INDEX", long.class), };

    // the holder bean for the table to hold application Servers
    public static final FieldInfo[] DBDEF_APPLICATION_SERVER = {
            new FieldInfo("OID", String.class),
            new FieldInfo("SERVER_TYPE", int.class),
            new FieldInfo("IS_SERVICES_SECURE", boolean.class),
            new FieldInfo("SERVER_ID", String.class),
            new FieldInfo("DESCRIPTION", String.class),
            new FieldInfo("BASE_URL", String.class),
            new FieldInfo("USERNAME", String.class),
            new FieldInfo("PASSWORD", String.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };

    // the holder bean for the table to hold user information
    public static final FieldInfo[] DBDEF_USR = {
            new FieldInfo("OID", String.class),
            new FieldInfo("DISTINGUISHED_NAME", String.class),
            new FieldInfo("LDAP_ID", String.class),
            new FieldInfo("USER_ID", String.class),
            new FieldInfo("ACTIVE", boolean.class),
            new FieldInfo("BUSINESS_CATEGORY", String.class),
            new FieldInfo("COMMON_NAME", String.class),
            new FieldInfo("DEPARTMENT_NUMBER", String.class),
            new FieldInfo("DESCRIPTION", String.class),
            new FieldInfo("DISPLAY_NAME", String.class),
            new FieldInfo("EMAIL_ADDRESS", String.class),
            new FieldInfo("EMPLOYEE_NUMBER", String.class),
            new FieldInfo("EMPLOYEE_TYPE", String.class),
            new FieldInfo("FIRST_NAME", String.class),
            new FieldInfo("FIRST_NAME_LOWER", String.class),
            new FieldInfo("LAST_NAME", String.class),
            new FieldInfo("LAST_NAME_LOWER", String.class),
            new FieldInfo("INITIALS", String.class),
            new FieldInfo("MANAGER", String.class),
            new FieldInfo("ORGANIZATION", String.class),
            new FieldInfo("ORGANIZATIONAL_UNIT", String.class),
            new FieldInfo("SECOND_LAST_NAME", String.class),
            new FieldInfo("SECOND_LAST_NAME_LOWER", String.class),
            new FieldInfo("SECOND_NAME", String.class),
            new FieldInfo("SECOND_NAME_LOWER", String.class),
            new FieldInfo("TITLE", String.class),
            new FieldInfo("LANGUAGE_PREFERENCE", String.class),
            new FieldInfo("LOCALE_PREFERENCE", String.class),
            new FieldInfo("CALENDAR_STATE_PREFERENCE", String.class),
            new FieldInfo("RECORDS_PER_PAGE_PREFERENCE", int.class),
            new FieldInfo("TOOLTIPS_PREFERENCE", boolean.class),
            new FieldInfo("PRIMARY_CALENDAR_PREFERENCE", String.class),
            new FieldInfo("SECONDARY_CALENDAR_PREFERENCE", String.class),
            new FieldInfo("DATEPICKER_CALENDAR_PREFERENCE", String.class),
            new FieldInfo("START_DAY_PREFERENCE", String.class),
            new FieldInfo("TIMEZONE_PREFERENCE", String.class),
            new FieldInfo("EMAIL_TYPE_PREFERENCE", String.class),
            new FieldInfo("DISCONNECTED_PASSWORD", String.class),
            new FieldInfo("IS_MANAGER", boolean.class),
            new FieldInfo("SEARCH_BASE", String.class),
            new FieldInfo("CREATEDATE", java.sql.Timestamp.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class),
            new FieldInfo("NUMBER_OF_LOGONS", int.class),
            new FieldInfo("LAST_LOGON", java.sql.Timestamp.class), };

    // the holder bean for the table to hold auto-roster match criteria
    public static final FieldInfo[] DBDEF_AUTOROSTER_CRITERIA = {
            new FieldInfo("OID", String.class),
            new FieldInfo("MATCH_STRING", String.class),
            new FieldInfo("MATCH_TYPE", int.class), };

    /**
     * Its DISPLAY_NAME, DISTINGUISHED_NAME and LDAP_ID columns carry the same names and the String
     * type used in DBDEF_USR, so a value read from one table fits the other without conversion.
     * TRANSACTION_OID also appears in DBDEF_SEARCH_INDEX_RESULT and matches the OID column name
     * pattern of DBDEF_TRANSACTION_INFO. The comma after the last entry is legal in a Java array
     * initializer and adds no element, so the array has five entries.
     */
    public static final FieldInfo[] DBDEF_TEMP_USRGRP = {
            new FieldInfo("OID", String.class),
            new FieldInfo("TRANSACTION_OID", String.class),
            new FieldInfo("DISPLAY_NAME", String.class),
            new FieldInfo("DISTINGUISHED_NAME", String.class),
            new FieldInfo("LDAP_ID", String.class), };

    /**
     * Both date columns are typed java.sql.Timestamp, which extends java.util.Date and keeps
     * nanosecond precision. Other tables declare a same-named column with another class:
     * CREATION_DATE in DBDEF_USER_NOTIFICATION is java.util.Date, so keep the two declarations
     * separate when changing either. The trailing comma after DESCRIPTION adds no sixth element.
     */
    public static final FieldInfo[] DBDEF_TRANSACTION_INFO =
    {
            new FieldInfo("OID", String.class),
            new FieldInfo("CREATION_DATE",java.sql.Timestamp.class),
            new FieldInfo("EXPIRATION_DATE", java.sql.Timestamp.class),
            new FieldInfo("TABLE_NAME", String.class),
            new FieldInfo("DESCRIPTION", String.class),
    };

    // holder bean for user-role table
    public static final FieldInfo[] DBDEF_USER_ROLE = {
            new FieldInfo("ROLE_OID", String.class),
            new FieldInfo("USER_OID", String.class),
            new FieldInfo("OID", String.class) };

    // holder bean for role
    public static final FieldInfo[] DBDEF_LSROLE = {
            new FieldInfo("OID", String.class),
            new FieldInfo("NAME", String.class),
            new FieldInfo("DESCRIPTION", String.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };

    // holder bean for permission
    public static final FieldInfo[] DBDEF_PERMISSION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("NAME", String.class),
            new FieldInfo("PERM_ID", int.class),
            new FieldInfo("DESCRIPTION", String.class),
            new FieldInfo("CATEGORY", int.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };


    // holder bean for role-permission-table
    public static final FieldInfo[] DBDEF_ROLE_PERMISSION = {
            new FieldInfo("ROLE_OID", String.class),
            new FieldInfo("PERM_OID", String.class),
            new FieldInfo("OID", String.class) };



	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_CASCADED_PERMISSION =
	    new FieldInfo[] {
	        new FieldInfo("CHILD_OID", String.class),
	        new FieldInfo("PARENT_OID", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_AUTOMATIC_ROLE =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("ROLE_OID", String.class),
	        new FieldInfo("MATCHING_STRING", String.class),
	        new FieldInfo("MATCH_TYPE", int.class),
	        new FieldInfo("STATUS", String.class),
	        new FieldInfo("UPDATETIME", Timestamp.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ACL =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("NODE_OID", String.class),
	        new FieldInfo("DOMAIN_ID", String.class),
	        new FieldInfo("ACCESSLEVEL", int.class),
	        new FieldInfo("SCOPE", int.class),
	        new FieldInfo("STATUS", String.class),
	        new FieldInfo("UPDATETIME", Timestamp.class),
	        new FieldInfo("NODE_POSITION", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ACLCRITERIA =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("ACL_OID", String.class),
	        new FieldInfo("MATCH_TYPE", int.class),
	        new FieldInfo("MATCH_STRING", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ANNOUNCEMENT =
	    new FieldInfo[] {
			new FieldInfo("OID", String.class),
	        new FieldInfo("CREATEDATE", Timestamp.class),
	        new FieldInfo("MATCH_TYPE", int.class),
	        new FieldInfo("STATUS", String.class),
	        new FieldInfo("UPDATETIME", Timestamp.class),
	        new FieldInfo("LANG", String.class),
	        new FieldInfo("MATCH_STRING", String.class),
	        new FieldInfo("ANNOUNCEMENT_TEXT", String.class)
	        };

	/**
	 * CREATION_DATE here is declared with the imported java.util.Date rather than the Timestamp
	 * that DBDEF_TRANSACTION_INFO uses for the same column name. Code reading this descriptor
	 * therefore sees a Date type for it. USER_OID is a String, like every other _OID column in
	 * this interface.
	 */
	public static final FieldInfo[] DBDEF_USER_NOTIFICATION =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("USER_OID", String.class),
	        new FieldInfo("CREATION_DATE", Date.class),
	        new FieldInfo("MSGTEXT", String.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_ROOM =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("LOCATION_OID", String.class),
	        new FieldInfo("NAME", String.class),
	        new FieldInfo("NAME_LOWER", String.class),            
	        new FieldInfo("ROOMTYPE",         String.class),
	        new FieldInfo("CAPACITY",          Integer.class),
	        new FieldInfo("NUM_PCS",           Integer.class),
	        new FieldInfo("EQUIPMENT",        String.class),
	        new FieldInfo("ROOMCOMMENT",      String.class),
	        new FieldInfo("CONTACT_USER_OID", String.class),
	        new FieldInfo("CONTACT_NAME",     String.class),
	        new FieldInfo("CONTACT_PHONE",    String.class),
	        new FieldInfo("CONTACT_EMAIL",    String.class),
	        new FieldInfo("CONTACT_COMMENT",  String.class),
	        new FieldInfo("PHONE_NUM1",       String.class),
	        new FieldInfo("PHONE_NUM2",       String.class),
	        new FieldInfo("STATUS",           int.class)
	        };
	
	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_LOCATION =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("NAME", String.class),
	        new FieldInfo("NAME_LOWER", String.class),
	        new FieldInfo("ADDR_LINE1",         String.class),
	        new FieldInfo("ADDR_LINE2",         String.class),
	        new FieldInfo("CITY",               String.class),
	        new FieldInfo("CITY_LOWER",         String.class),
	        new FieldInfo("STATE",              String.class),
	        new FieldInfo("STATE_LOWER",        String.class),
	        new FieldInfo("COUNTRY",            String.class),
	        new FieldInfo("COUNTRY_LOWER",      String.class),
	        new FieldInfo("ZIPCODE",            String.class),
	        new FieldInfo("DRIVING_DIRECTIONS", String.class),
	        new FieldInfo("CONTACT_USER_OID",   String.class),
	        new FieldInfo("CONTACT_NAME", String.class),
	        new FieldInfo("CONTACT_PHONE", String.class),
	        new FieldInfo("CONTACT_EMAIL", String.class),
	        new FieldInfo("CONTACT_COMMENT", String.class),
	        new FieldInfo("STATUS",             int.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_BOOKING =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("BOOKING_REQUIREMENT_OID", String.class),
	        new FieldInfo("OFFERING_OID",         String.class),
	        new FieldInfo("ROOM_OID",             String.class),
	        new FieldInfo("BLOCKTYPE",            String.class),
	        new FieldInfo("CALENDAR_DESCRIPTION", String.class),
	        new FieldInfo("CALENDAR_TITLE",       String.class),
	        new FieldInfo("ICAL_ID_INSTRUCTOR",   String.class),
	        new FieldInfo("ICAL_ID_STUDENT",      String.class),
	        new FieldInfo("ICAL_RECURRENCE_ID",   Date.class),
	        new FieldInfo("ICAL_INDEX",           int.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_BOOKING_REQUIREMENT =
	    new FieldInfo[] {
	        new FieldInfo("OID", String.class),
	        new FieldInfo("METADATATREE_OID", String.class),
	        new FieldInfo("MASTER_OID", String.class),
	        new FieldInfo("DISP_ORDER", int.class),
	        new FieldInfo("BLOCKTYPE", String.class),
	        new FieldInfo("ACTIVITYTYPE", String.class),
	        new FieldInfo("DAYS",         int.class),
	        new FieldInfo("HRSPERDAY",    double.class),
	        new FieldInfo("INSTRUCTOR_COUNT", int.class),
	        new FieldInfo("ROOMTYPE",     String.class),
	        new FieldInfo("COMMENTS",     String.class),
	        new FieldInfo("SCHEDULE_ON_DAY", int.class),
	        new FieldInfo("STATUS",          int.class)
	        };

	// Database field definitions for persistence
	public static final FieldInfo[] DBDEF_INSTRUCTOR_BOOKING =
	    new FieldInfo[] {
	        new FieldInfo("INSTRUCTOR_OID", String.class),
	        new FieldInfo("BOOKING_OID", String.class),
	        new FieldInfo("OID", String.class),
	        new FieldInfo("IS_PRIMARY_INSTRUCTOR", boolean.class)
	        };


    /**
     * Declared without final, yet as an interface field it is still implicitly final, so the
     * reference cannot be reassigned. BOOKING_OID has the same name and type as the OID column
     * pattern of DBDEF_BOOKING. COMPLETED is a primitive boolean, so this descriptor gives it no
     * null state; the trailing comma adds no element.
     */
    public static FieldInfo[] DBDEF_EQUIPMENT_REQUEST = {
        new FieldInfo("OID", String.class),
        new FieldInfo("BOOKING_OID", String.class),
        new FieldInfo("REQUESTOR_OID", String.class),
        new FieldInfo("REQUESTOR_COMMENT", String.class),
        new FieldInfo("SETUP_COMMENT", String.class),
        new FieldInfo("COMPLETED", boolean.class),
    };

    /**
     * Only String columns, linking an instructor OID to both an OFFERING_OID and a
     * CATALOGENTRY_OID in one row. No primitive column appears, so every field here can describe a
     * null value.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR_ASSIGNMENT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("INSTRUCTOR_OID", String.class),
        new FieldInfo("OFFERING_OID", String.class),
        new FieldInfo("CATALOGENTRY_OID", String.class)
    };

    /**
     * Name columns follow the same pairing as DBDEF_USR: FIRST_NAME, LAST_NAME, SECOND_NAME and
     * SECOND_LAST_NAME each sit beside a _LOWER companion, while DISPLAY_NAME has none. The blank
     * lines only group entries visually; the array order is simply the order written. STATE_TYPE
     * is a primitive boolean while STATUS is a primitive int, so the two are typed differently
     * even though both read as state.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR = {
        new FieldInfo("OID", String.class),
        new FieldInfo("INSTRUCTOR_GROUP_OID", String.class),
        new FieldInfo("USER_OID", String.class),
        new FieldInfo("VENDOR_OID", String.class),

        new FieldInfo("FIRST_NAME", String.class),
        new FieldInfo("FIRST_NAME_LOWER", String.class),
        new FieldInfo("LAST_NAME", String.class),
        new FieldInfo("LAST_NAME_LOWER", String.class),
        new FieldInfo("SECOND_NAME", String.class),
        new FieldInfo("SECOND_NAME_LOWER", String.class),
        new FieldInfo("DISPLAY_NAME", String.class),
        new FieldInfo("SECOND_LAST_NAME", String.class),
        new FieldInfo("SECOND_LAST_NAME_LOWER", String.class),

        new FieldInfo("INSTRUCTOR_PHONE", String.class),
        new FieldInfo("INSTRUCTOR_EMAIL", String.class),
        new FieldInfo("STATE_TYPE", boolean.class),
        new FieldInfo("STATUS", int.class)
    };

    /**
     * Its four columns (OID, LANG, NAME, DESCRIPTION) match DBDEF_ZONE_PREFERENCE and DBDEF_SKILL
     * in name, type and order. They are still three separate arrays, so editing one layout leaves
     * the other two unchanged.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR_GROUP = {
        new FieldInfo("OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class)
    };

    /**
     * Shares the address layout of DBDEF_LOCATION, with NAME, CITY, STATE and COUNTRY each
     * followed by a _LOWER companion and ZIPCODE left without one. Unlike DBDEF_LOCATION it has
     * CONTACT_FAX and COMPANY_BILLING_INFO, and it has no DRIVING_DIRECTIONS, CONTACT_USER_OID,
     * CONTACT_COMMENT or STATUS column.
     */
    public static FieldInfo[] DBDEF_VENDOR = {
        new FieldInfo("OID", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("NAME_LOWER", String.class),
        new FieldInfo("ADDR_LINE1", String.class),
        new FieldInfo("ADDR_LINE2", String.class),
        new FieldInfo("CITY", String.class),
        new FieldInfo("CITY_LOWER", String.class),
        new FieldInfo("STATE", String.class),
        new FieldInfo("STATE_LOWER", String.class),
        new FieldInfo("COUNTRY", String.class),
        new FieldInfo("COUNTRY_LOWER", String.class),
        new FieldInfo("ZIPCODE", String.class),
        new FieldInfo("CONTACT_NAME", String.class),
        new FieldInfo("CONTACT_PHONE", String.class),
        new FieldInfo("CONTACT_FAX", String.class),
        new FieldInfo("CONTACT_EMAIL", String.class),
        new FieldInfo("COMPANY_BILLING_INFO", String.class)
    };

    /**
     * Same four-column shape as DBDEF_INSTRUCTOR_GROUP and DBDEF_SKILL. Its OID column name lines
     * up with the ZONE_OID column of DBDEF_INSTRUCTOR_ZONE. No _LOWER column accompanies NAME
     * here.
     */
    public static FieldInfo[] DBDEF_ZONE_PREFERENCE = {
        new FieldInfo("OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class)
    };

    /**
     * A three-column link layout with OID placed last, as in DBDEF_USER_ROLE,
     * DBDEF_ROLE_PERMISSION, DBDEF_INSTRUCTOR_SKILL and DBDEF_INSTRUCTOR_BOOKING. Most other
     * arrays put OID at index 0, so reading the key by position would pick INSTRUCTOR_OID here.
     * The trailing comma adds no element.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR_ZONE = {
        new FieldInfo("INSTRUCTOR_OID", String.class),
        new FieldInfo("ZONE_OID", String.class),
        new FieldInfo("OID", String.class),
    };

    /**
     * The same four columns as DBDEF_INSTRUCTOR_GROUP, with a trailing comma that adds no element.
     * Its OID column name lines up with SKILL_OID in DBDEF_INSTRUCTOR_SKILL.
     */
    public static FieldInfo[] DBDEF_SKILL = {
        new FieldInfo("OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class),
    };

    /**
     * Mirrors DBDEF_INSTRUCTOR_ZONE with SKILL_OID in place of ZONE_OID. OID again comes last, at
     * index 2, rather than first.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR_SKILL = {
        new FieldInfo("INSTRUCTOR_OID", String.class),
        new FieldInfo("SKILL_OID", String.class),
        new FieldInfo("OID", String.class),
    };    
    
    /**
     * START_TIME and END_TIME use the fully qualified java.util.Date, which is the same class as
     * the imported Date, not java.sql.Timestamp. The two SCHEDULABLE_*_TYPE String columns sit
     * beside the two SCHEDULABLE_*_REF_OID columns at the end.
     */
    public static FieldInfo[] DBDEF_CALENDAR_ELEMENT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("TITLE", String.class),
        new FieldInfo("DESCRIPTION", String.class),
        new FieldInfo("SCHEDULABLE_TYPE", String.class),
        new FieldInfo("SCHEDULABLE_EVENT_TYPE", String.class),        
        new FieldInfo("START_TIME", java.util.Date.class),
        new FieldInfo("END_TIME", java.util.Date.class),
        new FieldInfo("SCHEDULABLE_REF_OID", String.class),
        new FieldInfo("SCHEDULABLE_EVENT_REF_OID", String.class)
    };

    /**
     * Contains every column of DBDEF_CALENDAR_ELEMENT, but inserts START_DATE, END_DATE, DURATION
     * and FREQUENCY in the middle. Shared columns therefore sit at different indices in the two
     * arrays: SCHEDULABLE_REF_OID is at index 7 in DBDEF_CALENDAR_ELEMENT and at index 11 here.
     * DURATION and FREQUENCY are primitive ints.
     */
    public static FieldInfo[] DBDEF_REPEATING_CALENDAR_ELEMENT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("TITLE", String.class),
        new FieldInfo("DESCRIPTION", String.class),
        new FieldInfo("SCHEDULABLE_TYPE", String.class),
        new FieldInfo("SCHEDULABLE_EVENT_TYPE", String.class),        
        new FieldInfo("START_DATE", java.util.Date.class),
        new FieldInfo("END_DATE", java.util.Date.class),
        new FieldInfo("DURATION", int.class),
        new FieldInfo("FREQUENCY", int.class),        
        new FieldInfo("START_TIME", java.util.Date.class),
        new FieldInfo("END_TIME", java.util.Date.class),        
        new FieldInfo("SCHEDULABLE_REF_OID", String.class),
        new FieldInfo("SCHEDULABLE_EVENT_REF_OID", String.class)
    };
    /**
     * Field descriptor arrays for several learning-related tables.
     */


    public static final FieldInfo DBDEF_CALENDAR_ELEMENT_REFERENCE[] =
    {
        new FieldInfo("OID", String.class), new FieldInfo("TITLE", String.class), new FieldInfo("DESCRIPTION", String.class), new FieldInfo("SCHEDULABLE_TYPE", String.class), new FieldInfo("SCHEDULABLE_EVENT_TYPE", String.class), new FieldInfo("REFERS_TO_REF_OID", String.class), new FieldInfo("REFERS_TO_TYPE", String.class), new FieldInfo("SCHEDULABLE_REF_OID", String.class), new FieldInfo("SCHEDULABLE_EVENT_REF_OID", String.class)
    }; 
    /**
     * Integer.TYPE and Boolean.TYPE are the very Class objects int.class and boolean.class, and
     * the raw (Class) cast changes nothing at run time. These entries therefore declare primitive
     * columns just like the literals used elsewhere. Relative to DBDEF_BOOKING_REQUIREMENT,
     * MASTER_OID and METADATATREE_OID appear in the opposite order. METADATATREE_OID has no
     * underscore between METADATA and TREE, unlike METADATA_TREE_OID in other arrays, so each name
     * has to stay exactly as written.
     */
    public static final FieldInfo DBDEF_LVC_REQUIREMENT[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("METADATATREE_OID", String.class),
        new FieldInfo("DISP_ORDER", (Class) Integer.TYPE),
        new FieldInfo("SESSION_DURATION", (Class) Integer.TYPE),
        new FieldInfo("INSTRUCTOR_COUNT", (Class) Integer.TYPE),
        new FieldInfo("IS_RECORDED", (Class) Boolean.TYPE),
        new FieldInfo("IS_MODERATED", (Class) Boolean.TYPE),
        new FieldInfo("IS_BROADCAST", (Class) Boolean.TYPE),
        new FieldInfo("USES_CHAT", (Class) Boolean.TYPE),
        new FieldInfo("USES_WHITEBOARD", (Class) Boolean.TYPE),
        new FieldInfo("USES_FOLLOWME", (Class) Boolean.TYPE),
        new FieldInfo("USES_SCREENSHARE", (Class) Boolean.TYPE),
        new FieldInfo("USES_POLLING", (Class) Boolean.TYPE),
        new FieldInfo("USES_BREAKOUTSESSIONS", (Class) Boolean.TYPE),
        new FieldInfo("SCHEDULE_ON_DAY", (Class) Integer.TYPE),
        new FieldInfo("STATUS", (Class) Integer.TYPE),
        new FieldInfo("AUDIO_VIDEO_TYPE", (Class) Integer.TYPE)
    };
    /**
     * The whole initializer sits on one line, so its order is easiest to check by counting
     * entries. It repeats the USES_* and IS_* boolean flags of DBDEF_LVC_REQUIREMENT, adds
     * IS_PREVIEWABLE, and carries the ICAL_ID_INSTRUCTOR, ICAL_ID_STUDENT, ICAL_RECURRENCE_ID
     * (java.util.Date) and ICAL_INDEX (int) columns with the same names and types as
     * DBDEF_BOOKING. STATE is a primitive int.
     */
    public static final FieldInfo DBDEF_LVC_SESSION[] = {
        new FieldInfo("OID", String.class), new FieldInfo("OWNER_OID", String.class), new FieldInfo("CREATOR_OID", String.class), new FieldInfo("LVC_REQUIREMENT_OID", String.class), new FieldInfo("OFFERING_OID", String.class), new FieldInfo("LVC_SESSION_ID", String.class), new FieldInfo("LVC_COURSE_ID", String.class), new FieldInfo("STATE", (Class) Integer.TYPE), new FieldInfo("NAME", String.class), new FieldInfo("DESCRIPTION", String.class), new FieldInfo("CALENDAR_DESCRIPTION", String.class), new FieldInfo("CALENDAR_TITLE", String.class), new FieldInfo("LVC_SERVER_ID", String.class), new FieldInfo("MAINTENANCE_URL", String.class), new FieldInfo("STUDENT_URL", String.class), new FieldInfo("INSTRUCTOR_URL", String.class), new FieldInfo("IS_RECORDED", (Class) Boolean.TYPE), new FieldInfo("IS_PREVIEWABLE", (Class) Boolean.TYPE), new FieldInfo("IS_MODERATED", (Class) Boolean.TYPE), new FieldInfo("IS_BROADCAST", (Class) Boolean.TYPE), new FieldInfo("USES_CHAT", (Class) Boolean.TYPE), new FieldInfo("USES_WHITEBOARD", (Class) Boolean.TYPE), new FieldInfo("USES_FOLLOWME", (Class) Boolean.TYPE), new FieldInfo("USES_SCREENSHARE", (Class) Boolean.TYPE), new FieldInfo("USES_POLLING", (Class) Boolean.TYPE), new FieldInfo("USES_BREAKOUTSESSIONS", (Class) Boolean.TYPE), new FieldInfo("ICAL_ID_INSTRUCTOR", String.class), new FieldInfo("ICAL_ID_STUDENT", String.class), new FieldInfo("ICAL_RECURRENCE_ID", java.util.Date.class), new FieldInfo("ICAL_INDEX", (Class) Integer.TYPE), new FieldInfo("AUDIO_VIDEO_TYPE", (Class) Integer.TYPE)
    };
    /**
     * TYPE, STATUS and DELIVERY_MEDIUM are primitive ints, so this descriptor gives them no null
     * state. DBDEF_CATALOGENTRY types its STATUS, TYPE and DELIVERY_MEDIUM the same way. CODE sits
     * beside CODE_LOWER. CREATEDATE and EXPIREDATE are Timestamps, and seven trailing primitive
     * booleans hold the per-master flags.
     */
    public static final FieldInfo DBDEF_MASTER[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_TREE_OID", String.class),
        new FieldInfo("OWNER_OID", String.class),
        new FieldInfo("PACKAGEID", String.class),
        new FieldInfo("CODE", String.class),
        new FieldInfo("CODE_LOWER", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("STRUCTURE_VERSION", String.class),
        new FieldInfo("TYPE", (Class) Integer.TYPE), 
        new FieldInfo("STATUS", (Class) Integer.TYPE), 
        new FieldInfo("DELIVERY_MEDIUM", (Class) Integer.TYPE), 
        new FieldInfo("VERSION", String.class),
        new FieldInfo("CREATEDATE", java.sql.Timestamp.class),
        new FieldInfo("EXPIREDATE", java.sql.Timestamp.class),
        new FieldInfo("REGISTERED", (Class) Boolean.TYPE),
        new FieldInfo("IS_SCHEDULABLE", (Class) Boolean.TYPE),
        new FieldInfo("REQUIRES_DISCUSSION", (Class) Boolean.TYPE),
        new FieldInfo("REQUIRES_CHAT", (Class) Boolean.TYPE),
        new FieldInfo("CONTENT_UPDATE_AVAIL", (Class) Boolean.TYPE),
        new FieldInfo("HAS_CONTENT", (Class) Boolean.TYPE),
        new FieldInfo("STRUCTURE_UPDATE_AVAIL", (Class) Boolean.TYPE)
    };
    /**
     * A per-language text child table keyed by MASTER_OID and LANG. Both TITLE and DESCRIPTION
     * have _LOWER companions, and those companions come last rather than directly after their
     * columns. The layout matches DBDEF_CATALOGENTRY_TEXT except for its parent column name.
     */
    public static final FieldInfo DBDEF_MASTER_TEXT[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("TITLE", String.class),
        new FieldInfo("DESCRIPTION", String.class),
        new FieldInfo("TITLE_LOWER", String.class),
        new FieldInfo("DESCRIPTION_LOWER", String.class)
    };
    /**
     * Matches DBDEF_CATALOGENTRY_KEYWORD apart from its parent OID column. KEYWORD_LOWER exists
     * here, while DBDEF_METADATA_KEYWORD and DBDEF_KMAP_KEYWORD have no such companion.
     */
    public static final FieldInfo DBDEF_MASTER_KEYWORD[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("KEYWORD", String.class),
        new FieldInfo("KEYWORD_LOWER", String.class)
    };
    /**
     * Three String columns, giving one row per MASTER_OID and LANG pair by shape.
     * DBDEF_CATALOGENTRY_LANGUAGE and DBDEF_METADATA_LANGUAGE follow the same pattern for their
     * own parents.
     */
    public static final FieldInfo DBDEF_MASTER_LANGUAGE[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("LANG", String.class)
    };
    /**
     * POSITION is a String and REF_OID points at the node's referenced row. The columns match
     * DBDEF_OFFERING_TREE, but DISPLAY_ORDER is at index 4 here and at index 6 there, after TITLE
     * and DESCRIPTION.
     */
    public static final FieldInfo DBDEF_MASTER_TREE[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("POSITION", String.class),
        new FieldInfo("REF_OID", String.class),
        new FieldInfo("TYPE", (Class) Integer.TYPE),
        new FieldInfo("DISPLAY_ORDER", (Class) Integer.TYPE),
        new FieldInfo("TITLE", String.class),
        new FieldInfo("DESCRIPTION", String.class)
    };
    /**
     * Identical in names, types and order to DBDEF_OFFERING_TREE_TEXT; only the Class literals are
     * written differently (Integer.TYPE is int.class). STATUS is a String here, while DBDEF_MASTER
     * types its STATUS as an int.
     */
    public static final FieldInfo DBDEF_MASTER_TREE_TEXT[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("NODE_OID", String.class),
        new FieldInfo("TITLE", String.class),
        new FieldInfo("DESCRIPTION", String.class),
        new FieldInfo("TYPE", (Class) Integer.TYPE),
        new FieldInfo("LANG", String.class),
        new FieldInfo("DEFAULT_LANG", String.class),
        new FieldInfo("DISPLAY_LANG", String.class),
        new FieldInfo("IS_SCHEDULABLE", (Class) Boolean.TYPE),
        new FieldInfo("EXPIREDATE", java.sql.Timestamp.class),
        new FieldInfo("STATUS", String.class)
    };
    /**
     * All four numeric columns are primitive ints and IS_RENEWABLE is a primitive boolean, so none
     * of them is described as nullable. RENEW_TREE_ROOT_OID is a String beside MASTER_OID.
     */
    public static final FieldInfo DBDEF_CERTIFICATE_MASTER[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("RENEW_TREE_ROOT_OID", String.class),
        new FieldInfo("CERTIFICATE_VALIDITY_PERIOD", (Class) Integer.TYPE),
        new FieldInfo("MAX_TIME_TO_COMPLETE", (Class) Integer.TYPE),
        new FieldInfo("COMPLETION", (Class) Integer.TYPE),
        new FieldInfo("IS_RENEWABLE", (Class) Boolean.TYPE)
    };
    /**
     * Declares the FieldInfo arrays that describe the database table layouts for
     * prerequisites, catalog entries, offerings, certificates, enrollments, enrollables
     * and waitlisted users.
     */

	
	//-------------------------------------------------------------------------
	// catalog

	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_PREREQUISITE = new com.ibm.workplace.db.persist.FieldInfo[] {
		// Prerequisite
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("REF_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),
	};
	

	/**
	 * The fully qualified class name refers to the same FieldInfo imported at the top, so these
	 * arrays have the same element type as the others. Blank lines group the entries visually
	 * without affecting their order. DEPLOYMENT_STATUS, DELIVERY_MEDIUM, TYPE and STATUS are
	 * primitive ints, and the comma after HAS_CONTENT adds no element.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY = new com.ibm.workplace.db.persist.FieldInfo[] {
		// Catalog meta data
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OWNER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("CODE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CODE_LOWER", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DISPLAY_LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("SERVER_ID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("STATUS", int.class),
		
		new com.ibm.workplace.db.persist.FieldInfo("TYPE", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("CREATEDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("EXPIREDATE", java.sql.Timestamp.class),

		new com.ibm.workplace.db.persist.FieldInfo("CREATOR_OID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("PREVIEWABLE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("REGISTERED", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("IS_SCHEDULABLE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("IS_FOR_CREDIT", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("DELIVERY_MEDIUM", int.class),	
		new com.ibm.workplace.db.persist.FieldInfo("ALLOW_ANON_ENROLLMENT", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("ALLOW_DISCON_USE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("ALLOW_DISCON_FORCE_ONLINE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("DEPLOYMENT_STATUS", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("EMAIL_CONTACT_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("EMAIL_CONTACT_EMAIL_ADDR", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("HAS_CONTENT", boolean.class),
			
	};



	/**
	 * The same five columns as DBDEF_MASTER_KEYWORD, keyed by CATALOGENTRY_OID, with KEYWORD_LOWER
	 * last.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY_KEYWORD = 
		new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("KEYWORD", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("KEYWORD_LOWER", String.class)
	};

	/**
	 * A per-language text table laid out like DBDEF_MASTER_TEXT, with both _LOWER companions
	 * placed after DESCRIPTION rather than beside their source columns.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY_TEXT = 
		new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TITLE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TITLE_LOWER", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION_LOWER", String.class)
		};

	/**
	 * A three-column language list per catalog entry. The trailing comma after LANG adds no fourth
	 * element.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CATALOGENTRY_LANGUAGE = 
		new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
	};

	/**
	 * The location columns CITY, STATE and COUNTRY each carry a _LOWER companion, and there is no
	 * ZIPCODE column. All three dates are Timestamps. DEPLOYMENT_STATUS is typed int, as in
	 * DBDEF_CATALOGENTRY and the CM tables, and the trailing comma adds no element.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_OFFERING = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OWNER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("STATUS", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("CREATEDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("STARTDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("ENDDATE", java.sql.Timestamp.class),

		new com.ibm.workplace.db.persist.FieldInfo("CITY", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("CITY_LOWER", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATE_LOWER", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("COUNTRY", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("COUNTRY_LOWER", String.class),

		new com.ibm.workplace.db.persist.FieldInfo("DEPLOYMENT_STATUS", int.class),
	};

	/**
	 * The same columns as DBDEF_MASTER_TREE, but DISPLAY_ORDER is placed last, at index 6. Code
	 * that pairs entries of the two trees by position would misalign DISPLAY_ORDER, TITLE and
	 * DESCRIPTION.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_OFFERING_TREE = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("POSITION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("REF_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TYPE", int.class),

		new com.ibm.workplace.db.persist.FieldInfo("TITLE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DISPLAY_ORDER", int.class),
	};

	/**
	 * Matches DBDEF_MASTER_TREE_TEXT column for column, including the String STATUS and the
	 * Timestamp EXPIREDATE.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_OFFERING_TREE_TEXT = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("NODE_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TITLE", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DESCRIPTION", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("TYPE", int.class),
		new com.ibm.workplace.db.persist.FieldInfo("LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DEFAULT_LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("DISPLAY_LANG", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("IS_SCHEDULABLE", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("EXPIREDATE", java.sql.Timestamp.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATUS", String.class),
	};

	//-------------------------------------------------------------------------
	// Certificate

	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_CERTIFICATE = new com.ibm.workplace.db.persist.FieldInfo[] {
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),              
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("STATE", int.class),                         
		new com.ibm.workplace.db.persist.FieldInfo("AWARDED_ON", java.sql.Timestamp.class),            
		new com.ibm.workplace.db.persist.FieldInfo("EXPIRES_ON", java.sql.Timestamp.class),             
		new com.ibm.workplace.db.persist.FieldInfo("WARNING_MAIL_SENT", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("RENEWAL_STARTED_ON", java.sql.Timestamp.class),     
	};                                                                                  

	//-------------------------------------------------------------------------
	// Enrollment

	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_ENROLLMENT = new com.ibm.workplace.db.persist.FieldInfo[] { 
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),              
		new com.ibm.workplace.db.persist.FieldInfo("CATALOGENTRY_OID", String.class),    
		new com.ibm.workplace.db.persist.FieldInfo("OFFERING_OID", String.class), 
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("ENROLLDATE", java.sql.Timestamp.class),        
		new com.ibm.workplace.db.persist.FieldInfo("COMPLETED_ON", java.sql.Timestamp.class),        
		new com.ibm.workplace.db.persist.FieldInfo("STATE", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("ONLINESTATE", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("IS_FOR_CREDIT", boolean.class),
		new com.ibm.workplace.db.persist.FieldInfo("SOURCE", int.class),         
		new com.ibm.workplace.db.persist.FieldInfo("ARCHIVE_STATE", int.class),                            
	};                                              
		
	/**
	 * The blank first line does not add an entry, so OID is at index 0. ENROLLABLE_OID is a
	 * separate column from OID, and the row also carries USER_OID, MASTER_OID, METADATA_TREE_OID
	 * and OBJECTIVE_OID, all Strings.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_ENROLLABLE = new com.ibm.workplace.db.persist.FieldInfo[] { 
               
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),              
		new com.ibm.workplace.db.persist.FieldInfo("ENROLLABLE_OID", String.class),    
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("MASTER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("METADATA_TREE_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OBJECTIVE_OID", String.class),              
	};                                                                                  

	/**
	 * LISTORDER is a primitive long, so it holds up to 2^63−1, whereas the order columns
	 * DISPLAY_ORDER and DISP_ORDER elsewhere are ints capped at 2^31−1. The trailing comma adds no
	 * element.
	 */
	public static final com.ibm.workplace.db.persist.FieldInfo[] DBDEF_WAITLISTEDUSER = new com.ibm.workplace.db.persist.FieldInfo[]{
		new com.ibm.workplace.db.persist.FieldInfo("OID", String.class),                  
		new com.ibm.workplace.db.persist.FieldInfo("USER_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("OFFERING_OID", String.class),
		new com.ibm.workplace.db.persist.FieldInfo("LISTORDER", long.class),     	
	};                                              
    /**
     * Definitions of Learning API Tables and Fields.
     */

  /**
   * Field descriptors of table <code>APPROVALREQUEST</code>.
   */
    public static final FieldInfo[] DBDEF_APPROVALREQUEST = {
    // start APPROVALREQUEST
    new FieldInfo("OID", String.class),
    new FieldInfo("USER_OID", String.class),
    new FieldInfo("CATALOGENTRY_OID", String.class),
    new FieldInfo("OFFERING_OID", String.class),
    new FieldInfo("MANAGER_OID", String.class),
    new FieldInfo("APPROVED_BY_OID", String.class),
    new FieldInfo("ENROLLMENT_OID", String.class),
    new FieldInfo("DATESENT", Timestamp.class),
    new FieldInfo("STATE", int.class),
    new FieldInfo("ACTION_TYPE", int.class)
            // end APPROVALREQUEST
    };
  /**
   * Field descriptors of table <code>ENROLLABLEHELPER</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLEHELPER = {
    // start ENROLLABLEHELPER
    new FieldInfo("OID", String.class),
    new FieldInfo("CATALOGENTRY_OID", String.class),
    new FieldInfo("ENROLLMIN", int.class),
    new FieldInfo("ENROLLMAX", int.class),
    new FieldInfo("HASWAITLIST", boolean.class),
    new FieldInfo("ALLOWSELFENROLLMENT", boolean.class),
    new FieldInfo("ALLOWSELFUNENROLLMENT", boolean.class),
    new FieldInfo("REQUIRESMANAGERAPPROVAL", boolean.class),
    new FieldInfo("REQUIRESAPPROVERAPPROVAL", boolean.class),
    new FieldInfo("REQUIRESPAYMENT", boolean.class),

    new FieldInfo("REQUIRESSTUDENTONCANATTENDLIST", boolean.class)
            // end ENROLLABLEHELPER
    };
  /**
   * Field descriptors of table <code>ENROLLABLEOFFERINGHELPER</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLEOFFERINGHELPER = {
    // start ENROLLABLEOFFERINGHELPER
    new FieldInfo("OID", String.class),
    new FieldInfo("OFFERING_OID", String.class),
    new FieldInfo("CATALOGENTRY_OID", String.class),
    new FieldInfo("START_REG_PERIOD", Timestamp.class),
    new FieldInfo("END_REG_PERIOD", Timestamp.class),
    new FieldInfo("ENROLLMIN", int.class),
    new FieldInfo("ENROLLMAX", int.class)
            // end ENROLLABLEOFFERINGHELPER
    };
  /**
   * Field descriptors of table <code>ENROLLABLE_APPROVER</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLE_APPROVER = {
    // start ENROLLABLE_APPROVER
    new FieldInfo("OID", String.class),
    new FieldInfo("USER_OID", String.class),
    new FieldInfo("ENROLLABLEHELPER_OID", String.class)
            // end ENROLLABLE_APPROVER
    };
  /**
   * Field descriptors of table <code>ENROLLABLE_ATTENDEE</code>.
   */
    public static final FieldInfo[] DBDEF_ENROLLABLE_ATTENDEE = {
    // start ENROLLABLE_ATTENDEE
    new FieldInfo("OID", String.class),
    new FieldInfo("USER_OID", String.class),
    new FieldInfo("ENROLLABLEHELPER_OID", String.class)
            // end ENROLLABLE_ATTENDEE  
    };
  /**
   * Field descriptors of table <code>METADATA</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA = {
    // start METADATA
    new FieldInfo("OID", String.class),
    new FieldInfo("TECH_FORMAT", String.class),
    new FieldInfo("TECH_LOCATION", String.class),
    new FieldInfo("TECH_LOCATION_TYPE", int.class),
    new FieldInfo("TECH_DURATION", String.class),
    new FieldInfo("ED_RESOURCE_TYPE", String.class),
    new FieldInfo("ED_INTERACTIVITY_TYPE", String.class),
    new FieldInfo("ED_INTERACTIVITY_LEVEL", String.class),
    new FieldInfo("ED_SEMANTIC_DENSITY", String.class),
    new FieldInfo("ED_END_USER_ROLE", String.class),
    new FieldInfo("ED_CONTEXT", String.class),
    new FieldInfo("ED_AGE_RANGE", String.class),
    new FieldInfo("ED_DIFFICULTY", String.class),
    new FieldInfo("ED_LEARNING_TIME", String.class),
    new FieldInfo("ED_DEFAULT_LANGUAGE", String.class),
    new FieldInfo("RGTS_COST", boolean.class),
    new FieldInfo("RGTS_COPYRIGHT", boolean.class),
    new FieldInfo("RGTS_CONDITIONS_OF_USE", String.class),
    new FieldInfo("ITEM_IS_VISIBLE", boolean.class),
    new FieldInfo("ITEM_PARAMETERS", String.class),
    new FieldInfo("ADL_MAX_TIME_ALLOWED", Double.class),
    new FieldInfo("ADL_TIME_LIMIT_ACTION", int.class),
    new FieldInfo("ADL_DATA_FROM_LMS", String.class),
    new FieldInfo("ADL_MASTERY_SCORE", Double.class),
    new FieldInfo("LIFECYCLE_STATUS", int.class),
    new FieldInfo("METADATA_LANG", String.class),
    new FieldInfo("ITEM_TITLE", String.class),
    new FieldInfo("ITEM_IDENTIFIER", String.class),
    new FieldInfo("ITEM_CONTENT_HREF", String.class),
    new FieldInfo("IBM_PREVIEWABLE", boolean.class),
    new FieldInfo("IBM_ALLOW_OFFLINE", boolean.class),
    new FieldInfo("IBM_INCOMPLETE_UNTIL_PASSED", boolean.class),
    new FieldInfo("IBM_ACTIVITY_TYPE", int.class),
    new FieldInfo("IBM_LAUNCH_NEW_WINDOW", boolean.class),
    new FieldInfo("IBM_REMOTE_TRACKING_URL", String.class),
    new FieldInfo("IBM_AU_PASSWORD", String.class),
    new FieldInfo("IBM_CMI_VOLUME_LABEL", String.class),
    new FieldInfo("IBM_CMI_WORK_DIR", String.class),
    new FieldInfo("IBM_CMI_SUBST_PARAMS", String.class),
    new FieldInfo("IBM_ANNOUNCEMENT_PAGE", String.class),
    new FieldInfo("IBM_COMMENTS_FROM_LMS", String.class),
    new FieldInfo("IBM_TRACKING", int.class),
    new FieldInfo("IBM_MAX_SCORE", Double.class)
            // end METADATA
    };
  /**
   * Field descriptors of table <code>METADATA_TREE</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_TREE = {
    // start METADATA_TREE
    new FieldInfo("OID", String.class),
    new FieldInfo("POSITION", String.class),
    new FieldInfo("REF_OID", String.class),
    new FieldInfo("DISPLAY_ORDER", int.class)
            // end METADATA_TREE
    };
  /**
   * Field descriptors of table <code>METADATA_TEXT</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_TEXT = {
    // start METADATA_TEXT
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("LANG", String.class),
    new FieldInfo("TITLE", String.class),
    new FieldInfo("DESCRIPTION", String.class),
    new FieldInfo("TECH_INSTALL_REMARKS", String.class),
    new FieldInfo("TECH_OTHERPLATFORM_REQS", String.class)
            // end METADATA_TEXT
    };
  /**
   * Field descriptors of table <code>METADATA_KEYWORD</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_KEYWORD = {
    // start METADATA_KEYWORD
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("LANG", String.class),
    new FieldInfo("KEYWORD", String.class)
            // end METADATA_KEYWORD
    };
  /**
   * Field descriptors of table <code>METADATA_LANGUAGE</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_LANGUAGE = {
    // start METADATA_LANGUAGE
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("LANG", String.class)
            // end METADATA_LANGUAGE
    };
  /**
   * Field descriptors of table <code>METADATA_ANNOTATION</code>.
   */
    public static final FieldInfo[] DBDEF_METADATA_ANNOTATION = {
    // start METADATA_ANNOTATION
    new FieldInfo("OID", String.class),
    new FieldInfo("METADATA_OID", String.class),
    new FieldInfo("ANN_PERSON", String.class),

    new FieldInfo("ANN_DATE", java.util.Date.class),
    new FieldInfo("ANN_DESCRIPTION", String.class)
  }; // end METADATA_ANNOTATION

    /**
     * CONTRIB_DATE uses the imported java.util.Date. LANG sits beside the contributor columns, so
     * this layout carries language alongside role and entity. The closing brace ends the array on
     * the same line as the last entry.
     */
    public static final FieldInfo[] DBDEF_METADATA_CONTRIBUTOR = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("CONTRIB_ROLE", String.class),
        new FieldInfo("CONTRIB_DATE", Date.class),
        new FieldInfo("CONTRIB_C_ENTITY", String.class)};

    /**
     * REQ_MIN_VERSION and REQ_MAX_VERSION are Strings, so comparing them as values compares text:
     * "10" orders before "9". REQ_TYPE is a primitive int.
     */
    public static final FieldInfo[] DBDEF_TECHNICALREQUIREMENT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_OID", String.class),
        new FieldInfo("REQ_TYPE", int.class),
        new FieldInfo("REQ_NAME", String.class),
        new FieldInfo("REQ_MIN_VERSION", String.class),
        new FieldInfo("REQ_MAX_VERSION", String.class)};

    /**
     * A single METADATA_XML String column per METADATA_OID, so the XML is described as one text
     * value rather than as separate fields.
     */
    public static final FieldInfo[] DBDEF_METADATA_XML = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_OID", String.class),
        new FieldInfo("METADATA_XML", String.class)};

    /**
     * IS_PRIMARY is a primitive boolean, while SATISFIED_BY_MEASURE is the Boolean wrapper and
     * MIN_SATISFIED_MEASURE is a Double; only the wrapper types can represent an absent value.
     * MODIFIED_STATE is a short, as in the tracking tables. DBDEF_OBJECTIVE_TO_SEND has the same
     * names, types and order.
     */
    public static final FieldInfo[] DBDEF_OBJECTIVE = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_TREE_OID", String.class),
        new FieldInfo("OBJ_ID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("IS_PRIMARY", boolean.class),
        new FieldInfo("SATISFIED_BY_MEASURE", Boolean.class),
        new FieldInfo("MIN_SATISFIED_MEASURE", Double.class)};

    /**
     * A per-language text table for objectives holding NAME and DESCRIPTION, with no _LOWER
     * companions.
     */
    public static final FieldInfo[] DBDEF_OBJECTIVE_TEXT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("OBJECTIVE_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class)};

    /**
     * Joins a global and a local objective. The two MAP_ flags are primitive booleans, so neither
     * is described as nullable.
     */
    public static final FieldInfo[] DBDEF_OBJECTIVE_MAP = {
        new FieldInfo("OID", String.class),
        new FieldInfo("GLOBAL_OBJECTIVE_OID", String.class),
        new FieldInfo("LOCAL_OBJECTIVE_OID", String.class),
        new FieldInfo("MAP_SATISFIED_STATUS", boolean.class),
        new FieldInfo("MAP_NORMALIZED_MEASURE", boolean.class)};

    /**
     * IS_SATISFIED is declared as Object.class here, while DBDEF_USER_OBJECTIVE_TO_SEND and
     * DBDEF_ATTEMPT declare it as Boolean.class. Every other column matches
     * DBDEF_USER_OBJECTIVE_TO_SEND in name, type and order, and the four score columns are
     * nullable Double wrappers.
     */
    public static final FieldInfo[] DBDEF_USER_OBJECTIVE = {
        new FieldInfo("OID", String.class),
        new FieldInfo("USER_OID", String.class),
        new FieldInfo("OBJECTIVE_OID", String.class),
        new FieldInfo("ENROLLMENT_OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("RUNTIME_STATUS", int.class),
        new FieldInfo("IS_SATISFIED", Object.class),
        new FieldInfo("NORMALIZED_SCORE", Double.class),
        new FieldInfo("RAW_SCORE", Double.class),
        new FieldInfo("MAX_SCORE", Double.class),
        new FieldInfo("MIN_SCORE", Double.class)};

    /**
     * TIMES_ACCESSED is an int here but a short in DBDEF_PROGRESS_A, which is otherwise identical.
     * DURATION and COMPLETION_AMOUNT are Double wrappers, and STARTTIME and ENDTIME are
     * java.util.Date. DBDEF_PROGRESS_TO_SEND repeats this layout exactly.
     */
    public static final FieldInfo[] DBDEF_PROGRESS = {
        new FieldInfo("OID", String.class),
        new FieldInfo("ENROLLMENT_OID", String.class),
        new FieldInfo("METADATA_TREE_OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("ATTEMPT_COUNT", int.class),
        new FieldInfo("STARTTIME", Date.class),
        new FieldInfo("ENDTIME", Date.class),
        new FieldInfo("DURATION", Double.class),
        new FieldInfo("COMPLETION_AMOUNT", Double.class),
        new FieldInfo("TIMES_ACCESSED", int.class)};

    /**
     * MODIFIED_STATE sits at index 1, before PROGRESS_OID, while DBDEF_ATTEMPT_TO_SEND moves it
     * after ATTEMPT_COUNT. IS_SATISFIED and EXIT_STATUS are wrappers (Boolean, Integer) and so can
     * be null, while RUNTIME_STATUS, ENTRY_STATUS and IS_SUSPENDED are primitives. DBDEF_ATTEMPT_A
     * matches this array column for column.
     */
    public static final FieldInfo[] DBDEF_ATTEMPT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("PROGRESS_OID", String.class),
        new FieldInfo("ATTEMPT_COUNT", int.class),
        new FieldInfo("STARTTIME", Date.class),
        new FieldInfo("ENDTIME", Date.class),
        new FieldInfo("SESSION_TIME", Double.class),
        new FieldInfo("SESSION_START", Date.class),
        new FieldInfo("DURATION", Double.class),
        new FieldInfo("COMPLETION_AMOUNT", Double.class),
        new FieldInfo("IS_SATISFIED", Boolean.class),
        new FieldInfo("RAW_SCORE", Double.class),
        new FieldInfo("MAX_SCORE", Double.class),
        new FieldInfo("MIN_SCORE", Double.class),
        new FieldInfo("RUNTIME_STATUS", int.class),
        new FieldInfo("ENTRY_STATUS", int.class),
        new FieldInfo("EXIT_STATUS", Integer.class),
        new FieldInfo("LOCATION", String.class),
        new FieldInfo("IS_SUSPENDED", boolean.class),
        new FieldInfo("SUSPEND_DATA", String.class)};

    /**
     * MODIFIED_STATE is at index 2 here and in DBDEF_INTERACTION_A, but at index 4 in
     * DBDEF_INTERACTION_TO_SEND. WEIGHTING and LATENCY are Double wrappers, and RESULT and TYPE
     * are Strings.
     */
    public static final FieldInfo[] DBDEF_INTERACTION = {
        new FieldInfo("OID", String.class),
        new FieldInfo("ATTEMPT_OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("INTERACTION_ID", String.class),
        new FieldInfo("OBJECTIVE_ID", String.class),
        new FieldInfo("INTERACTION_TIME", Date.class),
        new FieldInfo("TYPE", String.class),
        new FieldInfo("CORRECT_RESPONSE", String.class),
        new FieldInfo("STUDENT_RESPONSE", String.class),
        new FieldInfo("WEIGHTING", Double.class),
        new FieldInfo("RESULT", String.class),
        new FieldInfo("LATENCY", Double.class)};

    /**
     * Five columns keyed to a PROGRESS_OID. DBDEF_TRACKING_REMARK_A and
     * DBDEF_TRACKING_REMARK_TO_SEND repeat the same names, types and order.
     */
    public static final FieldInfo[] DBDEF_TRACKING_REMARK = {
        new FieldInfo("OID", String.class),
        new FieldInfo("PROGRESS_OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("LOCATION", String.class),
        new FieldInfo("REMARK", String.class)};

    /**
     * Differs from DBDEF_PROGRESS only in TIMES_ACCESSED, typed as a primitive short with a
     * maximum of 32767 instead of an int. A count above that fits the int descriptor but not this
     * one.
     */
    public static final FieldInfo[] DBDEF_PROGRESS_A = {
        new FieldInfo("OID", String.class),
        new FieldInfo("ENROLLMENT_OID", String.class),
        new FieldInfo("METADATA_TREE_OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("ATTEMPT_COUNT", int.class),
        new FieldInfo("STARTTIME", Date.class),
        new FieldInfo("ENDTIME", Date.class),
        new FieldInfo("DURATION", Double.class),
        new FieldInfo("COMPLETION_AMOUNT", Double.class),
        new FieldInfo("TIMES_ACCESSED", short.class)};

    /**
     * Short.TYPE, Integer.TYPE and Boolean.TYPE are short.class, int.class and boolean.class, so
     * this array declares exactly the names, types and order of DBDEF_ATTEMPT.
     */
    public static final FieldInfo[] DBDEF_ATTEMPT_A =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("MODIFIED_STATE", Short.TYPE),
        new FieldInfo("PROGRESS_OID", String.class),
        new FieldInfo("ATTEMPT_COUNT", Integer.TYPE),
        new FieldInfo("STARTTIME", Date.class),
        new FieldInfo("ENDTIME", Date.class),
        new FieldInfo("SESSION_TIME", Double.class),
        new FieldInfo("SESSION_START", Date.class),
        new FieldInfo("DURATION", Double.class),
        new FieldInfo("COMPLETION_AMOUNT", Double.class),
        new FieldInfo("IS_SATISFIED", Boolean.class),
        new FieldInfo("RAW_SCORE", Double.class),
        new FieldInfo("MAX_SCORE", Double.class),
        new FieldInfo("MIN_SCORE", Double.class),
        new FieldInfo("RUNTIME_STATUS", Integer.TYPE),
        new FieldInfo("ENTRY_STATUS", Integer.TYPE),
        new FieldInfo("EXIT_STATUS", Integer.class),
        new FieldInfo("LOCATION", String.class),
        new FieldInfo("IS_SUSPENDED", Boolean.TYPE),
        new FieldInfo("SUSPEND_DATA", String.class)
    };

    /**
     * The same twelve columns, types and order as DBDEF_INTERACTION, written with Short.TYPE for
     * MODIFIED_STATE.
     */
    public static final FieldInfo[] DBDEF_INTERACTION_A =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("ATTEMPT_OID", String.class),
        new FieldInfo("MODIFIED_STATE", Short.TYPE),
        new FieldInfo("INTERACTION_ID", String.class),
        new FieldInfo("OBJECTIVE_ID", String.class),
        new FieldInfo("INTERACTION_TIME", Date.class),
        new FieldInfo("TYPE", String.class),
        new FieldInfo("CORRECT_RESPONSE", String.class),
        new FieldInfo("STUDENT_RESPONSE", String.class),
        new FieldInfo("WEIGHTING", Double.class),
        new FieldInfo("RESULT", String.class),
        new FieldInfo("LATENCY", Double.class)
    };

    /**
     * Identical in content to DBDEF_TRACKING_REMARK, using Short.TYPE for MODIFIED_STATE.
     */
    public static final FieldInfo[] DBDEF_TRACKING_REMARK_A =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("PROGRESS_OID", String.class),
        new FieldInfo("MODIFIED_STATE", Short.TYPE),
        new FieldInfo("LOCATION", String.class),
        new FieldInfo("REMARK", String.class)
    };

    /**
     * The limit columns are wrappers (Integer, Double, Date), so each can be absent, while the
     * five ROLLUP_, IS_TRACKED and _SET_BY_CONTENT flags are primitive booleans. REF_OID ties a
     * sequencing row to whichever row it references.
     */
    public static final FieldInfo[] DBDEF_SEQUENCING =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("REF_OID", String.class),
        new FieldInfo("CONTROL_MODE", Integer.class),
        new FieldInfo("ATTEMPT_LIMIT", Integer.class),
        new FieldInfo("ATTEMPT_ELAPSED_LIMIT", Double.class),
        new FieldInfo("ATTEMPT_EXPERIENCED_LIMIT", Double.class),
        new FieldInfo("ACTIVITY_ELAPSED_LIMIT", Double.class),
        new FieldInfo("ACTIVITY_EXPERIENCED_LIMIT", Double.class),
        new FieldInfo("BEGIN_TIME_LIMIT", Date.class),
        new FieldInfo("END_TIME_LIMIT", Date.class),
        new FieldInfo("CREDIT_INCOMPLETION_LIMIT", Integer.class),
        new FieldInfo("DURATION_BETWEEN_ATTEMPTS", Double.class),
        new FieldInfo("ROLLUP_OBJECTIVE_SATISFIED", Boolean.TYPE),
        new FieldInfo("OBJECTIVE_MEASURE_WEIGHT", Double.class),
        new FieldInfo("ROLLUP_PROGRESS_COMPLETION", Boolean.TYPE),
        new FieldInfo("IS_TRACKED", Boolean.TYPE),
        new FieldInfo("COMPLETION_SET_BY_CONTENT", Boolean.TYPE),
        new FieldInfo("OBJECTIVE_SET_BY_CONTENT", Boolean.TYPE)
    };

    /**
     * All four rule columns after SEQUENCING_OID are primitive ints. EVALUATION_ORDER is a
     * separate int column, so the order of rules is stored as data rather than implied by row
     * order.
     */
    public static final FieldInfo[] DBDEF_SEQUENCING_RULE =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("SEQUENCING_OID", String.class),
        new FieldInfo("RULE_TYPE", Integer.TYPE),
        new FieldInfo("EVALUATION_ORDER", Integer.TYPE),
        new FieldInfo("CONDITION_COMBINATION", Integer.TYPE),
        new FieldInfo("RULE_ACTION", Integer.TYPE)
    };

    /**
     * OPERATOR is a primitive boolean, CONDITION a primitive int and MEASURE_THRESHOLD a nullable
     * Double. OPERATOR comes after CONDITION here, the reverse of DBDEF_ROLLUP_RULE_CONDITION.
     */
    public static final FieldInfo[] DBDEF_SEQUENCING_RULE_CONDITION =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("SEQUENCING_RULE_OID", String.class),
        new FieldInfo("CONDITION", Integer.TYPE),
        new FieldInfo("OPERATOR", Boolean.TYPE),
        new FieldInfo("MEASURE_THRESHOLD", Double.class),
        new FieldInfo("OBJECTIVE_OID", String.class)
    };

    /**
     * MINIMUM_COUNT (Integer) and MINIMUM_PERCENT (Double) are wrappers and can be absent, while
     * CHILD_ACTIVITY_SET, CONDITION_COMBINATION and ROLLUP_ACTION are primitive ints.
     */
    public static final FieldInfo[] DBDEF_ROLLUP_RULE =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("SEQUENCING_OID", String.class),
        new FieldInfo("CHILD_ACTIVITY_SET", Integer.TYPE),
        new FieldInfo("MINIMUM_COUNT", Integer.class),
        new FieldInfo("MINIMUM_PERCENT", Double.class),
        new FieldInfo("CONDITION_COMBINATION", Integer.TYPE),
        new FieldInfo("ROLLUP_ACTION", Integer.TYPE)
    };

    /**
     * Lists OPERATOR before CONDITION, unlike DBDEF_SEQUENCING_RULE_CONDITION, so the two
     * condition layouts cannot be matched up by index.
     */
    public static final FieldInfo[] DBDEF_ROLLUP_RULE_CONDITION =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("ROLLUP_RULE_OID", String.class),
        new FieldInfo("OPERATOR", Boolean.TYPE),
        new FieldInfo("CONDITION", Integer.TYPE)
    };

    /**
     * START_DATE, END_DATE and LAST_RUN are Timestamps, while REPETITIONS and SCHEDULE_UNIT are
     * primitive ints. FORMAT and LOCALE are plain Strings.
     */
    public static final FieldInfo[] DBDEF_SCHEDULEDREPORT =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("OWNER_OID", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("REPORT_ID", String.class),
        new FieldInfo("FORMAT", String.class),
        new FieldInfo("LOCALE", String.class),
        new FieldInfo("START_DATE", Timestamp.class),
        new FieldInfo("END_DATE", Timestamp.class),
        new FieldInfo("REPETITIONS", Integer.TYPE),
        new FieldInfo("LAST_RUN", Timestamp.class),
        new FieldInfo("SCHEDULE_UNIT", Integer.TYPE)
    };

    /**
     * One EMAIL_ADDRESS String per row, each tied to a SCHEDULEDREPORT_OID, so several recipients
     * take several rows.
     */
    public static final FieldInfo[] DBDEF_REPORT_RECIPIENT =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("SCHEDULEDREPORT_OID", String.class),
        new FieldInfo("EMAIL_ADDRESS", String.class)
    };

    /**
     * Holds both an absolute range (START_DATE, END_DATE as Timestamps) and a relative one (OFFSET
     * as an int, with UNIT and RANGE as Strings) in the same row. DISPLAY_ORDER is an int.
     */
    public static final FieldInfo[] DBDEF_REPORTSELECTION =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("SCHEDULEDREPORT_OID", String.class),
        new FieldInfo("DISPLAY_ORDER", Integer.TYPE),
        new FieldInfo("PARAMETER", String.class),
        new FieldInfo("SELECTION_TYPE", String.class),
        new FieldInfo("START_DATE", Timestamp.class),
        new FieldInfo("END_DATE", Timestamp.class),
        new FieldInfo("OFFSET", Integer.TYPE),
        new FieldInfo("UNIT", String.class),
        new FieldInfo("RANGE", String.class)
    };


	// Define report selection item schema
	static final FieldInfo[] DBDEF_REPORTSELECTION_ITEM = {
		new FieldInfo("OID", String.class),
		new FieldInfo("REPORTSELECTION_OID", String.class),
		new FieldInfo("PTR_OID", String.class)
		};
	
	// Define the Scheduled Email item schema
	static final FieldInfo[] DBDEF_SCHEDULEDEMAIL = {
		new FieldInfo("OID", String.class),
		new FieldInfo("MESSAGE", String.class),
		new FieldInfo("MESSAGE_TYPE", String.class),
		new FieldInfo("SERVER_ID", String.class),
		new FieldInfo("SCHEDULED_DATE", Timestamp.class),
		new FieldInfo("EXPIRATION_DATE", Timestamp.class),
		new FieldInfo("SENT_DATE", Timestamp.class),
		new FieldInfo("MESSAGE_STATUS", String.class),
		new FieldInfo("MESSAGE_ERROR", String.class)
		};
	
	// Define the Report File schema
	static final FieldInfo[] DBDEF_REPORT_FILE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("USER_OID", String.class),
		new FieldInfo("CREATEDATE", Timestamp.class),
		new FieldInfo("HOST_IP", String.class),
		new FieldInfo("FILENAME", String.class),
		new FieldInfo("CONTENT_TYPE", String.class),
	};
	
	// Define the Trusted IP schema
	static final FieldInfo[] DBDEF_TRUSTED_IP = {
		new FieldInfo("OID", String.class),
		new FieldInfo("IP_ADDR", String.class),
		new FieldInfo("LAST_MOD", Timestamp.class),
	};
	
	/**
	 * Declared with static final but no public; as an interface field it is still public.
	 * UPDATE_INDEX is a primitive long, typed like the one in DBDEF_APPLICATION_SETTING.
	 * SERIALIZED_OBJ is a String, and the trailing comma adds no element.
	 */
	static final FieldInfo[] DBDEF_SEND_CMD_QUEUE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("TYPE", String.class),
		new FieldInfo("UPDATE_INDEX", 		long.class),
		new FieldInfo("CREATE_DATE", Timestamp.class),
		new FieldInfo("LAST_RETRY_DATE", Timestamp.class),
		new FieldInfo("DEST_SERVER_ID", String.class),
		new FieldInfo("SERIALIZED_OBJ", String.class),
	};	
	
	/**
	 * Combines the MATCH_TYPE (int), MATCH_VALUE and MATCH_STRING trio also found in
	 * DBDEF_ITEM_ACCESS and DBDEF_AUDITSTREAM with six primitive USE_ boolean flags. The String
	 * STATUS paired with a Timestamp UPDATETIME is the same pair used in DBDEF_LSROLE,
	 * DBDEF_PERMISSION and DBDEF_ACL.
	 */
	static final FieldInfo[] DBDEF_CUSTOMIZATION_SET = {
		new FieldInfo("OID", String.class),
		new FieldInfo("NAME", String.class),
		new FieldInfo("MATCH_TYPE", int.class),
		new FieldInfo("MATCH_VALUE", String.class),
		new FieldInfo("MATCH_STRING", String.class),
		new FieldInfo("LMM_WEB_DIR", String.class),
		new FieldInfo("LMM_RESOURCE_DIR", String.class),
		new FieldInfo("DS_WEB_DIR", String.class),
		new FieldInfo("DS_RESOURCE_DIR", String.class),
		new FieldInfo("LOGO_URL", String.class),
		new FieldInfo("LOGOFF_URL", String.class),
		new FieldInfo("USE_IMAGES", boolean.class),
		new FieldInfo("USE_HELP", boolean.class),
		new FieldInfo("USE_CSS", boolean.class),
		new FieldInfo("USE_JSP", boolean.class),
		new FieldInfo("USE_TEMPLATES", boolean.class),
		new FieldInfo("USE_TEXT", boolean.class),
		new FieldInfo("STATUS", String.class),
		new FieldInfo("UPDATETIME", Timestamp.class),
	};

	/**
	 * DOMAIN_ID is a primitive int here, while DBDEF_ACL declares a DOMAIN_ID column as a String.
	 * REQUIRED, SEARCHABLE and ACTIVE are primitive booleans.
	 */
	static final FieldInfo[] DBDEF_CUSTOMFIELD = {
		new FieldInfo("OID", String.class),
		new FieldInfo("NAME", String.class),
		new FieldInfo("DOMAIN_ID", int.class), 
		new FieldInfo("CREATEDATE", Timestamp.class),
		new FieldInfo("TYPE", int.class),
		new FieldInfo("DEFAULT_VALUE", String.class),
		new FieldInfo("REQUIRED", boolean.class),
		new FieldInfo("SEARCHABLE", boolean.class),
		new FieldInfo("ACTIVE", boolean.class),
	};

	/**
	 * OID is at index 2, after CUSTOMFIELD_OID and VAL. DISPLAY_ORDER is an int that orders the
	 * options.
	 */
	static final FieldInfo[] DBDEF_CUSTOMFIELD_OPTION = {
		new FieldInfo("CUSTOMFIELD_OID", String.class),
		new FieldInfo("VAL", String.class),
		new FieldInfo("OID", String.class),
		new FieldInfo("DISPLAY_ORDER", int.class),
	};

	/**
	 * Values are kept as Strings in VAL, with VAL_LOWER beside them, whatever TYPE the custom
	 * field declares. REF_OID is an untyped String reference to the row the value belongs to.
	 */
	static final FieldInfo[] DBDEF_CUSTOMFIELD_VALUE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("CUSTOMFIELD_OID", String.class),
		new FieldInfo("REF_OID", String.class),
		new FieldInfo("VAL", String.class),
		new FieldInfo("VAL_LOWER", String.class),
	};
	
	/**
	 * PKG_SIZE is a nullable Double wrapper. DEPLOYMENT_STATUS is a primitive int, typed like the
	 * same column in DBDEF_CATALOGENTRY and DBDEF_OFFERING. STRUCTURE_VERSION and CONTENT_VERSION
	 * are separate String columns.
	 */
	static final FieldInfo[] DBDEF_CM_PACKAGE = {
		new FieldInfo("OID", String.class),
		new FieldInfo("PACKAGE_ID", String.class),
		new FieldInfo("PACKAGE_VERSION", String.class),
		new FieldInfo("STRUCTURE_VERSION", String.class),
		new FieldInfo("CONTENT_VERSION", String.class),
		new FieldInfo("LOCALE", String.class),
		new FieldInfo("COURSE_ID", String.class),
		new FieldInfo("COURSE_STRUCTURE_ID", String.class),
		new FieldInfo("COURSE_CONTENT_ID", String.class),
		new FieldInfo("DIRECTORY", String.class),
		new FieldInfo("PKG_NAME", String.class),
		new FieldInfo("PKG_SIZE", Double.class),
		new FieldInfo("DOWNLOAD_PKG_NAME", String.class),
		new FieldInfo("EMAIL_RECIPIENTS", String.class),
		new FieldInfo("DEPLOYMENT_STATUS", int.class),		
	};

	/**
	 * Ties a row to DBDEF_CM_PACKAGE through CM_PACKAGE_OID. It keeps its own CONTENT_VERSION and
	 * DEPLOYMENT_STATUS columns, so each server row can differ from the package's values.
	 */
	static final FieldInfo[] DBDEF_CM_WEBSERVER = {
		new FieldInfo("OID", String.class),
		new FieldInfo("CM_PACKAGE_OID", String.class),
		new FieldInfo("SERVER_URL", String.class),
		new FieldInfo("FILEPATH", String.class),
		new FieldInfo("CONTENT_VERSION", String.class),
		new FieldInfo("DEPLOYMENT_STATUS", int.class),
		new FieldInfo("FTP_USERNAME", String.class),
		new FieldInfo("FTP_PASSWORD", String.class),
	};
	
	/**
	 * ACCESSLEVEL is an int, as in DBDEF_ACL, and the MATCH_TYPE, MATCH_STRING and MATCH_VALUE
	 * trio follows the layout used by DBDEF_CUSTOMIZATION_SET and DBDEF_AUDITSTREAM.
	 */
	static final FieldInfo[] DBDEF_ITEM_ACCESS = {
		new FieldInfo("OID", String.class),
		new FieldInfo("REF_OID", String.class),
		new FieldInfo("ACCESSLEVEL", int.class),
		new FieldInfo("MATCH_TYPE", int.class),
		new FieldInfo("MATCH_STRING", String.class),
		new FieldInfo("MATCH_VALUE", String.class),
	};

   /**
    * Declared without final, which an interface field is anyway. It mixes catalog-entry text with
    * offering data (STARTDATE as a Timestamp, COUNTRY, CITY, OFFERING_TYPE as an int), and has no
    * _LOWER companions.
    */
   public static FieldInfo[] DBDEF_ENROLLABLE_TEXT =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("CATALOGENTRY_OID", String.class),         
         new FieldInfo("TITLE", String.class),         
         new FieldInfo("DESCRIPTION", String.class),
         new FieldInfo("CODE", String.class),
         new FieldInfo("LANG", String.class),         
         new FieldInfo("DEFAULT_LANG", String.class),           
         new FieldInfo("TYPE",int.class),         
         new FieldInfo("STARTDATE", Timestamp.class),
         new FieldInfo("COUNTRY", String.class),
         new FieldInfo("CITY", String.class), 
         new FieldInfo("OFFERING_TYPE",int.class)         
      };
      
   /**
    * DESCRIPTION has a _LOWER companion but NAME does not. PROF_SET_OID is a String beside the
    * VENDOR_ID and SKILL_ID Strings, and IS_SYSTEM is a primitive boolean.
    */
   public static FieldInfo[] DBDEF_ATTRIBUTE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("PROF_SET_OID", String.class),
         new FieldInfo("IS_SYSTEM",boolean.class),
         new FieldInfo("VENDOR_ID",String.class),
         new FieldInfo("SKILL_ID",String.class),
         new FieldInfo("NAME", String.class),
         new FieldInfo("DESCRIPTION", String.class),       
         new FieldInfo("DESCRIPTION_LOWER", String.class) 
      };       

   /**
    * Parallels DBDEF_ATTRIBUTE but has no PROF_SET_OID and uses JOB_ID where DBDEF_ATTRIBUTE has
    * SKILL_ID.
    */
   public static FieldInfo[] DBDEF_CATEGORY =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("IS_SYSTEM",boolean.class),
         new FieldInfo("VENDOR_ID",String.class),
         new FieldInfo("JOB_ID",String.class),
         new FieldInfo("NAME", String.class),
         new FieldInfo("DESCRIPTION", String.class),       
         new FieldInfo("DESCRIPTION_LOWER", String.class)    
      };
      
   /**
    * WEIGHT is a primitive int. PROF_LEVEL_OID is a String reference, while PROF_LEVEL_INFO and
    * DESCRIPTION are free text.
    */
   public static FieldInfo[] DBDEF_ATTRIBUTE_CATEGORY =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("CATEGORY_OID", String.class),
         new FieldInfo("ATTRIBUTE_OID", String.class),
         new FieldInfo("PROF_LEVEL_OID",String.class),
         new FieldInfo("WEIGHT",int.class),
         new FieldInfo("PROF_LEVEL_INFO", String.class),
         new FieldInfo("DESCRIPTION", String.class)         
      };
   
   /**
    * Holds two proficiency references, PROF_LEVEL_OID and TARGET_PROF_LEVEL_OID, in one row.
    * IS_ADMIN_ASSIGN is a primitive boolean and WEIGHT a primitive int.
    */
   public static FieldInfo[] DBDEF_USER_ATTRIBUTE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID", String.class),
         new FieldInfo("ATTRIBUTE_OID", String.class),
         new FieldInfo("IS_ADMIN_ASSIGN",boolean.class),
         new FieldInfo("PROF_LEVEL_OID", String.class),
         new FieldInfo("WEIGHT",int.class),         
         new FieldInfo("TARGET_PROF_LEVEL_OID", String.class)         
      };

   /**
    * IS_REQUIRED is typed short, not boolean, so it can carry values other than zero and one.
    * REQUIREMENT_LEVEL is a separate int.
    */
   public static FieldInfo[] DBDEF_CATALOGENTRY_ATTRIBUTE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("CATALOGENTRY_OID", String.class),
         new FieldInfo("ATTRIBUTE_OID", String.class),
         new FieldInfo("PROF_LEVEL_OID",String.class),
         new FieldInfo("IS_REQUIRED", short.class),
         new FieldInfo("REQUIREMENT_LEVEL", int.class)
      };
                                    
   /**
    * Three String columns with OID first, unlike the link layouts that put OID last.
    */
   public static FieldInfo[] DBDEF_USER_CATEGORY =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID", String.class),
         new FieldInfo("CATEGORY_OID", String.class)
      };  

   /**
    * DISCUSSION_TYPE is the only int column; the four flags are primitive booleans and every other
    * column is a String.
    */
   public static FieldInfo[] DBDEF_COLLABORATION =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("REF_OID", String.class),         
         new FieldInfo("CHAT_SERVER_ID", String.class),
         new FieldInfo("DISCUSSION_SERVER_ID", String.class),			
         new FieldInfo("DISCUSSION_FILE_NAME", String.class),
         new FieldInfo("DISCUSSION_DB_TITLE", String.class),			
         new FieldInfo("DISCUSSION_TEMPLATE", String.class),
         new FieldInfo("DISCUSSION_TYPE", int.class),			
         new FieldInfo("DISCUSSION_URL", String.class),
         new FieldInfo("FULL_TEXT_INDEXING", boolean.class),
         new FieldInfo("ALLOW_EMAIL", boolean.class),
         new FieldInfo("ALLOW_STUDENT_EMAIL", boolean.class),
         new FieldInfo("IS_DISCUSSION_NCS", boolean.class),
         new FieldInfo("DISCUSSION_NCS_INSTANCE_ID", String.class),
         new FieldInfo("DISCUSSION_NCS_TEMPLATE_GUID", String.class)            		
      }; 
      
   /**
    * Matches DBDEF_METADATA_KEYWORD in names, types and order, including the absence of
    * KEYWORD_LOWER.
    */
   public static FieldInfo[] DBDEF_KMAP_KEYWORD =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("METADATA_OID", String.class),
         new FieldInfo("LANG", String.class),
         new FieldInfo("KEYWORD", String.class)
      }; 
      
   /**
    * RANK is a primitive double and cannot be null here. TRANSACTION_OID ties each result to a
    * transaction, sharing that column name with DBDEF_TEMP_USRGRP.
    */
   public static FieldInfo[] DBDEF_SEARCH_INDEX_RESULT =	
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("REF_OID", String.class),
         new FieldInfo("TRANSACTION_OID", String.class),			
         new FieldInfo("RANK", double.class)         	         	
      };
      
   /**
    * TYPE is a primitive short. REF_OID is a generic String reference whose target kind is given
    * by TYPE.
    */
   public static FieldInfo[] DBDEF_USER_COURSE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID", String.class),
         new FieldInfo("REF_OID", String.class),
         new FieldInfo("TYPE", short.class)      
      };

   /**
    * Four String columns; each folder belongs to one USER_OID.
    */
   public static FieldInfo[] DBDEF_LRNFOLDER =
      {
         new FieldInfo("OID",String.class),
         new FieldInfo("USER_OID",String.class),
         new FieldInfo("NAME",String.class),
         new FieldInfo("DESCRIPTION",String.class)
      };

   /**
    * Links a FOLDER_OID to a REF_OID, with OBJECT_TYPE (an int) telling which kind of row REF_OID
    * points to.
    */
   public static FieldInfo[] DBDEF_LRNFOLDER_LOM =
      {
         new FieldInfo("OID",String.class),
         new FieldInfo("FOLDER_OID",String.class),
         new FieldInfo("REF_OID",String.class),
         new FieldInfo("OBJECT_TYPE",int.class)
      };
      
   /**
    * IS_ACTIVE is a primitive boolean.
    */
   public static FieldInfo[] DBDEF_LRNPLAN =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID",String.class),
         new FieldInfo("NAME",String.class),                  
         new FieldInfo("IS_ACTIVE",boolean.class)
      };      

   /**
    * PLAN_OID is the parent key; STATUS is an int. ATTRIBUTE_OID and CATEGORY_OID are both present
    * as Strings, beside the generic REF_OID.
    */
   public static FieldInfo[] DBDEF_LRNPLAN_ITEM =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("PLAN_OID", String.class),
         new FieldInfo("REF_OID",String.class),
         new FieldInfo("ITEM_INFO",String.class),
         new FieldInfo("NAME",String.class),               
         new FieldInfo("STATUS",int.class),
         new FieldInfo("ATTRIBUTE_OID",String.class),         
         new FieldInfo("CATEGORY_OID",String.class),         
         new FieldInfo("DESCRIPTION",String.class)						            
      };            


    /**
     * Uses the C-style declarator FieldInfo DBDEF_PROF_SET[], which has the same type as
     * FieldInfo[]. java.lang.String.class is the same class as String.class, and the trailing
     * comma adds no element.
     */
    public static final FieldInfo DBDEF_PROF_SET[] = { new FieldInfo("OID", java.lang.String.class),
            new FieldInfo("SET_ID", java.lang.String.class), new FieldInfo("VENDOR_ID", java.lang.String.class),
            new FieldInfo("NAME", java.lang.String.class), };

    /**
     * PROF_LEVEL and SORT_ORDER are separate primitive ints, so the display order need not follow
     * the level number.
     */
    public static final FieldInfo DBDEF_PROF_LEVEL[] = { new FieldInfo("OID", java.lang.String.class),
            new FieldInfo("PROF_SET_OID", java.lang.String.class), new FieldInfo("PROF_LEVEL", int.class),
            new FieldInfo("SORT_ORDER", int.class), new FieldInfo("PROF_LEVEL_NAME", java.lang.String.class),
            new FieldInfo("DESCRIPTION", java.lang.String.class), };

    /**
     * PARTITION_TYPE is an int, and the ATTRIBUTE_NAME, ATTRIBUTE_OPERATOR and ATTRIBUTE_VALUE
     * Strings together with SEARCH_CONTEXT describe a match as text.
     */
    public static final FieldInfo[] DBDEF_LRNPARTITION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("PARTITION_TYPE", int.class),
            new FieldInfo("ATTRIBUTE_NAME", String.class),
            new FieldInfo("ATTRIBUTE_OPERATOR", String.class),
            new FieldInfo("ATTRIBUTE_VALUE", String.class),
            new FieldInfo("SEARCH_CONTEXT", String.class),
            new FieldInfo("DESCRIPTION", String.class), };

    /**
     * A three-column link between a user and a partition, with OID first.
     */
    public static final FieldInfo[] DBDEF_LRNUSER_PARTITION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("USER_OID", String.class),
            new FieldInfo("PARTITION_OID", String.class), };

    /**
     * The String STATUS and Timestamp UPDATETIME pair at the end is the same pair used in
     * DBDEF_LSROLE and DBDEF_AUDITSTREAM.
     */
    public static final FieldInfo[] DBDEF_AUDITACTION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("ACTION_ID", String.class),
            new FieldInfo("DESCRIPTION_TEMPLATE", String.class),
            new FieldInfo("MODULE_NAME", String.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };

    /**
     * Holds the MATCH_STRING, MATCH_TYPE and MATCH_VALUE trio, ordered differently from
     * DBDEF_CUSTOMIZATION_SET, where MATCH_VALUE comes before MATCH_STRING.
     */
    public static final FieldInfo[] DBDEF_AUDITSTREAM = {
            new FieldInfo("OID", String.class),
            new FieldInfo("MATCH_STRING", String.class),
            new FieldInfo("MATCH_TYPE", int.class),
            new FieldInfo("MATCH_VALUE", String.class),
            new FieldInfo("CODE", String.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };

    /**
     * References DBDEF_AUDITACTION and DBDEF_AUDITSTREAM rows by OID, and also stores the
     * subject's and the user's names as plain Strings. Those names are kept in the row itself, not
     * looked up. ACTIONTIME is a Timestamp.
     */
    public static final FieldInfo[] DBDEF_AUDITLOG = {
            new FieldInfo("OID", String.class),
            new FieldInfo("AUDITACTION_OID", String.class),
            new FieldInfo("AUDITSTREAM_OID", String.class),
            new FieldInfo("ACTIONTIME", java.sql.Timestamp.class),
            new FieldInfo("ACTION_DESCRIPTION", String.class),
            new FieldInfo("SUBJECT_TYPE", String.class),
            new FieldInfo("SUBJECT_ID", String.class),
            new FieldInfo("SUBJECT_FIRST_NAME", String.class),
            new FieldInfo("SUBJECT_LAST_NAME", String.class),
            new FieldInfo("USER_ID", String.class),
            new FieldInfo("USER_FIRST_NAME", String.class),
            new FieldInfo("USER_LAST_NAME", String.class), };

    /**
     * ENROLLDATE and LAST_SYNC are java.util.Date, whereas DBDEF_ENROLLMENT types ENROLLDATE as a
     * Timestamp. The state column is named STATUS here rather than STATE. FORCE_ONLINE_COUNTER is
     * a primitive int.
     */
    public static final FieldInfo[] DBDEF_ENROLLMENT_DS = {
            new FieldInfo("OID", String.class),
            new FieldInfo("ENROLLMENT_OID", String.class),
            new FieldInfo("OFFERING_OID", String.class),
            new FieldInfo("USER_OID", String.class),
            new FieldInfo("STATUS", int.class),
            new FieldInfo("ENROLLDATE", java.util.Date.class),
            new FieldInfo("LAST_SYNC", java.util.Date.class),
            new FieldInfo("IS_FOR_CREDIT", boolean.class),
            new FieldInfo("SUSPEND_DATA", String.class),
            new FieldInfo("FORCE_ONLINE_COUNTER", int.class), };

    /**
     * CONTENT_SIZE is a nullable Double, and TX_ID is a primitive int. Server addresses for
     * delivery, discovery and chat are each their own String column.
     */
    public static final FieldInfo[] DBDEF_OFFERING_DS = {
            new FieldInfo("OID", String.class),
            new FieldInfo("METADATA_TREE_OID", String.class),
            new FieldInfo("CODE", String.class),
            new FieldInfo("DELIVERY_SERVER_URL", String.class),
            new FieldInfo("DEFAULT_LANG", String.class),
            new FieldInfo("CONTENT_DEPLOYED", boolean.class),
            new FieldInfo("CONTENT_SIZE", java.lang.Double.class),
            new FieldInfo("CONTENT_UPDATE", boolean.class),
            new FieldInfo("CONTENT_URL", String.class),
            new FieldInfo("COURSE_STRUCTURE_ID", String.class),
            new FieldInfo("COURSE_CONTENT_ID", String.class),
            new FieldInfo("ALLOW_CHAT", boolean.class),
            new FieldInfo("DISCUSSION_URL", String.class),
            new FieldInfo("ALLOW_ANONYMOUS", boolean.class),
            new FieldInfo("ALLOW_EMAIL", boolean.class),
            new FieldInfo("ALLOW_STUDENT_EMAIL", boolean.class),
            new FieldInfo("DISCOVERY_SERVER_URL", String.class),
            new FieldInfo("CHAT_SERVER_URL", String.class),
            new FieldInfo("TX_ID", int.class), };

    /**
     * A per-language text table keyed by OFFERING_OID, with no _LOWER companions.
     */
    public static final FieldInfo[] DBDEF_OFFERING_TEXT_DS = {
            new FieldInfo("OID", String.class),
            new FieldInfo("OFFERING_OID", String.class),
            new FieldInfo("LANG", String.class),
            new FieldInfo("TITLE", String.class),
            new FieldInfo("DESCRIPTION", String.class), };

	/**
	 * Package-private in form but public as an interface field. LAST_UPDATE is a Timestamp.
	 */
	static final FieldInfo[] DBDEF_DISCONNECTED_SETTING = new FieldInfo[] {
				new FieldInfo("OID", String.class),
				new FieldInfo("LAST_UPDATE", java.sql.Timestamp.class),
				new FieldInfo("DISCONNECTED_CLIENT_ID", String.class),
				new FieldInfo("CLIENT_UPDATE_URL", String.class) };

    /**
     * Carries STARTTIME and ENDTIME (java.util.Date), which DBDEF_LVC_SESSION does not have, and
     * keeps only some of its URL and text columns. IS_PREVIEWABLE is a primitive boolean.
     */
    public static final FieldInfo[] DBDEF_LVC_SESSION_DS = { new FieldInfo(
            "OID", String.class),
            new FieldInfo("METADATA_TREE_OID", String.class),
            new FieldInfo("OFFERING_OID", String.class),
            new FieldInfo("STARTTIME", java.util.Date.class),
            new FieldInfo("ENDTIME", java.util.Date.class),
            new FieldInfo("NAME", String.class),
            new FieldInfo("DESCRIPTION", String.class),
            new FieldInfo("MAINTENANCE_URL", String.class),
            new FieldInfo("STUDENT_URL", String.class),
            new FieldInfo("INSTRUCTOR_URL", String.class),
            new FieldInfo("IS_PREVIEWABLE", boolean.class), };

    /**
     * Differs from DBDEF_INSTRUCTOR_BOOKING: OID comes first, BOOKING_OID and
     * IS_PRIMARY_INSTRUCTOR are absent, and METADATA_TREE_OID and OFFERING_OID are added.
     */
    static final FieldInfo DBDEF_INSTRUCTOR_BOOKING_DS[] = { new FieldInfo("OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("INSTRUCTOR_OID", String.class), new FieldInfo("OFFERING_OID", String.class) };

    /**
     * Location and contact columns are stored as plain Strings without _LOWER companions, unlike
     * DBDEF_LOCATION. STARTTIME and ENDTIME are java.util.Date.
     */
    static final FieldInfo DBDEF_MEETING_DS[] = { new FieldInfo("OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("OFFERING_OID", String.class), new FieldInfo("STARTTIME", Date.class), new FieldInfo("ENDTIME", Date.class), new FieldInfo("TITLE", String.class), new FieldInfo("DESCRIPTION", String.class),
    new FieldInfo("LOCATION_NAME", String.class), new FieldInfo("ADDR_LINE1", String.class), new FieldInfo("ADDR_LINE2", String.class), new FieldInfo("CITY", String.class), new FieldInfo("STATE", String.class), new FieldInfo("COUNTRY", String.class), new FieldInfo("ZIPCODE", String.class),
    new FieldInfo("DRIVING_DIRECTIONS", String.class), new FieldInfo("CONTACT_NAME", String.class), new FieldInfo("CONTACT_PHONE", String.class), new FieldInfo("CONTACT_EMAIL", String.class) };

    /**
     * The same names, types and order as DBDEF_OBJECTIVE, with Short.TYPE and Boolean.TYPE
     * standing for short.class and boolean.class.
     */
    static final FieldInfo DBDEF_OBJECTIVE_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("OBJ_ID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("IS_PRIMARY", Boolean.TYPE), new FieldInfo("SATISFIED_BY_MEASURE", Boolean.class),
    new FieldInfo("MIN_SATISFIED_MEASURE", Double.class) };

    /**
     * Matches DBDEF_USER_OBJECTIVE except that IS_SATISFIED is typed Boolean.class rather than
     * Object.class.
     */
    static final FieldInfo DBDEF_USER_OBJECTIVE_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("USER_OID", String.class), new FieldInfo("OBJECTIVE_OID", String.class), new FieldInfo("ENROLLMENT_OID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("RUNTIME_STATUS", Integer.TYPE),
    new FieldInfo("IS_SATISFIED", Boolean.class), new FieldInfo("NORMALIZED_SCORE", Double.class), new FieldInfo("RAW_SCORE", Double.class), new FieldInfo("MAX_SCORE", Double.class), new FieldInfo("MIN_SCORE", Double.class) };

    /**
     * A generic key/value store: each USER_OID can have many rows, each with one PREFERENCE_KEY
     * and one PREFERENCE_VALUE, both Strings.
     */
    static final FieldInfo DBDEF_USER_PREFERENCE[] = { new FieldInfo("OID", String.class), new FieldInfo("USER_OID", String.class), new FieldInfo("PREFERENCE_KEY", String.class), new FieldInfo("PREFERENCE_VALUE", String.class) };

    /**
     * Identical to DBDEF_PROGRESS, including the int TIMES_ACCESSED, not the short one used in
     * DBDEF_PROGRESS_A.
     */
    static final FieldInfo DBDEF_PROGRESS_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("ENROLLMENT_OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("ATTEMPT_COUNT", Integer.TYPE), new FieldInfo("STARTTIME", Date.class),
    new FieldInfo("ENDTIME", Date.class), new FieldInfo("DURATION", Double.class), new FieldInfo("COMPLETION_AMOUNT", Double.class), new FieldInfo("TIMES_ACCESSED", Integer.TYPE) };

    /**
     * Puts PROGRESS_OID at index 1 and ATTEMPT_COUNT before MODIFIED_STATE, while DBDEF_ATTEMPT
     * has MODIFIED_STATE at index 1. The names and types otherwise match DBDEF_ATTEMPT, so only
     * positions differ.
     */
    static final FieldInfo DBDEF_ATTEMPT_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("PROGRESS_OID", String.class), new FieldInfo("ATTEMPT_COUNT", Integer.TYPE), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("STARTTIME", Date.class), new FieldInfo("ENDTIME", Date.class),
    new FieldInfo("SESSION_TIME", Double.class), new FieldInfo("SESSION_START", Date.class), new FieldInfo("DURATION", Double.class), new FieldInfo("COMPLETION_AMOUNT", Double.class), new FieldInfo("IS_SATISFIED", Boolean.class), new FieldInfo("RAW_SCORE", Double.class),
    new FieldInfo("MAX_SCORE", Double.class), new FieldInfo("MIN_SCORE", Double.class), new FieldInfo("RUNTIME_STATUS", Integer.TYPE), new FieldInfo("ENTRY_STATUS", Integer.TYPE), new FieldInfo("EXIT_STATUS", Integer.class), new FieldInfo("LOCATION", String.class), new FieldInfo("IS_SUSPENDED", Boolean.TYPE), new FieldInfo("SUSPEND_DATA",
    String.class) };

    /**
     * Moves MODIFIED_STATE from index 2, where DBDEF_INTERACTION has it, to index 4, after
     * INTERACTION_ID and OBJECTIVE_ID. Column names and types are otherwise the same.
     */
    static final FieldInfo DBDEF_INTERACTION_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("ATTEMPT_OID", String.class), new FieldInfo("INTERACTION_ID", String.class), new FieldInfo("OBJECTIVE_ID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("INTERACTION_TIME", Date.class),
    new FieldInfo("TYPE", String.class), new FieldInfo("CORRECT_RESPONSE", String.class), new FieldInfo("STUDENT_RESPONSE", String.class), new FieldInfo("WEIGHTING", Double.class), new FieldInfo("RESULT", String.class), new FieldInfo("LATENCY",
    Double.class) };

    /**
     * The same names, types and order as DBDEF_TRACKING_REMARK.
     */
    static final FieldInfo DBDEF_TRACKING_REMARK_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("PROGRESS_OID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("LOCATION", String.class), new FieldInfo("REMARK", String.class) };

    /**
     * STARTTIME is a Timestamp here, whereas the progress and attempt tables type STARTTIME as
     * java.util.Date. TRACKING_SESSION_ID is a String separate from OID.
     */
    static final FieldInfo DBDEF_TRACKING_SESSION[] = { new FieldInfo("OID", String.class), new FieldInfo("ENROLLMENT_OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("TRACKING_SESSION_ID", String.class), new FieldInfo("STARTTIME", Timestamp.class) };
}
