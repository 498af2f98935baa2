/*
 * Supplies a fixed table of message texts for the Chinese locale, keyed by constant names, so that
 * ResourceBundle lookups for that locale return text from here rather than from a more general
 * bundle. The bundle machinery calls getContents, which hands back the static two-column array.
 * ListResourceBundle then turns that array into its own key-to-value map the first time any key is
 * asked for. Each value starts with an IWKSY code ending in E, followed by a colon and the
 * localized text, and every key carries the same code as in the zh_TW table.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Because it is a ListResourceBundle subclass named with the zh suffix, ResourceBundle.getBundle
 * finds it for Chinese locales. For a zh_TW locale, the zh_TW class is tried first and this one
 * becomes its parent, so it answers only the keys that class lacks.
 */
public class WCMSyndicationMessages_zh extends ListResourceBundle
{

   /* (non-Javadoc)
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents()
   {
      // Returns the shared static array itself, so every call yields the same object.
      // ListResourceBundle reads it when building its lookup map and needs each row to hold a
      // String key and a non-null value. A non-String key gives a ClassCastException, and a null
      // key or value gives a NullPointerException.
      return s_resources;
   }

   /**
    * Holds 21 rows, each a key and its message text. Keys ending in _1 carry exactly one {0}
    * MessageFormat slot, and keys ending in _0 carry none. For example, formatting the DUP_NAME_1
    * text with the argument 3 puts 3 where {0} stands. If a key were listed twice, only its later
    * row would survive in the lookup map, so each key here appears once.
    */
   private static final Object[][] s_resources = new Object[][] {

         {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
            "IWKSY1053E: \u8ba2\u6237\u4e0a\u53d1\u73b0 {0} \u4e2a\u91cd\u540d\u9879\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
            "IWKSY1054E: \u65e0\u6cd5\u66f4\u65b0\u6216\u6dfb\u52a0\u9879\uff0c\u56e0\u4e3a\u5728\u8ba2\u6237\u4e0a\u76f8\u540c\u8def\u5f84\u4e2d\u6709\u53e6\u5916\u4e00\u4e2a\u5177\u6709\u76f8\u540c\u540d\u79f0\u7684\u5176\u4ed6\u9879\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_GENERIC_0",
            "IWKSY1072E: \u65e0\u6cd5\u786e\u5b9a\u6b64\u6545\u969c\u7684\u6839\u6e90\u3002\u66f4\u65b0\u6b64\u9879\u65f6\u53d1\u751f\u4e86\u610f\u5916\u9519\u8bef\u3002\u8bf7\u4e0e\u60a8\u7684\u7ba1\u7406\u5458\u8054\u7cfb\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
            "IWKSY1065E: \u590d\u5236\u6ca1\u6709\u66f4\u65b0\u9879\u7684\u8bbf\u95ee\u6743"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
            "IWKSY1067E: \u7531\u4e8e\u5b58\u5728\u8349\u7a3f\uff0c\u65e0\u6cd5\u66f4\u65b0\u9879\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
            "IWKSY1061E: \u65e0\u6cd5\u66f4\u65b0\u9879\uff0c\u56e0\u4e3a\u5f53\u524d\u8be5\u9879\u5728\u8ba2\u6237\u4e0a\u5df2\u68c0\u51fa\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
            "IWKSY1066E: \u65e0\u6cd5\u66f4\u65b0\u6216\u9664\u53bb\u9879\uff0c\u56e0\u4e3a\u8be5\u9879\u6709\u5b50\u4ee3"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
            "IWKSY1059E: \u65e0\u6cd5\u66f4\u65b0\u9879\uff0c\u56e0\u4e3a\u8be5\u9879\u5728\u8ba2\u6237\u4e0a\u4f3c\u4e4e\u5df2\u9501\u5b9a"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
            "IWKSY1062E: \u5728\u590d\u5236\u66f4\u65b0\u9636\u6bb5\uff0c\u5df2\u66f4\u65b0\u9879\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
            "IWKSY1063E: \u65e0\u6cd5\u89e3\u9664\u8981\u66f4\u65b0\u9879\u7684\u9501\u5b9a\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
            "IWKSY1071E: \u65e0\u6cd5\u66f4\u65b0\u9879\uff0c\u56e0\u4e3a\u5176\u5e93\u4e0d\u5b58\u5728\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
            "IWKSY1064E: \u627e\u4e0d\u5230\u9879"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
            "IWKSY1060E: \u65e0\u6cd5\u66f4\u65b0\u6216\u521b\u5efa\u9879\uff0c\u56e0\u4e3a\u8ba2\u6237\u4e0a\u4e0d\u5b58\u5728\u7236\u4ee3\u9879"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
            "IWKSY1068E: \u65e0\u6cd5\u66f4\u65b0\u9879\uff0c\u56e0\u4e3a\u4ece\u590d\u5236\u5668\u4e0a\u68c0\u7d22\u4e0d\u5230\u8be5\u9879"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
            "IWKSY1069E: \u65e0\u6cd5\u66f4\u65b0\u9879\uff0c\u56e0\u4e3a\u8ba2\u6237\u65e0\u6cd5\u8bfb\u53d6\u4ece\u590d\u5236\u5668\u68c0\u7d22\u5230\u7684\u5bf9\u8c61"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
            "IWKSY1070E: \u65e0\u6cd5\u66f4\u65b0\u9879\uff0c\u56e0\u4e3a\u8ba2\u6237\u65e0\u6cd5\u5c06\u68c0\u7d22\u5230\u7684\u9879\u4fdd\u5b58\u5230\u78c1\u76d8\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
            "IWKSY1073E: \u5728\u590d\u5236\u5668\u4e0a\u627e\u4e0d\u5230\u8be5\u9879\u3002\u8be5\u9879\u53ef\u80fd\u4e0d\u518d\u5b58\u5728\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
            "IWKSY1057E: {0} \u4e2a\u9879\u65e0\u6cd5\u66f4\u65b0\u548c\u6dfb\u52a0\uff0c\u56e0\u4e3a\u8fd9\u4e9b\u9879\u5f15\u7528\u7684\u662f\u5f53\u524d\u590d\u5236\u7684\u5e93\u4e2d\u4e0d\u5b58\u5728\u7684\u9879\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
            "IWKSY1058E: \u65e0\u6cd5\u66f4\u65b0\u6216\u6dfb\u52a0\u9879 {0}\uff0c\u56e0\u4e3a\u5b83\u5f15\u7528\u4e86\u5f53\u524d\u590d\u5236\u7684\u5e93\u4e2d\u4e0d\u5b58\u5728\u7684\u9879\u3002"},
         {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
            "IWKSY1075E: \u6ca1\u6709\u8ba2\u6237\u9884\u8ba2\u6b64\u590d\u5236\u5668\u3002"},
         {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
            "IWKSY1074E: \u590d\u5236\u5668\u7684\u914d\u7f6e\u4e0d\u6b63\u786e\u3002\u5fc5\u987b\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u8981\u590d\u5236\u7684\u5e93\u3002"},};

}
