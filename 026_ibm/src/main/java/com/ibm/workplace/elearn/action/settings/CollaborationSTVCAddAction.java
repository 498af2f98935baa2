/*
 * Handles the popup that registers a new server of type 11 from the form fields. "save" builds a
 * new bean, validates it and creates it through the server manager, closing the popup on success.
 * "test" builds the same kind of bean only to check its URL and reports the outcome through a
 * message key. "cancel" closes the popup. Nothing is kept in the session, so each request stands
 * on its own.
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
 * @Class CollaborationSTVCAddAction
 */
public final class CollaborationSTVCAddAction extends LMSAction implements ActionConstants {

	/**
	 * doPerform.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, ServerLocatorException, ServiceException {

		ServerLocator slservice = null;
		ServerMgr serverMgr = null;
		SettingsCollaborationAddOrUpdateForm scForm = (SettingsCollaborationAddOrUpdateForm) form;
		String event = scForm.getUserEvent();
		ActionForward forward = mapping.findForward("success");

		slservice = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		serverMgr = (ServerMgr) ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");
		if (null != slservice) {
			if (null != event && event.equals("save")) {
				// The server id comes from the form's server name, and every server added here is
				// marked as not secure for services.
				ServerBean serverBean = new ServerBean();
				serverBean.setBaseUrl(scForm.getServerURL());
				serverBean.setDescription(scForm.getServerDesc());
				serverBean.setServerId(scForm.getServerName());
				serverBean.setIsServicesSecure(false);
				serverBean.setUsername(scForm.getUsername());
				serverBean.setPassword(scForm.getPassword());
				// 11 is the STVC server type
				serverBean.setServerType(11);
				Hashtable errorTable = serverBean.validate();
				scForm.setErrorList(errorTable);
				// create is called only when the error table is null; if there are errors, the
				// form carries them and the page is shown again.
				if (null == errorTable) {
					forward = mapping.findForward("closePopup");
					try {
						serverMgr.create(serverBean);
					} catch (ApplicationBusinessException e) {
						request.setAttribute("businessException", e);
						forward = mapping.findForward("success");
					}
				}
			} else if (null != event && event.equals("test")) {
				// This copies the fields of the save branch, so the URL test checks the same
				// values a save would store.
				ServerBean alternateBean = new ServerBean();
				alternateBean.setBaseUrl(scForm.getServerURL());
				alternateBean.setDescription(scForm.getServerDesc());
				alternateBean.setServerId(scForm.getServerName());
				alternateBean.setIsServicesSecure(false);
				alternateBean.setUsername(scForm.getUsername());
				alternateBean.setPassword(scForm.getPassword());
				alternateBean.setServerType(11);
				// A null result from validateURL is read as a pass and sets "settings.testPass";
				// anything else sets "settings.testFail".
				if (null == alternateBean.validateURL(slservice, null, "serverURL")) {
					request.setAttribute("URLTestResults", "settings.testPass");
				} else {
					request.setAttribute("URLTestResults", "settings.testFail");
				}

			} else if (null != event && event.equals("cancel")) {
				forward = mapping.findForward("closePopup");
			}

		}

		return forward;
	}

}
