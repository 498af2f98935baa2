/*
 * Edits general LMM settings stored by SettingsModule. On first entry (no user event) it reads six
 * values into the form by "tag@attribute" keys. On "save" it writes the same six values back as
 * Setting objects, each holding one tag and one attribute, and commits them in one call. "cancel"
 * only changes the navigation key. Every path, including a missing SettingsModule, forwards to
 * "success", so the outcome differs only in the "nav" request attribute and the form's error list.
 */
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

public final class LMMGeneralAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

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

		// Cast the Form to the appropriate LMMGeneralForm (PropertyBag)
		SettingsLMMGeneralForm lForm = (SettingsLMMGeneralForm) form;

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
				List settingsList = new ArrayList(100);

				String helpPath = lForm.getHelpPath();
				String helpEmail = lForm.getHelpEmail();
				String helpEmailType = lForm.getHelpEmailType();
				String DUCURL = lForm.getDucURL();
				String DUCVersion = lForm.getDucVersion();
				String maxRecsPerPageIterator = lForm.getMaxRecsPerPageIterator();

				// Each Setting carries one attribute, so attributes that share a tag become
				// separate entries. For example, helpdesk's toEmailAddress and messageType are
				// saved as two entries, and "helpdesk@messageType" on load matches setting3 here.
				Setting setting = new Setting();
				setting.setTag("help");
				setting.addAttribute("path", helpPath);
				settingsList.add(setting);

				Setting setting2 = new Setting();
				setting2.setTag("helpdesk");
				setting2.addAttribute("toEmailAddress", helpEmail);
				settingsList.add(setting2);

				Setting setting3 = new Setting();
				setting3.setTag("helpdesk");
				setting3.addAttribute("messageType", helpEmailType);
				settingsList.add(setting3);

				Setting setting4 = new Setting();
				setting4.setTag("ducdownload");
				setting4.addAttribute("version", DUCVersion);
				settingsList.add(setting4);

				Setting setting5 = new Setting();
				setting5.setTag("ducdownload");
				setting5.addAttribute("href", DUCURL);
				settingsList.add(setting5);

				Setting setting6 = new Setting();
				setting6.setTag("persistencemanager");
				setting6.addAttribute("maximumRecordsPerPageIterator", maxRecsPerPageIterator);
				settingsList.add(setting6);

				// Save the entire list of settings the user entered
				lForm.setErrorList(sSettings.commitSettings(settingsList));

				// Navigation stays on the general page after save, so any errors returned by
				// commitSettings show on the same form.
				request.setAttribute("nav", "settings.LMM.LMMGeneral");
			}

			// 
			// Handle the cancel User Event.
			//

			else if (null != userEvent && userEvent.equals("cancel")) {
				// Cancel commits nothing; it only points navigation back to the LMM settings area.
				request.setAttribute("nav", "settings.LMM");

			}

			// 
			// Handle the Initial Entry User Event.
			//
			else if (null == userEvent) {
				// Each key is the save branch's tag and attribute joined by "@", so a field added
				// here needs a matching Setting in the save branch to round-trip.
				lForm.setHelpPath(sSettings.getSettingManagerSetting("help@path"));
				lForm.setHelpEmail(sSettings.getSettingManagerSetting("helpdesk@toEmailAddress"));
				lForm.setHelpEmailType(sSettings.getSettingManagerSetting("helpdesk@messageType"));
				lForm.setDucVersion(sSettings.getSettingManagerSetting("ducdownload@version"));
				lForm.setDucURL(sSettings.getSettingManagerSetting("ducdownload@href"));
				lForm.setMaxRecsPerPageIterator(sSettings.getSettingManagerSetting("persistencemanager@maximumRecordsPerPageIterator"));

				// Set the Navigation state
				request.setAttribute("nav", "settings.LMM.LMMGeneral");
			}
		} // End of the Server Specific Services.

		// Unrecognized events also land here, with neither the form nor the navigation attribute
		// changed.
		return mapping.findForward("success");
	}
}
