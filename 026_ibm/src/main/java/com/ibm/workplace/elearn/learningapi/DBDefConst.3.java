package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Interface fields are implicitly public, static and final. Anything that implements DBDefConst
 * also inherits every constant of DBFldConst.
 */
public interface DBDefConst extends DBFldConst {

    /**
     * The comma after the last entry is legal in a Java array initializer and adds no element.
     * Several arrays below do the same.
     */
    public static FieldInfo[] DBDEF_EQUIPMENT_REQUEST = {
        new FieldInfo("OID", String.class),
        new FieldInfo("BOOKING_OID", String.class),
        new FieldInfo("REQUESTOR_OID", String.class),
        new FieldInfo("REQUESTOR_COMMENT", String.class),
        new FieldInfo("SETUP_COMMENT", String.class),
        new FieldInfo("COMPLETED", boolean.class),
    };

    public static FieldInfo[] DBDEF_INSTRUCTOR_ASSIGNMENT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("INSTRUCTOR_OID", String.class),
        new FieldInfo("OFFERING_OID", String.class),
        new FieldInfo("CATALOGENTRY_OID", String.class)
    };

    /**
     * Each *_LOWER entry directly follows the column whose name it extends.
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
     * This has the same four columns as DBDEF_ZONE_PREFERENCE and DBDEF_SKILL. Each is still its
     * own array, so editing one leaves the other two unchanged.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR_GROUP = {
        new FieldInfo("OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class)
    };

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

    public static FieldInfo[] DBDEF_ZONE_PREFERENCE = {
        new FieldInfo("OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class)
    };

    /**
     * OID comes last here, after the two reference columns, while most arrays in this interface
     * start with it. So OID is not at index 0 in this array or in DBDEF_INSTRUCTOR_SKILL.
     */
    public static FieldInfo[] DBDEF_INSTRUCTOR_ZONE = {
        new FieldInfo("INSTRUCTOR_OID", String.class),
        new FieldInfo("ZONE_OID", String.class),
        new FieldInfo("OID", String.class),
    };

    public static FieldInfo[] DBDEF_SKILL = {
        new FieldInfo("OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class),
    };

    public static FieldInfo[] DBDEF_INSTRUCTOR_SKILL = {
        new FieldInfo("INSTRUCTOR_OID", String.class),
        new FieldInfo("SKILL_OID", String.class),
        new FieldInfo("OID", String.class),
    };    
    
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
     * Unlike DBDEF_CALENDAR_ELEMENT, this adds START_DATE and END_DATE next to START_TIME and
     * END_TIME, all typed java.util.Date. It also adds the int columns DURATION and FREQUENCY.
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
}
