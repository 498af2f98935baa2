/*
 * Groups the base name of one resource bundle with the message keys that are looked up in it. The
 * value of each key constant is the exact text of its field name, so changing a value also means
 * changing the matching entry in the bundle.
 */
package com.selmevio.util;

public class UntranslatedPIIBundleKeys {

    /**
     * Base name to pass together with any of the keys below when the bundle is loaded.
     */
    public static final String BUNDLE_NAME = "com.selmevio.util.untranslated";
    /**
     * The key text has to match the bundle entry character for character, spelling included.
     */
    public static final String ERROR_PAGE_OR_DEFUALT_SERVLET_RENDER = "ERROR_PAGE_OR_DEFUALT_SERVLET_RENDER";
    public static final String ERROR_NO_CONTENT_MAPPING = "ERROR_NO_CONTENT_MAPPING";
    public static final String ELEMENT_TAG_CONTEXT_PORTALCONTEXT = "ELEMENT_TAG_CONTEXT_PORTALCONTEXT";
    public static final String ELEMENT_TAG_CONTEXT_PORTALMAPPING = "ELEMENT_TAG_CONTEXT_PORTALMAPPING";
    public static final String ASSOCIATED_LIBRARIES = "ASSOCIATED_LIBRARIES";
    public static final String ADD_LIBRARIES_BTN = "ADD_LIBRARIES_BTN";
    public static final String MENU_LOCATION = "MENU_LOCATION";
    public static final String MENU_LIBRARIES = "MENU_LIBRARIES";
    public static final String MERGE_SELECTED_LIBRARIES = "MERGE_SELECTED_LIBRARIES";
    public static final String REPLACE_SELECTED_LIBRARIES = "REPLACE_SELECTED_LIBRARIES";
    public static final String LIBRARY_SOURCES_LABEL = "LIBRARY_SOURCES_LABEL";
    public static final String MENU_NO_CRITERIA_SET_FOR_LIBRARIES = "MENU_NO_CRITERIA_SET_FOR_LIBRARIES";
    public static final String START_TYPE_ARRAY_PORTAL_CONTEXT = "START_TYPE_ARRAY_PORTAL_CONTEXT";
    public static final String START_TYPE_ARRAY_PORTAL_MAPPING = "START_TYPE_ARRAY_PORTAL_MAPPING";
}
