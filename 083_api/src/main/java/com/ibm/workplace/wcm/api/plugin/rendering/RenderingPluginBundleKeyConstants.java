package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * Message bundle keys for the plugin API
 */
public class RenderingPluginBundleKeyConstants {
    /**
     * API message bundle name
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.api.api"; //$NON-NLS-1$

    /**
     * Message bundle keys for plugin API messages
     */

    public static final String ERROR_JSP_TAG_NO_RENDERING_CONTEXT = "ERROR_JSP_TAG_NO_RENDERING_CONTEXT";
    /**
     * Each key string equals its constant name, so the bundle must define entries under exactly
     * these strings for lookups to succeed.
     */
    public static final String ERROR_JSP_TAG_INVALID_PARAM_1 = "ERROR_JSP_TAG_INVALID_PARAM_1";
    public static final String ERROR_JSP_TAG_PLUGIN_NOT_FOUND_1 = "ERROR_JSP_TAG_PLUGIN_NOT_FOUND_1";
    public static final String RENDERING_PLUGIN_REPLACED_3 = "RENDERING_PLUGIN_REPLACED_3";
}
