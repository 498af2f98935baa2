package com.ibm.workplace.wcm.api.plugin.rendering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the name, the need and the allowed values of a rendering plug-in parameter.
 */
public abstract class RenderingPluginParameterAdapter implements RenderingPluginParameter
{
    private final String m_name;

    private Required m_required = Required.NOT_REQUIRED_SHOW_BY_DEFAULT;

    private List<ValueOption> m_allowedValues = new ArrayList<ValueOption>();

    protected RenderingPluginParameterAdapter(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public Required getRequired()
    {
        return m_required;
    }

    public List<ValueOption> getAllowedValues()
    {
        return m_allowedValues;
    }

    /**
     * Sets whether the parameter must be given and whether the authoring user interface shows it.
     * Returns this parameter, so that calls can be chained.
     */
    public RenderingPluginParameterAdapter required(Required required)
    {
        m_required = required;
        return this;
    }

    /**
     * Sets the values offered for the parameter. Returns this parameter, so that calls can be
     * chained.
     */
    public RenderingPluginParameterAdapter allowedValues(ValueOption... allowedValues)
    {
        return allowedValues(Arrays.asList(allowedValues));
    }

    public RenderingPluginParameterAdapter allowedValues(List<? extends ValueOption> allowedValues)
    {
        m_allowedValues = new ArrayList<ValueOption>(allowedValues);
        return this;
    }
}
