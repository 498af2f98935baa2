package com.obvelix.connect.wmmcomms;

/**
 * Keys into the BUNDLE_NAME resource bundle. The string value, not the field name, is what gets
 * looked up, so each value must match its bundle entry exactly. All values are compile-time
 * constants, so classes that use them hold their own copy and must be recompiled when a value
 * changes.
 */
public final class UserManagementBundleKeyConstants 
    {
     /**
     * The name of the resource bundle used for the UserManagement package.
     */
    public static final String BUNDLE_NAME = "com.obvelix.connect.wmmcomms.usermanagement";
    
    /**
     * A private constructor to enforce non-instantiable nature.
     */
    private UserManagementBundleKeyConstants()
        {
        }

    /**
     * These three keys are resolved once, when UserManagementConstants loads, into the common
     * names of the anonymous user and the two all-users groups. Later bundle changes are not
     * picked up until the class loads again.
     */
    public static final String ANONYMOUS_USER_NAME = "ANONYMOUS_USER_NAME";
    public static final String ALL_USERS_GROUP_NAME = "ALL_USERS_GROUP_NAME";
    public static final String ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME = "ALL_AUTHENTICATED_PORTAL_USERS_GROUP_NAME";
    public static final String AUTHOR_USER_NAME = "AUTHOR_USER_NAME";
    public static final String CREATOR_USER_NAME = "CREATOR_USER_NAME";
    public static final String OWNER_USER_NAME = "OWNER_USER_NAME";

    /**
     * Also resolved once at UserManagementConstants load, for the version administrators group
     * common name.
     */
    public static final String VERSION_ADMINISTRATORS_GROUP_NAME = "VERSION_ADMINISTRATORS_GROUP_NAME";
    
    
    public static final String MEMBER_COULD_NOT_BE_FOUND_2 = "MEMBER_COULD_NOT_BE_FOUND_2";
    public static final String ERROR_CONNECTING_TO_REPOSITORY_2 = "ERROR_CONNECTING_TO_REPOSITORY_2";
    public static final String TYPE_USER = "TYPE_USER";
    public static final String TYPE_GROUP = "TYPE_GROUP";
    
    /**
     * Error message to indicate a user could not
     * be found in the repository.
     */
    public static final String USER_COULD_NOT_BE_FOUND_1 = "USER_COULD_NOT_BE_FOUND_1";
    
    /**
     * Error message to indicate a group could not
     * be found in the repository.
     */
    public static final String GROUP_COULD_NOT_BE_FOUND_1 = "GROUP_COULD_NOT_BE_FOUND_1";
    
    /**
     * Error message to indicate a principal could not
     * be found in the repository.
     */
    public static final String PRINCIPAL_COULD_NOT_BE_FOUND_1 = "PRINCIPAL_COULD_NOT_BE_FOUND_1";
    
    /**
     * Error message to state that a user could not be found by the specified ID.
     */
    public static final String ERROR_USER_NOT_FOUND_BY_ID_1 = "ERROR_USER_NOT_FOUND_BY_ID_1";
    
    /**
     * Error message to state that a group could not be found by the specified ID.
     */
    public static final String ERROR_GROUP_NOT_FOUND_BY_ID_1 = "ERROR_GROUP_NOT_FOUND_BY_ID_1";
    
    /**
     * Error message to state that a user or group could not be found by the specified ID.
     */
    public static final String ERROR_USER_OR_GROUP_NOT_FOUND_BY_ID_1 = "ERROR_USER_OR_GROUP_NOT_FOUND_BY_ID_1";    
    
    /*
     * Login Messages
     */
    public static final String LOGIN_TITLE = "LOGIN_TITLE";
    /**
     * The key string keeps this exact spelling; changing it breaks the lookup unless the bundle
     * entry changes with it.
     */
    public static final String WELCOME_MESSSAGE = "WELCOME_MESSSAGE";
    public static final String USER_ID = "USER_ID";
    public static final String PASSWORD = "PASSWORD";
    public static final String LOGIN = "LOGIN";
    public static final String CANCEL = "CANCEL";
    public static final String INACTIVITY_MESSAGE = "INACTIVITY_MESSAGE";
    public static final String INVALID_PASSWORD = "INVALID_PASSWORD";
    public static final String INVALID_USERID = "INVALID_USERID";
    public static final String LOGIN_FAILED = "LOGIN_FAILED";
    
    public static final String PAC_ROLE_MGR = "PAC_ROLE_MGR";
    public static final String PAC_ROLE_EDITOR = "PAC_ROLE_EDITOR";
    public static final String PAC_ROLE_CONTRIBUTOR = "PAC_ROLE_CONTRIBUTOR";
    public static final String PAC_ROLE_USER = "PAC_ROLE_USER";
    public static final String PAC_ROLE_PRIVILEGED_USER = "PAC_ROLE_PRIVILEGED_USER";
    public static final String PAC_ROLE_MARKUP_EDITOR = "PAC_ROLE_MARKUP_EDITOR";
    public static final String PAC_ROLE_SECURITY_ADMINISTRATOR = "PAC_ROLE_SECURITY_ADMINISTRATOR";
    public static final String PAC_ROLE_ADMINISTRATOR = "PAC_ROLE_ADMINISTRATOR";
    public static final String PAC_ROLE_UNKNOWN = "PAC_ROLE_UNKNOWN";
    
    public static final String ERROR_RETRIEVING_AUTHENTICATED_USER_1 = "ERROR_RETRIEVING_AUTHENTICATED_USER_1";
    
    public static final String ERROR_COULD_NOT_COMPUTE_USER_ACCESS_2 = "ERROR_COULD_NOT_COMPUTE_USER_ACCESS_2";
    
    // Messages for the fyi log files
    /**
     * The label for the "Alternate DN" option in the dump text file.
     */
    public static final String ALTERNATE_DN_OPTION_1 = "ALTERNATE_DN_OPTION_1";
    
    /**
     * The label for the "Invalid DN" option in the dump text file.
     */
    public static final String INVALID_DN_OPTION_1 = "INVALID_DN_OPTION_1";
    
    /**
     * The label for the "WMM ID" option in the dump text file.
     */
    public static final String MISMATCHED_WMM_EXTID_OPT_1 = "MISMATCHED_WMM_EXTID_OPT_1";
    
    /**
     * The label for the "No longer valid in realm" option in the dump text file.
     */
    public static final String NO_REALM_DN_OPTION_1 = "NO_REALM_DN_OPTION_1";
    
    
    /**
     * Label for the "preserve dates" option.
     */
    public static final String PRESERVE_DATES_OPTION_1 = "PRESERVE_DATES_OPTION_1";
    
    /**
     * Label for the "force unlock" option.
     */
    public static final String FORCE_UNLOCK_OPTION_1 = "FORCE_UNLOCK_OPTION_1";
    
    /**
     * The header for the text file summary information
     */
    public static final String SUMMARY_INFO = "SUMMARY_INFO";
    
    /**
     * The "number of items processed" title
     */
    public static final String ITEMS_PROCESSED_1 = "ITEMS_PROCESSED_1";
    
    /**
     * The "number of items saved" title
     */
    public static final String ITEMS_SAVED_1 = "ITEMS_SAVED_1";
    
    /**
     * The "number of member references removed" title
     */
    public static final String MEMBER_REFERENCES_REMOVED_1 = "MEMBER_REFERENCES_REMOVED_1";
    
    /**
     * The "number of member references updated" title
     */
    public static final String MEMBER_REFERENCES_UPDATED_1 = "MEMBER_REFERENCES_UPDATED_1";
    
    /**
     * Title for the count of virtual members updated, shown in the summary with the other counts.
     */
    public static final String VIRTUAL_MEMBERS_UPDATED_1 = "VIRTUAL_MEMBERS_UPDATED_1";
    
    /**
     * The "number of Users/Groups that could not identified as valid external repository users" title
     */
    public static final String ALTERNATE_DNS_SIZE_1 = "ALTERNATE_DNS_SIZE_1";
    
    /**
     * The "number of users/groups that have not been converted" title
     */
    public static final String NO_ALTERNATE_DNS_SIZE_1 = "NO_ALTERNATE_DNS_SIZE_1";
    
    /**
     * The "number of WMM IDs whose external IDs do not match" title
     */
    public static final String MISMATCHED_IDS_SIZE_1 = "MISMATCHED_IDS_SIZE_1";
    
    /**
     * Title for the count of members not valid in the realm, shown in the summary with the other
     * counts.
     */
    public static final String NOT_VALID_IN_REALM_SIZE_1 = "NOT_VALID_IN_REALM_SIZE_1";
    /**
     * The message to display when the script is acutally going to change the user ID to the external ID.
     */
    public static final String CHANGING_WMM_ID_2 = "CHANGING_WMM_ID_2";
    
    
    
    public static final String WARN_ID_MISMATCH_3 = "WARN_ID_MISMATCH_3";
    
   /**
    * The message to display when a possible match for a member reference was found.
    */
    public static final String WARN_MEMBER_POSS_MATCH_2 = "WARN_MEMBER_POSS_MATCH_2";
    
    /**
     * The message to display when there are no matches for a member reference.
     */
    public static final String WARN_MEMBER_NO_MATCH_1 = "WARN_MEMBER_NO_MATCH_1";
    
    /**
     * The message to display when there are more than one matches - but none of them
     * match the current realm.
     */
    public static final String WARN_MEMBER_MATCH_NOT_FOUND_2 = "WARN_MEMBER_MATCH_NOT_FOUND_2"; 
    
    /**
     * The name of the shared library that contains the membership fixer.
     */
    public static final String LIBRARY = "LIBRARY";
    
    /**
     * The message to log when the -optionsSpecified parameter is used.
     */
    public static final String WARN_AVAILABLE_OPTION = "WARN_AVAILABLE_OPTION";
    
    /**
     * The message to show in the dump file when using the -ATLDNs parameter.
     */
    public static final String WARN_ATL_DNS_1 = "WARN_ATL_DNS_1";  //header
    public static final String WARN_ATL_DNS_2 = "WARN_ATL_DNS_2";  //description of item
    public static final String WARN_ATL_DNS_3 = "WARN_ATL_DNS_3";  //details of item
    
    /**
     * The message to show in the dump file when using the displaying members that
     * do not have possible DN matches
     */
    public static final String WARN_NO_ALT_DNS_1 = "WARN_NO_ALT_DNS_1"; //header
    public static final String WARN_NO_ALT_DNS_2 = "WARN_NO_ALT_DNS_2"; //description of item
    public static final String WARN_NO_ALT_DNS_3 = "WARN_NO_ALT_DNS_3"; //details of item
    
    /**
     * The message to show in the dump file when displaying all the users or groups
     * that were found with mismatched IDs (-displayMismatchedIDs)
     */
    public static final String WARN_MISMATCH_1 = "WARN_MISMATCH_1"; //header
    public static final String WARN_MISMATCH_2 = "WARN_MISMATCH_2"; //description of item
    public static final String WARN_MISMATCH_3 = "WARN_MISMATCH_3"; //details of item
    
    /**
     * The message to show in the dump file when displaying all the users or groups
     * that do not exist in the specified realm (-notvalidinrealm)
     */
    public static final String WARN_NOT_VALID_IN_REALM_1 = "WARN_NOT_VALID_IN_REALM_1"; //item description (header)
    
    /**
     * The message to show in the dump file when displaying all the users or groups
     * that do not exist in any realm either
     */
    public static final String WARN_NOT_VALID_IN_ANY_REALM_1 = "WARN_NOT_VALID_IN_ANY_REALM_1"; //item description (header)
    
    /**
     * The parameter name label for the realm parameter.
     */
    public static final String REALM_1 = "REALM_1";
    
    /**
     * The message to show when the realm does not exist
     */
    public static final String REALM_NOT_EXISTENT_1 = "REALM_NOT_EXISTENT_1";
    
    /**
     * The message to show when an attempt to retrieve all the valid realm names fails.
     */
    public static final String REALM_NAMES_RETRIEVAL_FAILED_0 = "REALM_NAMES_RETRIEVAL_FAILED_0";  
    
    /**
     * The message to indicate that the membership fixer properties file was found.
     */
    public static final String MEMBER_FIXER_PROPERTIES_FOUND_1 = "MEMBER_FIXER_PROPERTIES_FOUND_1";
    
    /**
     * The message to indicate that the membership fixer properties file was not found.
     */
    public static final String MEMBER_FIXER_PROPERTIES_NOT_FOUND_1 = "MEMBER_FIXER_PROPERTIES_NOT_FOUND_1";
    
    /**
     * The message to indicate that an error was encountered when saving the membership fixer properties file.
     */
    public static final String MEMBER_FIXER_PROPERTIES_ERROR_1 = "MEMBER_FIXER_PROPERTIES_ERROR_1";
    
    /**
     * The message to indicate that nothing has been specified for membership fixer library storage.
     */
    public static final String MEMBER_FIXER_NONE = "MEMBER_FIXER_NONE";
    
    /**
     * The message to indicate that a creator with existing content could not be removed
     */
    public static final String CREATORS_CANNOT_BE_REMOVED_1 = "CREATORS_CANNOT_BE_REMOVED_1";
    /**
     * The message to indicate that a creator with existing content could not be removed
     */
    public static final String WARN_CREATORS_CANNOT_BE_REMOVED_1 = "WARN_CREATORS_CANNOT_BE_REMOVED_1";

    /**
     * Set the associated DNs for all users and groups to all lowercase.
     */
    public static final String SET_DN_LOWERCASE = "setdnlowercase";
    
    /**
     * The message to show in the dump file when displaying all the users or groups
     * that were found with mismatched case IDs (-displayMismatchedIDs)
     */
    public static final String WRONGCASE_IDS_SIZE_1 = "WRONGCASE_IDS_SIZE_1";
    }
