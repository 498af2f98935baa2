package com.selmevio.pluto.ui;

/**
 * Constants used by the UI layer.
 */
public class UIConstants
{
    public static final String PARAM_PARENT_OBJ_ID              = "SelmevioParentObjectID";
    public static final String PARAM_INDEX_PROP_NAME            = "SelmevioIndexPropName";
    public static final String PARAM_PAGE_NODE_NUMBER            = "SelmevioPageNodeNum";

    /**
     * ASCII field separator character
     */
    public static final char ASCII_FIELD_SEPERATOR_DELIM        = 0x1c;

    /**
     * Relative position putting data before the reference position
     */
    public static final int CHILD_RELATIVE_POSITION_BEFORE        = 1;

    /**
     * Relative position putting data after the reference position
     */
    public static final int CHILD_RELATIVE_POSITION_AFTER         = 2;

    public static final String UI_INDEX_SUBKEY_DELIM            = "/";
}
