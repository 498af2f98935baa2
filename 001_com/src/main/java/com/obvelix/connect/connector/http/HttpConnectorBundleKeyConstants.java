/*
 * Holds fixed strings for the HTTP connector: the name of its resource bundle and the keys of
 * messages in that bundle.
 */
package com.obvelix.connect.connector.http;

/**
 * Class encapsulates all Message bundle keys required by the code in HttpConnector.
 *
 */
public final class HttpConnectorBundleKeyConstants
	{
	/**
	 * Prevents the creation of this class.
	 */
	private HttpConnectorBundleKeyConstants(){}

	/**
	 * HttpConnector creates its logger with this bundle name, and it passes the same literal
	 * string when it formats the HEAD-request error message.
	 */
	public static final String FRAM_HTTPCONNECTOR_BUNDLE_NAME ="com.obvelix.connect.connector.http.http";

	/**
	 * Each key's value repeats its constant's name, and messages are looked up in the bundle by
	 * that value.
	 */
	public static final String FRAM_ERROR_PERFORMING_OPERATION_1 = "FRAM_ERROR_PERFORMING_OPERATION_1";

	public static final String FRAM_ERROR_PERFORMING_POST_OPERATION_1 = "FRAM_ERROR_PERFORMING_POST_OPERATION_1";

	public static final String FRAM_CAN_ONLY_POST_TO_HTTP_2 = "FRAM_CAN_ONLY_POST_TO_HTTP_2";

	public static final String FRAM_COULDNT_CREATE_URL_FOR_REDIRECTION = "FRAM_COULDNT_CREATE_URL_FOR_REDIRECTION";

	public static final String FRAM_URL_IN_LOCATION_HEADER_INVALID_1 = "FRAM_URL_IN_LOCATION_HEADER_INVALID_1";

	public static final String FRAM_INCORRECT_MIME_FORMAT_SETTING_TO_UNKNOWN_1 = "FRAM_INCORRECT_MIME_FORMAT_SETTING_TO_UNKNOWN_1";

	public static final String FRAM_INCORRECT_MIME_FORMAT_1 = "FRAM_INCORRECT_MIME_FORMAT_1";

	public static final String FRAM_MIMETYPE_NULL_SETTING_TO_UNKNOWN = "FRAM_MIMETYPE_NULL_SETTING_TO_UNKNOWN";

	public static final String FRAM_MIMETYPE_NULL = "FRAM_MIMETYPE_NULL";

	/**
	 * When a HEAD request fails, HttpConnector formats this key with one argument, the exception's
	 * text.
	 */
	public static final String FRAM_ERROR_ISSUING_HEAD_REQUEST_TO_CHECK_LAST_MOD_DATE_1 = "FRAM_ERROR_ISSUING_HEAD_REQUEST_TO_CHECK_LAST_MOD_DATE_1";

	public static final String INVALID_COOKIE_INFO_2 = "INVALID_COOKIE_INFO_2";
	}
