/*
 * Holds the resource bundle name and the message keys that query code passes to
 * ResourceBundleUtils.getFormattedString, as QueryUtil does when logging failures.
 */
package com.ibm.workplace.wcm.services.query;

/**
 * This class holds bundle key constants
 */

public final class QueryBundleKeyConstants {

	/**
	 * Base name of the bundle that every key below is looked up in, so each key must match an
	 * entry in that bundle.
	 */
	public static final String BUNDLE_NAME                  = "com.ibm.workplace.wcm.services.query.query";
	public static final String QUERY_EXECUTION_FAILED       = "QUERY_EXECUTION_FAILED";
	public static final String OBJECT_RETRIEVAL_FAILED      = "OBJECT_RETRIEVAL_FAILED";
	public static final String REPOSITORY_EXCEPTION         = "REPOSITORY_EXCEPTION";
	public static final String REPOSITORY_RETRIEVAL_FAILED  = "REPOSITORY_RETRIEVAL_FAILED";
	public static final String INVALID_PATH_FORMAT      	= "INVALID_PATH_FORMAT";
	/**
	 * QueryUtil.getLocked logs this key at WARNING with the caught exception as its single format
	 * argument, then returns the results gathered so far.
	 */
	public static final String LOCKED_ITEMS_RETRIEVAL_FAILED  = "LOCKED_ITEMS_RETRIEVAL_FAILED";
	public static final String QUERY_TYPE_NULL_INVALID = "QUERY_TYPE_NULL_INVALID";
	public static final String QUERY_DEPTH_NULL_INVALID = "QUERY_DEPTH_NULL_INVALID";
	public static final String QUERY_PARENT_NULL_INVALID = "QUERY_PARENT_NULL_INVALID";
	public static final String SORT_DIRECTION_NULL_INVALID = "SORT_DIRECTION_NULL_INVALID";
	
}
