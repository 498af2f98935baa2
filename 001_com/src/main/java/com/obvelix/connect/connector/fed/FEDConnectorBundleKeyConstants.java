package com.obvelix.connect.connector.fed;

/**
 * Class that defines keys used to obtain strings from the FED related bundles.
 * 
 * 
 */
public final class FEDConnectorBundleKeyConstants {
	/**
	 * Resource bundle name
	 */
	public static final String FRAM_FEDCONNECTOR_BUNDLE_NAME = "com.obvelix.connect.connector.fed.fed";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE";

	/** Message key 1 */
	public static final String FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1 = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETRIEVE_CONTENT = "FRAM_UNABLE_TO_RETRIEVE_CONTENT";

	/** Message key 1 */
	public static final String FRAM_UNABLE_TO_RETRIEVE_CONTENT_1 = "FRAM_UNABLE_TO_RETRIEVE_CONTENT_1";

	/** Message key 1 */
	public static final String FRAM_METHOD_NOT_IMPLEMENTED_1 = "FRAM_METHOD_NOT_IMPLEMENTED_1";

	/** Message key */
	public static final String FRAM_INVALID_PID = "FRAM_INVALID_PID";

	/** Message key 1 */
	public static final String FRAM_UNABLE_TO_ACQUIRE_FED_CONFIG_OBJECT_1 = "FRAM_UNABLE_TO_ACQUIRE_FED_CONFIG_OBJECT_1";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_COUNT = "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_COUNT";

	/** Message key 1 */
	public static final String FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1 = "FRAM_UNABLE_TO_RETURN_ATTRIBUTE_VALUE_1";

	/** Message key 1 */
	public static final String FRAM_UNABLE_TO_RETURN_ATTRIBUTE_NAME_1 = "FRAM_UNABLE_TO_RETURN_ATTRIBUTE_NAME_1";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETRIEVE_CONTENT_COUNT = "FRAM_UNABLE_TO_RETRIEVE_CONTENT_COUNT";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETURN_MIME_TYPE = "FRAM_UNABLE_TO_RETURN_MIME_TYPE";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETURN_CONTENT = "FRAM_UNABLE_TO_RETURN_CONTENT";

	/** Message key */
	public static final String FRAM_UNABLE_TO_RETURN_CONTENT_SIZE = "FRAM_UNABLE_TO_RETURN_CONTENT_SIZE";

	/** message key */
	public static final String FRAM_NO_CONTENT = "FRAM_NO_CONTENT";

	/** message key */
	public static final String FRAM_NO_FED_ITEM_CONNECTION = "FRAM_NO_FED_ITEM_CONNECTION";

	/** message key */
	public static final String FRAM_ITEM_DOES_NOT_EXIST = "FRAM_ITEM_DOES_NOT_EXIST";

	/** message key 1 */
	public static final String FRAM_ITEM_DOES_NOT_EXIST_1 = "FRAM_ITEM_DOES_NOT_EXIST_1";

	/** message key 1 */
	public static final String FRAM_UNABLE_TO_RETRIEVE_ITEM_1 = "FRAM_UNABLE_TO_RETRIEVE_ITEM_1";

	/** message key 2 */
	public static final String FRAM_UNABLE_TO_RETRIEVE_ITEM_2 = "FRAM_UNABLE_TO_RETRIEVE_ITEM_2";

	/** message key */
	public static final String FRAM_NO_CONNECTION = "FRAM_NO_CONNECTION";

	/** message key 1 */
	public static final String FRAM_NO_CONNECTION_1 = "FRAM_NO_CONNECTION_1";

	/** message key */
	public static final String FRAM_UNABLE_TO_EXECUTE_QUERY = "FRAM_UNABLE_TO_EXECUTE_QUERY";

	/** message key 1 */
	public static final String FRAM_UNABLE_TO_EXECUTE_QUERY_1 = "FRAM_UNABLE_TO_EXECUTE_QUERY_1";

	/** message key 2 */
	public static final String FRAM_UNABLE_TO_EXECUTE_QUERY_2 = "FRAM_UNABLE_TO_EXECUTE_QUERY_2";

	/** message key */
	public static final String FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA = "FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA";

	/** message key 1 */
	public static final String FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA_1 = "FRAM_UNABLE_TO_RETRIEVE_SEARCH_CRITERIA_1";

	/** message key */
	public static final String FRAM_UNABLE_TO_RETIREVE_TEMPLATE = "FRAM_UNABLE_TO_RETIREVE_TEMPLATE";

	/** message key 1 */
	public static final String FRAM_UNABLE_TO_RETIREVE_TEMPLATE_1 = "FRAM_UNABLE_TO_RETIREVE_TEMPLATE_1";

	/** message key */
	public static final String FRAM_UNABLE_TO_CREATE_QUERY = "FRAM_UNABLE_TO_CREATE_QUERY";
	/** message key */
	public static final String FRAM_OPERATOR_BETWEEN = "FRAM_OPERATOR_BETWEEN";
	/** message key */
	public static final String FRAM_OPERATOR_NOT_BETWEEN = "FRAM_OPERATOR_NOT_BETWEEN";
	/** message key */
	public static final String FRAM_OPERATOR_IN = "FRAM_OPERATOR_IN";
	/** message key */
	public static final String FRAM_OPERATOR_NOT_IN = "FRAM_OPERATOR_NOT_IN";
	/** message key */
	public static final String FRAM_OPERATOR_LIKE = "FRAM_OPERATOR_LIKE";
	/** message key */
	public static final String FRAM_OPERATOR_NOT_LIKE = "FRAM_OPERATOR_NOT_LIKE";
	/** message key */
	public static final String FRAM_OPERATOR_CONTAINS_TEXT = "FRAM_OPERATOR_CONTAINS_TEXT";
	/** message key */
	public static final String FRAM_OPERATOR_CONTAINS_TEXT_IN_CONTENT = "FRAM_OPERATOR_CONTAINS_TEXT_IN_CONTENT";
	/** message key */
	public static final String FRAM_OPERATOR_UNKNOWN = "FRAM_OPERATOR_UNKNOWN";
}
