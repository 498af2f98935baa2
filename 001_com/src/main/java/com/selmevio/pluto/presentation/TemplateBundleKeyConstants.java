/*
 * Holds the resource bundle name and message keys that TemplateUtils uses to look up localized
 * display names for each template type.
 */
package com.selmevio.pluto.presentation;

public class TemplateBundleKeyConstants {
    /*
     * Resource Bundle constants
     */
    public static final String BUNDLE_NAME = "com.selmevio.pluto.presentation.template";

    /*
     * Bundle keys
     */
    public static final String SERV_CONTENT_TEMPLATE_GUI_NAME = "SERV_CONTENT_TEMPLATE_GUI_NAME";
    public static final String SERV_SITEAREA_TEMPLATE_GUI_NAME = "SERV_SITEAREA_TEMPLATE_GUI_NAME";
    public static final String SERV_PORTALPAGE_TEMPLATE_GUI_NAME = "SERV_PORTALPAGE_TEMPLATE_GUI_NAME";
    public static final String SERV_TEMPLATE_GUI_NAME = "SERV_TEMPLATE_GUI_NAME";
    /**
     * Fallback key used by TemplateUtils when a template class has no entry in its type-to-key
     * map.
     */
    public static final String SERV_UNKNOWN_TEMPLATE_GUI_NAME = "SERV_UNKNOWN_TEMPLATE_GUI_NAME";
}
