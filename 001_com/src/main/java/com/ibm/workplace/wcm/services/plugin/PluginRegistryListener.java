/*
 * Keeps a PluginModel filled with objects built from the "class" attribute of each configuration
 * element contributed to one extension point. The constructor loads them once and only then
 * registers with the extension registry; after that, any change that touches this extension point
 * rebuilds the whole list.
 */
package com.ibm.workplace.wcm.services.plugin;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

/**
 * Fills a PluginModel with instances of the classes that the extensions of an extension point name
 * in their "class" attribute, and fills it again when these extensions change.
 *
 * @param <T> the type the plug-ins implement
 */
public class PluginRegistryListener<T> implements IRegistryChangeListener
{
    private static Logger s_log = WCMLogger.getLogger(PluginRegistryListener.class);

    private static final String ATTR_CLASS = "class";

    private final String m_extensionPointId;

    private final PluginModel<T> m_model;

    public PluginRegistryListener(String extensionPointId, PluginModel<T> model)
    {
        m_extensionPointId = extensionPointId;
        m_model = model;
        loadPlugins();
        Platform.getExtensionRegistry().addRegistryChangeListener(this);
    }

    /**
     * {@inheritDoc}
     */
    public void registryChanged(IRegistryChangeEvent event)
    {
        IExtensionDelta[] deltas = event.getExtensionDeltas();
        for (int i = 0; i < deltas.length; i++)
        {
            // One rebuild covers every delta, so the loop stops at the first delta for this
            // extension point; deltas of other extension points are ignored.
            if (m_extensionPointId.equals(deltas[i].getExtensionPoint().getUniqueIdentifier()))
            {
                loadPlugins();
                return;
            }
        }
    }

    private void loadPlugins()
    {
        List<Object> instances = new ArrayList<Object>();
        IConfigurationElement[] elements =
            Platform.getExtensionRegistry().getConfigurationElementsFor(m_extensionPointId);
        for (int i = 0; i < elements.length; i++)
        {
            try
            {
                // An element whose class cannot be created is logged and skipped, so one broken
                // plug-in does not keep the others out of the model.
                instances.add(elements[i].createExecutableExtension(ATTR_CLASS));
            }
            catch (CoreException e)
            {
                s_log.log(Level.WARNING, "Cannot create the plug-in of " + m_extensionPointId, e);
            }
        }
        // The model is handed the whole new list at once; setPlugins keeps only the instances of
        // its type.
        m_model.setPlugins(instances);
    }
}
