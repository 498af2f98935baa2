/*
 * Names a kind of rendering plug-in, with localized title and description and the locales offered.
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.portal.ListModel;
import java.util.Locale;

/**
 * The type of a rendering plug-in.
 */
public interface RenderingPluginType
{
    public String getName();

    public String getTitle(Locale locale);

    /**
     * Title and description are asked per locale.
     */
    public String getDescription(Locale locale);

    public ListModel<Locale> getLocales();
}
