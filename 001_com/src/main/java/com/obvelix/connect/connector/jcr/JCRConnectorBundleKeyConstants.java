package com.obvelix.connect.connector.jcr;

/**
 * This class is used to store the resource bundle keys that are used to raise
 * error messages. The value of each key is the same as its name.
 */

public final class JCRConnectorBundleKeyConstants {
    ///////////////////////////////////////////////////////////
    // Definition of the properties file to use
    public static final String FRAM_JCRCONNECTOR_BUNDLE_NAME = "com.obvelix.connect.connector.jcr.jcr";


    /** Unable to retrieve a property from JCR */
    public final static String FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE
            = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE";

    /**
     * Values must equal the names, because they are looked up as bundle keys. A numeric suffix
     * gives how many format arguments getFormattedString receives. For example,
     * FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1 is always passed only the attribute name.
     */
    public final static String FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1
            = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1";

    public final static String FRAM_ITEM_DOES_NOT_EXIST
            = "FRAM_ITEM_DOES_NOT_EXIST";

    public final static String FRAM_ITEM_DOES_NOT_EXIST_1
            = "FRAM_ITEM_DOES_NOT_EXIST_1";

    public final static String FRAM_UNABLE_TO_RETRIEVE_ITEM_1
            = "FRAM_UNABLE_TO_RETRIEVE_ITEM_1";

    public final static String FRAM_UNABLE_TO_RETRIEVE_ITEM_2
            = "FRAM_UNABLE_TO_RETRIEVE_ITEM_2";

    /** This method has not been implemented yet: {0} */
    public final static String FRAM_METHOD_NOT_IMPLEMENTED_1
            = "FRAM_METHOD_NOT_IMPLEMENTED_1";

    /** Unable to acquire configuration object to configure this connector. */
    public final static String  FRAM_UNABLE_TO_ACQUIRE_JCR_CONFIG_OBJECT_1
            = "FRAM_UNABLE_TO_ACQUIRE_JCR_CONFIG_OBJECT_1";

    /** Unable to retrieve JCR attribute count. */
    public final static String FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_COUNT
        = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_COUNT";

    /** Unable to retrieve attribute {0} from JCR. */
    public final static String FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1
            ="FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1";

    /** Unable to connect to JCR node. Workspace is not available. */
    public final static String FRAM_WORKSPACE_NOT_AVAILABLE
        ="FRAM_WORKSPACE_NOT_AVAILABLE";

}
