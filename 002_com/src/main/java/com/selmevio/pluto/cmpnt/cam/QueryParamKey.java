/*
 * Gives typed enum keys for parameter names from QueryParamConstants, mapping each key to its
 * markup string and back through a lookup map.
 */
package com.selmevio.pluto.cmpnt.cam;

import com.ibm.workplace.wcm.util.EnumLookupMap;

public enum QueryParamKey implements QueryParamConstants {
    COMPONENT_ID(KEY_COMPONENT_ID),
    FORMATTER_ITEM_ID(KEY_FORMATTER_ITEM_ID),
    ITEM_TYPE(KEY_ITEM_TYPE),
    PROPERTY_TYPE(KEY_PROPERTY_TYPE),
    ELEMENT_TYPE(KEY_ELEMENT_TYPE),
    ELEMENT_NAME(KEY_ELEMENT_NAME),
    CONTENT_REGION_ID(KEY_CONTENT_REGION_ID),
    TAG_TYPE(KEY_TAG_TYPE),
    EDITABLE_REGION_ID(KEY_EDITABLE_REGION_ID),
    PATH(KEY_PATH),
    RERENDER_URL(KEY_RERENDER_URL),
    SOURCE(KEY_SOURCE),
    SOURCE_TYPE(KEY_SOURCE_TYPE),
    SOURCE_CONTEXT(KEY_SOURCE_CONTEXT),
    ARRAY_CMPNT_INTERNAL_ID(KEY_ARRAY_CMPNT_INTERNAL_ID),
    EDITABLE_CMPNT_ID(KEY_EDITABLE_CMPNT_ID),
    NAV_ID(KEY_NAV_ID),
    WINDOW_ID(KEY_WINDOW_ID),

    NULL_VALUE(KEY_NULL_VALUE),
    IS_DRAFT(KEY_IS_DRAFT),
    DRAFT_CONTENT_ID(KEY_DRAFT_CONTENT_ID),
    MODE(KEY_MODE),
    PROJECT_ID(KEY_PROJECT);

    private final String m_markupValue;
    /**
     * Static fields of an enum initialize after all its constants exist, so values() here already
     * holds every key.
     */
    private static EnumLookupMap<QueryParamKey> s_map = new EnumLookupMap<QueryParamKey>(QueryParamKey.values());

    private QueryParamKey(final String markupValue) {
        m_markupValue = markupValue;
    }

    /**
     * Returns the markup string, so concatenation yields e.g. "componentId" for COMPONENT_ID, not
     * the constant name.
     */
    public String toString() {
        return m_markupValue;
    }

    /**
     * Reverse of toString through s_map, e.g. "editMode" gives MODE.
     */
    public static QueryParamKey fromString(String markupValue) {
        return s_map.get(markupValue);
    }
}
