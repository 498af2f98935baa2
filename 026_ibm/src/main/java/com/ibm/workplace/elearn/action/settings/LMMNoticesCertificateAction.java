/*
 * Runs the certificate notification settings screen by branching on the form's user event. On
 * "save" it turns twelve yes/no notice flags and three reminder periods into Settings and commits
 * them. On "cancel" it points the page back at the parent settings screen. With no event, on first
 * entry, it fills the form from the stored values. Both saving and loading use the tag
 * "notification/certificate". A value saved under an attribute is read back through the key
 * "notification/certificate@" plus that same attribute name, so the two branches must stay in
 * step.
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
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Declares no fields, so everything one request needs passes through the form, the request and the
 * settings module fetched on each call.
 */
public final class LMMNoticesCertificateAction extends LMSAction
	implements SettingsModuleConstants, ActionConstants {

	/**
	 * Only an exact "save", an exact "cancel" or a null event does any work. Any other event, such
	 * as "Save", and a null settings module both skip straight to the forward without setting
	 * "nav".
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException, ServiceException,
		MethodCheckException {   
	
		// The mapping must hand in a SettingsLMMNoticesCertificateForm; any other form type makes
		// this cast throw ClassCastException before any setting is touched.
		SettingsLMMNoticesCertificateForm noticesForm = 
			(SettingsLMMNoticesCertificateForm) form;
		// A null event marks the first visit, which is why the save and cancel tests both check
		// for null before calling equals.
		String userEvent = noticesForm.getUserEvent();

		// Get the settings module
		SettingsModule module = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME); 
		
		// When the service lookup yields null, neither the stored settings nor the form change.
		if (null != module) {
			if ((null != userEvent) && (userEvent.equals("save"))) {
				request.getSession();				
							
				// Get data from form to store
				List setList = new ArrayList(100);
				
				// Critical Approve Email
				Boolean critApprEmail = noticesForm.getCritApprEmail();
				// Each flag is stored as the lowercase text "yes" or "no". The negation unboxes
				// the Boolean, so the getter must return a non-null value here or the save fails
				// with NullPointerException.
				String critApprEmailValue = "yes";
				if ( !critApprEmail ) {
					critApprEmailValue = "no";
				} 
				// Every value travels in its own Setting carrying the shared tag and a single
				// attribute. The attribute name written here must equal the text after "@" in the
				// matching load key, or a saved value is never read back.
				Setting certEmail = new Setting();
				certEmail.setTag("notification/certificate");
				certEmail.addAttribute("certCritApproveEmail", critApprEmailValue);
				setList.add(certEmail);
				
				// Critical Approve Inbox
				Boolean critApprInbox = noticesForm.getCritApprInbox();
				String critApprInboxValue = "yes";
				if ( !critApprInbox ) {
					critApprInboxValue = "no";
				} 
				Setting certInbox = new Setting();
				certInbox.setTag("notification/certificate");
				certInbox.addAttribute("certCritApproveInbox", critApprInboxValue);
				setList.add(certInbox);

				// Cancel Email
				Boolean cancelEmail = noticesForm.getCancelEmail();
				String cancelEmailValue = "yes";
				if ( !cancelEmail ) {
					cancelEmailValue = "no";
				} 
				Setting prgCancelEmail = new Setting();
				prgCancelEmail.setTag("notification/certificate");
				prgCancelEmail.addAttribute("certProgCancelEmail", cancelEmailValue);
				setList.add(prgCancelEmail);

				// Cancel Inbox
				Boolean cancelInbox = noticesForm.getCancelInbox();
				String cancelInboxValue = "yes";
				if ( !cancelInbox ) {
					cancelInboxValue = "no";
				} 
				Setting prgCancelInbox = new Setting();
				prgCancelInbox.setTag("notification/certificate");
				prgCancelInbox.addAttribute("certProgCancelInbox", cancelInboxValue);
				setList.add(prgCancelInbox);

				// Changed Email
				Boolean changedEmail = noticesForm.getChangedEmail();
				String changedEmailValue = "yes";
				if ( !changedEmail ) {
					changedEmailValue = "no";
				} 
				Setting prgChangedEmail = new Setting();
				prgChangedEmail.setTag("notification/certificate");
				prgChangedEmail.addAttribute("certProgChangedEmail", changedEmailValue);
				setList.add(prgChangedEmail);

				// Changed Inbox
				Boolean changedInbox = noticesForm.getChangedInbox();
				String changedInboxValue = "yes";
				if ( !changedInbox ) {
					changedInboxValue = "no";
				} 
				Setting prgChangedInbox = new Setting();
				prgChangedInbox.setTag("notification/certificate");
				prgChangedInbox.addAttribute("certProgChangedInbox", changedInboxValue);
				setList.add(prgChangedInbox);

				// Complete Email
				Boolean completeEmail = noticesForm.getCompleteEmail();
				String completeEmailValue = "yes";
				if ( !completeEmail ) {
					completeEmailValue = "no";
				} 
				Setting prgCompleteEmail = new Setting();
				prgCompleteEmail.setTag("notification/certificate");
				prgCompleteEmail.addAttribute("certProgCompleteEmail", completeEmailValue);
				setList.add(prgCompleteEmail);

				// Complete Inbox
				Boolean completeInbox = noticesForm.getCompleteInbox();
				String completeInboxValue = "yes";
				if ( !completeInbox ) {
					completeInboxValue = "no";
				} 
				Setting prgCompleteInbox = new Setting();
				prgCompleteInbox.setTag("notification/certificate");
				prgCompleteInbox.addAttribute("certProgCompleteInbox", completeInboxValue);
				setList.add(prgCompleteInbox);

				// Warning Email
				Boolean warningEmail = noticesForm.getWarningEmail();
				String warningEmailValue = "yes";
				if ( !warningEmail ) {
					warningEmailValue = "no";
				} 
				Setting prgWarningEmail = new Setting();
				prgWarningEmail.setTag("notification/certificate");
				prgWarningEmail.addAttribute("certProgWarnEmail", warningEmailValue);
				// The stored name uses the short form "Warn", and the load branch reads the same
				// "certProgWarnEmail" key, so both sides must change together if it is renamed.
				setList.add(prgWarningEmail);

				// Warning Inbox
				Boolean warningInbox = noticesForm.getWarningInbox();
				String warningInboxValue = "yes";
				if ( !warningInbox ) {
					warningInboxValue = "no";
				} 
				Setting prgWarningInbox = new Setting();
				prgWarningInbox.setTag("notification/certificate");
				prgWarningInbox.addAttribute("certProgWarnInbox", warningInboxValue);
				setList.add(prgWarningInbox);

				// Expire Email
				Boolean expireEmail = noticesForm.getExpireEmail();
				String expireEmailValue = "yes";
				if ( !expireEmail ) {
					expireEmailValue = "no";
				} 
				Setting prgExpireEmail = new Setting();
				prgExpireEmail.setTag("notification/certificate");
				prgExpireEmail.addAttribute("certProgExpireEmail", expireEmailValue);
				setList.add(prgExpireEmail);

				// Expire Inbox
				Boolean expireInbox = noticesForm.getExpireInbox();
				String expireInboxValue = "yes";
				if ( !expireInbox ) {
					expireInboxValue = "no";
				} 
				Setting prgExpireInbox = new Setting();
				prgExpireInbox.setTag("notification/certificate");
				prgExpireInbox.addAttribute("certProgExpireInbox", expireInboxValue);
				setList.add(prgExpireInbox);

				// Reminder 1
				String reminder1 = noticesForm.getReminder1();
				// Reminder periods are passed on as the raw form strings, with no check on format,
				// emptiness or null, unlike the flags, which are always normalised to yes or no.
				Setting prgReminder1 = new Setting();
				prgReminder1.setTag("notification/certificate");
				prgReminder1.addAttribute("certFirstReminderPeriod", reminder1);
				setList.add(prgReminder1);

				// Reminder 2
				String reminder2 = noticesForm.getReminder2();
				Setting prgReminder2 = new Setting();
				prgReminder2.setTag("notification/certificate");
				prgReminder2.addAttribute("certSecondReminderPeriod", reminder2);
				setList.add(prgReminder2);

				// Reminder 3
				String reminder3 = noticesForm.getReminder3();
				Setting prgReminder3 = new Setting();
				prgReminder3.setTag("notification/certificate");
				prgReminder3.addAttribute("certThirdReminderPeriod", reminder3);
				setList.add(prgReminder3);

				// All fifteen Settings (twelve flags plus three reminders) go to the module in one
				// call, and the module returns a Hashtable.
				Hashtable errors = module.commitSettings(setList);

				// That returned table is placed on the form instead of changing the forward, so
				// the same screen is shown again with it.
				noticesForm.setErrorList(errors);

				// After a save, nav keeps the user on the certificate notices screen rather than
				// returning to settings.LMM.
				request.setAttribute("nav", "settings.LMM.LMMNoticeCert");
				
			} else if ((null != userEvent) && (userEvent.equals("cancel"))) {
				// simply return to prior screen
				request.setAttribute("nav", "settings.LMM");
			} else if (null == userEvent) {
				// First time into form				
				// Get critApprEmail Setting value
				String critApprEmailValue = module.getSettingManagerSetting("notification/certificate@certCritApproveEmail");
				
				// Starts as FALSE, so a missing setting (null) leaves the box unticked. Only a
				// value equal to "yes" ignoring case turns it TRUE; for example "YES" gives TRUE,
				// while "no", "true" or an empty string give FALSE.
				Boolean critApprEmail = Boolean.FALSE;
				if (null != critApprEmailValue) {
					if (critApprEmailValue.equalsIgnoreCase("yes")) {
						critApprEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setCritApprEmail(critApprEmail);

				// Get critApprInbox Setting value
				String critApprInboxValue = module.getSettingManagerSetting("notification/certificate@certCritApproveInbox");
				
				Boolean critApprInbox = Boolean.FALSE;
				if (null != critApprInboxValue) {
					if (critApprInboxValue.equalsIgnoreCase("yes")) {
						critApprInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setCritApprInbox(critApprInbox);

				// Get cancelEmail Setting value
				String cancelEmailValue = module.getSettingManagerSetting("notification/certificate@certProgCancelEmail");
				
				Boolean cancelEmail = Boolean.FALSE;
				if (null != cancelEmailValue) {
					if (cancelEmailValue.equalsIgnoreCase("yes")) {
						cancelEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setCancelEmail(cancelEmail);

				// Get cancelInbox Setting value
				String cancelInboxValue = module.getSettingManagerSetting("notification/certificate@certProgCancelInbox");
				
				Boolean cancelInbox = Boolean.FALSE;
				if (null != cancelInboxValue) {
					if (cancelInboxValue.equalsIgnoreCase("yes")) {
						cancelInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setCancelInbox(cancelInbox);

				// Get changedEmail Setting value
				String changedEmailValue = module.getSettingManagerSetting("notification/certificate@certProgChangedEmail");
				
				Boolean changedEmail = Boolean.FALSE;
				if (null != changedEmailValue) {
					if (changedEmailValue.equalsIgnoreCase("yes")) {
						changedEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setChangedEmail(changedEmail);

				// Get changedInbox Setting value
				String changedInboxValue = module.getSettingManagerSetting("notification/certificate@certProgChangedInbox");
				
				Boolean changedInbox = Boolean.FALSE;
				if (null != changedInboxValue) {
					if (changedInboxValue.equalsIgnoreCase("yes")) {
						changedInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setChangedInbox(changedInbox);

				// Get completeEmail Setting value
				String completeEmailValue = module.getSettingManagerSetting("notification/certificate@certProgCompleteEmail");
				
				Boolean completeEmail = Boolean.FALSE;
				if (null != completeEmailValue) {
					if (completeEmailValue.equalsIgnoreCase("yes")) {
						completeEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setCompleteEmail(completeEmail);

				// Get completeInbox Setting value
				String completeInboxValue = module.getSettingManagerSetting("notification/certificate@certProgCompleteInbox");
				
				Boolean completeInbox = Boolean.FALSE;
				if (null != completeInboxValue) {
					if (completeInboxValue.equalsIgnoreCase("yes")) {
						completeInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setCompleteInbox(completeInbox);

				// Get warningEmail Setting value
				String warningEmailValue = module.getSettingManagerSetting("notification/certificate@certProgWarnEmail");
				
				Boolean warningEmail = Boolean.FALSE;
				if (null != warningEmailValue) {
					if (warningEmailValue.equalsIgnoreCase("yes")) {
						warningEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setWarningEmail(warningEmail);

				// Get warningInbox Setting value
				String warningInboxValue = module.getSettingManagerSetting("notification/certificate@certProgWarnInbox");
				
				Boolean warningInbox = Boolean.FALSE;
				if (null != warningInboxValue) {
					if (warningInboxValue.equalsIgnoreCase("yes")) {
						warningInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setWarningInbox(warningInbox);

				// Get expireEmail Setting value
				String expireEmailValue = module.getSettingManagerSetting("notification/certificate@certProgExpireEmail");
				
				Boolean expireEmail = Boolean.FALSE;
				if (null != expireEmailValue) {
					if (expireEmailValue.equalsIgnoreCase("yes")) {
						expireEmail = Boolean.TRUE;
					}
				} 
				noticesForm.setExpireEmail(expireEmail);

				// Get expireInbox Setting value
				String expireInboxValue = module.getSettingManagerSetting("notification/certificate@certProgExpireInbox");
				
				Boolean expireInbox = Boolean.FALSE;
				if (null != expireInboxValue) {
					if (expireInboxValue.equalsIgnoreCase("yes")) {
						expireInbox = Boolean.TRUE;
					}
				} 
				noticesForm.setExpireInbox(expireInbox);

				// Get prgReminder1 Setting value
				String prgReminder1 = module.getSettingManagerSetting("notification/certificate@certFirstReminderPeriod");
				// The reminder periods are copied back unchanged, so a reminder that was never
				// stored leaves its form field null.
				noticesForm.setReminder1(prgReminder1);

				// Get prgReminder2 Setting value
				String prgReminder2 = module.getSettingManagerSetting("notification/certificate@certSecondReminderPeriod");
				noticesForm.setReminder2(prgReminder2);

				// Get prgReminder3 Setting value
				String prgReminder3 = module.getSettingManagerSetting("notification/certificate@certThirdReminderPeriod");
				noticesForm.setReminder3(prgReminder3);

				// Loading and saving both aim nav at this screen; only cancel aims it at the
				// parent settings.LMM screen.
				request.setAttribute("nav", "settings.LMM.LMMNoticeCert");		
			}
		}
		// The forward name never changes. The page the user sees depends on the "nav" attribute
		// set above, and on its absence when no branch ran.
		return (mapping.findForward("success"));
	}


}
