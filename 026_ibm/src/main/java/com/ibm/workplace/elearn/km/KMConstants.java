package com.ibm.workplace.elearn.km;

/**
 * Holds message keys prefixed with "error." plus the log bundle name; KMSettingsImpl implements
 * this interface so it can use the keys unqualified.
 */
public interface KMConstants  
{
	/**
	 * the name of the Discovery Server setting is invalid
	 */
	public static final String KMSETTINGS_DELIVERY_SERVER_URL_ERROR = "error.KMSETTINGS_DELIVERY_SERVER_URL_ERROR";

	/**
	 * the user profile update is invalid (not boolean)
	 */
	public static final String KMSETTINGS_INVALID_UPDATE_USER_PROFILE_ERROR = "error.KMSETTINGS_INVALID_UPDATE_USER_PROFILE_ERROR";

	/**
	 * the user profile update is disabled
	 */
	public static final String KMSETTINGS_DISABLED_UPDATE_USER_PROFILE_ERROR = "error.KMSETTINGS_DISABLED_UPDATE_USER_PROFILE_ERROR";

	/**
	 * the username or password is an empty string
	 */
	public static final String KMSETTINGS_UNAME_PWD_ERROR = "error.KMSETTINGS_UNAME_PWD_ERROR";

	/**
	 * the log message bundle name
	 */
	public static final String LOG_MSG_BUNDLE = "com.ibm.workplace.elearn.km.KMResources";
}
