/* Stand-in for the portal server's access to the plug-in extension registry (no public artifact). It
   hands on to the Eclipse extension registry (org.eclipse.equinox.registry): the default registry when
   one is set, else one of its own that holds every plugin.xml of the class path, as the portal loads
   the plug-ins of its applications. */
package com.ibm.wps.util.eclipse;

import com.ibm.portal.ListModel;
import com.ibm.wps.model.impl.ListModelHelper;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public class Platform {
    private static final Logger s_log = Logger.getLogger(Platform.class.getName());

    private static IExtensionRegistry s_registry;

    /**
     * The extension registry: the default one, else a registry made once from the plugin.xml files
     * that the class loader of the current thread finds, each contributed under its address.
     */
    public static synchronized IExtensionRegistry getExtensionRegistry() {
        IExtensionRegistry registry = RegistryFactory.getRegistry();
        if (registry != null) {
            return registry;
        }
        if (s_registry == null) {
            Object token = new Object();
            s_registry = RegistryFactory.createRegistry(null, token, token);
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                Enumeration<URL> plugins = (loader != null ? loader : Platform.class.getClassLoader()).getResources("plugin.xml");
                while (plugins.hasMoreElements()) {
                    URL plugin = plugins.nextElement();
                    InputStream in = plugin.openStream();
                    try {
                        s_registry.addContribution(in, ContributorFactorySimple.createContributor(plugin.toString()), false,
                                plugin.toString(), null, token);
                    } finally {
                        in.close();
                    }
                }
            } catch (IOException e) {
                s_log.log(Level.WARNING, "Cannot read the plug-ins of the class path", e);
            }
        }
        return s_registry;
    }

    /**
     * Instances of the classes that the extensions of the extension point name in the given
     * attribute, in the registry's order.
     */
    public static ListModel createInstances(String extensionPointId, String attributeName, boolean inOrder) {
        IExtensionPoint point = getExtensionRegistry().getExtensionPoint(extensionPointId);
        if (point == null) {
            return ListModelHelper.emptyList();
        }
        List instances = new ArrayList();
        IConfigurationElement[] elements = point.getConfigurationElements();
        for (int i = 0; i < elements.length; i++) {
            try {
                if (elements[i].getAttribute(attributeName) != null) {
                    instances.add(elements[i].createExecutableExtension(attributeName));
                }
            } catch (CoreException e) {
                s_log.log(Level.WARNING, "Cannot create the extension of " + extensionPointId, e);
            }
        }
        return ListModelHelper.from(instances);
    }

    /**
     * The objects the instantiator makes from the extensions of the extension point, by extension id,
     * sorted by the comparator.
     */
    public static <T> ExtensionListModel<T, Map.Entry<String, T>> createInstances(String extensionPointId,
            ExtensionInstantiator<T> instantiator, final Comparator<T> comparator) {
        final List<Map.Entry<String, T>> entries = new ArrayList<Map.Entry<String, T>>();
        IExtensionPoint point = getExtensionRegistry().getExtensionPoint(extensionPointId);
        IExtension[] extensions = point == null ? new IExtension[0] : point.getExtensions();
        for (int i = 0; i < extensions.length; i++) {
            try {
                T instance = instantiator.newInstance(extensions[i]);
                if (instance != null) {
                    entries.add(new AbstractMap.SimpleImmutableEntry<String, T>(extensions[i].getUniqueIdentifier(), instance));
                }
            } catch (Exception e) {
                s_log.log(Level.WARNING, "Cannot create the extension of " + extensionPointId, e);
            }
        }
        if (comparator != null) {
            Collections.sort(entries, new Comparator<Map.Entry<String, T>>() {
                public int compare(Map.Entry<String, T> a, Map.Entry<String, T> b) {
                    return comparator.compare(a.getValue(), b.getValue());
                }
            });
        }
        return new ExtensionListModel<T, Map.Entry<String, T>>() {
            public Iterator<Map.Entry<String, T>> iterator() {
                return Collections.unmodifiableList(entries).iterator();
            }
        };
    }
}
