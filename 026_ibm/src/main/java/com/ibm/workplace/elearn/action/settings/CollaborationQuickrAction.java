/*
 * Lists the configured servers of type 10 for a settings page. With no user event, it puts the
 * result of findServersByTypeDirect(10) on the request under "servers", together with a "nav"
 * value for this page. The "continue" event only sets "nav" back to the settings level. Every path
 * returns the "success" forward, and nothing is set when the server locator service is absent.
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

/**
 * <subsystem>settings</subsystem>
 * @Class CollaborationQuickrAction
 */
public final class CollaborationQuickrAction extends LMSAction implements ActionConstants {

	/**
	 * doPerform
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, ServiceException, ServerLocatorException {

		ServerLocator slservice = null;
		SettingsCollaborationQuickrForm scForm = (SettingsCollaborationQuickrForm) form;
		String event = scForm.getUserEvent();
		ActionForward forward = mapping.findForward("success");

		slservice = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		if (null != slservice) {

			// Any other non-null event matches no branch and leaves the request untouched.
			if (null != event && event.equals("continue")) {
				request.setAttribute("nav", "settings");
			} else if (null == event) {
				// 10 is the Quickr server type
				request.setAttribute("servers", slservice.findServersByTypeDirect(10));
				request.setAttribute("nav", "settings.CollaborationQuickr");
			}
		}

		return forward;
	}

}
