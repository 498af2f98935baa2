/*
 * Holds the base name of a resource bundle and one key read from it.
 */
package com.selmevio.pluto.ui.gui;

public class PDMGuiBundleKeyConstants
{
    // Gui Bundle constants
    public static final String BUNDLE_NAME = "com.selmevio.pluto.ui.gui.pdmgui";

    public static final String SERV_PDM_RESOURCE_CMPNT = "SERV_PDM_RESOURCE_CMPNT";
}
