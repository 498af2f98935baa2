package com.ibm.workplace.wcm.services.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The plug-ins of one type that are registered at an extension point; a PluginRegistryListener
 * keeps them current.
 *
 * @param <T> the type the plug-ins implement
 */
public class PluginModel<T>
{
    private final Class<T> m_type;

    private volatile List<T> m_plugins = Collections.emptyList();

    public PluginModel(Class<T> type)
    {
        m_type = type;
    }

    /**
     * The registered plug-ins, in the registry's order.
     */
    public List<T> getPlugins()
    {
        return m_plugins;
    }

    /**
     * Replaces the plug-ins with those of the given instances that are of this model's type.
     */
    void setPlugins(List<?> instances)
    {
        List<T> plugins = new ArrayList<T>();
        for (Object instance : instances)
        {
            if (m_type.isInstance(instance))
            {
                plugins.add(m_type.cast(instance));
            }
        }
        m_plugins = Collections.unmodifiableList(plugins);
    }
}
