/*
 * Declares a fixed catalogue of MessageCode constants for core messages. Each constant is built
 * once, when the class initialises, from four things: a message ID, the shared RESOURCE base name,
 * a key string and this class's own class loader. Nothing here reads or changes the constants
 * after that, so callers only reference the public static final fields and pass them wherever a
 * MessageCode is expected. The class holds no other state and cannot be instantiated.
 */
package com.ibm.workplace.wcm;

import com.ibm.wps.util.MessageCode;

/**
 * Final and holding only static members, so code refers to entries as qualified fields such as
 * WCMCoreMessages.CONTENT_NOT_FOUND_1. The fields are created in declaration order when the class
 * is first initialised.
 */
public final class WCMCoreMessages
{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
          + "(C) Copyright Examplesoft Corp. 2001, 2012 - All Rights reserved. US Government Users "
          + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Examplesoft Corp.";

  /**
   * Base name passed with every key below, so moving or renaming the bundle means changing only
   * this string. Being a compile-time constant, it already has its value when the MessageCode
   * fields initialise, whatever their textual order.
   */
  private static final String RESOURCE =
      "com.ibm.workplace.wcm.resources.WCMCoreMessages";

  /**
   * Private and empty, so together with the final modifier no instance or subclass can exist and
   * the class serves only as a holder for its static fields.
   */
  private WCMCoreMessages()
  {};

  // MessageCode constants

  public static final MessageCode SERV_WORKFLOW_NO_STAGES_0 =
      new MessageCode("IWKWC0001E", RESOURCE, "SERV_WORKFLOW_NO_STAGES_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_SUBSCRIBER_CURRENTLY_INVALID_0 =
      new MessageCode("IWKWC0002E", RESOURCE, "SERV_SUBSCRIBER_CURRENTLY_INVALID_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 =
      new MessageCode("IWKWC0003W", RESOURCE, "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3",
          WCMCoreMessages.class.getClassLoader());

  /**
   * The trailing letter of the ID varies from entry to entry: this one ends in I, while its
   * neighbours end in E or W. When copying a line as a template, choose the letter afresh rather
   * than inheriting it.
   */
  public static final MessageCode SYND_CODE_NUMBER_1 =
      new MessageCode("IWKWC0004I", RESOURCE, "SYND_CODE_NUMBER_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode FRAM_MAJOR_EXCEPTION_CAUGHT_1 =
      new MessageCode("IWKWC0005E", RESOURCE, "FRAM_MAJOR_EXCEPTION_CAUGHT_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode SERV_COULDNT_STORE_DOC_2 =
      new MessageCode("IWKWC0006E", RESOURCE, "SERV_COULDNT_STORE_DOC_2",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode BAD_PATH_INFO_1 =
      new MessageCode("IWKWC0007E", RESOURCE, "BAD_PATH_INFO_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode SERV_CANT_FIND_IDENTITY_1 =
      new MessageCode("IWKWC0008W", RESOURCE, "SERV_CANT_FIND_IDENTITY_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode PRERENDER_ITEM_NO_CONTENT_SET_1 =
      new MessageCode("IWKWC0009E", RESOURCE, "PRERENDER_ITEM_NO_CONTENT_SET_1",
          WCMCoreMessages.class.getClassLoader());

  /**
   * Differs from SERV_SECURITY_UNAUTHORISED_ACCESS_1 further down only in the trailing digit of
   * its name and key, yet each has its own ID, IWKWC0010W here versus IWKWC0026W there. They are
   * separate entries, so swapping one field for the other changes both the key and the ID that are
   * passed.
   */
  public static final MessageCode SERV_SECURITY_UNAUTHORISED_ACCESS_2 =
      new MessageCode("IWKWC0010W", RESOURCE, "SERV_SECURITY_UNAUTHORISED_ACCESS_2",
          WCMCoreMessages.class.getClassLoader());

  /**
   * IDs rise by one per field from 0001, but the sequence steps from 0010 straight to 0012 here.
   * No field in this class carries 0011, so a search for that ID will not find one.
   */
  public static final MessageCode SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0 =
      new MessageCode("IWKWC0012W", RESOURCE,
          "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_CONVERSION_FILE_NOT_CACHED_1 =
      new MessageCode("IWKWC0013W", RESOURCE, "SERV_CONVERSION_FILE_NOT_CACHED_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode ACCESS_CONTROL_CHECK_ERROR_2 =
      new MessageCode("IWKWC0014E", RESOURCE, "ACCESS_CONTROL_CHECK_ERROR_2",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_ERROR_PROCESSING_REQUEST_0 =
      new MessageCode("IWKWC0015E", RESOURCE, "SERV_ERROR_PROCESSING_REQUEST_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0 =
      new MessageCode("IWKWC0016E", RESOURCE, "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0 =
      new MessageCode("IWKWC0017E", RESOURCE, "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0 =
      new MessageCode("IWKWC0018W", RESOURCE, "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode UNABLE_TO_ACCESS_DCS_0 =
      new MessageCode("IWKWC0019W", RESOURCE, "UNABLE_TO_ACCESS_DCS_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode PREVIOUS_STAGE_DISABLED_ERROR_0 =
      new MessageCode("IWKWC0020W", RESOURCE, "PREVIOUS_STAGE_DISABLED_ERROR_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode NO_PREVIOUS_STAGE_ERROR_0 =
      new MessageCode("IWKWC0021W", RESOURCE, "NO_PREVIOUS_STAGE_ERROR_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode PREVIOUS_STAGE_ERROR_0 =
      new MessageCode("IWKWC0022E", RESOURCE, "PREVIOUS_STAGE_ERROR_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0 =
      new MessageCode("IWKWC0023E", RESOURCE,
          "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0 =
      new MessageCode("IWKWC0024E", RESOURCE,
          "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0 =
      new MessageCode("IWKWC0025E", RESOURCE,
          "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_SECURITY_UNAUTHORISED_ACCESS_1 =
      new MessageCode("IWKWC0026W", RESOURCE, "SERV_SECURITY_UNAUTHORISED_ACCESS_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_COULD_NOT_BE_FOUND_1 =
      new MessageCode("IWKWC0027W", RESOURCE, "SERV_COULD_NOT_BE_FOUND_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1 =
      new MessageCode("IWKWC0028W", RESOURCE, "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode MEMBER_COULD_NOT_BE_FOUND_2 =
      new MessageCode("IWKWC0029W", RESOURCE, "MEMBER_COULD_NOT_BE_FOUND_2",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1 =
      new MessageCode("IWKWC0030E", RESOURCE, "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode CONTENT_NOT_FOUND_1 =
      new MessageCode("IWKWC0031E", RESOURCE, "CONTENT_NOT_FOUND_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode SITE_NOT_FOUND_1 =
      new MessageCode("IWKWC0032E", RESOURCE, "SITE_NOT_FOUND_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode SITEAREA_NOT_FOUND_1 =
      new MessageCode("IWKWC0033E", RESOURCE, "SITEAREA_NOT_FOUND_1",
          WCMCoreMessages.class.getClassLoader());

  /**
   * Shares its stem with CONTENT_NOT_FOUND_1 but not its key or ID: this field passes IWKWC0034E,
   * the other IWKWC0031E. Choosing the field with the right suffix is what selects between the
   * two.
   */
  public static final MessageCode CONTENT_NOT_FOUND_0 =
      new MessageCode("IWKWC0034E", RESOURCE, "CONTENT_NOT_FOUND_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode FRAM_COULDNT_FIND_MODULE_CONFIG_1 =
      new MessageCode("IWKWC0035E", RESOURCE, "FRAM_COULDNT_FIND_MODULE_CONFIG_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode FRAM_NOT_VALID_MODULE_1 =
      new MessageCode("IWKWC0036E", RESOURCE, "FRAM_NOT_VALID_MODULE_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1 =
      new MessageCode("IWKWC0037E", RESOURCE, "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1",
          WCMCoreMessages.class.getClassLoader());

  /**
   * The key literal sits on its own line only for width. It is still a single string equal to the
   * field name, and splitting it across a concatenation would not change the value passed.
   */
  public static final MessageCode SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2 =
      new MessageCode("IWKWC0038W", RESOURCE,
          "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1 =
      new MessageCode("IWKWC0039E", RESOURCE,
          "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode SVCSMGR_TRANS_ROLLBACK_1 =
      new MessageCode("IWKWC0040E", RESOURCE, "SVCSMGR_TRANS_ROLLBACK_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2 =
      new MessageCode("IWKWC0041E", RESOURCE,
          "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1 =
      new MessageCode("IWKWC0042E", RESOURCE, "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1 =
      new MessageCode("IWKWC0043E", RESOURCE, "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1",
          WCMCoreMessages.class.getClassLoader());

  /**
   * Here the key stays on the same line as the ID even though it runs long. Line layout varies
   * across entries, but the argument order (ID, RESOURCE, key, loader) is the same for every one.
   */
  public static final MessageCode SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2 =
      new MessageCode("IWKWC0044E", RESOURCE, "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0 =
      new MessageCode("IWKWC0045E", RESOURCE, "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode PROJECT_PUBLISH_DRAFT_EXISTS_0 =
      new MessageCode("IWKWC0046E", RESOURCE, "PROJECT_PUBLISH_DRAFT_EXISTS_0",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0 =
      new MessageCode("IWKWC0047E", RESOURCE, "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0 =
      new MessageCode("IWKWC0048E", RESOURCE, "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1 =
      new MessageCode("IWKWC0049E", RESOURCE, "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode MARK_FOR_DELETION_FAILED_EXCEPTION_0 =
      new MessageCode("IWKWC0050E", RESOURCE, "MARK_FOR_DELETION_FAILED_EXCEPTION_0",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode COMMUNICATION_ERROR_WITH_SYNDICATOR_1 =
      new MessageCode("IWKWC0051E", RESOURCE, "COMMUNICATION_ERROR_WITH_SYNDICATOR_1",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode COMMUNICATION_ERROR_WITH_SUBSCRIBER_1 =
      new MessageCode("IWKWC0052E", RESOURCE, "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode UNAUTHORIZED_ITEM_VIEW_ACCESS_1 =
      new MessageCode("IWKWC0053W", RESOURCE, "UNAUTHORIZED_ITEM_VIEW_ACCESS_1",
          WCMCoreMessages.class.getClassLoader());

  public static final MessageCode UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2 =
      new MessageCode("IWKWC0054W", RESOURCE, "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2",
          WCMCoreMessages.class.getClassLoader());
  
  public static final MessageCode LIBRARY_NOT_SHOWN_2 =
      new MessageCode("IWKWC0055W", RESOURCE, "LIBRARY_NOT_SHOWN_2",
          WCMCoreMessages.class.getClassLoader());

  
  /**
   * The syndicator entries IWKWC0056E to 0058E and the subscriber entries IWKWC0059E to 0061E use
   * the same order of name suffixes: CONNECT, UNKNOWN_HOST, then SOCKET_TIMEOUT. In both sets the
   * timeout entry ends in _2 and the others in _1. Keeping that mirroring makes the matching entry
   * on the other side easy to find when one side changes.
   */
  public static final MessageCode COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1 =
      new MessageCode("IWKWC0056E", RESOURCE, "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1 =
      new MessageCode("IWKWC0057E", RESOURCE, "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2 =
      new MessageCode("IWKWC0058E", RESOURCE, "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2",
          WCMCoreMessages.class.getClassLoader());

  /**
   * Starts the subscriber half of the mirrored set. Its ID, IWKWC0059E, is exactly three above the
   * syndicator CONNECT entry, IWKWC0056E, and each later pair keeps that gap.
   */
  public static final MessageCode COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1 =
      new MessageCode("IWKWC0059E", RESOURCE, "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1",
          WCMCoreMessages.class.getClassLoader());
  public static final MessageCode COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1 =
      new MessageCode("IWKWC0060E", RESOURCE, "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1",
          WCMCoreMessages.class.getClassLoader());
  /**
   * The highest ID in this class is IWKWC0061E, so the next unused number after it is 0062. Giving
   * a new field an ID already present here would leave two fields passing the same code with
   * different keys.
   */
  public static final MessageCode COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2 =
      new MessageCode("IWKWC0061E", RESOURCE, "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2",
          WCMCoreMessages.class.getClassLoader());

}
