/*
 * Edits the error handler's email settings stored under the "errorhandler/email" tag: the from
 * address, the to address and the message type. On first display, with no user event, each value
 * is read with getSettingManagerSetting and placed on the form. On "save" each form value becomes
 * its own Setting, the list is committed through the SettingsModule and the returned errors are
 * put on the form. "cancel" only resets the nav key, and every path forwards to "success".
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
 * Error Handler Action
 */
public final class LMMErrorAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException, ServiceException, MethodCheckException {

		SettingsModule sm = null;

		// The form contains the data from this part of the page
		SettingsLMMErrorForm mgForm = (SettingsLMMErrorForm) form;

		// Determine which button was clicked
		String whichButton = mgForm.getUserEvent();

		sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

		if (null != sm) {
			if ((null != whichButton) && (whichButton.equals("save"))) {

				// getSession() creates a session if none exists; the result is discarded.
				request.getSession();

				String from = mgForm.getFrom();
				String to = mgForm.getTo();
				String type = mgForm.getType();

				// save the new values...
				// replace old values with new
				// from;to;type;

				//must build a List of items to save
				List settingToUpdate = new ArrayList(100);

				// The tag is the slash-joined path "errorhandler/email". All three Settings share
				// it and carry one attribute each.
				Setting setting1 = new Setting();
				setting1.setTag("errorhandler/email");
				setting1.addAttribute("fromAddress", from);
				settingToUpdate.add(setting1);

				Setting setting2 = new Setting();
				setting2.setTag("errorhandler/email");
				setting2.addAttribute("toAddress", to);
				settingToUpdate.add(setting2);
				
				Setting setting3 = new Setting();
				setting3.setTag("errorhandler/email");
				setting3.addAttribute("messageType", type);				
				settingToUpdate.add(setting3);

				// The commit result becomes the form's error list, and nav stays on the error
				// handler page so it is displayed.
				mgForm.setErrorList(sm.commitSettings(settingToUpdate));
				request.setAttribute("nav", "settings.LMM.LMMError");

			} else if ((null != whichButton) && (whichButton.equals("cancel"))) {
				// Cancel commits nothing and only points nav back to the LMM settings page.
				request.setAttribute("nav", "settings.LMM");
			} else if (null == whichButton) {
				// First time through life -- procedure is to get the current settings
				// to display in the form 
				

				String setting;
				String value;

				// Read keys append "@attribute" to the same slash-joined tag, e.g.
				// "errorhandler/email@fromAddress" for the from field.
				setting = "errorhandler/email@fromAddress";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setFrom(value);

				setting = "errorhandler/email@toAddress";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setTo(value);

				setting = "errorhandler/email@messageType";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setType(value);

				request.setAttribute("nav", "settings.LMM.LMMError");

			}
		}

		// All branches, including a missing SettingsModule, return the "success" forward.
		return mapping.findForward("success");
	}
}
