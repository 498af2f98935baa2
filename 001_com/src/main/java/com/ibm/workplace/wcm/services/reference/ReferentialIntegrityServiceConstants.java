package com.ibm.workplace.wcm.services.reference;

/**
 * This interface contains constants relevant to the Referential Integrity service
 * (com.ibm.workplace.wcm.services.reference). 
 */
public interface ReferentialIntegrityServiceConstants
{

    // ================================================================
    // Public symbols: clear/replace action result status values
    // ================================================================

    /** Action not performed. */
    static final int STATUS_UNMODIFIED = -1;
    /** Action performed; no errors. */
    static final int STATUS_SUCCESS = 0;
    /** Clear action failed. */
    static final int STATUS_CLEAR_FAILED = 1;
    /** Replace action failed. */
    static final int STATUS_REPLACE_FAILED = 2;
    /** Unrecognized referee. */
    static final int STATUS_UNRECOGNIZED_REFEREE = 3;
    /** A referencing WCM property on the referee did not have the
     *  expected type. */
    static final int STATUS_UNSUPPORTED_REFERENCE_PROPERTY = 4;
    /** Unexpected WCM object mapping error. */
    static final int STATUS_WCM_OBJECT_MAPPING_ERROR = 5;
    /** Maximum number of WCM object references exceeded on the
     *  referee. */
    static final int STATUS_TOO_MANY_REFERENCES = 6;
    /** Clear action attempted on a non-clearable or non-modifiable WCM
     *  object. */
    static final int STATUS_NOT_CLEARABLE = 7;
    /** Replace action attempted on a non-replaceable or
     *  non-modifiable WCM object. */
    static final int STATUS_NOT_REPLACEABLE = 8;
    /** Replacement object has class incompatibility with reference
     * type. */
    static final int STATUS_INVALID_REPLACEMENT_CLASS = 9;
    /** Attempt to replace a component that is not ready for
     *  replacement, e.g., permanently deleted, or that otherwise
     *  cannot be replaced. */
    static final int STATUS_NOT_READY_FOR_REPLACEMENT = 10;
    /** Authorization failure while accessing WCM repository. */
    static final int STATUS_ACCESS_DENIED_EXCEPTION = 11;
    /** Authorization failure while accessing WCM repository. */
    static final int STATUS_AUTHORIZATION_EXCEPTION = 12;
    /** Referenced item could not be found. */
    static final int STATUS_ITEM_NOT_FOUND_EXCEPTION = 13;
    /** Problem encountered accessing WCM repository. */
    static final int STATUS_REPOSITORY_EXCEPTION = 14;
    /** Problem encountered retrieving remote WCM repository. */
    static final int STATUS_REPOSITORY_RETRIEVAL_EXCEPTION = 15;
    /** Security service exception. */
    static final int STATUS_SECURITY_EXCEPTION = 16;
    /** Unsupported repository type while attempting to connect to a remote repository. */
    static final int STATUS_UNSUPPORTED_REPOSITORY_EXCEPTION = 17;
    /** I/O error accessing library content. */
    static final int STATUS_IO_EXCEPTION = 18;
    /** Referential integrity exception. */
    static final int STATUS_REFERENTIAL_INTEGRITY_EXCEPTION = 19;
    /** Encountered unexpected data during processing. */
    static final int STATUS_UNEXPECTED_DATA = 20;
    /** Unexpected exception of some form. */
    static final int STATUS_UNEXPECTED_EXCEPTION = 21;

    // ================================================================
    // Public symbols: clear/replace action values
    // ================================================================

    /** No action. */
    static final int ACTION_NONE = 0;
    /** Clear action. */
    static final int ACTION_CLEAR = 1;
    /** Replace action. */
    static final int ACTION_REPLACE = 2;

    // ================================================================
    // Constants: Message properties
    // ================================================================

    /** Message resource bundle name. */
    static final String BUNDLE_NAME =
        "com.ibm.workplace.wcm.services.reference.reference";

    /** Key for label: MSG_PROPERTIES_FILE_NOT_FOUND_1= */
    static final String MSG_PROPERTIES_FILE_NOT_FOUND_1 =
        "MSG_PROPERTIES_FILE_NOT_FOUND_1";

    /** Key for label: MSG_PROPERTIES_FILE_ERROR_1= */
    static final String MSG_PROPERTIES_FILE_ERROR_1 =
        "MSG_PROPERTIES_FILE_ERROR_1";

    /** Key for label: MSG_EXCEPTION_CAUGHT_1= */
    static final String MSG_EXCEPTION_CAUGHT_1 =
        "MSG_EXCEPTION_CAUGHT_1";

    /** Key for label: MSG_CLEARING_CONTROL_REFERENCE_2= */
    static final String MSG_CLEARING_CONTROL_REFERENCE_2 =
        "MSG_CLEARING_CONTROL_REFERENCE_2";

    /** Key for label: MSG_REPLACING_CONTROL_REFERENCE_2= */
    static final String MSG_REPLACING_CONTROL_REFERENCE_2 =
        "MSG_REPLACING_CONTROL_REFERENCE_2";

    /** Key for label: MSG_CLEARING_CONTROLLABLE_REFERENCE_3= */
    static final String MSG_CLEARING_CONTROLLABLE_REFERENCE_3 =
        "MSG_CLEARING_CONTROLLABLE_REFERENCE_3";

    /** Key for label: MSG_REPLACING_CONTROLLABLE_REFERENCE_3= */
    static final String MSG_REPLACING_CONTROLLABLE_REFERENCE_3 =
        "MSG_REPLACING_CONTROLLABLE_REFERENCE_3";

    /** Key for label: MSG_CLEARING_CONTROLLABLE_REFERENCE_4= */
    static final String MSG_CLEARING_CONTROLLABLE_REFERENCE_4 =
        "MSG_CLEARING_CONTROLLABLE_REFERENCE_4";

    /** Key for label: MSG_REPLACING_CONTROLLABLE_REFERENCE_4= */
    static final String MSG_REPLACING_CONTROLLABLE_REFERENCE_4 =
        "MSG_REPLACING_CONTROLLABLE_REFERENCE_4";

    /** Key for label: MSG_UNRECOGNIZED_REFEREE_2= */
    static final String MSG_UNRECOGNIZED_REFEREE_2 =
        "MSG_UNRECOGNIZED_REFEREE_2";

    /** Key for label: MSG_REFERENCE_PROPERTY_UNSUPPORTED_2= */
    static final String MSG_REFERENCE_PROPERTY_UNSUPPORTED_2 =
        "MSG_REFERENCE_PROPERTY_UNSUPPORTED_2";

    /** Key for label: MSG_REFERENCE_TO_OBJECT_MAPPING_FAILED_2= */
    static final String MSG_REFERENCE_TO_OBJECT_MAPPING_FAILED_2 =
        "MSG_REFERENCE_TO_OBJECT_MAPPING_FAILED_2";

    /** Key for label: MSG_REPLACING_EMBEDDED_CONTROLLABLE_4= */
    static final String MSG_REPLACING_EMBEDDED_CONTROLLABLE_4 =
        "MSG_REPLACING_EMBEDDED_CONTROLLABLE_4";

    /** Key for label: MSG_UNEXPECTED_DATA_2= */
    static final String MSG_UNEXPECTED_DATA_2 =
        "MSG_UNEXPECTED_DATA_2";

    /** Key for label: MSG_CLEARING_CONTENT_LINK_REFERENCE_1= */
    static final String MSG_CLEARING_CONTENT_LINK_REFERENCE_1 =
        "MSG_CLEARING_CONTENT_LINK_REFERENCE_1";

    /** Suffix appended to a label key to form its description key. */
    static final String LABEL_DESC_SUFFIX =
        "_DESC";

    /** Key for label: LABEL_LINKEDDOC_REFERENCE_PUBLISHED_1= */
    static final String LABEL_LINKEDDOC_REFERENCE_PUBLISHED_1 =
        "LABEL_LINKEDDOC_REFERENCE_PUBLISHED_1";

    /** Key for label: LABEL_LINKEDDOC_REFERENCE_EXPIRED_1= */
    static final String LABEL_LINKEDDOC_REFERENCE_EXPIRED_1 =
        "LABEL_LINKEDDOC_REFERENCE_EXPIRED_1";

    /** Key for label: LABEL_LINKEDDOC_REFERENCE_DRAFT_1= */
    static final String LABEL_LINKEDDOC_REFERENCE_DRAFT_1 =
        "LABEL_LINKEDDOC_REFERENCE_DRAFT_1";

    /** Key for label: LABEL_UNRECOGNIZED_REFERENCE_DESC= */
    static final String LABEL_UNRECOGNIZED_REFERENCE_DESC =
        "LABEL_UNRECOGNIZED_REFERENCE_DESC";

    /** Key for label: LABEL_UNRECOGNIZED_REFERENCE= */
    static final String LABEL_UNRECOGNIZED_REFERENCE =
        "LABEL_UNRECOGNIZED_REFERENCE";

    /** Key for label: LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1= */
    static final String LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1 =
        "LABEL_ABSTRACT_CONTROLLABLE_REFERENCE_1";

    /** Key for label: LABEL_SITE_AREA_TEMPLATE_ALLOWED_CHILD_AUTHORING_TEMPLATE_1= */
    static final String LABEL_SITE_AREA_TEMPLATE_ALLOWED_CHILD_AUTHORING_TEMPLATE_1 =
        "LABEL_SITE_AREA_TEMPLATE_ALLOWED_CHILD_AUTHORING_TEMPLATE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_DEFAULT_STYLE_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_DEFAULT_STYLE_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_DEFAULT_STYLE_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_ALLOWED_PARENTS_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_ALLOWED_PARENTS_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_ALLOWED_PARENTS_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_STYLE_SHEET_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_STYLE_SHEET_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_STYLE_SHEET_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_TEMPLATE_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_TEMPLATE_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CMPNT_AUTHORING_TEMPLATE_REFERENCE_2= */
    static final String LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CMPNT_AUTHORING_TEMPLATE_REFERENCE_2 =
        "LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CMPNT_AUTHORING_TEMPLATE_REFERENCE_2";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_CATEGORY_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_CATEGORY_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_CATEGORY_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_WORKFLOW_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_WORKFLOW_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_METADATA_ALLOWED_WORKFLOW_REFERENCE_1";

    /** Key for label: LABEL_CONTENT_AUTHORING_TEMPLATE_REFERENCE_1= */
    static final String LABEL_CONTENT_AUTHORING_TEMPLATE_REFERENCE_1 =
        "LABEL_CONTENT_AUTHORING_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_PROJECT_CUSTOM_WORKFLOW_ACTION_2= */
    static final String LABEL_PROJECT_CUSTOM_WORKFLOW_ACTION_2 =
        "LABEL_PROJECT_CUSTOM_WORKFLOW_ACTION_2";

    /** Key for label: LABEL_SITE_AREA_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1= */
    static final String LABEL_SITE_AREA_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1 =
        "LABEL_SITE_AREA_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_SITE_AREA_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1= */
    static final String LABEL_SITE_AREA_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1 =
        "LABEL_SITE_AREA_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_SITE_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1= */
    static final String LABEL_SITE_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1 =
        "LABEL_SITE_STYLE_MAP_AUTHORING_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_SITE_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1= */
    static final String LABEL_SITE_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1 =
        "LABEL_SITE_STYLE_MAP_PRESENTATION_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_SITE_AREA_LAUNCH_REFERENCE_1= */
    static final String LABEL_SITE_AREA_LAUNCH_REFERENCE_1 =
        "LABEL_SITE_AREA_LAUNCH_REFERENCE_1";

    /** Key for label: LABEL_SITE_DEFAULT_CONTENT_REFERENCE_1= */
    static final String LABEL_SITE_DEFAULT_CONTENT_REFERENCE_1 =
        "LABEL_SITE_DEFAULT_CONTENT_REFERENCE_1";

    /** Key for label: LABEL_WORKFLOW_STAGE_POST_ACTION_REFERENCE_1= */
    static final String LABEL_WORKFLOW_STAGE_POST_ACTION_REFERENCE_1 =
        "LABEL_WORKFLOW_STAGE_POST_ACTION_REFERENCE_1";

    /** Key for label: LABEL_WORKFLOW_STAGE_PRE_ACTION_REFERENCE_1= */
    static final String LABEL_WORKFLOW_STAGE_PRE_ACTION_REFERENCE_1 =
        "LABEL_WORKFLOW_STAGE_PRE_ACTION_REFERENCE_1";

    /** Key for label: LABEL_WORKFLOW_WORKFLOW_NODE_REFERENCE_1= */
    static final String LABEL_WORKFLOW_WORKFLOW_NODE_REFERENCE_1 =
        "LABEL_WORKFLOW_WORKFLOW_NODE_REFERENCE_1";

    /** Key for label: LABEL_CONTROLLABLE_ROUTE_WORKFLOW_STAGE_REFERENCE_1= */
    static final String LABEL_CONTROLLABLE_ROUTE_WORKFLOW_STAGE_REFERENCE_1 =
        "LABEL_CONTROLLABLE_ROUTE_WORKFLOW_STAGE_REFERENCE_1";

    /** Key for label: LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1= */
    static final String LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1 =
        "LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_PROTOTYPE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_PROTOTYPE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_PROTOTYPE_WORKFLOW_CONTROL_WORKFLOW_REFERENCE_1";

    /** Key for label: LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_STAGE_REFERENCE_1= */
    static final String LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_STAGE_REFERENCE_1 =
        "LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_STAGE_REFERENCE_1";

    /** Key for label: LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_ACTION_REFERENCE_1= */
    static final String LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_ACTION_REFERENCE_1 =
        "LABEL_CONTROLLABLE_WORKFLOW_CONTROL_WORKFLOW_ACTION_REFERENCE_1";

    /** Key for label: LABEL_MENU_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1= */
    static final String LABEL_MENU_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1 =
        "LABEL_MENU_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_MENU_CMPNT_CATEGORY_REFERENCE_1= */
    static final String LABEL_MENU_CMPNT_CATEGORY_REFERENCE_1 =
        "LABEL_MENU_CMPNT_CATEGORY_REFERENCE_1";

    /** Key for label: LABEL_MENU_CMPNT_SITE_AREA_REFERENCE_1= */
    static final String LABEL_MENU_CMPNT_SITE_AREA_REFERENCE_1 =
        "LABEL_MENU_CMPNT_SITE_AREA_REFERENCE_1";

    /** Key for label: LABEL_NAVIGATOR_CMPNT_SELECTED_START_AREA_REFERENCE_1= */
    static final String LABEL_NAVIGATOR_CMPNT_SELECTED_START_AREA_REFERENCE_1 =
        "LABEL_NAVIGATOR_CMPNT_SELECTED_START_AREA_REFERENCE_1";

    /** Key for label: LABEL_TAXONOMY_CMPNT_START_AREA_REFERENCE_1= */
    static final String LABEL_TAXONOMY_CMPNT_START_AREA_REFERENCE_1 =
        "LABEL_TAXONOMY_CMPNT_START_AREA_REFERENCE_1";

    /** Key for label: LABEL_TAXONOMY_CMPNT_PROFILE_MAPPER_REFERENCE_1= */
    static final String LABEL_TAXONOMY_CMPNT_PROFILE_MAPPER_REFERENCE_1 =
        "LABEL_TAXONOMY_CMPNT_PROFILE_MAPPER_REFERENCE_1";

    /** Key for label: LABEL_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1= */
    static final String LABEL_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1 =
        "LABEL_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1";

    /** Key for label: LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1= */
    static final String LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1 =
        "LABEL_AUTHORING_TEMPLATE_PROTOTYPE_CONTENT_PROFILE_CONTROL_CATEGORY_REFERENCE_1";

    /** Key for label: LABEL_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1= */
    static final String LABEL_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1 =
        "LABEL_CMPNT_AUTHORING_TEMPLATE_REFERENCE_1";

    /** Key for label: LABEL_OPTION_SELECTION_CATEGORY_REFERENCE_1= */
    static final String LABEL_OPTION_SELECTION_CATEGORY_REFERENCE_1 =
        "LABEL_OPTION_SELECTION_CATEGORY_REFERENCE_1";

    /** Key for label: LABEL_LINK_CMPNT_LINK_REFERENCE_REFERENCE_1= */
    static final String LABEL_LINK_CMPNT_LINK_REFERENCE_REFERENCE_1 =
        "LABEL_LINK_CMPNT_LINK_REFERENCE_REFERENCE_1";

    /** Key for label: LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_1= */
    static final String LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_1 =
        "LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_1";

    /** Key for label: LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_2= */
    static final String LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_2 =
        "LABEL_LINK_CMPNT_LINK_REFERENCE_EMBEDDED_REFERENCE_2";

    /** Key for label: LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_REFERENCE_1= */
    static final String LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_REFERENCE_1 =
        "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_REFERENCE_1";

    /** Key for label: LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_1= */
    static final String LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_1 =
        "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_1";

    /** Key for label: LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_2= */
    static final String LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_2 =
        "LABEL_LINK_CMPNT_LINK_TEXT_IMAGE_EMBEDDED_REFERENCE_2";

    /** Key for label: LABEL_BASE_REFERENCE_CMPNT_SOURCE_REFERENCE_1= */
    static final String LABEL_BASE_REFERENCE_CMPNT_SOURCE_REFERENCE_1 =
        "LABEL_BASE_REFERENCE_CMPNT_SOURCE_REFERENCE_1";

    /** Key for label: LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_1= */
    static final String LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_1 =
        "LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_1";

    /** Key for label: LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_2= */
    static final String LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_2 =
        "LABEL_BASE_REFERENCE_CMPNT_SOURCE_EMBEDDED_REFERENCE_2";

    /** Key for label: LABEL_CONTENT_LINK_REFERENCE_1= */
    static final String LABEL_CONTENT_LINK_REFERENCE_1 =
        "LABEL_CONTENT_LINK_REFERENCE_1";

    /** Key for label: LABEL_RESOURCE_CMPNT_LIBRARY_CMPNT_REFERENCE_1= */
    static final String LABEL_RESOURCE_CMPNT_LIBRARY_CMPNT_REFERENCE_1 =
        "LABEL_RESOURCE_CMPNT_LIBRARY_CMPNT_REFERENCE_1";

    /** Key for label: LABEL_DESIGN_SECTION_2= */
    static final String LABEL_DESIGN_SECTION_2 =
        "LABEL_DESIGN_SECTION_2";

    /** Key for label: LABEL_DESIGN_SECTION_RESOURCE_2= */
    static final String LABEL_DESIGN_SECTION_RESOURCE_2 =
        "LABEL_DESIGN_SECTION_RESOURCE_2";

    /** Key for label: LABEL_FROM_ELEMENT_1= */
    static final String LABEL_FROM_ELEMENT_1 =
        "LABEL_FROM_ELEMENT_1";

    /** Key for label: LABEL_FROM_COMPONENT_TAG_IN_ELEMENT_1= */
    static final String LABEL_FROM_COMPONENT_TAG_IN_ELEMENT_1 =
        "LABEL_FROM_COMPONENT_TAG_IN_ELEMENT_1";

    /** Key for label: LABEL_FROM_COMPONENT_REFERENCE_ELEMENT_1= */
    static final String LABEL_FROM_COMPONENT_REFERENCE_ELEMENT_1 =
        "LABEL_FROM_COMPONENT_REFERENCE_ELEMENT_1";

    /** Key for label: LABEL_FROM_LINK_IN_DESIGN_1= */
    static final String LABEL_FROM_LINK_IN_DESIGN_1 =
        "LABEL_FROM_LINK_IN_DESIGN_1";

    /** Key for label: LABEL_FROM_COMPONENT_TAG_IN_DESIGN_1= */
    static final String LABEL_FROM_COMPONENT_TAG_IN_DESIGN_1 =
        "LABEL_FROM_COMPONENT_TAG_IN_DESIGN_1";

    /** Key for label: LABEL_FROM_LINK= */
    static final String LABEL_FROM_LINK =
        "LABEL_FROM_LINK";

    /** Key for label: LABEL_FROM_ELEMENT_TAG= */
    static final String LABEL_FROM_ELEMENT_TAG =
        "LABEL_FROM_ELEMENT_TAG";

    /** Key for label: LABEL_FROM_COMPONENT_TAG= */
    static final String LABEL_FROM_COMPONENT_TAG =
        "LABEL_FROM_COMPONENT_TAG";

    /** Key for label: LABEL_FROM_LINKTEXT_IMAGE= */
    static final String LABEL_FROM_LINKTEXT_IMAGE =
        "LABEL_FROM_LINKTEXT_IMAGE";

    /** Key for label: LABEL_FROM_LINKTEXT_IMAGE_OF_ELEMENT_1= */
    static final String LABEL_FROM_LINKTEXT_IMAGE_OF_ELEMENT_1 =
        "LABEL_FROM_LINKTEXT_IMAGE_OF_ELEMENT_1";

    /** Key for label: LABEL_FROM_LINKTEXT_IMAGE_OF_LINK_IN_DESIGN= */
    static final String LABEL_FROM_LINKTEXT_IMAGE_OF_LINK_IN_DESIGN =
        "LABEL_FROM_LINKTEXT_IMAGE_OF_LINK_IN_DESIGN";

    /** Key for label: LABEL_FROM_PROFILECMPNT_TAG= */
    static final String LABEL_FROM_PROFILECMPNT_TAG =
        "LABEL_FROM_PROFILECMPNT_TAG";

    /** Key for label: LABEL_FROM_IDCMPNT_TAG= */
    static final String LABEL_FROM_IDCMPNT_TAG =
        "LABEL_FROM_IDCMPNT_TAG";

    /** Key for label: LABEL_FROM_ALTERNATE_DESIGN_TAG= */
    static final String LABEL_FROM_ALTERNATE_DESIGN_TAG =
        "LABEL_FROM_ALTERNATE_DESIGN_TAG";

    /** Key for label: LABEL_FROM_HISTORYCMPNT_TAG= */
    static final String LABEL_FROM_HISTORYCMPNT_TAG =
        "LABEL_FROM_HISTORYCMPNT_TAG";

    /** Key for label: LABEL_FROM_SECURITYCMPNT_TAG= */
    static final String LABEL_FROM_SECURITYCMPNT_TAG =
        "LABEL_FROM_SECURITYCMPNT_TAG";

    /** Key for label: LABEL_FROM_WORKFLOWCMPNT_TAG= */
    static final String LABEL_FROM_WORKFLOWCMPNT_TAG =
        "LABEL_FROM_WORKFLOWCMPNT_TAG";

    /** Key for label: LABEL_HEADER= */
    static final String LABEL_HEADER =
        "LABEL_HEADER";

    /** Key for label: LABEL_FOOTER= */
    static final String LABEL_FOOTER =
        "LABEL_FOOTER";

    /** Key for label: LABEL_SEPARATOR= */
    static final String LABEL_SEPARATOR =
        "LABEL_SEPARATOR";

    /** Key for label: LABEL_TEMPLATES= */
    static final String LABEL_TEMPLATES =
        "LABEL_TEMPLATES";

    /** Key for label: LABEL_NORESULTS= */
    static final String LABEL_NORESULTS =
        "LABEL_NORESULTS";

    /** Key for label: LABEL_RESULTS= */
    static final String LABEL_RESULTS =
        "LABEL_RESULTS";

    /** Key for label: LABEL_NEWLAYOUT= */
    static final String LABEL_NEWLAYOUT =
        "LABEL_NEWLAYOUT";

    /** Key for label: LABEL_DELETELAYOUT= */
    static final String LABEL_DELETELAYOUT =
        "LABEL_DELETELAYOUT";

    /** Key for label: LABEL_EDITLAYOUT= */
    static final String LABEL_EDITLAYOUT =
        "LABEL_EDITLAYOUT";

    /** Key for label: LABEL_READLAYOUT= */
    static final String LABEL_READLAYOUT =
        "LABEL_READLAYOUT";

    /** Key for label: LABEL_APPROVELAYOUT= */
    static final String LABEL_APPROVELAYOUT =
        "LABEL_APPROVELAYOUT";

    /** Key for label: LABEL_REJECTLAYOUT= */
    static final String LABEL_REJECTLAYOUT =
        "LABEL_REJECTLAYOUT";

    /** Key for label: LABEL_FIRSTENABLED= */
    static final String LABEL_FIRSTENABLED =
        "LABEL_FIRSTENABLED";

    /** Key for label: LABEL_FIRSTDISABLED= */
    static final String LABEL_FIRSTDISABLED =
        "LABEL_FIRSTDISABLED";

    /** Key for label: LABEL_PREVIOUSENABLED= */
    static final String LABEL_PREVIOUSENABLED =
        "LABEL_PREVIOUSENABLED";

    /** Key for label: LABEL_PREVIOUSDISABLED= */
    static final String LABEL_PREVIOUSDISABLED =
        "LABEL_PREVIOUSDISABLED";

    /** Key for label: LABEL_NEXTENABLED= */
    static final String LABEL_NEXTENABLED =
        "LABEL_NEXTENABLED";

    /** Key for label: LABEL_NEXTDISABLED= */
    static final String LABEL_NEXTDISABLED =
        "LABEL_NEXTDISABLED";

    /** Key for label: LABEL_LASTENABLED= */
    static final String LABEL_LASTENABLED =
        "LABEL_LASTENABLED";

    /** Key for label: LABEL_LASTDISABLED= */
    static final String LABEL_LASTDISABLED =
        "LABEL_LASTDISABLED";

    /** Key for label: LABEL_CONTINUATION= */
    static final String LABEL_CONTINUATION = "LABEL_CONTINUATION";

    /** Key for label: LABEL_USERMICROTEMPLATE= */
    static final String LABEL_USERMICROTEMPLATE =
        "LABEL_USERMICROTEMPLATE";

    /** Key for label: LABEL_ANONYMOUSMICROTEMPLATE= */
    static final String LABEL_ANONYMOUSMICROTEMPLATE =
        "LABEL_ANONYMOUSMICROTEMPLATE";

    /** Key for label: LABEL_HEADERCMPNT= */
    static final String LABEL_HEADERCMPNT =
        "LABEL_HEADERCMPNT";

    /** Key for label: LABEL_FOOTERCMPNT= */
    static final String LABEL_FOOTERCMPNT =
        "LABEL_FOOTERCMPNT";

    /** Key for label: LABEL_SELECTEDTEMPLATE= */
    static final String LABEL_SELECTEDTEMPLATE =
        "LABEL_SELECTEDTEMPLATE";

    /** Key for label: LABEL_UNSELECTEDTEMPLATE= */
    static final String LABEL_UNSELECTEDTEMPLATE =
        "LABEL_UNSELECTEDTEMPLATE";

    /** Key for label: LABEL_INDEX_CMPNT_EXTERNAL_FORMATTER_REFERENCE_1= */
    static final String LABEL_INDEX_CMPNT_EXTERNAL_FORMATTER_REFERENCE_1 =
        "LABEL_INDEX_CMPNT_EXTERNAL_FORMATTER_REFERENCE_1";

    /** Unrecognized references within a design. */
    public static final String LABEL_UNRECOGNIZED = "LABEL_UNRECOGNIZED";

} // interface ReferentialIntegrityServiceConstants
