/*
 * String key constants for report messages, headers, formatter labels and counters, gathered in
 * one class that cannot be instantiated, together with the base name of the bundle they belong to.
 * Every member is a public static final String set from a literal, so the compiler copies each
 * value into any class that reads it. A changed value therefore takes effect in those classes only
 * after they are recompiled. Apart from two JCR-related keys, each value is spelled exactly like
 * its constant name, so a properties entry can be matched to its constant by name.
 */
package com.ibm.workplace.wcm.services.report;

/**
 * Holds no state and no methods and serves only as a namespace. Adding a key means adding one more
 * constant here and, if it is looked up, a matching entry in the bundle.
 */
public class ReportServiceBundleKeyConstants
{
    /**
     * Because this is the only constructor and it is private, no instance can be created outside
     * this class. The class also cannot be subclassed from outside it.
     */
    private ReportServiceBundleKeyConstants()
    {
    }

    /**
     * A dotted base name. Given to ResourceBundle.getBundle it resolves to report.properties, or a
     * locale variant such as report_fr.properties, in the com/ibm/workplace/wcm/services/report
     * package on the class path.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.report.report";

    public static final String REPORT_COULD_NOT_BE_STORED = "REPORT_COULD_NOT_BE_STORED";

    /**
     * The value says READ where the constant name says RESTORED, so the bundle entry must use the
     * key REPORT_HEADER_COULD_NOT_BE_READ_FROM_JCR. Renaming only one side breaks the match.
     */
    public static final String REPORT_HEADER_COULD_NOT_BE_RESTORED_FROM_JCR = "REPORT_HEADER_COULD_NOT_BE_READ_FROM_JCR";

    /**
     * Same split as the header key: the constant name says RESTORED, but the bundle key is
     * REPORT_ITEMS_COULD_NOT_BE_READ_FROM_JCR.
     */
    public static final String REPORT_ITEMS_COULD_NOT_BE_RESTORED_FROM_JCR = "REPORT_ITEMS_COULD_NOT_BE_READ_FROM_JCR";

    /**
     * Unlike the two keys above, this value matches its constant name and keeps RESTORED. Each of
     * the three JCR keys must be copied exactly as written.
     */
    public static final String REPORT_ITEMS_DELTA_COULD_NOT_BE_RESTORED_FROM_JCR = "REPORT_ITEMS_DELTA_COULD_NOT_BE_RESTORED_FROM_JCR";

    public static final String DEFAULT_TO_DEFAULT_LOCALE = "DEFAULT_TO_DEFAULT_LOCALE";

    public static final String FAILED_ITEMS = "FAILED_ITEMS";

    public static final String TASK_REPORT_DATA_KEY = "TASK_REPORT_DATA_KEY";

    // status messages
    public static final String FAILED_DUE_TO_REFERENTIAL_INTEGRITY = "FAILED_DUE_TO_REFERENTIAL_INTEGRITY";

    public static final String FAILED_DUE_TO_REPOSITORY_EXCEPTION = "FAILED_DUE_TO_REPOSITORY_EXCEPTION";

    // header keys
    public static final String HEADER_TASK_NAME_KEY = "HEADER_TASK_NAME_KEY";

    /**
     * The five header keys share the HEADER_TASK_ prefix. The item-level TASK_NAME_KEY further
     * down is a different string and cannot stand in for HEADER_TASK_NAME_KEY.
     */
    public static final String HEADER_TASK_PARAMS_KEY = "HEADER_TASK_PARAMS_KEY";

    public static final String HEADER_TASK_USER_KEY = "HEADER_TASK_USER_KEY";

    public static final String HEADER_TASK_SERVER_KEY = "HEADER_TASK_SERVER_KEY";

    public static final String HEADER_TASK_LIBRARY_KEY = "HEADER_TASK_LIBRARY_KEY";

    // value keys for strings in the report for a single item
    public static final String NAME_KEY = "NAME_KEY";

    public static final String LAST_MODIFIED_KEY = "LAST_MODIFIED_KEY";

    public static final String STATUS_KEY = "STATUS_KEY";

    public static final String AUTHORS_KEY = "AUTHORS_KEY";

    public static final String TYPE_KEY = "TYPE_KEY";

    public static final String TITLE_KEY = "TITLE_KEY";

    public static final String MESSAGE_KEY = "MESSAGE_KEY";

    public static final String TASK_NAME_KEY = "TASK_NAME_KEY";

    public static final String PATH_KEY = "PATH_KEY";

    public static final String UUID_KEY = "UUID_KEY";

    public static final String DETAILS_SUB_TOTAL = "DETAILS_SUB_TOTAL";

    public static final String REPORT_CREATION_TIMESTAMP = "REPORT_CREATION_TIMESTAMP";

    public static final String TOTAL_ITEMS_COUNT = "TOTAL_ITEMS_COUNT";

    public static final String REPORT_CLOSURE_TIMESTAMP = "REPORT_CLOSURE_TIMESTAMP";

    public static final String TASK_STATUS = "TASK_STATUS";

    public static final String LAST_UPDATED = "LAST_UPDATED";

    /**
     * These STATUS_-prefixed keys are separate from the single STATUS_KEY above. Each one is its
     * own string and needs its own bundle entry.
     */
    public static final String STATUS_CLOSED = "STATUS_CLOSED";

    public static final String STATUS_IS_SYSTEM_REPORT = "STATUS_IS_SYSTEM_REPORT";

    public static final String STATUS_REPORT_CREATION_TIMESTAMP = "STATUS_REPORT_CREATION_TIMESTAMP";

    public static final String STATUS_REPORT_UUID = "STATUS_REPORT_UUID";

    public static final String STATUS_REPORT_CATEGORY = "STATUS_REPORT_CATEGORY";

    public static final String STATUS_REPORT_NAME = "STATUS_REPORT_NAME";

    // keys for strings in the report that are relevant to information for the default
    // formatter
    public static final String FORMATTER_INFORMATION_NOT_IN_REPORT = "FORMATTER_INFORMATION_NOT_IN_REPORT";

    public static final String FORMATTER_ITEM_DETAILS_START = "FORMATTER_ITEM_DETAILS_START";

    public static final String FORMATTER_HEADER_START_DETAILS = "FORMATTER_HEADER_START_DETAILS";

    public static final String FORMATTER_HEADER_START = "FORMATTER_HEADER_START";

    public static final String FORMATTER_HEADER_COLUMN_1 = "FORMATTER_HEADER_COLUMN_1";

    public static final String FORMATTER_HEADER_COLUMN_2 = "FORMATTER_HEADER_COLUMN_2";
    
    public static final String FORMATTER_SUMMARY_START = "FORMATTER_SUMMARY_START";

    public static final String FORMATTER_SUMMARY_START_DETAILS = "FORMATTER_SUMMARY_START_DETAILS";
    
    public static final String FORMATTER_STATUS_START = "FORMATTER_STATUS_START";

    public static final String FORMATTER_EMPTY_TABLE_HEADER_COLUMN = "FORMATTER_EMPTY_TABLE_HEADER_COLUMN";

    public static final String FORMATTER_REPORT_START = "FORMATTER_REPORT_START";

    public static final String FORMATTER_SYSTEM_REPORT_START = "FORMATTER_SYSTEM_REPORT_START";

    /**
     * The three accessibility keys differ only in their ITEM, TASK_INFO or TASK_PARAM segment.
     * Using these constants instead of retyping the literals lets the compiler catch a misspelled
     * name, which a string typo would not.
     */
    public static final String FORMATTER_ACCESSIBILITY_ITEM_TABLE_SUMMARY_TAG = "FORMATTER_ACCESSIBILITY_ITEM_TABLE_SUMMARY_TAG";
    
    public static final String FORMATTER_ACCESSIBILITY_TASK_INFO_TABLE_SUMMARY_TAG = "FORMATTER_ACCESSIBILITY_TASK_INFO_TABLE_SUMMARY_TAG";

    public static final String FORMATTER_ACCESSIBILITY_TASK_PARAM_TABLE_SUMMARY_TAG = "FORMATTER_ACCESSIBILITY_TASK_PARAM_TABLE_SUMMARY_TAG";
    
    public static final String ERROR_JSP_TAG_INVALID_REPORT_UUID_PROVIDED = "ERROR_JSP_TAG_INVALID_REPORT_UUID_PROVIDED";

    /**
     * PARAM_NAME and PARAM_VALUE are distinct from PARAM_COLUMN_NAME and PARAM_COLUMN_VALUE. That
     * makes four separate keys, none of which can replace another.
     */
    public static final String PARAM_NAME = "PARAM_NAME";

    public static final String PARAM_VALUE = "PARAM_VALUE";

    public static final String PARAM_COLUMN_NAME = "PARAM_COLUMN_NAME";

    public static final String PARAM_COLUMN_VALUE = "PARAM_COLUMN_VALUE";

    /**
     * Most counter keys follow COUNTER_TOTAL_ITEMS_ plus an action and an outcome. For example,
     * labelling uses LABELLED_SUCCESSFULLY, LABELLED_BY_TYPE, FAILED_LABELING and
     * NOT_ATTEMPTED_TO_LABEL. Because the spelling varies between families, values must be used
     * exactly as written.
     */
    public static final String COUNTER_TOTAL_ITEMS_TO_PROCESS = "COUNTER_TOTAL_ITEMS_TO_PROCESS";

    public static final String COUNTER_TOTAL_ITEMS_PROCESSED = "COUNTER_TOTAL_ITEMS_PROCESSED";

    public static final String COUNTER_TOTAL_ITEMS_PROCESSED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_PROCESSED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_FAILED = "COUNTER_TOTAL_ITEMS_FAILED";

    public static final String COUNTER_TOTAL_ITEMS_LABELLED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_LABELLED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_LABELLED_BY_TYPE = "COUNTER_TOTAL_ITEMS_LABELLED_BY_TYPE";

    public static final String COUNTER_TOTAL_ITEMS_FAILED_LABELING = "COUNTER_TOTAL_ITEMS_FAILED_LABELING";

    public static final String COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_LABEL = "COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_LABEL";

    public static final String COUNTER_TOTAL_ITEMS_RESTORED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_RESTORED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_FAILED_TO_RESTORE = "COUNTER_TOTAL_ITEMS_FAILED_TO_RESTORE";

    public static final String COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_RESTORE = "COUNTER_TOTAL_ITEMS_NOT_ATTEMPTED_TO_RESTORE";

    public static final String COUNTER_TOTAL_ITEMS_RESTORED_BY_TYPE = "COUNTER_TOTAL_ITEMS_RESTORED_BY_TYPE";

    /**
     * The three COUNTER_FAILED_ITEMS_DUE_TO_ keys leave out the TOTAL_ segment that most other
     * counters carry.
     */
    public static final String COUNTER_FAILED_ITEMS_DUE_TO_MISSING_PARENTS = "COUNTER_FAILED_ITEMS_DUE_TO_MISSING_PARENTS";

    public static final String COUNTER_FAILED_ITEMS_DUE_TO_REFERENCED_ITEM_COULD_NOT_BE_FOUND = "COUNTER_FAILED_ITEMS_DUE_TO_REFERENCED_ITEM_COULD_NOT_BE_FOUND";

    public static final String COUNTER_FAILED_ITEMS_DUE_TO_REFERENCED_ITEM_COULD_NOT_BE_RESTORED = "COUNTER_FAILED_ITEMS_DUE_TO_REFERENCED_ITEM_COULD_NOT_BE_RESTORED";

    public static final String COUNTER_TOTAL_ITEMS_COPIED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_COPIED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_COPIED_BY_TYPE = "COUNTER_TOTAL_ITEMS_COPIED_BY_TYPE";

    public static final String COUNTER_TOTAL_ITEMS_FAILED_COPYING = "COUNTER_TOTAL_ITEMS_FAILED_COPYING";

    public static final String COUNTER_TOTAL_ITEMS_DELETED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_DELETED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_DELETED_BY_TYPE = "COUNTER_TOTAL_ITEMS_DELETED_BY_TYPE";

    public static final String COUNTER_TOTAL_ITEMS_FAILED_DELETING = "COUNTER_TOTAL_ITEMS_FAILED_DELETING";
    
    public static final String COUNTER_TOTAL_ITEMS_REFRESHED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_REFRESHED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_REFRESHED_BY_TYPE = "COUNTER_TOTAL_ITEMS_REFRESHED_BY_TYPE";

    public static final String COUNTER_TOTAL_ITEMS_FAILED_TO_REFRESH = "COUNTER_TOTAL_ITEMS_FAILED_TO_REFRESH";
    
    public static final String COUNTER_TOTAL_ITEMS_NOT_REQUIRING_FIX = "COUNTER_TOTAL_ITEMS_NOT_REQUIRING_FIX";
    
    public static final String COUNTER_TOTAL_ITEMS_REQUIRING_FIX = "COUNTER_TOTAL_ITEMS_REQUIRING_FIX";

    public static final String COUNTER_TOTAL_ITEMS_FIXED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_FIXED_SUCCESSFULLY";

    public static final String COUNTER_TOTAL_ITEMS_FIXED_BY_TYPE = "COUNTER_TOTAL_ITEMS_FIXED_BY_TYPE";

    public static final String COUNTER_TOTAL_ITEMS_FAILED_FIXING = "COUNTER_TOTAL_ITEMS_FAILED_FIXING";
    
    /**
     * The saved-item, user-reference and localized-DNS counters have no by-type or failure
     * companion among these constants, unlike the families above.
     */
    public static final String COUNTER_TOTAL_ITEMS_SAVED = "COUNTER_TOTAL_ITEMS_SAVED";

    public static final String COUNTER_TOTAL_USER_REFERENCES_REMOVED = "COUNTER_TOTAL_USER_REFERENCES_REMOVED";

    public static final String COUNTER_TOTAL_USER_REFERENCES_UPDATED = "COUNTER_TOTAL_USER_REFERENCES_UPDATED";
    
    public static final String COUNTER_TOTAL_LOCALIZED_DNS_UPDATED = "COUNTER_TOTAL_LOCALIZED_DNS_UPDATED";

    /**
     * The REFERENCE_ values join words without extra separators: REFERENCE_WORKFLOWSTAGE, not
     * REFERENCE_WORKFLOW_STAGE.
     */
    public static final String REFERENCE_WORKFLOW = "REFERENCE_WORKFLOW";
    
    public static final String REFERENCE_WORKFLOWSTAGE = "REFERENCE_WORKFLOWSTAGE";
    
    public static final String REFERENCE_AUTHORINGTEMPLATE = "REFERENCE_AUTHORINGTEMPLATE";
}
