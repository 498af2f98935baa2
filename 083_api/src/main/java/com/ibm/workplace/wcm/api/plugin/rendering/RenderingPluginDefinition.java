package com.ibm.workplace.wcm.api.plugin.rendering;

import java.util.List;

/**
 * A rendering plug-in that describes its parameters and type.
 */
public interface RenderingPluginDefinition extends RenderingPlugin
{
    public List<RenderingPluginParameter> getParameters();

    public RenderingPluginType getType();
}
