/*
 * Supplies the message keys that VersioningServiceUtils hands, with BUNDLE_NAME, to
 * ResourceBundleUtils.getFormattedString when it builds exception text for failed version lookups.
 * Each constant's value is spelled exactly like its name, so a rename must keep the constant, its
 * string and the bundle entry in step. The class declares constants only.
 */
package com.ibm.workplace.wcm.services.versioning;

/**
 * <p>
 * Defines the resource bundle key constants for the VersioningService. All I18N
 * strings are loaded from this property file. The keys point to entries in the
 * com.ibm.workplace.wcm.services.versioning.versioning_<lang>.properties file.
 * </p>
 */
public final class VersioningServiceBundleKeyConstants
{
   /**
    * First argument of every getFormattedString call in VersioningServiceUtils; the
    * language-specific property files share this base name.
    */
   public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.versioning.versioning";

   /**
    * Formatted with one argument, the version history id. The trailing digit matches the argument
    * count wherever these keys are formatted in VersioningServiceUtils.
    */
   public static final String ERROR_COULD_NOT_RETRIEVE_ALL_VERSIONS_1 = "ERROR_COULD_NOT_RETRIEVE_ALL_VERSIONS_1";

   /**
    * Used when the workspace cannot return the initial version of a history, again with the
    * history id as its single argument.
    */
   public static final String ERROR_COULD_NOT_RETRIEVE_INITIAL_VERSION_1 = "ERROR_COULD_NOT_RETRIEVE_INITIAL_VERSION_1";

   /**
    * Takes two arguments: the history id, then either the requested date in milliseconds as a
    * string or a version name such as 1.1.
    */
   public static final String ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_2 = "ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_2";

   public static final String ERROR_INSUFFICIENT_ACCESS_TO_SET_VERSION_LABEL_2 = "ERROR_INSUFFICIENT_ACCESS_TO_SET_VERSION_LABEL_2";

   public static final String ERROR_COULD_NOT_SET_VERSION_LABELS_2 = "ERROR_COULD_NOT_SET_VERSION_LABELS_2";

   public static final String SUCCESSFULLY_SET_VERSION_LABELS_3 = "SUCCESSFULLY_SET_VERSION_LABELS_3";

   public static final String ERROR_REMOVE_VERSION_FAILED_2 = "ERROR_REMOVE_VERSION_FAILED_2";

   public static final String SUCCESSFULLY_REMOVED_VERSION_2 = "SUCCESSFULLY_REMOVED_VERSION_2";

   /**
    * Its one argument is the node UUID. getBaseVersion throws this message inside its own try
    * block, so callers receive it only as the cause of the base-version error below.
    */
   public static final String ERROR_NODE_NOT_VERSIONED_1 = "ERROR_NODE_NOT_VERSIONED_1";

   /**
    * Also filled with the node UUID; this is the message that getBaseVersion callers see, wrapping
    * the underlying JCR exception.
    */
   public static final String ERROR_COULD_NOT_RETRIEVE_BASE_VERSION_1 = "ERROR_COULD_NOT_RETRIEVE_BASE_VERSION_1";

   public static final String ERROR_CANNOT_REMOVE_BASE_VERSION_2 = "ERROR_CANNOT_REMOVE_BASE_VERSION_2";

   public static final String ERROR_COULD_NOT_REMOVE_VERSION_HISTORY_1 = "ERROR_COULD_NOT_REMOVE_VERSION_HISTORY_1";

   public static final String ERROR_INSUFFICIENT_ACCESS_TO_REMOVE_VERSION_HISTORY_2 = "ERROR_INSUFFICIENT_ACCESS_TO_REMOVE_VERSION_HISTORY_2";

   public static final String OBJECT_MAY_HAVE_BEEN_RESTORED_OR_PURGED_2 = "OBJECT_MAY_HAVE_BEEN_RESTORED_OR_PURGED_2";

   public static final String VERSION_RESTORED_HISTORY_ITEM_1 = "VERSION_RESTORED_HISTORY_ITEM_1";

   public static final String ERROR_VERSION_RESTORE_FAILED_2 = "ERROR_VERSION_RESTORE_FAILED_2";

   public static final String VERSION_ITEM_WAS_UNLOCKED_DURING_RESTORE = "VERSION_ITEM_WAS_UNLOCKED_DURING_RESTORE";

   public static final String VERSION_FAILED_TO_UNDO_PARENT_CHECKOUT_FOR_RESTORE_1 = "VERSION_FAILED_TO_UNDO_PARENT_CHECKOUT_FOR_RESTORE_1";

   public static final String VERSION_RESTORE_PATH_CANNOT_BE_CALCULATED_3 = "VERSION_RESTORE_PATH_CANNOT_BE_CALCULATED_3";

   public static final String VERSION_FAILED_TO_RETRIEVE_RESTORE_PARENT_1 = "VERSION_FAILED_TO_RETRIEVE_RESTORE_PARENT_1";

   public static final String VERSION_FAILED_TO_UNDO_TEMPORARY_RESTORE_CHANGES_1 = "VERSION_FAILED_TO_UNDO_TEMPORARY_RESTORE_CHANGES_1";

   public static final String VERSION_INSUFFICIENT_ACCESS_TO_REMOVE_VERSION_2 = "VERSION_INSUFFICIENT_ACCESS_TO_REMOVE_VERSION_2";

   public static final String VERSION_FAILED_TO_RESTORE_HISTORY_ACCESS_DENIED_2 = "VERSION_FAILED_TO_RESTORE_HISTORY_ACCESS_DENIED_2";

   public static final String VERSION_FAILED_TO_RESTORE_HISTORY_2 = "VERSION_FAILED_TO_RESTORE_HISTORY_2";

   public static final String VERSION_RESTORING_EXISTING_ITEM_TO_EXISTING_PATH = "VERSION_RESTORING_EXISTING_ITEM_TO_EXISTING_PATH";

   public static final String ERROR_CANNOT_DELETE_LAST_VERSION_2 = "ERROR_CANNOT_DELETE_LAST_VERSION_2";

   /**
    * A separate entry from the two-argument key with the same stem, because the suffix is part of
    * the key.
    */
   public static final String ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_1 = "ERROR_COULD_NOT_RETRIEVE_REQUESTED_VERSION_1";

   public static final String ERROR_COULD_NOT_SYNCHRONIZE_ITEM_NAME_NODE_NAME_1 = "ERROR_COULD_NOT_SYNCHRONIZE_ITEM_NAME_NODE_NAME_1";

   public static final String ERROR_DUPLICATE_VERSION_LABELS_2 = "ERROR_DUPLICATE_VERSION_LABELS_2";

   public static final String ERROR_INVALID_VERSION_LABELS_2 = "ERROR_INVALID_VERSION_LABELS_2";

   /**
    * Differs from the _2 key only by its suffix; choose the one whose digit equals the number of
    * values passed.
    */
   public static final String ERROR_INVALID_VERSION_LABELS_3 = "ERROR_INVALID_VERSION_LABELS_3";

   public static final String VERSION_LABEL_VERSION_CREATED_SOFT_DELETE = "VERSION_LABEL_VERSION_CREATED_SOFT_DELETE";

   public static final String VERSION_LABEL_VERSION_CREATED_VERSION_ACTION = "VERSION_LABEL_VERSION_CREATED_VERSION_ACTION";

   public static final String VERSION_LABEL_VERSION_CREATED_SAVE_AND_VERSION = "VERSION_LABEL_VERSION_CREATED_SAVE_AND_VERSION";

   public static final String VERSION_LABEL_VERSION_CREATED_SAVE_VERSION = "VERSION_LABEL_VERSION_CREATED_SAVE_VERSION";

   public static final String VERSION_LABEL_VERSION_CREATED_WORKFLOW = "VERSION_LABEL_VERSION_CREATED_WORKFLOW";

   public static final String VERSION_LABEL_VERSION_CREATED_RESTORE = "VERSION_LABEL_VERSION_CREATED_RESTORE";

   public static final String COULD_NOT_UNLOCK_LIBRARY_1 = "COULD_NOT_UNLOCK_LIBRARY_1";

   public static final String COULD_NOT_GET_LOCK_FOR_LIBRARY_1 = "COULD_NOT_GET_LOCK_FOR_LIBRARY_1";

   public static final String LIBRARY_NOT_LOCKED_1 = "LIBRARY_NOT_LOCKED_1";

   public static final String UNABLE_TO_DETERMINE_ITEM_CHECKED_OUT_1 = "UNABLE_TO_DETERMINE_ITEM_CHECKED_OUT_1";

   public static final String MODULE_NAME_VERSION_ENABLEMENT = "MODULE_NAME_VERSION_ENABLEMENT";

   public static final String MODULE_DESCRIPTION_VERSION_ENABLEMENT = "MODULE_DESCRIPTION_VERSION_ENABLEMENT";

   public static final String ERROR_INVALID_DATA_FOR_VERSION_DATE_AND_LABELS_3 = "ERROR_INVALID_DATA_FOR_VERSION_DATE_AND_LABELS_3";

   /**
    * A key added after this one needs a matching entry in each language file of the bundle.
    */
   public static final String ERROR_INVALID_VERSION_NAME_1 = "ERROR_INVALID_VERSION_NAME_1";
}
