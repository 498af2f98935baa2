package com.obvelix.connect.business.module;

import com.selmevio.util.SelmevioException;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.business.ClientContext;
import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.JSPContext;
import com.obvelix.connect.business.RequestContext;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheUtils;
import com.obvelix.connect.connector.http.HttpResponse;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.MimeObject;
import com.obvelix.connect.utils.ClassFactory;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.utils.ConnectHash;
import com.obvelix.connect.utils.ConnectRequest;
import com.obvelix.connect.utils.ConnectResponse;
import com.obvelix.connect.utils.ExpiryDateFormat;
import com.obvelix.connect.utils.StringHash;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * <code>ModuleManager</code> determines which business module is
 * required for an incoming request, loads and initialises modules,
 * checks access and caches module responses. The actual business
 * logic runs in the business modules.
 * </p>
 */

public class ModuleManager
    implements ModuleConfigDef
{
    /**
     * The logger to use
     */
    public static final Logger s_log =
        WCMLogger.getLogger(
                ModuleManager.class,
            "com.obvelix.connect.business.module.module");

    private ConnectHash m_moduleStore = new ConnectHash();
    private ConnectHash m_moduleNames = new ConnectHash();
    private ConnectHash m_moduleClassNames = new ConnectHash();
    private List m_moduleLoadOrder = new ArrayList();
    private boolean m_logRequestParams = true;
    private Cache m_cache = null;
    private Set<String> m_modulesRequiringSession = new HashSet<String>();

    /** Creates a new instance of ModuleManager */
    public ModuleManager()
    {
        // Fetch config elements
        m_logRequestParams = Connect.getAppConfig().getBoolean(
                "LogRequestParameters", true);
        // Create the module response cache
        s_log.log(Level.FINE, ResourceBundleUtils.getString(
                "com.obvelix.connect.business.module.module",
                "FRAM_CREATING_MODULE_RESPONSE_CACHE"));

        m_cache = createModuleResponseCache();

        s_log.log(
                Level.FINE,
                ResourceBundleUtils.getString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_MODULE_RESPONSE_CACHE_CREATED"));
    }


    /**
     * <p>
     * This method takes incoming requests from a servlet, retrieves
     * the required information from the request to identify which
     * business module is required, and executes that module with the
     * supplied parameters.
     * </p>
     *
     * @param	p_context			The execution/request context
     *
     * @return	HttpResponse		The response from the business functionality
     */
    public HttpResponse launchBusiness( ServletContext p_context )
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(
                    Level.FINER,
                    "ModuleManager T0032: ServletContext request has "
                            + "been made");
        }

        // Identify the module name = used in exception handling
        String modName = p_context.getRequest().getString(
                "MOD", p_context.getRequest().getString("BUS"));

        // 1. Verify the module and check for errors
        try
        {
            Module module = verifyContext( p_context );

            // 2. Verify that the module can be called with this context
            if ( module instanceof ServletModule )
            {
                // 3. Call module
                ModuleCacheParam cacheParam = initCacheParams(p_context);
                HttpResponse cachedResponse = preRequest(p_context, cacheParam);
                if (cachedResponse == null) {
                    // Cached response wasn't found; call module.
                    HttpResponse response =
                        ((ServletModule)module).process( p_context );
                    postRequest(p_context, response, null, cacheParam);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0061: Returning processed response");
                    }
                    
                    return response;
                } else {
                    // Cache parameters are null because cached response should not be cached
                    postRequest(p_context, cachedResponse, null, null);
                    
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0062: Returning cached response");
                    }
                    
                    return cachedResponse;
                }
            }
            else
            {
                // Rationalise error returned and return
                return respondToException(
                        new UnsupportedInterfaceException(
                                ResourceBundleUtils.getFormattedString(
                                        "com.obvelix.connect.business.module.module",
                                        "FRAM_MODULE_CANT_BE_CALLED_VIA_SERVLET_OR_JSP_1",
                                        new Object[] { modName })));
            }
        }
        catch ( ModuleException err )
        {
            postRequest( p_context, null, err, null );
            return respondToException( err );
        }
        catch( Throwable err )
        {
            postRequest( p_context, null, err, null );
            return respondToException(
                new ErrorExecutingRequestException(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_EXCEPTION_CAUGHT_SERVICING_REQUEST_2",
                        new Object[] {
                                "Servlet", modName }),
                    err ) );
        }
    }


    /**
     * <p>
     * This method takes incoming requests from a JSP, retrieves
     * the required information from the request to identify which
     * business module is required, and executes that module with the
     * supplied parameters.
     * </p>
     *
     * @param	p_context			The execution/request context
     *
     * @return	HttpResponse		The response from the business functionality
     */
    public HttpResponse launchBusiness( JSPContext p_context )
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(
                    Level.FINER,
                    "ModuleManager T0030: Executing JSP request");
        }

        // Identify the module name = used in exception handling
        String modName = p_context.getRequest().getString(
                "MOD", p_context.getRequest().getString("BUS"));

        // 1. Verify the module and check for errors
        try
        {
            Module module = verifyContext( p_context );

            // 2. Verify that the module can be called with this context
            if ( module instanceof JSPModule )
            {
                // 3. Call module
                ModuleCacheParam cacheParam = initCacheParams(p_context);
                HttpResponse cachedResponse = preRequest(p_context, cacheParam);
                if (cachedResponse == null) {
                    // Cached response wasn't found; call module.
                    HttpResponse response = ((JSPModule)module).processJSP(p_context);
                    postRequest(p_context, response, null, cacheParam);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0063: Returning processed response");
                    }
                    
                    return response;
                } else {
                    // Cache parameters are null because cached response should not be cached
                    postRequest(p_context, cachedResponse, null, null);
                    
                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0064: Returning cached response");
                    }
                    
                    return cachedResponse;
                }
            }
            else
            {
                // Rationalise error returned and return
                return respondToException(
                        new UnsupportedInterfaceException(
                                ResourceBundleUtils.getFormattedString(
                                        "com.obvelix.connect.business.module.module",
                                        "FRAM_MODULE_CANT_BE_CALLED_VIA_JSP_1",
                                        new Object[] { modName })));
            }
        }
        catch ( ModuleException err )
        {
            postRequest( p_context, null, err, null );
            return respondToException( err );
        }
        catch( Throwable err )
        {
            postRequest( p_context, null, err, null );
            return respondToException(
                new ErrorExecutingRequestException(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_EXCEPTION_CAUGHT_SERVICING_REQUEST_2",
                        new Object[] {
                                "JSP", modName }),
                    err ) );
        }
    }


    /**
     * This method takes incoming requests from a ConnectTag and
     * retrieves the required information from the request to
     * identify which business module is required, and executes that
     * module with the supplied parameters.
     *
     * @param p_context the execution/request context
     *
     * @return the response from the business functionality
     */
    public HttpResponse launchBusiness(ConnectTagContext p_context)
    {
        // Identify the module name = used in exception handling
        String modName =
            p_context.getRequest().getString(
                "MOD", p_context.getRequest().getString("BUS"));

        // 1. Verify the module and check for errors
        try {
            Module module = verifyContext(p_context);

            // 2. Verify that the module can be called with this context
            if (module instanceof EmbeddedModule) {
                // 3. Call module
                ModuleCacheParam cacheParam = initCacheParams(p_context);
                HttpResponse cachedResponse = preRequest(cacheParam);
                if (cachedResponse == null) {
                    // Cached response wasn't found; call module.
                    HttpResponse response =
                        ((EmbeddedModule)module).embed(p_context);
                    postRequest(p_context, response, null, cacheParam);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0065: Returning processed response");
                    }
                    
                    return response;
                } else {
                    // Cache parameters are null because cached response should not be cached
                    postRequest(p_context, cachedResponse, null, null);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0066: Returning cached response");
                    }
                    
                    return cachedResponse;
                }
            } else {
                // Rationalise error returned and return
                return respondToException(
                    new UnsupportedInterfaceException(
                        ResourceBundleUtils.getFormattedString(
                            "com.obvelix.connect.business.module.module",
                            "FRAM_MODULE_CANT_BE_CALLED_AS_EMBEDDED_VIA_CONNECTTAG_1",
                            new Object[] { modName })));
            }
        } catch (ModuleException err) {
            postRequest(p_context, null, err, null);
            return respondToException(err);
        } catch (Throwable err) {
            postRequest(p_context, null, err, null);
            return respondToException(
                new ErrorExecutingRequestException(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_EXCEPTION_CAUGHT_SERVICING_REQUEST_2",
                        new Object[] {
                            "Embedded Module", modName }),
                        err));
        }
    }


    /**
     * <p>
     * This method takes incoming requests from a client and dispatches
     * them to the JSP or servlet handling, depending on the type of
     * the context.
     * </p>
     *
     * @param	p_context			The execution/request context
     *
     * @return	HttpResponse		The response from the business functionality
     */
    public HttpResponse launchBusiness( ClientContext p_context )
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(
                    Level.FINER,
                    "ModuleManager T0031: ClientContext request has been "
                            + "made");
        }

        // Determine which sub-class was used, and call appropriate method
        if ( p_context instanceof JSPContext )
        {
        	return launchBusiness( (JSPContext) p_context );
        }
        else if ( p_context instanceof ServletContext )
        {
            return launchBusiness( (ServletContext) p_context );
        }
        else
        {
            // Unknown client
            return respondToException(
                new UnsupportedInterfaceException(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_UNSUPPORTED_CLIENT",
                        new Object[] { })));
        }
    }


    /**
     * <p>
     * This method takes incoming requests from a client, retrieves
     * the required information from the request to identify which
     * business module is required, and executes that module with the
     * supplied parameters.
     * </p>
     *
     * @param	p_context			The execution/request context
     *
     * @return	HttpResponse		The response from the business functionality
     */
    public HttpResponse launchBusiness( SimpleRequestContext p_context )
    {
        // Identify the module name = used in exception handling
        String modName = p_context.getRequest().getString(
                "MOD", p_context.getRequest().getString("BUS"));

        // 1. Verify the module and check for errors
        try
        {
            Module module = verifyContext( p_context );

            // 2. Verify that the module can be called with this context
            if ( module instanceof SimpleRequestModule )
            {
                // 3. Call module
                ModuleCacheParam cacheParam = initCacheParams(p_context);
                HttpResponse cachedResponse = preRequest(p_context, cacheParam);
                if (cachedResponse == null) {
                    // Cached response wasn't found; call module.
                    HttpResponse response =  ((SimpleRequestModule)module).processSimple(p_context);
                    postRequest(p_context, response, null, cacheParam);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0068: Returning processed response");
                    }
                    
                    return response;
                } else {
                    // Cache parameters are null because cached response should not be cached
                    postRequest(p_context, cachedResponse, null, null);

                    if (s_log.isLoggable(Level.FINER)) {
                        s_log.log(
                            Level.FINER, 
                            "ModuleManager.T0069: Returning cached response");
                    }
                    
                    return cachedResponse;
                }
            }
            else
            {
                // Rationalise error returned and return
                return respondToException(
                        new UnsupportedInterfaceException(
                                ResourceBundleUtils.getFormattedString(
                                        "com.obvelix.connect.business.module.module",
                                        "FRAM_MODULE_CANT_BE_CALLED_WITH_A_SIMPLE_REQUEST_1",
                                        new Object[] { modName })));
            }
        }
        catch ( ModuleException err )
        {
            postRequest( p_context, null, err, null );
            return respondToException( err );
        }
        catch( Throwable err )
        {
            postRequest( p_context, null, err, null );
            return respondToException(
                new ErrorExecutingRequestException(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_EXCEPTION_CAUGHT_SERVICING_REQUEST_2",
                        new Object[] { "Simple", modName }),
                    err) );
        }
    }


    /**
     * If given a valid <code>RequestContext</code>, this method
     * verifies the context (request) and if successful, returns the
     * module named by the request, otherwise an exception is thrown.
     *
     * @param p_context the request context
     *
     * @return Module to be used for the request
     *
     * @exception ModuleException if the request cannot be fulfilled for some reason
     */
    protected Module verifyContext(RequestContext p_context)
        throws ModuleException
    {
        // Identify the required module - try both MOD and BUS keywords

        // reprocess params if necessary
        p_context.setRequest(rationaliseRequest(p_context.getRequest()));
        ConnectRequest request = p_context.getRequest();
        String modName = request.getString(
                "MOD", request.getString("BUS", "Default"));

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(
                    Level.FINER,
                    "ModuleManager.T0053: Business module requested: "
                            + modName);
        }

        // Match Module
        ModuleStatus status = getModule(modName);

        // Check status of Module
        checkModuleAccess(modName, status, p_context);

        // Return Module to be used
        return status.getModule();
    }


    /**
     * Automatically loads the Business LOGIC -- the modules. The first thing this
     * function does is load each module and its wrapper, so that they are all alive
     * and able to receive requests. The second thing it does is initialise the
     * modules.
     *
     * @return true if all required modules loaded OK
     */
    public boolean autoloadBL()
    {
        boolean ok = true;
        Config cfg = null;
        Object [] modNames;

        cfg = Connect.getAppConfig().getChildByPath("BusinessLogic/Module");

        // Quit if there is no module configuration object
        if (cfg == null)
        {
            s_log.log(
                    Level.SEVERE,
                    ResourceBundleUtils.getString(
                            "com.obvelix.connect.business.module.module",
                            "FRAM_FATAL_EXCEPTION_MODULE_CONFIG_NOT_FOUND"));

            return false;
        }

        modNames = cfg.getChildren().keySet().toArray();

        // 1. Instantiate all modules
        for (int i = 0; i < modNames.length; i++)
        {
            String modName = modNames[i].toString();

            if (isValidModule(modName))
            {
                try
                {
                    loadModule(modName);
                }
                catch (ModuleAccessException err)
                {
                    // Log minimal message
                	if (s_log.isLoggable(Level.FINE))
                	{
	                	s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
	                			"com.obvelix.connect.business.module.module",
	                			"FRAM_MODULEACCESSEXCEPTION_CAUGHT_INITIALISING_MODULE_1",
	                			new Object[] { modName }));
                		s_log.log(Level.SEVERE, "", err);
                	}
                }
                catch (Throwable err)
                {
                    // Log stack trace
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    		"com.obvelix.connect.business.module.module",
                    		"FRAM_UNHANDLED_EXCEPTION_LOADING_MODULE_2",
                    		new Object[] { modName, err.toString() }));
                    s_log.log(Level.SEVERE, "", err);
                }
            }
        }

        // 2. Initialise the modules in the order they are configured
        String modName;

        for (int i = 0; i < modNames.length && ok; i++)
        {
            modName = modNames[i].toString();

            if (isValidModule(modName))
            {
                ModuleStatus status = null;
                Config cfgMod = cfg.getChild(modName);
                boolean isRequired = false;

                if ( cfgMod.getBoolean("Required", false) )
                {
                    isRequired = true;
                }

                try
                {
                    // Always retrieve the module status - don't assume it loaded correctly
                    status = getModule( modName );

                    // Initialise module (download cache, db conns, etc.)
                    if (cfgMod.getBoolean("AutoLoad", false))
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(
                                    Level.FINE,
                                    "ModuleManager.T0014: Initialising "
                                          + modName);
                        }

                        status.initialise();
                    }
                }
                catch (ModuleAccessException err)
                {
                	// Log minimal message
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                			"com.obvelix.connect.business.module.module",
                			"FRAM_MODULEACCESSEXCEPTION_CAUGHT_INITIALISING_MODULE_1",
    		                new Object[] { modName }));
                    if (s_log.isLoggable(Level.FINE)) {
                    	s_log.log(Level.FINE, " ---> " + err);
                    }

                    if (isRequired)
                    {
                        ok = false;
                    }
                }
                catch(ModuleInitException err)
                {
                    s_log.log(Level.SEVERE, 
                                ResourceBundleUtils.getFormattedString(
                                    "com.obvelix.connect.business.module.module",
                                    "FRAM_EXCEPTION_INITIALISING_MODULE_2",
                                    new Object[] { modName, err.toString() }));
                    
                    if (isRequired) {
                        ok = false;
                    }
                }
                catch (Throwable err)
                {
                    // Offline module and log stack trace
                    if (status != null) {
                        status.setOnline(false);
                    }
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString(
                    		"com.obvelix.connect.business.module.module",
                    		"FRAM_UNHANDLED_EXCEPTION_CAUGHT_FOR_MODULE_2",
    		                new Object[] { modName, err.toString() }));
                    s_log.log(Level.SEVERE, "", err);

                    if (isRequired)
                    {
                        ok = false;
                    }
                }
            }
        }

        return ok;
    }
    
    /**
     * Checks if the module is valid, given the specified name.
     * @param modName the module name.
     * @return true if the module would be valid.
     */
    private boolean isValidModule (String modName) {
        boolean result = true;
    	if (modName.equals("")) {
            if ( s_log.isLoggable(Level.FINER) )
            {
                s_log.log(Level.FINER, "ModuleManager.T0013: Found empty module, ignoring");
            }
            result = false;
        } else if (modName.equals("ensureusermanagement")) { 
        	if (s_log.isLoggable(Level.FINER)) {
        		s_log.log(Level.FINER, "ModuleManager.T0013: module not required: "
        				+ "ensureusermanagement");
        	}
        	result = false;
        }
    	return result;
    }


    /**
     * Rationalises the request with respect to mapping
     * externally to internally.
     *
     * @param p_request The request to rationalise
     * @return the rationalised request
     */
    protected ConnectRequest rationaliseRequest(ConnectRequest p_request)
    {
        if (m_logRequestParams && s_log.isLoggable(Level.FINE))
        {
			s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
					"com.obvelix.connect.business.module.module",
					"FRAM_INCOMING_REQUEST_1",
					new Object[] { p_request }));
		}

        // Check for an alias - try to load it from the config
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.log (Level.FINER,
                    "ModuleManager.T0004: Checking for an alias...");
        }

        // See if we've got an alias
        ConnectRequest alias = getRequestAlias(p_request.getString("ALIAS"));

        ConnectRequest out = p_request;

        // If we have an alias then add the request params to the
        // alias dictionary params
        if (alias != null)
        {
            if (s_log.isLoggable (Level.FINER))
            {
                s_log.log(Level.FINER,
                        "ModuleManager.T0007: Adding request to alias...");
            }

            // Put all the request parameters into the alias
            alias.putAll(p_request);
            out = alias;
        }

        if (s_log.isLoggable (Level.FINER))
        {
            s_log.log(Level.FINER,
                    "ModuleManager.T0005: Request is now: " + out.toString());
        }

        return out;
    }


    /**
     * Checks that the module <code>p_status</code> can be accessed
     * in the manner defined by request context <code>p_context</code>.
     *
     * @param p_modName the name of the module referred to by the request
     * @param p_status the status of the module the request pertains to
     * @param p_context the request context
     * @exception ModuleAccessException if the module can not be accessed
     * @exception ModuleInitException if the module could not be initialised
     */
    protected void checkModuleAccess(String p_modName, ModuleStatus p_status,
        RequestContext p_context)
        throws ModuleAccessException, ModuleInitException
    {
        // Check that it is online
        if ( !p_status.isOnline() )
        {
            throw new ModuleOfflineException(
                    ResourceBundleUtils.getFormattedString(
                            "com.obvelix.connect.business.module.module",
                    		"FRAM_MODULE_IS_OFFLINE_1",
                    		new Object[] { p_modName }));
        }

        // Check that it is initialised
        if ( !p_status.isInitialised() )
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(
                        Level.FINE,
                        "ModuleManager.T0017: Initialising " + p_modName);
            }

            p_status.initialise();
        }

        // Check whether it is being accessed via a client
        if ( p_context instanceof ClientContext )
        {
            // Client access, check for the module being configured for
            // remote access
            if ( !p_status.allowRemoteAccess() )
            {
                String msg =
                    WCMCoreMessages.FRAM_MODULE_CANT_BE_ACCESSED_EXTERNALLY_1.formatMessage(
                        Locale.getDefault(),
                        new Object[] { p_modName });
                throw new ModuleAccessDeniedException(msg);
            }
        }
    }


    /**
     * Returns the status wrapper of the module specified by the request,
     * loading the module if necessary.
     *
     * @param p_modName the name of the module to load
     * @return the preserver in which the module is wrapped
     * @exception ModuleAccessException if the module could not be loaded
     */
    public ModuleStatus getModule(String p_modName)
        throws ModuleAccessException
    {
        ModuleStatus status = null;

        // Look for the module in the hashed store
        String moduleName = identifyModuleClass(p_modName);
        status = (ModuleStatus)m_moduleStore.get(moduleName);

        // If the status is null, or it is not null yet the module wasnt
        // loaded when instantiated...
        if (status == null || status.getModule() == null)
        {
            // Module not instantiated yet
            status = loadModule(p_modName);
        }

        return status;
    }


    /**
     * Loads and instantiates the module specified by the request. Module
     * loading is synchronised.
     *
     * @param p_modName the name of the module
     * @exception ModuleAccessException if the module could not be loaded
     */
    protected synchronized ModuleStatus loadModule(String p_modName)
        throws ModuleAccessException
    {
        s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                "com.obvelix.connect.business.module.module", "FRAM_LOADING_MODULE_1",
                new Object[] { p_modName }));
        String className = null;
        Module module = null;
        ModuleStatus status = new ModuleStatus();

        try
        {
            // Create instance, configure and log, checking for errors
            className = identifyModuleClass(p_modName);

            // Store the status in the hash before the module is instantiated
            m_moduleStore.put(className, status);

            // Cast the class
            module = (Module)ClassFactory.loadClass(className);
            status.setModule(module);

            // Store the name of this module for unloading
            m_moduleLoadOrder.add(p_modName);
        }
        catch( ClassCastException err)
        {
            String msg = WCMCoreMessages.FRAM_NOT_VALID_MODULE_1.formatMessage(
            		Locale.getDefault(),
            		new Object[] {className,  p_modName });
            throw new InvalidModuleException(msg, err);
        }
        // Access exceptions are passed on unchanged
        catch (ModuleAccessException mae)  {
            throw mae;
        }catch( Exception err)
        {
            throw new ModuleCouldNotBeLoadedException (
                ResourceBundleUtils.getFormattedString(
                    "com.obvelix.connect.business.module.module",
                    "FRAM_ERROR_LOADING_CLASS_FOR_MODULE_2",
                    new Object[] {className,  p_modName }), err);

        }catch(Error err )  {
            throw new ModuleCouldNotBeLoadedException(
                ResourceBundleUtils.getFormattedString(
                    "com.obvelix.connect.business.module.module",
                    "FRAM_ERROR_LOADING_CLASS_FOR_MODULE_2",
                    new Object[] {className,  p_modName }), err);
        }

        // Locate the master Module config
        Config cfg = getModuleConfig(p_modName);

        // Add any configuration
        status.setRemoteAccess(cfg.getBoolean("RemoteAccess", false));

        if ( s_log.isLoggable(Level.FINER) )
        {
            s_log.log(
                    Level.FINER,
                    "ModuleManager.T0021: Configuring module "
                            + p_modName + ": RemoteAccess = "
                            + status.allowRemoteAccess());
        }

        // Determine if this module is session-required (true) or session-friendly (false)
        // Defaults to false
        if (cfg != null) {
            if (cfg.getBoolean("SessionRequired", false)) {
                m_modulesRequiringSession.add(p_modName.toLowerCase(Locale.ENGLISH));
                if ( s_log.isLoggable(Level.FINER) ) {
                    s_log.log(
                            Level.FINER,
                            "ModuleManager.T0022: Configuring module "
                                    + p_modName + ": SessionRequired = true");
                }
            }
        }

        return status;
    }


    /**
     * Returns the name of the class for the named module
     *
     * @param p_modName the name of the module
     * @return the name of the class implementing the module
     */
    protected String identifyModuleClass(String p_modName)
        throws ModuleUndefinedException
    {
        String className = null;

        // Try to save some time
        className = m_moduleNames.getString(p_modName);

        if (className == null)
        {
            // Identify the required class
            Config cfg = getModuleConfig(p_modName);
            className = cfg.getString("class");

            if (className != null)
            {
                // Store so we don't have to do this again
                m_moduleNames.put(p_modName, className);
                m_moduleClassNames.put(className, p_modName);
            }
            else
            {
                String msg = WCMCoreMessages.FRAM_NOT_VALID_MODULE_1.formatMessage(
                		Locale.getDefault(),
                		new Object[] {  p_modName, "CLASS" });
            	throw new ModuleUndefinedException(msg);
            }
        }

        return className;
    }


    /**
     * All <code>SelmevioException</code>s thrown by business logic modules
     * are handled by this function. It creates an appropriate <code>Response</code>
     * object configured to send back the requested information.
     *
     * @param	p_err		The exception
     *
     * @return	Response
     */
    protected HttpResponse respondToException( SelmevioException p_err )
    {
        int httpStatusCode = HttpURLConnection.HTTP_INTERNAL_ERROR;

        // Log error
        s_log.log(
                Level.SEVERE,
                ResourceBundleUtils.getString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_UNEXPECTED_ERROR_FROM_MODULE"),
                p_err);

        // Rationalise error codes
        switch( p_err.getErrorCode() )
        {
            case 7:
                httpStatusCode = HttpURLConnection.HTTP_UNAVAILABLE;
                break;
            case 10:
            case 13:
                httpStatusCode = HttpURLConnection.HTTP_FORBIDDEN;
                break;
            case 14:
                httpStatusCode = HttpURLConnection.HTTP_NOT_IMPLEMENTED;
                break;
            default:
                httpStatusCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
                break;
        }

        // Pack up the details
        HttpResponse response = new HttpResponse( httpStatusCode );
        response.setException( p_err );

        return response;
    }


    /**
     * Caches the response if required and updates the request
     * statistics of the module named by the request.
     *
     * @param p_context the request context
     * @param p_response the response from the module, may be null
     * @param p_err the error thrown while servicing the request, may be null
     * @param p_cacheParam the cache parameters, null if the response should not be cached
     */
    protected void postRequest(RequestContext p_context, ConnectResponse p_response,
        Throwable p_err, ModuleCacheParam p_cacheParam)
    {
        if (p_cacheParam != null)
        {
            // The response may override the default caching
            if (p_response.getCacheParam() != null
                    && p_response.getCacheParam().overrideDefaultCaching())
            {
                p_cacheParam = overrideCacheDefaultsFromResponse(p_response, p_context);

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(
                            Level.FINER,
                            "ModuleManager.T0110: Overriding cache-parameters with "
                                    + "parameters from the RESPONSE: " + p_cacheParam);
                }
            }

            addResponseToCache(p_cacheParam, p_response);
        }

        String modName = p_context.getRequest().getString("MOD", "Default");
        ModuleStatus status;

        try
        {
            status = getModule(modName);
        }
        catch (ModuleAccessException err)
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Module " + modName + " cannot be loaded.");
            }
            return;
        }

        // Update the statistics
        if (p_err != null)
        {
            status.incrementNumErrors();
        }
        else if (p_response == null)
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(
                        Level.FINE,
                        "ModuleManager T0013: Null response returned from module "
                                + modName);
            }
            status.incrementNumErrors();
        }
        else
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(
                        Level.FINE,
                        "ModuleManager.T0012: Request success = " + p_response.success());
            }

            if (p_response.success())
            {
                status.incrementNumGoodRequests();
            }
            else
            {
                status.incrementNumBadRequests();
            }
        }
    }


    /**
     * Returns the configuration for the named module
     *
     * @param p_modName the name of the module
     * @return the config element corresponding to the named module
     */
    protected Config getModuleConfig(String p_modName)
        throws ModuleUndefinedException
    {
        Config cfg = Connect.getAppConfig().getChildByPath("BusinessLogic/Module");

        // Quit if there is no module configuration object
        if ( cfg == null )
        {
        	String msg = WCMCoreMessages.FRAM_COULDNT_FIND_MODULE_CONFIG_1.formatMessage(
        			Locale.getDefault(),
					new Object[] {"BusinessLogic/Module"});
            throw new ModuleUndefinedException(msg);
        }
        else
        {
	    	// Locate the master Module config
	        cfg = cfg.getChild( p_modName );
	        if ( cfg == null )
	        {
            	String msg =
                    WCMCoreMessages.FRAM_COULDNT_FIND_MODULE_CONFIG_1.formatMessage(
                        Locale.getDefault(),
	        			new Object[] { p_modName });
                throw new ModuleUndefinedException(msg);
	        }
        }

        return cfg;
    }


    /**
     * This method is used by module to get aliases that may be entered
     * with other generic bits of request.
     *
     * @param p_id the id of the entity to search for in the alias
     * @return the request object representing the generic bit of the request
     */
    public ConnectRequest getRequestAlias(String p_id)
    {
        // Load the config
        Config dir = Connect.getAppConfig().getChild("AliasDictionary");
        String value = null;
        ConnectRequest result = null;

        if ((dir != null) && (p_id != null))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE,
                        "Interpretor T0006: Alias found - loading from "
                                + "alias dictionary...");
            }

            value = dir.getString(p_id);
        }

        // Do we have a value for the alias in the dictionary?
        if (value != null)
        {
            result = Interpretor.queryStringParse(value);
        }

        return result;
    }


    /**
     * This extracts and returns info contained within each module. This includes:
     *
     * - Long Name (or alias) of module (e.g. EContentModule)
     * - Service Name (e.g. WCM - from "WCM.GetPage.Dynamic")
     * - Service Description (human-readable)
     * - Service Version (human-readable)
     * - Service Parameters if any
     *
     * @return ModuleResultSet
     */
    public ModuleSummaryResultSet getModuleSummary()
    {
        // STEPS
        // 1. Create Rs
        // 2. Iterate names and add to Rs (thru list of classnames)

        // 1. Create ModuleResult Set
        ModuleSummaryResultSet rs = new ModuleSummaryResultSet();

        // 2. Add summary for each module
        Object [] modNames = m_moduleNames.keySet().toArray();
        for (int i = 0; i < modNames.length; i++)
        {
            fillModuleRsRow(modNames[i].toString(), rs, false);
        }

        // 3. Set cursor to first row
        rs.move(1);

        return rs;
    }


    /**
     * This extracts and returns info contained within a specified module. This includes:
     *
     * - Long Name (or alias) of module (e.g. EContentModule)
     * - Service Name (e.g. WCM - from "WCM.GetPage.Dynamic")
     * - Service Description (human-readable)
     * - Service Version (human-readable)
     * - Service Parameters if any
     *
     * @return ModuleResultSet
     */
    public ModuleSummaryResultSet getModuleSummary( String p_module )
    {
        // Without a module name, return the summary of all modules
        if ( p_module == null )
        {
            return getModuleSummary();
        }

        // 1. Create ModuleResult Set
        ModuleSummaryResultSet rs = new ModuleSummaryResultSet();

        // 2. Add summary for the specified module
        fillModuleRsRow( p_module, rs, true );

        // 3. Set cursor to first row
        rs.move(1);

        return rs;
    }


    /**
     * Appends a row to the RS representing the named module.
     *
     * @param modName the name of the module
     * @param rs the RS to fill in
     * @param includeServices whether the services of the module are added
     */
    protected void fillModuleRsRow(String modName, ModuleSummaryResultSet rs,
        boolean includeServices)
    {
        String modClassName = m_moduleNames.getString(modName);
        if (modClassName == null) {
            return;
        }
        ModuleStatus status = (ModuleStatus)m_moduleStore.get(modClassName);
        Module module = null;
        ModuleInfo info = null; // safe to assume not yet loaded

        if (status != null)
        {
            // Get the Module
            module = status.getModule();
        }

        if (module != null)
        {
            // Get the module info
            info = module.getInfo();
        }

        // Append empty row ready for column setting
        rs.appendRow();
        
        rs.setKey( modName );
        rs.setClassName(modClassName);

        if ( status != null )
        {
            rs.setSuccessfulRequests( status.getNumGoodRequests() );
            rs.setFailedRequests( status.getNumBadRequests() );
            rs.setNumErrors( status.getNumErrors() );

            // Convert from online/offline to human-readable text
            if (module == null)
            {
                
                rs.setStatus(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_NOT_LOADED"));
            }
            else if ( !status.isOnline() )
            {
                rs.setStatus(
                    ResourceBundleUtils.getString(
                       "com.obvelix.connect.business.module.module",
		                "FRAM_OFFLINE"));
            }
            else if (!status.isInitialised())
            {
                rs.setStatus(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_UNINITIALISED"));
            }
            else
            {
                rs.setStatus(
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_ONLINE"));
            }
        }
        else
        {
            rs.setStatus(
                    ResourceBundleUtils.getString(
                            "com.obvelix.connect.business.module.module",
                            "FRAM_UNKNOWN"));
        }

        // Set from ModuleInfo
        if ( info != null )
        {
            rs.setName( info.getName() );
            rs.setDescription( info.getDescription() );
            rs.setVersion( info.getVersion() );

            // Populate min and max versions of Connect it supports
            if ( info.getMaxConnectSupported() == null )
                // Only min supported
                rs.setACVersion(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_SUPPORTS_FROM_VERSION_1",
                        new Object[] {
                                info.getMinConnectSupported() }));
            else
                // Min and max supported
                rs.setACVersion(
                    ResourceBundleUtils.getFormattedString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_SUPPORTS_VERSIONS_2",
                        new Object[] {
                                info.getMinConnectSupported(),
                                info.getMaxConnectSupported() }));

            // Add all services
            if (includeServices) {
                rs.setServices(createServiceRs(info, modName));
            }
        }
    }


    /**
     * This method creates a result set containing 1 or more sets of services offered by the
     * module encapsulated by the <code>ModuleInfo</code> object.
     *
     * @return ModuleServicesResultSet
     */
    protected ModuleServicesResultSet createServiceRs( ModuleInfo info, String moduleKey )
    {
        // STEPS
        // 1. Create ModuleServicesResultSet
        // 2. For each Service, populate 1 row and create param Rs

        // 1. Create ModuleServicesResultSet
        ModuleServicesResultSet rs = new ModuleServicesResultSet();

        // 2. Loop Services
        Object [] serviceNames = info.getAllModuleServices().keySet().toArray();
        ModuleService service;
        for (int i = 0; i < serviceNames.length; i++)
        {
            service = info.getModuleService(serviceNames[i].toString());
            rs.appendRow();
            rs.setName( service.getName() );
            rs.setModuleName( info.getName() );
            rs.setModuleKey(moduleKey);
            rs.setDescription( service.getDescription() );
            rs.setKey( serviceNames[i].toString() );
            rs.setParameters( createParamRs( info.getName(), service ) );
        }

        // 3. Set cursor to first row
        rs.move(1);

        return rs;
    }


    /**
     * This method creates a result set containing 1 or more parameters offered by the
     * module encapsulated by the <code>ModuleService</code> object.
     *
     * @return ModuleServicesParamResultSet, or null if the service has no parameters
     */
    protected ModuleServicesParamResultSet createParamRs( String moduleName, ModuleService service )
    {
        // STEPS
        // 1. Create ModuleServicesParamResultSet
        // 2. For each ModuleServiceParam, populate 1 row

        if ( service.getParameters() == null )
        {
            return null;
        }

        // 1. Create ModuleServicesParamResultSet
        ModuleServicesParamResultSet rs = new ModuleServicesParamResultSet();

        // 2. Loop Parameters
        Object [] params = service.getParameters().toArray();
        ModuleServiceParam param;
        for (int i = 0; i < params.length; i++)
        {
            param = (ModuleServiceParam)params[i];
            rs.appendRow();
            rs.setServiceName( service.getName() );
            rs.setModuleName( moduleName );
            rs.setDescription( param.getDescription() );
            rs.setKey( param.getKeyword() );
            rs.setType( param.getTypeString() );
            if (param.isRequired()) {
                rs.setIsRequired(ResourceBundleUtils.getString(
                    "com.selmevio.util.bundle", "YES"));
            } else {
                rs.setIsRequired(ResourceBundleUtils.getString(
                    "com.selmevio.util.bundle", "NO"));
            }
        }

        // 3. Set cursor to first row
        rs.move(1);

        return rs;
    }


    /**
     * Unloads all modules in the reverse order in which they were loaded.
     */
    public void destroy()
    {
        String modName;
        Module module;
        ModuleStatus status;

        // Unload in reverse
        for (int i = m_moduleLoadOrder.size() - 1; i >= 0; i--)
        {
            modName = (String)m_moduleLoadOrder.get(i);

            s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString(
                    "com.obvelix.connect.business.module.module",
                    "FRAM_DESTROYING_MODULE_1",
                    new Object[] { modName }));

            try
            {
                s_log.log(
                    Level.INFO,
                    ResourceBundleUtils.getString(
                        "com.obvelix.connect.business.module.module",
                        "FRAM_MODULE_DESTROYED"));

                // Get the instantiated module
                status = getModule( modName );
                module = status.getModule();

                // Call the destroy for the requested business logic
                module.destroy();
            }
            catch (ModuleAccessException err)
            {
                // Log minimal message
                s_log.log(
                        Level.WARNING,
                        ResourceBundleUtils.getFormattedString(
                                "com.obvelix.connect.business.module.module",
                                "FRAM_MODULE_NOT_DESTROYED_1",
                                new Object[] { modName }));

                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "", err);
                }
            }
        }
    }


    /**
     * Creates the cache for service responses.
     *
     * @return the module reponse cache
     */
    private Cache createModuleResponseCache()
    {
        // Detect the MRC config
        Config cfg = Connect.getAppConfig().getChild("BusinessLogic")
            .getChild("ModuleResponseCacheConfig");

        if ( cfg == null )
        {
            // Can't find out module response cache config
            s_log.log(Level.WARNING, ResourceBundleUtils.getString(
                    "com.obvelix.connect.business.module.module",
                    "FRAM_CANT_FIND_OUT_MODULE_RESPONSE_CACHE_CONFIG"));
        }

        return new Cache<>(WCMConfig.getString("module_cache_jndi"));
    }


    /**
     * Returns the cache available for all responses to be
     * held in.
     *
     * @return Cache for all responses
     */
    public Cache getCache()
    {
        return m_cache;
    }


    /**
     * Determine the Cache to use for the specific module response
     */
    private Cache getCacheToUse(boolean p_useDefaultCache, String p_reqCacheParam)
    {
        // Determine Default Cache
        Cache cache =
            CacheUtils.getCacheFromLocation(
                    overrideCacheLocation(p_useDefaultCache, p_reqCacheParam));

        // Flip from Site to module response cache
        if ( cache == Connect.getCache() )
        {
            cache =  m_cache;
        }

        return cache;
    }


    private int overrideCacheLocation(boolean p_useDefaultCache, String p_reqCacheParam)
    {
        // 0 = not cached, 1 = site, 2 = session
        int cacheLocation = 0;

        if ( p_useDefaultCache )
        {
            cacheLocation = 1;
        }

        if (p_reqCacheParam != null) {
            // See if the request contains instructions to the contrary
            if ( p_reqCacheParam.equalsIgnoreCase("SESSION"))
            {
                cacheLocation = 2;
            }
            else if (p_reqCacheParam.equalsIgnoreCase("SITE"))
            {
                cacheLocation = 1;
            }
            else if ( p_reqCacheParam.equalsIgnoreCase("NONE"))
            {
                cacheLocation = 0;
            }

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "ModuleManager.T0081: Overriding with cache from " +
                        "request: " + cacheLocation);
            }
        }

        return cacheLocation;
    }


    private Date getCacheExpiryToUse(String p_defaultCacheExpiry, String p_reqCacheExpiry)
    {
        Date expires = null;

        String cacheExpires = p_defaultCacheExpiry;
        if (p_reqCacheExpiry != null) {
        // See if the request contains instructions to the contrary
            if ( p_reqCacheExpiry.equals("NEVER"))
            {
                cacheExpires = null;
            }
            else
            {
                cacheExpires= p_reqCacheExpiry;
            }
        }

        // Convert to a date
        if ( cacheExpires != null )
        {
            expires =  ExpiryDateFormat.parseConnectDate(cacheExpires);
        }

        return expires;
    }


    // Build the cache key from the request object
    private ModuleResponseCacheKey getCacheKeyToUse(RequestContext p_context)
    {
        StringHash cacheKeyHash = new StringHash();

        if(p_context.getRequest().containsKey("CACHEKEY")) {
            cacheKeyHash.put("CACHEKEY", p_context.getRequest().getString("CACHEKEY"));
        }
        else {
            // The base of the key is the request params
            cacheKeyHash.putAll ( p_context.getRequest() );


            // ( Optionally) add the container URL/Query string
            if ( p_context instanceof ConnectTagContext )
            {
                ConnectTagContext tagContext = (ConnectTagContext)p_context;

                cacheKeyHash.put("CONTAINERURL",
                        tagContext.getContainerURL().toString() );
                cacheKeyHash.put("REQUESTURI",
                        tagContext.getServletContext().getRequestURIString() );

                // Add page, pagesize to cache key
                ConnectRequest req = tagContext.getServletContext().getRequest();
                Set keys = req.keySet();
                for (String key : (Set<String>)keys) {
                    if ( key.startsWith("WCM_Page.") ||
                         key.startsWith("WCM_PageSize.") ) {
                        cacheKeyHash.put(key, req.getString(key));
                    }
                }
            }
            else if (p_context instanceof ServletContext) {
                cacheKeyHash.put("REQUESTURI", ((ServletContext)p_context).getRequestURIString());
            }
            else if (p_context instanceof JSPContext) {
                cacheKeyHash.put("REQUESTURI", ((JSPContext)p_context).getRequestURIString());
            }

            if ( s_log.isLoggable(Level.FINER) )
            {
                s_log.log(
                    Level.FINER,
                    "ModuleManager.T0100: Using DEFAULT cache-key: "
                        + cacheKeyHash.entrySet());
            }
        }

        return new ModuleResponseCacheKey(cacheKeyHash);
    }


    private boolean canAddToCache(ModuleCacheParam cacheParam, ConnectResponse p_response)
    {
        boolean hasCacheData = false;

        // Separate HttpResponses from the rest
        if (p_response instanceof HttpResponse) {
            // http responses only go into the cache if OK and with content
            if((((HttpResponse) p_response).getResponseCode() ==
                HttpURLConnection.HTTP_OK) &&
                cacheParam.canCache() &&
                (((HttpResponse) p_response).getContent() != null)) {
                hasCacheData = true;
            }
        } else if((p_response.success()) && (cacheParam.canCache())) {
            hasCacheData = true;
        }

        return hasCacheData;
    }


    private void addResponseToCache(ModuleCacheParam cacheParam, ConnectResponse p_response)
    {
        // Check if ok to store
        if ( canAddToCache(cacheParam, p_response) )
        {
            // Put response data into cache
            p_response.getCacheData().setKey( cacheParam.getCacheKey() );
            // Set direct to expiry date - might be null
            p_response.getCacheData().setExpiryDate( cacheParam.getExpiryDate() );

            if ( s_log.isLoggable(Level.FINER) )
            {
                s_log.log(
                        Level.FINER,
                        "ModuleManager.T0070: Adding Response to Cache");
            }

            // Add / overwrite in cache
            cacheParam.getCache().put( p_response );
        }
    }


    private ConnectResponse checkCache(ModuleCacheParam cacheParam) {
        // Look up the response by its cache key if caching is possible
        ConnectResponse response = null;
        if ( cacheParam.canCache() ) {
            // Retrieve a copy
             response =
                 (ConnectResponse)cacheParam.getCache().get(cacheParam.getCacheKey());
        }

        return response;
    }


    // Determine the cache, expiry and key for the request, flipping to
    // our shared cache if necessary.

    private ModuleCacheParam initCacheParams(RequestContext p_context)
    {
        // setup default params
        Cache cache = null;
        Date cacheExpires = null;
        ModuleResponseCacheKey cacheKey = null;

        // Determine Cache
        cache = getCacheToUse(Connect.getAppConfig().getChild("BusinessLogic")
            .getBoolean("DefaultCache", false),p_context.getRequest().getString("CACHE", null));

        // Determine Cache Expiry
        if (cache != null)
        {
            cacheExpires =
                getCacheExpiryToUse(Connect.getAppConfig().getChild("BusinessLogic")
                        .getString("DefaultCacheExpires", null),
                    p_context.getRequest().getString("EXPIRES", null));

            // Determine the cache key (could be customised from request)
            cacheKey = getCacheKeyToUse(p_context);
        }

        return new ModuleCacheParam(cache,cacheExpires,cacheKey);
    }


    private HttpResponse preRequest(ServletContext p_context, ModuleCacheParam cacheParam)
    {
        HttpResponse cachedResponse = null;

        // Only check cache for GETs (if this is a GET)
        if ( !p_context.isPost() )
        {
            cachedResponse = (HttpResponse)checkCache(cacheParam);

            if (cachedResponse != null)
            {
                /* note the assumption here that the only header required
                 * by the client is the ETag. */
                Set s = CGIUtils.parseMultiValueIntegerHeader(
                    p_context.getHttpServletRequest().getHeader("If-None-Match"));

                MimeMessageContent cachedContent = cachedResponse.getContent();
                if (!s.isEmpty() && cachedContent instanceof MimeObject) {
                    // ETag is generated for MimeObjects
                    Integer theirs = ((MimeObject) cachedContent).getEtag();

                    if (theirs != null && s.contains(theirs)) {
                            // the cached resource was not modified;
                            // Send back a 304
                        if (s_log.isLoggable(Level.FINER)) {
                            s_log.log(Level.FINER,
                                "Resource with CacheKey: " + cacheParam.getCacheKey()
                                    + " was not modified. ETag: " + theirs
                                    + " request If-None-Match: " + s);
                        }
                        cachedResponse = new HttpResponse(HttpURLConnection.HTTP_NOT_MODIFIED, false);
                        // make sure the param is overridden so that any changes in headers actually end up in
                        // the cached version
                        cachedResponse.getCacheParam().setOverrideDefaultCaching(true);
                        cachedResponse.getHeader().putString("ETag", theirs.toString());
                    }
                }
            }
        }

        return cachedResponse;
    }


    private HttpResponse preRequest(JSPContext p_context, ModuleCacheParam cacheParam)
    {
        HttpResponse cachedResponse = null;

        // Only check cache for GETs (if this is a GET)
        if ( !p_context.isPost() )
        {
            cachedResponse = (HttpResponse)checkCache(cacheParam);
        }

        return cachedResponse;
    }


    // For embedded tags: check the cache
    private HttpResponse preRequest(ModuleCacheParam cacheParam)
    {
        HttpResponse cachedResponse = null;
        cachedResponse = (HttpResponse)checkCache(cacheParam);

        return cachedResponse;
    }


    // For simple requests: check the cache
    private HttpResponse preRequest(SimpleRequestContext p_context, ModuleCacheParam cacheParam)
    {
        // Check in the cache
        HttpResponse cachedResponse = null;
        cachedResponse = (HttpResponse)checkCache(cacheParam);

        return cachedResponse;
    }


    // Set cacheParams overriding cache-expiry/cache-location values
    // from the ConnectResponse object

    // Cache Key not overridable (set in the request)
    private ModuleCacheParam overrideCacheDefaultsFromResponse(
            ConnectResponse p_response, RequestContext p_context )
    {
        // retrieve the cacheExpires and cache from the response
        Date cacheExpires = p_response.getCacheParam().getExpiryDate();
        Cache cache = p_response.getCacheParam().getCache();

        // Flip from Site to module response cache
        if (cache == Connect.getCache()) {
            cache =  m_cache;
        }

        ModuleCacheParam cacheParam = new ModuleCacheParam(cache,
            cacheExpires,getCacheKeyToUse(p_context));

        return cacheParam;
    }


    /**
     * Gets the moduleID, given the specified class.
     * @param c the class for which the module ID should be obtained.
     * @return the moduleID configured for the specified class.
     * @throws ModuleUndefinedException if the module is not configured.
     */
    public String getModuleID(Class c) throws ModuleUndefinedException
    {
        String className = StringUtils.replaceSubstring(c.getName(),"class ","");
        if (m_moduleClassNames.containsKey(className)) {
            return m_moduleClassNames.getString(className);
        }
        String err = ResourceBundleUtils.getFormattedString(
                            "com.obvelix.connect.business.module.module", 
                            "FRAM_REQUESTED_MODULE_NOT_CONFIGURED_1", new Object[] { className });
        throw new ModuleUndefinedException(err);
    }

    public boolean isSessionRequired(String p_moduleName) {
        boolean isFinerLoggable = s_log.isLoggable(Level.FINER);
        if (isFinerLoggable) {
            s_log.entering(ModuleManager.class.getName(),
                "isSessionRequired(String p_moduleName)", p_moduleName);
        }
        boolean result = false;
        if (p_moduleName != null) {
            result = m_modulesRequiringSession.contains(p_moduleName
                .toLowerCase(Locale.ENGLISH));
        }
        if (isFinerLoggable) {
            s_log.exiting(ModuleManager.class.getName(),
                "isSessionRequired(String p_moduleName)", Boolean.valueOf(result));
        }
        return result;
    }
}
