/*
 * Serves the LMM settings entry page, or streams the settings document when the query string
 * contains "writesettings". For streaming it sets an HTML UTF-8 content type and no-cache headers.
 * SettingsManager then writes the document to the response writer, and null is returned so Struts
 * performs no forward. Otherwise a fresh SettingsAclWizard is stored in the session under
 * "wizard", the nav key is set and the request forwards to "success".
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.CatalogModule;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsManager;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class LMMAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

 	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws MethodCheckException, ServiceException, SystemBusinessException, IOException {

		// settings document requested through the query string
		String qs = request.getQueryString();
		// indexOf matches the token anywhere in the query string, so "a=1&writesettings=x" also
		// triggers the document output.
		if ((qs != null) && (qs.indexOf("writesettings") != -1)) {			
			// The content type and headers are set before writeSettingsToBrowser obtains the
			// writer.
			response.setContentType("text/html;charset=UTF-8");
			response.setHeader("Cache-Control", "no-store");
			response.setHeader("Pragma", "no-cache");

			// write settings document to browser
			writeSettingsToBrowser(request, response, qs);

			return null; // response already written - no forward

		}

		CatalogModule module =(CatalogModule)ServiceLocator.getService(CatalogModule.SERVICE_NAME);
		SettingsAclWizard wizard = new SettingsAclWizard();
		HttpSession session = request.getSession();
		// Each visit to the page replaces any wizard already stored in the session.
		session.setAttribute("wizard",wizard);
		request.setAttribute("nav", "settings.LMM");
		return mapping.findForward("success");
	}
	
	private void writeSettingsToBrowser(HttpServletRequest request, HttpServletResponse response, String qs) throws MethodCheckException, IOException, ServiceException {
		PrintWriter out = response.getWriter();
		SettingsManager.getInstance().writeSettingsDocument(out);
	}
		
}
