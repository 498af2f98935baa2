/*
 * Holds fixed string values as public static constants: a resource bundle base name, message keys,
 * seven default licence field values, and key names whose values equal their own constant names.
 * The class has no behaviour and no state beyond these values.
 */
package com.ibm.workplace.wcm.app.ui;

public class EditLiveConstants {

	public static final String BUNDLE_NAME = "com.ephox.editlive.tooltip";
	
	public static final String EDIT_LIVE_ECM_TOOL_TIP_TEXT = "EDIT_LIVE_ECM_TOOL_TIP_TEXT";

	public static final String FED_DOCS_PICKER_UNAVAILABLE = "FED_DOCS_PICKER_UNAVAILABLE";
	
	/**
	 * The seven DEFAULT_ values share their suffixes with the seven EDITLIVE_ key names below, one
	 * default for each key.
	 */
	public static final String DEFAULT_LICENCE_KEY = "YOUR_LICENCE_KEY";
	
	public static final String DEFAULT_ACCOUNT_ID = "YOUR_ACCOUNT_ID";
	
	public static final String DEFAULT_LICENSEE = "Example Licensee";
	
	public static final String DEFAULT_DOMAIN = "OEM";
	
	public static final String DEFAULT_EXPIRATION = "NEVER";
	
	public static final String DEFAULT_PRODUCT = "EditLive!";
	
	public static final String DEFAULT_RELEASE = "6.0";
	
	public static final String EDIT_LIVE_CUSTOM_LICENCE = "EDIT_LIVE_CUSTOM_LICENCE";
	
	public static final String EDIT_LIVE_CUSTOM_CONFIG = "EDIT_LIVE_CUSTOM_CONFIG";
	
	public static final String EDITLIVE_LICENCE_KEY = "EDITLIVE_LICENCE_KEY";
	
	public static final String EDITLIVE_ACCOUNT_ID = "EDITLIVE_ACCOUNT_ID";
	
	public static final String EDITLIVE_LICENSEE = "EDITLIVE_LICENSEE";
	
	public static final String EDITLIVE_DOMAIN = "EDITLIVE_DOMAIN";
	
	public static final String EDITLIVE_EXPIRATION = "EDITLIVE_EXPIRATION";
	
	public static final String EDITLIVE_PRODUCT = "EDITLIVE_PRODUCT";
	
	public static final String EDITLIVE_RELEASE = "EDITLIVE_RELEASE";
	
	public static final String USING_CUSTOM_LICENCE = "USING_CUSTOM_LICENCE";

	/**
	 * The private constructor keeps the class from being instantiated outside itself, so its
	 * members are reached only statically.
	 */
	private EditLiveConstants() {
	}
}
