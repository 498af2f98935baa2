/*
 * Supplies the Traditional Chinese message table for the zh_TW locale, in which each constant key
 * maps to a text that begins with an IWKSY error code and then gives the localized wording.
 * ResourceBundle.getBundle picks this class for a zh_TW locale before the plain zh one.
 * getContents passes the static array to ListResourceBundle, which builds a key map from it on the
 * first lookup. The keys are the same 21 as in the zh table, so that parent bundle is never
 * consulted for any of them.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with a no-argument constructor, here the implicit one, because
 * ResourceBundle.getBundle creates the instance by reflection. It does so from the class name
 * formed by adding the _zh_TW suffix to the base name.
 */
public class WCMSyndicationMessages_zh_TW extends ListResourceBundle
{

   /* (non-Javadoc)
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents()
   {
      // Hands back the same static array on every call. ListResourceBundle asks for it only when
      // it first needs a key, and after that answers getString and handleGetObject from its own
      // map. As a result, later changes to the array's rows would not show through an instance
      // that has already loaded.
      return s_resources;
   }

   /**
    * Rows are pairs of key and text, 21 in all. A trailing _1 on a key marks a text with one {0}
    * slot, which MessageFormat fills from the first argument; for example, a count of 5 given to
    * the MISS_REF_1 text appears where {0} stands. A trailing _0 marks a text with no slot. Each
    * key's IWKSY code is the same as the one the zh table gives for it.
    */
   private static final Object[][] s_resources = new Object[][] {

         {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
            "IWKSY1053E: \u5728\u8a02\u95b1\u8005\u4e0a\u767c\u73fe {0} \u500b\u91cd\u8907\u540d\u7a31\u7684\u9805\u76ee\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
            "IWKSY1054E: \u7121\u6cd5\u66f4\u65b0\u6216\u65b0\u589e\u9805\u76ee\uff0c\u56e0\u70ba\u5728\u8a02\u95b1\u8005\u4e0a\u767c\u73fe\u53e6\u4e00\u500b\u4e0d\u540c\u9805\u76ee\u5728\u76f8\u540c\u8def\u5f91\u4e2d\u6709\u76f8\u540c\u7684\u540d\u7a31"},
         {"SERV_SYNDICATION_ERR_MSG_GENERIC_0",
            "IWKSY1072E: \u7121\u6cd5\u5224\u65b7\u9019\u500b\u5931\u6557\u7684\u4e3b\u8981\u539f\u56e0\u3002\u66f4\u65b0\u9019\u500b\u9805\u76ee\u6642\u767c\u751f\u975e\u9810\u671f\u7684\u932f\u8aa4\u3002\u8acb\u806f\u7d61\u7ba1\u7406\u8005"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
            "IWKSY1065E: \u806f\u5408\u4f9b\u7a3f\u6c92\u6709\u66f4\u65b0\u9805\u76ee\u7684\u5b58\u53d6\u6b0a"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
            "IWKSY1067E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u56e0\u70ba\u5b58\u5728\u8349\u7a3f\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
            "IWKSY1061E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u56e0\u70ba\u9805\u76ee\u76ee\u524d\u5728\u8a02\u95b1\u8005\u4e0a\u5df2\u79fb\u51fa\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
            "IWKSY1066E: \u7121\u6cd5\u66f4\u65b0\u6216\u79fb\u9664\u9805\u76ee\uff0c\u56e0\u70ba\u9805\u76ee\u6709\u5b50\u9805"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
            "IWKSY1059E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u56e0\u70ba\u9805\u76ee\u53ef\u80fd\u5728\u8a02\u95b1\u8005\u4e0a\u5df2\u9396\u5b9a\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
            "IWKSY1062E: \u806f\u5408\u4f9b\u7a3f\u66f4\u65b0\u968e\u6bb5\u671f\u9593\uff0c\u9805\u76ee\u5df2\u88ab\u4fee\u6539\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
            "IWKSY1063E: \u7121\u6cd5\u89e3\u9664\u9396\u5b9a\u9805\u76ee\u4ee5\u9032\u884c\u66f4\u65b0\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
            "IWKSY1071E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u56e0\u70ba\u9805\u76ee\u7684\u6a94\u6848\u5eab\u4e0d\u5b58\u5728\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
            "IWKSY1064E: \u627e\u4e0d\u5230\u9805\u76ee"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
            "IWKSY1060E: \u7121\u6cd5\u66f4\u65b0\u6216\u5efa\u7acb\u9805\u76ee\uff0c\u56e0\u70ba\u8a02\u95b1\u8005\u4e0d\u5b58\u5728\u6bcd\u9805\u9805\u76ee\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
            "IWKSY1068E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u56e0\u70ba\u7121\u6cd5\u5f9e\u806f\u5408\u4f9b\u7a3f\u8005\u64f7\u53d6\u8a72\u9805\u76ee"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
            "IWKSY1069E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u56e0\u70ba\u8a02\u95b1\u8005\u7121\u6cd5\u8b80\u53d6\u5f9e\u806f\u5408\u4f9b\u7a3f\u8005\u6240\u64f7\u53d6\u7684\u7269\u4ef6"},
         {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
            "IWKSY1070E: \u7121\u6cd5\u66f4\u65b0\u9805\u76ee\uff0c\u8a02\u95b1\u8005\u7121\u6cd5\u5c07\u64f7\u53d6\u7684\u9805\u76ee\u5132\u5b58\u5230\u78c1\u789f\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
            "IWKSY1073E: \u5728\u806f\u5408\u4f9b\u7a3f\u8005\u4e0a\u627e\u4e0d\u5230\u9805\u76ee\u3002\u9805\u76ee\u53ef\u80fd\u4e0d\u5b58\u5728\u4e86\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
            "IWKSY1057E: \u7121\u6cd5\u66f4\u65b0\u6216\u65b0\u589e {0} \u500b\u9805\u76ee\uff0c\u56e0\u70ba\u5b83\u5011\u53c3\u7167\u806f\u5408\u4f9b\u7a3f\u6a94\u6848\u5eab\u4e2d\u76ee\u524d\u4e26\u4e0d\u5b58\u5728\u7684\u9805\u76ee\u3002"},
         {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
            "IWKSY1058E: \u7121\u6cd5\u66f4\u65b0\u6216\u65b0\u589e {0} \u9805\u76ee\uff0c\u56e0\u70ba\u5b83\u53c3\u7167\u5728\u806f\u5408\u4f9b\u7a3f\u6a94\u6848\u5eab\u4e2d\u76ee\u524d\u4e26\u4e0d\u5b58\u5728\u7684\u9805\u76ee\u3002"},
         {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
            "IWKSY1075E: \u7121\u8a02\u95b1\u8005\u8a02\u95b1\u9019\u500b\u806f\u5408\u4f9b\u7a3f\u8005\u3002"},
         {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
            "IWKSY1074E: \u806f\u5408\u4f9b\u7a3f\u8005\u914d\u7f6e\u4e0d\u6b63\u78ba\u3002\u60a8\u5fc5\u9808\u81f3\u5c11\u9078\u53d6\u4e00\u500b\u6a94\u6848\u5eab\u4f86\u806f\u5408\u4f9b\u7a3f\u3002"},};

}
