package com.ibm.workplace.elearn.status;

public interface StatusConstants {

	/**
	 * This is a fully qualified bundle base name, so it must follow the package if the resources
	 * move.
	 */
	public static final String LOG_MSG_BUNDLE = "com.ibm.workplace.elearn.status.StatusManagerResources";

	/**
	 * The name of the testing StatusProvider which can be registered to the StatusManager
	 */
	public static final String TEST_STATUS_PROVIDER = "Test StatusManager";

	//Sample status names that might be registered
	public static final String SAMPLE_CLIENT_SESSION_COUNT = "same name";
	public static final String SAMPLE_APPLICATION_STARTED = "another name";

	public static final String GLOBAL_SHUTDOWN_FLAG = "Global Shutdown Flag";

}
