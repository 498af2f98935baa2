package com.selmevio.util;

/**
 * <p>Provides string keys for use in misc21bundle.properties.</p>
 * 
 *
 */
public final class Misc21BundleKeyConstants {
	/**
	 * Holds only static key constants, so the class is final and its constructor private.
	 */
	private Misc21BundleKeyConstants() {
		// Prevent instantiation
	}
	
	/** <p>The name of the misc21bundle.</p> */
	public static final String BUNDLE_NAME = "com.selmevio.util.misc21bundle";
	
	/** {1} - Assignees */
	public static final String MAX_TASKS_ACTION_DENIED_1 = "MAX_TASKS_ACTION_DENIED_1";

	/**
	 * Each value equals its constant's name and must match a key in the properties file exactly,
	 * since lookup is by this string.
	 */
	public static final String MAX_TASKS_ACTION_WARNING_DIALOG_TITLE_1 = "MAX_TASKS_ACTION_WARNING_DIALOG_TITLE_1";

	/** This task must meet the criteria to allow this stage to be published:\n{1} - Assignees\n\n{2} */
	public static final String MAX_TASKS_ACTION_WARNING_DIALOG_DESCRIPTION_1 = "MAX_TASKS_ACTION_WARNING_DIALOG_DESCRIPTION_1";

	/** {1} - Assignees */
	public static final String MAX_OPEN_TASKS_1 = "MAX_OPEN_TASKS_1";

	/** <p>There is an error in the max rows configurations file. All max rows configurations have been disabled.</p> */
	public static final String MAX_ROWS_TYPE_ERROR = "MAX_ROWS_TYPE_ERROR";
	
	/** There are two many records in {0}. Clear some records before proceeding. */
	public static final String MAX_ROWS_PER_TABLE = "MAX_ROWS_PER_TABLE";
}
