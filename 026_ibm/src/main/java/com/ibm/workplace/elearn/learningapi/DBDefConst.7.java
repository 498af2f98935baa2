package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

import java.util.Date;

/**
 * Column definitions for each table, as FieldInfo arrays that pair a column name with the Java
 * type holding its value. Every array starts with OID. Wrapper types such as Double, Boolean and
 * Integer can carry null, while int, short and boolean columns always hold a value.
 */
public interface DBDefConst extends DBFldConst
{
    public static final FieldInfo[] DBDEF_METADATA_CONTRIBUTOR = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("CONTRIB_ROLE", String.class),
        new FieldInfo("CONTRIB_DATE", Date.class),
        new FieldInfo("CONTRIB_C_ENTITY", String.class)};

    public static final FieldInfo[] DBDEF_TECHNICALREQUIREMENT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_OID", String.class),
        new FieldInfo("REQ_TYPE", int.class),
        new FieldInfo("REQ_NAME", String.class),
        new FieldInfo("REQ_MIN_VERSION", String.class),
        new FieldInfo("REQ_MAX_VERSION", String.class)};

    public static final FieldInfo[] DBDEF_METADATA_XML = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_OID", String.class),
        new FieldInfo("METADATA_XML", String.class)};

    /**
     * SATISFIED_BY_MEASURE and MIN_SATISFIED_MEASURE use wrapper types, so either may be null;
     * IS_PRIMARY is a primitive boolean and cannot be.
     */
    public static final FieldInfo[] DBDEF_OBJECTIVE = {
        new FieldInfo("OID", String.class),
        new FieldInfo("METADATA_TREE_OID", String.class),
        new FieldInfo("OBJ_ID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("IS_PRIMARY", boolean.class),
        new FieldInfo("SATISFIED_BY_MEASURE", Boolean.class),
        new FieldInfo("MIN_SATISFIED_MEASURE", Double.class)};

    public static final FieldInfo[] DBDEF_OBJECTIVE_TEXT = {
        new FieldInfo("OID", String.class),
        new FieldInfo("OBJECTIVE_OID", String.class),
        new FieldInfo("LANG", String.class),
        new FieldInfo("NAME", String.class),
        new FieldInfo("DESCRIPTION", String.class)};

    public static final FieldInfo[] DBDEF_OBJECTIVE_MAP = {
        new FieldInfo("OID", String.class),
        new FieldInfo("GLOBAL_OBJECTIVE_OID", String.class),
        new FieldInfo("LOCAL_OBJECTIVE_OID", String.class),
        new FieldInfo("MAP_SATISFIED_STATUS", boolean.class),
        new FieldInfo("MAP_NORMALIZED_MEASURE", boolean.class)};

    /**
     * IS_SATISFIED is declared as Object here, so its value is not bound to Boolean as it is in
     * DBDEF_ATTEMPT.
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
     * TIMES_ACCESSED is an int here. DBDEF_PROGRESS_A lists the same columns in the same order but
     * declares it as short.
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
     * EXIT_STATUS is an Integer and may be null, while RUNTIME_STATUS and ENTRY_STATUS are ints
     * and always hold a number. IS_SUSPENDED is a primitive boolean, but IS_SATISFIED may be null.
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

    public static final FieldInfo[] DBDEF_TRACKING_REMARK = {
        new FieldInfo("OID", String.class),
        new FieldInfo("PROGRESS_OID", String.class),
        new FieldInfo("MODIFIED_STATE", short.class),
        new FieldInfo("LOCATION", String.class),
        new FieldInfo("REMARK", String.class)};

    /**
     * This matches DBDEF_PROGRESS column for column except TIMES_ACCESSED, which is a short here.
     * A count of 40000 fits the int column but not this one, whose maximum is 32767.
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
}
