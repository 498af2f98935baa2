/*
 * Holds the string names of request and markup parameters that address components, items, regions,
 * sources and edit modes, plus a few fixed values those parameters take. QueryParamKey implements
 * this interface so its enum constants can name these strings unqualified. Some entries, such as
 * the tag types, the meta attributes key and the edit modes, have no matching QueryParamKey
 * constant.
 */
package com.selmevio.pluto.cmpnt.cam;

public interface QueryParamConstants {

    //-----------------------------------------------------------------------------------
    // Publishing & Preview Related Keys
    //-----------------------------------------------------------------------------------
    public static final String KEY_COMPONENT_ID = "componentId";
    public static final String KEY_FORMATTER_ITEM_ID = "formatterItemId";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_ITEM_TYPE = "itemType";
    /**
     * These two are values carried by the tagType parameter rather than parameter names.
     */
    public static final String TAG_TYPE_PROPERTY = "Property";
    public static final String TAG_TYPE_ELEMENT = "Element";
    public static final String KEY_ELEMENT_TYPE = "elementType";
    public static final String KEY_ELEMENT_NAME = "elementName";
    public static final String KEY_PROPERTY_TYPE = "propertyType";
    public static final String KEY_TAG_TYPE = "tagType";
    /**
     * The parameter name is "contentRegion", without the Id suffix that the constant name carries.
     */
    public static final String KEY_CONTENT_REGION_ID = "contentRegion";
    public static final String KEY_EDITABLE_REGION_ID = "editableRegionId";
    public static final String KEY_PATH = "path";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_TYPE = "sourceType";
    public static final String KEY_SOURCE_CONTEXT = "sourceContext";
    public static final String KEY_RERENDER_URL = "rerenderURL";
    /**
     * The literal four-character text "null", not a Java null; QueryParamKey exposes it as
     * NULL_VALUE.
     */
    public static final String KEY_NULL_VALUE = "null";
    public static final String KEY_IS_DRAFT = "isdraft";
    /**
     * Draft content is addressed by the plain parameter name "id".
     */
    public static final String KEY_DRAFT_CONTENT_ID = "id";

    //-----------------------------------------------------------------------------------
    // Meta Attributes
    //-----------------------------------------------------------------------------------
    public static final String META_ATTRIBUTES = "META_ATTRIBUTES";

    //-----------------------------------------------------------------------------------
    // Keys used for Re-Render
    //-----------------------------------------------------------------------------------
    public static final String KEY_ARRAY_CMPNT_INTERNAL_ID = "Re-Render-ArrayCmpntId";

    //-----------------------------------------------------------------------------------
    // Keys used to support the MultiEdit
    //-----------------------------------------------------------------------------------
    public static final String KEY_EDITABLE_CMPNT_ID = "EditableCmpntId";

    //-----------------------------------------------------------------------------------
    // Keys used to support the facilitykey in CAM.xml dynamic action menus
    //-----------------------------------------------------------------------------------
    public static final String KEY_PROJECT = "projectid";
    /**
     * navID and windowID keep an upper-case ID suffix, unlike the camel-case names above, so spell
     * them exactly as written.
     */
    public static final String KEY_NAV_ID = "navID";
    public static final String KEY_WINDOW_ID = "windowID";

    // Edit modes
    public static final String KEY_MODE = "editMode";
    /**
     * Values of the editMode parameter, not parameter names.
     */
    public static final String MODE_INPLACE = "inplace";
    public static final String MODE_DIALOG = "dialog";
}
