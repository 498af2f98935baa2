package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.Setting;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.module.SettingsModuleConstants;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LDAP search settings page, following the same entry, save and cancel pattern as the general
 * settings action.
 */
public final class LMMLDAPAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

	/**
	 * Allows the caller to process the Perform method.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws IOException
	 * @throws ServletException
	 * @throws ServiceException
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response) throws IOException, ServletException, ServiceException, MethodCheckException {

		// Cast the Form to the appropriate LMMLDAPForm
		SettingsLMMLDAPForm lForm = (SettingsLMMLDAPForm) form;

		// Get the User Event
		String userEvent = lForm.getUserEvent();

		// Get the Server Specifc Services
		SettingsModule sSettings = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

		if (null != sSettings) {

			// 
			// Handle the Save User Event.
			//

			if (null != userEvent && userEvent.equals("save")) {
				request.getSession();
				// Values are passed on as the strings entered. Any checking is left to
				// commitSettings, whose errors go to the form.
				String recsPerSearch = lForm.getRecsPerSearch();
				String timeout = lForm.getTimeout();
				List settingsList = new ArrayList(100);

				// Both Settings share the tag "ldap/searching" and are read back as
				// "ldap/searching@maxResultCount" and "ldap/searching@timeout".
				Setting setting = new Setting();
				setting.setTag("ldap/searching");
				setting.addAttribute("maxResultCount", recsPerSearch);
				settingsList.add(setting);

				Setting setting2 = new Setting();
				setting2.setTag("ldap/searching");
				setting2.addAttribute("timeout", timeout);
				settingsList.add(setting2);

				// Save the entire list of settings the user entered.
				lForm.setErrorList(sSettings.commitSettings(settingsList));

				request.setAttribute("nav", "settings.LMM.LMMLDAP");
			}

			// 
			// Handle the cancel User Event.
			//

			else if (null != userEvent && userEvent.equals("cancel")) {
				// Cancel commits nothing and returns navigation to the parent LMM menu.
				request.setAttribute("nav", "settings.LMM");

			}

			// 
			// Handle the Initial Entry User Event.
			//
			else if (null == userEvent) {
				lForm.setRecsPerSearch(sSettings.getSettingManagerSetting("ldap/searching@maxResultCount"));
				lForm.setTimeout(sSettings.getSettingManagerSetting("ldap/searching@timeout"));

				request.setAttribute("nav", "settings.LMM.LMMLDAP");
			}

		}
		return mapping.findForward("success");
	}
}
