/*
 * Edits an existing server entry through a popup, in two steps that share the session key
 * "LMMFTPUpdateAction.server". With no user event it loads the server by the "oid" parameter,
 * stores the bean in the session and fills the form. On "save" it copies the edited fields onto
 * that session bean and validates it. If the bean is valid, ServerMgr.update stores it and the
 * popup closes. "test" checks only the entered URL, and "cancel" closes the popup.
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

public final class LMMFTPUpdateAction extends LMSAction implements ActionConstants {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException, ServiceException, ServerLocatorException {
		ServerBean serverBean = null;

		// Cast the Form to the appropriate SettingsLMMFTPAddOrUpdateForm
		SettingsLMMFTPAddOrUpdateForm lForm = (SettingsLMMFTPAddOrUpdateForm) form;

		// Get the User Event
		String userEvent = lForm.getUserEvent();

		// Stays the outcome for test runs, failed validation, business errors and unknown events,
		// so the popup is redisplayed.
		ActionForward forward = mapping.findForward("success");

		// Get the Server Specifc Services
		ServerLocator sLoc = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		ServerMgr sServerMgr = (ServerMgr) ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

		if (null != sLoc) {

			// 
			// Handle the Save User Event.
			//

			if (null != userEvent && userEvent.equals("save")) {

				// Save edits the bean kept from initial entry, so its server id and type are
				// reused unchanged; the form's server name is not copied back.
				ServerBean mBean = (ServerBean) request.getSession().getAttribute("LMMFTPUpdateAction.server");

				mBean.setBaseUrl(lForm.getServerURL());
				mBean.setDescription(lForm.getServerDesc());

				mBean.setUsername(lForm.getUsername());
				mBean.setPassword(lForm.getPassword());
				mBean.setIsServicesSecure(lForm.getSecure());

				// Validate the Server Bean.
				Hashtable errList = mBean.validate();

				// Update the Form.
				lForm.setErrorList(errList);

				// If no errors, then return to the parent window.
				if (null == errList) {
					// Set before the update so a successful update closes the popup; the catch
					// below restores "success" when the update is rejected.
					forward = mapping.findForward("closePopup");

					try {
						sServerMgr.update(mBean);
					}
					catch (ApplicationBusinessException aEx) {
						// Uses the same "businessException" attribute as the add action, so the
						// popup can report why the update failed.
						request.setAttribute("businessException", aEx);
						forward = mapping.findForward("success");
					}
				}
			}

			// 
			// Handle the Test User Event.
			//

			else if (null != userEvent && userEvent.equals("test")) {

				// A separate new bean is used so a test never alters the session copy that save
				// will write.
				serverBean = new ServerBean();

				serverBean.setBaseUrl(lForm.getServerURL());
				serverBean.setDescription(lForm.getServerDesc());

				serverBean.setUsername(lForm.getUsername());
				serverBean.setPassword(lForm.getPassword());
				serverBean.setIsServicesSecure(lForm.getSecure());

				serverBean.setServerType(9);

				// A null result from validateURL means the URL passed; only a message key is
				// stored and nothing is persisted.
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

			// 
			// Handle the Initial Entry User Event.
			//
			else if (null == userEvent) {

				ServerBean mBean = sLoc.findServerByOIDDirect(request.getParameter("oid"));
				// Stores the bean for the following save, which edits this session copy.
				request.getSession().setAttribute("LMMFTPUpdateAction.server", mBean);

				lForm.setServerName(mBean.getServerId());
				lForm.setServerDesc(mBean.getDescription());
				lForm.setServerURL(mBean.getBaseUrl());

				lForm.setUsername(mBean.getUsername());
				lForm.setPassword(mBean.getPassword());

				// Unlike the remove popup, the secure flag is passed to the form as a Boolean, not
				// as localized text.
				lForm.setSecure(new Boolean(mBean.getIsServicesSecure()));
			}

		} // End of the Server Specific Services.

		return forward;
	}
}
