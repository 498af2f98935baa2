/*
 * Deletes a stored server entry through a two-step popup. On first entry (no user event) it looks
 * up the server by the "oid" request parameter and keeps the bean in the session under
 * "LMMFTPRemoveAction.server". It also copies the bean's fields into the form for confirmation. A
 * later "save" deletes that same session bean by its server id and closes the popup, while
 * "cancel" just closes it.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class LMMFTPRemoveAction extends LMSAction implements ActionConstants {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException, ServerLocatorException, ServiceException {

		// Cast the Form to the appropriate SettingsLMMFTPRemoveForm
		SettingsLMMFTPRemoveForm lForm = (SettingsLMMFTPRemoveForm) form;

		// Get the User Event
		String userEvent = lForm.getUserEvent();

		ActionForward forward = mapping.findForward("success");

		// Get the Server Specifc Services
		ServerLocator sLoc = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);

		if (null != sLoc) {

			// 
			// Handle the Save User Event.
			//

			if (null != userEvent && userEvent.equals("save")) {
				// Perform a Delete on the Server loaded at initial entry.
				ServerBean mBean = (ServerBean) request.getSession().getAttribute("LMMFTPRemoveAction.server");
				// If the session no longer holds the bean, nothing is deleted but the popup still
				// closes.
				if (null != mBean)
					sLoc.removeServer(mBean.getServerId());
				// The session key is cleared after each save, so a later save deletes nothing
				// unless a fresh initial entry stores a bean again.
				request.getSession().removeAttribute("LMMFTPRemoveAction.server");
				forward = mapping.findForward("closePopup");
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
				// The bean must be stored here before save runs, because save reads only the
				// session copy and not the request "oid".
				ServerBean mBean = sLoc.findServerByOIDDirect(request.getParameter("oid"));
				request.getSession().setAttribute("LMMFTPRemoveAction.server", mBean);

				// Update the form values
				lForm.setServerName(mBean.getServerId());
				lForm.setServerDesc(mBean.getDescription());
				lForm.setServerURL(mBean.getBaseUrl());
				lForm.setUsername(mBean.getUsername());
				lForm.setPassword(mBean.getPassword());

				// The secure flag is shown as localized text from the "generic.true" or
				// "generic.false" message keys, rather than as a boolean.
				I18nFacade facade = JspUtil.getFacade(request);
				String str = facade.getString(request, "generic.false");
				if (mBean.getIsServicesSecure())
					str = facade.getString(request, "generic.true");

				lForm.setSecure(str);
			}
		}

		return forward;
	}
}
