package com.ibm.workplace.wcm.services.content;

/** 
 * Defines constants for keys in properties files
 * for the Content Service.
 * 
 * Keys defined here follow the requirement that
 * all resource keys must be unique across all
 * Selmevio core services.
 *
 */

public interface ContentServiceBundleKeyConstants {
	  /**
	   * Bundle Name
	   */
	  public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.content.content";
	  
	  /**
	   * Each value equals its constant name and is looked up in the bundle named by BUNDLE_NAME.
	   * Changing a value therefore means changing the matching key in the properties file. Where
	   * shown in use, a trailing _1 marks a message formatted with one argument, such as the item
	   * identity. Keep the suffix in step with the placeholders the message expects. Since keys
	   * must be unique across all Selmevio core services, a new key here must not reuse a name from
	   * another service's bundle.
	   */
	  public static final String CONTENT_REQUESTED_OBJECT_NOT_RETRIEVED = "CONTENT_REQUESTED_OBJECT_NOT_RETRIEVED";
	  public static final String CONTENT_FAILED_TO_SAVE_OBJECT_1 = "CONTENT_FAILED_TO_SAVE_OBJECT_1";
	  public static final String CONTENT_FAILED_TO_UNLOCK_1 = "CONTENT_FAILED_TO_UNLOCK_1";
	  public static final String CONTENT_DEFAULT_WORKSPACE_NOT_FOUND = "CONTENT_DEFAULT_WORKSPACE_NOT_FOUND";
	  public static final String CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1 = "CONTENT_DELETION_DOCUMENT_SUMMARY_NOT_FOUND_1";
	  public static final String CONTENT_DRAFT_NOT_FOUND_1 = "CONTENT_DRAFT_NOT_FOUND_1";
	  public static final String FAILED_TO_RETRIEVE_DELETION_DOC_SUMMARY_1 = "FAILED_TO_RETRIEVE_DELETION_DOC_SUMMARY_1";
	  public static final String CONTENT_OBJECT_ALREADY_RESTORED_1 = "CONTENT_OBJECT_ALREADY_RESTORED_1";
	  public static final String CONTENT_FAILED_TO_PURGE_OBJECT_1 = "CONTENT_FAILED_TO_PURGE_OBJECT_1";
	  public static final String CONTENT_OBJECT_ALREADY_PURGED_1 = "CONTENT_OBJECT_ALREADY_PURGED_1";
	  public static final String COPIED_FROM = "COPIED_FROM";
	  public static final String MOVED_FROM = "MOVED_FROM";
	  public static final String CONTENT_NOT_FOUND_1 = "CONTENT_NOT_FOUND_1";
	  public static final String CONTENT_ITEM_IS_LOCKED_1 = "CONTENT_ITEM_IS_LOCKED_1";
	  public static final String CONTENT_ITEM_IS_CHECKED_OUT_1 = "CONTENT_ITEM_IS_CHECKED_OUT_1";
	  public static final String CONTENT_ITEM_IS_NOT_LOCKED_1 = "CONTENT_ITEM_IS_NOT_LOCKED_1";
	  public static final String CONTENT_ITEM_IS_MODIFIED_1 = "CONTENT_ITEM_IS_MODIFIED_1";
	  public static final String CONTENT_FAILED_TO_LOCK = "CONTENT_FAILED_TO_LOCK";
	  public static final String FAILED_TO_ADD_TO_EVENT_LOG_1 = "FAILED_TO_ADD_TO_EVENT_LOG_1";
	  public static final String INVALID_PARENT_1 = "INVALID_PARENT_1";
	  public static final String INVALID_PARENT_2 = "INVALID_PARENT_2";
	  public static final String INVALID_DRAFT_MOVE_2 = "INVALID_DRAFT_MOVE_2";
	  public static final String CONTENT_FAILED_TO_UNLOCK_DELETION_SUMMARY_NOT_LOCKED_1 = "CONTENT_FAILED_TO_UNLOCK_DELETION_SUMMARY_NOT_LOCKED_1";
	  public static final String CONTENT_FAILED_TO_RETRIEVE_LOCK_ON_DELETION_SUMMARY_1 = "CONTENT_FAILED_TO_RETRIEVE_LOCK_ON_DELETION_SUMMARY_1";
	  public static final String CONTENT_FAILED_TO_UNLOCK_DELETION_SUMMARY_1 = "CONTENT_FAILED_TO_UNLOCK_DELETION_SUMMARY_1";
	  public static final String CONTENT_FAILED_TO_LOCK_DELETION_SUMMARY_1 = "CONTENT_FAILED_TO_LOCK_DELETION_SUMMARY_1";
	  public static final String CONTENT_FAILED_TO_DELETE_DELETION_SUMMARY_ACCESS_DENIED_1 = "CONTENT_FAILED_TO_DELETE_DELETION_SUMMARY_ACCESS_DENIED_1";
	  public static final String CONTENT_FAILED_TO_DELETE_DELETION_SUMMARY_1 = "CONTENT_FAILED_TO_DELETE_DELETION_SUMMARY_1";
	  public static final String CONTENT_ITEM_IS_IN_DELETED_AND_PUBLISHED_STATE_1 = "CONTENT_ITEM_IS_IN_DELETED_AND_PUBLISHED_STATE_1";
	  public static final String CONTENT_ITEM_HAS_CHILDREN_1 = "CONTENT_ITEM_HAS_CHILDREN_1";
	  public static final String CONTENT_ITEM_DRAFT_EXISTS_1 = "CONTENT_ITEM_DRAFT_EXISTS_1";
	  public static final String COPY_FAILED_INVALID_PARENT = "COPY_FAILED_INVALID_PARENT";
	  public static final String COPY_FAILED_REPOSITORY_EXCEPTION = "COPY_FAILED_REPOSITORY_EXCEPTION";
	  public static final String MOVE_FAILED_REPOSITORY_EXCEPTION = "MOVE_FAILED_REPOSITORY_EXCEPTION";
	  public static final String MOVE_FAILED_OLD_AND_NEW_SAME = "MOVE_FAILED_OLD_AND_NEW_SAME";
	  public static final String POSITIONING_FAILED_REPOSITORY_EXCEPTION = "POSITIONING_FAILED_REPOSITORY_EXCEPTION";
	  public static final String FAILED_TO_RETRIEVE_ACP_1 = "FAILED_TO_RETRIEVE_ACP_1";
	  public static final String FAILED_ACTIVE_CONTENT_FILTER_2 = "FAILED_ACTIVE_CONTENT_FILTER_2";
	  public static final String FILTER_ACTIVE_CONTENT_ON_SAVE = "FILTER_ACTIVE_CONTENT_ON_SAVE";
	  public static final String COMMENT_ACTIVE_CONTENT_REMOVED = "COMMENT_ACTIVE_CONTENT_REMOVED";
	  public static final String ACTIVE_CONTENT_REMOVED = "ACTIVE_CONTENT_REMOVED";
	  public static final String ACTIVE_CONTENT_REMOVED_2 = "ACTIVE_CONTENT_REMOVED_2";
	  public static final String FAILED_TO_RETRIEVE_ALL_ITEMS = "FAILED_TO_RETRIEVE_ALL_ITEMS";
	  public static final String SERV_RETURNED_OBJECT_NOT_CONTROLLABLE = "SERV_RETURNED_OBJECT_NOT_CONTROLLABLE";
	  public static final String SERV_RETURNED_CONTROLLABLE_DOES_NOT_POINT_TO_IDENTITY = "SERV_RETURNED_CONTROLLABLE_DOES_NOT_POINT_TO_IDENTITY";
	  public static final String ITEM_POSITION_CANNOT_BE_RELATIVE_1 = "ITEM_POSITION_CANNOT_BE_RELATIVE_1";
	  public static final String ITEM_MUST_BE_POSITIONABLE_1 = "ITEM_MUST_BE_POSITIONABLE_1";
	  public static final String INVALID_MOVE_TEMPLATE_OPTION_CREATE_UNDER_NEW_SITEAREA_SELECTED = "INVALID_MOVE_TEMPLATE_OPTION_CREATE_UNDER_NEW_SITEAREA_SELECTED";
	  public static final String APPLY_TEMPLATE_SUCCESS_1 = "APPLY_TEMPLATE_SUCCESS_1";

}
