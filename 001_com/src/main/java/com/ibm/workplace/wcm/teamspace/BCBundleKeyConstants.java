/*
 * Holds the bundle base name and the string keys for localized error, warning, label, button and
 * role texts, as constants only. Each value must match a key in that bundle exactly, but the Java
 * names can be renamed freely. Most constants use their own name as their value. Several do not,
 * and two share one value, so search by value rather than by name when tracing where a text comes
 * from.
 */
package com.ibm.workplace.wcm.teamspace;

/**
 * Constants used for localized texts
 */
public class BCBundleKeyConstants {

    /**
     * Bundle base name kept beside the keys so that each key can be paired with this bundle.
     */
    public final static String BUNDLE_NAME = "com.ibm.workplace.wcm.teamspace.buscomp";

    /**
     * Error keys; the trailing digit in some key values is part of the key and has to appear in
     * the bundle entry exactly as written.
     */
    public final static String ERROR_CANNOT_READ_LOCALES_FILE = "ERROR_CANNOT_READ_LOCALES_FILE";
    public final static String ERROR_CANNOT_GET_PARAMETER_ITERATOR = "ERROR_CANNOT_GET_PARAMETER_ITERATOR";
    public final static String ERROR_NO_APPLICATION_ID = "ERROR_NO_APPLICATION_ID";
    public final static String ERROR_NO_COMPONENT_TYPE = "ERROR_NO_COMPONENT_TYPE";
    public final static String ERROR_NO_JNDI_NAME = "ERROR_NO_JNDI_NAME";
    public final static String ERROR_NO_TEMPLATE_SITE = "ERROR_NO_TEMPLATE_SITE";
    public final static String ERROR_INVALID_COMPONENT_ID_1 = "ERROR_INVALID_COMPONENT_ID_1";
    public final static String ERROR_LIBRARY_NOT_FOUND_1 = "ERROR_LIBRARY_NOT_FOUND_1";
    public final static String ERROR_CANNOT_ADD_MEMBER_3 = "ERROR_CANNOT_ADD_MEMBER_3";
    public final static String ERROR_CANNOT_REMOVE_MEMBER_3 = "ERROR_CANNOT_REMOVE_MEMBER_3";
    public final static String ERROR_COULD_NOT_CREATE_LIBRARY_3 = "ERROR_COULD_NOT_CREATE_LIBRARY_3";
    public final static String ERROR_COULD_NOT_DELETE_LIBRARY_1 = "ERROR_COULD_NOT_DELETE_LIBRARY_1";
    public final static String ERROR_NO_APP_CREATION_INFO = "ERROR_NO_APP_CREATION_INFO";

    /**
     * Warning keys, set apart from the error keys only by the WARNING_ prefix in both name and
     * value.
     */
    public final static String WARNING_COULD_NOT_DELETE_LIBRARY_1 = "WARNING_COULD_NOT_DELETE_LIBRARY_1";
    public final static String WARNING_COULD_NOT_LOG_LIBRARY_1 = "WARNING_COULD_NOT_LOG_LIBRARY_1";
    public final static String WARNING_COULD_NOT_FIND_ACTION_SET_1 = "WARNING_COULD_NOT_FIND_ACTION_SET_1";
    public final static String WARNING_COULD_NOT_FIND_ACTION_SET_AUTH_1 = "WARNING_COULD_NOT_FIND_ACTION_SET_AUTH_1";
    public final static String WARNING_COULD_NOT_LOCATE_RESOLUTION_SERVICE_3 = "WARNING_COULD_NOT_LOCATE_RESOLUTION_SERVICE_3";
    public final static String WARNING_COULD_NOT_GET_LAST_MOD_DATE_1 = "WARNING_COULD_NOT_GET_LAST_MOD_DATE_1";
    public final static String WARNING_COULD_NOT_GET_SIZE_1 = "WARNING_COULD_NOT_GET_SIZE_1";

    /**
     * Both name and value must stay the same string, letter for letter, as the bundle entry they
     * select.
     */
    public final static String ERROR_CANNOT_RESOVLE_NODE_PATH_1 = "ERROR_CANNOT_RESOVLE_NODE_PATH_1";
    public final static String ERROR_CANNOT_RESOLVE_LIBRARY_FROM_PATH_2 = "ERROR_CANNOT_RESOLVE_LIBRARY_FROM_PATH_2";
    
    /**
     * Keys for template and instance serialization errors and for instance removal errors.
     */
    public final static String ERROR_CANNOT_SERIALIZE_TEMPLATE = "ERROR_CANNOT_SERIALIZE_TEMPLATE";
    public final static String ERROR_CANNOT_SERIALIZE_INSTANCE = "ERROR_CANNOT_SERIALIZE_INSTANCE";
    public final static String ERROR_CANNOT_REMOVE_INSTANCE = "ERROR_CANNOT_REMOVE_INSTANCE";

    /**
     * Label keys for component properties; from here through APPLICATION_PATH each value equals
     * its constant name.
     */
    public final static String COMPONENT_ID = "COMPONENT_ID";
    public final static String COMPONENT_TYPE = "COMPONENT_TYPE";
    public final static String COMPONENT_JNDI = "COMPONENT_JNDI";
    public final static String COMPONENT_SOURCE = "COMPONENT_SOURCE";
   	public final static String COMPONENT_PATH = "COMPONENT_PATH";
    public final static String APPLICATION_PATH = "APPLICATION_PATH";
    /**
     * The POV_nn names carry a prefix and number that the values lack: these three select
     * COMPONENT_TITLE, COMPONENT_DESCRIPTION and COMPONENT_NEW_BUTTON_TEXT.
     */
    public final static String COMPONENT_POV_00_TITLE = "COMPONENT_TITLE";
    public final static String COMPONENT_POV_01_DESCRIPTION = "COMPONENT_DESCRIPTION";
    public final static String COMPONENT_POV_02_NEW_BUTTON_TEXT = "COMPONENT_NEW_BUTTON_TEXT";
	/**
	 * Same value as COMPONENT_POV_02_NEW_BUTTON_TEXT, so both constants select one and the same
	 * bundle entry, and editing that entry changes the text for both.
	 */
	public final static String COMPONENT_NEW_BUTTON_TEXT = "COMPONENT_NEW_BUTTON_TEXT";
    public final static String BLOG_NEW_BUTTON_TEXT = "BLOG_NEW_BUTTON_TEXT";
    public final static String WIKI_NEW_BUTTON_TEXT = "WIKI_NEW_BUTTON_TEXT";
    public final static String FORUM_NEW_BUTTON_TEXT = "FORUM_NEW_BUTTON_TEXT";
    public final static String ANNOUNCEMENTS_LIST_NEW_BUTTON_TEXT = "ANNOUNCEMENTS_LIST_NEW_BUTTON_TEXT";
    public final static String CONTACTS_LIST_NEW_BUTTON_TEXT = "CONTACTS_LIST_NEW_BUTTON_TEXT";
    /**
     * The value spells FAQs in mixed case, unlike the all-caps constant name, so the bundle entry
     * has to be named FAQs_NEW_BUTTON_TEXT.
     */
    public final static String FAQS_NEW_BUTTON_TEXT = "FAQs_NEW_BUTTON_TEXT";
    public final static String ISSUES_LIST_NEW_BUTTON_TEXT = "ISSUES_LIST_NEW_BUTTON_TEXT";
    public final static String LINKS_LIST_NEW_BUTTON_TEXT = "LINKS_LIST_NEW_BUTTON_TEXT";
    public final static String SETUP_TASKS_LIST_NEW_BUTTON_TEXT = "SETUP_TASKS_LIST_NEW_BUTTON_TEXT";
    public final static String PROJECT_TASKS_LIST_NEW_BUTTON_TEXT = "PROJECT_TASKS_LIST_NEW_BUTTON_TEXT";
    public final static String VACATIONS_LIST_NEW_BUTTON_TEXT = "VACATIONS_LIST_NEW_BUTTON_TEXT";
    public final static String WHATS_NEW_NEW_BUTTON_TEXT = "WHATS_NEW_NEW_BUTTON_TEXT";
    /**
     * The double underscore is part of both the name and the value.
     */
    public final static String LIST_VIEWER__NEW_BUTTON_TEXT = "LIST_VIEWER__NEW_BUTTON_TEXT";
    /**
     * The value is QUICK_WIKI_NEW_BUTTON_TEXT, not one derived from the constant name, so the HTML
     * viewer button text comes from that entry.
     */
    public final static String HTML_VIEWER_NEW_BUTTON_TEXT = "QUICK_WIKI_NEW_BUTTON_TEXT";
    
    /**
     * Title and description keys for six roles, reader through admin, one pair per role.
     */
    public final static String ROLE_READER_TITLE = "ROLE_READER_TITLE";
    public final static String ROLE_READER_DESCRIPTION = "ROLE_READER_DESCRIPTION";
    public final static String ROLE_COMMENTER_TITLE = "ROLE_COMMENTER_TITLE";
    public final static String ROLE_COMMENTER_DESCRIPTION = "ROLE_COMMENTER_DESCRIPTION";
    public final static String ROLE_CONTRIBUTOR_TITLE = "ROLE_CONTRIBUTOR_TITLE";
    public final static String ROLE_CONTRIBUTOR_DESCRIPTION = "ROLE_CONTRIBUTOR_DESCRIPTION";
    public final static String ROLE_EDITOR_TITLE = "ROLE_EDITOR_TITLE";
    public final static String ROLE_EDITOR_DESCRIPTION = "ROLE_EDITOR_DESCRIPTION";
    public final static String ROLE_MANAGER_TITLE = "ROLE_MANAGER_TITLE";
    public final static String ROLE_MANAGER_DESCRIPTION = "ROLE_MANAGER_DESCRIPTION";
    public final static String ROLE_ADMIN_TITLE = "ROLE_ADMIN_TITLE";
    public final static String ROLE_ADMIN_DESCRIPTION = "ROLE_ADMIN_DESCRIPTION";
}
