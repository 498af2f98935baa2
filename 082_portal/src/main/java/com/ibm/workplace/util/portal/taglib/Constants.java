package com.ibm.workplace.util.portal.taglib;

import java.io.Serializable;

/**
 * Contains a list of constants for use across the Portal Tag Lib.
 *
 */
public class Constants implements Serializable
{
    /**
     * Set explicitly so the serialized form does not depend on a computed class hash.
     */
    private static final long serialVersionUID = 2265332644855391079L;

    /**
     * Common name/scope for layout
     */
    public static final String LAYOUT_KEY = "com.ibm.workplace.util.portal.layout";
    
    /**
     * Common name/scope for path bar
     */
    public static final String PATHBAR_KEY = " com.ibm.workplace.util.portal.pathbar";

    /**
     * Common name/scope for tab bar
     */
    public static final String TABBAR_KEY = "com.ibm.workplace.util.portal.tabbar";

    /**
     * Common name/scope for tool bar
     */
    public static final String TOOLBAR_KEY = "com.ibm.workplace.util.portal.toolbar";
    
}
