/*
 * Holds the resource bundle name and the message keys that connector code passes to
 * ResourceBundleUtils to look up localized error and log text. Each key constant's value is its
 * own name, so the constant name is exactly the entry that must exist in the bundle. In
 * ConnectionPool, a key ending in a digit goes to getFormattedString with that many arguments: one
 * for FRAM_EXCEPTION_CAUGHT_RELEASING_DEAD_CONNECTION_1 and two for
 * FRAM_CAUGHT_EXCEPTION_THAT_WASNT_CONNECTOREXCEPTION_2. A key without a digit,
 * FRAM_CONNECTION_PARAMETERS_DONT_MATCH_POOL, goes to getString.
 */
package com.obvelix.connect.connector;

/**
 * Simple container class for constants to be used as message resource bundle keys
 *
 */
public final class ConnectorBundleKeyConstants {

    /**
     * Base name that every key below is resolved against; ConnectionPool also uses it as its
     * logger's bundle. Renaming it breaks lookup of every key unless the bundle is renamed to
     * match.
     */
    public static final String FRAM_CONNECTOR_BUNDLE_NAME =
        "com.obvelix.connect.connector.connector";



    /**
     * A key whose entry is missing from the bundle is not caught by the compiler, so any change to
     * a value here must be made in the bundle too.
     */
    public static final String FRAM_COULDNT_CONNECT_TO_REMOTE_HOST =
        "FRAM_COULDNT_CONNECT_TO_REMOTE_HOST";



    public static final String FRAM_COULDNT_DISCONNECT_FROM_REMOTE_HOST =
        "FRAM_COULDNT_DISCONNECT_FROM_REMOTE_HOST";



    public static final String FRAM_MESSAGE_NOT_SENT_VALIDATION_FAILED =
        "FRAM_MESSAGE_NOT_SENT_VALIDATION_FAILED";



    public static final String FRAM_NULL_RESPONSE_FROM_CONNECTION =
        "FRAM_NULL_RESPONSE_FROM_CONNECTION";



    public static final String FRAM_NO_CONNECTION_MANAGER_DEFINED =
        "FRAM_NO_CONNECTION_MANAGER_DEFINED";



    public static final String FRAM_ERROR_LOADING_CONNECTION_MANAGER =
        "FRAM_ERROR_LOADING_CONNECTION_MANAGER";



    /**
     * A numbered key: the shown callers pass as many format arguments as the trailing digit, so
     * the call and the bundle text must change together.
     */
    public static final String FRAM_ERROR_LOADING_RESPONSE_HANDLER_FACTORY_1 =
        "FRAM_ERROR_LOADING_RESPONSE_HANDLER_FACTORY_1";



    public static final String FRAM_CONNECTION_PARAMETERS_NOT_SPECIFIED =
        "FRAM_CONNECTION_PARAMETERS_NOT_SPECIFIED";



    public static final String FRAM_CONNECTION_PARAMETER_IS_NULL_1 =
        "FRAM_CONNECTION_PARAMETER_IS_NULL_1";



    public static final String FRAM_CANT_OBTAIN_CONNECTION_FROM_CONNECTIONMGR =
        "FRAM_CANT_OBTAIN_CONNECTION_FROM_CONNECTIONMGR";



    /**
     * ConnectionPool.getConnection looks this up with getString, without arguments, when a
     * caller's parameters do not equal the pool's.
     */
    public static final String FRAM_CONNECTION_PARAMETERS_DONT_MATCH_POOL =
        "FRAM_CONNECTION_PARAMETERS_DONT_MATCH_POOL";



    /**
     * In ConnectionPool.checkException this is formatted with two arguments: the class name
     * "ConnectionPool" and the expected type name "ConnectorException".
     */
    public static final String FRAM_CAUGHT_EXCEPTION_THAT_WASNT_CONNECTOREXCEPTION_2 =
        "FRAM_CAUGHT_EXCEPTION_THAT_WASNT_CONNECTOREXCEPTION_2";



    /**
     * Formatted with the single exception caught while validateConnections releases a dead
     * connection, and only when FINEST logging is enabled.
     */
    public static final String FRAM_EXCEPTION_CAUGHT_RELEASING_DEAD_CONNECTION_1 =
        "FRAM_EXCEPTION_CAUGHT_RELEASING_DEAD_CONNECTION_1";



    /**
     * Formatted with the single exception thrown by ensureMinimum at the end of
     * validateConnections; it too is built only when FINEST is enabled.
     */
    public static final String FRAM_COULD_NOT_MAINTAIN_MIN_NUM_OF_CONNECTIONS_1 =
        "FRAM_COULD_NOT_MAINTAIN_MIN_NUM_OF_CONNECTIONS_1";



    public static final String FRAM_ERROR_LOADING_RESPONSE_HANDLER_FOR_RESPONSE_CODE_1 =
        "FRAM_ERROR_LOADING_RESPONSE_HANDLER_FOR_RESPONSE_CODE_1";



    public static final String FRAM_RESPONSE_NOT_OK =
        "FRAM_RESPONSE_NOT_OK";


    public static final String FRAM_EXCEPTION_ON_LDAP_CONNECTION_RECONNECT =
        "FRAM_EXCEPTION_ON_LDAP_CONNECTION_RECONNECT";



    public static final String FRAM_UNKNOWN_MESSAGE_TYPE =
        "FRAM_UNKNOWN_MESSAGE_TYPE";



    /**
     * Ends in 3, so by the pattern of the shown callers a formatted lookup of it would pass three
     * arguments.
     */
    public static final String FRAM_CONNECTION_CAN_ONLY_DELIVER_MESSAGES_OF_TYPE_3 =
        "FRAM_CONNECTION_CAN_ONLY_DELIVER_MESSAGES_OF_TYPE_3";



    public static final String FRAM_COULDNT_CONNECT_TO_SERVER_2 =
        "FRAM_COULDNT_CONNECT_TO_SERVER_2";



    public static final String FRAM_EXCEPTION_DISCONNECTING_FORCING_1 =
        "FRAM_EXCEPTION_DISCONNECTING_FORCING_1";



    /**
     * As with every key here, the value must match the bundle entry letter for letter, including
     * the spelling of the name as it stands.
     */
    public static final String FRAM_EXCEPTION_FORCING_DISCONNECT_ADANDONING_2 =
        "FRAM_EXCEPTION_FORCING_DISCONNECT_ADANDONING_2";



    public static final String FRAM_LDAPMESSAGE_INCOMPLETE =
        "FRAM_LDAPMESSAGE_INCOMPLETE";



    public static final String FRAM_SEARCH_BASEDN_NOT_SPECIFIED =
        "FRAM_SEARCH_BASEDN_NOT_SPECIFIED";



    public static final String FRAM_SEARCH_FILTER_NOT_SPECIFIED =
        "FRAM_SEARCH_FILTER_NOT_SPECIFIED";



    public static final String FRAM_NO_CONNECTION_DURING_1 =
        "FRAM_NO_CONNECTION_DURING_1";



    /**
     * The NO_REASON variant ends one digit lower than its companion key below,
     * FRAM_LDAP_SEARCH_ON_CRITERIA_FAILED_2. Keep each pair's argument counts in step with their
     * bundle entries.
     */
    public static final String FRAM_LDAP_SEARCH_ON_CRITERIA_FAILED_NO_REASON_1 =
        "FRAM_LDAP_SEARCH_ON_CRITERIA_FAILED_NO_REASON_1";



    public static final String FRAM_LDAP_SEARCH_ON_CRITERIA_FAILED_2 =
        "FRAM_LDAP_SEARCH_ON_CRITERIA_FAILED_2";



    public static final String FRAM_LDAP_SEARCH_FAILED_NO_REASON =
        "FRAM_LDAP_SEARCH_FAILED_NO_REASON";



    public static final String FRAM_LDAP_SEARCH_FAILED_REASON_1 =
        "FRAM_LDAP_SEARCH_FAILED_REASON_1";



    /**
     * Another NO_REASON and REASON pair whose trailing digits differ by one. The same holds for
     * the update, add, mail, Notes document and formula search pairs that follow.
     */
    public static final String FRAM_DELETE_LDAP_USER_FAILED_NO_REASON_1 =
        "FRAM_DELETE_LDAP_USER_FAILED_NO_REASON_1";



    public static final String FRAM_DELETE_LDAP_USER_FAILED_REASON_2 =
        "FRAM_DELETE_LDAP_USER_FAILED_REASON_2";



    public static final String FRAM_UPDATE_LDAP_USER_FAILED_NO_REASON =
        "FRAM_UPDATE_LDAP_USER_FAILED_NO_REASON";



    public static final String FRAM_UPDATE_LDAP_USER_FAILED_REASON_1 =
        "FRAM_UPDATE_LDAP_USER_FAILED_REASON_1";



    public static final String FRAM_ADD_LDAP_USER_FAILED_NO_REASON =
        "FRAM_ADD_LDAP_USER_FAILED_NO_REASON";



    public static final String FRAM_ADD_LDAP_USER_FAILED_REASON_1 =
        "FRAM_ADD_LDAP_USER_FAILED_REASON_1";



    public static final String FRAM_DISCONNECTED_FAILED_1 =
        "FRAM_DISCONNECTED_FAILED_1";



    public static final String FRAM_FROM_ADDRESS_NOT_VALID_1 =
        "FRAM_FROM_ADDRESS_NOT_VALID_1";



    public static final String FRAM_REPLYTO_ADDRESS_NOT_VALID_1 =
        "FRAM_REPLYTO_ADDRESS_NOT_VALID_1";



    public static final String FRAM_TO_ADDRESS_NOT_VALID_1 =
        "FRAM_TO_ADDRESS_NOT_VALID_1";



    public static final String FRAM_CC_ADDRESS_NOT_VALID_1 =
        "FRAM_CC_ADDRESS_NOT_VALID_1";



    public static final String FRAM_BCC_ADDRESS_NOT_VALID_1 =
        "FRAM_BCC_ADDRESS_NOT_VALID_1";



    public static final String FRAM_FROM_ADDRESS_NOT_PERMITTED_TO_BE_NULL =
        "FRAM_FROM_ADDRESS_NOT_PERMITTED_TO_BE_NULL";



    /**
     * Has no trailing digit, so by the shown pattern its bundle text takes no arguments and can be
     * read with getString.
     */
    public static final String FRAM_THERE_MUST_BE_AT_LEAST_ONE_TO_RECIPIENT =
        "FRAM_THERE_MUST_BE_AT_LEAST_ONE_TO_RECIPIENT";



    public static final String FRAM_MESSAGE_COULD_NOT_BE_SENT =
        "FRAM_MESSAGE_COULD_NOT_BE_SENT";



    public static final String FRAM_SEND_MAIL_FAILED_NO_REASON =
        "FRAM_SEND_MAIL_FAILED_NO_REASON";



    public static final String FRAM_SEND_MAIL_FAILED_1 =
        "FRAM_SEND_MAIL_FAILED_1";



    public static final String FRAM_INVALID_EMAIL_FORMAT_FROM_1 =
        "FRAM_INVALID_EMAIL_FORMAT_FROM_1";



    public static final String FRAM_INVALID_EMAIL_FORMAT_REPLYTO_1 =
        "FRAM_INVALID_EMAIL_FORMAT_REPLYTO_1";



    public static final String FRAM_INVALID_EMAIL_FORMAT_RECIPIENT_1 =
        "FRAM_INVALID_EMAIL_FORMAT_RECIPIENT_1";



    public static final String FRAM_INVALID_EMAIL_FORMAT_GENERIC_TO_RECIPIENT_1 =
        "FRAM_INVALID_EMAIL_FORMAT_GENERIC_TO_RECIPIENT_1";



    public static final String FRAM_INVALID_EMAIL_FORMAT_FAILURE_NOTIFICATION_1 =
        "FRAM_INVALID_EMAIL_FORMAT_FAILURE_NOTIFICATION_1";



    public static final String FRAM_PROBLEM_RECYCLING_DOMINO_OBJECTS =
        "FRAM_PROBLEM_RECYCLING_DOMINO_OBJECTS";



    /**
     * Ends in 1, so a formatted lookup passes one argument, in the same way as
     * FRAM_INVALID_CONNECTION_TYPE_1 below.
     */
    public static final String FRAM_PARAMETER_NOT_SPECIFIED_1 =
        "FRAM_PARAMETER_NOT_SPECIFIED_1";



    public static final String FRAM_INVALID_CONNECTION_TYPE_1 =
        "FRAM_INVALID_CONNECTION_TYPE_1";



    public static final String FRAM_GET_NOTES_DOC_FAILED_NO_REASON_1 =
        "FRAM_GET_NOTES_DOC_FAILED_NO_REASON_1";



    public static final String FRAM_GET_NOTES_DOC_FAILED_2 =
        "FRAM_GET_NOTES_DOC_FAILED_2";



    public static final String FRAM_NOTES_FORMULA_SEARCH_FAILED_NO_REASON_1 =
        "FRAM_NOTES_FORMULA_SEARCH_FAILED_NO_REASON_1";


    public static final String FRAM_NOTES_FORMULA_SEARCH_FAILED_2 =
        "FRAM_NOTES_FORMULA_SEARCH_FAILED_2";



    public static final String FRAM_PUT_NOTES_DOC_FAILED_NO_REASON =
        "FRAM_PUT_NOTES_DOC_FAILED_NO_REASON";



    public static final String FRAM_PUT_NOTES_DOC_FAILED_1 =
        "FRAM_PUT_NOTES_DOC_FAILED_1";



    /**
     * Has no trailing digit, so by the shown pattern it is read without format arguments.
     */
    public static final String FRAM_EXCEPTION_DELIVERING_MESSAGE_DURING_AUTO_CONNECT =
        "FRAM_EXCEPTION_DELIVERING_MESSAGE_DURING_AUTO_CONNECT";


    /**
     * Unlike the other keys it lacks the FRAM_ prefix, but its value still equals its name, so its
     * bundle entry must be named VP_INITIALIZATION_ERROR.
     */
    public static final String VP_INITIALIZATION_ERROR =
            "VP_INITIALIZATION_ERROR";


    
    /**
     * The private constructor, together with the final class modifier, means the class cannot be
     * instantiated or subclassed, leaving it a holder of constants only.
     */
    private ConnectorBundleKeyConstants () { }

}
