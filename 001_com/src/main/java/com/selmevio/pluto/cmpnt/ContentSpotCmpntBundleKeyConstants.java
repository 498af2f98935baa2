package com.selmevio.pluto.cmpnt;

/** This class defines constant for the bundle name and all the bundle key. */
public final class ContentSpotCmpntBundleKeyConstants
{
   /** The name of the bundle. */
   public static final String BUNDLE_NAME = "com.selmevio.pluto.cmpnt.pzn"; 
   /** Key for the debug mode field label. */
   public static final String SERV_PZN_FIELD_DEBUG_MODE_DISP = "SERV_PZN_FIELD_DEBUG_MODE_DISP";
   /** The default name of the component. */
   public static final String SERV_PZN_CMPNT_GUI_NAME = "SERV_PZN_CMPNT_GUI_NAME";
   /** Key for the message shown when the selected item is of an invalid type. */
   public static final String SERV_PZN_RULE_INVALID_TYPE = "SERV_PZN_RULE_INVALID_TYPE";
   /** Key for the message shown when the content spot cannot be located. */ 
   public static final String SERV_UNABLE_TO_LOCATE_CONTENT_SPOT = "SERV_UNABLE_TO_LOCATE_CONTENT_SPOT";
   /** Key for the error logged when the PZN service cannot be located. */
   public static final String SERV_ERROR_UNABLE_TO_LOCATE_PZN_SERVICE_1 = "SERV_ERROR_UNABLE_TO_LOCATE_PZN_SERVICE_1";
   /** Key for the error logged when a node has an invalid type. */
   public static final String SERV_ERROR_INVALID_NODE_TYPE_3 = "SERV_ERROR_INVALID_NODE_TYPE_3";
   /** Key for the error logged when executing personalization fails. */
   public static final String SERV_ERROR_PZN_EXCEPTION = "SERV_ERROR_PZN_EXCEPTION";
   /** Key for the error logged when a rule cannot be resolved. */
   public static final String SERV_ERROR_CANNOT_RESOLVE_RULE_2 = "SERV_ERROR_CANNOT_RESOLVE_RULE_2"; 
   /** Key for the warning logged when the last modified date cannot be retrieved. */ 
   public static final String SERV_WARN_CANNOT_RETRIEVE_LASTMOD_1 = "SERV_WARN_CANNOT_RETRIEVE_LASTMOD_1";
   /** Key for the UUID mismatch warning. */
   public static final String SERV_WARN_UUID_MISMATCH_3 = "SERV_WARN_UUID_MISMATCH_3"; 
   /** Key for the PZN rule name. */
   public static final String SERV_PZN_RULE = "SERV_PZN_RULE";
   /** Key for the PZN content spot name. */
   public static final String SERV_PZN_CONTENT_SPOT = "SERV_PZN_CONTENT_SPOT";
   /** the message to display when the content spot does not have a defined rule */
   public static final String SERV_PZN_RULE_NOT_SPECIFIED = "SERV_PZN_RULE_NOT_SPECIFIED";
   /** String representing Content Spot missing value. */
   public static final String SERV_PZN_RULE_MISSING = "SERV_PZN_RULE_MISSING";
   /** Private constructor. 
    *  It prevents the generation of a constructor and as such this class cannot instantiated.*/
   private ContentSpotCmpntBundleKeyConstants()
   {
      //Empty since used to define bundle file key constants.
   }
}
