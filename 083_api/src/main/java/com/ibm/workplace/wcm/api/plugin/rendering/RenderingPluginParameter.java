package com.ibm.workplace.wcm.api.plugin.rendering;

import java.util.List;

/**
 * A parameter of a rendering plug-in.
 */
public interface RenderingPluginParameter
{
    public String getName();

    public Required getRequired();

    public List<ValueOption> getAllowedValues();

    /**
     * Whether a parameter must be given, and whether the authoring user interface shows it.
     */
    public enum Required
    {
        NOT_REQUIRED_SHOW_BY_DEFAULT, NOT_REQUIRED_HIDE_BY_DEFAULT
    }
}
