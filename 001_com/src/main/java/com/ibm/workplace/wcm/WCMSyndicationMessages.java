/*
 * Holds the syndication error message codes as public static constants. Each is a MessageCode
 * built from an identifier, the RESOURCE bundle name, a key and this class's class loader. The
 * class is final and has a private constructor, so callers only read the static fields. Every key
 * string equals the name of its field. Identifiers run from IWKSY1053E to IWKSY1075E; 1055E and
 * 1056E do not appear.
 */
package com.ibm.workplace.wcm;

import com.ibm.wps.util.MessageCode;

public final class WCMSyndicationMessages
{
   /**
    * Legal notice text kept in the class as a private constant string.
    */
   private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd, 5724-E76, "
                                         + "5724-E77, 5724-I29 and 5655-Y16, "
                                         + "(C) Copyright Northwind Ltd 2001, 2012 - All Rights "
                                         + "reserved. US Government Users Restricted Rights - Use, "
                                         + "duplication or disclosure restricted by GSA ADP "
                                         + "Schedule Contract with Northwind Ltd.";
   /**
    * Bundle base name shared by every constant below; changing it moves all of them to a different
    * bundle at once.
    */
   private static final String RESOURCE = "com.ibm.workplace.wcm.resources.WCMSyndicationMessages";

   /**
    * Private and empty so the class cannot be instantiated.
    */
   private WCMSyndicationMessages()
   {
   }

   /**
    * Shows the pattern every constant follows: the first argument is the message identifier, the
    * third is the bundle key, and the last hands MessageCode this class's loader. The key is its
    * own string, so renaming the field leaves the referenced bundle entry unchanged unless the key
    * is edited too.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 = 
      new MessageCode("IWKSY1053E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Paired with the constant above: both keys share the DUP_NAME stem, and their identifiers are
    * consecutive, 1053E then 1054E.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0 = 
      new MessageCode("IWKSY1054E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Numbering resumes at 1057E, skipping 1055E and 1056E, which no constant in this class uses.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_MISS_REF_1 = 
      new MessageCode("IWKSY1057E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Second of the MISS_REF pair; its key ends in _1 like the constant above, unlike the DUP_NAME
    * pair, which ends in _1 and _0.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1 = 
      new MessageCode("IWKSY1058E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Start of a consecutive run from IWKSY1059E to IWKSY1071E whose keys all share the
    * ICE_CODE_ACTION_FAIL stem.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0 = 
      new MessageCode("IWKSY1059E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0 = 
      new MessageCode("IWKSY1060E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0 = 
      new MessageCode("IWKSY1061E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0 = 
      new MessageCode("IWKSY1062E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0 = 
      new MessageCode("IWKSY1063E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0 = 
      new MessageCode("IWKSY1064E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0 = 
      new MessageCode("IWKSY1065E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0 = 
      new MessageCode("IWKSY1066E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0 = 
      new MessageCode("IWKSY1067E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0 = 
      new MessageCode("IWKSY1068E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0 = 
      new MessageCode("IWKSY1069E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0 = 
      new MessageCode("IWKSY1070E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Last member of the ICE_CODE_ACTION_FAIL run; the constants after it use different key stems
    * but continue the same numbering.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0 = 
      new MessageCode("IWKSY1071E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Its key has no ICE_CODE_ACTION_FAIL stem, yet its identifier follows straight on from the run
    * above as 1072E.
    */
   public static final MessageCode SERV_SYNDICATION_ERR_MSG_GENERIC_0 = 
      new MessageCode("IWKSY1072E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_GENERIC_0",
                      WCMSyndicationMessages.class.getClassLoader());

   public static final MessageCode SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0 = 
      new MessageCode("IWKSY1073E", RESOURCE,
                      "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Its key begins SERV_SYNDICATION_SUBSCRIPTION rather than SERV_SYNDICATION_ERR_MSG, unlike the
    * constants before it.
    */
   public static final MessageCode SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0 = 
      new MessageCode("IWKSY1074E", RESOURCE,
                      "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
                      WCMSyndicationMessages.class.getClassLoader());

   /**
    * Highest identifier in the class, IWKSY1075E.
    */
   public static final MessageCode SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0 = 
      new MessageCode("IWKSY1075E", RESOURCE,
                      "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
                      WCMSyndicationMessages.class.getClassLoader());

}
