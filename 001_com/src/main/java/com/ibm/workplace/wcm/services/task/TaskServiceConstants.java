/*
 * Holds only string constants for a task service: a bundle base name, task and item status values,
 * interim-progress keys, task-name keys, message keys, parameter names, DN and MM action values,
 * and task category keys. Every key except the category keys and BUNDLE_NAME has a value equal to
 * its field name, so the literal text is what other code matches, not the identifier. The class
 * has no methods and no mutable state, so no call order applies.
 */
package com.ibm.workplace.wcm.services.task;

/**
 * Every field is a compile-time constant String, so Java copies its value into each class that
 * uses it; after changing a value, recompile those classes too or they keep the old string.
 */
public class TaskServiceConstants {

    /**
     * Unlike the other constants, this value is the package name followed by a last segment, task,
     * rather than a copy of the field name.
     */
    public final static String BUNDLE_NAME = "com.ibm.workplace.wcm.services.task.task";

    /**
     * The following values indicate the current status of the task.
     */
    public final static String STATUS_TASK_STARTED="STATUS_TASK_STARTED";
    /**
     * Each task status value repeats its field name exactly, so any status compared against these
     * must carry the same text, for example "STATUS_TASK_COMPLETE".
     */
    public final static String STATUS_TASK_COMPLETE="STATUS_TASK_COMPLETE";
    public final static String STATUS_TASK_COMPLETE_WITH_ERRORS="STATUS_TASK_COMPLETE_WITH_ERRORS";
    public final static String STATUS_LIBRARY_CANNOT_BE_LOCKED="STATUS_LIBRARY_CANNOT_BE_LOCKED";
    
    /**
     * The following values indicate the entries required to view the interim progress of the task.
     */

    public final static String START_TRY_LIST_TASK_2="START_TRY_LIST_TASK_2";
    /**
     * The interim-progress keys come in six forms: START and FINISH, each with TRY, CATCH and
     * FINALLY, all ending in _2, so a pair differs only in its first word.
     */
    public final static String START_CATCH_LIST_TASK_2="START_CATCH_LIST_TASK_2";
    public final static String START_FINALLY_LIST_TASK_2="START_FINALLY_LIST_TASK_2";

    public final static String FINISH_TRY_LIST_TASK_2="FINISH_TRY_LIST_TASK_2";
    public final static String FINISH_CATCH_LIST_TASK_2="FINISH_CATCH_LIST_TASK_2";
    public final static String FINISH_FINALLY_LIST_TASK_2="FINISH_FINALLY_LIST_TASK_2";

    
    /**
     * The following keys uniquely identify each task that this service can launch.
     */    
    public final static String LOCK_TASK_NAME="LOCK_TASK_NAME";
    /**
     * Uniqueness of the eleven task-name keys rests only on their values differing from one
     * another, so a new task must get a value unlike all of them.
     */
    public final static String UNLOCK_TASK_NAME="UNLOCK_TASK_NAME";
    public final static String DELETE_LIBRARY_TASK_NAME="DELETE_LIBRARY_TASK_NAME";

    public final static String LABEL_ALL_TASK_NAME="LABEL_ALL_TASK_NAME";

    public final static String RESTORE_ALL_BY_DATE_TASK_NAME="RESTORE_ALL_BY_DATE_TASK_NAME";
    public final static String RESTORE_ALL_BY_LABEL_TASK_NAME="RESTORE_ALL_BY_LABEL_TASK_NAME";
    public final static String REFRESH_ALL_TASK_NAME="REFRESH_ALL_TASK_NAME";
    public final static String MEMBER_FIXER_TASK_NAME="MEMBER_FIXER_TASK_NAME";
    public final static String LIBRARY_AUDIT_TASK_NAME="LIBRARY_AUDIT_TASK_NAME";
    public final static String PURGE_ITEMS_TASK_NAME="PURGE_ITEMS_TASK_NAME";
    public final static String DELETE_COMMENTS_TASK_NAME="DELETE_COMMENTS_TASK_NAME";

    /**
     * The following keys are used to format error messages.
     */    
    public final static String UNABLE_TO_RETRIEVE_ITEM="UNABLE_TO_RETRIEVE_ITEM";
    public final static String UNABLE_TO_SAVE_ITEM="UNABLE_TO_SAVE_ITEM";
    public final static String UNABLE_TO_LABEL_LIBRARY_NODE="UNABLE_TO_LABEL_LIBRARY_NODE";    

    /**
     * Reference and deletion message keys; like the others, the value matches the field name
     * letter for letter.
     */
    public final static String EXTERNAL_REFERENCES_FOUND="EXTERNAL_REFERENCES_FOUND";
    public final static String INTERNAL_REFERENCES_FOUND="INTERNAL_REFERENCES_FOUND";
    public final static String CHILD_EXISTS="CHILD_EXISTS";
    public final static String LIBRARY_CANNOT_BE_DELETED="LIBRARY_CANNOT_BE_DELETED";
    public final static String ERROR_DELETING_LIBRARY_NODE="ERROR_DELETING_LIBRARY_NODE";

 public static final String NO_PARENT_EXISTS_FOR_UUID_1                        = "NO_PARENT_EXISTS_FOR_UUID_1";
 
 /**
  * The seven parameter names carry the PARAMETER_NAME_ prefix in both name and value, so none can
  * collide with the VALUE_ strings below, which per their comment decide how DN or MM items are
  * treated.
  */
 public final static String PARAMETER_NAME_LABEL="PARAMETER_NAME_LABEL";
 public final static String PARAMETER_NAME_DATE="PARAMETER_NAME_DATE";
 public final static String PARAMETER_NAME_DN_ACTION="PARAMETER_NAME_DN_ACTION";
 public final static String PARAMETER_NAME_MM_ACTION="PARAMETER_NAME_MM_ACTION";
 public final static String PARAMETER_NAME_FIX="PARAMETER_NAME_FIX";
 public final static String PARAMETER_NAME_PRESERVE_DATE="PARAMETER_NAME_PRESERVE_DATE";
 public final static String PARAMETER_NAME_DELETED_LIBRARY="PARAMETER_NAME_DELETED_LIBRARY";
 
    /**
     * Values which will be used to determine how the engine will treat DN or MM items
     * that are found in the library.
     */
 public final static String VALUE_IGNORE="VALUE_IGNORE";
 /**
  * Only three action values are defined, VALUE_IGNORE, VALUE_UPDATE and VALUE_REMOVE; any other
  * string equals none of them.
  */
 public final static String VALUE_UPDATE="VALUE_UPDATE";
 public final static String VALUE_REMOVE="VALUE_REMOVE";

 /**
  * The following are the category keys associated with specific tasks.
  */
 public final static String TASK_CATEGORY_DELETE_LIBRARY="DeleteLibrary";
 /**
  * Category values are camel case with the TASK_CATEGORY_ prefix dropped, so
  * TASK_CATEGORY_DELETE_SITE_AREA gives "DeleteSiteArea". The fourteen categories do not match the
  * eleven task names one to one: DELETE_COMMENTS has no category, and the site, site area,
  * taxonomy and category deletes have no task-name key.
  */
 public final static String TASK_CATEGORY_DELETE_SITE="DeleteSite";
 public final static String TASK_CATEGORY_DELETE_SITE_AREA="DeleteSiteArea";
 public final static String TASK_CATEGORY_DELETE_TAXONOMY="DeleteTaxonomy";
 public final static String TASK_CATEGORY_DELETE_CATEGORY="DeleteCategory";
 public final static String TASK_CATEGORY_LABEL_LIBRARY="LabelLibrary";
 public final static String TASK_CATEGORY_AUDIT_LIBRARY="AuditLibrary";
 public final static String TASK_CATEGORY_LOCK_LIBRARY="LockLibrary";
 public final static String TASK_CATEGORY_UNLOCK_LIBRARY="UnlockLibrary";
 public final static String TASK_CATEGORY_PURGE_ITEMS="PurgeItems";
 public final static String TASK_CATEGORY_REFRESH_LIBRARY="RefreshLibrary";
 public final static String TASK_CATEGORY_RESTORE_LIBRARY_BY_DATE="RestoreLibraryByDate";
 public final static String TASK_CATEGORY_RESTORE_LIBRARY_BY_LABEL="RestoreLibraryByLabel";
 public final static String TASK_CATEGORY_MEMBER_FIXER="MemberFixer";
    
 /**
  * ITEM_LOCKED and ITEM_LOCKED_1 are separate keys with separate values, so each needs its own
  * text wherever keys are looked up.
  */
 public static final String ITEM_LOCKED                               ="ITEM_LOCKED";
 public static final String ITEM_LOCKED_1                             ="ITEM_LOCKED_1";
 public static final String ITEM_COULD_NOTE_BE_LABELLED               ="ITEM_COULD_NOTE_BE_LABELLED";
 public static final String ITEM_COULD_NOT_BE_DELETED_1  = "ITEM_COULD_NOT_BE_DELETED_1";
 public final static String CANNOT_FIND_USER_GROUP_2="CANNOT_FIND_USER_GROUP_2";    
 public final static String MEMBER_ID_INCORRECT_2="MEMBER_ID_INCORRECT_2";
 public final static String USER_GROUP_REMOVED_2="USER_GROUP_REMOVED_2";
 public final static String FIXED_INCORRECT_MEMBER_ID_3="FIXED_INCORRECT_MEMBER_ID_3";
 public final static String RESTORED_TO_VERSION_1="RESTORED_TO_VERSION_1";
 public static final String ACTION_COULD_NOT_COMPLETE_2               ="ACTION_COULD_NOT_COMPLETE_2";
 public static final String ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED ="ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED";
 
/**
 * REPOSITORY_EXCEPTION and FAILED_DUE_TO_REPOSITORY_EXCEPTION further down are distinct keys;
 * using one in place of the other selects a different entry.
 */
public static final String REPOSITORY_EXCEPTION                       ="REPOSITORY_EXCEPTION";

public static final String REFERENTIAL_INTEGRITY                      ="REFERENTIAL_INTEGRITY";
    
           
/**
 * Item status values form a second STATUS_ group beside the STATUS_TASK_ values above, so a check
 * on the STATUS_ prefix alone would match both groups.
 */
public static final String STATUS_DRAFT                  ="STATUS_DRAFT";
public static final String STATUS_DRAFT_PENDING                  ="STATUS_DRAFT_PENDING";
public static final String STATUS_PUBLISHED                  ="STATUS_PUBLISHED";
public static final String STATUS_PUBLISHED_PENDING                  ="STATUS_PUBLISHED_PENDING";
public static final String STATUS_EXPIRED                  ="STATUS_EXPIRED";
public static final String STATUS_EXPIRED_PENDING                  ="STATUS_EXPIRED_PENDING"; 
public static final String STATUS_UNDEFINED                  ="STATUS_UNDEFINED";

public static final String NOT_AVAILABLE                  ="NOT_AVAILABLE";

/**
 * Word order differs between REQUIRE_FIX_ITEMS and the two ITEMS_REQUIRE_ keys; since values copy
 * names exactly, refer to these fields rather than retyping the strings.
 */
public static final String REQUIRE_FIX_ITEMS                 ="REQUIRE_FIX_ITEMS";

public static final String ITEMS_REQUIRE_UPDATE                 ="ITEMS_REQUIRE_UPDATE";

public static final String ITEMS_REQUIRE_REMOVE                 ="ITEMS_REQUIRE_REMOVE";


/**
 * Seven FAILED_DUE_TO_ keys follow, one for each named cause, from repository and referential
 * integrity errors to mismatched external IDs and DN problems.
 */
public static final String FAILED_DUE_TO_REPOSITORY_EXCEPTION                      ="FAILED_DUE_TO_REPOSITORY_EXCEPTION";

public static final String FAILED_DUE_TO_REFERENTIAL_INTEGRITY                     ="FAILED_DUE_TO_REFERENTIAL_INTEGRITY";

public static final String FAILED_DUE_TO_MISSING_PARENTS                     ="FAILED_DUE_TO_MISSING_PARENTS";

public static final String FAILED_DUE_TO_REFERENCED_ITEM_PROBLEM           ="FAILED_DUE_TO_REFERENCED_ITEM_PROBLEM";

public static final String FAILED_DUE_TO_MISMATCHED_WMM_EXTERNAL_ID           ="FAILED_DUE_TO_MISMATCHED_WMM_EXTERNAL_ID";

public static final String FAILED_DUE_TO_INCORRECT_OR_MISSING_ALTERNATIVE_DN           ="FAILED_DUE_TO_INCORRECT_OR_MISSING_ALTERNATIVE_DN";

public static final String FAILED_DUE_TO_USER_MANAGEMENT_REPOSITORY_EXCEPTION           ="FAILED_DUE_TO_USER_MANAGEMENT_REPOSITORY_EXCEPTION";
        
/**
 * This key differs from ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED above only by its _1 suffix, so
 * the two are separate entries.
 */
public static final String ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED_1 ="ADDITIONAL_REFERENCE_COULD_NOT_BE_RESOLVED_1";
                       
            
/**
 * ACTION_REFERENCE_UPDATED_1 (singular) and ACTION_REFERENCES_UPDATED (plural) are distinct values
 * that differ by one letter and the suffix.
 */
public static final String ACTION_REFERENCE_UPDATED_1   ="ACTION_REFERENCE_UPDATED_1";        
            
public static final String ACTION_REFERENCES_UPDATED         ="ACTION_REFERENCES_UPDATED";

public static final String ACTION_UNDO_CHECKOUT              ="ACTION_UNDO_CHECKOUT";
   
                  
    /**
     * The date and label variants differ only in the word before _3, the same by-date and by-label
     * split used in the restore task names and categories.
     */
    public final static String STARTED_AS_BACKGROUND_TASK_IN_LIBRARY_WITH_DATE_3="STARTED_AS_BACKGROUND_TASK_IN_LIBRARY_WITH_DATE_3";
    public final static String STARTED_AS_BACKGROUND_TASK_IN_LIBRARY_WITH_LABEL_3 ="STARTED_AS_BACKGROUND_TASK_IN_LIBRARY_WITH_LABEL_3";
    /**
     * These two strings are separate from STATUS_TASK_COMPLETE and
     * STATUS_TASK_COMPLETE_WITH_ERRORS even though the pairs have the same shape.
     */
    public final static String LIBRARY_DELETE_COMPLETE     ="LIBRARY_DELETE_COMPLETE";
    public final static String LIBRARY_DELETE_COMPLETE_WITH_ERRORS ="LIBRARY_DELETE_COMPLETE_WITH_ERRORS";
   
    /**
     * Nine keys for failures in listing, attribute access, scheduling, removal and service lookup;
     * the two service-lookup keys at the end have no numeric suffix.
     */
    public final static String UNABLE_TO_LIST_NAMESPACES_1="UNABLE_TO_LIST_NAMESPACES_1";
    public static final String UNABLE_TO_SET_ATTRIBUTE_FOR_TASK_2="UNABLE_TO_SET_ATTRIBUTE_FOR_TASK_2";
    public static final String UNABLE_TO_GET_ATTRIBUTE_FOR_TASK_2="UNABLE_TO_GET_ATTRIBUTE_FOR_TASK_2";
    public static final String UNABLE_TO_SET_MULTIPLE_ATTRIBUTES_FOR_TASK_1="UNABLE_TO_SET_MULTIPLE_ATTRIBUTES_FOR_TASK_1";
    public static final String UNABLE_TO_GET_STATUS_ATTRIBUTES_FOR_TASK_1="UNABLE_TO_GET_STATUS_ATTRIBUTES_FOR_TASK_1";
    public static final String UNABLE_TO_SCHEDULE_TASK_1="UNABLE_TO_SCHEDULE_TASK_1";
    public static final String UNABLE_TO_REMOVE_TASK_1="UNABLE_TO_REMOVE_TASK_1";
    public static final String UNABLE_TO_RETRIEVE_SCHEDULER_SERVICE="UNABLE_TO_RETRIEVE_SCHEDULER_SERVICE";
    public static final String UNABLE_TO_RETRIEVE_PERSISTENCE_MANAGER_SERVICE="UNABLE_TO_RETRIEVE_PERSISTENCE_MANAGER_SERVICE";
}
