/*
 * Handles the FTP server settings page. It always forwards to "success" and only sets request
 * attributes for the view, based on the form's user event. With no event it loads the type 9
 * server list and marks the navigation as the LMM FTP page. A "continue" event sends navigation
 * back to the general settings area, and any other event sets nothing.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class LMMFTPAction extends LMSAction implements ActionConstants {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException, ServiceException, ServerLocatorException {

		// Get the User Event
		String userEvent = ((SettingsLMMFTPForm) form).getUserEvent();

		ActionForward forward = mapping.findForward("success");

		// Get the Server Specifc Services
		ServerLocator sLoc = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);

		// When the server locator service is unavailable, no attributes are set and the page is
		// still rendered through "success".
		if (null != sLoc) {
			// Save and Continue execution.
			if (null != userEvent && userEvent.equals("continue")) {
				// The "continue" event saves no data here; it only changes the navigation key.
				request.setAttribute("nav", "settings");
			} // Initial Entry.
			else if (null == userEvent) {
				// Retrieve the LMM uploader (type 9) server list.
				request.setAttribute("servers", sLoc.findServersByTypeDirect(9));
				request.setAttribute("nav", "settings.LMM.LMMFTP");
			}
		}

		return forward;
	}
}
