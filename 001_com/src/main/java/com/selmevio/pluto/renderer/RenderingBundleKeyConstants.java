/*
 * Holds the name of the rendering message bundle and the keys used to look up messages in it. Each
 * key's string value equals its field name, and it is the value, not the field name, that must
 * match an entry in the bundle named by BUNDLE_NAME. The class is final and its constructor
 * private, so it only groups these constants.
 */
package com.selmevio.pluto.renderer;

/**
 * Constant keys used for the string bundles used in the Rendering Service.
 *
 *
 */
public final class RenderingBundleKeyConstants
{
	/**
	 * Name of the bundle used.
	 */
	public static final String BUNDLE_NAME = "com.selmevio.pluto.renderer.render";

	// Simple localisable message text for common cases.

	public static final String SERV_NO_SITEAREA_FOR_DEFAULT_PROPERTY_1 = "SERV_NO_SITEAREA_FOR_DEFAULT_PROPERTY_1";

	public static final String SERV_NO_STYLE_FOR_IDENTITY = "SERV_NO_STYLE_FOR_IDENTITY";
	public static final String SERV_COULD_NOT_BE_FOUND_1 = "SERV_COULD_NOT_BE_FOUND_1";
	public static final String SERV_FAILED_TO_RETRIEVE = "SERV_FAILED_TO_RETRIEVE";
	public static final String SERV_FAILED_TO_RETRIEVE_SITE = "SERV_FAILED_TO_RETRIEVE_SITE";

	/**
	 * Like the keys above, each value here is a bundle lookup key, so editing a string breaks the
	 * lookup unless the bundle entry changes to match.
	 */
	public static final String SERV_RENDERER_NOT_READY_1 = "SERV_RENDERER_NOT_READY_1";
	public static final String SERV_NO_SOURCE = "SERV_NO_SOURCE";
	public static final String SERV_NO_NAME = "SERV_NO_NAME";
	public static final String SERV_BAD_ID_1 = "SERV_BAD_ID_1";
	public static final String SERV_NO_NAME_OR_ID = "SERV_NO_NAME_OR_ID";
	public static final String SERV_INVALID_SOURCE_1 = "SERV_INVALID_SOURCE_1";
	public static final String SERV_URL_INVALID_1 = "SERV_URL_INVALID_1";
	public static final String SERV_RENDER_FAILED_1 = "SERV_RENDER_FAILED_1";
	public static final String SERV_RENDER_MODULE_DESC = "SERV_RENDER_MODULE_DESC";
	public static final String SERV_RENDER_MODULE_NAME = "SERV_RENDER_MODULE_NAME";
	public static final String SERV_RENDER_PORTAL_PAGE_DIRECTLY_1 = "SERV_RENDER_PORTAL_PAGE_DIRECTLY_1";

	/*
	 * Constant class.
	 */
	private RenderingBundleKeyConstants()
	{
		// constant class.
	}
}
