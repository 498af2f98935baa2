/*
 * Edits the four email scheduler settings kept under the "emailscheduler" tag. On first display,
 * with no user event, each value is read by its "emailscheduler@attribute" key and copied to the
 * form. On "save" the four form values are wrapped in one Setting each and committed through the
 * SettingsModule. The returned errors go on the form. "cancel" only changes the nav key, and every
 * path forwards to "success".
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
 * Email Scheduler Action
 */
public final class LMMEmailSchedAction extends LMSAction implements SettingsModuleConstants, ActionConstants {

	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException, ServiceException, MethodCheckException {

		SettingsModule sm = null;

		// The form contains the data from this part of the page
		SettingsLMMEmailSchedForm mgForm = (SettingsLMMEmailSchedForm) form;

		// Determine which button was clicked
		String whichButton = mgForm.getUserEvent();

		sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

		if (null != sm) {
			if ((null != whichButton) && (whichButton.equals("save"))) {

				// getSession() creates a session if one does not exist yet; its result is not
				// used.
				request.getSession();

				String timeout = mgForm.getTimeout();
				String max = mgForm.getMax();
				String period = mgForm.getPeriod();
				String repeat = mgForm.getRepeat(); 

				// save the new values...
				// replace old values with new
				// timeout;max;period;repeat;

				//must build a List of items to save
				List settingToUpdate = new ArrayList(100);

				// Form fields map to attributes as follows: timeout to
				// incompleteMsgTaskElapsedTime, max to maximumMessageCount, period to
				// scheduledMsgTaskRepeatPeriod and repeat to incompleteMsgTaskRepeatPeriod. The
				// display pass reads back the same pairs.
				Setting setting1 = new Setting();
				setting1.setTag("emailscheduler");
				setting1.addAttribute("incompleteMsgTaskElapsedTime", timeout);
				settingToUpdate.add(setting1);

				Setting setting2 = new Setting();
				setting2.setTag("emailscheduler");
				setting2.addAttribute("maximumMessageCount", max);
				settingToUpdate.add(setting2);

				Setting setting3 = new Setting();
				setting3.setTag("emailscheduler");
				setting3.addAttribute("scheduledMsgTaskRepeatPeriod", period);
				settingToUpdate.add(setting3);

				Setting setting4 = new Setting();
				setting4.setTag("emailscheduler");
				setting4.addAttribute("incompleteMsgTaskRepeatPeriod", repeat);
				settingToUpdate.add(setting4);

				// Whatever commitSettings returns is shown as the form's error list, and nav stays
				// on the scheduler page.
				mgForm.setErrorList(sm.commitSettings(settingToUpdate));
				request.setAttribute("nav", "settings.LMM.LMMESched");

			} else if ((null != whichButton) && (whichButton.equals("cancel"))) {
				// Cancel saves nothing and only sends nav back to the LMM settings page.
				request.setAttribute("nav", "settings.LMM");
			} else if (null == whichButton) {
				// First time through life -- procedure is to get the current settings
				// to display in the form 
				

				String setting;
				String value;
			
				// The key is the tag and attribute joined by "@", matching the names that the save
				// branch writes.
				setting = "emailscheduler@incompleteMsgTaskElapsedTime";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setTimeout(value);

				setting = "emailscheduler@maximumMessageCount";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setMax(value);

				setting = "emailscheduler@scheduledMsgTaskRepeatPeriod";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setPeriod(value);

				setting = "emailscheduler@incompleteMsgTaskRepeatPeriod";
				value = sm.getSettingManagerSetting(setting);
				mgForm.setRepeat(value);
				
				request.setAttribute("nav", "settings.LMM.LMMESched");
				
			}
		}

		// Every branch, and the case with no SettingsModule, ends in the same "success" forward.
		return mapping.findForward("success");
	}
}
