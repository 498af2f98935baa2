/*
 * Plugs Pluto into the Connect module lifecycle. On init it reads its own configuration section,
 * initialises Pluto, and then starts each module listed under the DependentModules child of that
 * section. On destroy it shuts Pluto down, but only if Pluto reports itself ready. The module name
 * and description come from a resource bundle, and all three versions in the module info are
 * 0.0.0.
 */
package com.selmevio.pluto;

import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.module.AbstractModule;
import com.obvelix.connect.business.module.ModuleAccessException;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ModuleInitException;
import com.obvelix.connect.business.module.ModuleStatus;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connect business module of Pluto
 */
public class PlutoModule extends AbstractModule
{
    
    /** The logger */
    public static final Logger s_log = WCMLogger.getLogger(PlutoModule.class,"com.selmevio.util.bundle");

    /** Initialization service provided by this module */
    public static final String DEPENDENT_INIT_SERVICE = "dependentInit";

    /** Top-level configuration section name */
    public static final String CONFIG_AJPE_KEY = "AJPE";

    /** Section in config containing the properties */
    public static final String CONFIG_AJPE_PROPERTIES_KEY =
            "Properties";

    /** Section in config containing the Selmevio home directory */
    public static final String CONFIG_AJPE_SELMEVIO_HOME =
            "SelmevioHome";

    /** Section in config containing the ID of each dependent module */
    public static final String CONFIG_AJPE_DEPENDENT_MODULES_KEY =
            "DependentModules";

    /**
     * {@inheritDoc}
     */
    protected String getConfigurationKey()
    {
        // Configuration path used by the inherited getConfiguration call in init and reported in
        // the module info built by buildInfo.
        return "ModuleConfig/AJPE";    
    }    

    /**
     * {@inheritDoc}
     */
    protected ModuleInfo buildInfo()
    {
        // The constructor receives three Version values, and each is 0.0.0.
        return new ModuleInfo(
                getName(), 
                getDescription(), 
                new Version(0,0,0), 
                new Version(0,0,0),
                new Version(0,0,0), 
                getConfigurationKey());
    }

    /**
     * {@inheritDoc}
     */
    protected String getName()
    {
        return ResourceBundleUtils.getString(
                "com.selmevio.pluto.serverbundle",
                "SERV_PLUTO_MODULE_NAME");
    }
    
    /**
     * Get the description of this module.
     * @return
     * the description of this module.
     */
    private String getDescription()
    {
        return ResourceBundleUtils.getString(
                "com.selmevio.pluto.serverbundle",
                "SERV_PLUTO_MODULE_DESC");
    }
    
    /**
     * Initialise the module: initialise Pluto, then start the
     * dependent modules.
     * @throws ModuleInitException if a dependent module cannot be started
     */
    public void init() throws ModuleInitException
    {
        if ( s_log.isLoggable( Level.FINE ) ) 
        {                        
            s_log.logp(Level.FINE,PlutoModule.class.getName(),"init","INITIALISING_1", 
                    new Object[]{Pluto.PLUTO_HEADER});            
        }
                
        // The configuration is read once and passed to both initialisation steps.
        Config config = getConfiguration();         
        
        // Pluto is initialised before any dependent module is started. If startDependentModules
        // then throws, Pluto stays initialised and the ModuleInitException leaves init.
        initPluto( config );
        startDependentModules( config );
        
        if ( s_log.isLoggable( Level.FINE ) ) 
        {                        
            s_log.logp(Level.FINE,PlutoModule.class.getName(),"init","FINISHED_INITIALISING_1", 
                    new Object[]{Pluto.PLUTO_HEADER});            
        }        
    }
    
    /**
     * Initialize Pluto.
     * @param config the module configuration
     */
    private void initPluto( Config config )
    {                   
        Pluto.init();
    }
    
    /**
     * Destroy the module, shutting Pluto down if it is ready.
     */
    public void destroy()
    {
        if ( s_log.isLoggable( Level.FINE ) ) 
        {        
            s_log.logp(Level.FINE,PlutoModule.class.getName(),"init","SHUTTING_DOWN_1",
                new Object[]{Pluto.PLUTO_HEADER});
        }
        
        // Pluto.destroy is called only when Pluto reports itself ready. If Pluto never became
        // ready, the shutdown step is skipped and only the log messages are written.
        if ( Pluto.isReady() )
        {
            Pluto.destroy();
        }
                
        if ( s_log.isLoggable( Level.FINE ) ) 
        {        
            s_log.logp(Level.FINE,PlutoModule.class.getName(),"init","FINISHED_INITIALISING_1",
                new Object[]{Pluto.PLUTO_HEADER});        
        }
        
        if ( s_log.isLoggable( Level.INFO ) ) 
        {        
            s_log.logp(Level.INFO,PlutoModule.class.getName(),"init","FINISHED_SHUTTING_DOWN_1",
                new Object[]{Pluto.PLUTO_HEADER});
        }

    }

    /**
     * Start any modules dependent on this module.
     * @param config the <code>Config</code> from which to read
     * module list
     */
    private void startDependentModules(Config config)
            throws ModuleInitException
    {
        // Get the group of dependent modules
        Config depModConfig =
                config.getChild(CONFIG_AJPE_DEPENDENT_MODULES_KEY);
        if (s_log.isLoggable(Level.FINE))
            s_log.logrb(Level.FINE, PlutoModule.class.getName(), "init",
                        "com.selmevio.pluto.serverbundle",
                        "SERV_STARTING_MODULES");

        // When the configuration has no DependentModules child, no module is started and only the
        // start and finish messages are logged.
        if ((depModConfig != null))
        {
            // Get the modules in group
            ConnectHash modules = depModConfig.getChildren();
            if (modules != null)
            {
                // Start a module
                Set nameSet = modules.keySet();
                // Only the keys of the child map are used, as module names; the child values are
                // never read. Modules start in whatever order the key set's iterator returns them.
                Iterator nameIter = nameSet.iterator();
                String name;
                while (nameIter.hasNext())
                {
                    name = (String) nameIter.next();
                    // Null or empty names are skipped. The first name whose startModule throws
                    // ends the loop: later names are not started, and modules already started are
                    // left running.
                    if ((name != null) && (name.length() > 0))
                    {
                        startModule(name);
                    }
                }
            }
        }
        if (s_log.isLoggable(Level.FINE))
            s_log.logrb(Level.FINE, PlutoModule.class.getName(),"startDependentModules","com.selmevio.pluto.serverbundle","SERV_FINISHED_STARTING_MODULES");
    }
    
    /**
     * Start a module.
     * @param moduleName the name of the module to
     * start
     * @throws ModuleInitException if there is a problem
     * starting the module
     */
    private void startModule(String moduleName) throws ModuleInitException
    {
        if (s_log.isLoggable(Level.FINE))
            s_log.logrb(Level.FINE, PlutoModule.class.getName(),"init","com.selmevio.pluto.serverbundle","SERV_STARTING_DEPENDENT_MODULE_1", new Object[]{moduleName});

        // Configure and start module
        ModuleStatus module = null;
        Connect.getAppConfig().
                getChildByPath(
                "BusinessLogic/Module").getChild(moduleName);
        try
        {
            // The module is looked up by name in the Connect module manager and then initialised.
            // If getModule throws, module stays null for the Throwable handler below.
            module =
                    Connect.getModuleManager().getModule(moduleName);
            module.initialise();
        }
        catch (ModuleAccessException me)
        {
            // An access failure is logged twice: once as a localised message naming the module and
            // once with its stack trace. It is then wrapped in a ModuleInitException that keeps
            // the original message and cause.
            s_log.log(Level.SEVERE,
                      ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_MODULEACCESSEXCEPTION_CAUGHT_INITIALISING_MODULE_1",
                        new Object[]
                        {moduleName}));
            s_log.log(Level.SEVERE, "", me);
            throw new ModuleInitException(me.getMessage(), me);
        }
        catch (ModuleInitException me)
        {
            s_log.log(Level.SEVERE,
                      ResourceBundleUtils.getFormattedString(
                            "com.obvelix.connect.business.module.module",
                            "FRAM_EXCEPTION_INITIALISING_MODULE_2",
                            new Object[]{moduleName, me.toString() }));
            // A ModuleInitException from initialise is logged and rethrown unchanged. Unlike the
            // general case below, it does not set the module offline.
            throw me;
        }
        catch (Throwable t)
        {
            // Any other Throwable, including Errors, marks the module offline only if it was
            // already obtained. The Throwable is logged and rethrown wrapped, so callers only ever
            // see a ModuleInitException.
            if (module != null)
                module.setOnline(false);
            s_log.log(Level.SEVERE,
                      ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_UNHANDLED_EXCEPTION_CAUGHT_FOR_MODULE_2",
                        new Object[]{moduleName, t.toString()}));
            s_log.log(Level.SEVERE, "", t);
            throw new ModuleInitException(t.getMessage(), t);
        }
    }
    
}
