package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Holds the column lists for the tables of this package, each entry a FieldInfo of column name and
 * Java type. It extends DBFldConst, so an implementer sees both sets of constants by simple name.
 */
public interface DBDefConst extends DBFldConst {

    /**
     * Every list begins with the OID column. Final fixes only the array reference; the elements
     * stay assignable, and since each array is one shared object, an element replaced anywhere is
     * replaced for every user of the constant.
     */
    public static final FieldInfo DBDEF_PROF_SET[] = { new FieldInfo("OID", java.lang.String.class),
            new FieldInfo("SET_ID", java.lang.String.class), new FieldInfo("VENDOR_ID", java.lang.String.class),
            new FieldInfo("NAME", java.lang.String.class), };

    public static final FieldInfo DBDEF_PROF_LEVEL[] = { new FieldInfo("OID", java.lang.String.class),
            new FieldInfo("PROF_SET_OID", java.lang.String.class), new FieldInfo("PROF_LEVEL", int.class),
            new FieldInfo("SORT_ORDER", int.class), new FieldInfo("PROF_LEVEL_NAME", java.lang.String.class),
            new FieldInfo("DESCRIPTION", java.lang.String.class), };

    public static final FieldInfo[] DBDEF_LRNPARTITION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("PARTITION_TYPE", int.class),
            new FieldInfo("ATTRIBUTE_NAME", String.class),
            new FieldInfo("ATTRIBUTE_OPERATOR", String.class),
            new FieldInfo("ATTRIBUTE_VALUE", String.class),
            new FieldInfo("SEARCH_CONTEXT", String.class),
            new FieldInfo("DESCRIPTION", String.class), };

    public static final FieldInfo[] DBDEF_LRNUSER_PARTITION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("USER_OID", String.class),
            new FieldInfo("PARTITION_OID", String.class), };

    /**
     * The audit lists type their time columns as java.sql.Timestamp, a subclass of java.util.Date
     * that also carries nanoseconds, while the enrollment and session lists use java.util.Date.
     */
    public static final FieldInfo[] DBDEF_AUDITACTION = {
            new FieldInfo("OID", String.class),
            new FieldInfo("ACTION_ID", String.class),
            new FieldInfo("DESCRIPTION_TEMPLATE", String.class),
            new FieldInfo("MODULE_NAME", String.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };

    public static final FieldInfo[] DBDEF_AUDITSTREAM = {
            new FieldInfo("OID", String.class),
            new FieldInfo("MATCH_STRING", String.class),
            new FieldInfo("MATCH_TYPE", int.class),
            new FieldInfo("MATCH_VALUE", String.class),
            new FieldInfo("CODE", String.class),
            new FieldInfo("STATUS", String.class),
            new FieldInfo("UPDATETIME", java.sql.Timestamp.class), };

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
     * STATUS is an int here but a String in the audit lists, so the same column name does not
     * imply the same type across lists.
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
     * CONTENT_SIZE is declared with the wrapper Double, so unlike the int and boolean columns its
     * type admits null.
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

    public static final FieldInfo[] DBDEF_OFFERING_TEXT_DS = {
            new FieldInfo("OID", String.class),
            new FieldInfo("OFFERING_OID", String.class),
            new FieldInfo("LANG", String.class),
            new FieldInfo("TITLE", String.class),
            new FieldInfo("DESCRIPTION", String.class), };

	/**
	 * No modifiers are written here, but as an interface field this array is still implicitly
	 * public, static and final, the same as the other lists.
	 */
	static final FieldInfo[] DBDEF_DISCONNECTED_SETTING = new FieldInfo[] {
				new FieldInfo("OID", String.class),
				new FieldInfo("LAST_UPDATE", java.sql.Timestamp.class),
				new FieldInfo("DISCONNECTED_CLIENT_ID", String.class),
				new FieldInfo("CLIENT_UPDATE_URL", String.class) };

    /**
     * The opening FieldInfo is split across two lines, yet OID is still the first entry, as in the
     * other lists.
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

}
