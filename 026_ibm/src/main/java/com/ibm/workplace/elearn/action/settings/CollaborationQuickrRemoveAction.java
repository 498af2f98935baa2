/*
 * Confirms and performs the removal of a server. A request with no user event looks the server up
 * by the "oid" request parameter, stores it in the session and fills the form for display. A later
 * "save" request takes that stored bean, removes the server by its id and clears the session
 * entry. Both "save" and "cancel" close the popup.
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
 * @Class CollaborationQuickrRemoveAction
 */
public final class CollaborationQuickrRemoveAction extends LMSAction implements ActionConstants {

	/**
	 * CollaborationQuickrRemoveAction.doPerform()
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, ServerLocatorException, ServiceException {

		ServerLocator slservice = null;
		SettingsCollaborationQuickrRemoveForm scForm = (SettingsCollaborationQuickrRemoveForm) form;
		String event = scForm.getUserEvent();
		ActionForward forward = mapping.findForward("success");
		slservice = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		if (null != slservice) {
			if (null != event && event.equals("save")) {
				// The bean is read from the session rather than the form, so the server removed is
				// the one shown on the confirmation page.
				ServerBean bean = (ServerBean) request.getSession().getAttribute("CollaborationQuickrRemoveAction.serverBean");
				// If no bean is stored, nothing is removed, but the popup still closes.
				if (null != bean) {
					slservice.removeServer(bean.getServerId());
					// Clearing the entry stops a repeated save from removing the same id again.
					request.getSession().removeAttribute("CollaborationQuickrRemoveAction.serverBean");
				}
				forward = mapping.findForward("closePopup");
			} else if (null != event && event.equals("cancel")) {
				forward = mapping.findForward("closePopup");
			} else if (null == event) {
				String oid = request.getParameter("oid");
				ServerBean mBean = slservice.findServerByOIDDirect(oid);
				request.getSession().setAttribute("CollaborationQuickrRemoveAction.serverBean", mBean);
				scForm.setServerName(mBean.getServerId());
				scForm.setServerDesc(mBean.getDescription());
				scForm.setServerURL(mBean.getBaseUrl());
				scForm.setUsername(mBean.getUsername());
				scForm.setPassword(mBean.getPassword());
			}
		}

		return forward;
	}

}
