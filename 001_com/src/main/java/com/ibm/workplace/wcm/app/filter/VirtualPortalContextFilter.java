package com.ibm.workplace.wcm.app.filter;

import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.portal.VirtualPortalMappingService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 *            This is a servlet filter which is used to set the context
 *            for virtual portal requests WCM libraries.
 *            </p>
 *            <p>
 *            The url for requests that are handled by this filter are specified
 *            in the deployment descriptor.
 *            </p>
 *            <p>
 *            This filter uses a VirtualPortalMappingService implementation to
 *            obtain the current virtual portal ID.
 *            </p>
 */
public class VirtualPortalContextFilter implements Filter
{
	private static Logger s_log = WCMLogger.getLogger(VirtualPortalContextFilter.class);

	/** {@inheritDoc} */
	public void destroy()
	{
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("Destroying the VirtualPortalContext Filter");
		}
	}

	/** {@inheritDoc} */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		// Every request reaching this filter must be an HttpServletRequest; any other type fails
		// here with a ClassCastException.
		HttpServletRequest hrequest = (HttpServletRequest) request;

		// Get the virtual portal service
		VirtualPortalMappingService vpService = WCMServiceManager.getService(VirtualPortalMappingService.class);

		// When no mapping service is registered, the request passes through with no virtual portal
		// ID set and no clean-up.
		if(vpService != null)
		{
			// invoke the method only when manage pages is enabled
			if(WPSWCMServiceManager.getManagedPagesServiceHome().isManagePagesEnabled())
			{
				// The ID is taken from the request only while manage pages is enabled.
				vpService.setVirtualPortalID(hrequest);
			}
		}

		// The chain runs inside try so clean-up happens even when a later filter or servlet
		// throws.
		try
		{
			chain.doFilter(hrequest, response);
		}
		finally
		{
			// Do the clean up before leaving
			if(vpService != null)
			{
				// This runs whenever the service exists, even when manage pages is off and no ID
				// was set.
				vpService.cleanUp();
			}
		}
	}

	/** {@inheritDoc} */
	public void init(FilterConfig filterConfig) throws ServletException
	{
		if(s_log.isLoggable(Level.FINEST))
		{
			s_log.finest("Initializing the VirtualPortalContext Filter");
		}
	}
}
