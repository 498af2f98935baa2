/*
 * Fixes six plug-in types, each carrying a display name that differs from its constant name, such
 * as RENDERING_STATE named "Rendering State".
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import java.util.Locale;

/**
 * The types of rendering plug-in.
 */
public enum RenderingPluginTypes implements RenderingPluginType
{
    CONTENT("Content"),
    LOGIC("Logic"),
    OTHER("Other"),
    PAGE("Page"),
    RENDERING_STATE("Rendering State"),
    USER("User");

    /**
     * The label getName returns, not the enum constant's name().
     */
    private final String m_name;

    private RenderingPluginTypes(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Returns null for every locale, and so does getDescription.
     */
    public String getTitle(Locale locale)
    {
        return null;
    }

    public String getDescription(Locale locale)
    {
        return null;
    }

    /**
     * Returns whatever LocaleUtils.getSupportedLocales gives; the same for every constant.
     */
    public ListModel<Locale> getLocales()
    {
        return LocaleUtils.getSupportedLocales();
    }
}
