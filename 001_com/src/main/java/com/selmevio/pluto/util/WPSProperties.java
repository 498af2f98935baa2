package com.selmevio.pluto.util;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.config.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Virtualises the properties used by the portal.
 *
 */
public class WPSProperties
{
    /**
     * <code>String</code> that holds where the custom portal configuration
     * properties reside on the file system.
     */
    public static final String s_CONFIG_HOME =
        Config.USER_INSTALL_ROOT;

    /**
     * Logger that spews out exceptions that occur within this class.
     */
    private static final Logger s_log =
        WCMLogger.getLogger(WPSProperties.class);

    /**
     * Key to retrieve the portal admin id from.
     */
    public static final String PORTAL_ADMIN_ID_SHORT_KEY =
        "PortalAdminIdShort";

    /**
     * Key to retrieve the LDAP user prefix used by the portal from.
     */
    public static final String LDAP_USER_PREFIX_KEY = "LdapUserPrefix";

    /**
     * Key to retrieve the LDAP user suffix used by the portal from.
     */
    public static final String LDAP_USER_SUFFIX_KEY = "LDAPUserSuffix";

    /**
     * Key to retrieve the LDAP group prefix used by the portal from.
     */
    public static final String LDAP_GROUP_PREFIX_KEY = "LdapGroupPrefix";

    /**
     * Key to retrieve the LDAP group suffix used by the portal from.
     */
    public static final String LDAP_GROUP_SUFFIX_KEY =
        "LDAPGroupSuffix";

    /**
     * Key to retrieve the LDAP suffix used by the portal from.
     */
    public static final String LDAP_SUFFIX_KEY = "LDAPSuffix";

    /**
     * Key to retrieve the context root used by the portal from.
     */
    public static final String WPS_CONTEXT_ROOT_KEY = "WpsContextRoot";

    /**
     * name of the property file
     */
    public static final String WKPLC = "wkplc.properties";

    /**
     * name of the property file
     */
    public static final String WKPLC_COMP = "wkplc_comp.properties";


    /**
     * Reference to properties, which are currently loaded.
     */
    private Properties m_wpConfigProps = new Properties();

    /**
     * URL to load the wkplc.properties file from, if set
     */
    private static URL WKPLC_PROP_URL = null;
    
    private static URL WKPLC_COMP_PROP_URL = null;

    /**
     * Construct an instance of the class that loads the portal properties
     * from files or, if set, from URLs.
     */
    public WPSProperties()
    {
    	
	    // For example, a config home R gives R/ConfigEngine/properties/wkplc.properties, with
	    // File.separator between the parts.
	    String WKPLC_PROP = s_CONFIG_HOME + File.separator + "ConfigEngine" +
	    					  File.separator + "properties" +
	    					  File.separator + WKPLC;
	    
	    String WKPLC_COMP_PROP = s_CONFIG_HOME + File.separator + "ConfigEngine" +
	    				 File.separator + "properties" +
	    				 File.separator + WKPLC_COMP;
	    
        // portal user/group properties
        Properties loadProps = null;
        
        // A URL set through setWkplcURL replaces the file path. The static URL is read at
        // construction, so setting it affects only instances created afterwards.
        if(WKPLC_PROP_URL == null){
            loadProps = loadPropertiesFile(WKPLC, WKPLC_PROP);
        } else {
            loadProps = loadPropertiesFile(WKPLC, WKPLC_PROP_URL);
        }

        // wkplc.properties is merged first and wkplc_comp.properties second, so a key found in
        // both takes the wkplc_comp value. A missing or unreadable file contributes nothing
        // instead of failing the constructor.
        m_wpConfigProps.putAll(loadProps);

        // portal component properties
        
        Properties wkplcComp = null;
        if(WKPLC_COMP_PROP_URL == null){
            wkplcComp = loadPropertiesFile(WKPLC_COMP, WKPLC_COMP_PROP);
        } else {
            wkplcComp = loadPropertiesFile(WKPLC_COMP, WKPLC_COMP_PROP_URL);
        }

        m_wpConfigProps.putAll(wkplcComp);
    }
    
    /**
     * This setting is static and applies to every instance constructed afterwards, not to existing
     * ones. Passing null goes back to the file path.
     */
    public static void setWkplcURL(URL url){
    	WKPLC_PROP_URL = url;
    }
    
    public static void setWkplcCompURL(URL url){
    	WKPLC_COMP_PROP_URL = url;
    }

    /**
     * Load a properties file, return empty properties if file not available.
     *
     * @param fileName name of the file, used for logging.
     *
     * @return Loaded properties.
     */
    public static Properties loadPropertiesFile(String fileName, URL url)
    {
        Properties props = new Properties();
        InputStream is   = null;

        // A null url throws NullPointerException, which is not caught. Any IOException, including
        // a missing resource, is logged. The returned Properties is then empty, or holds the keys
        // Properties.load stored before the failure.
        try
        {
        	is = url.openStream();

            props.load(is);

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Loaded properties from " + fileName);
            }

        } catch (FileNotFoundException fnf) 		
	    	{
	            // FileNotFoundException must be caught ahead of IOException because it is a
	            // subclass; both log the same message. The isLoggable check skips building the
	            // message when warnings are off.
	            if (s_log.isLoggable(Level.WARNING))
	            {
	                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
	                    "com.selmevio.pluto.util.util",
	                    "SERV_UNABLE_TO_RETRIEVE_FILE_2",
	                    new Object[]{ fileName, url }), fnf);
	            }
	    	} catch (IOException ioe) 
	    	{
	            if (s_log.isLoggable(Level.WARNING))
	            {
	                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
	                    "com.selmevio.pluto.util.util",
	                    "SERV_UNABLE_TO_RETRIEVE_FILE_2",
	                    new Object[]{ fileName, url }), ioe);
	            }
	    	}
        finally
        {
            // A failure to close is only logged, and the loaded properties are still returned.
            if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
		            if (s_log.isLoggable(Level.WARNING))
		            {
		                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
		                    "com.selmevio.pluto.util.util",
		                    "SERV_UNABLE_TO_RETRIEVE_FILE_2",
		                    new Object[]{ fileName, url }), e);
		            }
				}
			}
        }
        return props;
    }

    /**
     * Load a properties file, return empty properties if file not available.
     *
     * @param fileName name of the file, used for logging.
     *
     * @return Loaded properties.
     */
    public static Properties loadPropertiesFile(String fileName, String path)
    {
        Properties props = new Properties();
        FileInputStream fis = null;

        try
        {
            // A null path throws NullPointerException from the FileInputStream constructor, which
            // is not caught. Missing or unreadable files are logged and give empty properties.
            fis = new FileInputStream(path);

            props.load(fis);

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Loaded properties from " + fileName);
            }

        } catch (FileNotFoundException fnf) 		
	    	{
	            if (s_log.isLoggable(Level.WARNING))
	            {
	                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
	                    "com.selmevio.pluto.util.util",
	                    "SERV_UNABLE_TO_RETRIEVE_FILE_2",
	                    new Object[]{ fileName, path }), fnf);
	            }
	    	} catch (IOException ioe) 
	    	{
	            if (s_log.isLoggable(Level.WARNING))
	            {
	                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
	                    "com.selmevio.pluto.util.util",
	                    "SERV_UNABLE_TO_RETRIEVE_FILE_2",
	                    new Object[]{ fileName, path }), ioe);
	            }
	    	}
        finally
        {
            if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
		            if (s_log.isLoggable(Level.WARNING))
		            {
		                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
		                    "com.selmevio.pluto.util.util",
		                    "SERV_UNABLE_TO_RETRIEVE_FILE_2",
		                    new Object[]{ fileName, path }), e);
		            }
				}
			}
        }
        return props;
    }

    /**
     * Return the property with the passed <code>key</code>.
     *
     * @param key the <code>String</code> key value of the property to
     *            retrieve.
     * @return the property value.
     */
    public String getProperty(String key)
    {
        // Returns null when neither file defines the key.
        return m_wpConfigProps.getProperty(key);
    }
}
