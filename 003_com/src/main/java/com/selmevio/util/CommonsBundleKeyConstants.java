package com.selmevio.util;

/**
 * Constants for message keys in the commons resource bundle.
 */
public final class CommonsBundleKeyConstants
{
	/** The bundle name. */
	public static final String BUNDLE_NAME = "com.selmevio.util.commons";

	/**
	 * Each value equals its constant name and must match a key in the bundle named by BUNDLE_NAME.
	 */
	public static final String COMM_NO_MESSAGE = "COMM_NO_MESSAGE";

	public static final String COMM_EXCEPTION_MESSAGE_2 = "COMM_EXCEPTION_MESSAGE_2";

	public static final String COMM_TRUNCATED = "COMM_TRUNCATED";

	public static final String COMM_SERVLET_NOT_IN_URL_2 = "COMM_SERVLET_NOT_IN_URL_2";

	/**
	 * Formatted with two arguments: the skipped line and the properties file path.
	 */
	public static final String PROPERTY_SKIPPED_2 = "PROPERTY_SKIPPED_2";

	public static final String BASIC_WCM_MODE = "BASIC_WCM_MODE";

	public static final String BASIC_WCM_MODE_1 = "BASIC_WCM_MODE_1";

	/**
	 * Private constructor to block instantiation.
	 */
	private CommonsBundleKeyConstants()
	{
		/* Private constructor prevents instantiation. */
	}
}
