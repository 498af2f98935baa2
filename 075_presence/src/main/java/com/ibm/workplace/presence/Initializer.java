/*
 * Starts the presence server when the container initializes this SIP servlet, then writes a single
 * startup report to the log. init first shares the container's SipFactory with the helper classes,
 * then sets up extension providers, the server id, the GLS list provider and charging. It then
 * starts a repeating timer for publish expiration monitoring. Last, it builds one text buffer from
 * three report sections (build version, initializer timings, configuration test results) and logs
 * it at INFO.
 */
package com.ibm.workplace.presence;

import com.ibm.wkplc.presence.configuration.HiddenConfiguration;
import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.configuration.jmx.PresenceJMXManager;
import com.ibm.wkplc.presence.management.ServerIdGenerator;
import com.ibm.wkplc.presence.rls.RLSManager;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.SystemInitializer;
import com.ibm.wkplc.presence.util.Version;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.wkplc.presence.xprovider.XProviderManager;
import com.ibm.workplace.presence.api.rls.RLSProviderData;
import com.ibm.workplace.presence.api.rls.RLSServiceProvider;
import com.ibm.workplace.presence.api.rls.RlsErrorCodes;
import com.ibm.workplace.presence.doctor.PresenceServerDoctor;
import com.ibm.workplace.presence.doctor.TestResultDescriptor;
import com.ibm.workplace.presence.provider.ProviderSubscribeRequestManager;
import com.ibm.workplace.presence.rls.GlsProvider;
import com.ibm.workplace.presence.siplets.SipUtil;
import com.ibm.workplace.presence.xprovider.SipXProviderInstaller;
import com.ibm.workplace.presence.xprovider.SipXProviderUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.sip.SipApplicationSession;
import javax.servlet.sip.SipFactory;
import javax.servlet.sip.SipServlet;
import javax.servlet.sip.TimerService;

public class Initializer extends SipServlet {

	/**
	 * Class name passed to PresenceLogging so timer messages name this class.
	 */
	private static String CLASS_NAME = Initializer.class.getName();
	
	/**
	 * Messages logged by key, such as "error.register.rls", are looked up in this resource bundle.
	 */
	private static final Logger _logger = Logger.getLogger(
	        Initializer.class.getName(), 
			"com.ibm.wkplc.presence.resource.messages");
	/**
	 * Provider name used both when registering with RLSManager and in the error messages and JMX
	 * notification when that fails.
	 */
	private static final String _glsStr = "GLS"; 
	
	/**
	 * This methods adds the version report to the buffer
	 * @param res - the buffers to add the report to 
	 */
	public void addVersionReport(StringBuffer res) {
		
		res.append("\n# 1. Build Version  \n#Presence Server Build Number is : '");
	    res.append(Version.getVersion());
	    res.append("'");
	}
	
	/**
	 * this methods adds the initializers status to the buffer
	 * @param res - the buffer to add the status report to 
	 */
    public void addSystemInitStatus(StringBuffer res) {
        
	    res.append("\n# 2. Starting System Initialization ");
	    // Calling systemInit here runs the system initializers while the report is being built.
	    // Keys are cast to String, and each value is printed as that initializer's time in
	    // milliseconds, in whatever order the map's key set returns.
	    Map times = SystemInitializer.systemInit();
        Iterator iter = times.keySet().iterator();
        while (iter.hasNext()) {
            String element = (String)iter.next();
    		res.append("\n#");
    	    res.append(element);
	    	res.append(" took '");
	    	res.append(times.get(element));
	    	res.append("' milisecond");
        }
	}
	
	/**
	 * this method adds the PresenceDoctor status to the report buffer
	 * @param res - the buffer to add the status to 
	 */
	public void addDoctorInfo(StringBuffer res) {
			  
	    res.append("'\n# 3. Presence Server Configuration Check ");
	    PresenceServerDoctor doc = PresenceServerDoctor.getInstance();
	    // Each element is cast to TestResultDescriptor. A failed test adds its description line,
	    // so a passing test takes two report lines and a failing one takes three.
	    Collection pro = doc.checkStatus();
	    Iterator iter = pro.iterator();
	    while (iter.hasNext()) {
	    	TestResultDescriptor trd = (TestResultDescriptor)iter.next();
	    	boolean pass = trd.isPass();
	    	String name = trd.getName(); 
	    	res.append("\n#Test Name: ");
	    	res.append(name);
	    	res.append("\n#\t\t\t\t\t\tTest Result:");
	    	res.append((pass ? "pass" : "FAILED"));
	    	if (!pass) {
	    		String desc = trd.getDescription();
	    		res.append("\n#\t\t\t\t\tDescription  : ");
	    		res.append(desc);
	    	}
	    }
	}
	
	/**
	 * This method calls action needed to be done after the servlet initialization
	 * @throws ServletException
	 */
    public void init() throws ServletException 
    {	
    	// Calls the base class init before any setup that relies on getServletContext.
    	super.init();
    	
        ServiceLocator.getInstance().resetCache();
        
	    // Runs first so that SipUtil, SipXProviderUtil and ProviderSubscribeRequestManager already
	    // hold the factory when the later steps call into those classes.
	    initSipFactory();
	    XProviderManager.setSipXProviderManager(SipXProviderUtil.instance());
	    ServerIdGenerator.generateServerId();
	    SipXProviderInstaller.instance().installProviders();
    	initRlsServices();
        SipUtil.initializeCharging();

        initPublishExpirationMonitoring();
        
    	// We'd like to combine all log statements into
    	// one - to prevent cluttering the log.
    	
    	StringBuffer res = new StringBuffer(600);
	   
	    res.append("\n#--------------------- Presence Server Report ---------------------\n\n");

	    res.append("\n");
	    // 1. Print out the version
	    addVersionReport(res);
	    
	    // 2. Print out the status of the system initializers
	    res.append("\n");
	    // These three sections are appended in a fixed order, each after a blank line. The buffer
	    // starts with 600 characters of capacity and grows if the report is longer.
	    addSystemInitStatus(res);
	    
	    // 3. Print out the status of the system Doctor
	    res.append("\n");
	    addDoctorInfo(res);
	    
	    res.append("\n#------------------------------------------------------------------\n\n");
        
	    // The report is always built, but it is written only when INFO is enabled. The second
	    // entry logs the version again through the bundle key "info.wps.version".
	    if (_logger.isLoggable(Level.INFO)){
			_logger.log(Level.INFO, res.toString());
			_logger.log(Level.INFO, "info.wps.version", Version.getVersion());
	    }
    }
    
	/**
	 * This method registers the GLS as an RLS provider.
	 */
	private void initRlsServices()
	{
		SystemConfiguration config = SystemConfiguration.getInstance();
		
		// An address that is null or only whitespace, such as "  ", trims to "" and skips
		// registration. Startup then continues without a GLS provider.
		String sipAddress = config.getGlmsConfiguarionSipAdderss();
		if (sipAddress == null || sipAddress.trim().equals(""))
		{
			if (_logger.isLoggable(Level.FINER))
				_logger.log(Level.FINER, "GLS address unavailable. GLS RLS Provider will not be registered.");
			return;
		}
		RLSServiceProvider glmClient = new GlsProvider(sipAddress);
		RLSProviderData glsProviderData = new RLSProviderData(_glsStr, "presence", glmClient);
		if (_logger.isLoggable(Level.FINER))
		{
			StringBuffer logMsg = new StringBuffer("Register GLMS provider. Address = ");
			logMsg.append(sipAddress);
			_logger.log(Level.FINER, logMsg.toString());
		}
		
		// A non-zero status means registration failed. The failure is logged at SEVERE and sent as
		// a JMX message, both using the error code's description, and init carries on either way.
		int st = RLSManager.instance().registerRLSProvider(glsProviderData);
		if (st != 0){
			if (_logger.isLoggable(Level.SEVERE))
	            _logger.log(Level.SEVERE, "error.register.rls", 
	            		new Object[]{_glsStr, "presence", RlsErrorCodes.getErrorDescription(st)} );
	        PresenceJMXManager.getInstance().sendMessage(Level.SEVERE, "error.register.rls", 
	        		new Object[]{_glsStr, "presence", RlsErrorCodes.getErrorDescription(st)},
	        		_glsStr, Initializer.class.getName());
		}
	}
    
    /**
     * Create timer for triggering the publish updating monitoring
     * 
     */
    private void initPublishExpirationMonitoring() {
    	ServletContext sct = getServletContext();
    	SipFactory sf = (SipFactory)sct.getAttribute("javax.servlet.sip.SipFactory");
    	// A new application session is created just to carry the timer. Under the SIP servlet API,
    	// setExpires takes minutes, so 3600 keeps it alive for 60 hours.
    	SipApplicationSession appSession = sf.createApplicationSession();
    	//indicate its type is publish expiration monitoring
    	appSession.setExpires(3600);
    	// The "PresType" value "0" marks this session as the publish expiration monitor for
    	// whatever handles its timer.
    	appSession.setAttribute("PresType", "0");
    	
        TimerService ts = (TimerService)getServletContext().getAttribute("javax.servlet.sip.TimerService");
        // The interval is in seconds and is turned into milliseconds as an int. For example, 60
        // gives a first expiry after 60000 ms and then every 60000 ms. Values above 2147483
        // overflow.
        int interval = HiddenConfiguration.getInstance().getPublishExpirationgMonitoringInterval();
	    // Arguments are delay, period, fixedDelay=false (fixed-rate repetition), persistent, and
	    // no info object.
	    ts.createTimer(appSession,
                interval*1000,
                interval*1000,
                false,
                true,          // persistence
                null);
	    if (_logger.isLoggable(Level.FINER))
	    	PresenceLogging.log(Level.FINER, CLASS_NAME, 
	    			"Set publish expiration timer, sip app session id:\"{0}\"", appSession.getId());
        
    }

    /**
     * Initializes the SipFactory and all classes that need it.
     * 
     */
    private void initSipFactory()
    {
    	SipFactory sf = null;
    	ServletContext sct = getServletContext();
        // If the context has no such attribute, null is handed to all three classes.
        sf = (SipFactory)sct.getAttribute("javax.servlet.sip.SipFactory");
        SipUtil.setSipFactory(sf);
        SipXProviderUtil.setSipFactory(sf);
        ProviderSubscribeRequestManager.setSipFactory(sf);
    }

}
