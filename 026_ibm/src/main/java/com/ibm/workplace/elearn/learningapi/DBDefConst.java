package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Table layouts, one FieldInfo array per table. Each entry pairs a column name with the Java type
 * the column maps to, such as String, long, int, boolean or java.sql.Timestamp. Interface fields
 * are implicitly public static final, so every implementer of this interface or of DBFldConst
 * shares these same array references. final fixes only the reference, so the array entries can
 * still be replaced at runtime. Renaming a column here renames it for every user of the array.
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
     * Temporary user/group table. Its TRANSACTION_OID column is a String, the same type as the OID
     * column of DBDEF_TRANSACTION_INFO, and DISPLAY_NAME, DISTINGUISHED_NAME and LDAP_ID use the
     * same names and String types as their columns in DBDEF_USR.
     */
    public static final FieldInfo[] DBDEF_TEMP_USRGRP = {
            new FieldInfo("OID", String.class),
            new FieldInfo("TRANSACTION_OID", String.class),
            new FieldInfo("DISPLAY_NAME", String.class),
            new FieldInfo("DISTINGUISHED_NAME", String.class),
            new FieldInfo("LDAP_ID", String.class), };

    /**
     * The holder bean for the table of transaction records. CREATION_DATE and EXPIRATION_DATE are
     * java.sql.Timestamp columns, TABLE_NAME and DESCRIPTION are String columns. Unlike the other
     * arrays here, the braces sit on their own lines and the last entry keeps a trailing comma,
     * which Java accepts.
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

}
