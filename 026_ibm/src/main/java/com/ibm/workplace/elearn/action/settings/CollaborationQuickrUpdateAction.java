/*
 * Handles the edit popup for an existing server and keeps the bean under SERVER_BEAN_KEY in the
 * session between requests. A request with no event loads the server by the "oid" parameter,
 * stores it and fills the form. "save" copies the form fields onto the stored bean, validates it
 * and updates it through the server manager; "test" checks the URL on a separate bean; "cancel"
 * closes the popup. Any event that arrives with no stored bean closes the popup at once, so the
 * later branches can count on the bean being present.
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

/**
 * <subsystem>settings</subsystem>
 * @Class CollaborationQuickrUpdateAction
 */
public final class CollaborationQuickrUpdateAction extends LMSAction implements ActionConstants {

	/**
	 * This session key links the loading request to the later save and test requests in the same
	 * session.
	 */
	private static final String SERVER_BEAN_KEY = "CollaborationQuickrUpdateAction.serverBean";

	/**
	 * CollaborationQuickrUpdateAction.doPerform()
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, ServiceException, ServerLocatorException {

		ServerLocator slservice = null;
		ServerMgr serverMgr = null;
		SettingsCollaborationAddOrUpdateForm scForm = (SettingsCollaborationAddOrUpdateForm) form;
		String event = scForm.getUserEvent();
		ActionForward forward = mapping.findForward("success");
		ServerBean mBean = (ServerBean) request.getSession().getAttribute(SERVER_BEAN_KEY);

		slservice = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		serverMgr = (ServerMgr) ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");
		if (null != slservice) {
			// This check runs first so that save and test never use a missing bean; a null event
			// with no bean still goes on to the loading branch.
			if (null == mBean && null != event) {
				forward = mapping.findForward("closePopup");
			} else if (null != event && event.equals("save")) {
				// The stored bean is edited in place, so its session copy matches the form even if
				// validation then fails.
				mBean.setBaseUrl(scForm.getServerURL());
				mBean.setDescription(scForm.getServerDesc());
				mBean.setUsername(scForm.getUsername());
				mBean.setPassword(scForm.getPassword());
				Hashtable errorTable = mBean.validate();
				scForm.setErrorList(errorTable);
				// A null error table means the bean passed validation; otherwise the errors stay
				// on the form and the page is shown again.
				if (null == errorTable) {
					forward = mapping.findForward("closePopup");
					try {
						serverMgr.update(mBean);
					} catch (ApplicationBusinessException e) {
						request.setAttribute("businessException", e);
						forward = mapping.findForward("success");

					}
				}
			} else if (null != event && event.equals("test")) {
				// The type and id come from the stored bean because the form does not edit them,
				// and the test leaves the stored bean unchanged.
				ServerBean alternateBean = new ServerBean();
				alternateBean.setBaseUrl(scForm.getServerURL());
				alternateBean.setDescription(scForm.getServerDesc());
				alternateBean.setUsername(scForm.getUsername());
				alternateBean.setPassword(scForm.getPassword());
				alternateBean.setServerType(mBean.getServerType());
				alternateBean.setServerId(mBean.getServerId());
				// A null result from validateURL is reported as a pass and any other result as a
				// failure, both through message keys.
				if (null == alternateBean.validateURL(slservice, null, "serverURL")) {
					request.setAttribute("URLTestResults", "settings.testPass");
				} else {
					request.setAttribute("URLTestResults", "settings.testFail");
				}
			} else if (null != event && event.equals("cancel")) {
				forward = mapping.findForward("closePopup");
			} else if (null == event) {
				String oid = request.getParameter("oid");
				mBean = slservice.findServerByOIDDirect(oid);
				request.getSession().setAttribute(SERVER_BEAN_KEY, mBean);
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
