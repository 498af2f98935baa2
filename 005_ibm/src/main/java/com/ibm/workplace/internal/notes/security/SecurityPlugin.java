package com.ibm.workplace.internal.notes.security;

import com.ibm.rcp.accounts.DefaultCookieHandler;
import com.ibm.rcp.browser.service.WebBrowser;
import com.ibm.rcp.internal.security.auth.acf.ActiveContentFilter;
import com.ibm.rcp.security.KeyStoreSpiService;
import com.ibm.rcp.security.auth.SecurePlatform;
import com.ibm.rcp.security.auth.events.LoginContextEvent;
import com.ibm.rcp.security.ssl.TrustManagerFactorySpiService;
import com.ibm.workplace.internal.notes.security.acf.NotesActiveContentFilter;
import com.ibm.workplace.internal.notes.security.cert.NotesTrustEngine;
import com.ibm.workplace.internal.notes.security.ssl.NotesTrustManagerFactoryService;
import com.ibm.workplace.internal.notes.security.ssl.NotesX509TrustManager;
import com.ibm.workplace.notes.ipc.IDispatcherService;
import com.ibm.workplace.notes.security.login.ILoginContextEventListener2;
import com.ibm.workplace.notes.security.login.ILoginContextService2;
import com.ibm.workplace.notes.security.login.LoginContextEvent2;
import com.ibm.workplace.notes.security.login.NotesLoginContextService;
import com.ibm.workplace.util.ResourceBundleHelper;

import java.security.Security;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.X509TrustManager;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;

/**
 * This class controls all aspects of the security plug-in's lifecycle
 */
public class SecurityPlugin extends Plugin
{
    /**
     * Used as the source class for trace messages when no other class name is given.
     */
    private final static String CLAZZ_NAME = SecurityPlugin.class.getName();
    private final static String BUNDLE_NAME = "com.ibm.workplace.internal.notes.security.security"; //$NON-NLS-1$
    private final static String VERIFICATION_PREFERENCE_NODE = "com.ibm.rcp.security.update";
    private final static String VERIFICATION_PREFERENCE_KEY = "VERIFICATION_LISTENER";
    private static final Logger _logger = Logger.getLogger(SecurityPlugin.class.getPackage().getName());


    // The shared instance.
    private static SecurityPlugin plugin;

    private IDispatcherService m_NotesDispatcher;
    private BundleContext m_context;
    private static ServiceTracker notesLoginServiceTracker;
    // Resource bundle.
    private ResourceBundle resourceBundle;
    private NotesTrustEngine certAuth;
    private NotesNameLookupService notesNameLookupService;
    private ServiceRegistration nameLookupServiceReg = null;
    private ServiceRegistration notesX509TrustManagerServiceReg = null;
    /**
     * Higher than the ranking 0 that a service gets when none is set, so lookups that take the
     * highest-ranked X509TrustManager pick this one first.
     */
    private static Integer CERT_TRUST_SERVICE_RANKING = 5;

    /*
     * This listener ensures that cached cookies are cleared before logout.
     */
    private ILoginContextEventListener2 browserPreLogoutListener = new ILoginContextEventListener2() {

        /**
         * Called when the pre-logout of the Login Service has been called. Informs the embedded
         * browser to clear any values it may have cached.
         */
        public void handlePreLogoutCheck(LoginContextEvent2 event) {

            // Runs before logout. It clears browser sessions and then every cookie held by the
            // default handler, so the next login does not reuse them.
            TraceMsg("ILoginContextEventListener2", "inform embedded browser to clear cached cookies");
            WebBrowser.clearSessions();
            DefaultCookieHandler cookieHandler = DefaultCookieHandler.getInstance();
            // getInstance may return null; in that case only the browser sessions are cleared.
            if ( cookieHandler != null ) {
                cookieHandler.removeAll();
            }
        }
        
        // Only the pre-logout check matters here; login and logout events are ignored.
        public void handleLogin(LoginContextEvent event) {}
        public void handleLogout(LoginContextEvent event) {}
    };

	/**
	 * When the IDispatcherService service registers, initialize the dispatcher service
	 */
	private ServiceListener m_NotesDispatcherListener = new ServiceListener()
	{

		public void serviceChanged(ServiceEvent event)
		{
			// Only REGISTERED does any work. initDispatchService ignores later calls once a
			// dispatcher is held, so repeated events are harmless. MODIFIED and UNREGISTERING are
			// only traced.
			switch ( event.getType() )
			{
				case ServiceEvent.REGISTERED:
					TraceMsg("NotesDispatcherListener", "REGISTERED");
					initDispatchService();
					break;
				case ServiceEvent.MODIFIED:
					TraceMsg("NotesDispatcherListener", "MODIFIED");
					break;
				case ServiceEvent.UNREGISTERING:
					TraceMsg("NotesDispatcherListener", "UNREGISTERING");
					break;
			}
		}

	};

	/**
	 * Created once with the plug-in, so the same listener instances are handed to the dispatcher
	 * every time.
	 */
	private NotesAuthenticationListener m_NotesAuthListener = new NotesAuthenticationListener();
	private NotesFederatedLoginLaunchListener m_NotesFederatedLoginListener = new NotesFederatedLoginLaunchListener();
	
	/**
	 * The constructor.
	 */
	public SecurityPlugin()
	{
		super();
		// The shared instance is set here and cleared at the end of stop. getDefault returns null
		// outside that window.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);

        // This writes the default scope only, so a value set in instance scope still takes
        // precedence.
        IEclipsePreferences prefs = new org.eclipse.core.runtime.preferences.DefaultScope()
				.getNode("com.ibm.rcp.security"); //$NON-NLS-1$
		prefs.put("preferredKeystoreType", "ServiceProxy"); //$NON-NLS-1$ //$NON-NLS-2$
		prefs.flush();

		m_context = context;
		
		// The listener is added before the direct lookup at the end of start. A dispatcher that
		// registers between the two is then still caught by the event.
		m_context.addServiceListener(m_NotesDispatcherListener,
				"(objectClass=" + IDispatcherService.class.getName() + ")");

		// Register a service proxy KeyStoreSpi factory
		context.registerService(KeyStoreSpiService.class.getName(),
				NotesKeyStoreFactoryService.getInstance(), null);
		
		// Register an active content filter
		context.registerService(ActiveContentFilter.class.getName(),
				NotesActiveContentFilter.getInstance(), null);
		
		// Set this to be the default keystore type
		Security.setProperty("keystore.ServiceProxyProvider", this.getBundle().getSymbolicName()); //$NON-NLS-1$

		// The trust manager factory is registered before the security property names this bundle
		// as its provider.
		context.registerService(TrustManagerFactorySpiService.class.getName(),
				NotesTrustManagerFactoryService.getInstance(), null);
		
		Security.setProperty("ssl.TrustManagerFactory.ServiceProxyProvider", this.getBundle().getSymbolicName());

		// When the provisioningOperation system property is set, the trust engine is not
		// registered and the signed-content trust engine property is left unchanged.
		if (System.getProperty("provisioningOperation") == null) //$NON-NLS-1$
		{
			// Register the Notes Trust Engine and make it the signed content trust engine
			certAuth = new NotesTrustEngine();
			certAuth.register( 0 );
			// The tracker is used for one lookup and closed right away; the property is set on the
			// instance it returned.
			ServiceTracker tracker = new ServiceTracker( context, EnvironmentInfo.class.getName(), null );
			tracker.open();
			EnvironmentInfo environmentInfo = (EnvironmentInfo) tracker.getService();
			tracker.close();
			environmentInfo.setProperty("osgi.signedcontent.trust.engine", "NotesTrustEngine");
		}
		// Register the Notes name lookup service

        notesNameLookupService = new NotesNameLookupService();
        // The registration is kept so that stop can hand it back for unregistering.
        nameLookupServiceReg = notesNameLookupService.register(m_context, 0);
      
        // Register a service to make trust decisions based on the Notes rules for cert validation
      NotesX509TrustManager x509TrustManager = new NotesX509TrustManager();        
       Hashtable properties = new Hashtable();        
       properties.put(org.osgi.framework.Constants.SERVICE_RANKING, CERT_TRUST_SERVICE_RANKING);        
       String serviceName = X509TrustManager.class.getName();        
       // The registration is kept so that stop can unregister it.
       notesX509TrustManagerServiceReg = m_context.registerService(serviceName, x509TrustManager, properties);      
       TraceMsg("start", "NotesX509TrustManagerService is registered");        

      
        // Turn on provisioning security.
        IEclipsePreferences eclipsePref = null;
        // Default scope again, so instance-scope preferences can override the verification
        // listener.
        IScopeContext preferencePoint = new DefaultScope();
        eclipsePref = preferencePoint.getNode(VERIFICATION_PREFERENCE_NODE);
        if (eclipsePref != null)
            eclipsePref.put(VERIFICATION_PREFERENCE_KEY,
                    "com.ibm.rcp.security.update.ui.PromptVerificationListener");
        else
            TraceMsg("start", "Error during enabling provisioning security");

        // This covers a dispatcher that was already registered before the listener was added,
        // because no REGISTERED event arrives for it.
        initDispatchService();
        
        // log a message if secure platform is not enabled
        if ( !SecurePlatform.isEnabled()) {
            TraceMsg("start", "SecurePlatform is not enabled!");
        }
        
        // add this service with a ranking of 0 to allow other login services higher in the ranking chain to be discovered first
        Hashtable props = new Hashtable();
        // The tracker below returns the highest-ranked ILoginContextService2, which may belong to
        // another bundle rather than this one.
        props.put(org.osgi.framework.Constants.SERVICE_RANKING, new Integer(0));
        context.registerService(ILoginContextService2.class.getName(), new NotesLoginContextService(),props);
        
        notesLoginServiceTracker = new ServiceTracker(context, ILoginContextService2.class.getName(), null);
        notesLoginServiceTracker.open();
        // This must come after the tracker is opened. The service registered just above guarantees
        // the tracker has at least one service to return.
        getLoginService().addListener(browserPreLogoutListener);
	}

	/**
	 * Get a handle to the Notes dispatcher service if it is available and register the listeners on it
	 */
	private synchronized void initDispatchService()
	{
		// Synchronized because it is called from framework events, from start and from
		// getNotesService. Only the first successful lookup is stored. While nothing is found,
		// each later call looks again.
		if (m_NotesDispatcher == null)
		{
			TraceMsg("initDispatcherService", "Looking for NotesDispatcherService...");

			ServiceReference dispatcherServiceRef = m_context
					.getServiceReference(IDispatcherService.class.getName());

			if (dispatcherServiceRef != null)
			{
				TraceMsg("initDispatcherService", "Got Notes service reference...");

				IDispatcherService dispatcherService = (IDispatcherService) m_context
						.getService(dispatcherServiceRef);

				if (dispatcherService != null)
				{
					// The field is set before the listeners are added, inside the lock, so the
					// listeners are added at most once.
					m_NotesDispatcher = dispatcherService;

					dispatcherService.addListener(61, m_NotesAuthListener);
					dispatcherService.addListener(66, m_NotesFederatedLoginListener);
				}
			}
		}
		else
		{
			TraceMsg("initDispatcherService", "NotesDispatcherService already initialized");
		}		
	}

	/**
	 * 
	 * @return One of the possible return values: <br>
	 *         1. IDispatcherService if it was communicated to the Security plugin. <br>
	 *         2. Null if no IDispatcherService is available pertaining to Security Plugin. <br>
	 * 
	 */
	public IDispatcherService getNotesService()
	{
		// Retries the lookup on every call while no dispatcher is held. The result may still be
		// null.
		initDispatchService();
		return m_NotesDispatcher;
	}
    /**
     * This method is called when the plug-in is stopped
     */
    public void stop(BundleContext context) throws Exception {
        // Cancel running security jobs.
        IJobManager manager = Job.getJobManager(); 
        // Cancels every job whose belongsTo accepts SecurityJobFamily's object, such as
        // SecurityUIJob.
        if (manager != null) { 
            manager.cancel(SecurityJobFamily.getObject()); 
        } 

        // Removed first so no dispatcher event runs initDispatchService while the plug-in is being
        // torn down.
        context.removeServiceListener(m_NotesDispatcherListener);
       
        // Unregister the Notes trust engine
        if (certAuth != null)
            certAuth.unregister();
        
        if ( notesNameLookupService != null ) {
            notesNameLookupService.unregister( nameLookupServiceReg );

        }
        // The field is nulled so that a second stop does not unregister the same registration
        // again; OSGi throws IllegalStateException in that case.
        if(notesX509TrustManagerServiceReg != null){
            notesX509TrustManagerServiceReg.unregister();
            notesX509TrustManagerServiceReg = null;
        }
        
        // This must come before the shared instance is cleared. It relies on the tracker opened in
        // start still being open.
        getLoginService().removeListener(browserPreLogoutListener);
        super.stop(context);
        // Cleared last, so getDefault keeps working during the rest of stop.
        plugin = null;       
    }

	/**
	 * Returns the shared instance.
	 */
	public static SecurityPlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or a marked 'key' if not found.
	 */
	public static String getResourceString(String key)
	{
		try
		{
			return getDefault().getResourceBundle().getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key is made visible in the UI. For example, key "title" gives "!??title
			// ??!". Other exceptions are not caught here.
			return "!??"+key+" ??!" ; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key, String type)
	{
		try
    {
      // Any exception, including no plug-in instance or no bundle, returns the key itself.
      ResourceBundleHelper rbh = new ResourceBundleHelper(getDefault().getResourceBundle());
      String value = rbh.getString(key, type);
      return (value == null) ? key : value;
    }
    catch (Exception e)
    {
      return key;
		}
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key, String type, String defaultValue)
	{
		try
    {
      ResourceBundleHelper rbh = new ResourceBundleHelper(getDefault().getResourceBundle());
      String value = rbh.getString(key, type,defaultValue);
      // A null result also returns the key, not defaultValue.
      return (value == null) ? key : value;		}
		catch (Exception e) {
      return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle()
	{
		// Loaded lazily, and only once start has set the context. Before that, null is returned
		// and the load is tried again on the next call.
		if ((resourceBundle == null) && (m_context != null) &&
		(m_context.getBundle() != null))
			resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
		return resourceBundle;
	}
	
	/**
	 * Trace output is logged at FINER only, so it stays hidden unless that level is enabled.
	 */
	private void TraceMsg(String source, String method, String msg) {
	
		_logger.logp(Level.FINER, source, method, msg);
	}

	private void TraceMsg(String method, String msg) {
	
		TraceMsg(CLAZZ_NAME, method, msg);
	}

	public NotesAuthenticationListener getNotesAuthListener() {
		return m_NotesAuthListener;
	}

	/**
	 * @return the logger instance used by the plugin.
	 */
	public static Logger getLogger()
	{
		return _logger;
	}

	/**
	 * @return a bundle context for this plugin.
	 */
	public BundleContext getContext() {
		return m_context;
	}
	
	/**
	 * @return the login service used to create and manage the current workspace's
	 * LoginContext.
	 */
	public ILoginContextService2 getLoginService() {
		// The tracker is static and is assigned in start. The result is the highest-ranked
		// service, not necessarily NotesLoginContextService.
		return (ILoginContextService2)notesLoginServiceTracker.getService();
	}
}
