/*
 * Resource-bundle keys for the syndication diagnostic report. Each key is passed with BUNDLE_NAME
 * to ResourceBundleUtils.getString to fetch the localized label.
 */
package com.selmevio.deployment.diagnostics;

public interface FormatterBundleKeyConstants {
	/**
	 * Base name of the bundle that every lookup in the report code uses together with one of the
	 * keys below.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.deployment.diagnostics.formatter";//$NON-NLS-1$

	public static final String COL_UUID = "COL_UUID";
	public static final String COL_VPID = "COL_VPID";
	public static final String COL_WORKFLOW = "COL_WORKFLOW";
	public static final String COL_TYPE = "COL_TYPE";
	public static final String COL_STATE = "COL_STATE";
	public static final String COL_DATE = "COL_DATE";
	public static final String COL_LASTMODIFIED = "COL_LASTMODIFIED";
	public static final String COL_NAME = "COL_NAME";
	
	
	/**
	 * Keys looked up by SyndicationFormatter.openFile to build the report title and the
	 * label/value lines of the header.
	 */
	public static final String SYNDICATION_DIAGNOSTIC_REPORT="SYNDICATION_DIAGNOSTIC_REPORT";
	public static final String PACKAGE_GENERATE_PHASE="PACKAGE_GENERATE_PHASE";
	public static final String SYND = "SYND";
	public static final String SYND_URL = "SYND_URL";
	public static final String SUB = "SUB";
	public static final String SUB_URL = "SUB_URL";
	public static final String EXEC_RESULTS = "EXEC_RESULTS";
	/**
	 * The text fetched for this key has the payload file's absolute path appended to it directly,
	 * with no separator added.
	 */
	public static final String PAYLOAD_DUMPED = "PAYLOAD_DUMPED";
	public static final String PHASE = "PHASE";
	public static final String ATTEMPTED = "ATTEMPTED";
	public static final String TYPE = "TYPE";
	public static final String PARTIAL_UPDATE="PARTIAL_UPDATE";
	public static final String FULL_UPDATE="FULL_UPDATE";
	public static final String GEN_PAYLOAD="GEN_PAYLOAD";
}
