/*
 * Handles the general notification settings page in one request method, choosing its work from the
 * form's user event. On "save" it turns each form checkbox into a "yes" or "no" Setting, adds the
 * default sender address and name as typed, and commits the whole list to the settings module in
 * one call. On "cancel" it only points navigation back to the settings page. With no event it
 * reads each stored value back into the form. Every setting written under a tag and attribute is
 * read back with the key tag@attribute, so both halves must change together.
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
 * LMMNoticesGeneralAction
 *   This action processes General Notices, either saving a new configuration
 *   or displaying the current configuration in a form.
 */
public final class LMMNoticesGeneralAction extends LMSAction implements
		SettingsModuleConstants, ActionConstants {
	
	/**
	 * Overridden Struts LMSAction method.
	 * 
	 * @param mapping
	 * @param form  
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @exception IOException If required input streams cannot be obtained
	 * @exception ServletException If dispatch to another resource fails
	 * @exception ServiceException If service exception from the LMS framework
	 * @exception MethodCheckException If caller doesn't have permission to access
	 */
	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException, ServiceException, MethodCheckException {

    // Initialize elements for referencing the Struts ActionForm
		String    userEvent       = null;  // Represents the Command from the form (save or cancel)
		
		// The cast requires the Struts mapping to bind this action to the general notices form;
		// any other form type fails here with a ClassCastException.
		SettingsLMMNoticesGeneralForm theForm = (SettingsLMMNoticesGeneralForm) form;
		
		// Retrieve user event
    userEvent = theForm.getUserEvent();

    // The settings module is looked up on every request; if the locator returns null, no branch
    // runs and the request still forwards to "success" with no nav attribute set.
    SettingsModule sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

    if(null != sm) {
      // The event compare is case-sensitive: "Save", or any value other than "save", "cancel" or
      // null, runs none of the branches and leaves the form untouched.
      if(null != userEvent && userEvent.equals("save")) {
				request.getSession();
				// Settings are collected first and committed together at the end, so an exception
				// from any form getter leaves nothing written; eleven settings are added, well
				// under the initial capacity.
				List<Setting> settings = new ArrayList<Setting>(100);
				Setting        setting = null;
				String   settingValueStr = null;
				Boolean    settingValue  = null;
				
				/* start notice general section */
				
				/* Email */
				
				settingValue    = theForm.getEmail();
				settingValueStr = "yes";
				// Comparing the Boolean with false unboxes it, so the form getter must not return
				// null; true keeps "yes" and false gives "no", the only two values written for
				// flags.
				if (settingValue == false) {
					settingValueStr = "no";
				} 
				
					setting  = new Setting();
					// Tag plus attribute form the key read back in the display branch, here
					// notification@enableEmail; renaming either side alone makes the loaded
					// checkbox show unchecked.
					setting.setTag("notification");
					setting.addAttribute("enableEmail",
							             settingValueStr);
					settings.add(setting);

				/* Inbox */
					
				settingValue    = theForm.getInbox();
				settingValueStr = "yes";
				if (settingValue == false) {
					settingValueStr = "no";
				} 
					
				
					setting  = new Setting();
					setting.setTag("notification");
					setting.addAttribute("enableInbox",
								         settingValueStr);
					settings.add(setting);
					
				/* Room Setup Email */
				
				settingValue    = theForm.getRoomSetupEmail();
				settingValueStr = "yes";
				if (settingValue == false) {
					settingValueStr = "no";
				} 
					
				
					setting  = new Setting();
					// Room setup flags live under their own sub-tag, so they are read back from
					// notification/resource@roomSetupEmail and @roomSetupInbox.
					setting.setTag("notification/resource");
					setting.addAttribute("roomSetupEmail",
							             settingValueStr);
					settings.add(setting);

				/* Room Setup Inbox */
					
				settingValue    = theForm.getRoomSetupInbox();
				settingValueStr = "yes";
				if (settingValue == false) {
					settingValueStr = "no";
				} 
				
					setting  = new Setting();
					setting.setTag("notification/resource");
					setting.addAttribute("roomSetupInbox",
							             settingValueStr);
					settings.add(setting);
					
				/* Report Email */ 
					
				settingValue    = theForm.getReportEmail();
				settingValueStr = "yes";
			    if (settingValue == false) {
					settingValueStr = "no";
			    } 
					
				
					setting  = new Setting();
					// Report flags go under notification/reports and are read back from
					// notification/reports@reportEmail and @reportInbox.
					setting.setTag("notification/reports");
					setting.addAttribute("reportEmail",
							             settingValueStr);
					settings.add(setting);

				/* Report Inbox */
					
			    settingValue    = theForm.getReportInbox();
				settingValueStr = "yes";
			    if (settingValue == false) {
					settingValueStr = "no";
			    } 
					
				
					setting  = new Setting();
					setting.setTag("notification/reports");
					setting.addAttribute("reportInbox",
							             settingValueStr);
					settings.add(setting);
					
				/* Event Email */
						
				settingValue    = theForm.getEventEmail();
				settingValueStr = "yes";
			    if (settingValue == false) {
					settingValueStr = "no";
			    } 
					
					
					setting  = new Setting();
					setting.setTag("notification/calendar");
					setting.addAttribute("eventEmail",
							             settingValueStr);
					settings.add(setting);

				/* Event Inbox */
							
				settingValue    = theForm.getEventInbox();
				settingValueStr = "yes";
			    if (settingValue == false) {
					settingValueStr = "no";
			    } 
					
			    							
					setting  = new Setting();
					setting.setTag("notification/calendar");
					setting.addAttribute("eventInbox",
							             settingValueStr);
					settings.add(setting);

				/* E-mail Settings */
										
				String   sendmailValueStr = theForm.getGlobalFromAddr(); // Default sender address
				// The sender address is stored exactly as entered, with no yes/no mapping or check
				// on this path, under the same plain notification tag as the enable flags.
				setting  = new Setting();
				setting.setTag("notification");
				setting.addAttribute("defaultFromEmailAddress", sendmailValueStr);
				settings.add(setting);
						
				sendmailValueStr = theForm.getGlobalFromName(); // Default sender name
				setting  = new Setting();
				setting.setTag("notification");
				setting.addAttribute("defaultFromCommonName", sendmailValueStr);
				settings.add(setting);
						
				// Unlike the address and name above, this is a flag and goes through the same
				// yes/no mapping, so it also needs a non-null Boolean from the form.
				settingValue    = theForm.getSendAllFromDefault(); // Send all e-mail as default account
				settingValueStr = "yes";
			    if (settingValue == false) {
					settingValueStr = "no";
			    } 
				
					setting  = new Setting();
					setting.setTag("notification");
					setting.addAttribute("sendAllFromDefault", settingValueStr);
					settings.add(setting);
					
				// One commit writes all eleven collected settings, after which navigation stays on
				// the general notices page.
				sm.commitSettings(settings);

        // Stay on the general notices page
        request.setAttribute("nav","settings.LMM.LMMNoticeGeneral");

      } // end - user clicked save

      else if(null != userEvent && userEvent.equals("cancel")) {
        // Return to the settings page
        request.setAttribute("nav","settings.LMM");

      } // end - user clicked cancel


      else if(null == userEvent) {

	      /* Used to store the value, so we can set it in the form (boolean) */   
	      Boolean settingBool = Boolean.FALSE;

	        /* start notice general section */
	    
	      		/* Email */

	        String sett = sm.getSettingManagerSetting("notification@enableEmail");
			

					// A stored flag becomes TRUE only when it equals "yes" ignoring case, so "YES"
					// gives TRUE while "no", other text or null gives FALSE; resetting first stops
					// an earlier flag's TRUE from carrying over.
					settingBool = Boolean.FALSE;
			        if ( null != sett) {
			          if (sett.equalsIgnoreCase("yes")) {
			  	        settingBool = Boolean.TRUE;
			          }
			        }
			        theForm.setEmail(settingBool);
					
					/* Inbox */
			      	
				      sett = sm.getSettingManagerSetting("notification@enableInbox");
					

						settingBool = Boolean.FALSE;
				        if ( null != sett) {
				          if (sett.equalsIgnoreCase("yes")) {
			 	  	        settingBool = Boolean.TRUE;
				          }
				        }
				        theForm.setInbox(settingBool);
						
								
					/* Room Setup Email */
				
					sett = sm.getSettingManagerSetting("notification/resource@roomSetupEmail");
					

					settingBool = Boolean.FALSE;
					if ( null != sett) {
						if (sett.equalsIgnoreCase("yes")) {
							settingBool = Boolean.TRUE;
						}
					}
					theForm.setRoomSetupEmail(settingBool);
							
						/* Room Setup Inbox */
					
				      sett = sm.getSettingManagerSetting("notification/resource@roomSetupInbox");
						

							settingBool = Boolean.FALSE;
					        if ( null != sett) {
					          if (sett.equalsIgnoreCase("yes")) {
				 	  	        settingBool = Boolean.TRUE;
					          }
					        }
					        theForm.setRoomSetupInbox(settingBool);
							
							
						/* Report Email */
					
				      sett = sm.getSettingManagerSetting("notification/reports@reportEmail");
						

							settingBool = Boolean.FALSE;
					        if ( null != sett) {
					          if (sett.equalsIgnoreCase("yes")) {
				 	  	        settingBool = Boolean.TRUE;
					          }
					        }
					        theForm.setReportEmail(settingBool);
							
								
							/* Report Inbox */
					
				      sett = sm.getSettingManagerSetting("notification/reports@reportInbox");
						

							settingBool = Boolean.FALSE;
					        if ( null != sett) {
					          if (sett.equalsIgnoreCase("yes")) {
				 	  	        settingBool = Boolean.TRUE;
					          }
					        }
					        theForm.setReportInbox(settingBool);
							
						
							/* Event Email */
					
				      sett = sm.getSettingManagerSetting("notification/calendar@eventEmail");
						

							settingBool = Boolean.FALSE;
					        if ( null != sett) {
					          if (sett.equalsIgnoreCase("yes")) {
				 	  	        settingBool = Boolean.TRUE;
					          }
					        }
					        theForm.setEventEmail(settingBool);
							
								
							/* Event Inbox */
					
				      sett = sm.getSettingManagerSetting("notification/calendar@eventInbox");
						

							settingBool = Boolean.FALSE;
					        if ( null != sett) {
					          if (sett.equalsIgnoreCase("yes")) {
				 	  	        settingBool = Boolean.TRUE;
					          }
					        }
					        theForm.setEventInbox(settingBool);
							
							/* E-mail Settings */
							sett = sm.getSettingManagerSetting("notification@defaultFromEmailAddress");
							// Address and name are copied into the form as returned, with no
							// default, so a null from the module leaves the form field null.
							theForm.setGlobalFromAddr(sett);
							
							sett = sm.getSettingManagerSetting("notification@defaultFromCommonName");
							theForm.setGlobalFromName(sett);
							
							/* Send all e-mail as default account */
							sett = sm.getSettingManagerSetting("notification@sendAllFromDefault");
							
							// The send-all flag uses the same case-insensitive yes test, so it
							// shows unchecked whenever the stored value is missing or anything but
							// yes.
							settingBool = Boolean.FALSE;
							if ( null != sett) {
								if (sett.equalsIgnoreCase("yes")) {	
									settingBool = Boolean.TRUE;
								  }
							}
							theForm.setSendAllFromDefault(settingBool);

				/* end notice general section */
					

        request.setAttribute("nav","settings.LMM.LMMNoticeGeneral");
				
			} // null == userEvent

		} // if sm exists
		
		// The forward name is the same for save, cancel, load and no-module cases; only the nav
		// request attribute set above differs between them.
		return mapping.findForward("success");
	}
}
