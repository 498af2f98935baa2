/*
 * Runs the curriculum notification settings screen in the same way as the course and certificate
 * actions, using six yes/no flags. A "save" writes each flag as its own Setting under the tag
 * "notification/curriculum", with attribute names prefixed "currProg". A "cancel" sends the page
 * back to the parent settings screen. A null event loads each flag through the key
 * "notification/curriculum@" plus the matching attribute name.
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

public final class LMMNoticesCurriculumAction extends LMSAction
	implements SettingsModuleConstants, ActionConstants {

	/**
	 * Dispatches on the form's event. Exact "save" and "cancel" and a null event each have a
	 * branch; any other event, or a missing settings module, returns the "success" forward with
	 * nothing changed.
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException, ServiceException,
		MethodCheckException {   
	
		// The mapping must pair this action with a SettingsLMMNoticesCurriculumForm, or this cast
		// throws ClassCastException.
		SettingsLMMNoticesCurriculumForm noticesForm = 
			(SettingsLMMNoticesCurriculumForm) form;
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
				// The Boolean is unboxed by the negation, so a null from the getter would stop the
				// save. Otherwise true is stored as "yes" and false as "no".
				String cancelEmailValue = "yes";
				if ( !cancelEmail ) {
					cancelEmailValue = "no";
				} 
				// Each flag gets its own Setting. For the round trip to work, its attribute name
				// must match the text after "@" in the load key below.
				Setting prgCancelEmail = new Setting();
				prgCancelEmail.setTag("notification/curriculum");
				prgCancelEmail.addAttribute("currProgCancelEmail", cancelEmailValue);
				setList.add(prgCancelEmail);
				
				// Cancel Inbox
				Boolean cancelInbox = noticesForm.getCancelInbox();
				String cancelInboxValue = "yes";
				if ( !cancelInbox ) {
					cancelInboxValue = "no";
				} 
				Setting prgCancelInbox = new Setting();
				prgCancelInbox.setTag("notification/curriculum");
				prgCancelInbox.addAttribute("currProgCancelInbox", cancelInboxValue);
				setList.add(prgCancelInbox);

				// Changed Email
				Boolean changedEmail = noticesForm.getChangedEmail();
				String changedEmailValue = "yes";
				if ( !changedEmail ) {
					changedEmailValue = "no";
				} 
				Setting prgChangedEmail = new Setting();
				prgChangedEmail.setTag("notification/curriculum");
				prgChangedEmail.addAttribute("currProgChangedEmail", changedEmailValue);
				setList.add(prgChangedEmail);

				// Changed Inbox
				Boolean changedInbox = noticesForm.getChangedInbox();
				String changedInboxValue = "yes";
				if ( !changedInbox ) {
					changedInboxValue = "no";
				} 
				Setting prgChangedInbox = new Setting();
				prgChangedInbox.setTag("notification/curriculum");
				prgChangedInbox.addAttribute("currProgChangedInbox", changedInboxValue);
				setList.add(prgChangedInbox);

				// Complete Email
				Boolean completeEmail = noticesForm.getCompleteEmail();
				String completeEmailValue = "yes";
				if ( !completeEmail ) {
					completeEmailValue = "no";
				} 
				Setting prgCompleteEmail = new Setting();
				prgCompleteEmail.setTag("notification/curriculum");
				prgCompleteEmail.addAttribute("currProgCompleteEmail", completeEmailValue);
				setList.add(prgCompleteEmail);

				// Complete Inbox
				Boolean completeInbox = noticesForm.getCompleteInbox();
				String completeInboxValue = "yes";
				if ( !completeInbox ) {
					completeInboxValue = "no";
				} 
				Setting prgCompleteInbox = new Setting();
				prgCompleteInbox.setTag("notification/curriculum");
				prgCompleteInbox.addAttribute("currProgCompleteInbox", completeInboxValue);
				setList.add(prgCompleteInbox);

				// The six Settings are committed together, and the result of commitSettings is
				// ignored, so the form receives no error list.
				module.commitSettings(setList);

				// The user stays on the curriculum notices screen after saving.
				request.setAttribute("nav", "settings.LMM.LMMNoticeCurric");
				
			} else if ((null != userEvent) && (userEvent.equals("cancel"))) {
				// simply return to prior screen
				request.setAttribute("nav", "settings.LMM");
			} else if (null == userEvent) {
				// First time into form				
				// Get Cancel Email Setting value
				String cancelEmailValue = module.getSettingManagerSetting("notification/curriculum@currProgCancelEmail");
				
				// Defaults to FALSE, so a setting that was never saved shows as unticked. Only
				// "yes" in any letter case, for example "yEs", sets it TRUE.
				Boolean cancelEmail = Boolean.FALSE;
				if (null != cancelEmailValue) {
					if (cancelEmailValue.equalsIgnoreCase("yes")) {
						cancelEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setCancelEmail(cancelEmail);

				// Get cancelInbox Setting value
				String cancelInboxValue = module.getSettingManagerSetting("notification/curriculum@currProgCancelInbox");
				
				Boolean cancelInbox = Boolean.FALSE;
				if (null != cancelInboxValue) {
					if (cancelInboxValue.equalsIgnoreCase("yes")) {
						cancelInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setCancelInbox(cancelInbox);

				// Get changedEmail Setting value
				String changedEmailValue = module.getSettingManagerSetting("notification/curriculum@currProgChangedEmail");
				
				Boolean changedEmail = Boolean.FALSE;
				if (null != changedEmailValue) {
					if (changedEmailValue.equalsIgnoreCase("yes")) {
						changedEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setChangedEmail(changedEmail);

				// Get changedInbox Setting value
				String changedInboxValue = module.getSettingManagerSetting("notification/curriculum@currProgChangedInbox");
				
				Boolean changedInbox = Boolean.FALSE;
				if (null != changedInboxValue) {
					if (changedInboxValue.equalsIgnoreCase("yes")) {
						changedInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setChangedInbox(changedInbox);

				// Get completeEmail Setting value
				String completeEmailValue = module.getSettingManagerSetting("notification/curriculum@currProgCompleteEmail");
				
				Boolean completeEmail = Boolean.FALSE;
				if (null != completeEmailValue) {
					if (completeEmailValue.equalsIgnoreCase("yes")) {
						completeEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setCompleteEmail(completeEmail);

				// Get completeInbox Setting value
				String completeInboxValue = module.getSettingManagerSetting("notification/curriculum@currProgCompleteInbox");
				
				Boolean completeInbox = Boolean.FALSE;
				if (null != completeInboxValue) {
					if (completeInboxValue.equalsIgnoreCase("yes")) {
						completeInbox = Boolean.TRUE;
					}
				} 
				// Loading sets every flag, so values left on the form from an earlier request are
				// overwritten.
				noticesForm.setCompleteInbox(completeInbox);

				// Load and save share this nav target; cancel alone uses settings.LMM.
				request.setAttribute("nav", "settings.LMM.LMMNoticeCurric");		
			}
		}
		// Always the same forward; "nav" decides which screen is rendered.
		return (mapping.findForward("success"));
	}


}
