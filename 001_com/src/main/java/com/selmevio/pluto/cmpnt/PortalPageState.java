package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * PortalPageState provides information relating to the state of a
 * portal page.
 */
public class PortalPageState {
	/**
	 * Shared by all instances, since the logger does not depend on any page.
	 */
	private static Logger s_log = WCMLogger.getLogger(PortalPageState.class);
	
	private RenderContext m_renderContext = null;

	/**
	 * Constructor
	 * 
	 * @param renderContext Pluto RenderContext
	 */
	public PortalPageState(RenderContext renderContext) {
		// getPageMode reads the edit state from this context on every call, so the context must be
		// non-null before the mode is asked for.
		m_renderContext = renderContext;
	}
	
	/**
	 * Checks to see if the project is currently registered
	 * 
	 * @return TRUE if it is
	 */
	public boolean isProjectRegistered() {
		// The service is fetched on every call rather than held, so registration is checked at the
		// time of asking.
		RenderService waserv = WCMServiceManager.getService(RenderService.class);
		return waserv.isProjectRegistered();
	}
	
	/**
	 * Obtains the current mode of the page
	 * 
	 * @return Type of page
	 */
	public PageMode getPageMode() {
		// Determine the type of page
		return (m_renderContext.isInEditMode()) ? PageMode.EDIT : PageMode.VIEW;
	}
	
}
