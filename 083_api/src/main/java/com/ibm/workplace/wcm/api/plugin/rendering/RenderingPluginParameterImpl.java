/*
 * Concrete parameter; its required setting and empty allowed values come from the adapter.
 */
package com.ibm.workplace.wcm.api.plugin.rendering;

/**
 * A rendering plug-in parameter.
 */
public class RenderingPluginParameterImpl extends RenderingPluginParameterAdapter
{
    public RenderingPluginParameterImpl(String name)
    {
        super(name);
    }
}
