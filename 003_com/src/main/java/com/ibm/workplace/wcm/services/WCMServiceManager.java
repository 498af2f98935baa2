package com.ibm.workplace.wcm.services;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The registry of the web content services. The services are listed in the wcmservices.xml files
 * on the class path, one element a service:
 * <pre>
 * &lt;service interface="...WCMConfigService" class="...WCMConfigServiceImpl" properties="WCMConfigService.properties"/&gt;
 * </pre>
 * A service is created and started with the properties of its properties file the first time it
 * is asked for, and kept until destroy().
 */
public class WCMServiceManager
{
    private static final Logger s_log = WCMLogger.getLogger(WCMServiceManager.class);

    /** The descriptor that lists the services. */
    public static final String SERVICES_DESCRIPTOR = "wcmservices.xml";

    private static WCMServiceManager s_instance;

    /** Interface name to its entry, in descriptor order. */
    private final Map<String, Entry> m_entries = new LinkedHashMap<String, Entry>();

    /** Interface name to its started service. */
    private final Map<String, WCMService> m_services = new HashMap<String, WCMService>();

    private static class Entry
    {
        String interfaceName;
        String className;
        String properties;
    }

    private WCMServiceManager()
    {
        loadDescriptor();
    }

    public static synchronized WCMServiceManager getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new WCMServiceManager();
        }
        return s_instance;
    }

    /**
     * Returns the started implementation of the given service interface.
     * 
     * @throws WCMServiceUnavailableException if the service is not listed or cannot be started
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> p_interface)
    {
        return (T) getInstance().getStartedService(p_interface.getName());
    }

    /**
     * Stops every started service. The descriptor is read again on the next use.
     */
    public static void destroy()
    {
        WCMServiceManager manager;
        synchronized (WCMServiceManager.class)
        {
            manager = s_instance;
            s_instance = null;
        }
        if (manager != null)
        {
            manager.destroyServices();
        }
    }

    public boolean isServiceRegistered(Class p_interface)
    {
        return m_entries.containsKey(p_interface.getName());
    }

    /**
     * Starts every listed service.
     */
    public void preLoadServices()
    {
        for (String name : m_entries.keySet())
        {
            try
            {
                getStartedService(name);
            }
            catch (WCMServiceUnavailableException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
        }
    }

    /**
     * Returns the properties file configured for the class, listed as a service interface or as
     * an implementation class, or null when it has none.
     */
    public URL getServicePropertiesURL(Class p_class)
    {
        for (Entry entry : m_entries.values())
        {
            if (entry.properties != null
                && (p_class.getName().equals(entry.interfaceName) || p_class.getName().equals(entry.className)))
            {
                return getClassLoader().getResource(entry.properties);
            }
        }
        return null;
    }

    private synchronized WCMService getStartedService(String p_interfaceName)
    {
        WCMService service = m_services.get(p_interfaceName);
        if (service == null)
        {
            Entry entry = m_entries.get(p_interfaceName);
            if (entry == null)
            {
                throw new WCMServiceUnavailableException("Service not registered: " + p_interfaceName);
            }
            try
            {
                service = (WCMService) Class.forName(entry.className, true, getClassLoader()).newInstance();
                service.init(loadProperties(entry));
            }
            catch (WCMServiceException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new WCMServiceUnavailableException("Service could not be started: " + p_interfaceName, e);
            }
            m_services.put(p_interfaceName, service);
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Started service " + p_interfaceName + " as " + entry.className);
            }
        }
        return service;
    }

    private synchronized void destroyServices()
    {
        for (WCMService service : m_services.values())
        {
            try
            {
                service.destroy();
            }
            catch (RuntimeException e)
            {
                s_log.log(Level.WARNING, e.getMessage(), e);
            }
        }
        m_services.clear();
    }

    private Map<String, String> loadProperties(Entry p_entry) throws Exception
    {
        Properties p = new Properties();
        if (p_entry.properties != null)
        {
            InputStream in = getClassLoader().getResourceAsStream(p_entry.properties);
            if (in == null)
            {
                throw new WCMServiceUnavailableException("Properties not found: " + p_entry.properties);
            }
            try
            {
                p.load(in);
            }
            finally
            {
                in.close();
            }
        }
        ExpandingProperties expanding = new ExpandingProperties(p);
        Map<String, String> result = new HashMap<String, String>();
        for (String key : expanding.stringPropertyNames())
        {
            result.put(key, expanding.getProperty(key));
        }
        return result;
    }

    private void loadDescriptor()
    {
        // Each part of the server lists its own services: every wcmservices.xml on the class path is read.
        java.util.Enumeration<URL> urls;
        try
        {
            urls = getClassLoader().getResources(SERVICES_DESCRIPTOR);
        }
        catch (java.io.IOException e)
        {
            throw new WCMServiceUnavailableException("Cannot find " + SERVICES_DESCRIPTOR, e);
        }
        if (!urls.hasMoreElements())
        {
            s_log.warning("No " + SERVICES_DESCRIPTOR + " on the class path: no web content services are registered");
            return;
        }
        while (urls.hasMoreElements())
        {
            loadDescriptor(urls.nextElement());
        }
    }

    private void loadDescriptor(URL url)
    {
        try
        {
            InputStream in = url.openStream();
            try
            {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                NodeList services = doc.getElementsByTagName("service");
                for (int i = 0; i < services.getLength(); i++)
                {
                    Element element = (Element) services.item(i);
                    Entry entry = new Entry();
                    entry.interfaceName = element.getAttribute("interface");
                    entry.className = element.getAttribute("class");
                    entry.properties = element.hasAttribute("properties") ? element.getAttribute("properties") : null;
                    m_entries.put(entry.interfaceName, entry);
                }
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            throw new WCMServiceUnavailableException("Cannot read " + url, e);
        }
    }

    private static ClassLoader getClassLoader()
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : WCMServiceManager.class.getClassLoader();
    }
}
