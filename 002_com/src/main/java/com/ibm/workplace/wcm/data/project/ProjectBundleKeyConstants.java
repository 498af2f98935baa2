/*
 * Holds the base name of the project resource bundle and one String key constant per message in
 * it, plus static helpers that look a key up through ResourceBundleUtils. The one-argument
 * getString and the varargs getFormattedString fill in the JVM default locale and delegate to
 * their locale-taking overloads, which are the only ones that reach the bundle. The enums in this
 * package keep these keys in their constants and pass BUNDLE_NAME themselves, adding their own
 * class loader.
 */
package com.ibm.workplace.wcm.data.project;

import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * This class provides convenience constants for the keys in the com.ibm.workplace.wcm.data.project.projectbundle.
 * These constants are used by the Java code to look up resource strings. 
 * By convention, the values are identical to the key used to reference them.
 */

public class ProjectBundleKeyConstants
{
    //static methods to convert the string constants to strings

    public static String getString(String constant)
    {
        // Locale.getDefault() is read on every call, so a later change to the JVM default locale
        // affects later lookups without reloading this class.
        return getString(constant, Locale.getDefault());
    }
    
    public static String getString(String constant, Locale locale)
    {
        // Unlike getMessage in the enums of this package, no class loader is passed here; the
        // three-argument ResourceBundleUtils overload finds the bundle on its own.
        return ResourceBundleUtils.getString(BUNDLE_NAME, constant, locale);
    }

    /**
     * Because tokens is varargs, a call such as getFormattedString(key, locale) binds here and
     * treats the Locale as the single token, formatting in the default locale; to choose a locale,
     * pass the tokens as an Object[] so the three-argument overload is picked.
     */
    public static String getFormattedString(String constant, Object... tokens) {
        return getFormattedString(constant, tokens, Locale.getDefault());
    }       
    
    public static String getFormattedString(String constant, Object[] tokens, Locale locale) {
        // The tokens are applied to the message found under constant for the given locale; the
        // formatting itself is done inside ResourceBundleUtils.
        return ResourceBundleUtils.getFormattedString(BUNDLE_NAME, constant, tokens, locale);
    }
    
    /**
     * Base name used by every lookup in this class and by getMessage in ProjectApprovalMode,
     * ProjectCommentMode and ProjectState, so changing it changes where all of them read their
     * text.
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.data.project.projectbundle";
    
    /**
     * ProjectState pairs each state with the key whose suffix equals its int code; for example
     * REVIEW has code 6 and PROJECT_STATE_6, SYNDICATING has code 1 and PROJECT_STATE_1, so a new
     * state needs a new key here and in the bundle.
     */
    public static final String PROJECT_STATE_0 = "PROJECT_STATE_0";
    public static final String PROJECT_STATE_1 = "PROJECT_STATE_1";
    public static final String PROJECT_STATE_2 = "PROJECT_STATE_2";
    public static final String PROJECT_STATE_3 = "PROJECT_STATE_3";
    public static final String PROJECT_STATE_4 = "PROJECT_STATE_4";
    public static final String PROJECT_STATE_5 = "PROJECT_STATE_5";
    public static final String PROJECT_STATE_6 = "PROJECT_STATE_6";
    public static final String PROJECT_STATE_7 = "PROJECT_STATE_7";
    
    public static final String PROJ_PUBLISH_OPT_SUBSCRIBER = "PROJ_PUBLISH_OPT_SUBSCRIBER";
    public static final String PROJ_PUBLISH_OPT_AUTOMATIC  = "PROJ_PUBLISH_OPT_AUTOMATIC";
    public static final String PROJ_PUBLISH_OPT_MANUAL     = "PROJ_PUBLISH_OPT_MANUAL";
    public static final String PROJ_PUBLISH_OPT_DATE       = "PROJ_PUBLISH_OPT_DATE";
    
    public static final String ADD_ITEM_TO_PROJECT         = "ADD_ITEM_TO_PROJECT";
    public static final String REMOVE_ITEM_FROM_PROJECT    = "REMOVE_ITEM_FROM_PROJECT";
    
    /**
     * Messages recorded as a project moves between states; each value is the same text as its
     * field name, so a value can only change together with the key in the bundle.
     */
    public static final String PROJECT_PUBLISHED_BY               = "PROJECT_PUBLISHED_BY";
    public static final String PROJECT_STATE_CHANGED_1            = "PROJECT_STATE_CHANGED_1";
    public static final String PROJECT_ENTERED_ACTIVE_0           = "PROJECT_ENTERED_ACTIVE_0";
    public static final String PROJECT_ENTERED_SYNDICATING_0      = "PROJECT_ENTERED_SYNDICATING_0";
    public static final String PROJECT_ENTERED_PENDING_0          = "PROJECT_ENTERED_PENDING_0";
    public static final String PROJECT_ENTERED_PUBLISHING_0       = "PROJECT_ENTERED_PUBLISHING_0";
    public static final String PROJECT_ENTERED_PUBLISHED_0        = "PROJECT_ENTERED_PUBLISHED_0";
    public static final String PROJECT_ENTERED_PUBLISH_FAILED_0   = "PROJECT_ENTERED_PUBLISH_FAILED_0";
    public static final String PROJECT_ENTERED_REVIEW_0           = "PROJECT_ENTERED_REVIEW_0";
    public static final String PROJECT_ENTERED_REJECTED_0         = "PROJECT_ENTERED_REJECTED_0";
    
    public static final String PROJECT_ITEM_STATUS_NEW            = "PROJECT_ITEM_STATUS_NEW";
    public static final String PROJECT_ITEM_STATUS_UPDATED        = "PROJECT_ITEM_STATUS_UPDATED";
    public static final String PROJECT_ITEM_STATUS_DELETED        = "PROJECT_ITEM_STATUS_DELETED";
    
    /**
     * Error message keys for project operations refused because of the project or item state, size
     * limits or concurrent changes.
     */
    public static final String CANNOT_ADD_TO_PROJECT_INVALID_STATE_1 = "CANNOT_ADD_TO_PROJECT_INVALID_STATE_1";
    public static final String CANNOT_ADD_TO_PROJECT_AS_ITEM_ALREADY_EXISTS_IN_PROJECT_1 = "CANNOT_ADD_TO_PROJECT_AS_ITEM_ALREADY_EXISTS_IN_PROJECT_1";
    public static final String CANNOT_PUBLISH_PROJECT_INVALID_STATE_1 = "CANNOT_PUBLISH_PROJECT_INVALID_STATE_1";
    public static final String PROJECT_NOT_IN_EXPECTED_STATE_1 = "PROJECT_NOT_IN_EXPECTED_STATE_1"; 
    public static final String PROJECT_PUBLISH_ITEM_MODIFIED_0 = "PROJECT_PUBLISH_ITEM_MODIFIED_0";
    public static final String PROJECT_PUBLISH_CANNOT_UNLOCK_NODE_0 = "PROJECT_PUBLISH_CANNOT_UNLOCK_NODE_0"; 

    public static final String CANNOT_ADD_ITEM_TO_PROJECT_FIRST_STAGE_CONTAINS_PUBLISH_ACTION_1 = "CANNOT_ADD_ITEM_TO_PROJECT_FIRST_STAGE_CONTAINS_PUBLISH_ACTION_1";
    public static final String CANNOT_ADD_ITEM_TO_PROJECT_ILLEGAL_ITEM_TYPE_1 = "CANNOT_ADD_ITEM_TO_PROJECT_ILLEGAL_ITEM_TYPE_1";
    public static final String PROJECT_CANNOT_ADD_MORE_ITEMS_1 = "PROJECT_CANNOT_ADD_MORE_ITEMS_1";
    public static final String PROJECT_CANNOT_ADD_MORE_ITEMS_2 = "PROJECT_CANNOT_ADD_MORE_ITEMS_2";
    public static final String PROJECT_HAS_REACHED_MAX_ITEMS = "PROJECT_HAS_REACHED_MAX_ITEMS"; 

    public static final String CANNOT_SUBMIT_PROJECT_FOR_REVIEW_INVALID_STATE_1 = "CANNOT_SUBMIT_PROJECT_FOR_REVIEW_INVALID_STATE_1";
    public static final String CANNOT_SUBMIT_PROJECT_FOR_REVIEW_APPROVAL_MODE_DISABLED_0  = "CANNOT_SUBMIT_PROJECT_FOR_REVIEW_APPROVAL_MODE_DISABLED_0";
    public static final String CANNOT_APPROVE_PROJECT_INVALID_STATE_1 = "CANNOT_APPROVE_PROJECT_INVALID_STATE_1";
    public static final String CANNOT_REJECT_PROJECT_INVALID_STATE_1 = "CANNOT_REJECT_PROJECT_INVALID_STATE_1";
    public static final String CANNOT_WITHDRAW_APPROVAL_1 = "CANNOT_WITHDRAW_APPROVAL_1";
    public static final String CANNOT_WITHDRAW_FROM_REVIEW_1 = "CANNOT_WITHDRAW_FROM_REVIEW_1";
    public static final String PROJECT_PUBLISH_MODIFIED_CONCURRENTLY_1 = "PROJECT_PUBLISH_MODIFIED_CONCURRENTLY_1";
    
    public static final String PROJECT_CANNOT_BE_MARKED_FOR_DELETION_0 = "PROJECT_CANNOT_BE_MARKED_FOR_DELETION_0";

    public static final String ONLY_DRAFTS_IN_PROJECTS_CAN_BE_MARKED_FOR_DELETION_1 = "ONLY_DRAFTS_IN_PROJECTS_CAN_BE_MARKED_FOR_DELETION_1";
    public static final String CANNOT_MARK_FOR_DELETE_MULTIPLE_DRAFTS_1 = "CANNOT_MARK_FOR_DELETE_MULTIPLE_DRAFTS_1";
    public static final String MARK_FOR_DELETE_REFERENTIAL_INTEGRITY_2 = "MARK_FOR_DELETE_REFERENTIAL_INTEGRITY_2";
    public static final String MARK_FOR_DELETE_PENDING_PUBLISHED_1 = "MARK_FOR_DELETE_PENDING_PUBLISHED_1";

    public static final String PROJECT_NO_APPROVAL = "PROJECT_NO_APPROVAL";
    /**
     * ProjectApprovalMode attaches this key to REQUIRE_SINGLE_APPROVAL (code 0) and the next one
     * to REQUIRE_ALL_APPROVALS (code 1).
     */
    public static final String PROJECT_REQUIRE_SINGLE = "PROJECT_REQUIRE_SINGLE";
    public static final String PROJECT_REQUIRE_ALL = "PROJECT_REQUIRE_ALL";

    /**
     * ProjectCommentMode attaches PROJECT_NO_COMMENTS to DISABLED (code 0) and
     * PROJECT_COMMENTS_REQUIRED to ENABLED (code 1).
     */
    public static final String PROJECT_NO_COMMENTS = "PROJECT_NO_COMMENTS";
    public static final String PROJECT_COMMENTS_REQUIRED = "PROJECT_COMMENTS_REQUIRED";

    public static final String PROJECT_SUBMITTED_FOR_REVIEW_BY_1 = "PROJECT_SUBMITTED_FOR_REVIEW_BY_1";
    public static final String PROJECT_WITHDRAWN_FROM_REVIEW_BY_1 = "PROJECT_WITHDRAWN_FROM_REVIEW_BY_1";
    public static final String PROJECT_WITHDRAWN_FROM_REVIEW_BY_EDITING_2 = "PROJECT_WITHDRAWN_FROM_REVIEW_BY_EDITING_2";
    public static final String PROJECT_APPROVAL_WITHDRAWN_BY_1 = "PROJECT_APPROVAL_WITHDRAWN_BY_1";
    public static final String PROJECT_APPROVED_BY_1 = "PROJECT_APPROVED_BY_1";
    public static final String PROJECT_REJECTED_BY_1 = "PROJECT_REJECTED_BY_1";
    
    public static final String ERROR_ADDING_ITEM_TO_PROJECT_2 = "ERROR_ADDING_ITEM_TO_PROJECT_2";

    public static final String NO_APPROVER = "NO_APPROVER";
   
}
