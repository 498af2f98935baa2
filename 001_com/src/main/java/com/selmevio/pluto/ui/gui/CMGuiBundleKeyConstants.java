/*
 * Holds the base name of a resource bundle and the keys looked up in it for the labels and
 * messages of the CM reference, preview, lock and search screens. The class has no methods, so
 * each caller passes BUNDLE_NAME and one key to its own bundle lookup.
 */
package com.selmevio.pluto.ui.gui;

public class CMGuiBundleKeyConstants
{
    // Gui Bundle constants
    public static final String BUNDLE_NAME = "com.selmevio.pluto.ui.gui.cmgui";

    /**
     * Every key's value is the same text as its constant name, so renaming a constant does not
     * change the bundle entry it points to unless its string value changes too.
     */
    public static final String SERV_CM_CONTENT_REFERENCE = "SERV_CM_CONTENT_REFERENCE";

    public static final String SERV_CM_VERSION_NUMBER = "SERV_CM_VERSION_NUMBER";

    public static final String SERV_CM_USERNAME = "SERV_CM_USERNAME";

    public static final String SERV_CM_PASSWORD = "SERV_CM_PASSWORD";

    public static final String SERV_CM_RESOURCE_CMPNT = "SERV_CM_RESOURCE_CMPNT";
    
    public static final String SERV_CM_NO_LIBRARIES = "SERV_CM_NO_LIBRARIES";
    
    /**
     * These two keys name validation messages, one for an empty search input and one for a wrong
     * entity choice.
     */
    public static final String SERV_CM_INVALID_SEARCH_NO_INPUT = "SERV_CM_INVALID_SEARCH_NO_INPUT";

    public static final String SERV_CM_INVALID_ENTITY_SELECTED = "SERV_CM_INVALID_ENTITY_SELECTED";
    
    public static final String SERV_CM_SELECT_REFERENCE = "SERV_CM_SELECT_REFERENCE";
    
    public static final String SERV_CM_CLEAR_REFERENCE = "SERV_CM_CLEAR_REFERENCE";
    
    public static final String SERV_CM_PREVIEW_CONTENT = "SERV_CM_PREVIEW_CONTENT";
    
    public static final String SERV_CM_PREVIEW_ATTRIBUTES = "SERV_CM_PREVIEW_ATTRIBUTES";
    
    /**
     * The unlock and lock keys form a pair with the refresh and reset keys around them, all naming
     * action labels.
     */
    public static final String SERV_CM_UNLOCK_TO_CM = "SERV_CM_UNLOCK_TO_CM";
    
    public static final String SERV_CM_REFRESH_VERSION = "SERV_CM_REFRESH_VERSION";
    
    public static final String SERV_CM_RESET = "SERV_CM_RESET";
    
    public static final String SERV_CM_LOCK_TO_CM = "SERV_CM_LOCK_TO_CM";

    /**
     * The three query keys name the saved, full-text and search-template kinds, and the keys after
     * them label the matching search inputs.
     */
    public static final String SERV_CM_SAVED_QUERY = "SERV_CM_SAVED_QUERY";

    public static final String SERV_CM_FULL_TEXT_QUERY = "SERV_CM_FULL_TEXT_QUERY";
    
    public static final String SERV_CM_SEARCH_TEMPLATE_QUERY = "SERV_CM_SEARCH_TEMPLATE_QUERY";
    
    public static final String SERV_CM_QUERY_ENTITY = "SERV_CM_QUERY_ENTITY";
    
    public static final String SERV_CM_FULL_TEXT_SEARCH = "SERV_CM_FULL_TEXT_SEARCH";
    
    public static final String SERV_CM_SEARCH_TEMPLATE = "SERV_CM_SEARCH_TEMPLATE";
    
    public static final String SERV_CM_MAX_RESULTS = "SERV_CM_MAX_RESULTS";

}
