/*
 * Supplies the English text for syndication error messages as a fixed table of key and message
 * pairs, which java.util.ListResourceBundle turns into a lookup map. A caller asks a
 * ResourceBundle for a key, and the bundle reads this table through getContents. The caller gets
 * back a message that starts with an IWKSY code ending in E. The three keys ending in _1 each
 * carry one {0} placeholder for the caller to fill, and the keys ending in _0 carry none.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _en suffix against an English locale under the base name
 * com.ibm.workplace.wcm.resources.WCMSyndicationMessages, so renaming the class or moving its
 * package breaks that match.
 */
public class WCMSyndicationMessages_en extends ListResourceBundle {

  /**
   * Each row is exactly a String key then its String message. The keys are the same 21 used by the
   * Spanish, Finnish and French classes, so one key resolves in every language. A key found in no
   * bundle of the chain makes getString throw MissingResourceException. For example,
   * SERV_SYNDICATION_ERR_MSG_MISS_REF_1 formatted with 3 gives "IWKSY1057E: 3 items could not be
   * updated or added...".
   */
  private static final Object[][] resources = 
  {
    // Syndication failure messages
    {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: {0} items with duplicate names were found on the subscriber."},
    {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: Could not update or add the item as another different item was found on the subscriber with the same name in the same path"},
    {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: {0} items could not be updated or added because they are referencing items that do not exist in the currently syndicated libraries."},
    {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: Item {0} could not be updated or added because it is referencing an item that does not exist in the currently syndicated libraries."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: The item could not be updated because it appears to have been locked on the subscriber"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: The item failed to be updated or created because a parent item does not exist on the subscriber"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: The item could not be updated because it is currently checked out on the subscriber."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: The item has since been modified during the syndication update phase."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: Could not unlock the item to update."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: The item could not be found"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: Syndication did not have access to update the item"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: Could not update or remove the item because it has children"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: Could not update the item because a draft exists."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: The item could not be updated because it could not be retrieved from the syndicator"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: The item could not be updated because the subscriber could not read the object it retrieved from the syndicator"},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: The item could not be updated because the subscriber could not save the retrieved item to disk."},
    {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: The item could not be updated because its library does not exist."},
    {"SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: Could not determine the root cause of this failure. An unexpected error has occurred while updating this item. Contact your Administrator"},
    {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: The item could not be found on the syndicator. It may no longer exist."},

    // Subscription messages
    {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: The Syndicator is incorrectly configured. You must select at least one library to the syndicate."},
    {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: No subscriber is subscribing to this syndicator."},
  };

  /**
   * Override getContents and provide an array, where each item in the array is a pair of objects.
   * The first element of each pair is the key, which must be a String, and the second element is the
   * value associated with that key.
   */
  public Object[][] getContents() {
    // Returns the static array itself, not a copy. ListResourceBundle calls this when a key is
    // first looked up and loads the pairs into its own map, so later lookups are answered from
    // that map.
    return resources;
  }
}
