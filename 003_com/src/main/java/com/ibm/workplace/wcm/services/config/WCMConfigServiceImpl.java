package com.ibm.workplace.wcm.services.config;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ExpandingProperties;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * WCM Configuration Service implementation. This service implementation
 * provides access to the WCM configuration properties it was
 * initialized with.
 */
public class WCMConfigServiceImpl implements WCMConfigService {

    /** Status messages. */
    private static final Logger s_log =
            WCMLogger.getLogger(WCMConfigServiceImpl.class);
    
    /** Internal holder of properties. */
    private final Map<String,String> m_properties;
    /**
     * Constructor.
     */
    public WCMConfigServiceImpl() {
        // Never replaced; init clears and refills this map, so a map got from getProperties
        // reflects a re-init.
        m_properties = new HashMap<String,String>();
    }

    /**
     * @see com.ibm.workplace.wcm.services.config.WCMConfigService#getProperties()
     */
    public Map<String, String> getProperties() {
        // Returns the live map, not a copy; a caller's changes reach every other reader.
        return m_properties;
    }
    
    /**
     * @see com.ibm.workplace.wcm.services.WCMService#init(java.util.Map)
     */
    public void init(Map<String,String> props) {

        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Initializing WCMConfigServiceImpl");
        }
        
        // Clear the old contents, in case the same
        // service instance is being re-used.
        m_properties.clear();

        // Copy the contents rather than keeping a reference to the given map.
        Set<String> keys = new HashSet<String>();
        // A null props throws here, after the clear, leaving the map empty. Passing back this
        // service's own getProperties() map also ends empty, since the clear emptied it first.
        keys.addAll(props.keySet());
        for (String key : keys) {
            m_properties.put(key, props.get(key));
        }
    }

    /**
     * @see com.ibm.workplace.wcm.services.WCMService#destroy()
     */
    public void destroy() {
    }

    /**
     * @see com.ibm.workplace.wcm.services.WCMService#isAvailable()
     */
    public boolean isAvailable() {
        // Always available
        return true;
    }

    /**
     * Load properties.
     * @param propertyFileName Property file to load
     * @param configParams additional properties that are put over the loaded ones
     * @return Expanded properties
     */
    synchronized private ExpandingProperties loadProperties(
            String propertyFileName,
            Map<String,String> configParams)
    {
        // Null when the file is not on the class path; load then throws, and the catch below only
        // logs it, leaving p empty.
        InputStream in = WCMConfigServiceImpl.class.getClassLoader().
        getResourceAsStream(propertyFileName); // Get the resource
        Properties p = new Properties();
        ExpandingProperties properties;
        try {
            p.load(in);
            in.close();
         } catch (Throwable t) {
            if (s_log.isLoggable(Level.SEVERE)) {
                 s_log.log(Level.SEVERE,ResourceBundleUtils.getFormattedString("com.selmevio.util.bundle","CANNOT_RETRIEVE_PROPERTIES_FILE_1", propertyFileName));
            }
        }
       
        // put the config properties in
        p.putAll(configParams);
        // The putAll above ran after load, so configParams values win over file values. Properties
        // rejects null keys and values, so a null in configParams throws.
        properties = new ExpandingProperties(p);
        return properties;
    }
    
}
