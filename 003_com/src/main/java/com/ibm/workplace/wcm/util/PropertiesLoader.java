package com.ibm.workplace.wcm.util;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.asserts.Assert;

import java.io.InputStream;
import java.util.Properties;

/**
 * Utility class to return the value of a property from a properties file. The properties file is
 * loaded lazily the first time a property is requested.
 * 
 */

public class PropertiesLoader
{
    /**
     * Constructor that takes the name of the properties file to be loaded.
     * 
     * @param p_propertiesName The name of the (resource) properties to be processed (ie
     *            "MyResource.properties" in the root of the classpath or
     *            "com/company/mypackage/MyResource.properties" in the same package as your class.
     */
    public PropertiesLoader(String p_propertiesName, ClassLoader p_classLoader)
    {
        // Only the name is required. A null class loader means the system class loader is used
        // when loading.
        Assert.NOT_NULL(p_propertiesName);
        m_propertiesName = p_propertiesName;
        m_classLoader = p_classLoader;
    }

    /**
     * This method reads the property file only once it is loaded the first time a process request
     * it made for each given property.
     */
    private synchronized void loadProperties()
    {
        //if another thread has already loaded the properties then don't reload
        if (!m_loaded)
        {
            @SuppressWarnings("unused")
            Properties props = null;

            // Read properties file.
            InputStream is = null;
            if (m_classLoader != null)
            {
                is = m_classLoader.getResourceAsStream(m_propertiesName);
            } else
            {
                is = ClassLoader.getSystemResourceAsStream(m_propertiesName);
            }
            try
            {
                Properties tempProperties = new Properties();
                // A missing resource leaves is null, so load throws. The catch reports it and
                // m_properties stays null.
                tempProperties.load(is);
                is.close();
                // delay the assignment of the global property so we only
                // assign the properties if loaded successfully.
                props = null;
                m_properties = tempProperties;
            } catch (Throwable t)
            {
                System.err.println(ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle",
                                                                          "CANNOT_RETRIEVE_PROPERTIES_FILE_1",
                                                                          m_propertiesName));
            } finally
            {
                // Set even on failure, so the file is attempted only once and later lookups return
                // null. The class loader reference is released after that attempt.
                m_loaded = true;
                m_classLoader = null;
            }
        }
    }

    /**
     * Returns the appropriated property defined by the <code>p_key</code>.
     *
     * @param p_key Property key.
     * @return A String mapped by the p_key, or null if it doesn't exist.
     * @see java.util.Properties
     */
    public String getProperty(String p_key)
    {
        // This check is unsynchronized. loadProperties() checks again under the lock, so only one
        // thread reads the file.
        if (!m_loaded)
        {
            loadProperties();
        }

        // Null both when loading failed and when the key is absent.
        return m_properties == null ? null : m_properties.getProperty(p_key);
    }

    /**
     * The name of the (resource) properties to be processed (ie "MyResource.properties" in the root
     * of the classpath or "com/company/mypackage/MyResource.properties" in the same package as your
     * class.
     */
    private String m_propertiesName;

    /**
     * <code>m_loaded</code> is set to <code>true</code> once loading of the properties has been
     * attempted.
     */
    private boolean m_loaded = false;

    /**
     * Properties objects containing all properties.
     */
    private Properties m_properties;

    /**
     * Custom classloader more useful for utilities
     */
    private ClassLoader m_classLoader;

}
