package com.obvelix.connect.business.module;

import com.selmevio.version.Version;
import com.obvelix.connect.utils.ConnectHash;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ModuleInfo is the information that modules make available.
 *
 */

public class ModuleInfo 
{
    /** Name of module */
    String           m_name = null;
    /** Description of module */
    String           m_description = null;
    /** Interfaces module supports */
    ArrayList<String>       m_interfaces = new ArrayList<String>();
    /** Static services publishing */
    ConnectHash      m_services = new ConnectHash();
    /** Version information of module */
    Version          m_version = null;
    /** Minimum version supported by module */
    Version          m_minConnectSupported = null;
    /** Maximum version supported by module */
    Version          m_maxConnectSupported = null;
    /** Key for looking up module in config */
    String           m_configKey = null;

    /**
     * Create the ModuleInfo object with both
     * the Min and Max Connect versions
     * 
     * @param name The name of the module
     * @param description The description of the module
     * @param version The version of the module
     * @param minConnectSupported The minimum version of Connect
     * @param maxConnectSupported The maximum version of Connect
     * @param configKey The configuration key for this module
     */
    public ModuleInfo(String name, String description, Version version, Version minConnectSupported, Version maxConnectSupported, String configKey)
    {
        // Delegates to the five-argument constructor and then sets the maximum. Built with that
        // constructor alone, the maximum stays null.
        this(name, description, version, minConnectSupported, configKey);
        
        m_maxConnectSupported = maxConnectSupported;
    }
    
    /**
     * Create the ModuleInfo object. Module name is a unique reference to this
     * type of module mainly used for logging.
     * @param name The name of the module
     * @param description The description of the module
     * @param version The version of the module
     * @param minConnectSupported The minimum version of Connect
     * @param configKey The configuration key for this module
     *
     */
    public ModuleInfo( String name,
                       String description,
                       Version version,
                       Version minConnectSupported,
                       String configKey )
    {
        m_name = name;
        m_description = description;
        m_version = version;
        m_minConnectSupported = minConnectSupported;
        // The interface list and the services map start empty; no constructor fills them.
        m_configKey = configKey;
    }

    /**
     * Create a new ModuleInfo object
     */
    public ModuleInfo()
    {
        // Nothing in here yet
    }

    /**
     * Retrieve the name of the module.
     *
     * @return The module name.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Set the module name
     *
     * @param name Module name
     */
    public void setName( String name )
    {
        m_name = name;
    }

    /**
     * Retrieve the description of the module.
     *
     * @return The module description.
     */
    public String getDescription()
    {
        return m_description;
    }

    /**
     * Set the module description
     *
     * @param description Module description
     */
    public void setDescription( String description )
    {
        m_description = description;
    }
    
    /**
     * Get the version information for this module
     *
     * @return The module version
     */
    public Version getVersion()
    {
        return m_version;
    }

    /**
     * Get the minimum Connect version required by this module
     * @return The minimum version
     */
    public Version getMinConnectSupported()
    {
        return m_minConnectSupported;
    }

    /**
     * Get the maximum Connect version supported by this module
     * @return The maximum supported version, or null if not set
     */
    public Version getMaxConnectSupported()
    {
        return m_maxConnectSupported;
    }

    /**
     * Get the key to use to lookup this modules configuration
     * @return The configuration key
     */
    public String getConfigKey()
    {
        return m_configKey;
    }

    /**
     * Set the key to use to lookup this modules configuration
     * @param key The configuration key
     */
    public void setConfigKey( String key )
    {
        m_configKey = key;
    }

    /**
     *  Retrieve all the public ModuleService objects from
     *  the module
     *
     * @return ModuleServices in an HashMap
     */
    public HashMap getAllModuleServices()
    {
        // Returns the map itself, not a copy, so changes made by the caller alter this module's
        // services.
        return( m_services );
    }

    /**
     * Retrieve a given ModuleService object from the module.
     *
     * @param moduleService The keyword of the service
     * @return A specific ModuleService
     */
    public ModuleService getModuleService(String moduleService)
    {
        // Returns null if no service has that keyword. Entries added through putModuleService are
        // ModuleService objects; anything else put into the returned map fails this cast.
        return( (ModuleService) m_services.get( moduleService ) );
    }

    /**
     * Add an interface to the list of interfaces supported
     * @param in The class name of the interface
     */
    public void addInterface( String in )
    {
        // Duplicates are kept, because the list is never checked for an existing name.
        m_interfaces.add( in );
    }

    /**
     * Add a public service to this module list.
     *
     * @param newService The new service.
     */
    public void putModuleService(ModuleService newService)
    {
        // Keyed by the service keyword, so a later service with the same keyword replaces the
        // earlier one. A null service throws NullPointerException.
        m_services.put(newService.getKeyword(), newService);
    }

}
