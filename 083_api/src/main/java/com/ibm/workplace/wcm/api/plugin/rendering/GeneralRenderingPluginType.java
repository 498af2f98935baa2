/*
 * Describes the "General" rendering plugin type through one shared constant instance, with the
 * fixed name "General", no title or description, and the locales LocaleUtils reports as supported.
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.util.language.LocaleUtils;

import java.util.Locale;

/** 
 * Implementation of Rendering Plugin Type "General".
 */
public class GeneralRenderingPluginType implements RenderingPluginType
{

    /**
     * "General" type for rendering plugins.
     */
    public static final GeneralRenderingPluginType RENDERING_PLUGIN_TYPE_GENERAL = new GeneralRenderingPluginType();
    
    public String getDescription(Locale locale)
    {
        return null;
    }

    public ListModel<Locale> getLocales()
    {
        return LocaleUtils.getSupportedLocales();
    }

    public String getTitle(Locale locale)
    {
        // No title is given for any locale, so getName supplies this type's only label.
        return null;
    }

    public String getName()
    {
        // The name is fixed and does not depend on locale.
        return "General";
    }
    
}
