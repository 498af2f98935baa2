package com.obvelix.connect.connector.cm8;

/**
 * This class contains the keys that can be used in the retrieval of text
 * from the resource bundle for CM8 Connector
 */
public final class CM8ConnectorBundleKeyConstants {
    /**
     * The class only holds constants, so it cannot be instantiated. Each key's value equals its
     * constant's name and must match an entry in the bundle named by
     * FRAM_CM8CONNECTOR_BUNDLE_NAME. sendMessage looks up FRAM_NO_RESPONSE_FROM_CONNECTION there.
     * Changing a string value breaks that lookup, while renaming the constant alone does not.
     */
    private CM8ConnectorBundleKeyConstants () {
        //disallow the constructor
    }

    /**
     * This is the com.obvelix.connect.connector.cm8 bundle's name.
     */
    public final static String FRAM_CM8CONNECTOR_BUNDLE_NAME =
    "com.obvelix.connect.connector.cm8.cm8";

    /**
     * "CM part count must be greater than 0."
     */
    public final static String
    FRAM_CM_PART_COUNT_MUST_BE_GREATER_THAN_0 =
        "FRAM_CM_PART_COUNT_MUST_BE_GREATER_THAN_0";

    /**
    * "Document not found."
    */
    public final static String
    FRAM_DOCUMENT_NOT_FOUND =
        "FRAM_DOCUMENT_NOT_FOUND";
    
    /**
    * "More than one document with the specified ID was found."
    */
    public final static String
    FRAM_MORE_THAN_ONE_DOCUMENT_WITH_THE_SPECIFIED_ID =
        "FRAM_MORE_THAN_ONE_DOCUMENT_WITH_THE_SPECIFIED_ID";

    /**
     * "Connection to CM could not be established."
     */
    public final static String
    FRAM_CM_CONNECTION_COULD_NOT_BE_ESTABLISHED =
        "FRAM_CM_CONNECTION_COULD_NOT_BE_ESTABLISHED";

    /**
     * Exception occurred in CM.
     */
    public final static String
    FRAM_EXCEPTION_OCCURRED_IN_CM_2 =
        "FRAM_EXCEPTION_OCCURRED_IN_CM_2";

    /**
     * Exception occurred in CM.
     */
    public final static String
    FRAM_EXCEPTION_OCCURRED_IN_CM_5 =
        "FRAM_EXCEPTION_OCCURRED_IN_CM_5";

    /**
     * Exception occurred in CM.
     */
    public final static String
    FRAM_EXCEPTION_OCCURRED_IN_CM_6 =
        "FRAM_EXCEPTION_OCCURRED_IN_CM_6";

    /**
     * CM object could not be found.
     */
    public final static String
    FRAM_CM_OBJECT_NOT_FOUND_2 =
        "FRAM_CM_OBJECT_NOT_FOUND_2";

    /**
     * "Exception getting CM document's last modified: %s"
     */
    public final static String
    FRAM_EXCEPTION_GETTING_CM_DOC_LAST_MODIFIED_1 =
        "FRAM_EXCEPTION_GETTING_CM_DOC_LAST_MODIFIED_1";

    /**
     * "CM MIME type management object is null."
     */
    public final static String
    FRAM_CM_MIMETYPE_MANAGEMENT_OBJECT_IS_NULL =
        "FRAM_CM_MIMETYPE_MANAGEMENT_OBJECT_IS_NULL";
    
    /**
     * "Couldn't get CM datastore admin object."
     */
    public final static String
    FRAM_COULDNT_GET_CM_DATASTORE_ADMIN_OBJECT =
        "FRAM_COULDNT_GET_CM_DATASTORE_ADMIN_OBJECT";

    /**
     * "Couldn't get CM datastore definition."
     */
    public final static String
    FRAM_COULDNT_GET_CM_DATASTORE_DEF =
        "FRAM_COULDNT_GET_CM_DATASTORE_DEF";

     /**
     * "Couldn't get CM MIME type management object."
     */
    public final static String
    FRAM_COULDNT_GET_CM_MIMETYPE_MANAGEMENT_OBJECT =
        "FRAM_COULDNT_GET_CM_MIMETYPE_MANAGEMENT_OBJECT";

    /**
     * "Couldn't create CM MIME type."
     */
    public final static String
    FRAM_COULDNT_CREATE_CM_MIMETYPE =
        "FRAM_COULDNT_CREATE_CM_MIMETYPE";

    /**
     * Exception during construction, occurred: %1$s
     */
    public final static String
    FRAM_EXCEPTION_DURING_CONSTRUCTION_1 =
        "FRAM_EXCEPTION_DURING_CONSTRUCTION_1";
    /**
     * Unable to acquire reference to CM configuration object. %1$s 
     */
    public final static String
    FRAM_UNABLE_TO_ACQUIRE_CM_CONFIG_OBJECT_1 =
        "FRAM_UNABLE_TO_ACQUIRE_CM_CONFIG_OBJECT_1";

    /**
     * No response from connection.
     */
    public final static String
    FRAM_NO_RESPONSE_FROM_CONNECTION =
        "FRAM_NO_RESPONSE_FROM_CONNECTION";

}
