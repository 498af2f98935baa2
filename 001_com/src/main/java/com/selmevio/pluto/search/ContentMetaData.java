package com.selmevio.pluto.search;

/**
 * Keys of content meta data fields.
 *
 */
public class ContentMetaData
{
	/**
	 * Names of meta data fields. In most cases, meta data has an equivalent 
	 * property name.
	 */
	public static final String KEY_CREATION_DATE = "creationDate";
	/**
	 * Callers use these values as keys, so changing a string stops it matching anything stored
	 * under the old name.
	 */
	public static final String KEY_PUBLISH_DATE = "publishDate";
	public static final String KEY_EXPIRY_DATE = "expiryDate";
	public static final String KEY_GENERAL_DATE_ONE = "generalDateOne";
	public static final String KEY_GENERAL_DATE_TWO = "generalDateTwo";
	public static final String KEY_LASTMODIFIED_DATE = "lastModifiedDate";
	public static final String KEY_NAME = "name";
	public static final String KEY_TITLE = "title";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_CONTENT_ID = "contentId";
	public static final String KEY_CONTROLLABLE_IDX_NODE = "controllableIdxNode";
}
