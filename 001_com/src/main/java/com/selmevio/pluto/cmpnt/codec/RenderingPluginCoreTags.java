package com.selmevio.pluto.cmpnt.codec;

import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginType;
import com.ibm.workplace.wcm.util.language.LocaleUtils;
import java.util.Locale;

/**
 * The type of the rendering plug-ins that stand in for the core tags of the web content server.
 */
public enum RenderingPluginCoreTags implements RenderingPluginType
{
    WCM_CORE("Core");

    private final String m_name;

    private RenderingPluginCoreTags(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public String getTitle(Locale locale)
    {
        return null;
    }

    public String getDescription(Locale locale)
    {
        return null;
    }

    public ListModel<Locale> getLocales()
    {
        return LocaleUtils.getSupportedLocales();
    }
}
