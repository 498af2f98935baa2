/*
 * Runs the registered syndicator-started extensions when a syndicator begins, and records whether
 * syndication should go on. init loads the extensions once into m_extensions. processExtensions
 * then wraps the internal syndicator in an API syndicator tied to a workspace for the current
 * user, and passes each extension an event in list order. A STOP directive from an extension ends
 * the run and is recorded in the returned result. Model errors and failures while building the
 * wrapper are rethrown as SyndicationException.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.syndication.SyndicationException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.extensions.syndication.DirectiveType;
import com.ibm.workplace.wcm.api.extensions.syndication.ResultDirective;
import com.ibm.workplace.wcm.api.extensions.syndication.SyndicatorEvent;
import com.ibm.workplace.wcm.api.extensions.syndication.SyndicatorStarted;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.services.ServiceProperties;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.syndication.extensions.ExtensionResult;
import com.ibm.workplace.wcm.services.syndication.extensions.SyndicatorStartedService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SyndicatorStartedServiceImpl extends AbstractWCMService implements SyndicatorStartedService {

	 private static Logger s_log = WCMLogger.getLogger(SyndicatorStartedServiceImpl.class);
	 
	 /**
	  * Extension point whose contributions init loads; ATTR_CLASS names the attribute used to
	  * create each contribution.
	  */
	 public final static String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.SyndicatorStarted";
	 public final static String ATTR_CLASS = "class";
	 
	 /**
	  * Stays null until init runs; while null, processExtensions calls no extension and returns a
	  * result it has not changed.
	  */
	 private ListModel<SyndicatorStarted> m_extensions = null;
	 
	/**
	 * @see com.ibm.workplace.wcm.services.syndication.extensions.SyndicatorStartedService#getExtensions()
	 */
	public ListModel<SyndicatorStarted> getExtensions() {
		return m_extensions;
	}

	/**
	 * @see com.ibm.workplace.wcm.services.AbstractWCMService#init(com.ibm.workplace.wcm.services.ServiceProperties)
	 */
	@Override
	public void init(ServiceProperties p_properties) {
		super.init(p_properties);
		ListModel fromST = Platform.createInstances(
							EXTENSION_POINT_ID,ATTR_CLASS, true);
		m_extensions = fromST;
	}

	public ExtensionResult processExtensions(
			PlutoSyndicatorImpl p_syndicator) throws SyndicationException {

        // Checked once, so the per-extension fine logging costs nothing when FINE is off.
        boolean fineLog = s_log.isLoggable(Level.FINE);
		ExtensionResult result = new ExtensionResult();
        
        if (fineLog)s_log.fine("Starting to processExtensions for extensionpoint " + EXTENSION_POINT_ID);
        
		if (m_extensions != null){
			try {
				if (fineLog)s_log.fine("About to create a WCM_Syndicator object.");
				// One wrapper is built per call and shared by every event in the loop below.
				Syndicator wcmsyndicator = createWCMSyndicator(p_syndicator);
				
				for (Iterator iter = m_extensions.iterator(); wcmsyndicator != null && iter.hasNext();) {
					SyndicatorStarted extension = (SyndicatorStarted) iter.next();
					
					if (fineLog)s_log.fine("About to process extension " + extension.toString());
					
					// Each extension gets a new event around the same wrapper.
					SyndicatorEvent event = new SyndicatorEventImpl(wcmsyndicator);
					ResultDirective returnval = extension.onSyndicatorStarted(event);
					if (returnval != null){
                    	if (fineLog)s_log.fine("Result obtained from the extension "
                                    + extension.toString() + " is " + returnval.toString());
						// Only STOP changes the result; a null or any other directive moves on to
						// the next extension. With extensions A, B and C where B returns STOP, C
						// is never called and B's simple class name is recorded.
						if (returnval.getDirectiveType() == DirectiveType.STOP){
							// no more extension need to be processed.
							result.setContinueSyndication(false);
							result.setExtensionFailed(extension.getClass().getSimpleName());
							break;
						}
					}else if (fineLog)s_log.fine("extension " + extension.toString() + " sent a null directive");
				}
			} catch (ModelException e) {
				// The model can throw while it is iterated; the error is logged at FINE and
				// rethrown wrapped, so any extensions not yet reached are skipped.
				if (s_log.isLoggable(Level.FINE))s_log.log(Level.FINE, "",e);
				throw new SyndicationException(e.getMessage(),e);
			}
		}	
		return result;
	}

	private Syndicator createWCMSyndicator(PlutoSyndicatorImpl p_syndicator) throws SyndicationException  {
		
		// The API class comes from the document type registered for PlutoSyndicatorImpl, and the
		// cast below needs it to be WCM_Syndicator or a subtype.
		Class apiClass = WCM_DocumentType.getTypeForControllableClass(PlutoSyndicatorImpl.class).getAPIClass();
		WCM_Syndicator syndicator = null;
		try {
			syndicator = (WCM_Syndicator) apiClass.newInstance();
			// The controllable is set before the workspace, and both are set before the wrapper is
			// returned.
			syndicator.setControllable(p_syndicator);
			syndicator.setWorkspace(getWorkspace());
			
		} catch (InstantiationException e) {
			if (s_log.isLoggable(Level.FINE))s_log.log(Level.FINE, "Cannot Instantiate the WCM_Syndicator object",e);
			throw new SyndicationException(e.getMessage(),e);
		} catch (IllegalAccessException e) {
			if (s_log.isLoggable(Level.FINE))s_log.log(Level.FINE, "No access in creating the WCM_Syndicator object",e);
			throw new SyndicationException(e.getMessage(),e);
		} catch (IllegalTypeChangeException e) {
			if (s_log.isLoggable(Level.FINE))s_log.log(Level.FINE, "IllegalType set on the WCM_Syndicator",e);
			throw new SyndicationException(e.getMessage(),e);
		}
		return syndicator;
	}

	private WCM_Workspace getWorkspace(){
	     // The service is looked up on each call, so each wrapper gets a new workspace for the
	     // user the service reports as current.
	     UserManagementService userManagementService = WCMServiceManager.getService(UserManagementService.class);
	     User wpsUser = userManagementService.getCurrentUser();
	     WCM_Workspace user = new WCM_Workspace(wpsUser);
	     return user;
	}

}
