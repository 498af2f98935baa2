/*
 * Creates a new type 9 server entry from a popup form. On "save" it copies the form into a fresh
 * ServerBean and validates it. If the bean is valid, ServerMgr persists it and the popup closes.
 * On "test" it builds the same bean only to check its URL against the locator, and "cancel" closes
 * the popup. Validation errors go back to the form and business exceptions go to the request, so
 * the popup is redisplayed through "success".
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.serverlocator.ServerMgr;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class LMMFTPAddAction extends LMSAction implements ActionConstants {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException, ServerLocatorException, ServiceException {
		ServerBean serverBean = null;

		// Cast the Form to the appropriate SettingsLMMFTPAddOrUpdateForm
		SettingsLMMFTPAddOrUpdateForm lForm = (SettingsLMMFTPAddOrUpdateForm) form;

		// Get the User Event
		String userEvent = lForm.getUserEvent();

		// Default outcome for unrecognized events, failed validation and test runs, so the popup
		// is shown again.
		ActionForward forward = mapping.findForward("success");

		// Get the Server Specifc Services
		ServerLocator sLoc = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		ServerMgr sServerMgr = (ServerMgr) ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

		if (null != sLoc) {

			// 
			// Handle the Save User Event.
			//

			if (null != userEvent && userEvent.equals("save")) {
				// A new bean is built on each save, so nothing from earlier requests carries over.
				serverBean = new ServerBean();

				serverBean.setBaseUrl(lForm.getServerURL());
				serverBean.setDescription(lForm.getServerDesc());
				serverBean.setServerId(lForm.getServerName());

				// Sync the Secure
				serverBean.setIsServicesSecure(lForm.getSecure());

				serverBean.setUsername(lForm.getUsername());
				serverBean.setPassword(lForm.getPassword());

				// The fixed type 9 ties the new entry to the server list LMMFTPAction loads.
				serverBean.setServerType(9);

				// Validate the Server Bean.
				Hashtable errList = serverBean.validate();

				// Update the Form.
				lForm.setErrorList(errList);

				// If no errors, then return to the parent window.
				if (null == errList) {
					// The forward is switched before the create call so a successful create closes
					// the popup; the catch below restores "success" if the create fails.
					forward = mapping.findForward("closePopup");

					try {
						sServerMgr.create(serverBean);
					}
					catch (ApplicationBusinessException aEx) {
						// The exception is exposed under "businessException" so the redisplayed
						// popup can report it.
						request.setAttribute("businessException", aEx);
						forward = mapping.findForward("success");
					}
				}
			}

			// 
			// Handle the Test User Event.
			//

			else if (null != userEvent && userEvent.equals("test")) {

				serverBean = new ServerBean();

				serverBean.setBaseUrl(lForm.getServerURL());
				serverBean.setDescription(lForm.getServerDesc());
				serverBean.setServerId(lForm.getServerName());

				// Sync the Secure
				serverBean.setIsServicesSecure(lForm.getSecure());

				serverBean.setUsername(lForm.getUsername());
				serverBean.setPassword(lForm.getPassword());
				serverBean.setServerType(9);

				// validateURL returns null when the URL passes, and the outcome is stored only as
				// a message key; the bean is never saved in this branch.
				if (null == serverBean.validateURL(sLoc, null, "serverURL"))
					request.setAttribute("URLTestResults", "settings.testPass");
				else
					request.setAttribute("URLTestResults", "settings.testFail");
			}

			// 
			// Handle the cancel User Event.
			//

			else if (null != userEvent && userEvent.equals("cancel")) {
				forward = mapping.findForward("closePopup");
			}

		} // End of the Server Specific Services.

		return forward;
	}
}
