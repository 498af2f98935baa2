/*
 * Supplies a fixed table of message keys and display texts as a ListResourceBundle, so
 * ResourceBundle lookups by key return these texts. Each text begins with an IWKWC code ending in
 * E, W or I, followed by the message. The number at the end of every key equals the count of {n}
 * placeholders in its text; for example, SERV_COULDNT_STORE_DOC_2 takes {0} and {1}. A public
 * no-argument constructor is present, which ResourceBundle.getBundle needs to create the bundle by
 * reflection.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Languages-specific text strings and messages, synonymous with properties files
 */
public class WCMCoreMessages extends ListResourceBundle {

    /**
     * Constructor
     */
    public WCMCoreMessages() {
    }

    /**
     * Gets the language specific contents
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, without copying. ListResourceBundle reads it to
        // build its key lookup, so a row added to the table becomes reachable with no other
        // change.
        return resources;
    }

    /**
     * Each row is a {key, text} pair, and the keys here are all distinct; a repeated key would
     * overwrite the earlier row in the bundle's lookup. Placeholders follow
     * java.text.MessageFormat syntax, where a literal single quote must be written twice; none of
     * these texts contains one. Example: SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3 fills {0},
     * {1} and {2} with element type, component type and exception. Row order does not affect
     * lookups, and codes are not in numeric order; for instance, IWKWC0008W follows IWKWC0013W.
     */
    private static final Object[][] resources = 
    { { "SERV_WORKFLOW_NO_STAGES_0", "IWKWC0001E: The workflow must contain at least one workflow stage."},
      { "SERV_SUBSCRIBER_CURRENTLY_INVALID_0", "IWKWC0002E: The subscriber is not currently valid."},              
      { "SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3", "IWKWC0003W: Exception while rendering element type: {0}. Could not render inline component of type: {1} - Exception: {2}. Will continue rendering."},
      { "SYND_CODE_NUMBER_1", "IWKWC0004I: Code #{0}"},
      { "FRAM_MAJOR_EXCEPTION_CAUGHT_1", "IWKWC0005E: Major exception caught: {0}"},
      { "SERV_COULDNT_STORE_DOC_2", "IWKWC0006E: Could not save Web content item: {0}, with identity: {1}"},
      { "BAD_PATH_INFO_1", "IWKWC0007E: The path info {0} is not valid." },
      { "PRERENDER_ITEM_NO_CONTENT_SET_1", "IWKWC0009E: Unable to pre-render the item as there is no content found for the specified path \"{0}\"."},
      { "SERV_SECURITY_UNAUTHORISED_ACCESS_2", "IWKWC0010W: Unauthorized access by {0} - {1}"},
      { "SERV_CONVERSION_FILE_NOT_CACHED_1", "IWKWC0013W: The converted HTML ({0}) is larger than the default cache size. This will impact performance."},
      { "SERV_CANT_FIND_IDENTITY_1", "IWKWC0008W: Could not find an identity for name (resolved reference key): {0}"},
      { "SERV_WORKFLOW_CREATE_DRAFT_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0012W: Could not create a draft. The item was already in a draft state"},
      { "SERV_ERROR_PROCESSING_REQUEST_0", "IWKWC0015E: An error occurred while processing a web content request." },
      { "REMOTE_SUB_ERROR_COULDNT_CONTACT_SYN_0", "IWKWC0016E: The remote service can not be retrieved. Either the URL you entered is incorrect, the server you indicated does not contain IBM Web Content Manager or the web service has been incorrectly configured and could not be located. Check the log for more details"},
      { "REMOTE_SUB_ERROR_SAME_NAME_LIBRARIES_0", "IWKWC0017E: Unable to select library. There a different libraries using the same name on both your syndicator and subscriber. They are :"},
      { "REMOTE_SUB_ERROR_TIME_NOT_IN_SYNC_0", "IWKWC0018W: The system time of your syndicator and subscriber are not synchronized."},
      { "UNABLE_TO_ACCESS_DCS_0", "IWKWC0019W: Unable to access document conversion services."},
      { "PREVIOUS_STAGE_DISABLED_ERROR_0", "IWKWC0020W: The selected items cannot be moved as moving to a previous stage has been disabled in the current workflow stage."},
      { "NO_PREVIOUS_STAGE_ERROR_0", "IWKWC0021W: The selected items cannot be moved as they are already in the first stage of the workflow."},
      { "PREVIOUS_STAGE_ERROR_0", "IWKWC0022E: The move to the previous stage has been unsuccessful."},
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_DRAFT_EXISTS_0", "IWKWC0023E: Cannot move an item to the previous stage because a draft already exists."},
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_CHILDREN_EXISTS_0", "IWKWC0024E: Cannot move to previous stage because children exist."},
      { "WORKFLOW_PREVIOUS_STAGE_FAILED_BECAUSE_USING_SYSTEM_WORKFLOW_0", "IWKWC0025E: Cannot move an item to the previous stage because the item is not participating in a workflow."},
      { "SERV_SECURITY_UNAUTHORISED_ACCESS_1", "IWKWC0026W: Unauthorized access of {0}."},
      { "SERV_COULD_NOT_BE_FOUND_1", "IWKWC0027W: The Web content item with the following id could not be found : {0}."},
      { "SERV_COULD_NOT_BE_FOUND_PATH_ERROR_1", "IWKWC0028W: Incorrect Path Information : {0}."},
      { "MEMBER_COULD_NOT_BE_FOUND_2", "IWKWC0029W: The user {0} could not be found in the user repository. Reason: {1}."},
      { "SERV_CANNOT_LOCATE_DESIGN_FOR_TEMPLATE_1", "IWKWC0030E: Cannot locate presentation template using ID {0}."},
      { "CONTENT_NOT_FOUND_1", "IWKWC0031E: Content item not found {0}."},
      { "SITE_NOT_FOUND_1", "IWKWC0032E: Site not found {0}."},
      { "SITEAREA_NOT_FOUND_1", "IWKWC0033E: Site Area not found {0}."},
      { "CONTENT_NOT_FOUND_0", "IWKWC0034E: Content item not found."},
      { "FRAM_COULDNT_FIND_MODULE_CONFIG_1", "IWKWC0035E: Unable to retrieve the configuration for module {0}."},
      { "FRAM_NOT_VALID_MODULE_1", "IWKWC0036E: Unable to load module {0}."},
      { "FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1", "IWKWC0037E: Unauthorized access to module {0} attempted."},
      { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2", "IWKWC0038W: Unauthorized access by user {0} while rendering component {1}."},
      { "SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1", "IWKWC0039E: Component {0} not found during rendering request."},
      { "SVCSMGR_TRANS_ROLLBACK_1", "IWKWC0040E: Operation {0} was not successful and has been rolled back. No data has been saved at this point."},
      { "CANNOT_REMOVE_FROM_PROJECT_DRAFTS_RELATIONSHIP_EXIST_2", "IWKWC0041E: Can not remove item {0} from project because draft relationship exist with the following item: {1}"},
      { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_PARENT_1", "IWKWC0042E: Can not remove item {0} from project because the item belongs to a draft parent within the project."},
      { "CANNOT_REMOVE_FROM_PROJECT_HAS_DRAFT_CHILDREN_1", "IWKWC0043E: Can not remove item {0} from project because the item has a draft children within the project."},
      { "SERV_RECURSIVE_REFERENCE_DETECTED_GEN_FULL_ERRORMSG_2", "IWKWC0044E: Encountered recursive reference to the component ({0}, {1})."},
      { "PROJECT_PUBLISH_REFERNTIAL_INTEGRITY_0", "IWKWC0045E: Unable to delete item as references to the item exists."},
      { "PROJECT_PUBLISH_DRAFT_EXISTS_0", "IWKWC0046E: Unable to delete item as draft to the published item exists."},
      { "PROJECT_PUBLISH_SELMEVIO_EXCEPTION_0", "IWKWC0047E: The exit or entry workflow action failed to run."},
      { "PROJECT_PUBLISH_UNEXPECTED_EXCEPTION_0", "IWKWC0048E: Could not determine the root cause of this failure. An unexpected error has occurred while updating this item. Contact your Administrator"},
      { "PROJECT_DEFERRED_TO_SYNDICATION_EXCEPTION_1", "IWKWC0049E: Action failed. Project {0} is Deferred to Syndication."},
      { "MARK_FOR_DELETION_FAILED_EXCEPTION_0", "IWKWC0050E: The Item is not valid to be marked for deletion."},
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_1", "IWKWC0051E: The subscriber was unable to communicate with the syndicator \"{0}\"."},
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_1", "IWKWC0052E: The syndicator was unable to communicate with the subscriber \"{0}\"."},
      { "UNAUTHORIZED_ITEM_VIEW_ACCESS_1", "IWKWC0053W: You are not authorized to view the item with unique id \"{0}\"."},
      { "UNAUTHORIZED_LIBRARY_VIEW_ACCESS_2", "IWKWC0054W: Unable to view the item with unique id \"{0}\" as you are not authorized to view its library \"{1}\"."},
      { "LIBRARY_NOT_SHOWN_2", "IWKWC0055W: Unable to view the item with unique id \"{0}\" as its library \"{1}\" is not configured to be be displayed in the authoring portlet."},
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_CONNECT_EXCEPTION_1", "IWKWC0056E: The subscriber was unable to communicate with the syndicator \"{0}\" because the connection was refused."},
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0058E: The subscriber was unable to communicate with the syndicator \"{0}\" because the connection timed out after {1} seconds."},
      { "COMMUNICATION_ERROR_WITH_SYNDICATOR_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0057E: The subscriber was unable to communicate with the syndicator \"{0}\" because the syndicator hostname could not be resolved."},
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_CONNECT_EXCEPTION_1", "IWKWC0059E: The syndicator was unable to communicate with the subscriber \"{0}\" because the connection was refused."},
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_UNKNOWN_HOST_EXCEPTION_1", "IWKWC0060E: The syndicator was unable to communicate with the subscriber \"{0}\" because the subscriber hostname could not be resolved."},
      { "COMMUNICATION_ERROR_WITH_SUBSCRIBER_SOCKET_TIMEOUT_EXCEPTION_2", "IWKWC0061E: The syndicator was unable to communicate with the subscriber \"{0}\" because the connection timed out after {1} seconds."},
      { "ACCESS_CONTROL_CHECK_ERROR_2", "IWKWC0014E: An error occurred when checking access control for user {0}. The exception message is: {1}"}
          };

}
