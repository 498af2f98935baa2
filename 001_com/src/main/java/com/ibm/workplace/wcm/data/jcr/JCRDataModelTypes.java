/*
 * Holds the JCR node type names and property names used to read and write WCM content nodes, as
 * string constants. Interface fields are implicitly public, static and final whether or not the
 * modifiers are written, so they are compile-time constants that get copied into calling classes,
 * and changing a value needs those callers recompiled. Each value is a qualified name in
 * prefix:local form, and JCR resolves it only if its prefix is a registered namespace. Some
 * constants share a value, such as the component and resource-item node types, or the two category
 * properties. Code comparing names cannot tell these apart.
 */
package com.ibm.workplace.wcm.data.jcr;

/**
 * WCM data model types 
 * ...(Node names, Property names)
 * 
 */
public interface JCRDataModelTypes
{
    // JCR types
    /** jcr node type */
    public String JCR_NODE_FOLDER = "nt:folder";
    /** jcr node type */
    public String JCR_NODE_FILE = "nt:file";
    /** jcr node type */
    public String JCR_NODE_DEFAULT = "nt:default";
    /** jcr node type */
    public String JCR_NODE_DOCUMENT = "lotus:collaborativeDocument";
    
    
    // icm content node types
    /** icm content node type */
    public String JCR_NODE_CONTENT_ITEM = "ibmcmnt:contentItem";
    /** icm content node type */
    public String JCR_NODE_CONTENT_LIBRARY = "icm:documentLibrary";
    /** icm content node type */
    public String JCR_NODE_CONTENT_FOLDER = "ibmcmnt:contentFolder";
    /** icm content node type */
    public String JCR_NODE_CONTENT = "ibmcmnt:webContent";
    /** icm content node type */
    public String JCR_NODE_COMPONENT = "ibmcmnt:resourceItem";
    /** icm content node type */
    public String JCR_NODE_RESOURCE_ITEM = "ibmcmnt:resourceItem";
    /** icm content node type */
    public String JCR_NODE_HTML_COMPONENT = "ibmcmnt:htmlResource";
    /** icm content node type */
    public String JCR_NODE_GENERIC_RESOURCE = "ibmcmnt:genericResource";
    /** icm content node type */
    public String JCR_NODE_RICH_TEXT_COMPONENT = "ibmcmnt:richTextResource";
    /** icm content node type */
    public String JCR_NODE_LINK_RESOURCE = "ibmcmnt:linkResource";
    /** icm content node type */
    public String JCR_NODE_TEXT_COMPONENT = "ibmcmnt:textResource";
    /** icm content node type */
    public String JCR_NODE_FILE_COMPONENT = "ibmcmnt:fileResource";
    /** icm content node type */
    public String JCR_NODE_IMAGE_COMPONENT = "ibmcmnt:imageResource";
    /** icm content node type */
    public String JCR_NODE_ARRAY_COMPONENT = "ibmcmnt:aggregate";
    /** icm content node type */
    public String JCR_NODE_SITE_AREA = "ibmcmnt:siteArea";
    /** icm content node type */
    public String JCR_NODE_MENU_COMPONENT = "ibmcmnt:menu";
    /** icm content node type */
    public String JCR_NODE_NAVIGATOR_COMPONENT = "ibmcmnt:navigator";
    /** icm content node type */
    public String JCR_NODE_FORMATTER_COMPONENT = "ibmcmnt:formatter";
    /** icm content node type */
    public String JCR_NODE_CATEGORY = "ibmcmnt:category";
    /** icm content node type */
    public String JCR_NODE_TEMPLATE = "ibmcmnt:presentationTemplate";
    /**
     * Style node type. Like the template type above, it belongs to the content node types.
     */
    public String JCR_NODE_STYLE = "ibmcmnt:style";
    
    /** wcm node type */
    public String JCR_NODE_WCM_XML_INFO = "ibmcmnt:wcmXmlInfo";
    /**
     * Binary counterpart of the XML-info node type declared just above.
     */
    public String JCR_NODE_WCM_BIN_INFO = "ibmcmnt:wcmBinaryInfo";
    
    /* Icm element properties */
    public String JCR_NODE_PROP_XML = "ibmcm:xmlData";
    /**
     * Name of the property holding binary data, alongside the XML data property on the line
     * before.
     */
    public String JCR_NODE_PROP_BIN = "ibmcm:binData";
    /**
     * Holds the WCM identifier, which is separate from the repository's own jcr:uuid further down.
     */
    public String JCR_NODE_PROP_WCM_ID = "ibmcm:wcmId";
    
    /**
     * Position of an entry within an aggregate. The next constant names the total count, stored
     * under "aggregateCount".
     */
    public String JCR_NODE_PROP_AGG_INDEX = "ibmcm:aggregateIndex";
    public String JCR_NODE_PROP_AGG_INDEX_COUNT = "ibmcm:aggregateCount";
    /**
     * The short version number and the full version string are two separate properties.
     */
    public String JCR_NODE_PROP_VERSION_NUMBER = "ibmcm:versionNumber";
    public String JCR_NODE_PROP_VERSION_FULL = "ibmcm:fullVersion";
    /**
     * WCM type stored as a property, in addition to the node's JCR type.
     */
    public String JCR_NODE_PROP_WCM_TYPE = "ibmcm:wcmType";
    public String JCR_NODE_PROP_VALIDATION_REQ = "ibmcm:validationRequired";
    
    /* Document properties */
    public final static String JCR_NODE_PROP_CONTENTS = "jcr:content";
    /**
     * The version name, comment, date and label names here all use the jcr: prefix, which JCR
     * reserves for its own built-in names.
     */
    public final static String JCR_NODE_PROP_VERSION_NAME = "jcr:versionName";
    public final static String JCR_NODE_PROP_VERSION_COMMENTS = "jcr:versionComment";
    public final static String JCR_NODE_PROP_VERSION_DATE = "jcr:versionDate";
    public final static String JCR_NODE_PROP_VERSION_LABEL = "jcr:versionLabel";
    /**
     * jcr:uuid is the JCR property that identifies a referenceable node. UUID lookups such as
     * Workspace.getNodeByUuid find nodes by this value.
     */
    public final static String JCR_NODE_PROP_JCR_UUID = "jcr:uuid";
    public final static String JCR_NODE_PROP_JCR_CREATED = "jcr:created";
    public final static String JCR_NODE_PROP_JCR_LAST_MODIFIED = "jcr:lastModified";
    /**
     * Uses the icm: prefix, while jcr:lastModified on the line above uses jcr:.
     */
    public final static String JCR_NODE_PROP_LAST_MODIFIER = "icm:lastModifier";
    public final static String JCR_NODE_PROP_FILE = "ibmcm:file";
    public final static String JCR_NODE_PROP_MIME_TYPE = "ibmcm:mimeType";
    public final static String JCR_NODE_PROP_SIZE = "ibmcm:size";
    public final static String JCR_NODE_PROP_LIBROOT = "ibmcm:libraryRoot";
    public final static String JCR_NODE_PROP_TEXT = "ibmcm:text";
    public final static String JCR_NODE_PROP_TITLE = "icm:title";
    public final static String JCR_NODE_PROP_DESCRIPTION = "icm:description";
    public final static String JCR_NODE_PROP_AUTHOR = "icm:author";
    /**
     * Uses the ibmcontent: prefix rather than ibmcm: or icm:.
     */
    public final static String JCR_NODE_PROP_CREATOR = "ibmcontent:creator";
    /**
     * The constant is named for the effective date, but the property name it holds is
     * "ibmcm:creationDate". Stored data uses the string value, not the constant's name.
     */
    public final static String JCR_NODE_PROP_EFFECTIVE_DATE = "ibmcm:creationDate";
    public final static String JCR_NODE_PROP_EXPIRY_DATE = "ibmcm:expirationDate";
    public final static String JCR_NODE_PROP_LANGUAGE = "icm:language";
    public final static String JCR_NODE_PROP_DELETED = "ibmcm:deleted";
    public final static String JCR_NODE_PROP_STATUS = "ibmcm:status";
    public final static String JCR_NODE_PROP_FILENAME = "ibmcm:filename";
    public final static String JCR_NODE_PROP_DOWNLOAD = "ibmcm:download";
    public final static String JCR_NODE_PROP_ALT = "ibmcm:alt";
    public final static String JCR_NODE_PROP_BORDER = "ibmcm:border";
    public final static String JCR_NODE_PROP_WIDTH = "ibmcm:width";
    public final static String JCR_NODE_PROP_HEIGHT = "ibmcm:height";
    public final static String JCR_NODE_PROP_DEFAULT_CONTENT = "ibmcm:defaultContent";
    public final static String JCR_NODE_PROP_TEMPLATE = "ibmcm:template";
    public final static String JCR_NODE_PROP_LAUNCH = "ibmcm:launch";
    /**
     * The constant's name starts with JCR_NODE_RESOURCE_PROP rather than JCR_NODE_PROP. Its value
     * is the ibmcm:type property.
     */
    public final static String JCR_NODE_RESOURCE_PROP_TYPE = "ibmcm:type";
    //WebContent 
    public final static String JCR_NODE_PROP_ELEMENT_PAGE = "ibmcm:elementsPerPage";
    /**
     * Flags controlling which documents the listing includes, followed by paging, header and
     * footer properties.
     */
    public final static String JCR_NODE_PROP_INCL_ALL_CATS = "ibmcm:includeAlLCategories";
    public final static String JCR_NODE_PROP_INCL_DESCENDANTS = "ibmcm:includeDescendants";
    public final static String JCR_NODE_PROP_INCL_ANCESTORS = "ibmcm:includeAncestors";
    public final static String JCR_NODE_PROP_INCL_CURR_SITE = "ibmcm:includeCurrentSiteArea";
    public final static String JCR_NODE_PROP_INCL_CURR_DOC= "ibmcm:includeCurrentDoc";
    /**
     * Paging property, used with the elements-per-page value above.
     */
    public final static String JCR_NODE_PROP_PAGE_NUM = "ibmcm:pageNum";
    public final static String JCR_NODE_PROP_HEADER = "ibmcm:header";
    public final static String JCR_NODE_PROP_FOOTER = "ibmcm:footer";
    //Menu 
    public final static String JCR_NODE_PROP_SITE_AREA = "ibmcm:siteArea";
    /**
     * Menu settings: the start point, whether it is included or required, and whether content and
     * sites are shown.
     */
    public final static String JCR_NODE_PROP_START_TYPE = "ibmcm:startType";
    public final static String JCR_NODE_PROP_INCLUDE_START = "ibmcm:includeStart";
    public final static String JCR_NODE_PROP_START_REQ = "ibmcm:isStartRequired";
    public final static String JCR_NODE_PROP_SHOW_CONTENT = "ibmcm:isShowContent";
    public final static String JCR_NODE_PROP_SHOW_SITE = "ibmcm:isShowSite";
    //Navigator 
    public final static String JCR_NODE_PROP_EXPAND_CURR = "ibmcm:isExpandCurrent";
    /**
     * Navigator settings: how many siblings before and after the current item to show, and how
     * many levels of descendants and ancestors.
     */
    public final static String JCR_NODE_PROP_PRIOR_SIBS = "ibmcm:priorSiblings";
    public final static String JCR_NODE_PROP_POST_SIBS = "ibmcm:postSiblings";
    public final static String JCR_NODE_PROP_DESCENDENT_LEVEL = "ibmcm:descendents";
    public final static String JCR_NODE_PROP_ANCESTOR_LEVEL = "ibmcm:ancestors";
    //Aggregate 
    public final static String JCR_NODE_PROP_SITE_PATH = "ibmcm:sitePath";
    /**
     * Aggregate paths are stored as their own properties, separate from the node's position in the
     * tree.
     */
    public final static String JCR_NODE_PROP_INDEX_PATH = "ibmcm:indexPath";
    public final static String JCR_NODE_PROP_START_AREA_PATH = "ibmcm:startAreaPath";
    //category
    public  static final String JCR_NODE_PROP_CATEGORIES = "ibmcm:category";
    // Publish/authoring
    public final static String JCR_NODE_PROP_CATEGORY = "ibmcm:category";
    /** Keywords */
    public final static String JCR_NODE_PROP_KEYWORD="ibmcm:keyword";
    /**
     * Authoring property for the page design, followed by the connect-processing flag and the
     * prototype.
     */
    public final static String JCR_NODE_PROP_PAGE_DESIGN = "ibmcm:pageDesign";
    public final static String JCR_NODE_PROP_REQ_CONNECT ="ibmcm:requiresConnectProcessing";
    public final static String JCR_NODE_PROP_PROTOTYPE ="ibmcm:prototype";
    
    //Personalization
    public final static String JCR_NODE_PZN_RULE ="ibmpersonalization:rule";
    /**
     * Personalization node types. The two property constants below carry type data for rule nodes
     * and content-spot nodes.
     */
    public final static String JCR_NODE_PZN_CONTENT_SPOT ="ibmpersonalization:contentSpot";
    //For use on ibmpzn:rule 
    public final static String JCR_NODE_PROP_PZN_TYPE ="ibmpersonalization:type";
    //For use on ibmpzn:contentSpot
    public final static String JCR_NODE_PROP_PZN_COLL_TYPE = "ibmpersonalization:collectionType";

    
}
