package com.ibm.workplace.wcm.services.repository;

import javax.jcr.StringValue;

/**
 * JCR node type, node name, and property names for WCM repository nodes
 */
public interface JCRConstants {
    /**
     * Namespace prefix for the names defined by the JCR specification, such as "jcr:uuid",
     * "jcr:created" and "jcr:versionName". Every constant here is a String literal or a
     * concatenation of constant Strings, so each is a compile-time constant that is copied into
     * the classes that use it. If this value changes, every class reading a derived name must be
     * recompiled, or it keeps the old text. Any change also renames every property built from this
     * prefix, so it will no longer match names already stored under the old prefix.
     */
    public final static String JCR_PEFIX = "jcr:";
    /**
     * Prefix for names in the "icm:" namespace. Examples are ICM_DATA_FIELD ("icm:data"),
     * PROPERTY_ICM_TITLE ("icm:title") and NODENAME_LIBRARIES ("icm:libraries"). A local name
     * under this prefix is a different property from the same local name under JCR_PEFIX or
     * ICM_WCM_PEFIX. For example, "icm:created" and "jcr:created" are two separate properties.
     */
    public final static String ICM_PEFIX = "icm:";
    /**
     * Prefix for most WCM node types, node names and properties in this interface. The local names
     * after it are not unique across constants. PROPERTY_CLASSIFICATION,
     * PROPERTY_WCM_CLASSIFICATION and ICM_REVERT_PLACEHOLDER all resolve to
     * "ibmcontentwcm:classification". PROPERTY_WORKFLOW and PROPERTY_WORKFLOW_REF both resolve to
     * "ibmcontentwcm:workflow". PROPERTY_DRAFT_PARENT_ID and PROPERTY_PARENT_UUID both resolve to
     * "ibmcontentwcm:parentUuid". Constants that share a value address the same property, so
     * renaming one string never separates them while the value stays equal. Changing this prefix
     * renames all of them together.
     */
    public final static String ICM_WCM_PEFIX = "ibmcontentwcm:";
    /**
     * Prefix for the CLB names. It is used by NODETYPE_CLB_LIBRARY, which resolves to
     * "clb:clbLibrary", and by NODENAME_CLB_LIBRARIES, which resolves to "clb:libraries". The
     * latter has the same local name as NODENAME_LIBRARIES ("icm:libraries") and differs from it
     * only by this prefix.
     */
    public final static String CLB_PREFIX = "clb:";

    /**
     * The data field of the icm:document resource node
     */
    public final static String ICM_DATA_FIELD = ICM_PEFIX + "data";
    /**
     * Resolves to "ibmcontentwcm:crc". Unlike ICM_DATA_FIELD just above, which uses ICM_PEFIX,
     * this name is built from ICM_WCM_PEFIX. The two fields therefore live in different namespaces
     * even though they are declared side by side.
     */
    public final static String ICM_CRC_FIELD = ICM_WCM_PEFIX + "crc";

    /**
     * Node type for WCM web component
     */
    public final static String NODETYPE_WEB_COMPONENT = ICM_WCM_PEFIX + "webComponent";

    /**
     * Node type for WCM Web Folder
     */
    public static final String NODETYPE_FOLDER = ICM_WCM_PEFIX + "webFolder";

    /**
     * Node type for the wcm:content node of a web component
     */
    public final static String NODETYPE_CONTENT = ICM_WCM_PEFIX + "webContent";

    /**
     * Node type for WCM Site Area
     */
    public static final String NODETYPE_SITEAREA = ICM_WCM_PEFIX
            + "siteArea";

    /**
     * Node type for WCM Portal Page
     */
    public static final String NODETYPE_PORTALPAGE = ICM_WCM_PEFIX
            + "siteArea";

    /**
     * Node type for WCM Content Link
     */
    public static final String NODETYPE_CONTENT_LINK = ICM_WCM_PEFIX
            + "webContentLink";

    /**
     * Node type for WCM Taxonomy
     */
    public static final String NODETYPE_TAXONOMY = ICM_WCM_PEFIX + "webFolder";

    /**
     * Node type for WCM Category
     */
    public static final String NODETYPE_CATEGORY = ICM_WCM_PEFIX
            + "webCategory";

    /**
     * Node type for WCM Element
     */
    public static final String NODETYPE_ELEMENT = ICM_WCM_PEFIX + "webElement";

    /**
     * Node type for document library
     */
    public final static String NODETYPE_LIBRARY = ICM_PEFIX + "documentLibrary";

    /**
     * Node type for CLB document library
     */
    public final static String NODETYPE_CLB_LIBRARY = CLB_PREFIX + "clbLibrary";

    /**
     * Node type for document library container
     */
    public final static String NODETYPE_LIBRARY_CONTAINER = ICM_PEFIX
            + "contentRoot";

    /**
     * Node type for workflow
     */
    public final static String NODETYPE_WORKFLOW = ICM_WCM_PEFIX + "workflow";

    /**
     * Node type for workflow stage
     */
    public final static String NODETYPE_WORKFLOW_STAGE = ICM_WCM_PEFIX
            + "workflowStage";

    /**
     * Node type for workflow override target stage
     */
    public final static String NODETYPE_WORKFLOW_TARGET_STAGE = ICM_WCM_PEFIX
            + "overrideTargetStage";

    /**
     * Node type for base workflow action
     */
    public final static String NODETYPE_WORKFLOW_ACTION = ICM_WCM_PEFIX
            + "workflowAction";

    /**
     * Node type for base workflow action entry
     */
    public final static String NODETYPE_WORKFLOW_ACTION_ENTRY = ICM_WCM_PEFIX
            + "workflowActionEntry";

    /**
     * Moves workflow activity action type
     */
    public final static String NODETYPE_SCHEDULED_MOVE_ACTION = ICM_WCM_PEFIX
            + "scheduledMoveAction";

    /**
     * publish workflow activity action type
     */
    public final static String NODETYPE_PUBLISH_ACTION = ICM_WCM_PEFIX
            + "publishAction";

    /**
     * email workflow activity action type
     */
    public final static String NODETYPE_EMAIL_ACTION = ICM_WCM_PEFIX
            + "emailAction";

    /**
     * expire workflow activity action type
     */
    public final static String NODETYPE_EXPIRE_ACTION = ICM_WCM_PEFIX
            + "expireAction";

    /**
     * custom workflow activity action type
     */
    public final static String NODETYPE_CUSTOM_ACTION = ICM_WCM_PEFIX
            + "customAction";

    /**
     * Node type for wcm:workflowNode child node of web cmpnts & contents
     */
    public final static String NODETYPE_WORKFLOW_NODE = ICM_WCM_PEFIX
            + "workflowNode";

    /**
     * Node type for draft information
     */
    public final static String NODETYPE_DRAFT = ICM_WCM_PEFIX + "draftSummary";

    /**
     * Node type for presentation template
     */
    public final static String NODETYPE_PRES_TEMPLATE = ICM_WCM_PEFIX
            + "presentationTemplate";

    /**
     * Node type for authoring template
     */
    public final static String NODETYPE_AUTH_TEMPLATE = ICM_WCM_PEFIX
            + "authoringTemplate";

    /**
     * Node type for element reference in an authoring template
     */
    public final static String NODETYPE_ELEMENT_REFERENCE = ICM_WCM_PEFIX
            + "elementReference";

    /**
     * Node type for deletion summary
     */
    public final static String NODETYPE_DELETION_SUMMARY = ICM_WCM_PEFIX
            + "deletionSummary";

    /**
     * Node type for meta data templates node
     */
    public final static String NODETYPE_METADATA_TEMPLATES = ICM_WCM_PEFIX
            + "metaDataTemplates";

    /**
     * Node type for workflow template
     */
    public final static String NODETYPE_WORKFLOW_TEMPLATE = ICM_WCM_PEFIX
            + "workflowTemplate";

    /**
     * Node type for WCM category selection template
     */
    public static final String NODETYPE_CATEGORY_SELECTION_TEMPLATE =
            ICM_WCM_PEFIX + "categorySelectionTemplate";

    /**
     * Node type for WCM link element
     */
    public static final String NODETYPE_LINK = JCRConstants.ICM_WCM_PEFIX
            + "linkElement";

    /**
     * Node type for wcm:htmlElement
     */
    public static final String NODETYPE_HTML_ELEMENT = ICM_WCM_PEFIX + "htmlElement";

    /**
     * Node type for wcm:project
     */
    public static final String NODETYPE_PROJECT = ICM_WCM_PEFIX + "project";

    /**
     * Node type for wcm:projectTemplate
     */
    public static final String NODETYPE_PROJECT_TEMPLATE = ICM_WCM_PEFIX + "projectTemplate";

    /**
     * Node type for the resource element
     */
    public final static String NODETYPE_RESOURCE_ELEMENT = ICM_WCM_PEFIX
            + "resourceElement";

    /**
     * Node type for WCM image element
     */
    public final static String NODETYPE_IMAGE_ELEMENT = ICM_WCM_PEFIX
            + "imageElement";

    /**
     * Node type for WCM rich text element
     */
    public final static String NODETYPE_RICH_TEXT_ELEMENT = ICM_WCM_PEFIX
            + "richTextElement";

    /**
     * Node type for WCM menu component
     */
    public final static String NODETYPE_MENU_ELEMENT = ICM_WCM_PEFIX
            + "menuElement";

    /**
     * Node type for WCM navigator component
     */
    public final static String NODETYPE_NAVIGATOR_ELEMENT = ICM_WCM_PEFIX
            + "navigatorElement";

    /**
     * Node type for WCM syndicator component
     */
    public static final String NODETYPE_SYNDICATOR = ICM_WCM_PEFIX + "syndicatorComponent";

    /**
     * Name of child node of web component containing the workflow upgrade info
     */
    public final static String NODENAME_UNRESOLVED_REFERENCES = ICM_WCM_PEFIX
            + "unresolvedReferences";

    /**
     * Name of child node of wcm Content Repository Root indicating the nodetypes and content Version
     */
    public static final String NODENAME_NODETYPES_VERSION = ICM_WCM_PEFIX
            + "versionNumber";

    /**
     * Name of wcm:items child node, used in getting setting up local search provider
     */
    public static final String NODENAME_ITEMS = ICM_WCM_PEFIX + "items";

    /**
     * Name of content child node under web component node
     */
    public final static String NODENAME_CONTENT = ICM_WCM_PEFIX + "components";

    /**
     * Name of effective child node under web component node
     */
    public final static String NODENAME_EFFECTIVE = ICM_WCM_PEFIX + "effective";

    /**
     * Name of element templates child node under authoring template node
     */
    public final static String NODENAME_ELEMENT_TEMPLATES = ICM_WCM_PEFIX
            + "elementTemplates";

    /**
     * Name of selected options child node under element option selection
     */
    public final static String NODENAME_ELEMENT_OPTION_SELECTION = ICM_WCM_PEFIX
            + "optionSelectionElement";

    /**
     * Name of elements child node under taxonomy and category nodes
     */
    public final static String NODENAME_ELEMENTS = ICM_WCM_PEFIX + "elements";

    /**
     * Name of libraries child node under root icm:contentRepository node
     */
    public final static String NODENAME_LIBRARIES = ICM_PEFIX + "libraries";

    /**
     * Name of CLB libraries child node under root clb:overallClb node
     */
    public final static String NODENAME_CLB_LIBRARIES = CLB_PREFIX + "libraries";

    /**
     * Name of links child node under web component node
     */
    public final static String NODENAME_CONTENT_LINKS = ICM_WCM_PEFIX
            + "links";

    /**
     * Name of the layout node under the presentation template or its child layoutSet node
     */
    public final static String NODENAME_LAYOUT = ICM_WCM_PEFIX + "layout";

    /**
     * Name of the prototype node under a WCM folder
     */
    public final static String NODENAME_PROTOTYPE = ICM_WCM_PEFIX + "prototype";

    /**
     * Name of the hierarchical prototype node under a WCM folder
     */
    public static final String NODENAME_HIERARCHICAL_PROTOTYPE = ICM_WCM_PEFIX + "hierarchicalPrototype";

    /**
     * Name of the search results node under the presentation template or its child layoutSet node
     */
    public static final String NODENAME_SEARCH_RESULTS = ICM_WCM_PEFIX
            + "resultsLayout";

    /**
     * Name of the paging first enabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_FIRST_ENABLED_LAYOUT = ICM_WCM_PEFIX
            + "firstEnabledLayout";

    /**
     * Name of the paging first disabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_FIRST_DISABLED_LAYOUT = ICM_WCM_PEFIX
            + "firstDisabledLayout";

    /**
     * Name of the paging previous enabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_PREVIOUS_ENABLED_LAYOUT = ICM_WCM_PEFIX
            + "previousEnabledLayout";

    /**
     * Name of the paging previous disable layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_PREVIOUS_DISABLED_LAYOUT = ICM_WCM_PEFIX
            + "previousDisabledLayout";

    /**
     * Name of the paging next enabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_NEXT_ENABLED_LAYOUT = ICM_WCM_PEFIX
            + "nextEnabledLayout";

    /**
     * Name of the paging next disabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_NEXT_DISABLED_LAYOUT = ICM_WCM_PEFIX
            + "nextDisabledLayout";

    /**
     * Name of the paging last enabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_LAST_ENABLED_LAYOUT = ICM_WCM_PEFIX
            + "lastEnabledLayout";

    /**
     * Name of the paging last disabled layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_LAST_DISABLED_LAYOUT = ICM_WCM_PEFIX
            + "lastDisabledLayout";

    /**
     * Name of the paging continuation layout node under the search/category presentation template or its child layoutSet node
     */
    public static final String NODENAME_PAGING_CONTINUATION_LAYOUT = ICM_WCM_PEFIX
            + "continuationLayout";

    // taxonomy layout nodes
    /**
     * Name of the header component node under the taxonomy children presentation template
     */
    public static final String NODENAME_TAXONOMY_HEADER_CMPNT = ICM_WCM_PEFIX
            + "headerCmpnt";

    /**
     * Name of the footer component node under the taxonomy children presentation template
     */
    public static final String NODENAME_TAXONOMY_FOOTER_CMPNT = ICM_WCM_PEFIX
            + "footerCmpnt";

    /**
     * Name of the selected category template node under the taxonomy children presentation template
     */
    public static final String NODENAME_TAXONOMY_SELECTED_TEMPLATE =
            ICM_WCM_PEFIX + "selectedTemplate";

    /**
     * Name of the unselected category template node under the taxonomy children presentation template
     */
    public static final String NODENAME_TAXONOMY_UNSELECTED_TEMPLATE =
            ICM_WCM_PEFIX + "unselectedTemplate";

    /**
     * Name of the anonymous user name node under the user name presentation template
     */
    public static final String NODENAME_USERNAME_ANONYMOUS_LAYOUT =
            ICM_WCM_PEFIX + "anonymousLayout";

    /**
     * Name of the user name node under the user name presentation template
     */
    public static final String NODENAME_USERNAME_USER_LAYOUT =
            ICM_WCM_PEFIX + "userLayout";

    /**
     * Name of the new in-place create node under the in-place edit presentation template
     */
    public static final String NODENAME_INLINE_EDIT_NEW_LAYOUT =
            ICM_WCM_PEFIX + "newLayout";

    /**
     * Name of the delete in-place layout node under the in-place edit presentation template
     */
    public static final String NODENAME_INLINE_EDIT_DELETE_LAYOUT =
            ICM_WCM_PEFIX + "deleteLayout";

    /**
     * Name of the edit in-place layout node under the in-place edit presentation template
     */
    public static final String NODENAME_INLINE_EDIT_EDIT_LAYOUT =
            ICM_WCM_PEFIX + "editLayout";

    /**
     * Name of the read in-place layout node under the in-place edit presentation template
     */
    public static final String NODENAME_INLINE_EDIT_READ_LAYOUT =
            ICM_WCM_PEFIX + "readLayout";

    /**
     * Name of the approval in-place layout node under the in-place edit presentation template
     */
    public static final String NODENAME_INLINE_EDIT_APPROVE_LAYOUT =
            ICM_WCM_PEFIX + "approveLayout";

    /**
     * Name of the reject in-place layout node under the in-place edit presentation template
     */
    public static final String NODENAME_INLINE_EDIT_REJECT_LAYOUT =
            ICM_WCM_PEFIX + "rejectLayout";
    
    /**
     * Name of the link contents node for the link component presentation template
     */
    public static final String NODENAME_LINKCMPNT_LINKCONTENTS =
            ICM_WCM_PEFIX + "linkContents";

    /**
     * Property from CR used to determine what resource type a component should
     * use find a presentation template (like HN, HCC, microtemplates, etc)
     */
    public final static String PROPERTY_RESOURCE_TYPE_COMPONENT_NAME =
            ICM_WCM_PEFIX + "resourceTypeComponentName";
    /**
     * The name of the property used for the components in the web component's history node.
     */
    public static final String NODENAME_HISTORY = ICM_WCM_PEFIX + "history";

    // syndicator layout nodes  
    /**
     * Name of the header syndicator layout  under the syndicator component
     */
    public static final String NODENAME_HEADER_LAYOUT = ICM_WCM_PEFIX
            + "headerLayout";

    /**
     * Name of the footer syndicator layout  under the syndicator component
     */
    public static final String NODENAME_FOOTER_LAYOUT = ICM_WCM_PEFIX
            + "footerLayout";

    /**
     * Name of the separator syndicator layout  under the syndicator component
     */
    public static final String NODENAME_SEPARATOR_LAYOUT = ICM_WCM_PEFIX
            + "separatorLayout";

    /**
     * Name of the results syndicator layout  under the syndicator component
     */
    public static final String NODENAME_RESULTS_LAYOUT = ICM_WCM_PEFIX
            + "resultsLayout";

    /**
     * Name of the noResults syndicator layout  under the syndicator component
     */
    public static final String NODENAME_NO_RESULTS_LAYOUT = ICM_WCM_PEFIX
            + "noResultsLayout";


    /*********************** Repository intrinsic field names *****************/
    /**
     * Unique identifier property name, defined in the JCR spec
     */
    public final static String PROPERTY_UUID = JCR_PEFIX + "uuid";

    /**
     * Property specifying node type, defined in the JCR spec
     */
    public final static String PROPERTY_NODE_TYPE = JCR_PEFIX + "nodeType";

    /**
     * This property is redefined to be an on-disk property ISCHECKEDEDOUT
     */
    public final static String PROPERTY_IS_CHECKED_OUT = JCR_PEFIX
            + "isCheckedOut";

    /**
     * This property is defined by Lotus Core & CM
     */
    public final static String PROPERTY_CLASSIFICATION = ICM_WCM_PEFIX
            + "classification";

    /**
     * Property specifying web component's wcm classification.
     * This property duplicates the ICM classification property for performance, so it can be used with queries.
     */
    public final static String PROPERTY_WCM_CLASSIFICATION = ICM_WCM_PEFIX
            + "classification";

    /**
     * Property specifying web component's DELETED classification.
     */
    public final static String PROPERTY_WCM_DEL_CLASSIFICATION = ICM_WCM_PEFIX
            + "deletionClassification";

    /**
     * Property specifying web component's sorting classification. Sorting classification is
     * defined by comparing node's classification value and its site area parents prefixes.
     */
    public final static String PROPERTY_WCM_SORT_CLASSIFICATION =
            ICM_WCM_PEFIX + "sortClassification";

    /**
     * Title text of version nodes
     */
    public static final String PROPERTY_TITLE = ICM_WCM_PEFIX + "title";
    /**
     * The tag of the system tag that has been added to the draft node 
     */
    public static final String PROPERTY_TAG = ICM_WCM_PEFIX + "tag";
    /**
     * The tag value of the system tag that has been added to the draft node 
     */
    public static final String PROPERTY_TAG_VALUE = ICM_WCM_PEFIX + "tagValue";

    /**
     * The Title text for version nodes with a known title
     */
    public static final String PROPERTY_KNOWNTEXT = ICM_WCM_PEFIX
            + "knownText";
    /**
     * The Title text for version nodes with an unknown title
     */
    public static final String PROPERTY_UNKNOWNTEXT = ICM_WCM_PEFIX
            + "unknownText";

    /**
     * Title text of web components
     */
    public static final String PROPERTY_ICM_TITLE = ICM_PEFIX + "title";

    /**
     * Contains the text provider class name that processes the PROPERTY_TITLE_TEXT_PROVIDER_KEY value
     */
    public static final String PROPERTY_TITLE_TEXT_PROVIDER_NAME =
            ICM_WCM_PEFIX + "titleTextProviderName";

    /**
     * Contains the title text message key
     */
    public static final String PROPERTY_TITLE_TEXT_PROVIDER_KEY =
            ICM_WCM_PEFIX + "titleTextProviderKey";

    /** 
     * Creator of the web component
     */
    public static final String PROPERTY_CREATOR = ICM_PEFIX + "creator";

    /**
     *  Last modifier of the web component
     */
    public static final String PROPERTY_LAST_MODIFIER = ICM_PEFIX
            + "lastModifier";

    /**
     *  Language of the web component
     */
    public static final String PROPERTY_ICM_LANGUAGE = ICM_PEFIX + "language";

    /**
     * Name of the web component and version text node
     */
    public static final String PROPERTY_NAME = ICM_WCM_PEFIX + "name";

    /**
     * Contains the text provider class name that processes the PROPERTY_ICM_TEXT_PROVIDER_KEY value
     */
    public static final String PROPERTY_ICM_TEXT_PROVIDER_NAME =
            ICM_WCM_PEFIX + "textProviderName";

    /**
     * Contains the ibm label text message key
     */
    public static final String PROPERTY_ICM_TEXT_PROVIDER_KEY =
            ICM_WCM_PEFIX + "textProviderKey";

    /**
     * Name of the web component as defined by ICM label, PROPERTY_NAME is truncated PROPERTY_IBM_NAME with '_xx' suffix
     */
    public static final String PROPERTY_IBM_NAME = ICM_PEFIX + "label";

    /**
     * Web component's library uuid
     */
    public static final String PROPERTY_LIBRARY_ID = ICM_WCM_PEFIX
            + "libraryUuid";

    /**
     * Text node containing the authors
     */
    public static final String PROPERTY_AUTHORS = ICM_PEFIX + "authors";

    /**
     * Property containing the permission name 
     */
    public final static String PROPERTY_PERMISSION_NAME = ICM_WCM_PEFIX
            + "permissionName";

    /**
     * Property specifying orderable items position
     */
    public final static String PROPERTY_WCM_POSITION = ICM_WCM_PEFIX
            + "position";

    /**
     * Text node containing the owners
     */
    public static final String PROPERTY_OWNERS = ICM_PEFIX + "owners";

    /**
     * Property containing creation date
     */
    public static final String PROPERTY_CREATED = JCR_PEFIX + "created";

    /**
     * Property containing last modified date
     */
    public static final String PROPERTY_LAST_MODIFIED =
            JCR_PEFIX + "lastModified";

    /**
     * Property containing effective date
     */
    public static final String PROPERTY_EFFECTIVE_DATE =
            ICM_PEFIX + "effectiveDate";

    /**
     * Property containing expiration date
     */
    public static final String PROPERTY_EXPIRATION_DATE =
            ICM_PEFIX + "expirationDate";

    /**
     * Property containing general date one
     */
    public static final String PROPERTY_GENERAL_DATE_ONE =
            ICM_WCM_PEFIX + "generalDateOne";

    /**
     * Property containing general date two
     */
    public static final String PROPERTY_GENERAL_DATE_TWO =
            ICM_WCM_PEFIX + "generalDateTwo";

    /**
     * Property containing actual effective date, used for caching
     */
    public static final String PROPERTY_ACTUAL_EFFECTIVE_DATE =
            ICM_WCM_PEFIX + "actualEffectiveDate";

    /**
     * Property containing actual expiration date, used for caching
     */
    public static final String PROPERTY_ACTUAL_EXPIRATION_DATE =
            ICM_WCM_PEFIX + "actualExpirationDate";

    /**
     * Property containing the entered workflow stage date. This applies to the authoring and workflow nodes.
     */
    public static final String PROPERTY_ENTER_STAGE_DATE =
            ICM_WCM_PEFIX + "enterStageDate";


    /**
     * Description of the web component
     */
    public static final String PROPERTY_DESCRIPTION = ICM_PEFIX
            + "description";

    /**
     * Contains the text provider class name that processes the PROPERTY_DESC_TEXT_PROVIDER_KEY value
     */
    public static final String PROPERTY_DESC_TEXT_PROVIDER_NAME =
            ICM_WCM_PEFIX + "descriptionTextProviderName";

    /**
     * Contains the description text message key
     */
    public static final String PROPERTY_DESC_TEXT_PROVIDER_KEY =
            ICM_WCM_PEFIX + "descriptionTextProviderKey";

    /**
     * Keywords property name
     */
    public static final String PROPERTY_PROFILE_KEYWORDS =
            ICM_WCM_PEFIX + "keywords";

    /**
     * Set in a datafield of a node to indicate that it is a link
     */
    public static final String PROPERTY_REFERENCE = ICM_WCM_PEFIX
            + "reference";
    /**
     * Set in a datafield of a node to indicate the uuid of a workflow or preset this node should be resolved to,
     * if nothing else takes precedence
     */
    public static final String PROPERTY_REFERENCE_UUID = ICM_WCM_PEFIX
            + "referenceUuid";

    /**
     * Node containing the authoring styles
     */
    public static final String PROPERTY_AUTHORING_STYLE_MAP =
            ICM_WCM_PEFIX + "authoringStyleMap";

    /**
     * Node containing the presentation styles
     */
    public static final String PROPERTY_PRESENTATION_STYLE_MAP =
            ICM_WCM_PEFIX + "presentationStyleMap";

    /**
     * Node containing default content
     */
    public static final String PROPERTY_DEFAULT_CONTENT =
            ICM_WCM_PEFIX + "defaultContent";

    /**
     * Field used to store a long integer containing the sequence of the
     * history storage of a replaced item.
     */
    public static final String PROPERTY_HISTORY_SEQUENCE =
            ICM_WCM_PEFIX + "historySequence";

    /**
     * Field used to store a set of log entries describing the activity used to
     * store the item
     */
    public static final String PROPERTY_HISTORY_LOG_ENTRIES =
            ICM_WCM_PEFIX + "historyLogEntries";

    /**
     * This is the name of the property on the item within search results to contain the normal component used
     * to display the item.
     */
    public static final String PROPERTY_NORMAL_CMPNT = ICM_WCM_PEFIX
            + "normalComponent";

    /**
     * This is the name of the property on the item within search results to contain the highlight component used
     * to display the item.
     */
    public static final String PROPERTY_HIGHLIGHT_CMPNT = ICM_WCM_PEFIX
            + "highlightComponent";

    /**
     * Web component property, read access of a web component
     */
    public static final String PROPERTY_READ_ACCESS = ICM_WCM_PEFIX
            + "readAccess";

    /**
     * Web component property, write access of a web component
     */
    public static final String PROPERTY_WRITE_ACCESS = ICM_WCM_PEFIX
            + "writeAccess";

    /**
     * Field indicating whether a component has identity management
     */
    public static final String PROPERTY_HAS_IDENTITY_CONTROL =
            ICM_WCM_PEFIX + "hasIdentityControl";

    /**
     * Field indicating whether a component has history management
     */
    public static final String PROPERTY_HAS_HISTORY_CONTROL =
            ICM_WCM_PEFIX + "hasHistoryControl";

    /**
     * Field indicating whether a component has security settings
     */
    public static final String PROPERTY_HAS_SECURITY_CONTROL =
            ICM_WCM_PEFIX + "hasSecurityControl";

    /**
     * Field indicating whether a component has profile editing ability
     */
    public static final String PROPERTY_HAS_PROFILE_CONTROL =
            ICM_WCM_PEFIX + "hasProfileControl";

    /**
     * Field indicating whether a component has deployment ability
     */
    public static final String PROPERTY_HAS_DEPLOYMENT_CONTROL =
            ICM_WCM_PEFIX + "hasDeploymentControl";

    /**
     * Field indicating whether a component has workflow management
     */
    public static final String PROPERTY_HAS_WORKFLOW_CONTROL =
            ICM_WCM_PEFIX + "hasWorkflowControl";

    /**
     * Stores the content type in the folder work area root
     */
    public final static String PROPERTY_CONTENT_TYPE = ICM_WCM_PEFIX
            + "contentType";

    /**
     * Draft Id property, used as a link back from the authoring to the workflow node
     */
    public static final String PROPERTY_DRAFT_UUID = ICM_WCM_PEFIX
            + "draftUuid";

    /**
     * Workflow Id property, used as escalation link from the workflow to the authoring node
     */
    public static final String PROPERTY_WORKFLOW_UUID = ICM_WCM_PEFIX
            + "workflowUuid";


    /**
     * Stage Id property, used as escalation link from the authoring to the workflow node
     */
    public static final String PROPERTY_STAGE_UUID = ICM_WCM_PEFIX
            + "stageUUID";

    /**
     * Classification of a drafted document
     */
    public final static String PROPERTY_DRAFT_CLASSIFICATION =
            ICM_WCM_PEFIX + "draftClassification";

    /**
     * Name of the workspace associated to a drafted document. This is only required if the workflow is in review mode.
     */
    public final static String PROPERTY_DRAFT_WORKSPACE = ICM_WCM_PEFIX
            + "draftWorkspaceName";

    /**
     * Approval required property for a drafted document. This is only required if the workflow is in review mode.
     */
    public final static String PROPERTY_DRAFT_APPRV_REQUIRED =
            ICM_WCM_PEFIX + "draftApprovalRequired";

    /**
     * Last modified date of a drafted document. This is used to determine change when checking for the need to
     * copy from the originating workspace to the draft workspace. This is only required if the workflow is in review mode.
     */
    public final static String PROPERTY_DRAFT_LAST_MODIFIED =
            ICM_WCM_PEFIX + "draftLastModified";

    /**
     * Pending actions property for a drafted document
     */
    public final static String PROPERTY_DRAFT_PENDING = ICM_WCM_PEFIX
            + "draftPending";

    /**
     * Names of categories associated to a drafted document. Used when applying categories to new documents in a review workflow.
     */
    public final static String PROPERTY_DRAFT_CATEGORY_IDS = ICM_WCM_PEFIX
            + "draftCategoriesUuids";


    /**
     * If a new presentation component is being created in a review mode workflow, this property contains the parent of the new component at the time of workflow creation.
     */
    public final static String PROPERTY_DRAFT_PARENT_ID =
            ICM_WCM_PEFIX + "parentUuid";


    /**
     * This property is also now defined as a property CM
     */
    public final static String PROPERTY_DRAFT_KEYWORDS = ICM_WCM_PEFIX
            + "keywords";


    /**
     * Text node containing the webCategory nodes
     */
    public static final String PROPERTY_CATEGORIES = ICM_PEFIX + "categories";

    /**
     * Property containing explicitly assigned webCategories
     */
    public static final String PROPERTY_EXPLICIT_CATEGORIES =
            ICM_WCM_PEFIX + "explicitCategories";

    /**
     * Property containing the paths of the webCategory nodes
     */
    public static final String PROPERTY_CATEGORIES_STR =
            ICM_WCM_PEFIX + "categoriesUuids";


    /**
     * Property containing a webcomponent's workflow stage on the activity node
     */
    public static final String PROPERTY_WORKFLOW_STAGE =
            ICM_WCM_PEFIX + "workflowStage";

    /**
     * Field indicating the web component's workflow parent
     */
    public static final String PROPERTY_WORKFLOW = ICM_WCM_PEFIX + "workflow";

    /**
     * Field indicating the web component's authoring template parent
     */
    public static final String PROPERTY_AUTHORING_TEMPLATE =
            ICM_WCM_PEFIX + "authoringTemplate";

    /**
     * Field indicating an Authoring Temlalte's AuthoringTemplate
     */
    public static final String PROPERTY_AUTHORING_TEMPLATE_STR =
            ICM_WCM_PEFIX + "authoringTemplateUuid";

    /**
     * Field indicating if a component is a proptotype
     */
    public static final String PROPERTY_IS_PROTOTYPE = ICM_WCM_PEFIX
            + "isPrototype";

    /**
     * Property containing a web component's content children
     */
    public static final String PROPERTY_CONTENT_CHILDREN =
            ICM_WCM_PEFIX + "components";

    /**
     * Property indicating order for orderable content children
     */
    public static final String PROPERTY_POSITION = ICM_WCM_PEFIX + "position";

    /**
     * Field indicating a content component's authoring template
     */
    public static final String PROPERTY_TEMPLATE_ID = ICM_WCM_PEFIX
            + "authoringTemplate";
    /** 
     * Field indicating a content component's presentation template override
     */
    public static final String PROPERTY_PRESENTATION_OVERRIDE =
            ICM_WCM_PEFIX + "presentationOverride";

    /**
     * Field indicating whether a content component's content should be included in the search index
     */
    public static final String PROPERTY_INCLUDE_IN_SEARCH_INDEX =
            ICM_WCM_PEFIX + "includeInSearchIndex";

    /**
     * Field indicating whether a content component should be included in navigation
     */
    public static final String PROPERTY_INCLUDE_IN_NAVIGATION =
            ICM_WCM_PEFIX + "includeInNavigation";

    /**
     * Field indicating a site area's item gatherers
     */
    public static final String PROPERTY_ITEM_GATHERERS =
            ICM_WCM_PEFIX + "itemgatherers";

    /**
     * Field indicating the latest workflow version
     */
    public static final String PROPERTY_WORKFLOW_STATUS =
            ICM_WCM_PEFIX + "workflowStatus";

    /**
     * Field indicating the iteration of this workflow
     */
    public static final String PROPERTY_WORKFLOW_VERSION =
            ICM_WCM_PEFIX + "workflowVersion";

    /**
     * This field on the workflowNode, indicating the number of approvals required
     */
    public static final String PROPERTY_WF_APPROVAL_REQUIRED =
            ICM_WCM_PEFIX + "approvalRequired";

    /**
     * This field on the workflowNode, indicating the number of approvals received
     */
    public static final String PROPERTY_WF_APPROVAL_RECEIVED =
            ICM_WCM_PEFIX + "approvalReceived";

    /**
     * This field on the workflownode indicates the lock status of the workflow
     */
    public static final String PROPERTY_WF_PENDING =
            ICM_WCM_PEFIX + "workflowPending";

    /**
     * The ID of a stage
     */
    public static final String PROPERTY_STAGE_REF = ICM_WCM_PEFIX
            + "stageRef";

    /**
     * The IDs of actions to perform after commiting a stage
     */
    public static final String PROPERTY_POST_ACTIONS =
            ICM_WCM_PEFIX + "postActions";

    /**
     * The IDs of actions to perfom before commiting to a stage
     */
    public static final String PROPERTY_PRE_ACTIONS =
            ICM_WCM_PEFIX + "preActions";

    /**
     * The ID of the stage a data model gets rejected to on abort
     */
    public static final String PROPERTY_REJECT_STAGE =
            ICM_WCM_PEFIX + "rejectStage";

    /**
     * The workflow associated with a workflow stage node or process node
     */
    public static final String PROPERTY_WORKFLOW_REF =
            JCRConstants.ICM_WCM_PEFIX + "workflow";
    /**
     * The workflow stage associated with a workflow node
     */
    public static final String PROPERTY_WORKFLOW_STAGE_REF =
            JCRConstants.ICM_WCM_PEFIX + "workflowStage";

    /**
     * The Node UUID being drafted or compiled for approval
     */
    public static final String PROPERTY_LINKED_DOC = ICM_WCM_PEFIX
            + "linkedDoc";

    /**
     * Property for the workflow stages
     */
    public static final String PROPERTY_WORKFLOW_STAGES =
            ICM_WCM_PEFIX + "workflowStages";

    /**
     * Legacy Property that indicates whether to prompt for a comment for a stage change
     */
    public static final String PROPERTY_ENTER_COMMENT_FOR_STAGE =
            ICM_WCM_PEFIX + "enterCommentForStage";

    /**
     * Legacy property on the workflow node holding the draft creation option
     */
    public static final String PROPERTY_DRAFT_CREATION_OPTION =
            ICM_WCM_PEFIX + "draftCreationOption";

    /**
     * This indicates whether to allow validation failures during workflow stage changes
     */
    public static final String PROPERTY_ALLOW_VALIDATION_FAILURES =
            ICM_WCM_PEFIX + "allowValidationFailures";

    /**
     * This property is used with clb content to indicate the source file in the zip
     */
    public static final String PROPERTY_SOURCE_CONTENT =
            ICM_WCM_PEFIX + "sourceContent";

    /**
     * Same value as PROPERTY_SOURCE_CONTENT, which should be used instead.
     * Property on the link to indicate the target of ContentLinkElement as Web Content Node UUID.
     */
    public static final String PROPERTY_LINK_CONTENT =
            ICM_WCM_PEFIX + "sourceContent";

    /**
     * Property on the link to indicate the target of ContentLinkElement as external URL.
     * It can be set only when PROPERTY_SOURCE_CONTENT is not present in a link.
     */
    public static final String PROPERTY_LINK_EXTERNAL_URL =
            ICM_WCM_PEFIX + "linkExternalURL";

    /**
     * Field containing a deleted node's deletion classification in the datafield
     */
    public static final String PROPERTY_DELETION_CLASSIFICATION =
            ICM_WCM_PEFIX + "deletionClassification";

    /**
     * Field containing a deleted node's original node uuid
     */
    public static final String PROPERTY_DELETED_UUID =
            ICM_WCM_PEFIX + "deletedUuid";

    /**
     * Field containing a deleted node's deleter
     */
    public static final String PROPERTY_DELETER = ICM_WCM_PEFIX + "deleter";

    /**
     * Field containing a deleted node's deletion date
     */
    public static final String PROPERTY_DELETION_DATE =
            ICM_WCM_PEFIX + "deletionDate";

    /**
     * Field containing a deleted node's version name of the base (predecessor).
     */
    public static final String PROPERTY_BASE_VERSION_NAME =
            ICM_WCM_PEFIX + "baseVersionName";

    /**
     * PROPERTY_PARENT_UUID is used to identify a parent for a property on a child object. 
     * The type of parent should be determined by the child object.
     * Ex: In case of ElementReference, parent will be an AuthoringTemplate.
     */
    public static final String PROPERTY_PARENT_UUID =
            ICM_WCM_PEFIX + "parentUuid";

    /**
     * PROPERTY_AUTHORING_TEMPLATE_UUID is used to identify an Authoring Template parent.
     */
    public static final String PROPERTY_AUTHORING_TEMPLATE_UUID =
            ICM_WCM_PEFIX + "authoringTemplateUuid";

    /**
     * PROPERTY_WORKFLOW_STAGE_UUID is used to identify a Workflow Stage parent.
     */
    public static final String PROPERTY_WORKFLOW_STAGE_UUID =
            ICM_WCM_PEFIX + "workflowStageUuid";

    /**
     * PROPERTY_PRESENTATION_TEMPLATE_UUID is used to identify a Presentation Template parent.
     */
    public static final String PROPERTY_PRESENTATION_TEMPLATE_UUID =
            ICM_WCM_PEFIX + "presentationTemplateUuid";

    /**	
     * Field indicating the Link Type (Internal or External) - will have values of values "InternalURL" or "ExternalURL"
     */
    public static final String PROPERTY_LINKTYPE = ICM_WCM_PEFIX
            + "linkType";

    /**	
    * Field indicating the Statically Map Content - will have values of values "true" or "false"
    */
    public static final String PROPERTY_LINKTEXTTYPE = ICM_WCM_PEFIX
            + "linkTextType";

    /**	
     * Field indicating the Link Text - will have values of values "ParentTitle", "ChildTitle" or "Title"
     */
    public static final String PROPERTY_LINKTEXT = ICM_WCM_PEFIX
            + "linkText";

    /**	
     * Field indicating the Link Description- will have values of values "ParentShortDescription", "ChildShortDescription" or "ShortDescription"
     */
    public static final String PROPERTY_LINKDESCRIPTION = ICM_WCM_PEFIX
            + "linkDescription";

    /**	
     * Field indicating the Navigation Menu Title - will have values of values "ParentTitle", "ChildTitle" or "Title"
     */
    public static final String PROPERTY_ADDITIONALATTRIBUTE = ICM_WCM_PEFIX
            + "additionalAttribute";

    /**	
     * Field indicating the Link Text - will have values of values "ParentTitle", "ChildTitle" or "Title"
     */
    public static final String PROPERTY_USEDEFAULTLINKTEXT = ICM_WCM_PEFIX
            + "useDefaultLinkText";

    /** 
     * Field indicating the Link Description - will have values of values "ParentShortDescription", "ChildShortDescription" or "ShortDescription"
     */
    public static final String PROPERTY_USEDEFAULTLINKDESCRIPTION =
            ICM_WCM_PEFIX + "useDefaultLinkDescription";

    /**	
     * Field indicating the External URL of the link
     */
    public static final String PROPERTY_LINKEXTERNALURL = ICM_WCM_PEFIX
            + "linkExternalURL";

    /**	
     * Field indicating the Link Target - will have values of "ContentRoot" or "SiteArea"
     */
    public static final String PROPERTY_LINKTARGET = ICM_WCM_PEFIX
            + "linkTarget";

    /**
     * Field indicating the Link Target name when displayed to users including author and view.
     */
    public static final String PROPERTY_LINKTARGETNAME = ICM_WCM_PEFIX
            + "linkTargetName";

    /**	
     * Field indicating the Delete Option - will have values of "YesDelete"
     */
    public static final String PROPERTY_DELETEOPTION = ICM_WCM_PEFIX
            + "deleteOption";

    /**	
     * Field indicating the Link Text Image - will have values of values "ParentImage", "ChildImage" or "Image"
     */
    public static final String PROPERTY_LINKTEXTIMAGE = ICM_WCM_PEFIX
            + "linkTextImage";

    /**	
     * Field indicating the webcontent reference of the link
     */
    public static final String PROPERTY_CONTENTREF = ICM_WCM_PEFIX
            + "contentRef";

    /**
     * Field indicating the query string of the internal URL of the link
     */
    public static final String PROPERTY_QUERYSTRING = ICM_WCM_PEFIX
            + "queryString";

    /**
     * Field indicating the Link Reference / IDR target reference
     */
    public static final String PROPERTY_LINK_REFERENCE_IDR =
            ICM_WCM_PEFIX + "linkReferenceIDR";

    /**
     * Field indicating the names of users who are allowed to make and view draft changes
     */
    public static final String PROPERTY_APPROVERS = ICM_WCM_PEFIX
            + "approvers";

    /**	
     * Field indicating whether to notify Authors when approving or rejecting
     */
    public static final String PROPERTY_EMAILAUTHORS = ICM_WCM_PEFIX
            + "emailAuthors";

    /**
     * Field indicating whether to notify Owners when approving or rejecting
     */
    public static final String PROPERTY_EMAILOWNERS = ICM_WCM_PEFIX
            + "emailOwners";

    /**
     * Field indicating whether to notify Authors when referencing a draft
     */
    public static final String PROPERTY_EMAILREFAUTHORS = ICM_WCM_PEFIX
            + "emailRefAuthors";

    /**
     * Field indicating whether to notify Owners when referencing a draft
     */
    public static final String PROPERTY_EMAILREFOWNERS = ICM_WCM_PEFIX
            + "emailRefOwners";

    /**
     * Field inidcating the names of users who should be added to warn of a stage change
     */
    public static final String PROPERTY_RECIPIENTS = ICM_WCM_PEFIX
            + "recipients";

    /**
     * Text in an element
     */
    public static final String PROPERTY_TEXT = ICM_WCM_PEFIX + "text";

    /**
     * Property on actions to determine if date offsetting is enabled
     */
    public static final String PROPERTY_OFFSET_ENABLED =
            ICM_WCM_PEFIX + "offsetEnabled";

    /**
     * This is the offset number added (additive = true) or subtracted (additive = false)
     * from the first date in days
     */
    public static final String PROPERTY_DATE_OFFSET_ADDITIVE =
            ICM_WCM_PEFIX + "dateOffsetAdditive";

    /**
     * Execute offset entries regardless of the dates on the action (through scheduler)
     */
    public static final String PROPERTY_OFFSET_EXECUTE_IMMEDIATE =
            ICM_WCM_PEFIX + "offsetExecuteImmediate";

    /**
     * This is the offset number added (additive = true) or subtracted (additive = false)
     * from the first date in days
     */
    public static final String PROPERTY_DATE_OFFSET =
            ICM_WCM_PEFIX + "dateOffset";

    /**
     * This is an integer indicating which date will be offset by dateOffset in days. 
     * This may be the firstDate = 1 and secondDate = 2 and whereever dateType indicates 
     * effective Date (0) at any given stage vs. expiration date (1).
     */
    public static final String PROPERTY_OFFSET_FROM_FIElD =
            ICM_WCM_PEFIX + "offsetFromField";

    /**
     * A date indicating the time to execute this action
     */
    public static final String PROPERTY_EXECUTE_AT =
            ICM_WCM_PEFIX + "executeAt";

    /**
     * This is an integer representing whether the effective date (0) or the expiration date (1) is being used as an end date.
     */
    public final static String PROPERTY_ACTION_DATE_TYPE =
            ICM_WCM_PEFIX + "actionDateType";

    /**
     * This is the date selected by the user at workflow submit/commit
     */
    public final static String PROPERTY_SELECTED_DATE =
            ICM_WCM_PEFIX + "selectedDate";

    /**
     * Property name of the factory used to generate the action
     */
    public final static String PROPERTY_FACTORY_NAME =
            ICM_WCM_PEFIX + "factoryName";

    /**
     * Property name of the action instance, set immediately after instantiation
     */
    public final static String PROPERTY_ACTION_NAME =
            ICM_WCM_PEFIX + "actionName";

    /**
     * Property containing user categories of a web component.
     * This is used for querying, when querying the search index based on user categories.
     */
    public final static String PROPERTY_USER_CATEGORIES =
            ICM_WCM_PEFIX + "userCategories";

    /**
     * Property containing content categories of a web component.
     * This is cached for performance reasons when querying for number of content items by site area.
     * These are categories uuids NOT paths
     */
    public final static String PROPERTY_CONTENT_CATEGORIES =
            JCRConstants.ICM_WCM_PEFIX + "contentCategories";

    /**
     * Property containing current site areas of a web component.
     * This is cached for performance reasons when querying for number of content items by site area.
     * These are site area uuids NOT paths
     */
    public final static String PROPERTY_CURRENT_SITE_AREAS =
            JCRConstants.ICM_WCM_PEFIX + "currentSiteAreas";

    /**
     * The property containing a navigator components query category list. Navigators need to
     * query other content types beside taxonomy categories in which case this property will be
     * needed for the navigator to query against. Navigators need to be able to query the taxonomy
     * categories of which the content is being navigated by.
     */
    public final static String PROPERTY_QUERY_CATEGORIES_LIST =
            JCRConstants.ICM_WCM_PEFIX + "queryCategoriesList";

    /**
     * The property containing a navigator components start site area. When navigators can have a base content type,
     * they will need a start site area to indicate the start of the query
     */
    public final static String PROPERTY_START_SITE_AREA =
            JCRConstants.ICM_WCM_PEFIX + "startSiteArea";

    /**
     * The property specifying whether to include all of the design fields per microtemplate
     */
    public final static String PROPERTY_INCLUDE_DESIGN_FIELDS_PER_MICROTEMPLATE =
            JCRConstants.ICM_WCM_PEFIX + "includeAllDesignFieldsPerMicroTemplate";

    /**
     * The query string to use in a link or menu component for navigation.  This query string will be used when navigating by query
     */
    public final static String PROPERTY_NAV_QUERY_STRING =
            JCRConstants.ICM_WCM_PEFIX + "queryString";

    /**
     * The name of the property that is "the query string to use if you are overriding the default query run by navigators"
     */
    public final static String PROPERTY_NAV_QUERY_STRING_OVERRIDE =
            JCRConstants.ICM_WCM_PEFIX + "queryStringOverride";

    /**
     * The name of the property that is "populate with latest effective version of resource from Resource Library if property exists"
     */
    public final static String PROPERTY_LIBRARYRESOURCECMPNT =
            JCRConstants.ICM_WCM_PEFIX + "libraryResourceCmpnt";

    /**
     * Resolves to "icm:capabilities". It sits in the "icm:" namespace with the library properties
     * below, not in ICM_WCM_PEFIX like most WCM properties.
     */
    public final static String PROPERTY_CAPABILITIES =
            JCRConstants.ICM_PEFIX + "capabilities";

    /**
     * Resolves to "icm:virtualPortalScope". It is built from ICM_PEFIX, so it is a different
     * property from any "ibmcontentwcm:" name with the same local part.
     */
    public final static String PROPERTY_VIRTUAL_PORTAL_SCOPE =
            JCRConstants.ICM_PEFIX + "virtualPortalScope";

    /**
     * The names of additional properties to store on a library. This property contains a multi-valued string of unique
     * favorite names. This way a provider can provide any favorites they need to and they are stored with the library.
     * Field is searchable by database
     */
    public final static String PROPERTY_LIBRARY_PROPERTIES_KEYS =
            JCRConstants.ICM_PEFIX + "libraryPropertiesKeys";

    /**
     * The values of additional properties toe store on a library. The key is located at
     * PROPERTY_LIBRARY_PROPERTIES_KEYS and the value is stored here. Each individual
     * multi-value is a string, so this array will be serialized. 
     * field is not searchable, so no need to index it at the db level
     */
    public final static String PROPERTY_LIBRARY_PROPERTIES_VALUES =
            JCRConstants.ICM_PEFIX + "libraryPropertiesValues";

    /**
     * The name of the property that indicates if multiple viewers may be used to display this resource component
     */
    public final static String PROPERTY_ADDITIONAL_VIEWERS =
            JCRConstants.ICM_WCM_PEFIX + "additionalViewers";

    /**
     * The name of the property that is the style sheet for a document
     */
    public final static String PROPERTY_STYLE_SHEET = ICM_WCM_PEFIX
            + "styleSheet";

    /**
     * The name of the property that is a list of allowable parent folders for an authoring template
     */
    public final static String PROPERTY_ALLOWED_PARENTS =
            JCRConstants.ICM_WCM_PEFIX + "allowedParents";

    /**
     * The name of the property that is allowed authoring templates to be children of this authoring template
     */
    public final static String PROPERTY_ALLOWED_CHILD_AUTHORING_TEMPLATES =
            JCRConstants.ICM_WCM_PEFIX + "allowedChildAuthoringTemplates";

    /**
     * The list of template uuids this element references
     */
    public final static String PROPERTY_ELEMENT_TEMPLATES_REFERENCES =
            JCRConstants.ICM_WCM_PEFIX + "elementTemplatesReferences";

    /**
     * The property containing the field name that uniquely identifies this reference
     */
    public final static String PROPERTY_FIELD =
            JCRConstants.ICM_WCM_PEFIX + "field";

    /**
     * The property containing the options for this element reference
     */
    public final static String PROPERTY_REFERENCE_OPTIONS =
            JCRConstants.ICM_WCM_PEFIX + "referenceOptions";

    /**
     * The idRef that this element refences
     */
    public final static String PROPERTY_IDREF =
            JCRConstants.ICM_WCM_PEFIX + "idRef";

    /**
     * The property name containing the branch restrictions for an element reference
     */
    public final static String PROPERTY_BRANCH_RESTRICTIONS =
            JCRConstants.ICM_WCM_PEFIX + "branchRestrictions";

    /**
     * The inclusions for this reference
     */
    public final static String PROPERTY_INCLUSIONS =
            JCRConstants.ICM_WCM_PEFIX + "inclusions";

    /**
     * Text format of an element
     */
    public static final String PROPERTY_FORMAT =
            JCRConstants.ICM_WCM_PEFIX + "format";

    /**
     * An element reference start category uuid property
     */
    public static final String PROPERTY_START_CATEGORY =
            JCRConstants.ICM_WCM_PEFIX + "startCategory";

    /**
     * Property name for a static reference on an element reference
     */
    public static final String PROPERTY_REFERENCE_AUTHORING_TEMPLATE =
            JCRConstants.ICM_WCM_PEFIX + "authoringTemplate";

    /**
     * Property name for a list of static references on an element reference
     */
    public static final String PROPERTY_REFERENCE_AUTHORING_TEMPLATES =
            JCRConstants.ICM_WCM_PEFIX + "authoringTemplates";


    /**
     * Property name for a static reference on an element reference
     */
    public static final String PROPERTY_REFERENCE_SITE_AREA =
            JCRConstants.ICM_WCM_PEFIX + "siteArea";

    /**
     * Property name for a list of static references on an element reference
     */
    public static final String PROPERTY_REFERENCE_SITE_AREAS =
            JCRConstants.ICM_WCM_PEFIX + "siteAreas";

    /**
     * Property name for a static reference on an element reference
     */
    public static final String PROPERTY_REFERENCE_CATEGORIES =
            JCRConstants.ICM_WCM_PEFIX + "categories";

    /**
     * The name of a Multi Selection element; the Property has the same name
     */
    public static final String PROPERTY_SELECTIONS =
            JCRConstants.ICM_WCM_PEFIX + "selections";

    /**
     * This property is associated with the multi selection row.  This property will either be New, Delete or Update
     */
    public static final String PROPERTY_OPTION_TYPE =
            ICM_WCM_PEFIX + "optionType";

    /**
     * Property name for a SyndicationReport nodes UUID
     */
    public static final String PROPERTY_SYNDICATION_REPORT_UUID =
            JCRConstants.ICM_WCM_PEFIX + "reportUUID";

    /**
     * Resolves to "ibmcontentwcm:projectPublishOption". The stored name reads "Publish" where the
     * constant name reads "PUBLISHED". Lookups by text must use the value.
     */
    public static final String PROPERTY_PROJECT_PUBLISHED_OPTION =
            JCRConstants.ICM_WCM_PEFIX + "projectPublishOption";

    /**
     * Resolves to "ibmcontentwcm:archivedProjectElements".
     */
    public static final String PROPERTY_ARCHIVED_PROJECT_ELEMENTS =
            JCRConstants.ICM_WCM_PEFIX + "archivedProjectElements";

    /**
     * Resolves to "ibmcontentwcm:projectState".
     */
    public static final String PROPERTY_PROJECT_STATE =
            JCRConstants.ICM_WCM_PEFIX + "projectState";

    /**
     * Resolves to "ibmcontentwcm:projectPublishDate".
     */
    public static final String PROPERTY_PROJECT_PUBLISH_DATE =
            JCRConstants.ICM_WCM_PEFIX + "projectPublishDate";

    /**
     * Resolves to "ibmcontentwcm:projectItemSummary".
     */
    public static final String PROPERTY_PROJECT_ITEM_SUMMARY =
            JCRConstants.ICM_WCM_PEFIX + "projectItemSummary";

    /**
     * Resolves to "ibmcontentwcm:projectUuid". The stored property name is the value, not the
     * constant name. Any query or lookup by text must therefore use "projectUuid".
     */
    public static final String PROPERTY_PROJECT =
            JCRConstants.ICM_WCM_PEFIX + "projectUuid";

    /**
     * Resolves to "ibmcontentwcm:projectPublishErrorCode". The constant name has no word breaks,
     * but the stored name does not change with it.
     */
    public static final String PROPERTY_PROJECTPUBLISHERRCODE =
            JCRConstants.ICM_WCM_PEFIX + "projectPublishErrorCode";
    /**
     * Field indicating the names of users who are allowed to make and view draft changes on a project
     */
    public static final String PROPERTY_PROJECT_APPROVERS = ICM_WCM_PEFIX
            + "projectApprovers";

    /**
     * Resolves to "ibmcontentwcm:approvalMode". The local name carries no "project" qualifier,
     * unlike the neighbouring project properties. Any other node that holds a property with this
     * local name under ICM_WCM_PEFIX shares the same name.
     */
    public static final String PROPERTY_APPROVAL_MODE = ICM_WCM_PEFIX
            + "approvalMode";

    /**
     * Resolves to "ibmcontentwcm:commentMode". Like PROPERTY_APPROVAL_MODE, its local name is not
     * qualified by "project".
     */
    public static final String PROPERTY_COMMENT_MODE = ICM_WCM_PEFIX
            + "commentMode";

    /**
     * Resolves to "ibmcontentwcm:projectWorkflowActions".
     */
    public static final String PROPERTY_PROJECT_WORKFLOW_ACTIONS =
            JCRConstants.ICM_WCM_PEFIX + "projectWorkflowActions";

    /**
     * Resolves to "ibmcontentwcm:projectActionInfos".
     */
    public static final String PROPERTY_PROJECT_ACTION_INFOS =
            JCRConstants.ICM_WCM_PEFIX + "projectActionInfos";

    /**
     * The list of doc type uuids that are restricted to be in this folder's hierarchy
     */
    public final static String PROPERTY_FOLDER_DOCUMENT_TYPES =
            ICM_WCM_PEFIX + "docTypes";

    /** ICM creation date */
    public final static String PROPERTY_ICM_CREATED = ICM_PEFIX + "created";

    /** Document References */
    public final static String PROPERTY_REFERENCES =
            ICM_WCM_PEFIX + "references";

    /**
     * Resolves to "icm:lastModified". PROPERTY_LAST_MODIFIED resolves to "jcr:lastModified", so
     * the two share a local name but are distinct properties because of their prefixes.
     * PROPERTY_ICM_CREATED ("icm:created") and PROPERTY_CREATED ("jcr:created") follow the same
     * pattern. Reading one of a pair does not return the value written under the other.
     */
    public final static String PROPERTY_ICM_LAST_MODIFIED =
            ICM_PEFIX + "lastModified";

    /**
     * Resolves to "ibmcontentwcm:route".
     */
    public final static String PROPERTY_ROUTE = ICM_WCM_PEFIX + "route";

    /**
     * version label property
     */
    public final static String PROPERTY_JCR_VERSION_LABEL =
            JCR_PEFIX + "versionLabel";

    /**
     * version name property
     */
    public final static String PROPERTY_JCR_VERSION_NAME =
            JCR_PEFIX + "versionName";

    /**
     * This property is used to notate a virtualized node in the repository
     */
    public final static String PROPERTY_VIRTUALIZED_NODE =
            JCRConstants.ICM_WCM_PEFIX + "virtualizedNode";

    /**
     * Property that holds an objects classname, used for virtualization so we can construct the correct object. 
     */
    public static final String PROPERTY_CLASSNAME =
            JCRConstants.ICM_WCM_PEFIX + "className";

    /** 
     * The data node of the icm:document resource node
     */
    public final static String PROPERTY_ICM_DOCUMENT = ICM_PEFIX + "document";

    /*
     * CR Category Nodetype
     */
    public final static String NODETYPE_ICM_CATEGORY =
            JCRConstants.ICM_PEFIX + "category";

    /**
     * Property indicating the render behavior of the guided sites component
     */
    public final static String PROPERTY_RENDER_BEHAVIOUR =
            JCRConstants.ICM_WCM_PEFIX + "renderBehaviour";


    /**
     * Property indicating the oid of the guided sites component
     */
    public final static String PROPERTY_PORTAL_PAGE_OID =
            JCRConstants.ICM_WCM_PEFIX + "oid";

    /**
     * Property holding the portal page XML of the guided sites component
     */
    public final static String PROPERTY_PORTAL_PAGE_XML =
            JCRConstants.ICM_WCM_PEFIX + "portalPageXML";

    /**
     * Property indicating the search service the content was indexed by
     */
    public final static String PROPERTY_SEARCHABLE =
            JCRConstants.ICM_PEFIX + "searchable";

    /**
     * Property indicating whether the resource is a document or a child resource such as an ElementTemplate, and so forth
     */
    public static final String PROPERTY_IS_DOC =
            JCRConstants.ICM_PEFIX + "isdoc";

    /**
     * Field indicating whether to create in place.  
     * Important to distinguish versus App Check as createable.
     */
    public static final String PROPERTY_INLINE_EDIT_INPLACE_CREATE =
            ICM_WCM_PEFIX + "inplaceCreate";

    // next are definitions of all relative depths in JCR where different WCM root node types exists:

    /**
     * 1. Content Root, only used for WCM project content root
     */
    public static final int CONTENT_ROOT_DEPTH = 1;

    /**
     * 2. Library = document library, CLB document library, Work Area Folder Root, WS folder, or Content Root root
     */
    public static final int LIBRARY_DEPTH = 2;

    /**
     * 3. Web Folder = Site Area folder, Portal Page folder, Presentation Template folder, 
     * Location Authoring Templates folder, Asset Authoring Templates folder, 
     * Workflows folder, Taxonomies folder, Library Root
     */
    public static final int WEB_FOLDER_DEPTH = 3;

    /**
     * 4. Site Area
     */
    public static final int SITE_DEPTH = 4;


    /**
     * Separator between segments of a JCR path, as fixed by the JCR specification. It must remain
     * the single character held in PATH_SEPARATOR_CHAR. Code that joins path segments with this
     * String and code that scans paths with the char form must use the same character, or the
     * segments will not line up.
     */
    public final static String PATH_SEPARATOR = "/";
    /**
     * Char form of PATH_SEPARATOR, for character-based operations such as indexOf or charAt
     * comparisons. The value must stay equal to PATH_SEPARATOR.charAt(0).
     */
    public final static char PATH_SEPARATOR_CHAR = '/';

    /**
     * The name of the media type property
     */
    public static final String PROPERTY_MEDIA_TYPE = ICM_WCM_PEFIX
            + "mediaType";
    /**
     * The name of the property used temporarily to transfer the styleSheetType of preset concept to presentation template
     */
    public static final String PROPERTY_STYLESHEET_TYPE = ICM_WCM_PEFIX
            + "styleSheetType";

    /**
    * The built-in Preset Folder that all of the presets will be stored in in the style of predefined folder,
    * presets, which will turn directly into WCM presentation templates as a content type.
     */
    public final static String PRESET_FOLDER = "Preset Folder";

    /**
     * The relative path, from a versionFlow, leading to the nodetype used to add a 'revert' option to the properties dialog
     */
    public final static String ICM_REVERT_PLACEHOLDER = ICM_WCM_PEFIX
            + "classification";

    /**
     * The string used as a value for the placeholder indicating version classification of previousVersion (versions) or baseVersion (document)
     */
    public final static String REVERT_CLASSIFICATION = "REVERT_CLASSIFICATION";

    /**
     * The string value used as a value for the placeholder indicating version classification of previousVersion (versions) or baseVersion (document)
     */
    public final static StringValue REVERT_STRING_VALUE = new StringValue(REVERT_CLASSIFICATION);
}
