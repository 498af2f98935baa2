/*
 * Holds the name of the transformer resource bundle and the message keys looked up in it. Every
 * key constant's value is the same text as the constant's own name, so the key seen in the bundle
 * can be found in code by searching for that name.
 */
package com.ibm.workplace.wcm.domain.transformers;

/**
 * Keys for the transformer bundle.
 */
public final class TransformerBundleKeysConstants 
{
    
    /** The name of the transformer resource bundle. */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.domain.transformers.transformers";
    
    /**
     * Keys for failures reported while reading or writing repository nodes. Their names follow the
     * JCR exception kinds: path not found, general repository error, item already exists and
     * unknown node type.
     */
    public static final String JCR_PATH_NOT_FOUND_1 = "JCR_PATH_NOT_FOUND_1";
    public static final String JCR_REPOSITORY_EXCEPTION_CAUGHT_1 = "JCR_REPOSITORY_EXCEPTION_CAUGHT_1";
    public static final String JCR_ITEM_ALREADY_EXISTS_1 = "JCR_ITEM_ALREADY_EXISTS_1";
    public static final String JCR_NO_SUCH_NODETYPE_1 = "JCR_NO_SUCH_NODETYPE_1";

    /**
     * Keys for failures while mapping between nodes and objects. These cover a node type with no
     * matching class, a field that cannot be set or read, and a missing or unloadable property
     * file.
     */
    public static final String TRANS_NO_CLASS_FOR_NODETYPE_1 = "TRANS_NO_CLASS_FOR_NODETYPE_1";
    public static final String TRANS_CANT_SET_FIELD_1 = "TRANS_CANT_SET_FIELD_1";
    public static final String TRANS_CANT_READ_FIELD_1 = "TRANS_CANT_READ_FIELD_1";
    public static final String TRANS_PROP_FILE_NOT_FOUND_1 = "TRANS_PROP_FILE_NOT_FOUND_1";
    public static final String TRANS_ERROR_LOADING_PROP_FILE = "TRANS_ERROR_LOADING_PROP_FILE";

    /**
     * Keys for failures while resolving class names, restoring strings, finding or creating a
     * transformer, and setting a classification or node property.
     */
    public static final String CANT_RESOLVE_CLASSNAME_1 = "CANT_RESOLVE_CLASSNAME_1";
    public static final String CANT_RESTORE_STRING_1 = "CANT_RESTORE_STRING_1";
    public static final String BAD_INDEX_FOR_STRING_1 = "BAD_INDEX_FOR_STRING_1";
    public static final String TRANSFORMER_NOT_FOUND_1 = "TRANSFORMER_NOT_FOUND_1";
    public static final String CANT_CREATE_TRANSFORMER_1 = "CANT_CREATE_TRANSFORMER_1";
    public static final String CANT_SET_CLASSIFICATION = "CANT_SET_CLASSIFICATION";
    public static final String CANT_SET_NODE_PROPERTY = "CANT_SET_NODE_PROPERTY";

    /**
     * Keys for failures while following content links, including draft links, and while reading
     * classification, workflow status, published link id, project id or other data.
     */
    public static final String ERROR_DEREFERENCING_CONTENT_LINK_1 = "ERROR_DEREFERENCING_CONTENT_LINK_1";
    public static final String ERROR_DEREFERENCING_DRAFT_CONTENT_LINK_1 = "ERROR_DEREFERENCING_DRAFT_CONTENT_LINK_1";
    public static final String ERROR_DEREFERENCING_DRAFT_CONTENT_LINK_2 = "ERROR_DEREFERENCING_DRAFT_CONTENT_LINK_2";
    public static final String ERROR_RETRIEVING_CLASSIFICATION_2 = "ERROR_RETRIEVING_CLASSIFICATION_2";
    public static final String ERROR_RETRIEVING_WORKFLOW_STATUS_1 = "ERROR_RETRIEVING_WORKFLOW_STATUS_1";
    public static final String ERROR_RETRIEVING_PUBLISHED_LINK_ID_1 = "ERROR_RETRIEVING_PUBLISHED_LINK_ID_1";
    public static final String ERROR_RETRIEVING_PROJECT_ID_1 = "ERROR_RETRIEVING_PROJECT_ID_1";       
    public static final String ERROR_RETRIEVING_DATA_1 = "ERROR_RETRIEVING_DATA_1";       

    /**
     * Private constructor to prevent creation of instances.
     */
    private TransformerBundleKeysConstants()
    {
    }

}
