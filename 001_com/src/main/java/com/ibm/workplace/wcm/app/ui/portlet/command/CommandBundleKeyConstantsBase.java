/*
 * Holds the message keys of one resource bundle as string constants and turns them into display
 * text. A caller passes one of these keys to getString or getFormattedString. Those methods add
 * BUNDLE_NAME and hand the lookup to ResourceBundleUtils, either with or without an explicit
 * Locale. The class holds no state beyond compile-time constants, and its private constructor
 * leaves its static members as the only way to use it. A constant is only a lookup name: the text
 * it stands for lives in the bundle entry with the same key, so the two must be changed together.
 */
package com.ibm.workplace.wcm.app.ui.portlet.command;

import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Bundle message keys base class for command.properties
 */
public class CommandBundleKeyConstantsBase
{   
   /**
    * Each of the four lookup methods below passes this value as the bundle to search, so changing
    * it redirects every lookup in the class at once. It names a bundle, not a key, and should
    * never be passed as the key argument.
    */
   public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.app.ui.portlet.command.command";
   
   // command.properties
   
   public static final String EDIT_COMMAND_BTN_LABEL = "EDIT_COMMAND_BTN_LABEL";
   /**
    * Like the other constants here, this is a static final String set from a literal, so Java
    * inlines its value into any class that refers to it. After a value changes, those classes must
    * be recompiled or they keep the old key.
    */
   public static final String READ_COMMAND_BTN_LABEL = "READ_COMMAND_BTN_LABEL";
   public static final String READ_AND_SAVE_BTN_LABEL = "READ_AND_SAVE_BTN_LABEL";
   public static final String DELETE_COMMAND_BTN_LABEL = "DELETE_COMMAND_BTN_LABEL";
   public static final String REMOVE_ITEM_FROM_PROJECT_COMMAND_BTN_LABEL = "REMOVE_ITEM_FROM_PROJECT_COMMAND_BTN_LABEL";
   public static final String DELETE_PROJECT_COMMAND_BTN_LABEL = "DELETE_PROJECT_COMMAND_BTN_LABEL";
   public static final String DELETE_PROJECT_TEMPLATE_COMMAND_BTN_LABEL = "DELETE_PROJECT_TEMPLATE_COMMAND_BTN_LABEL";
   public static final String CANNOT_ADD_TO_PROJECT_ACCESS = "CANNOT_ADD_TO_PROJECT_ACCESS";
   public static final String CLOSE_COMMAND_BTN_LABEL = "CLOSE_COMMAND_BTN_LABEL";
   public static final String REVERT_TO_READ_COMMAND_BTN_LABEL = "REVERT_TO_READ_COMMAND_BTN_LABEL";
   public static final String SAVE_COMMAND_BTN_LABEL = "SAVE_COMMAND_BTN_LABEL";
   public static final String SAVE_AND_CLOSE_COMMAND_BTN_LABEL = "SAVE_AND_CLOSE_COMMAND_BTN_LABEL";
   /**
    * This key and SAVE_AND_PUBLISH_CMD_BTN_LABEL below are different strings, so they resolve to
    * separate bundle entries. Using the wrong one still finds text, only the other entry's text,
    * and nothing fails to signal the mix-up.
    */
   public static final String SAVE_AND_PUBLISH_COMMAND_BTN_LABEL = "SAVE_AND_PUBLISH_COMMAND_BTN_LABEL";
   public static final String SAVE_AS_DRAFT_COMMAND_BTN_LABEL = "SAVE_AS_DRAFT_COMMAND_BTN_LABEL";
   public static final String SAVE_AND_PUBLISH_CMD_BTN_LABEL = "SAVE_AND_PUBLISH_CMD_BTN_LABEL";
   public static final String SAVE_AND_VERSION_COMMAND_BTN_LABEL = "SAVE_AND_VERSION_COMMAND_BTN_LABEL";
   public static final String SAVE_POP_UP_MENU_BTN_LABEL = "SAVE_POP_UP_MENU_BTN_LABEL";
   public static final String SAVE_POP_UP_MENU_BTN_TITLE = "SAVE_POP_UP_MENU_BTN_TITLE";
   public static final String SAVE_DEFAULT_CONTENT_NOT_SPECIFIED = "SAVE_DEFAULT_CONTENT_NOT_SPECIFIED";
   public static final String SAVE_SUCCESSFUL = "SAVE_SUCCESSFUL";
   /**
    * SAVE_SUCCESSFUL, SAVE_SUCCESSFUL_1 and SAVE_SUCCESSFUL_2 are three independent keys. The
    * numeric suffix is part of the key string itself, so each one needs its own entry in the
    * bundle under exactly that name.
    */
   public static final String SAVE_SUCCESSFUL_1 = "SAVE_SUCCESSFUL_1";
   public static final String SAVE_SUCCESSFUL_2 = "SAVE_SUCCESSFUL_2";
   public static final String NEW_COMMAND_BTN_LABEL = "NEW_COMMAND_BTN_LABEL";
   public static final String PREVIEW_COMMAND_BTN_LABEL = "PREVIEW_COMMAND_BTN_LABEL";
   /**
    * Being a bundle key rather than a literal, the separator a caller gets back is whatever text
    * the bundle stores under this key. Editing the bundle changes it without touching Java code.
    */
   public static final String LIST_ITEM_SEPARATOR = "LIST_ITEM_SEPARATOR";
   public static final String FAILED_TO_UPDATE_SITEAREA_MULTI_MESSAGE_HEADER = "FAILED_TO_UPDATE_SITEAREA_MULTI_MESSAGE_HEADER";
   public static final String REMOVE_CMD_LABEL = "REMOVE_CMD_LABEL";
   /**
    * Most constants in this class hold a string identical to their own name. That lets a text
    * search for the name find both the Java uses and the bundle entry.
    */
   public static final String APPLY_TEMPLATE_DISPLAYNAME = "APPLY_TEMPLATE_DISPLAYNAME";
   public static final String APPLY_TEMPLATE_SUCCESS_1 = "APPLY_TEMPLATE_SUCCESS_1";
   public static final String APPLY_TEMPLATE_ALL_SELECTED_ITEM_SAME_TYPE_ERROR = "APPLY_TEMPLATE_ALL_SELECTED_ITEM_SAME_TYPE_ERROR";
   public static final String MULTI_APPLY_TEMPLATE_SELECT_TEMPLATE_DESC = "MULTI_APPLY_TEMPLATE_SELECT_TEMPLATE_DESC";
   public static final String MULTI_APPLY_TEMPLATE_NO_SELECT_TEMPLATE_DESC_1 = "MULTI_APPLY_TEMPLATE_NO_SELECT_TEMPLATE_DESC_1";

   /**
    * This display-name key sits apart from the button-label keys above. It is a separate entry,
    * even though the command it names may also have a button label.
    */
   public static final String PREVIEW_CMD_DISPLAYNAME = "PREVIEW_CMD_DISPLAYNAME";

   /**
    * DELETE_SUCCESS and DELETE_SUCCESS_1, like the pair DELETE_ERROR and DELETE_ERROR_1, are
    * distinct keys. Which text appears depends only on which constant a caller passes in.
    */
   public static final String DELETE_SUCCESS = "DELETE_SUCCESS";
   public static final String DELETE_SUCCESS_1 = "DELETE_SUCCESS_1";
   public static final String DELETE_ERROR = "DELETE_ERROR";
   public static final String NEW_SITEAREA_TITLE = "NEW_SITEAREA_TITLE";
   public static final String NEW_CATEGORY_TITLE = "NEW_CATEGORY_TITLE";
   public static final String NEW_SCHEDULE_MOVE_DISPLAYNAME = "NEW_SCHEDULE_MOVE_DISPLAYNAME";

   /**
    * This key differs from DELETE_SUCCESS_1 above by its prefix, so the two are looked up as
    * unrelated entries even though their names are close.
    */
   public static final String DELETED_ITEM_SUCCESS_1 = "DELETED_ITEM_SUCCESS_1";

   public static final String DELETE_ERROR_1 = "DELETE_ERROR_1";

   public static final String DELETE_ERROR_2 = "DELETE_ERROR_2";

   /**
    * The linking keys run from here to REMOVE_LINK_FAIL. LINK_* and LINK_TO_* are separate
    * families of entries, so renaming one family's bundle entries leaves the other untouched.
    */
   public static final String LINK_COMMAND_NO_ACCESS_TO_READ_PARENT = "LINK_COMMAND_NO_ACCESS_TO_READ_PARENT";
   public static final String LINK_CMD_BTN_LABEL = "LINK_CMD_BTN_LABEL";
   public static final String LINK_SUCCESS = "LINK_SUCCESS";
   public static final String LINK_ERROR = "LINK_ERROR";
   public static final String LINK_TO_SUCCESS = "LINK_TO_SUCCESS";
   public static final String LINK_TO_DIALOG_TITLE = "LINK_TO_DIALOG_TITLE";
   public static final String LINK_TO_TABLE_TITLE = "LINK_TO_TABLE_TITLE";
   public static final String LINK_TO_CMD_BTN_LABEL = "LINK_TO_CMD_BTN_LABEL";
   public static final String LINK_TO_ERROR = "LINK_TO_ERROR";
   public static final String UNLINK_COMMAND_NO_ACCESS_TO_READ_PARENT = "UNLINK_COMMAND_NO_ACCESS_TO_READ_PARENT";
   public static final String REMOVE_LINKS_CMD_BTN_LABEL = "REMOVE_LINKS_CMD_BTN_LABEL";
   public static final String REMOVE_SUCCESS = "REMOVE_SUCCESS";
   public static final String REMOVE_LINK_FAIL = "REMOVE_LINK_FAIL";

   /**
    * The move keys start here. Their values are plain strings with no dependence on the copy keys
    * that follow, even where a COPY_ and MOVE_ pair share the rest of their name.
    */
   public static final String MOVE_COMMAND_NO_ACCESS_TO_READ_PARENT = "MOVE_COMMAND_NO_ACCESS_TO_READ_PARENT";
   public static final String MOVE_CONTENT_LABEL = "MOVE_CONTENT_LABEL";
   public static final String MOVE_SUCCESS = "MOVE_SUCCESS";
   public static final String MOVE_SITEAREA_LABEL = "MOVE_SITEAREA_LABEL";
   public static final String MOVE_TO_DIALOG_LABEL = "MOVE_TO_DIALOG_LABEL";
   public static final String MOVE_CATEGORY_LABEL = "MOVE_CATEGORY_LABEL";
   public static final String MOVE_TABLE_LABEL = "MOVE_TABLE_LABEL";
   public static final String MOVE_TO_DISPLAYNAME = "MOVE_TO_DISPLAYNAME";
   public static final String MOVE_ERROR = "MOVE_ERROR";
   /**
    * The key name covers both copy and move, but it is one string and so one bundle entry, shared
    * by any caller that passes it.
    */
   public static final String COPY_MOVE_WARN_NO_OTHER_LIBRARY = "COPY_MOVE_WARN_NO_OTHER_LIBRARY";
   public static final String MOVE_FAILED_DRAFT_WITH_PUBLISH_AND_CAN_HAVE_CHILDREN_1 = "MOVE_FAILED_DRAFT_WITH_PUBLISH_AND_CAN_HAVE_CHILDREN_1";
   /**
    * Each COPY_FAILED_* key has a MOVE_FAILED_* twin, and every one of them is a separate entry.
    * Changing the text for copy does not change it for move.
    */
   public static final String COPY_FAILED_NOT_FROM_SAME_PROJECT = "COPY_FAILED_NOT_FROM_SAME_PROJECT";   
   public static final String MOVE_FAILED_NOT_FROM_SAME_PROJECT = "MOVE_FAILED_NOT_FROM_SAME_PROJECT";
   public static final String COPY_FAILED_NOT_ALL_PROJECT_ITEMS = "COPY_FAILED_NOT_ALL_PROJECT_ITEMS";
   public static final String MOVE_FAILED_NOT_ALL_PROJECT_ITEMS = "MOVE_FAILED_NOT_ALL_PROJECT_ITEMS";
   public static final String COPY_BTN_LABEL = "COPY_BTN_LABEL";
   public static final String COPY_SUCCESS = "COPY_SUCCESS";
   public static final String COPY_ERROR = "COPY_ERROR";
   public static final String COPY_CANNOT_COPY_DRAFTS = "COPY_CANNOT_COPY_DRAFTS";
   /**
    * The library and placement keys start here. PLACEMENT_FIRST_CHILD through PLACEMENT_AFTER_ITEM
    * are four independent keys, so adding a fifth placement text means adding both a constant and
    * a bundle entry.
    */
   public static final String LIBRARIES_SELECTION_LABEL = "LIBRARIES_SELECTION_LABEL";
   public static final String PLACEMENT_SELECTION_LABEL = "PLACEMENT_SELECTION_LABEL";
   public static final String PLACEMENT_FIRST_CHILD = "PLACEMENT_FIRST_CHILD";
   public static final String PLACEMENT_LAST_CHILD = "PLACEMENT_LAST_CHILD";
   public static final String PLACEMENT_BEFORE_ITEM = "PLACEMENT_BEFORE_ITEM";
   public static final String PLACEMENT_AFTER_ITEM = "PLACEMENT_AFTER_ITEM";

   /**
    * The version keys run from here through PRESENTATION_TEMPLATE_NOT_SET_ERROR.
    * SAVE_VERSION_CMD_LABEL and SAVE_AND_VERSION_COMMAND_BTN_LABEL above are unrelated strings
    * despite the overlap in their names.
    */
   public static final String SAVE_VERSION_CMD_LABEL = "SAVE_VERSION_CMD_LABEL";
   public static final String VERSION_READ_LATEST_VERSION_BTN_LABEL = "VERSION_READ_LATEST_VERSION_BTN_LABEL";
   public static final String VERSION_READ_BTN_LABEL = "VERSION_READ_BTN_LABEL";
   public static final String PROJECT_VERSION_READ_BTN_LABEL = "PROJECT_VERSION_READ_BTN_LABEL";
   public static final String VERSION_EDITLABEL_BTN_LABEL = "VERSION_EDITLABEL_BTN_LABEL";
   public static final String VERSION_RESTORE_BTN_LABEL = "VERSION_RESTORE_BTN_LABEL";
   public static final String VERSION_RESTORE_AS_NEW_DRAFT = "VERSION_RESTORE_AS_NEW_DRAFT";
   public static final String VERSION_RESTORE_AS_EXISTING_DRAFT = "VERSION_RESTORE_AS_EXISTING_DRAFT";
   /**
    * VERSION_RESTORE_AS_3 and its _TRUNCATED variant are two separate keys. A caller picks one or
    * the other, and nothing in this class chooses between them.
    */
   public static final String VERSION_RESTORE_AS_3 = "VERSION_RESTORE_AS_3";
   public static final String VERSION_RESTORE_AS_3_TRUNCATED = "VERSION_RESTORE_AS_3_TRUNCATED";
   public static final String VERSION_RESTOREASDRAFT_BTN_LABEL = "VERSION_RESTOREASDRAFT_BTN_LABEL";
   public static final String VERSION_RESTORE_AS_PUBLISHED_BTN_LABEL = "VERSION_RESTORE_AS_PUBLISHED_BTN_LABEL";
   public static final String VERSION_DELETE_BTN_LABEL = "VERSION_DELETE_BTN_LABEL";
   public static final String VERSIONS_CMD_TABLE_NAME = "VERSIONS_CMD_TABLE_NAME";
   public static final String VERSIONS_CMD_TABLE_DATE = "VERSIONS_CMD_TABLE_DATE";
   public static final String VERSIONS_CMD_TABLE_LABEL = "VERSIONS_CMD_TABLE_LABEL";
   public static final String VERSION_SUCCESS = "VERSION_SUCCESS";
   public static final String FAILED_TO_DELETE_VERSION_1 = "FAILED_TO_DELETE_VERSION_1";
   public static final String FAILED_OPEN_VERSION_1 = "FAILED_OPEN_VERSION_1";
   /**
    * FAILED_OPEN_VERSION_1 and FAILED_OPEN_PROJECT_VERSION_2 differ in more than their suffix, so
    * they are looked up as entirely different entries.
    */
   public static final String FAILED_OPEN_PROJECT_VERSION_2 = "FAILED_OPEN_PROJECT_VERSION_2";
   public static final String RESTORE_LABEL_SUCCESS = "RESTORE_LABEL_SUCCESS";
   public static final String RESTORE_LABEL_SUCCESS_1 = "RESTORE_LABEL_SUCCESS_1";
   public static final String RESTORE_SELECTED_ROWS_SUCCESS = "RESTORE_SELECTED_ROWS_SUCCESS";
   public static final String RESTORE_SELECTED_ROWS_NOT_REQUIRED = "RESTORE_SELECTED_ROWS_NOT_REQUIRED";
   public static final String RESTORE_SELECTED_ROWS_DOESNT_EXIST = "RESTORE_SELECTED_ROWS_DOESNT_EXIST";
   public static final String FAILED_TO_OPEN_LATEST_VERSION_1 = "FAILED_TO_OPEN_LATEST_VERSION_1";
   public static final String FAILED_TO_OPEN_LATEST_VERSION_2 = "FAILED_TO_OPEN_LATEST_VERSION_2";
   /**
    * The unique-label and invalid-label keys each come as a pair of strings, with and without a
    * suffix, and each member needs its own bundle entry.
    */
   public static final String VERSION_LABEL_NOT_UNIQUE = "VERSION_LABEL_NOT_UNIQUE";
   public static final String VERSION_LABEL_NOT_UNIQUE_1 = "VERSION_LABEL_NOT_UNIQUE_1";
   public static final String VERSION_LABEL_INVALID_1 = "VERSION_LABEL_INVALID_1";
   public static final String VERSION_LABEL_INVALID_2 = "VERSION_LABEL_INVALID_2";
   public static final String RESTORE_ORIGINAL_PATH_LABEL = "RESTORE_ORIGINAL_PATH_LABEL";
   public static final String RESTORE_RESTORE_TO_LABEL = "RESTORE_RESTORE_TO_LABEL";
   /**
    * The restore-selection keys start here. Most come in pairs of a prompt key and a matching
    * _BTN_LABEL key, which are independent strings, so both halves of a pair must exist in the
    * bundle.
    */
   public static final String SELECT_RESTORE_PATH = "SELECT_RESTORE_PATH";
   public static final String RESTORE_TO_OPTION_ORIGINAL_PATH = "RESTORE_TO_OPTION_ORIGINAL_PATH";
   public static final String RESTORE_TO_OPTION_NEW_PATH = "RESTORE_TO_OPTION_NEW_PATH";
   public static final String SELECT_RESTORE_TO_PATH_BTN_LABEL = "SELECT_RESTORE_TO_PATH_BTN_LABEL";
   public static final String SELECT_RESTORE_WORKFLOW = "SELECT_RESTORE_WORKFLOW";
   public static final String SELECT_RESTORE_WORKFLOW_BTN_LABEL = "SELECT_RESTORE_WORKFLOW_BTN_LABEL";
   public static final String SELECT_RESTORE_AUTHORING_TEMPLATE = "SELECT_RESTORE_AUTHORING_TEMPLATE";
   public static final String SELECT_RESTORE_AUTHORING_TEMPLATE_BTN_LABEL = "SELECT_RESTORE_AUTHORING_TEMPLATE_BTN_LABEL";
   public static final String SELECT_RESTORE_CONTENT_AUTHORING_TEMPLATE = "SELECT_RESTORE_CONTENT_AUTHORING_TEMPLATE";
   public static final String SELECT_RESTORE_CONTENT_AUTHORING_TEMPLATE_BTN_LABEL = "SELECT_RESTORE_CONTENT_AUTHORING_TEMPLATE_BTN_LABEL";
   public static final String SELECT_RESTORE_SITEAREA_AUTHORING_TEMPLATE = "SELECT_RESTORE_SITEAREA_AUTHORING_TEMPLATE";
   public static final String SELECT_RESTORE_SITEAREA_AUTHORING_TEMPLATE_BTN_LABEL = "SELECT_RESTORE_SITEAREA_AUTHORING_TEMPLATE_BTN_LABEL";
   public static final String SELECT_RESTORE_WORKFLOW_STAGES = "SELECT_RESTORE_WORKFLOW_STAGES";
   public static final String SELECT_RESTORE_WORKFLOW_STAGES_BTN_LABEL = "SELECT_RESTORE_WORKFLOW_STAGES_BTN_LABEL";
   public static final String SELECT_RESTORE_WORKFLOW_STAGE = "SELECT_RESTORE_WORKFLOW_STAGE";
   public static final String SELECT_RESTORE_WORKFLOW_STAGE_BTN_LABEL = "SELECT_RESTORE_WORKFLOW_STAGE_BTN_LABEL";
   /**
    * This error key belongs to the workflow-stage selection above. It is still a standalone string
    * with no link to SELECT_RESTORE_WORKFLOW_STAGE in code.
    */
   public static final String SELECT_RESTORE_WORKFLOW_STAGE_NOT_SET_ERROR = "SELECT_RESTORE_WORKFLOW_STAGE_NOT_SET_ERROR";
   public static final String RESTORE_PATH_NOT_SET_ERROR = "RESTORE_PATH_NOT_SET_ERROR";
   public static final String SELECT_RESTORE_PRESENTATION_TEMPLATE = "SELECT_RESTORE_PRESENTATION_TEMPLATE";
   public static final String SELECT_RESTORE_PRESENTATION_TEMPLATE_BTN_LABEL = "SELECT_RESTORE_PRESENTATION_TEMPLATE_BTN_LABEL";
   public static final String RESTORE_CANNOT_CONTINUE = "RESTORE_CANNOT_CONTINUE";
   public static final String SELECT_RESTORE_WORKFLOW_NOT_SET_ERROR = "SELECT_RESTORE_WORKFLOW_NOT_SET_ERROR";
   /**
    * Four keys here share the SELECT_RESTORE_WORKFLOW_ prefix but differ in their endings.
    * Choosing among the reselect and proceed texts rests entirely with the caller.
    */
   public static final String SELECT_RESTORE_WORKFLOW_DOES_NOT_CONTAIN_PUBLISH_RESELECT = "SELECT_RESTORE_WORKFLOW_DOES_NOT_CONTAIN_PUBLISH_RESELECT";
   public static final String SELECT_RESTORE_WORKFLOW_DOES_NOT_CONTAIN_PUBLISH = "SELECT_RESTORE_WORKFLOW_DOES_NOT_CONTAIN_PUBLISH";
   public static final String SELECT_RESTORE_WORKFLOW_RESELECT = "SELECT_RESTORE_WORKFLOW_RESELECT";
   public static final String SELECT_RESTORE_WORKFLOW_DOES_NOT_CONTAIN_PUBLISH_PROCEED = "SELECT_RESTORE_WORKFLOW_DOES_NOT_CONTAIN_PUBLISH_PROCEED";
   public static final String RESTORE_TITLE = "RESTORE_TITLE";
   public static final String RESTORE_DESC = "RESTORE_DESC";
   public static final String RESTORE_DESC_SIMPLE = "RESTORE_DESC_SIMPLE";
   public static final String PRESENTATION_TEMPLATE_NOT_SET_ERROR = "PRESENTATION_TEMPLATE_NOT_SET_ERROR";
   
   /**
    * The workflow command labels start here, followed by the SUCCESS_* result keys. Spellings such
    * as RESTART_WRKFLOW_CMD_LABEL are matched character for character, so the Java value and the
    * bundle entry must stay identical.
    */
   public static final String NEXT_STAGE_CMD_LABEL = "NEXT_STAGE_CMD_LABEL";
   public static final String PREVIOUS_STAGE_CMD_LABEL = "PREVIOUS_STAGE_CMD_LABEL";
   public static final String PUBLISH_CMD_LABEL = "PUBLISH_CMD_LABEL";
   public static final String RESTART_WRKFLOW_CMD_LABEL = "RESTART_WRKFLOW_CMD_LABEL";
   public static final String APPROVE_WRKFLOW_CMD_LABEL = "APPROVE_WRKFLOW_CMD_LABEL";
   public static final String DECLINE_CMD_LABEL = "DECLINE_CMD_LABEL";
   public static final String BACKTRACK_CMD_LABEL = "BACKTRACK_CMD_LABEL";
   public static final String CREATE_DRAFT_CMD_LABEL = "CREATE_DRAFT_CMD_LABEL";
   public static final String CANCEL_DRAFT_CMD_LABEL = "CANCEL_DRAFT_CMD_LABEL";
   public static final String MANAGE_DRAFT_CMD_LABEL = "MANAGE_DRAFT_CMD_LABEL";
   public static final String PROCESS_NOW_CMD_LABEL = "PROCESS_NOW_CMD_LABEL";
   /**
    * SUCCESS_NEXT_STAGE_1 here and SUCCESS_NEXT_STAGE_MULTI further down are separate keys.
    * Whether the single or the multi text is shown depends only on which constant the caller
    * passes.
    */
   public static final String SUCCESS_NEXT_STAGE_1 = "SUCCESS_NEXT_STAGE_1";
   public static final String SUCCESS_PREVIOUS_STAGE_1 = "SUCCESS_PREVIOUS_STAGE_1";
   public static final String SUCCESS_PUBLISH_1 = "SUCCESS_PUBLISH_1";
   public static final String SUCCESS_PUBLISH_PROJECT_1 = "SUCCESS_PUBLISH_PROJECT_1";
   public static final String SUCCESS_APPROVE_1 = "SUCCESS_APPROVE_1";
   public static final String SUCCESS_APPROVE_MULTI = "SUCCESS_APPROVE_MULTI";
   public static final String SUCCESS_BACKTRACK = "SUCCESS_BACKTRACK";
   public static final String SUCCESS_REJECTED_1 = "SUCCESS_REJECTED_1";
   public static final String SUCCESS_RESTART_1 = "SUCCESS_RESTART_1";
   public static final String SUCCESS_DRAFT_CREATED_1 = "SUCCESS_DRAFT_CREATED_1";
   
   public static final String SUCCESS_DRAFT_CANCELLED_1 = "SUCCESS_DRAFT_CANCELLED_1";
   public static final String SUCCESS_PROCESS_NOW = "SUCCESS_PROCESS_NOW";
   /**
    * NO_NEXT_STAGE_APPROVAL_ERROR, NO_NEXT_STAGE_ERROR and NEXT_STAGE_ERROR are three distinct
    * strings, even though they share the NEXT_STAGE_ERROR ending.
    */
   public static final String NO_NEXT_STAGE_APPROVAL_ERROR = "NO_NEXT_STAGE_APPROVAL_ERROR";
   public static final String NO_NEXT_STAGE_ERROR = "NO_NEXT_STAGE_ERROR";
   public static final String NEXT_STAGE_ERROR = "NEXT_STAGE_ERROR";
   public static final String NO_PREVIOUS_STAGE_ERROR = "NO_PREVIOUS_STAGE_ERROR";
   /**
    * The key is compared as written, so the spelling of this value has to match the bundle entry
    * exactly. Editing only one side makes the lookup miss.
    */
   public static final String INSUFFICENT_ACCESS_DEMOTE_DRAFT = "INSUFFICENT_ACCESS_DEMOTE_DRAFT";
   public static final String PREVIOUS_STAGE_ERROR = "PREVIOUS_STAGE_ERROR";
   public static final String PREVIOUS_STAGE_DISABLED_ERROR = "PREVIOUS_STAGE_DISABLED_ERROR";
   /**
    * These two MULTI keys pair with the _1 keys above. As with every key, each member of a pair
    * must be present in the bundle by itself.
    */
   public static final String SUCCESS_NEXT_STAGE_MULTI = "SUCCESS_NEXT_STAGE_MULTI";                  
   public static final String SUCCESS_PREVIOUS_STAGE_MULTI = "SUCCESS_PREVIOUS_STAGE_MULTI"; 
   public static final String USER_CANNOT_APPROVE_1 = "USER_CANNOT_APPROVE_1";
   public static final String USER_CANNOT_PREVIOUSSTAGE_1 = "USER_CANNOT_PREVIOUSSTAGE_1";
   public static final String REVERT_TO_DRAFT_MODE_SYSTEM_WF = "REVERT_TO_DRAFT_MODE_SYSTEM_WF";
   public static final String SUCCESS_WF_REVERT_1 = "SUCCESS_WF_REVERT_1";
    
    /**
     * These workflow toggle keys are indented differently from their neighbours, but they are
     * ordinary static constants. The indentation has no effect on how they behave.
     */
    public static final String REMOVE_WORKFLOW_BTN = "REMOVE_WORKFLOW_BTN";
    public static final String ENABLE_WORKFLOW_BTN = "ENABLE_WORKFLOW_BTN";
    public static final String WORKFLOW_REMOVED = "WORKFLOW_REMOVED";
    public static final String WORKFLOW_ENABLED = "WORKFLOW_ENABLED";
    public static final String TOGGLE_WORKFLOW_NO_ACCESS_1 = "TOGGLE_WORKFLOW_NO_ACCESS_1";
    
    /**
     * The keys for syndication (SYND) and subscription (SUB) follow the same pattern of update and
     * rebuild label and success keys. They differ only in that one word, so a typo between SYND
     * and SUB points a lookup at the other feature's text.
     */
    public static final String UPDATE_SYND_CMD_LABEL = "UPDATE_SYND_CMD_LABEL";
    public static final String REBUILD_SYND_CMD_LABEL = "REBUILD_SYND_CMD_LABEL";
    public static final String REBUILD_SYND_SUCCESS = "REBUILD_SYND_SUCCESS";
    public static final String UPDATE_SYND_SUCCESS = "UPDATE_SYND_SUCCESS";
    public static final String UPDATE_SUB_CMD_LABEL = "UPDATE_SUB_CMD_LABEL";
    public static final String REBUILD_SUB_CMD_LABEL = "REBUILD_SUB_CMD_LABEL";
    public static final String REBUILD_SUB_SUCCESS = "REBUILD_SUB_SUCCESS";
    public static final String UPDATE_SUB_SUCCESS = "UPDATE_SUB_SUCCESS";


   /**
    * The save-as, version-all and label-all keys start here. LABEL_ALL_ERROR_LABELING_OBJ_1 is the
    * only one in this group that carries a suffix.
    */
   public static final String SAVE_AS_CMD_LABEL = "SAVE_AS_CMD_LABEL";
   public static final String VERSION_ALL_CMD_BTN_LABEL = "VERSION_ALL_CMD_BTN_LABEL";
   public static final String VERSION_ALL_SUCCESS = "VERSION_ALL_SUCCESS";
   public static final String LABEL_ALL_CMD_BTN_LABEL = "LABEL_ALL_CMD_BTN_LABEL";
   public static final String LABEL_ALL_SUCCESS = "LABEL_ALL_SUCCESS";
   public static final String LABEL_ALL_ERROR_LABELING_OBJ_1 = "LABEL_ALL_ERROR_LABELING_OBJ_1";
   public static final String VERSIONS_CMD_BTN_LABEL = "VERSIONS_CMD_BTN_LABEL";
   public static final String RESTORE_SUCCESS = "RESTORE_SUCCESS";
   public static final String RESTORE_SUCCESS_1 = "RESTORE_SUCCESS_1";
   public static final String RESTORE_REPORT_CLEARED_REF = "RESTORE_REPORT_CLEARED_REF";
   public static final String RESTORE_REPORT_REPLACED_REF = "RESTORE_REPORT_REPLACED_REF";
   public static final String RESTORE_AS_DRAFT_SUCCESS = "RESTORE_AS_DRAFT_SUCCESS";
   public static final String CHECKSTATUS_CMD_BTN_LABEL = "CHECKSTATUS_CMD_BTN_LABEL";
   public static final String SUCCESS_VERSION_DELETE_1 = "SUCCESS_VERSION_DELETE_1";
   /**
    * Keys ending in _JS_MESSAGE, like this one, are still looked up through the same methods as
    * every other key. Nothing in this class treats them differently.
    */
   public static final String DELETE_CONFIRM_JS_MESSAGE = "DELETE_CONFIRM_JS_MESSAGE";
   public static final String REMOVE_ITEM_FROM_PROJECT_CONFIRM_JS_MESSAGE = "REMOVE_ITEM_FROM_PROJECT_CONFIRM_JS_MESSAGE";
   public static final String REMOVE_ITEM_FROM_PROJECT_SUCCESS_MESSAGE_1 = "REMOVE_ITEM_FROM_PROJECT_SUCCESS_MESSAGE_1";
   public static final String PURGE_COMMAND_BTN_LABEL = "PURGE_COMMAND_BTN_LABEL";
   public static final String PURGE_CONFIRM_JS_MESSAGE = "PURGE_CONFIRM_JS_MESSAGE";
   public static final String PURGE_DELETED_ITEMS_REPORT = "PURGE_DELETED_ITEMS_REPORT";
   /**
    * The purge keys run from here to PURGE_ERROR_2. PURGE_ERROR, PURGE_ERROR_1 and PURGE_ERROR_2
    * are three entries, not one message with variants.
    */
   public static final String PURGE_DELETED_ITEMS_TOTAL_ITEMS_1 = "PURGE_DELETED_ITEMS_TOTAL_ITEMS_1";
   public static final String PURGE_SUCCESS = "PURGE_SUCCESS";
   public static final String PURGED_ITEM_SUCCESS_1 = "PURGED_ITEM_SUCCESS_1";
   public static final String PURGE_ERROR = "PURGE_ERROR";
   public static final String PURGE_ERROR_1 = "PURGE_ERROR_1";
   public static final String PURGE_ERROR_2 = "PURGE_ERROR_2";
   public static final String ITEM_ALREADY_RESTORED = "ITEM_ALREADY_RESTORED";
   public static final String ITEM_ALREADY_RESTORED_1 = "ITEM_ALREADY_RESTORED";
   
   /**
    * The cache keys come in label and success pairs: DELETE_CACHE, CLEAR_CACHE and REFRESH_CACHE.
    * REFRESH_CACHE has only a label key here.
    */
   public static final String SUCCESS_DELETING_CACHE = "SUCCESS_DELETING_CACHE";
   public static final String DELETE_CACHE_CMD_LABEL = "DELETE_CACHE_CMD_LABEL";
   public static final String SUCCESS_CLEAR_CACHE = "SUCCESS_CLEAR_CACHE";
   public static final String CLEAR_CACHE_CMD_LABEL = "CLEAR_CACHE_CMD_LABEL";
   public static final String REFRESH_CACHE_CMD_LABEL = "REFRESH_CACHE_CMD_LABEL";

   /**
    * The micro-template keys and several unrelated keys follow, up to SAVE_AND_CLOSE_JS_CONFIRM.
    * Their grouping in this class has no effect on lookup.
    */
   public static final String ADD_MICRO_TEMPLATE_BTN_LABEL = "ADD_MICRO_TEMPLATE_BTN_LABEL";
   public static final String ADD_MICRO_TEMPLATE_SUCCESS = "ADD_MICRO_TEMPLATE_SUCCESS";
   public static final String ADD_MICRO_TEMPLATE_WARNING = "ADD_MICRO_TEMPLATE_WARNING";
   public static final String SEARCH_RESULTS_LABEL = "SEARCH_RESULTS_LABEL";
   public static final String FAIL_CHANGE_PORTLET_MODE = "FAIL_CHANGE_PORTLET_MODE";
   public static final String USER_PROFILE_LABEL = "USER_PROFILE_LABEL";
   public static final String SAVE_AND_CLOSE_JS_CONFIRM = "SAVE_AND_CLOSE_JS_CONFIRM";
   
   /**
    * The content-spot keys form one group of independent entries. CONTENT_SPOT_PICK_RULE and
    * CONTENT_SPOT_CREATE_RULE are not button labels, although they sit among them.
    */
   public static final String CONTENT_SPOT_SEARCH_BTN_LABEL = "CONTENT_SPOT_SEARCH_BTN_LABEL";
   public static final String CONTENT_SPOT_OPEN_BTN_LABEL = "CONTENT_SPOT_OPEN_BTN_LABEL";
   public static final String CONTENT_SPOT_CLEAR_BTN_LABEL = "CONTENT_SPOT_CLEAR_BTN_LABEL";
   public static final String CONTENT_SPOT_PICK_RULE = "CONTENT_SPOT_PICK_RULE";
   public static final String CONTENT_SPOT_PZN_TASK_DESC = "CONTENT_SPOT_PZN_TASK_DESC";
   public static final String CONTENT_SPOT_NEW_BTN_LABEL = "CONTENT_SPOT_NEW_BTN_LABEL";
   public static final String CONTENT_SPOT_CREATE_RULE = "CONTENT_SPOT_CREATE_RULE";
   
   /**
    * The PDM button labels are eight separate keys. Adding a button means adding both a constant
    * here and an entry under the same string in the bundle.
    */
   public static final String PDM_SEARCH_BTN_LABEL = "PDM_SEARCH_BTN_LABEL";
   public static final String PDM_PREVIEW_BTN_LABEL = "PDM_PREVIEW_BTN_LABEL";
   public static final String PDM_DETAILS_BTN_LABEL = "PDM_DETAILS_BTN_LABEL";
   public static final String PDM_OPEN_BTN_LABEL = "PDM_OPEN_BTN_LABEL";
   public static final String PDM_CLEAR_BTN_LABEL = "PDM_CLEAR_BTN_LABEL";
   public static final String PDM_LOCK_BTN_LABEL = "PDM_LOCK_BTN_LABEL";
   public static final String PDM_UNLOCK_BTN_LABEL = "PDM_UNLOCK_BTN_LABEL";
   public static final String PDM_REFRESH_BTN_LABEL = "PDM_REFRESH_BTN_LABEL";
   
   /**
    * This error key is the only one in the class with an E_ prefix. The prefix is part of the
    * string that must match the bundle.
    */
   public static final String E_REFRESH_PDM_DOCUMENT_VERSION_FAILED = "E_REFRESH_PDM_DOCUMENT_VERSION_FAILED";

   // Authorisation errors
   
   public static final String UNAUTHORISED_ACCESS = "UNAUTHORISED_ACCESS";
   /**
    * The UNAUTHORISED and UNAUTHORIZED spellings are both used as they stand, and each is a
    * separate key. Switching a constant's value to the other spelling would look up a different
    * entry.
    */
   public static final String UNAUTHORIZED_ACCESS_LEVEL = "UNAUTHORIZED_ACCESS_LEVEL";
   public static final String UNAUTHORISED_ACCESS_1 = "UNAUTHORISED_ACCESS_1";
   public static final String UNAUTHORIZED_ACCESS_INHERITANCE = "UNAUTHORIZED_ACCESS_INHERITANCE";
   public static final String UNAUTHORISED_ACCESS_PROJECT_1 = "UNAUTHORISED_ACCESS_PROJECT_1";   
   public static final String UNAUTHORISED_ACCESS_REMOVE_FROM_PROJECT_1 = "UNAUTHORISED_ACCESS_REMOVE_FROM_PROJECT_1";
      
   /**
    * PERCENT_COMPLETE_MUST_BE_IN_RANGE is only a message key. No range check is made in this
    * class.
    */
   public static final String AUTHORISATION_CHANGED = "AUTHORISATION_CHANGED";
   public static final String PERCENT_COMPLETE_MUST_BE_IN_RANGE = "PERCENT_COMPLETE_MUST_BE_IN_RANGE";
   
   // general errors
   
   public static final String GENERIC_IOEXCEPTION_MESSAGE = "GENERIC_IOEXCEPTION_MESSAGE";
   /**
    * The GENERIC_*_MESSAGE keys cover different exception kinds by name. This class maps no
    * exception to a key, so that choice lives with the caller.
    */
   public static final String GENERIC_REPOSITORYEXCEPTION_MESSAGE = "GENERIC_REPOSITORYEXCEPTION_MESSAGE";
   public static final String GENERIC_ITEM_STATE_EXCEPTION_MESSAGE = "GENERIC_ITEM_STATE_EXCEPTION_MESSAGE";
   public static final String GENERIC_EXCEPTION_MESSAGE = "GENERIC_EXCEPTION_MESSAGE";
   public static final String REFERENTIALINTEGRITY_EXCEPTION_MESSAGE = "REFERENTIALINTEGRITY_EXCEPTION_MESSAGE";
   
   /**
    * These two failure keys for move and copy carry the same _2 suffix. They remain separate
    * entries with separate text.
    */
   public static final String FAILED_TO_MOVE_OBJECT_2 = "FAILED_TO_MOVE_OBJECT_2";
   public static final String FAILED_TO_COPY_OBJECT_2 = "FAILED_TO_COPY_OBJECT_2";
   public static final String SELECTED_ITEM_IDENTITY_IS_CORRUPT_1 = "SELECTED_ITEM_IDENTITY_IS_CORRUPT_1";

   /**
    * The four NOT_PREVIEWABLE keys and the validation key are independent. PDM_NOT_PREVIEWABLE_1
    * is the only one of them with a suffix.
    */
   public static final String CONTENT_NOT_PREVIEWABLE = "CONTENT_NOT_PREVIEWABLE";
   public static final String SITE_NOT_PREVIEWABLE = "SITE_NOT_PREVIEWABLE";
   public static final String PORTAL_PAGE_NOT_PREVIEWABLE = "PORTAL_PAGE_NOT_PREVIEWABLE";
   public static final String PDM_NOT_PREVIEWABLE_1 = "PDM_NOT_PREVIEWABLE_1";
   public static final String PREVIEW_TEMPLATE_VALIDATION_SUCCESS = "PREVIEW_TEMPLATE_VALIDATION_SUCCESS";

   /**
    * Batch Process Messages
    */
   public static final String SECURITY_BATCH_CMD_LABEL = "SECURITY_BATCH_CMD_LABEL";
   /**
    * The security-batch keys come in singular ITEM and plural ITEMS forms for success, ignored and
    * failed results, and each form is its own entry. The failed plural form ends in _2 while its
    * siblings end in _1.
    */
   public static final String SECURITY_BATCH_TOTAL_ITEMS_1 = "SECURITY_BATCH_TOTAL_ITEMS_1";
   public static final String SECURITY_BATCH_SUCCESSFUL_ITEM_1 = "SECURITY_BATCH_SUCCESSFUL_ITEM_1";
   public static final String SECURITY_BATCH_SUCCESSFUL_ITEMS_1 = "SECURITY_BATCH_SUCCESSFUL_ITEMS_1";
   public static final String SECURITY_BATCH_IGNORED_ITEMS_1 = "SECURITY_BATCH_IGNORED_ITEMS_1";
   public static final String SECURITY_BATCH_IGNORED_ITEM_1 = "SECURITY_BATCH_IGNORED_ITEM_1";
   public static final String SECURITY_BATCH_FAILED_ITEM_1 = "SECURITY_BATCH_FAILED_ITEM_1";
   public static final String SECURITY_BATCH_FAILED_ITEMS_2 = "SECURITY_BATCH_FAILED_ITEMS_2";
   /**
    * The COMMAND_RESULT_* keys mirror the security-batch pattern, with singular and plural keys
    * for each outcome. Both forms of an outcome must be present in the bundle.
    */
   public static final String COMMAND_RESULT_SUCCESSFUL_ITEM_1 = "COMMAND_RESULT_SUCCESSFUL_ITEM_1";
   public static final String COMMAND_RESULT_SUCCESSFUL_ITEMS_1 = "COMMAND_RESULT_SUCCESSFUL_ITEMS_1";
   public static final String COMMAND_RESULT_IGNORED_ITEM_1 = "COMMAND_RESULT_IGNORED_ITEM_1";
   public static final String COMMAND_RESULT_IGNORED_ITEMS_1 = "COMMAND_RESULT_IGNORED_ITEMS_1";
   public static final String COMMAND_RESULT_FAILED_ITEM_1 = "COMMAND_RESULT_FAILED_ITEM_1";
   public static final String COMMAND_RESULT_FAILED_ITEMS_1 = "COMMAND_RESULT_FAILED_ITEMS_1";
   public static final String COMMAND_RESULT_NOT_FOUND_ITEM_1 = "COMMAND_RESULT_NOT_FOUND_ITEM_1";
   public static final String COMMAND_RESULT_NOT_FOUND_ITEMS_1 = "COMMAND_RESULT_NOT_FOUND_ITEMS_1";
   /**
    * This encoding error key is grouped with the batch keys but is unrelated to them in code.
    */
   public static final String ERROR_ENCODING_NOT_SUPPORTED_1 = "ERROR_ENCODING_NOT_SUPPORTED_1";

   // Template commands
   public static final String APPLY_TEMPLATE_COMMAND_BTN_LABEL = "APPLY_TEMPLATE_COMMAND_BTN_LABEL";
   /**
    * The template command labels are two plain keys with no suffix.
    */
   public static final String VIEW_LINKS_COMMAND_BTN_LABEL = "VIEW_LINKS_COMMAND_BTN_LABEL";

   // Image Picker messages
   public static final String IMAGE_PICKER_IMG_MUST_BE_SELECTED = "IMAGE_PICKER_IMG_MUST_BE_SELECTED";
   /**
    * The image-picker keys are two validation messages. This class only supplies their text and
    * does not perform the checks they describe.
    */
   public static final String IMAGE_PICKER_SELECTED_IMG_UNAVAILABLE = "IMAGE_PICKER_SELECTED_IMG_UNAVAILABLE";

   // Insert Link Component Dialog messages
   public static final String INSERT_LINKCMPNT_LINKTEXT_MUST_ENTER = "INSERT_LINKCMPNT_LINKTEXT_MUST_ENTER";
   /**
    * The insert-link keys cover the separate cases of link text, image, reference, external URL
    * and a combined case. Each is looked up independently.
    */
   public static final String INSERT_LINKCMPNT_LINKTEXT_IMAGE_MUST_BE_SELECTED = "INSERT_LINKCMPNT_LINKTEXT_IMAGE_MUST_BE_SELECTED";
   public static final String INSERT_LINKCMPNT_LINK_REFERENCE_MUST_BE_SELECTED = "INSERT_LINKCMPNT_LINK_REFERENCE_MUST_BE_SELECTED";
   public static final String INSERT_LINKCMPNT_LINK_EXTERNAL_URL_MUST_ENTER = "INSERT_LINKCMPNT_LINK_EXTERNAL_URL_MUST_ENTER";
   public static final String INSERT_LINKCMPNT_LINK_MUST_BE_ENTERED_SELECTED = "INSERT_LINKCMPNT_LINK_MUST_BE_ENTERED_SELECTED";
   
   // Profiler picker
   public static final String PROFILER_PICKER_RULE_REQUIRED = "PROFILER_PICKER_RULE_REQUIRED";
   
   /**
    * The lock and unlock keys run from here to LOCKED_BY_1. LOCK_SUCCESS and
    * ITEM_LOCKED_SUCCESSFUL_1 are distinct entries, and so are their unlock counterparts.
    */
   public static final String LOCK_CMD_LABEL = "LOCK_CMD_LABEL";

   public static final String LOCK_SUCCESS = "LOCK_SUCCESS";
   public static final String ITEM_LOCKED_SUCCESSFUL_1 = "ITEM_LOCKED_SUCCESSFUL_1";

   public static final String UNLOCK_CMD_LABEL = "UNLOCK_CMD_LABEL";

   public static final String UNLOCK_SUCCESS = "UNLOCK_SUCCESS";
   public static final String ITEM_UNLOCKED_SUCCESSFUL_1 = "ITEM_UNLOCKED_SUCCESSFUL_1";
   public static final String ITEM_ALREADY_UNLOCKED_1 = "ITEM_ALREADY_UNLOCKED_1";
   
   public static final String ALL_ITEMS_UNLOCKED_SUCCESSFULLY = "ALL_ITEMS_UNLOCKED_SUCCESSFULLY";
    
   public static final String FAILED_TO_UNLOCK_ITEM_1 = "FAILED_TO_UNLOCK_ITEM_1";
   
   /**
    * FAILED_TO_UNLOCK_ITEM_LOCKED_BY_OTHER has no suffix, while ITEM_LOCKED_BY_2 and LOCKED_BY_1
    * below do. All three are separate strings.
    */
   public static final String FAILED_TO_UNLOCK_ITEM_LOCKED_BY_OTHER = "FAILED_TO_UNLOCK_ITEM_LOCKED_BY_OTHER";
   public static final String ITEM_LOCKED_BY_2 = "ITEM_LOCKED_BY_2";
   public static final String LOCKED_BY_1 = "LOCKED_BY_1";

   /**
    * These generic failure keys for open, unlock and link are separate from the more specific lock
    * keys above.
    */
   public static final String GENERIC_OPERATION_FAILED_2 = "GENERIC_OPERATION_FAILED_2";
   public static final String FAILED_TO_OPEN_ITEM_1 = "FAILED_TO_OPEN_ITEM_1";
   public static final String FAILED_TO_OPEN_2 = "FAILED_TO_OPEN_2";
   public static final String FAILED_TO_UNLOCK_2 = "FAILED_TO_UNLOCK_2";
   public static final String FAILED_TO_LINK_1 = "FAILED_TO_LINK_1";

   /**
    * The show and hide keys are a pair of separate entries, one for each state of the toggle.
    */
   public static final String SHOW_HIDDEN_FIELDS = "SHOW_HIDDEN_FIELDS";
   public static final String HIDE_HIDDEN_FIELDS = "HIDE_HIDDEN_FIELDS";
   
   // labels for batch progress reporting
   
   public static final String REPORT_SELECTED_ITEMS = "REPORT_SELECTED_ITEMS";
   /**
    * The batch progress keys follow. The REPORT_SIMPLE_* values are short plain keys, one per
    * outcome kind, each with its own entry.
    */
   public static final String REPORT_SUCCESSFUL_ITEMS = "REPORT_SUCCESSFUL_ITEMS";
   public static final String REPORT_FAILED_ITEMS = "REPORT_FAILED_ITEMS";
   public static final String REPORT_SIMPLE_NOT_FOUND = "REPORT_SIMPLE_NOT_FOUND";
   public static final String REPORT_SIMPLE_DELETED = "REPORT_SIMPLE_DELETED";
   public static final String REPORT_SIMPLE_ACCESS_DENIED = "REPORT_SIMPLE_ACCESS_DENIED";
   public static final String REPORT_SIMPLE_LOCKED = "REPORT_SIMPLE_LOCKED";
   public static final String REPORT_SIMPLE_NOT_LOCKED = "REPORT_SIMPLE_NOT_LOCKED";
   public static final String REPORT_SIMPLE_CONCURRENT_MODIFICATION = "REPORT_SIMPLE_CONCURRENT_MODIFICATION";
   public static final String REPORT_SIMPLE_ERROR = "REPORT_SIMPLE_ERROR";
   
   /**
    * The remote subscription and syndication keys run through
    * REMOTE_SUB_ERROR_CANNOT_ACCESS_CREDENTIAL_SLOT. They mix field labels and error texts under
    * the REMOTE_SUB_ and REMOTE_SYN_ prefixes.
    */
   public static final String REMOTE_SUB_TITLE = "REMOTE_SUB_TITLE";
   public static final String REMOTE_SUB_DESC = "REMOTE_SUB_DESC";
   public static final String REMOTE_SUB_LIBRARY_NAME_COLUMN_LABEL = "REMOTE_SUB_LIBRARY_NAME_COLUMN_LABEL";
   public static final String REMOTE_SUB_ITEMGATHERER_TYPE_COLUMN_LABEL = "REMOTE_SUB_ITEMGATHERER_TYPE_COLUMN_LABEL";
   public static final String REMOTE_SUB_ITEMGATHERER_TYPE_FOR_LIB_1 = "REMOTE_SUB_ITEMGATHERER_TYPE_FOR_LIB_1";
   public static final String REMOTE_SYN_URL = "REMOTE_SYN_URL";
   public static final String REMOTE_SYN_NAME = "REMOTE_SYN_NAME";
   public static final String REMOTE_SUB_NAME = "REMOTE_SUB_NAME";
   public static final String REMOTE_SYN_CREDENTIAL_VAULT = "REMOTE_SYN_CREDENTIAL_VAULT";
   public static final String REMOTE_SYN_CREDENTIAL_VAULT_NONE_AVAIL = "REMOTE_SYN_CREDENTIAL_VAULT_NONE_AVAIL";
   public static final String REMOTE_SUB_ERROR_NO_CREDENTIAL_VAULT_SLOT_EXISTS = "REMOTE_SUB_ERROR_NO_CREDENTIAL_VAULT_SLOT_EXISTS";
   /**
    * NONE is a bundle key like the rest. Its value is the string "NONE", not a null or empty
    * marker, and it resolves to whatever text the bundle holds under that key.
    */
   public static final String NONE = "NONE";
   
   /**
    * DISABLED is likewise an ordinary key whose text comes from the bundle, not a flag value.
    */
   public static final String DISABLED = "DISABLED";
   
   /**
    * The remote subscription error keys are each a single lookup name. Their names describe
    * separate failure cases, but this class does no checking of its own.
    */
   public static final String REMOTE_SUB_ERROR_ALL_FIELDS_REQ = "REMOTE_SUB_ERROR_ALL_FIELDS_REQ";
   public static final String REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES = "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES";
   public static final String REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_LIB = "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_LIB";
   public static final String REMOTE_SUB_ERROR_MALFORMED_URL = "REMOTE_SUB_ERROR_MALFORMED_URL";
   public static final String REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN = "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN";
   public static final String REMOTE_SUB_ERROR_DUPLICATE_SUB_NAME = "REMOTE_SUB_ERROR_DUPLICATE_SUB_NAME";
   public static final String REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC = "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC";
   public static final String REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_SYND = "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_SYND";
   public static final String REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_SUB = "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_SUB";
   public static final String REMOTE_SUB_ERROR_LOG_CANNOT_CREATE_SYN = "REMOTE_SUB_ERROR_LOG_CANNOT_CREATE_SYN";
   public static final String REMOTE_SUB_ERROR_CANNOT_CONTACT_SYN = "REMOTE_SUB_ERROR_CANNOT_CONTACT_SYN";
   public static final String REMOTE_SUB_ERROR_NO_LIBRARIES_SELECTED= "REMOTE_SUB_ERROR_NO_LIBRARIES_SELECTED";
   public static final String REMOTE_SUB_ERROR_CANNOT_CREATE_SUB = "REMOTE_SUB_ERROR_CANNOT_CREATE_SUB";
   public static final String REMOTE_SUB_ERROR_INVALID_CREDENTIAL_SLOT = "REMOTE_SUB_ERROR_INVALID_CREDENTIAL_SLOT";
   public static final String REMOTE_SUB_ERROR_CANNOT_ACCESS_CREDENTIAL_SLOT = "REMOTE_SUB_ERROR_CANNOT_ACCESS_CREDENTIAL_SLOT";
   
   /**
    * Unlike the keys around it, this value does not repeat the constant's name. It is a short
    * string in lower case, so it should not be treated as a bundle key of the same form as its
    * neighbours.
    */
   public static final String ITEMGATHERER_PREFIX = "ig_";
   
   /**
    * The four REMOTE_* item-scope keys are separate entries. Nothing in this class relates them to
    * ITEMGATHERER_PREFIX above.
    */
   public static final String REMOTE_LIVE_ITEMS = "REMOTE_LIVE_ITEMS";
   public static final String REMOTE_ALL_ITEMS = "REMOTE_ALL_ITEMS";
   public static final String REMOTE_LIVE_AND_PROJECTS = "REMOTE_LIVE_AND_PROJECTS";
   public static final String REMOTE_PROJECTS = "REMOTE_PROJECTS";

   /**
    * These two syndicator-creation error keys differ only by the _WRONG_VERSION_2 ending, and each
    * needs its own bundle entry.
    */
   public static final String REMOTE_SUB_ERROR_CANNOT_CREATE_SYN = "REMOTE_SUB_ERROR_CANNOT_CREATE_SYN";
   public static final String REMOTE_SUB_ERROR_CANNOT_CREATE_SYN_WRONG_VERSION_2 = "REMOTE_SUB_ERROR_CANNOT_CREATE_SYN_WRONG_VERSION_2";
   public static final String LINKING_ERROR_REPORT_ITEM_TO_ITEM_2 = "LINKING_ERROR_REPORT_ITEM_TO_ITEM_2";

   /**
    * The two object-creation error keys share a long common prefix. They differ only in their
    * endings, and those endings are what the lookup matches.
    */
   public static final String ERROR_CREATING_NEW_OBJECT_NO_ACCESS_TO_LIB_2 = "ERROR_CREATING_NEW_OBJECT_NO_ACCESS_TO_LIB_2";
   
   public static final String ERROR_CREATING_NEW_OBJECT_NO_ACCESS_LIB_EXIST_1 = "ERROR_CREATING_NEW_OBJECT_NO_ACCESS_LIB_EXIST_1";
   
   /**
    * This and the following remote keys are standalone strings. Indentation and blank lines around
    * them have no effect.
    */
   public static final String REMOTE_CREATE_DRAFT_ITEM_LOCKED_1 = "REMOTE_CREATE_DRAFT_ITEM_LOCKED_1";
   
   public static final String REMOTE_NEW_NO_SITE_AREA = "REMOTE_NEW_NO_SITE_AREA";
   public static final String REMOTE_NEW_SITE_AREA_NOT_ALLOWED = "REMOTE_NEW_SITE_AREA_NOT_ALLOWED";
   
   public static final String CANNOT_DECLINE = "CANNOT_DECLINE";   
   
   /**
    * The four MOVE_* keys here cover unknown direction, missing sibling, unknown type and no
    * items. They are separate from the move keys near the top of the class.
    */
   public static final String MOVE_UNKNOWN_DIRECTION = "MOVE_UNKNOWN_DIRECTION";

   public static final String MOVE_NO_SIBLING = "MOVE_NO_SIBLING";

   public static final String MOVE_UNKNOWN_TYPE = "MOVE_UNKNOWN_TYPE";

   public static final String MOVE_NO_MOVE_ITEMS = "MOVE_NO_MOVE_ITEMS";
   
   /**
    * These two navigation button keys are a pair, one for the draft and one for the published
    * item.
    */
   public static final String GOTO_DRAFT_COMMAND_BTN = "GOTO_DRAFT_COMMAND_BTN";
   public static final String GOTO_PUBLISHED_COMMAND_BTN = "GOTO_PUBLISHED_COMMAND_BTN";
   
   /**
    * The checked-out keys are separate entries. The multi-draft description key is distinct from
    * the plain description key above it.
    */
   public static final String OPEN_CHECKED_OUT_IN_READ_1 = "OPEN_CHECKED_OUT_IN_READ_1";
   public static final String EDIT_CHECKED_OUT_ITEM_1 = "EDIT_CHECKED_OUT_ITEM_1";
   public static final String EDIT_CHECKED_OUT_ITEM_DESC_1 = "EDIT_CHECKED_OUT_ITEM_DESC_1";
   public static final String EDIT_MULTIDRAFT_CHECKED_OUT_ITEM_DESC_1 = "EDIT_MULTIDRAFT_CHECKED_OUT_ITEM_DESC_1";
   public static final String FAILED_TO_SAVE_UNDER_LOCKED_PARENT_2 = "FAILED_TO_SAVE_UNDER_LOCKED_PARENT_2";
  public static final String FAILED_TO_SAVE_UNDER_LOCKED_UNKNOWN_PARENT_1 = "FAILED_TO_SAVE_UNDER_LOCKED_UNKNOWN_PARENT_1";

  /**
   * This key extends REFERENTIALINTEGRITY_EXCEPTION_MESSAGE with a longer name. The two are looked
   * up as separate entries.
   */
  public static final String REFERENTIALINTEGRITY_EXCEPTION_MESSAGE_LIST_REFERENCES = "REFERENTIALINTEGRITY_EXCEPTION_MESSAGE_LIST_REFERENCES";
   
  public static final String ITEM_ALREADY_PENDING_PUBLISHED_1 = "ITEM_ALREADY_PENDING_PUBLISHED_1";
  /**
   * The SUCCESS_ and CANNOT_ keys for adding an item to a project both end in _2. The CANNOT_ADD_*
   * keys that follow cover further cases, each under its own key.
   */
  public static final String SUCCESS_ADD_ITEM_TO_PROJECT_2 = "SUCCESS_ADD_ITEM_TO_PROJECT_2";
  public static final String CANNOT_ADD_ITEM_TO_PROJECT_2 = "CANNOT_ADD_ITEM_TO_PROJECT_2";
  
  public static final String SUCCESS_PENDING_PUBLISH_1 = "SUCCESS_PENDING_PUBLISH_1";
  
  /**
   * The two FAILED_MARK_FOR_DELETION keys and the warning key after them are independent entries.
   */
  public static final String FAILED_MARK_FOR_DELETION_MULTIPLE_DRAFT_EXIST = "FAILED_MARK_FOR_DELETION_MULTIPLE_DRAFT_EXIST";
  
  public static final String FAILED_MARK_FOR_DELETION_PROJECT_REFERENTIAL = "FAILED_MARK_FOR_DELETION_PROJECT_REFERENTIAL";
  
  public static final String WARNING_MARK_FOR_DELETION_REFERENTIAL = "WARNING_MARK_FOR_DELETION_REFERENTIAL";
  
  /**
   * Each CANNOT_ADD_* reason from here on has its own key. A new reason needs a new constant and a
   * matching bundle entry.
   */
  public static final String CANNOT_ADD_WORKFLOW_ITEM_TO_PROJECT = "CANNOT_ADD_WORKFLOW_ITEM_TO_PROJECT";
  
  public static final String CANNOT_ADD_PENDING_ITEM_TO_PROJECT = "CANNOT_ADD_PENDING_ITEM_TO_PROJECT";
  
  public static final String CANNOT_ADD_DRAFT_ITEM_IN_PROJECT = "CANNOT_ADD_DRAFT_ITEM_IN_PROJECT";
  
  public static final String CANNOT_ADD_PROJECT_ITEM_TO_PROJECT = "CANNOT_ADD_PROJECT_ITEM_TO_PROJECT";
  
  public static final String CANNOT_ADD_NO_MORE_DRAFT_ALLOWED = "CANNOT_ADD_PROJECT_NO_MORE_DRAFT_ALLOWED";
  
  public static final String CANNOT_ADD_FOLDER_TO_PROJECT = "CANNOT_ADD_FOLDER_TO_PROJECT";
  
  public static final String CANNOT_ADD_INVALID_TYPE_TO_PROJECT = "CANNOT_ADD_INVALID_TYPE_TO_PROJECT";
  
  public static final String ITEAMNAME_ITEMTYPE = "ITEAMNAME_ITEMTYPE";
  
  /**
   * The review and approval result keys follow. Each is a single entry carrying a _1 suffix.
   */
  public static final String SUCCESS_SUBMIT_FOR_REVIEW_1 = "SUCCESS_SUBMIT_FOR_REVIEW_1";
  
  public static final String SUCCESS_WITHDRAW_FROM_REVIEW_1 = "SUCCESS_WITHDRAW_FROM_REVIEW_1";
  
  public static final String SUCCESS_WITHDRAW_APPROVAL_1 = "SUCCESS_WITHDRAW_APPROVAL_1";
  
  /**
   * SUCCESS_ADD_TO_PROJECT_1 and SUCCESS_ADD_ITEM_TO_PROJECT_2 above are different strings.
   * Choosing between them is up to the caller.
   */
  public static final String SUCCESS_ADD_TO_PROJECT_1 = "SUCCESS_ADD_TO_PROJECT_1";
    
  public static final String CHOOSE_ITEM_TO_ADD_TO_PROJECT = "CHOOSE_ITEM_TO_ADD_TO_PROJECT";
  
  /**
   * These project and portal-page keys are plain entries with no suffix.
   */
  public static final String PROJECT_NO_LONGER_EXISTS = "PROJECT_NO_LONGER_EXISTS";

  public static final String PORTAL_PAGE_NO_OID = "PORTAL_PAGE_NO_OID";
  
  /**
   * The ALL_ and SOME_ keys for invalid locations end in different suffixes, _1 and _2, and are
   * separate entries.
   */
  public static final String ALL_SPECIFIED_LOCATIONS_INVALID_1 = "ALL_SPECIFIED_LOCATIONS_INVALID_1";
  
  public static final String SOME_SPECIFIED_LOCATIONS_INVALID_2 = "SOME_SPECIFIED_LOCATIONS_INVALID_2";
  
  /**
   * These are the last two keys of the class. Both are standalone entries looked up through the
   * methods below.
   */
  public static final String ITEM_UUID_NOT_FOUND_1 = "ITEM_UUID_NOT_FOUND_1";
  
  public static final String ITEM_TYPE_UNVIEWABLE_1 = "ITEM_TYPE_UNVIEWABLE_1";
  
   /**
    * Being private, this constructor stops any instance from being made outside the class. The
    * members are all static and reached through the class name.
    */
   private CommandBundleKeyConstantsBase()
   {

   }
   
   /**
    * Looks the key up in the BUNDLE_NAME bundle with no locale argument, so ResourceBundleUtils
    * decides which locale applies. Nothing here checks the key or catches exceptions, so any
    * failure in the lookup reaches the caller.
    */
   public static String getString( String key )
   {
      return ResourceBundleUtils.getString( BUNDLE_NAME, key );
   }
     
   /**
    * Forwards args as the same array reference, without copying, checking or reordering it. For
    * example, getFormattedString(COPY_SUCCESS, new Object[] { name }) becomes
    * ResourceBundleUtils.getFormattedString(BUNDLE_NAME, COPY_SUCCESS, that same array).
    */
   public static String getFormattedString( String key, Object[] args )
   {
      return ResourceBundleUtils.getFormattedString( BUNDLE_NAME, key, args );
   }
   
   /**
    * Same lookup as getString(String), except the caller supplies the locale. This lets a message
    * be built for a locale other than the one the one-argument form would use.
    */
   public static String getString( String key, Locale locale )
   {
      return ResourceBundleUtils.getString( BUNDLE_NAME, key, locale );
   }
     
   /**
    * Combines the two overloads above: the args array and the locale are both passed straight
    * through, together with BUNDLE_NAME. Any formatting or missing-key handling happens in
    * ResourceBundleUtils.
    */
   public static String getFormattedString( String key, Object[] args, Locale locale )
   {
      return ResourceBundleUtils.getFormattedString( BUNDLE_NAME, key, args, locale );
   }
}
