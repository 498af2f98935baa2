package com.selmevio.pluto.ui;

/**
 * Constants class for the resource bundle for UI versioning related methods
 * 
 */
public class UIVersioningBundleKeyConstants {

	/**
	 * Base name of the versioning bundle, separate from the bundle named in UIBundleKeyConstants.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.pluto.ui.uiversioning";
	
    public static final String NOT_AUTHORISED_TO_PERFORM_OPERATION = "NOT_AUTHORISED_TO_PERFORM_OPERATION";

    public static final String OBJECT_DELETED_1 = "OBJECT_DELETED_1";
    public static final String NO_LABEL_SPECIFIED = "NO_LABEL_SPECIFIED";
}
