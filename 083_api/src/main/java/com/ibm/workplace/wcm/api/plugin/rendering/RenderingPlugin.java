package com.ibm.workplace.wcm.api.plugin.rendering;

import com.ibm.portal.ListModel;
import java.util.Locale;

/**
 * A plug-in that renders markup where a tag names it.
 */
public interface RenderingPlugin
{
    public String getName();

    public boolean render(RenderingPluginModel model) throws RenderingPluginException;

    public boolean isShownInAuthoringUI();

    public String getDescription(Locale locale);

    public ListModel<Locale> getLocales();

    public String getTitle(Locale locale);
}
