package com.ibm.workplace.elearn.learningapi;

import java.sql.Timestamp;
import java.util.Date;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Each array pairs a column name with the Java type used for that column's value. Interface fields
 * are implicitly public, static and final, so these layouts are constants visible to every
 * implementer of this interface and of DBFldConst.
 */
public interface DBDefConst extends DBFldConst
{
    static final FieldInfo DBDEF_INSTRUCTOR_BOOKING_DS[] = { new FieldInfo("OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("INSTRUCTOR_OID", String.class), new FieldInfo("OFFERING_OID", String.class) };

    static final FieldInfo DBDEF_MEETING_DS[] = { new FieldInfo("OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("OFFERING_OID", String.class), new FieldInfo("STARTTIME", Date.class), new FieldInfo("ENDTIME", Date.class), new FieldInfo("TITLE", String.class), new FieldInfo("DESCRIPTION", String.class),
    new FieldInfo("LOCATION_NAME", String.class), new FieldInfo("ADDR_LINE1", String.class), new FieldInfo("ADDR_LINE2", String.class), new FieldInfo("CITY", String.class), new FieldInfo("STATE", String.class), new FieldInfo("COUNTRY", String.class), new FieldInfo("ZIPCODE", String.class),
    new FieldInfo("DRIVING_DIRECTIONS", String.class), new FieldInfo("CONTACT_NAME", String.class), new FieldInfo("CONTACT_PHONE", String.class), new FieldInfo("CONTACT_EMAIL", String.class) };

    /**
     * Short.TYPE and Boolean.TYPE name primitive types, which have no null. SATISFIED_BY_MEASURE
     * and MIN_SATISFIED_MEASURE use wrapper classes, so they can be null.
     */
    static final FieldInfo DBDEF_OBJECTIVE_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("OBJ_ID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("IS_PRIMARY", Boolean.TYPE), new FieldInfo("SATISFIED_BY_MEASURE", Boolean.class),
    new FieldInfo("MIN_SATISFIED_MEASURE", Double.class) };

    /**
     * IS_SATISFIED and the score columns are wrappers and may be null. MODIFIED_STATE and
     * RUNTIME_STATUS are primitives and always hold a value.
     */
    static final FieldInfo DBDEF_USER_OBJECTIVE_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("USER_OID", String.class), new FieldInfo("OBJECTIVE_OID", String.class), new FieldInfo("ENROLLMENT_OID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("RUNTIME_STATUS", Integer.TYPE),
    new FieldInfo("IS_SATISFIED", Boolean.class), new FieldInfo("NORMALIZED_SCORE", Double.class), new FieldInfo("RAW_SCORE", Double.class), new FieldInfo("MAX_SCORE", Double.class), new FieldInfo("MIN_SCORE", Double.class) };

    static final FieldInfo DBDEF_USER_PREFERENCE[] = { new FieldInfo("OID", String.class), new FieldInfo("USER_OID", String.class), new FieldInfo("PREFERENCE_KEY", String.class), new FieldInfo("PREFERENCE_VALUE", String.class) };

    static final FieldInfo DBDEF_PROGRESS_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("ENROLLMENT_OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("ATTEMPT_COUNT", Integer.TYPE), new FieldInfo("STARTTIME", Date.class),
    new FieldInfo("ENDTIME", Date.class), new FieldInfo("DURATION", Double.class), new FieldInfo("COMPLETION_AMOUNT", Double.class), new FieldInfo("TIMES_ACCESSED", Integer.TYPE) };

    /**
     * EXIT_STATUS uses Integer.class, while RUNTIME_STATUS and ENTRY_STATUS use Integer.TYPE. A
     * primitive int cannot hold null, so EXIT_STATUS is the only one of the three that can carry
     * an absent value. Keep this split when editing.
     */
    static final FieldInfo DBDEF_ATTEMPT_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("PROGRESS_OID", String.class), new FieldInfo("ATTEMPT_COUNT", Integer.TYPE), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("STARTTIME", Date.class), new FieldInfo("ENDTIME", Date.class),
    new FieldInfo("SESSION_TIME", Double.class), new FieldInfo("SESSION_START", Date.class), new FieldInfo("DURATION", Double.class), new FieldInfo("COMPLETION_AMOUNT", Double.class), new FieldInfo("IS_SATISFIED", Boolean.class), new FieldInfo("RAW_SCORE", Double.class),
    new FieldInfo("MAX_SCORE", Double.class), new FieldInfo("MIN_SCORE", Double.class), new FieldInfo("RUNTIME_STATUS", Integer.TYPE), new FieldInfo("ENTRY_STATUS", Integer.TYPE), new FieldInfo("EXIT_STATUS", Integer.class), new FieldInfo("LOCATION", String.class), new FieldInfo("IS_SUSPENDED", Boolean.TYPE), new FieldInfo("SUSPEND_DATA",
    String.class) };

    static final FieldInfo DBDEF_INTERACTION_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("ATTEMPT_OID", String.class), new FieldInfo("INTERACTION_ID", String.class), new FieldInfo("OBJECTIVE_ID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("INTERACTION_TIME", Date.class),
    new FieldInfo("TYPE", String.class), new FieldInfo("CORRECT_RESPONSE", String.class), new FieldInfo("STUDENT_RESPONSE", String.class), new FieldInfo("WEIGHTING", Double.class), new FieldInfo("RESULT", String.class), new FieldInfo("LATENCY",
    Double.class) };

    static final FieldInfo DBDEF_TRACKING_REMARK_TO_SEND[] = { new FieldInfo("OID", String.class), new FieldInfo("PROGRESS_OID", String.class), new FieldInfo("MODIFIED_STATE", Short.TYPE), new FieldInfo("LOCATION", String.class), new FieldInfo("REMARK", String.class) };

    /**
     * STARTTIME is java.sql.Timestamp here, not java.util.Date as in the other layouts. Timestamp
     * extends Date and adds nanosecond precision.
     */
    static final FieldInfo DBDEF_TRACKING_SESSION[] = { new FieldInfo("OID", String.class), new FieldInfo("ENROLLMENT_OID", String.class), new FieldInfo("METADATA_TREE_OID", String.class), new FieldInfo("TRACKING_SESSION_ID", String.class), new FieldInfo("STARTTIME", Timestamp.class) };

}
