package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Field descriptor arrays for several learning-related tables.
 */
public interface DBDefConst extends DBFldConst
{

    /**
     * Every column in this array is a String, including the type columns that the other arrays
     * hold as primitive ints.
     */
    public static final FieldInfo DBDEF_CALENDAR_ELEMENT_REFERENCE[] =
    {
        new FieldInfo("OID", String.class), new FieldInfo("TITLE", String.class), new FieldInfo("DESCRIPTION", String.class), new FieldInfo("SCHEDULABLE_TYPE", String.class), new FieldInfo("SCHEDULABLE_EVENT_TYPE", String.class), new FieldInfo("REFERS_TO_REF_OID", String.class), new FieldInfo("REFERS_TO_TYPE", String.class), new FieldInfo("SCHEDULABLE_REF_OID", String.class), new FieldInfo("SCHEDULABLE_EVENT_REF_OID", String.class)
    }; 
    /**
     * Integer.TYPE and Boolean.TYPE are the primitive int and boolean classes, not Integer and
     * Boolean. The (Class) cast does not change the value. The master link is spelled
     * METADATATREE_OID here but METADATA_TREE_OID in DBDEF_MASTER, and each name has to stay
     * exactly as written.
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
     * Columns are described by exact name and Java type. The feature flags from
     * DBDEF_LVC_REQUIREMENT appear again here, with IS_PREVIEWABLE added, so a flag added to one
     * array is not added to the other. ICAL_RECURRENCE_ID is a java.util.Date, while the dates in
     * DBDEF_MASTER are java.sql.Timestamp.
     */
    public static final FieldInfo DBDEF_LVC_SESSION[] = {
        new FieldInfo("OID", String.class), new FieldInfo("OWNER_OID", String.class), new FieldInfo("CREATOR_OID", String.class), new FieldInfo("LVC_REQUIREMENT_OID", String.class), new FieldInfo("OFFERING_OID", String.class), new FieldInfo("LVC_SESSION_ID", String.class), new FieldInfo("LVC_COURSE_ID", String.class), new FieldInfo("STATE", (Class) Integer.TYPE), new FieldInfo("NAME", String.class), new FieldInfo("DESCRIPTION", String.class), new FieldInfo("CALENDAR_DESCRIPTION", String.class), new FieldInfo("CALENDAR_TITLE", String.class), new FieldInfo("LVC_SERVER_ID", String.class), new FieldInfo("MAINTENANCE_URL", String.class), new FieldInfo("STUDENT_URL", String.class), new FieldInfo("INSTRUCTOR_URL", String.class), new FieldInfo("IS_RECORDED", (Class) Boolean.TYPE), new FieldInfo("IS_PREVIEWABLE", (Class) Boolean.TYPE), new FieldInfo("IS_MODERATED", (Class) Boolean.TYPE), new FieldInfo("IS_BROADCAST", (Class) Boolean.TYPE), new FieldInfo("USES_CHAT", (Class) Boolean.TYPE), new FieldInfo("USES_WHITEBOARD", (Class) Boolean.TYPE), new FieldInfo("USES_FOLLOWME", (Class) Boolean.TYPE), new FieldInfo("USES_SCREENSHARE", (Class) Boolean.TYPE), new FieldInfo("USES_POLLING", (Class) Boolean.TYPE), new FieldInfo("USES_BREAKOUTSESSIONS", (Class) Boolean.TYPE), new FieldInfo("ICAL_ID_INSTRUCTOR", String.class), new FieldInfo("ICAL_ID_STUDENT", String.class), new FieldInfo("ICAL_RECURRENCE_ID", java.util.Date.class), new FieldInfo("ICAL_INDEX", (Class) Integer.TYPE), new FieldInfo("AUDIO_VIDEO_TYPE", (Class) Integer.TYPE)
    };
    /**
     * Each *_LOWER column sits beside a column of the same base name (CODE, TITLE, DESCRIPTION,
     * KEYWORD). Both members of a pair are listed as String.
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
     * Rows are keyed by MASTER_OID plus LANG, the same pair used by DBDEF_MASTER_KEYWORD and
     * DBDEF_MASTER_LANGUAGE.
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
    public static final FieldInfo DBDEF_MASTER_KEYWORD[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("KEYWORD", String.class),
        new FieldInfo("KEYWORD_LOWER", String.class)
    };
    public static final FieldInfo DBDEF_MASTER_LANGUAGE[] = {
        new FieldInfo("OID", String.class),
        new FieldInfo("MASTER_OID", String.class),
        new FieldInfo("LANG", String.class)
    };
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
     * STATUS is a String in this array but a primitive int in DBDEF_MASTER. Values therefore
     * cannot be moved between the two descriptors without converting them.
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
     * The period, time limit and completion columns are primitive ints, so their units are not
     * recorded in this descriptor.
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
}
