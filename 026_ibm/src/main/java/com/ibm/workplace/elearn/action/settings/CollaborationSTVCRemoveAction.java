/*
 * Confirms and performs the removal of a server. A request with no user event looks the server up
 * by the "oid" request parameter, stores it in the session under
 * "CollaborationSTVCRemoveAction.server" and fills the form for display. A later "save" request
 * removes the server whose id is on that stored bean. Both "save" and "cancel" close the popup.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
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
 * @Class CollaborationSTVCRemoveAction
 */
public final class CollaborationSTVCRemoveAction extends LMSAction implements ActionConstants {

	/**
	 * CollaborationSTVCRemoveAction.doPerform()
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, ServerLocatorException, ServiceException {

		ServerLocator slservice = null;
		SettingsCollaborationSTVCRemoveForm scForm = (SettingsCollaborationSTVCRemoveForm) form;
		String event = scForm.getUserEvent();
		ActionForward forward = mapping.findForward("success");
		slservice = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		if (null != slservice) {
			if (null != event && event.equals("save")) {
				// The bean comes from the session, not the form, so a no-event request in the same
				// session has to have stored it before the save.
				ServerBean bean = (ServerBean) request.getSession().getAttribute("CollaborationSTVCRemoveAction.server");
				slservice.removeServer(bean.getServerId());
				forward = mapping.findForward("closePopup");
			} else if (null != event && event.equals("cancel")) {
				forward = mapping.findForward("closePopup");
			} else if (null == event) {
				// The oid identifies which server the confirmation page shows, and the bean found
				// for it is the one a later save removes.
				String oid = request.getParameter("oid");
				ServerBean bean = slservice.findServerByOIDDirect(oid);
				request.getSession().setAttribute("CollaborationSTVCRemoveAction.server", bean);
				scForm.setServerName(bean.getServerId());
				scForm.setServerDesc(bean.getDescription());
				scForm.setServerURL(bean.getBaseUrl());
				scForm.setUsername(bean.getUsername());
				scForm.setPassword(bean.getPassword());
			}
		}

		return forward;
	}

}
