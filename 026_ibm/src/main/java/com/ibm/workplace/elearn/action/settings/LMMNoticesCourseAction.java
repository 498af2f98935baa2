/*
 * Runs the course notification settings screen with the same three-way branching on the user event
 * as the certificate and curriculum actions. On "save" it turns six form flags into "yes" or "no"
 * Settings under the tag "notification/courses" and commits them. On "cancel" it points the page
 * at the parent settings screen. With no event it reads each flag back through
 * "notification/courses@" plus the same attribute name. Attribute names here are plain, such as
 * "cancelEmail", and carry no prefix.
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

public final class LMMNoticesCourseAction extends LMSAction
	implements SettingsModuleConstants, ActionConstants {

	/**
	 * Only an exact, case-sensitive "save" or "cancel", or a null event, does any work. Every
	 * path, including a null settings module, ends in the same "success" forward.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException, ServiceException,
		MethodCheckException {   
	
		SettingsLMMNoticesCourseForm noticesForm = 
			(SettingsLMMNoticesCourseForm) form;
		String userEvent = noticesForm.getUserEvent();

		// Get the settings module
		SettingsModule module = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME); 
		
		if (null != module) {
			if ((null != userEvent) && (userEvent.equals("save"))) {
				request.getSession();				
							
				// Get data from form to store
				List setList = new ArrayList(100);
				
				// Cancel Email
				Boolean cancelEmail = noticesForm.getCancelEmail();
				// The flag becomes "yes" or "no". The negation unboxes the Boolean, so the getter
				// must not return null here.
				String cancelEmailValue = "yes";
				if ( !cancelEmail ) {
					cancelEmailValue = "no";
				} 
				// One Setting is built per flag, all tagged "notification/courses". The attribute
				// name must equal the text after "@" in the matching load key, or the saved value
				// is never read back.
				Setting cancelEmailSetting = new Setting();
				cancelEmailSetting.setTag("notification/courses");
				cancelEmailSetting.addAttribute("cancelEmail", cancelEmailValue);
				setList.add(cancelEmailSetting);
				
				// Cancel Inbox
				Boolean cancelInbox = noticesForm.getCancelInbox();
				String cancelInboxValue = "yes";
				if ( !cancelInbox ) {
					cancelInboxValue = "no";
				} 
				Setting cancelInboxSetting = new Setting();
				cancelInboxSetting.setTag("notification/courses");
				cancelInboxSetting.addAttribute("cancelInbox", cancelInboxValue);
				setList.add(cancelInboxSetting);

				// Reschedule Email
				Boolean reschedEmail = noticesForm.getReschedEmail();
				String reschedEmailValue = "yes";
				if ( !reschedEmail ) {
					reschedEmailValue = "no";
				} 
				Setting reschedEmailSetting = new Setting();
				reschedEmailSetting.setTag("notification/courses");
				reschedEmailSetting.addAttribute("reschedEmail", reschedEmailValue);
				setList.add(reschedEmailSetting);

				// Reschedule Inbox
				Boolean reschedInbox = noticesForm.getReschedInbox();
				String reschedInboxValue = "yes";
				if ( !reschedInbox ) {
					reschedInboxValue = "no";
				} 
				Setting reschedInboxSetting = new Setting();
				reschedInboxSetting.setTag("notification/courses");
				reschedInboxSetting.addAttribute("reschedInbox", reschedInboxValue);
				setList.add(reschedInboxSetting);

				// Deployment Failure Email
				Boolean deployFailEmail = noticesForm.getDeployFailEmail();
				String deployFailEmailValue = "yes";
				if ( !deployFailEmail ) {
					deployFailEmailValue = "no";
				} 
				Setting deployFailEmailSetting = new Setting();
				deployFailEmailSetting.setTag("notification/courses");
				deployFailEmailSetting.addAttribute("deployFailEmail", deployFailEmailValue);
				setList.add(deployFailEmailSetting);

				// Deployment Failure Inbox
				Boolean deployFailInbox = noticesForm.getDeployFailInbox();
				String deployFailInboxValue = "yes";
				if ( !deployFailInbox ) {
					deployFailInboxValue = "no";
				} 
				Setting deployFailInboxSetting = new Setting();
				deployFailInboxSetting.setTag("notification/courses");
				deployFailInboxSetting.addAttribute("deployFailInbox", deployFailInboxValue);
				setList.add(deployFailInboxSetting);

				// The value commitSettings returns is dropped, so unlike the certificate action
				// this save puts no error list on the form.
				module.commitSettings(setList);

				// After a save the user stays on the course notices screen; only cancel goes back
				// to settings.LMM.
				request.setAttribute("nav", "settings.LMM.LMMNoticeCourse");
				
			} else if ((null != userEvent) && (userEvent.equals("cancel"))) {
				// simply return to prior screen
				request.setAttribute("nav", "settings.LMM");
			} else if (null == userEvent) {
				// First time into form				
				// Get Cancel Email Setting value
				String cancelEmailValue = module.getSettingManagerSetting("notification/courses@cancelEmail");
				
				// Defaults to FALSE. Only a stored value equal to "yes" ignoring case, such as
				// "Yes", makes it TRUE; a null, or any other text such as "on", leaves it FALSE.
				Boolean cancelEmail = Boolean.FALSE;
				if (null != cancelEmailValue) {
					if (cancelEmailValue.equalsIgnoreCase("yes")) {
						cancelEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setCancelEmail(cancelEmail);

				// Get cancelInbox Setting value
				String cancelInboxValue = module.getSettingManagerSetting("notification/courses@cancelInbox");
				
				Boolean cancelInbox = Boolean.FALSE;
				if (null != cancelInboxValue) {
					if (cancelInboxValue.equalsIgnoreCase("yes")) {
						cancelInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setCancelInbox(cancelInbox);

				// Get reschedEmail Setting value
				String reschedEmailValue = module.getSettingManagerSetting("notification/courses@reschedEmail");
				
				Boolean reschedEmail = Boolean.FALSE;
				if (null != reschedEmailValue) {
					if (reschedEmailValue.equalsIgnoreCase("yes")) {
						reschedEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setReschedEmail(reschedEmail);

				// Get reschedInbox Setting value
				String reschedInboxValue = module.getSettingManagerSetting("notification/courses@reschedInbox");
				
				Boolean reschedInbox = Boolean.FALSE;
				if (null != reschedInboxValue) {
					if (reschedInboxValue.equalsIgnoreCase("yes")) {
						reschedInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setReschedInbox(reschedInbox);

				// Get deployFailEmail Setting value
				String deployFailEmailValue = module.getSettingManagerSetting("notification/courses@deployFailEmail");
				
				Boolean deployFailEmail = Boolean.FALSE;
				if (null != deployFailEmailValue) {
					if (deployFailEmailValue.equalsIgnoreCase("yes")) {
						deployFailEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setDeployFailEmail(deployFailEmail);

				// Get deployFailInbox Setting value
				String deployFailInboxValue = module.getSettingManagerSetting("notification/courses@deployFailInbox");
				
				Boolean deployFailInbox = Boolean.FALSE;
				if (null != deployFailInboxValue) {
					if (deployFailInboxValue.equalsIgnoreCase("yes")) {
						deployFailInbox = Boolean.TRUE;
					}
				} 
				// All six flags have now been decoded the same way, so the form shows a stored
				// setting only when it reads "yes".
				noticesForm.setDeployFailInbox(deployFailInbox);

				// Loading aims nav at this screen, the same target the save branch uses.
				request.setAttribute("nav", "settings.LMM.LMMNoticeCourse");		
			}
		}
		// The forward is fixed, so which page appears depends only on "nav" being set, or not set
		// when no branch ran.
		return (mapping.findForward("success"));
	}


}
