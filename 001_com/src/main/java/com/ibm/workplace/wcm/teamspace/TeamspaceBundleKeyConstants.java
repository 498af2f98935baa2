/*
 * Holds the teamspace bundle name, the keys for comment titles and comment saving errors, and one
 * literal title prefix.
 */
package com.ibm.workplace.wcm.teamspace;

/**
 * Constants for teamspace bundle keys
 */
public final class TeamspaceBundleKeyConstants {
	public final static String BUNDLE_NAME = "com.ibm.workplace.wcm.teamspace.teamspacebundle";

	/**
	 * Unlike the keys, this value is text rather than a key name, and it ends with a space that
	 * must be kept.
	 */
	public final static String COMMENT_TITLE_PREFIX = "$COMMENT$ ";
	public final static String COMMENT_TITLE_1 = "COMMENT_TITLE_1";
    public final static String ERROR_SAVING_COMMENT = "ERROR_SAVING_COMMENT";
	public final static String ERROR_AUTHORIZATION_EXCEPTION = "ERROR_AUTHORIZATION_EXCEPTION";
	public final static String ERROR_DUPLICATE_CHILD_EXCEPTION = "ERROR_DUPLICATE_CHILD_EXCEPTION";
	public final static String ERROR_COMMENT_NOT_SAVED = "ERROR_COMMENT_NOT_SAVED";
	
}
