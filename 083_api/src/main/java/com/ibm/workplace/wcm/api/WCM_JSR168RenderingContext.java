package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Represents a rendering context for a JSR 168 portlet.
 */
class WCM_JSR168RenderingContext extends WCM_RenderingContext
{
	private WCM_JSR168RenderingContext()
	{
		super(null, null, null, null);
	}

	/**
	 * Creates a JSR 168 rendering context.
	 * @param p_workspace the associated workspace
	 * @param p_request portlet request object
	 * @param p_response portlet response object
	 * @param p_requestParameters initial request parameters
	 */
	WCM_JSR168RenderingContext(WCM_Workspace p_workspace, PortletRequest p_request,
			PortletResponse p_response, Map p_requestParameters)
	{
		// The servlet wrappers are built inline because the super call must come first; the
		// session update therefore runs after the base context exists.
		super(p_workspace,
			PortletContextUtils.getHttpServletRequestWrapper(p_request, p_response),
			PortletContextUtils.getHttpServletResponseWrapper(p_request, p_response),
			p_requestParameters);

		// Ensure the WCM session attribute is set
		updateSession(p_request, p_response);
	}

	/**
	 * Creates a JSR 168 rendering context.
	 * @param p_workspace the associated workspace
	 * @param p_request portlet request object
	 * @param p_response portlet response object
	 * @param p_requestParameters initial request parameters
	 * @param p_wcmWebAppPath relative web application path for WCM
	 * @param p_wcmServletPath relative servlet mapping for WCM servlet
	 */
	WCM_JSR168RenderingContext(WCM_Workspace p_workspace, PortletRequest p_request,
			PortletResponse p_response, Map p_requestParameters,
			String p_wcmWebAppPath, String p_wcmServletPath)
	{
		// Same order as the shorter constructor, with the WCM web app and servlet paths passed
		// through.
		super(p_workspace,
			PortletContextUtils.getHttpServletRequestWrapper(p_request, p_response),
			PortletContextUtils.getHttpServletResponseWrapper(p_request, p_response),
			p_requestParameters, p_wcmWebAppPath, p_wcmServletPath);

		// Ensure the WCM session attribute is set
		updateSession(p_request, p_response);
	}

	/**
	 * Updates the session. This method retrieves session information from the
	 * portal (current authenticated user) and sets it on the current session
	 * object.
	 *
	 * @param p_request portlet request object
	 * @param p_response portlet response object
	 */
	private void updateSession(PortletRequest p_request, PortletResponse p_response)
	{
		// Get the HTTP servlet request object from the portlet request
		InternalPortletRequest internalRequest = PortletUtils.getInternalRequest(p_request);
		// The session is taken from the underlying HTTP request, not from the portlet session.
		HttpServletRequest request = internalRequest.getHttpServletRequest();

		// Get existing session or abort (if no previous session)
		HttpSession session = request.getSession(false);
		// getSession(false) never creates a session, so with no session nothing is stored.
		if (session != null)
		{
			// Do we have the WCM session user attribute?
			Object wcmSessionUser = session.getAttribute("wcm_session_user");
			// Set only when absent, so an existing user is never replaced. A null portal user
			// leaves the attribute unset, as the servlet API treats a null value like
			// removeAttribute.
			if (wcmSessionUser == null)
			{
				// Get authenticated user from portal
				Object portalUser = request.getAttribute("com.ibm.portal.puma.request-user");

				// Set the WCM session user attribute
				session.setAttribute("wcm_session_user", portalUser);
			}
		}
	}
}
