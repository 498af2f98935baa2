package com.ibm.workplace.elearn.util;

/**
 * This interface lists the common error Ids used by all LearningServer bean
 * components. Places to the actual Error Strings (i.e. a default Error String)
 * are maintained here.
 * 
 * The actual Error Ids themselves map to the corresponding entries in the
 * ResourceBundle.
 */
public interface ErrorId {

    /**
     * The default error Id used to report a field which is null. Another
     * String-based Error Id may be located in the send Exception which will
     * override the default.
     */
    public static final String NLSID_NULL = "error.FIELD_NULL";

    /**
     * The default error Id used to report a field which is required by not
     * filled out. Another String-based Error Id may be located in the send
     * Exception which will override the default.
     */
    public static final String NLSID_REQUIRED = "error.FIELD_REQUIRED";

    /**
     * These values are keys into the ResourceBundle, so changing a value means changing the
     * matching bundle entry too.
     */
    public static final String NLSID_MESSAGE_REQUIRED = "error.MESSAGE_REQUIRED";

    /**
     * The default error Id used to report an Field which is not alphabetic.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_ALPHA = "error.FIELD_NOT_ALPHA";

    /**
     * The default error Id used to report an Field which is not numeric.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NUMERIC = "error.FIELD_NOT_NUMERIC";

    /**
     * The default error Id used to report a field which is not Alphnumeric.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_ALPHANUMERIC = "error.FIELD_NOT_ALPHANUMERIC";

    /**
     * The default error Id used to report an Field which is not a string.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NOT_STRING = "error.FIELD_NOT_STRING";

    /**
     * The default error Id used to report an Field which is not a boolean.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NOT_BOOLEAN = "error.FIELD_NOT_BOOLEAN";

    /**
     * The default error Id used to report an Field which is not a double.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NOT_DOUBLE = "error.FIELD_NOT_DOUBLE";

    /**
     * The default error Id used to report an Field which is not a float.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NOT_FLOAT = "error.FIELD_NOT_FLOAT";

    /**
     * The default error Id used to report an Field which is not an int. Another
     * String-based Error Id may be located in the send Exception which will
     * override the default.
     */
    public static final String NLSID_NOT_INT = "error.FIELD_NOT_INT";

    /**
     * The default error Id used to report an Field which is not a positive int.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_INT_NOT_POSITIVE = "error.INT_NOT_POSITIVE";

    /**
     * The default error Id used to report an Field which is not a percentage.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NOT_PERCENTAGE = "error.FIELD_NOT_PERCENTAGE";

    /**
     * The default error Id used to report an Field which is not a Date/Time.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_NOT_DATETIME = "error.FIELD_NOT_DATETIME";

    /**
     * Validation fails and a whitespace character is found.
     */
    String HAS_WHITESPACE = "error.FIELD_HAS_WHITESPACE";

    /**
     * The default error Id used to report an Field which has exceeded the
     * allotted length. Another String-based Error Id may be located in the send
     * Exception which will override the default.
     */
    public static final String NLSID_EXCEED_LENGTH = "error.FIELD_EXCEED_LENGTH";

    /**
     * The default error Id used where a Web Url is specified which is invalid.
     * Another String-based Error Id may be located in the send Exception which
     * will override the default.
     */
    public static final String NLSID_INVALID_URL = "error.INVALID_URL";

    /**
     * The default error Id used where a Contact email address is specified which
     * is invalid. Another String-based Error Id may be located in the send
     * Exception which will override the default.
     */
    public static final String NLSID_INVALID_CONTACTEMAIL = "error.INVALID_CONTACT_EMAIL";

    /**
     * The default error string id used to report a date is in the future (where
     * the From Date is after the To Date). Another String-based Error Id may be
     * located in the send Exception which will override the default.
     */
    public static final String NLSID_NOT_FUTURE_DATE = "error.CAT_DATE_FUTURE_FAILURE";

    /**
     * The default error string id used to report a passing score is unacceptable.
     * Another String-based Error Id may be located in the send
     * Exception which will override the default.
     */
    public static final String NLSID_SCORE_VALIDATION_FAILURE = "error.SCORE_VALIDATION_FAILURE";
    // If something has been found to contain wildcards ('*') when it shouldn't.
    public static final String NLSID_CONTAINS_WILDCARDS = "error.CONTAINS_WILDCARDS";
    // If the start date is greater than the end date.
    public static final String NLSID_SDATE_GREATER_EDATE = "error.SDATE_GREATER_EDATE";
    // If every field in a particular method was null
    public static final String NLSID_ALL_NULL = "error.ALL_NULL";

    /**
     * Fields of an interface are implicitly public, static and final, so HAS_WHITESPACE, which
     * omits the modifiers, is the same kind of constant as the rest.
     */
    public static final String NLSID_INVALID_LOCATION = "error.INVALID_LOCATION";
    
    /**
     * Classes implementing this interface see these names unqualified; a field of the same name in
     * such a class hides the one here.
     */
    public static final String NLSID_CUSTOM_FIELD_DUPLICATE = "error.CUSTOM_FIELD_DUPLICATE";
}
