/*
 * Edits the six mail settings through the SettingsModule. On first display, with no user event, it
 * reads each "mail@..." value with getSettingManagerSetting and copies it to the form, turning the
 * enable value into a Boolean. On "save" it wraps each form value in its own Setting tagged
 * "mail", commits the list and puts the returned errors on the form. "cancel" only changes the nav
 * key. The request always forwards to "success".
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

/**
 * Email Action
 */
public final class LMMEmailAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException, ServiceException, MethodCheckException {

		SettingsModule sm = null;

		// The form contains the data from this part of the page
		SettingsLMMEmailForm mgForm = (SettingsLMMEmailForm) form;

		// Determine which button was clicked
		String whichButton = mgForm.getUserEvent();

		sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

		if (null != sm) {
			if ((null != whichButton) && (whichButton.equals("save"))) {

				// getSession() creates a session if none exists yet; the returned session is not
				// kept.
				request.getSession();

				String emailserver = mgForm.getEmailServer();
				String emailSecondaryServer = mgForm.getEmailSecondaryServer();
				String emailRetryCount = mgForm.getEmailRetryCount();
				String emailTimeout = mgForm.getEmailTimeout();
				String emailThreadCount = mgForm.getEmailThreadCount();
				Boolean emailEnable = mgForm.getEmailEnable();

				// save the new values...
				// replace old values with new
				// emailserver;emailretrycount;emailthreadcount;emailtimeout;
                String emailEnableString = "yes";
               // The Boolean form value is stored as text: true becomes "yes" and false becomes
               // "no", which is the same text the display pass tests for.
               if (!emailEnable.booleanValue())
                   emailEnableString = "no";

				//must build a List of items to save
				List settingToUpdate = new ArrayList(100);

				// Each attribute gets its own Setting with the same "mail" tag, so the committed
				// list holds six one-attribute entries.
				Setting setting1 = new Setting();
				setting1.setTag("mail");
				setting1.addAttribute("email_server", emailserver);
				settingToUpdate.add(setting1);

				Setting setting2 = new Setting();
				setting2.setTag("mail");
				setting2.addAttribute("email_retry_count", emailRetryCount);
				settingToUpdate.add(setting2);

				Setting setting3 = new Setting();
				setting3.setTag("mail");
				setting3.addAttribute("email_timeout_secs", emailTimeout);
				settingToUpdate.add(setting3);

				Setting setting4 = new Setting();
				setting4.setTag("mail");
				setting4.addAttribute("email_secondary_server", emailSecondaryServer);
				settingToUpdate.add(setting4);

				Setting setting5 = new Setting();
				setting5.setTag("mail");
				setting5.addAttribute("email_mailerthread_count", emailThreadCount);
				settingToUpdate.add(setting5);

				Setting setting6 = new Setting();
				setting6.setTag("mail");
				setting6.addAttribute("email_enable", emailEnableString );
				settingToUpdate.add(setting6);				

				// The result of commitSettings becomes the form's error list, and the nav key
				// stays on the email page so that result can be shown with the saved values.
				mgForm.setErrorList(sm.commitSettings(settingToUpdate));
				request.setAttribute("nav", "settings.LMM.LMMEmail");

			} else if ((null != whichButton) && (whichButton.equals("cancel"))) {
				// Cancel commits nothing and points nav back to the main LMM settings page.
				request.setAttribute("nav", "settings.LMM");
			} else if (null == whichButton) {
				// First time through life -- procedure is to get the current settings
				// to display in the form 
				

				String setting;
				String value;
				boolean boolValue;

				// Lookup keys take the form "tag@attribute" and use the same tag and attribute
				// names that the save branch writes.
				setting = "mail@email_server";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setEmailServer(value);

				setting = "mail@email_retry_count";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setEmailRetryCount(value);

				setting = "mail@email_timeout_secs";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setEmailTimeout(value);

				setting = "mail@email_secondary_server";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setEmailSecondaryServer(value);
				
				setting = "mail@email_mailerthread_count";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setEmailThreadCount(value);
				
				setting = "mail@email_enable";
				value = sm.getSettingManagerSetting(setting);
				// The flag is true only for "yes" in any letter case. For example, "YES" gives
				// true, while "no" or a missing value gives false.
				boolValue = false;
				if (null != value)
				   if (value.equalsIgnoreCase("yes"))
				       boolValue = true;
				mgForm.setEmailEnable(Boolean.valueOf(boolValue));
				
				request.setAttribute("nav", "settings.LMM.LMMEmail");
				
			}
		}

		// Every path, including a missing SettingsModule or an unknown event, returns the
		// "success" forward.
		return mapping.findForward("success");
	}
}
