/*
 * Supplies the default English text for syndication error messages as a
 * java.util.ListResourceBundle. Each lookup key maps to a message string that starts with its
 * IWKSY identifier. The ResourceBundle machinery calls getContents to get the key/value pairs.
 * Locale-specific subclasses, such as the Arabic one, carry the same keys, so a lookup under their
 * locale returns translated text and falls back to this bundle for any key they lack. The only
 * state is the single static table.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Each key ends in the number of placeholders its text uses: the _1 keys carry one {0} argument
 * and the _0 keys carry none, so callers must supply that many arguments when formatting. For
 * example, formatting SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 with java.text.MessageFormat and the
 * argument 3 gives "IWKSY1053E: 3 items with duplicate names were found on the subscriber." The
 * numeric comment at the start of each row repeats the number inside that row's message
 * identifier. Rows are sorted by key rather than by that number, and their order has no effect on
 * lookup.
 */
public class WCMSyndicationMessages extends ListResourceBundle
{

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy. ListResourceBundle reads the table
        // the first time a key is requested and puts the pairs into its own lookup map, so a key
        // listed twice would keep only its later value, and a null key or message would make that
        // load throw NullPointerException. Adding a message means adding a row here and a matching
        // row in every translated subclass.
        return resources;
    }

    /**
     * Define the messages used by the WCM Syndication Service.
     */
    private final static Object[][] resources =
    {
     /* 1053 */ { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
                "IWKSY1053E: {0} items with duplicate names were found on the subscriber." },
     /* 1054 */ { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
                "IWKSY1054E: Could not update or add the item as another different item "
                        + "was found on the subscriber with the same name in the same path" },
     /* 1072 */ { "SERV_SYNDICATION_ERR_MSG_GENERIC_0",
                "IWKSY1072E: Could not determine the root cause of this failure. An unexpected error has occurred while updating this item. Contact your Administrator" },
     /* 1065 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
                "IWKSY1065E: Syndication did not have access to update the item" },
     /* 1067 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
                "IWKSY1067E: Could not update the item because a draft exists." },
     /* 1061 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
                "IWKSY1061E: The item could not be updated because it is currently checked out on the subscriber." },
     /* 1066 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
                "IWKSY1066E: Could not update or remove the item because it has children" },
     /* 1059 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
                "IWKSY1059E: The item could not be updated because it appears to have been locked on the subscriber" },
     /* 1062 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
                "IWKSY1062E: The item has since been modified during the syndication update phase." },
     /* 1063 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
                "IWKSY1063E: Could not unlock the item to update." },
     /* 1071 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
                "IWKSY1071E: The item could not be updated because its library does not exist." },
     /* 1064 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
                "IWKSY1064E: The item could not be found" },
     /* 1060 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
                "IWKSY1060E: The item failed to be updated or created "
                        + "because a parent item does not exist on the subscriber" },
     /* 1068 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
                "IWKSY1068E: The item could not be updated because it could not be retrieved from the syndicator" },
     /* 1069 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
                "IWKSY1069E: The item could not be updated because the subscriber could not read the object it retrieved from the syndicator" },
     /* 1070 */ { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
                "IWKSY1070E: The item could not be updated because the subscriber could not save the retrieved item to disk." },
     /* 1073 */ { "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
                "IWKSY1073E: The item could not be found on the syndicator. It may no longer exist." },
     /* 1057 */ { "SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
                "IWKSY1057E: {0} items could not be updated or added because they are "
                        + "referencing items that do not exist in the currently syndicated libraries." },
     /* 1058 */ { "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
                "IWKSY1058E: Item {0} could not be updated or added because it is referencing an item that "
                        + "does not exist in the currently syndicated libraries." },
     /* 1075 */ { "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
                "IWKSY1075E: No subscriber is subscribing to this syndicator." },
     /* 1074 */ { "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
                "IWKSY1074E: The Syndicator is incorrectly configured. You must select at least one library to the syndicate." }
    

    };
}
