package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Column lists for each table. Each entry pairs a column name with the Java type that holds its
 * value, and every list starts with the OID column.
 */
public interface DBDefConst extends DBFldConst
{
    /**
     * Primitive types (Integer.TYPE, Boolean.TYPE, Short.TYPE) cannot hold null. So ATTEMPT_COUNT,
     * RUNTIME_STATUS, ENTRY_STATUS and IS_SUSPENDED always carry a value, while EXIT_STATUS, the
     * scores and the times are object types and may be null.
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
     * Interactions hang off an attempt through ATTEMPT_OID rather than PROGRESS_OID. WEIGHTING and
     * LATENCY are wrapper Doubles and may be null.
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

    public static final FieldInfo[] DBDEF_TRACKING_REMARK_A =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("PROGRESS_OID", String.class),
        new FieldInfo("MODIFIED_STATE", Short.TYPE),
        new FieldInfo("LOCATION", String.class),
        new FieldInfo("REMARK", String.class)
    };

    /**
     * The limits are wrapper or Date types and may be null. The trailing flags are primitive
     * booleans and always hold true or false.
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
     * OPERATOR is a primitive boolean and is never null, whereas MEASURE_THRESHOLD may be null.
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
     * MINIMUM_COUNT and MINIMUM_PERCENT are wrapper types and may be null. CHILD_ACTIVITY_SET,
     * CONDITION_COMBINATION and ROLLUP_ACTION are primitive ints.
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

    public static final FieldInfo[] DBDEF_ROLLUP_RULE_CONDITION =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("ROLLUP_RULE_OID", String.class),
        new FieldInfo("OPERATOR", Boolean.TYPE),
        new FieldInfo("CONDITION", Integer.TYPE)
    };

    /**
     * The date columns here use java.sql.Timestamp, which keeps fractional seconds, instead of the
     * java.util.Date used by the other lists.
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

    public static final FieldInfo[] DBDEF_REPORT_RECIPIENT =
    {
        new FieldInfo("OID", String.class),
        new FieldInfo("SCHEDULEDREPORT_OID", String.class),
        new FieldInfo("EMAIL_ADDRESS", String.class)
    };

    /**
     * START_DATE and END_DATE may be null, but DISPLAY_ORDER and OFFSET are primitive ints and
     * always hold a number.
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
}
