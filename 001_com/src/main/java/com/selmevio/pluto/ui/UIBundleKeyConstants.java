/*
 * Holds the bundle base name and the message keys that the UI classes pass to ResourceBundleUtils,
 * each key's value equal to its constant name. In the shown uses, a trailing _1 or _2 matches the
 * number of format arguments supplied. NONE is the provider name that getTextProviderValue treats
 * as "no provider", so the override or original text is kept.
 */
package com.selmevio.pluto.ui;

/**
 * This class contains constants so that mistakes in keys will cause compile
 * time errors.
 */
public class UIBundleKeyConstants {
  /**
   * Base name given to ResourceBundleUtils for every lookup of these keys in the registry,
   * UISession and UIParamMissingException; changing it moves all those messages to another bundle.
   */
  public static final String SERV_UI_BUNDLE_NAME = "com.selmevio.pluto.ui.ui";

  public static final String SERV_UNABLE_TO_RETRIEVE_SITE_AREA_1 =
    "SERV_UNABLE_TO_RETRIEVE_SITE_AREA_1";

  public static final String SERV_UNABLE_TO_RETRIEVE_SITE_AREA_FOR_ITEM_1 =
    "SERV_UNABLE_TO_RETRIEVE_SITE_AREA_FOR_ITEM_1";

  /**
   * Formatted with one argument, the missing parameter name, by UIParamMissingException when the
   * lookup came from the session.
   */
  public static final String SERV_SESSION_PARAMETER_MISSING_1 =
    "SERV_SESSION_PARAMETER_MISSING_1";

  /**
   * Looked up without arguments by UISession.getControllable when the session holds nothing under
   * the reference's ID; the message is thrown as a UIMessageException.
   */
  public static final String SERV_CANNOT_FIND_FORMLISABLE_FOR_CONTEXT_IN_SESSION =
    "SERV_CANNOT_FIND_FORMLISABLE_FOR_CONTEXT_IN_SESSION";

    public static final String SERV_SYSTEM_USER_FAILED_AUTHORISATION =
        "SERV_SYSTEM_USER_FAILED_AUTHORISATION";

    public static final String SERV_COULD_NOT_FIND_WORKFLOW_FOR_OBJECT =
        "SERV_COULD_NOT_FIND_WORKFLOW_FOR_OBJECT";
    
    public static final String SERV_COULD_NOT_FIND_WORKFLOW_STAGE_FOR_OBJECT =
        "SERV_COULD_NOT_FIND_WORKFLOW_STAGE_FOR_OBJECT";

    public static final String SERV_COULD_NOT_FIND_DESTINATION_WORKFLOW_STAGES_FOR_OBJECT =
        "SERV_COULD_NOT_FIND_DESTINATION_WORKFLOW_STAGES_FOR_OBJECT";
    
    public static final String SERV_COULD_NOT_FIND_REQUIRED_TEMPLATE_1 =
        "SERV_COULD_NOT_FIND_REQUIRED_TEMPLATE_1";

    public static final String SERV_FAILED_TO_RETRIEVE_TEMPLATE_REQUIRED =
      "SERV_FAILED_TO_RETRIEVE_TEMPLATE_REQUIRED";

    public static final String SERV_APPLY_TEMPLATE_FAIL =
        "SERV_APPLY_TEMPLATE_FAIL";

    public static final String SERV_APPLY_TEMPLATE_DRAFT_FAIL =
        "SERV_APPLY_TEMPLATE_DRAFT_FAIL";

    public static final String SERV_APPLY_TEMPLATE_INVALID_FAIL =
        "SERV_APPLY_TEMPLATE_INVALID_FAIL";

    public static final String SERV_APPLY_TEMPLATE_DRAFT_INVALID_FAIL =
        "SERV_APPLY_TEMPLATE_DRAFT_INVALID_FAIL";
    
    public static final String SERV_APPLY_TEMPLATE_SUCCESS =
        "SERV_APPLY_TEMPLATE_SUCCESS";

    public static final String SERV_APPLY_TEMPLATE_DRAFT_SUCCESS =
        "SERV_APPLY_TEMPLATE_DRAFT_SUCCESS";

    public static final String SERV_APPLY_TEMPLATE_INVALID_SUCCESS =
        "SERV_APPLY_TEMPLATE_INVALID_SUCCESS";

    public static final String SERV_APPLY_TEMPLATE_DRAFT_INVALID_SUCCESS =
        "SERV_APPLY_TEMPLATE_DRAFT_INVALID_SUCCESS";
    
    public static final String SERV_WORKFLOW_CANCELDRAFT_RETURNED_NULL =
        "SERV_WORKFLOW_CANCELDRAFT_RETURNED_NULL";
    
    public static final String SERV_TARGET_PARENT_CANNOT_ACCEPT_CHILDREN_1 =
        "SERV_TARGET_PARENT_CANNOT_ACCEPT_CHILDREN_1";
    
    public static final String SERV_FAILED_TO_SEND_REBUILD_REQUEST_1 = 
        "SERV_FAILED_TO_SEND_REBUILD_REQUEST_1";

    public static final String SERV_FAILED_TO_UNLOCK_OBJECT_FROM_UI =
		"SERV_FAILED_TO_UNLOCK_OBJECT_FROM_UI";    
    
    public static final String SERV_FAILED_TO_SEND_UPDATE_REQUEST_1 =
        "SERV_FAILED_TO_SEND_UPDATE_REQUEST_1";
    
    /**
     * Request-side counterpart of the session key, used when UIContext finds no POST or request
     * parameter; also formatted with the parameter name.
     */
    public static final String SERV_REQUEST_PARAMETER_MISSING_1 =
        "SERV_REQUEST_PARAMETER_MISSING_1";

    public static final String SERV_NO_WORKFLOW_CONTROL_ON_WORKING_OBJECT = 
        "SERV_NO_WORKFLOW_CONTROL_ON_WORKING_OBJECT";

    // Text provider registry reporting stuff
    public static final String TEXT_PROVIDER_NAME_LENGTH_2 = 
      "TEXT_PROVIDER_NAME_LENGTH_2";
    /**
     * Thrown by the registry's validation when a provider reports a null name; the key before it
     * is formatted with the limit and the actual length, for example 200 and 205.
     */
    public static final String TEXT_PROVIDER_NAME_NULL = 
      "TEXT_PROVIDER_NAME_NULL";
    /**
     * Used when the provider object itself is null.
     */
    public static final String TEXT_PROVIDER_NULL = 
      "TEXT_PROVIDER_NULL";
    /**
     * Formatted with the canonical name of the extension's class and of TextProvider when an
     * extension does not implement TextProvider; the exception is logged as a warning, not thrown.
     */
    public static final String TEXT_PROVIDER_NOT_IMPLEMENTED_2 = 
      "TEXT_PROVIDER_NOT_IMPLEMENTED_2";

    
    
    //Authoring Action related Exceptions
    public static final String AUTHORING_ACTION_NOT_IMPLEMENTED_2 = 
      "AUTHORING_ACTION_NOT_IMPLEMENTED_2";
    
    
    // Text provider 'none'
    public static final String NONE = "NONE";
    
}
