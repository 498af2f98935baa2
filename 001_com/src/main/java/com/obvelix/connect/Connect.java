package com.obvelix.connect;

import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TypeCatalogInitializer;
import com.selmevio.pluto.control.visitor.ControllableEntryFactory;
import com.selmevio.pluto.control.visitor.DeletionEntryFactory;
import com.selmevio.pluto.control.visitor.LibraryEntryFactory;
import com.selmevio.pluto.control.visitor.ProjectEntityFactory;
import com.selmevio.pluto.control.visitor.SyndicatorEntryFactory;
import com.selmevio.pluto.control.visitor.VirtualPortalEntryFactory;
import com.selmevio.util.InitializationFailedException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.domain.model.DeletionDocument;
import com.ibm.workplace.wcm.domain.model.Project;
import com.ibm.workplace.wcm.factory.EntityFactory;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.concurrent.ConcurrencyService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.config.WCMConfigService;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.eventlog.JPAEventLogService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;
import com.ibm.workplace.wcm.services.replication.ReplicationService;
import com.ibm.workplace.wcm.services.report.ReportService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.services.task.TaskService;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.services.workflow.WorkflowService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.services.workmanager.WorkManager;
import com.ibm.wps.services.workmanager.WorkManagerFactory;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.module.ModuleManager;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheManager;
import com.obvelix.connect.dispatcher.EventDispatcher;
import com.obvelix.connect.dispatcher.Scheduler;
import com.obvelix.connect.session.SessionMapper;
import com.obvelix.connect.utils.Config;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.security.PrivilegedExceptionAction;
import java.security.Provider;
import java.security.Security;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The main class of the Connect Framework. To use appropriate convenience methods
 * from Connect kernel developer will have to call {@link Connect#getInstance()}.
 *
 * <p>
 * <em>Summary of Methods:</em>
 * <ul>
 *   <li>Logging in handling: {@link #doLogin()}, {@link #doLogout()}</li>
 *   <li>Request handling: {@link #initialiseRequest(HttpServletRequest, HttpServletResponse)},
 *       {@link #getSessionMapper()}, {@link #endRequest()}</li>
 *   <li>Initialisation: {@link #init(String)}, {@link #loadConfig()}, {@link #destroy(boolean)}</li>
 * </ul>
 * </p>
 * 
 * @see #getInstance() 
 */
public class Connect implements ConnectSystemProperties
{
 // ---- Constants -------------------------------------------------------------
 
 /** Connect's version. For human consumption only. */
 public static final String kVersion = ConnectVersionConstants.versionString;
 
 /** Constant that will contain the formatted information about the current product. */
 public static final String kConnectInfo = ConnectVersionConstants.productInfo; 
 
 /** For logging messages. */
 public static final String CLASS_NAME = Connect.class.getName();

 
 // ---- Fields ----------------------------------------------------------------
 
 /** 
  * Handle to the singleton application class instance.
  * 
  * @see #getInstance() 
  */
 private static Connect m_instance = new Connect();
 
 /** Flag to indicate if the instance is already initialised. */
 private static boolean m_initialised = false;
 
 /** Flag to indicate if the instance is currently shutting down. */
 private static boolean m_shuttingdown = false;
 
 /** Portal's work manager. */
 private static WorkManager m_workManager = null;
 
 /** Websphere work manager. */
 private static com.ibm.websphere.asynchbeans.WorkManager m_asyncwm = null;
 
 /** General purpose cache to be used by the application. */
 private static Cache m_cache = null;
 
 /** Configuration settings for the Connect Framework. */
 private static Config m_config = new Config();
 
 /** Mapping session file to servlet thread. */
 private static SessionMapper m_sessionMapper = null;
 
 /** To store events to be escalated later. */
 private static Scheduler m_scheduler = null;
 
 /** 
  * Responsibility of the dispatcher is to pass on the event notifications
  * to the user defined listeners.
  */
 private static EventDispatcher m_dispatcher = null;
 
 /** Class to manage the loading of the business logic modules and services. */
 private static ModuleManager m_moduleMgr = null;
 
 /** Mechanism to register custom object transformers for JPA. */
 @SuppressWarnings("unchecked")
 private static Map<Class, EntityFactory> m_jpatansformers;
 
 /** Logger instance used by the class to generate log records. */
 private static Logger m_log = WCMLogger.getLogger(Connect.class, 
                                                      "com.obvelix.connect.connect");
 
 /** Manages caches to clear temporary cache. */
 private static CacheManager m_cacheMgr = new CacheManager();
 
 /**
  * Both flags are reread from the configuration on every loadConfig() and during init.
  */
 private boolean m_acceptOnlyDefaultBL = false;
 private boolean m_useLoginAlias = false;
 
 /** Name under which the site cache is registered with the cache manager. */
 public static final String SITE_CACHE_NAME = "Site Cache";
 
 public static final String OBJECT_SUMMARY_CACHE = "Object Summary Cache";
 
// ---- Constructors ----------------------------------------------------------
 
 /** Private no arg constructor. */
 private Connect()
 {
 }

// ---- Methods (public static) -----------------------------------------------
 
 /**
  * Returns the instance of the Connect kernel, initialising it first if
  * that has not been done yet.
  *
  * @return <code>Connect</code> instance
  */
 public static Connect getInstance()
 {
  // m_instance is created when the class loads, but its services start only here on first use. The
  // flag is checked again under the lock so that only one thread runs init.
  if (!m_initialised)
  {
   synchronized(Connect.class)
   {
    safeInit();
   }
  }
  return m_instance;
 }
 
 /**
  * Initialises the Connect Safely (it is a kind of safe initialiser that calls 
  * init() method in a 'safe' mode)
  * 
  * @see #init(String)
  */
 private static void safeInit()
 {
  // The config location passed on is never read by init; the configuration comes from
  // loadConfig().
  if (!m_initialised) { m_instance.init(System.getProperty("SelmevioConnect.ConfigFileLocation")); }
 }
 
 /**
  * Returns general purpose cache to be used across Connect framework and
  * user's code.
  * 
  * @return general purpose cache to be used
  */
 public static Cache getCache()
 {
  // This is null until initSiteCache has run. destroy only unregisters the cache from the cache
  // manager and leaves this field set.
  return m_cache;
 }

 /**
  * Returns application configuration.
  * 
  * @return application configuration
  */
 public static Config getAppConfig()
 {
  return m_config;
 }
 
 /**
  * Returns session mapper that can be used to retrieve the objects linked to 
  * the session of currently executing request.
  * 
  * @return session mapper
  * @see SessionMapper#getSession()
  */
 public static SessionMapper getSessionMapper()
 {
  return m_sessionMapper;
 }
 
 /**
  * Returns handle to the scheduler object.
  * @return The scheduler
  * @exception IllegalStateException the critical system properties are not
  *                                  initialised.
  */
 public static Scheduler getScheduler()
 {
  // This is null before a successful init and again after destroy.
  if (m_scheduler == null)
   throw new IllegalStateException("WCM Server is not available.");
  
  return m_scheduler;
 }

 /**
  * Returns handle to the dispatcher object.
  * @return The dispatcher
  * @exception IllegalStateException the critical system properties are not
  *                                  initialised.
  */
 public static EventDispatcher getDispatcher()
 {
  if (m_dispatcher == null)
   throw new IllegalStateException("WCM Server is not available.");
  
  return m_dispatcher;
 }

 /**
  * Get a reference to the <code>ModuleManager</code>. This is a class 
  * capable of loading and unloading business logic modules.
  * @return The <code>ModuleManager</code>
  * @exception IllegalStateException the critical system properties are not
  *                                  initialised.
  */
 public static ModuleManager getModuleManager()
 {
  if (m_moduleMgr == null)
   throw new IllegalStateException("WCM Server is not available.");
  
  return m_moduleMgr;
 }
 
 /**
  * Indicates if Connect needs to be loaded up with only a default
  * business logic, as set by "AcceptOnlyDefaultBL" in the configuration.
  * 
  * @return the configured flag
  * @see #getAppConfig()
  */
 public boolean acceptOnlyDefaultBL()
 {
  return m_acceptOnlyDefaultBL;
 }
 
 /**
  * Flag to indicate if Connect should use login alias in the case if there is
  * one specified in the config file. This flag value can be specified in
  * the Connect's main config file.
  * 
  * @return true if login alias must be used and one is specified in the
  *   config file, and false otherwise
  */
 public boolean useLoginAlias()
 {
  // This assumes the BusinessLogic section exists in the configuration. The result is true only
  // when UseLoginAlias is set and a LoginAlias value is present.
  String loginAlias =  m_config.getChild("BusinessLogic").getString("LoginAlias");
  return (m_useLoginAlias && (loginAlias != null)); 
 }

// ---- Methods (public non-static) -------------------------------------------
 
 /**
  * Loads the configuration for the Connect Framework. If the dispatcher
  * already exists, an <code>ApplicationConfigReinitEvent</code> carrying the
  * new configuration is fired.
  * 
  * @throws Exception if there was any problem while loading the configurations. 
  */
 public void loadConfig() throws Exception
 {
  try
  {
   // Create the new configuration and notify the dispatcher about it.
   m_config = new Config();
   
   // During startup this runs before initDispatcher, so the first configuration fires no event.
   // Only a reload on a running kernel notifies listeners.
   if (m_dispatcher != null)
   {
    ApplicationConfigReinitEvent appConfigEvent = 
      new ApplicationConfigReinitEvent(m_config);
    
    m_dispatcher.fire(appConfigEvent);
   }

   // Other configuration stuff		
   m_acceptOnlyDefaultBL = getAppConfig().getBoolean("AcceptOnlyDefaultBL", false);
   m_useLoginAlias = getAppConfig().getBoolean("UseLoginAlias", false);
  }
  catch(Exception excp)
  {
   if (m_log.isLoggable(Level.SEVERE))
   {
    final String msg = 
     ResourceBundleUtils.getString("com.obvelix.connect.connect", 
                                   "FRAM_INITIALISATION_ABORTED");
     m_log.log(Level.SEVERE, msg, excp);
   }
   throw excp;
  }
 }
 
 /**
  * Passes the request through the user management service and registers
  * the resulting request's session with the session mapper.
  * 
  * @param req HTTP request from the page servlet.
  * @param resp HTTP responce from the page servlet. 
  */
 public void initialiseRequest(HttpServletRequest req, HttpServletResponse resp)
 {
  HttpServletRequest processedReq = 
   WCMServiceManager.getService(UserManagementService.class).processPreRequest(req, resp);
  
  // The session stays bound to this thread until endRequest() is called. Each call here should be
  // paired with endRequest() on the same thread.
  m_sessionMapper.registerSession(processedReq);
 }
 
 /**
  * Logs the current user, the user stored in the session or, failing both,
  * an anonymous user into the workspace manager.
  * 
  * @return true if the user was logged in, false if the user is anonymous. 
  *   
  * @see #doLogout()
  */
 public boolean doLogin()
 {
  if (m_log.isLoggable(Level.FINEST)) 
  {
   m_log.entering("Connect", "doLogin");
  }
  
  // Get the session bound to the current request.
  HttpSession httpsession = getSessionMapper().getSession();
  
  if (m_log.isLoggable(Level.FINEST)) 
  {
   if (null != httpsession) 
   {
    m_log.log(Level.FINEST, "httpsessionId: " + httpsession.getId());
   } 
   else 
   {
    m_log.log(Level.FINEST, "httpsession is null");
   }
  }
  

  // Use the user-service to get the current user
  User currentUser = WCMServiceManager.getService(UserManagementService.class).getCurrentUser();
  
  if (m_log.isLoggable(Level.FINEST)) 
  {
   if (currentUser != null) 
   {
    m_log.log(Level.FINEST, "currentUser: " + currentUser);
   } 
   else 
   {
    m_log.log(Level.FINEST, "currentUser is null");
   }
  }

  if (m_log.isLoggable(Level.FINEST)) 
  {
   if (currentUser != null) 
   {
    m_log.log(Level.FINEST, "currentUser: " + currentUser);
   } 
   else 
   {
    m_log.log(Level.FINEST, "currentUser is null");
   }
  }

  boolean userIsLoggedIn = false;
  
  /* if current user == null, then we are anonymous */
  if(currentUser != null)
  {
   // Obtain a reference to the Work Space Manager
   ServiceLayerManager.getWorkspaceManager().login(currentUser);
   userIsLoggedIn = true;
  }
  else if (httpsession != null && 
          httpsession.getAttribute("wcm_session_user") != null)
  {
   User sessionUser = (User) httpsession.getAttribute("wcm_session_user");

   ServiceLayerManager.getWorkspaceManager().login(sessionUser);
   userIsLoggedIn = true;
  }
  else
  {
   // We're not logged in anywhere, so try to be anonymous again
   ServiceLayerManager.getWorkspaceManager().anonymousLogin();
   
   userIsLoggedIn = false;
  }
  
  if (m_log.isLoggable(Level.FINEST))
  {
   m_log.exiting("Connect", "doLogin");
  }
  
  return userIsLoggedIn;
 }
  
 /**
  * Logs the current user out of the workspace manager if a user is
  * logged in.
  * 
  * @see #doLogin()
  */
 public void doLogout()
 { 
  if (ServiceLayerManager.getWorkspaceManager().isLoggedIn()) 
  {
    ServiceLayerManager.getWorkspaceManager().logout();
  }  
 }
 
 /**
  * Notifies the Session Mapper instance that the current request has been
  * processed, so the session is unregistered from the current thread.
  * 
  * @see #initialiseRequest(HttpServletRequest, HttpServletResponse)
  */
 public void endRequest()
 {
  // This releases the binding made in initialiseRequest(). It must run on the same thread that
  // registered the session.
  m_sessionMapper.unregisterSessionFromThread();
 }
 
 /** 
  * Creates a new <code>Interpretor</code> instance.
  * 
  *  @return a new interpretor
  */
 public static Interpretor getInterpretor()
 {
  return new Interpretor();
 }
 
 
 /**
  * Routine that registers the object creation factories for classes like
  * Version so that they can be used with the Interpreter and instance of
  * these classes can be created out of the XML.
  *  
  * @see #init(String)
  * @see ObjectBuilderFactory#registerClass(Class, ObjectCreator)
  */
 public void registerObjectCreationFactories()
 {
  // Register connect project as the default object creation factory for the
  // version api
  ObjectBuilderFactory.getInstance().registerClass(Version.class, 
                                                    new ObjectCreator()
                                                    {
                                                     public Object createObject()
                                                     {
                                                      return new Version();
                                                     }
                                                    });
 }
 
 
 /**
  * Starts up the dispatcher, session mapper and the module manager. Creates
  * Framework's site cache.
  * 
  * @param configFile configuration file location; currently not used
  * @see #destroy(boolean)
  */
 public void init(String configFile)
 {
   // A second call on a running kernel does nothing. It must go through destroy first.
   if (m_initialised)
   {
     return;
   }
   
   try
   {
    boolean initialised = true;
    
    Properties props =  System.getProperties();
    
    if (props == null)
    { 
      props = new Properties(); 
    }
    
    if (m_log.isLoggable(Level.INFO))
    {
     m_log.log(Level.INFO, kConnectInfo);
    }

    // Load the configuration.
    try
    {
     loadConfig();
    }
    catch(Exception excp)
    {
     final String msg = "    ******* " +
      ResourceBundleUtils.getString("com.obvelix.connect.connect", 
                                    "FRAM_INITIALISATION_ABORTED") +
      " *********";    
     m_log.log(Level.SEVERE, msg);
     
     // This exception is thrown inside the outer try, so the handler at the end of this method
     // catches and logs it. It does not reach the caller, and the kernel stays uninitialised.
     throw new MissingResourceException(ResourceBundleUtils.getString("com.obvelix.connect.connect", 
                                                                      "FRAM_INITIALISATION_FAILED_CANT_LOAD_CONFIG_FILES"),
                                        "",
                                        "");
    }

    // Make sure that the work manager service is available before we start initialising	
    waitForWorkManagerService(props);
    
    // The startup steps run as domain admin and, nested inside that, as WCM admin through the PAC
    // service. Both levels of privilege are active for everything below.
    initialised = AuthenticationUtils.runAsDomainAdmin(new PrivilegedExceptionAction<Boolean>() 
    {
     public Boolean run() throws Exception 
     {
      final PACService pacService = WCMServiceManager.getService(PACService.class);
      
      return pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Boolean>() 
      {
       public Boolean runAsAdmin() throws Exception 
       {
        boolean initialized = true;
        
        TypeCatalogInitializer.initialize();
        
        // Create the dispatcher and scheduler and then check the result.
        initialized = initDispatcher() & initScheduler();     
                   
        if (m_log.isLoggable(Level.FINE))
        {
         DateFormat sdf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, 
                                                         DateFormat.LONG);
           final String msg = "    ********** " + 
             ResourceBundleUtils.getFormattedString(
                                                    "com.obvelix.connect.connect", 
                                                    "FRAM_NEW_LOG_STARTED_1", 
                                                    new Object[]
                                                               {
                                                      sdf.format(new Date())
                                                               }) +
             "  *************";
           m_log.log(Level.FINE, msg);
        }
        
        m_acceptOnlyDefaultBL = getAppConfig().getBoolean("AcceptOnlyDefaultBL", 
                                                          false);
        
        m_useLoginAlias = getAppConfig().getBoolean("UseLoginAlias", false);
        
        // Start up the session mapper, SSL, config service, JPA transformers,
        // site cache, module manager and services, and check the result.
        initialized = initialized & initSessionMapper() & initSSL()
                      & initWCMConfigService() 
                      & injectJPATransformersAndFlushPersistedInfo() // needs to be called before registering business modules
                      & initSiteCache() & initModuleMgr() 
                      & initialiseServices();

        if (m_log.isLoggable(Level.FINE))
        {
         m_log.log(Level.FINE, "FRAM_PRELOADING_SPECIFIED_BUSINESS_LOGIC_MODULES");
        }
        
        // Now, load all the specified business logic modules from the config files.		
        initialized = initialized & getModuleManager().autoloadBL();
        
        // Start up the web cms services
        WCMServiceManager.getInstance().preLoadServices();
        
        // Preload the system library artifacts
        preloadSystemArtifacts();
        
        // This runs after the modules and services are loaded, so Version objects cannot be built
        // from XML before this point.
        registerObjectCreationFactories();
        
        // Create a new date object for the start up time stamp.		
        Date startupTime = new Date();
        
        // Print information message about the success/failure.
        if (initialized)
        {
         if (m_log.isLoggable(Level.FINE))
         {
           m_log.log(Level.FINE,
                     startupTime.toString() + "\t**********  " +
                     ResourceBundleUtils.getString("com.obvelix.connect.connect", 
                                                   "FRAM_INITIALISATION_COMPLETED") +
                     " **********\n\n");
         }
         // Mark the kernel as initialised here.
         m_initialised = true;
        }
        else
        {		
         if (m_log.isLoggable(Level.SEVERE))
         {
           m_log.log(Level.SEVERE, 
                     startupTime.toString() + "\t**********  " +
                     ResourceBundleUtils.getString("com.obvelix.connect.connect", 
                                                   "FRAM_INITIALISATION_FAILED_SHUTTING_DOWN") +
                     " **********\n\n");
         }
         destroy(true);
        }
        return initialized;
       }
      });
     }
    }).booleanValue();
   }
   catch(Exception excp)
   {		
    if (m_log.isLoggable(Level.SEVERE))
    {
      m_log.log(Level.SEVERE, 
                "\t**********  " +
                ResourceBundleUtils.getString("com.obvelix.connect.connect", 
                                              "FRAM_INITIALISATION_FAILED_SHUTTING_DOWN") +
                " **********\n\n");
    }
    m_log.log(Level.SEVERE, excp.getMessage(), excp);
   }
 }
 
 /**
	 * This method initialises the Services needed by WCM in proper order to make sure
	 * all services are instantiated when the system is startup.
	 * 
	 * @return boolean
	 */
	private boolean initialiseServices()
	{	
		// get a handle to the repository service so that we force it to initialize
		WCMServiceManager.getService(RepositoryService.class);
		// Each lookup forces the service to be created now, in this order, not on first use by a
		// request. The method always returns true; a failing lookup surfaces as an exception.
		WCMServiceManager.getService(ContentService.class);
		WCMServiceManager.getService(LibraryService.class);
		WCMServiceManager.getService(QueryService.class);
		WCMServiceManager.getService(WorkflowService.class);
		WCMServiceManager.getService(VersioningService.class);
		WCMServiceManager.getService(ReferentialIntegrityService.class);
		WCMServiceManager.getService(TaskService.class);
		WCMServiceManager.getService(ReportService.class);
		WCMServiceManager.getService(ConcurrencyService.class);
		WCMServiceManager.getService(JPAEventLogService.class);
		WCMServiceManager.getService(ReplicationService.class);
		
		return true;
	}
  
	/**
	 * This method preloads the system library, portal page template and workflow.
	 * 
	 * @return true if the system portal page template is available, false otherwise
	 */
	private boolean preloadSystemArtifacts()
	{
		boolean ok = SystemLibraryUtils.getSystemLibrary() != null;
		ok = SystemLibraryUtils.getSystemPortalPageTemplate() != null;
		ok = SystemLibraryUtils.getSystemWorkflow() != null;
		ok = SystemLibraryUtils.getSystemPortalPageTemplate() != null;
		
		return ok;
	}
	
	/**
	 * This method initialises the WCMConfigService in the system.
	 * 
	 * @return boolean
	 */
	private boolean initWCMConfigService()
	{
		try
		{
			// Preload WCM Config service
			WCMServiceManager.getService(WCMConfigService.class);

			if(m_log.isLoggable(Level.FINE))
			{
				m_log.fine("WCMConfigService is initialized successfully");
			}
			return true;
		}
		catch(Exception excp)
		{
			m_log.log(Level.SEVERE, excp.toString(), excp);
			return false;
		}
	}  

 /**
  * Get status information about this instance. This function will thread
  * safe if it is called multiple times by different threads simultaneously.
  * 
  * @return <code>true</code> or <code>false</code> depending on whether the
  *          instance is in the right status or not.
  */
 public static boolean isActive()
 {
  boolean initialised = false;

  synchronized(m_instance)
  {
    // This is true only between a fully successful init and the start of destroy.
    initialised = (m_initialised && ! m_shuttingdown);
  }
  return initialised;
 }
 
 @SuppressWarnings("unchecked")
private static Map<Class, EntityFactory> getDefaultJPATransformerFactories() 
 {
  // The map is built on first use and then reused. Repeated startups pass the same six factories
  // to the event log service again.
  if(m_jpatansformers == null)
  {
   // Create a map for custom entity classes (JPA)
   m_jpatansformers = new HashMap<Class, EntityFactory>();
   
   m_jpatansformers.put(VirtualPortal.class, new VirtualPortalEntryFactory());
   m_jpatansformers.put(PlutoSyndicator.class, new SyndicatorEntryFactory());
   m_jpatansformers.put(Library.class, new LibraryEntryFactory());
   m_jpatansformers.put(Project.class, new ProjectEntityFactory());
   m_jpatansformers.put(DeletionDocument.class, new DeletionEntryFactory());    
   m_jpatansformers.put(Controllable.class, new ControllableEntryFactory());
  }
  return m_jpatansformers;
 }
 
 
 /**
  * This method injects custom JPA transformers factories into the JPA Event 
  * Log Service. It must be called before handling business modules registration
  * and initialisation.
  * 
  * @return true (will fail on exception) 
  * 
  * @see #init(String)
  */
 private static boolean injectJPATransformersAndFlushPersistedInfo()
 {
  boolean injected = true;
  
  JPAEventLogService dataService = WCMServiceManager.getService(JPAEventLogService.class);
  
  // The whole map is handed over in one call, one factory per entity class.
  dataService.addTransformerFactory(getDefaultJPATransformerFactories()); // easy way to register all of our custom JPA factories
     
  return injected;
 }

	/**
	 * Waits for the <code>WorkManagerService</code> to become available if a
	 * delay (in seconds) is configured in the "WCM.WMS.Start.Sleep" property.
	 * Waiting gives up after one minute.
	 * 
	 * @param props The properties being used for the startup of the application
	 */
	private void waitForWorkManagerService( Properties props )
	{
		try
		{
			//
			// Check to see if we are going to wait for the WorkManagerService to start
			//
			String waitS = props.getProperty( "WCM.WMS.Start.Sleep" );
			
			if ( waitS == null )
			{
				if ( m_log.isLoggable( Level.FINER ) )
				{
					m_log.log( Level.FINER,
							   "Connect T1000: WMS Delay not specified - not waiting" );
				}
			}
			else
			{
				long waitFor = 0;
				// The delay is given in seconds and turned into milliseconds below. If
				// WCM.WMS.Start.Sleep is "5", each poll sleeps 5000 ms, so there are at most about
				// 12 polls before the 60000 ms limit. A value that does not parse leaves the delay
				// at 0, so polling goes on without pause until the work manager turns up or the
				// minute runs out.
				long giveUpTime = System.currentTimeMillis() + 60000;
				boolean found = false;
				
				try
				{
					//
					// Get the amount of time to wait for the WMS
					//
					waitFor = Long.parseLong( waitS );
				}
				catch ( NumberFormatException ignored )
				{
				}
				
				waitFor *= 1000;
					
				// The loop always sleeps before its first check, so a configured delay is paid at
				// least once even when the work manager is already there. If it is never found,
				// startup just carries on after the minute.
				while ( ( found == false ) && ( giveUpTime > System.currentTimeMillis() ) )
				{
					if ( m_log.isLoggable( Level.FINER ) )
					{
						m_log.log( Level.FINER, "Waiting for WorkManagerService " + waitFor + "ms" );
					}
					
					//
					// Wait for the WorkManagerService
					//
					Thread.sleep( waitFor );
					
					WorkManager wmService = getWorkManager( "Init" );
					
					if ( m_log.isLoggable( Level.FINER ) )
					{
						m_log.log( Level.FINER, "WorkManagerService wmService = " + wmService );
					}

					//
					// Stop waiting once the WorkManagerService is found
					//
					found = ( wmService != null );
					
					if ( m_log.isLoggable( Level.FINER ) )
					{
						m_log.log( Level.FINER, "WorkManagerService found = " + found );
					}
				}
				
				String msg = found   
							 ? "WorkManagerService found"   
							 : "WorkManagerService not found";
							 
				// The outcome is logged at FINER without a level check, so it appears only when
				// FINER is enabled.
				m_log.log( Level.FINER, msg );
			}
		}
    catch ( InterruptedException excp )
    {
	    // Trace this. Not worth much else work doing.
      if (m_log.isLoggable(Level.FINE))
      {
        m_log.log(Level.FINE, "", excp);
      }
    }
	}
  
 /**
  * Installs the configured SSL provider and protocol handler packages and
  * sets up the https proxy system properties, if SSL configuration is enabled.
  * 
  * @return false if the SSL provider could not be loaded, true otherwise
  */
 private boolean initSSL()
 {
  boolean initialised = true;
  boolean configureSSL = m_config.getBoolean("configureSSL", false);
  
  if (m_log.isLoggable(Level.FINE))
  {
   m_log.log(Level.FINE, "configureSSL:"+configureSSL);
  }
  
  if (!configureSSL)
  {
   return initialised;
  }
    
  Properties props = System.getProperties();
    
  // Earlier https proxy settings are removed first. A missing or host-less PROXY section then
  // leaves no proxy set, instead of keeping the earlier values.
  props.remove("https.proxyHost");
  props.remove("https.proxySet");
  props.remove("https.proxyPort");
  
  // Which provider
  if (m_config.getBoolean("USESSL", true))
  {
   if (m_log.isLoggable(Level.FINE))
   { 
    m_log.log(Level.FINE, "FRAM_USING_SSL");
   }
   
   Config sslConfig = m_config;
   String providerClassName = 
     sslConfig.getString("SSLProviderClassName", 
                         "com.ibm.jsse.IBMJSSEProvider");
   String protocolHandlerPkgs = 
     sslConfig.getString("SSLProtocolHandlerPkgs", 
     "com.ibm.net.ssl.internal.www.protocol");
   Provider prov = null;
    
   try 
   {
    // Create an instance of the provider.
    prov = (Provider)Class.forName(providerClassName).newInstance();
      
    // Add to the URL stream handler factory the protocol handlers for Java.
    System.setProperty("java.protocol.handler.pkgs", protocolHandlerPkgs);
      
    // Finally add this provider to the listing of providers.
      Security.addProvider(prov);
   } 
   catch (ClassNotFoundException cnfe)
   {
    m_log.log(Level.SEVERE, "FRAM_ERROR_LOADING_SSL_1", new Object[]{cnfe.toString()});
    initialised = false;
   }
   catch (InstantiationException ie)
   {
    m_log.log(Level.SEVERE, "FRAM_ERROR_LOADING_SSL");
    initialised = false;
   }
   catch (IllegalAccessException iae)
   {
    m_log.log(Level.SEVERE, "FRAM_ERROR_LOADING_SSL");
   }   
    
   // If we're using proxies, modify the relevant properties
   if(prov != null)
   {
    Config proxy= m_config.getChild("PROXY");
    if(proxy != null)
    {    
     if (m_log.isLoggable(Level.FINER))
      m_log.log(Level.FINER, "Connect.T0023: Setting up https proxy settings");

     String host = proxy.getString("PROXYHOST");
     if (host == null)
     {
      if (m_log.isLoggable(Level.FINE))
       m_log.log(Level.FINE, "FRAM_HTTPS_PROXY_IGNORED_AS_HOST_NOT_SPECIFIED");
     }
     else      
     {
      props.put("https.proxyHost", host);
      
      // Get other settings for use during this session as well.
      String set = proxy.getString("PROXYSET", "true");
      props.put("https.proxySet", set);

      String port = proxy.getString("PROXYPORT", "80");
      props.put("https.proxyPort", port);
     } // host==null
    } // cfg is non-null
   } // prov is non-null
  }
  else
  {
    // NON SSL
   if (m_log.isLoggable(Level.FINE))
   {
    m_log.log(Level.FINE, "FRAM_NOT_USING_SSL");
   }
  } 
  System.setProperties(props);
  return initialised;
 } // initialiseSSL()
 
 /**
	 * Creates the dispatcher. 
	 * 
	 * @return true if the routine executes successfully, false otherwise  
	 */
 private boolean initDispatcher()
 {
  boolean initialised = true;  
    
  // Obtain the dispatcher.
  m_dispatcher = EventDispatcher.getInstance();
    
  return initialised;
 }
  
 private boolean initScheduler()
 {
  boolean initialised = true;  
    
  // Create the scheduler
  m_scheduler = new Scheduler();
    
  return initialised;
 }

 /**
	 * Creates Site Cache
	 * 
	 * @return true if the routine executes successfully, false otherwise  
	 */
	private boolean initSiteCache() 
	{
		boolean initialised = true;

		if (m_log.isLoggable(Level.FINE))
			m_log.log(Level.FINE, "FRAM_CREATING_APPLICATION_SITE_CACHE");

		m_cache = createSiteCache();

		if (m_log.isLoggable(Level.FINE)) 
		{
			m_log.log(Level.FINE, "FRAM_APPLICATION_SITE_CACHE_CREATED");
		}

		// register these caches so that cache manager can clear them if needed
		getCacheManager().registerCache(SITE_CACHE_NAME, m_cache);
		
		return initialised;
	}  
 
 /**
  * Initialises the session mapper so that each incoming request will
  * eventually get registered with the session mapper. Once the request
  * is processed it can be released back to the pool for further processing.
  * 
  * @return true if the routine executes successfully, false otherwise  
  */
 private static boolean initSessionMapper()
 {
  boolean initialised = true;
  
  m_sessionMapper = new SessionMapper();
    
  return initialised;
 }
 
 /**
  * Setter for the session mapper.
  * 
  * @param aSessionMapper Session mapper to use.
  */
 public static void setSessionMapper(SessionMapper aSessionMapper)
 {
    // This replaces the mapper for all threads. A later init replaces it again with a new one.
    m_sessionMapper = aSessionMapper;
 }
  
  
  
 /**
	 * Initialises the <code>ModuleManager</code>. Any problem creating it is
	 * logged.
	 * 
	 * @return <code>true</code> if the module configuration exists and the
	 *         module manager was created, <code>false</code> otherwise.
	 */
 private boolean initModuleMgr()
 {
  boolean initialised = true;
        
  // First check for valid configuration data.
  if (m_config.getChild("BusinessLogic").getChild("Module") == null)
  {
   // No configuration info.
    if (m_log.isLoggable(Level.INFO))
    {
      m_log.log(Level.INFO, "FRAM_MODULE_CONFIG_NOT_FOUND");
    }
    initialised = false;
  }
        
  // Try an initialise the module manager.
  try
  {
   m_moduleMgr = new ModuleManager();
  }
  catch (Throwable t)
  {
   m_log.log(Level.SEVERE, "FRAM_COULDNT_CREATE_MODULE_MANAGER", t);
   initialised = false;
  }
  return initialised;  
 }
  
 /**
  * Starts the event dispatcher.
  * 
  * @return true if the routine executes successfully, false otherwise
  */
 private boolean startDispatcher()
 {
  boolean initialised = true;
	
  // Write debugging messages only at the FINE debugging level.
  if (m_log.isLoggable(Level.FINE))
  {
    m_log.log(Level.FINE, "FRAM_STARTING_APPLICATION_EVENT_DISPATCHER");
  }
	
  try
  {
   m_dispatcher.start();
   if (m_log.isLoggable(Level.FINE))
   {
     m_log.log(Level.FINE, "FRAM_APPLICATION_EVENT_DISPATCHER_STARTED");
   }
  }
  catch (InitializationFailedException ie)
  {
    initialised = false;
    m_log.log(Level.SEVERE, ie.getMessage(), ie);
  }
  return initialised;
 }
 
 
 /**
  * Factory method for the framework's site cache.
  * 
  * @return the newly created application cache
  */
 protected Cache createSiteCache()
 {         
  // Report a missing site cache configuration
  Config siteCacheCfg = m_config.getChild("SiteCacheConfig");
  if(siteCacheCfg == null)
  {
   if(m_log.isLoggable(Level.INFO))
   {
    m_log.log(Level.INFO, "FRAM_SITE_CACHE_CONFIG_NOT_FOUND_UNDER_1", new Object[]{"SiteCacheConfig"});
   }
  }
  
  // Create the cache bound to the configured JNDI name
  Cache siteCache = new Cache(WCMConfig.getString("site_cache_jndi"));    
  
  return siteCache;
 }
    
 /**
  * Cleans up the resources allocated (especially to the dispatcher,
  * session mapper and module manager instances).
  * 
  * @see #destroy(boolean)
  */
 void destroy()
 {
  destroy(false);
 }
  
 /**
  * Cleans up the resources allocated (especially to the dispatcher,
  * session mapper and module manager instances). Problems during the
  * shutdown are logged and do not stop it.
  * 
  * @param exitSystem currently not used
	 */        	 
 public void destroy(boolean exitSystem)
 {
  // Write debugging messages only at the FINE debugging level.
  if (m_log.isLoggable(Level.FINE))
  {
  m_log.log(Level.FINE, "---- " + 
     ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_STOPPING_APPLICATION") 
    + " ----");
  }
  // Write shutdown message to the log
  if (m_log.isLoggable(Level.INFO))
  {
    m_log.log(Level.INFO, 
              ResourceBundleUtils.getString("com.selmevio.util.bundle", "SHUTTING_DOWN_1"), 
              Pluto.PLUTO_HEADER);
  }
  synchronized(m_instance)
  {
    // From here until the end of destroy, isActive() reports false even though m_initialised is
    // still true.
    m_shuttingdown = true;
  }
    
  // Shutdown is split into three separate try blocks. A failure in one stage is logged at INFO and
  // does not skip the later stages or the final reset of the flags.
  try
  {
   // Shut down the concurrency service
   final ConcurrencyService concurrencyService = 
     WCMServiceManager.getService(ConcurrencyService.class);
   // The concurrency service is shut down before listeners and modules are told about the
   // shutdown.
   concurrencyService.shutdown();
   
   if (m_log.isLoggable(Level.FINE))
   {
     m_log.log(Level.FINE, "FRAM_NOTIFYING_INTERESTED_PARTIES");
   }
   
   // Notify the listeners about the shutdown.
   if (m_dispatcher != null)
   {
    // Clean out the queue of events before firing the new event to the 
    // subscribed listeners.
    m_dispatcher.cleanOutQueue(); 
    
    // Fire the event from here to notify about the Connect's tear down.
    ConnectDestroyedEvent destroyedEvent = new ConnectDestroyedEvent(this);
    
    // The destroyed event passes this instance so listeners can identify the kernel being shut
    // down.
    m_dispatcher.fire(destroyedEvent, 3);
   }
   
   if (m_log.isLoggable(Level.FINE))
   {
     m_log.log(Level.FINE, "FRAM_DESTROYING_LOADED_MODULES");
   }
   
   // Modules are destroyed only after the destroyed event has been fired, so they are still loaded
   // when it is dispatched.
   if (m_moduleMgr != null)
   {
    m_moduleMgr.destroy();
    m_moduleMgr = null;
   }
   
	  if (m_log.isLoggable(Level.FINE))
	  {
	    m_log.log(Level.FINE, "FRAM_FLUSHING_ALL_LOG_THREADS");
	  }
	  
   if (m_cacheMgr != null)
   {
    m_cacheMgr.unregisterCache(SITE_CACHE_NAME);
   }

  }
  catch(Throwable excp)
  {
   if (m_log.isLoggable(Level.INFO))
   {
    // This is not decent exception to abort the shutting down mechanism.
    // So, notifying and logging the exception message and proceeding.
     m_log.log(Level.INFO, "FRAM_EXCEPTION_DESTROYING_BUSINESS_LOGIC", excp);
   }
  }
  try
  {
   // Clearing the scheduler and dispatcher makes getScheduler() and getDispatcher() throw
   // IllegalStateException until init runs again.
   m_scheduler = null;
   
   // Stop the Dispatcher.
   if (m_log.isLoggable(Level.FINE))
   { 
     m_log.log(Level.FINE, "FRAM_STOPPING_EVENT_DISPATCHER");
   }
   m_dispatcher.stop();
   m_dispatcher = null;
   
   if (m_log.isLoggable(Level.FINE))
   {
     m_log.log(Level.FINE, "FRAM_CONNECT_SERVLET_EXITING");
   }
  }
  catch(Throwable excp)
  {
   // This is not a decent exception to abort the shutting down mechanism.
   // So, notifying and logging the exception message and proceeding.
   if (m_log.isLoggable(Level.INFO))
   {
     m_log.log(Level.INFO, "FRAM_UNEXPECTED_EXCEPTION", excp);
   }
  }
  
  try 
  {
   if (m_log.isLoggable(Level.FINE))
   {
    m_log.log(Level.FINE, "---- " + 
      ResourceBundleUtils.getString("com.obvelix.connect.connect", "FRAM_END_LOG") + 
    "-----");
   }
   // Write shutdown message 
   if (m_log.isLoggable(Level.INFO))
   {
     m_log.log(Level.INFO, 
               ResourceBundleUtils.getString("com.selmevio.util.bundle", "FINISHED_SHUTTING_DOWN_1"), 
               Pluto.PLUTO_HEADER);
   }
  }
  catch (Throwable excp)
  {
   // This is not a decent exception to abort the shutting down mechanism.
   // So, notifying and logging the exception message and proceeding.
   if (m_log.isLoggable(Level.INFO))
   {
     m_log.log(Level.INFO, "FRAM_UNEXPECTED_EXCEPTION", excp);
   }
  }
  // Clearing both flags lets the next getInstance() or init() start the kernel again from scratch.
  synchronized(m_instance) 
  {
   m_initialised = false;
   m_shuttingdown = false;
  }
 }  
	 
 /**
	 * Displays the memory usage of the heap.  It displays the total
	 * memory, the used memory and the free memory.  It does this in 
	 * bytes
	 * 
	 * @return String
	 */
 public static String displayMemoryUsage()
 {
  StringBuilder sb = new StringBuilder();

  Runtime runtime = Runtime.getRuntime();

  // Used is derived as total minus free. For example, total 1,000,000 and free 250,000 give
  // 750,000.
  long free = runtime.freeMemory();
  long total = runtime.totalMemory();

  sb.append("Heap Memory Usage (bytes) --> Used: ");
  sb.append((total - free));
  sb.append("\t Free: ");
  sb.append(free);
  sb.append("\t Total: ");
  sb.append(total);

  return sb.toString();
 }
	
	/**
	 * Getter for CacheManager.  Caches should be registered
	 * with this class so that they can be cleared.
	 * 
	 * @return the cache manager
	 */
	public static CacheManager getCacheManager()
	{
		return m_cacheMgr;
	}
  
	/**
	 * The requester name is not used; every caller gets the factory's work manager.
	 */
	public static WorkManager getWorkManager( String requester )
 {
	  return WorkManagerFactory.getWorkManager();
 }	
}
