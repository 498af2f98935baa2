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
 * LMMNoticesEnrollAction
 *   This action processes Enrollment Notices, either saving a new configuration
 *   or displaying the current configuration in a form.
 */
public final class LMMNoticesEnrollAction extends LMSAction implements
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
		
    // The cast assumes the mapping pairs this action with SettingsLMMNoticesEnrollForm. Any other
    // form class throws ClassCastException here.
    SettingsLMMNoticesEnrollForm theForm = (SettingsLMMNoticesEnrollForm) form;
		
		// Retrieve user event
    userEvent = theForm.getUserEvent();

    // If no settings service is found, no branch runs and no "nav" attribute is set. The request
    // still forwards to "success".
    SettingsModule sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

    if(null != sm) {
      // Matching is case sensitive. An event other than "save", "cancel" or null runs no branch
      // and only forwards to "success".
      if(null != userEvent && userEvent.equals("save")) {
				// The returned session is not used. The call creates a session if the request has
				// none.
				request.getSession();
				// 100 is only the initial capacity. This branch adds ten settings, and the list
				// grows if more are added.
				List<Setting> settings = new ArrayList<Setting>(100);
				Setting        setting = null;
				String   settingValueStr = null;
				Boolean    settingValue  = null;
				
				/* start notice enrollment section */
				
				/* Email - the following code is repeated, by hand */
				
                settingValue    = theForm.getEnrollEmail();
				settingValueStr = "yes";
				// The getter result is unboxed here, so the form must hold a non-null Boolean. A
				// null throws NullPointerException before anything is committed. The stored value
				// is always "yes" or "no".
				if (settingValue == false) {
					settingValueStr = "no";
				} 
				
					// Each Setting carries one attribute under the shared tag. The load branch
					// reads it back as tag@attribute, for example
					// "notification/enrollment@enrollEmail".
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("enrollEmail",
							             settingValueStr);
					settings.add(setting);

				/* Inbox - the following code is repeated, by hand */
					
			    settingValue    = theForm.getEnrollInbox();
				settingValueStr = "yes";
			    if (settingValue == false) {
					settingValueStr = "no";
			    } 
					
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("enrollInbox",
								         settingValueStr);
					settings.add(setting);
					
				/* Email - the following code is repeated, by hand */
				 settingValue    = theForm.getUnenrollEmail();
				 settingValueStr = "yes";
				 if (settingValue == false) {
						settingValueStr = "no";
				 } 
					
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					// The key is "unEnrollEmail" with a capital E, while the form property is
					// unenrollEmail. The load branch reads this exact spelling, so both sides must
					// change together.
					setting.addAttribute("unEnrollEmail",
						                 settingValueStr);
					settings.add(setting);
							
				/* Inbox - the following code is repeated, by hand */
					
				 settingValue    = theForm.getUnenrollInbox();
				 settingValueStr = "yes";
				 if (settingValue == false) {
						settingValueStr = "no";
				 } 
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("unEnrollInbox",
							             settingValueStr);
					settings.add(setting);
					
				/* Email - the following code is repeated, by hand */
					
				settingValue    = theForm.getNotFullEmail();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("notFullEmail",
							             settingValueStr);
					settings.add(setting);

				/* Inbox - the following code is repeated, by hand */
					
				settingValue    = theForm.getNotFullInbox();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("notFullInbox",
							             settingValueStr);
					settings.add(setting);
					
				/* Email - the following code is repeated, by hand */
					
				settingValue    = theForm.getDeniedEmail();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("deniedEmail",
							             settingValueStr);
					settings.add(setting);

				/* Inbox - the following code is repeated, by hand */
					
				settingValue    = theForm.getDeniedInbox();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("deniedInbox",
							             settingValueStr);
					settings.add(setting);
					
				/* Email - the following code is repeated, by hand */
					
				settingValue    = theForm.getApprRequestEmail();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					// "appovalRequestEmail" is spelled exactly as the load branch reads it.
					// Changing the spelling on one side only leaves the stored value unread.
					setting.addAttribute("appovalRequestEmail",
							             settingValueStr);
					settings.add(setting);

				/* Inbox - the following code is repeated, by hand */
					
				settingValue    = theForm.getApprRequestInbox();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("appovalRequestInbox",
							             settingValueStr);
					settings.add(setting);

					
					
				/* Email - the following code is repeated, by hand */
				
					
				settingValue    = theForm.getUnenrollApprRequestEmail();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					// The same rule applies to "unenrollAppovalRequestEmail" and
					// "unenrollAppovalRequestInbox": save and load keys must stay identical.
					setting.addAttribute("unenrollAppovalRequestEmail",
							             settingValueStr);
					settings.add(setting);

				/* Inbox - the following code is repeated, by hand */
					
				settingValue    = theForm.getUnenrollApprRequestInbox();
				settingValueStr = "yes";
				if (settingValue == false) {
				 settingValueStr = "no";
				} 
					
				
					setting  = new Setting();
					setting.setTag("notification/enrollment");
					setting.addAttribute("unenrollAppovalRequestInbox",
							             settingValueStr);
					settings.add(setting);
				
					
								
				// All ten settings go to the service in one call, after every form value has been
				// read. The list this call returns is not inspected here.
				sm.commitSettings(settings);

        // Stay on the enrollment notices page
        request.setAttribute("nav","settings.LMM.LMMNoticeEnr");

      } // end - user clicked save

      else if(null != userEvent && userEvent.equals("cancel")) {
        // Return to the settings page
        request.setAttribute("nav","settings.LMM");

      } // end - user clicked cancel

      else if(null == userEvent) {

	      /* Used to store the value, so we can set it in the form (boolean) */   
	      Boolean settingBool = Boolean.FALSE;
	      
  /* start notice enrollment section */
  		/* Email - the following code is repeated, by hand  */ 
	      	
	      String sett = sm.getSettingManagerSetting("notification/enrollment@enrollEmail");
			

			// An absent setting (null) or any value other than "yes", ignoring case, loads as
			// false. A page that was never saved therefore shows every option off.
			settingBool = Boolean.FALSE;
	        if ( null != sett) {
	          if (sett.equalsIgnoreCase("yes")) {
 	  	        settingBool = Boolean.TRUE;
	          }
	        }
	        theForm.setEnrollEmail(settingBool);
			


			/* Inbox */
	      	
		      sett = sm.getSettingManagerSetting("notification/enrollment@enrollInbox");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
	 	  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setEnrollInbox(settingBool);
				
				
			/* Email - the following code is repeated, by hand */

  		      sett = sm.getSettingManagerSetting("notification/enrollment@unEnrollEmail");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
		  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setUnenrollEmail(settingBool);
				
				
				/* Inbox -the following code is repeated, by hand */
					
  		      sett = sm.getSettingManagerSetting("notification/enrollment@unEnrollInbox");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
  	  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setUnenrollInbox(settingBool);
				
				/* Email - the following code is repeated, by hand */
					
  		      sett = sm.getSettingManagerSetting("notification/enrollment@notFullEmail");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
  	  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setNotFullEmail(settingBool);
		        /* Inbox - the following code is repeated,by hand */
					
  		      sett = sm.getSettingManagerSetting("notification/enrollment@notFullInbox");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
  	  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setNotFullInbox(settingBool);
				
		/* Email */
					
  		      sett = sm.getSettingManagerSetting("notification/enrollment@deniedEmail");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
  	  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setDeniedEmail(settingBool);

	        /* Inbox */
					
  		      sett = sm.getSettingManagerSetting("notification/enrollment@deniedInbox");
			

				settingBool = Boolean.FALSE;
		        if ( null != sett) {
		          if (sett.equalsIgnoreCase("yes")) {
  	  	        settingBool = Boolean.TRUE;
		          }
		        }
		        theForm.setDeniedInbox(settingBool);
				
			/* Email */
						
	  		      sett = sm.getSettingManagerSetting("notification/enrollment@appovalRequestEmail");
				

					settingBool = Boolean.FALSE;
			        if ( null != sett) {
			          if (sett.equalsIgnoreCase("yes")) {
	  	  	        settingBool = Boolean.TRUE;
			          }
			        }
			        theForm.setApprRequestEmail(settingBool);
					
					/* Inbox */
						
	  		      sett = sm.getSettingManagerSetting("notification/enrollment@appovalRequestInbox");
				

					settingBool = Boolean.FALSE;
			        if ( null != sett) {
			          if (sett.equalsIgnoreCase("yes")) {
	  	  	        settingBool = Boolean.TRUE;
			          }
			        }
			        theForm.setApprRequestInbox(settingBool);
					
					/* Email - the following code is repeated, by hand */
						
	  		      sett = sm.getSettingManagerSetting("notification/enrollment@unenrollAppovalRequestEmail");
				

					settingBool = Boolean.FALSE;
			        if ( null != sett) {
			          if (sett.equalsIgnoreCase("yes")) {
	  	  	        settingBool = Boolean.TRUE;
			          }
			        }
			        theForm.setUnenrollApprRequestEmail(settingBool);
					
					
					/* Inbox - the following code is repeated, by hand */
						
	  		      sett = sm.getSettingManagerSetting("notification/enrollment@unenrollAppovalRequestInbox");
				

					settingBool = Boolean.FALSE;
			        if ( null != sett) {
			          if (sett.equalsIgnoreCase("yes")) {
	  	  	        settingBool = Boolean.TRUE;
			          }
			        }
			        theForm.setUnenrollApprRequestInbox(settingBool);


			/* end notice enrollment section */
				

        request.setAttribute("nav","settings.LMM.LMMNoticeEnr");
				
			} // null == userEvent

		} // if sm exists
		
		// Every path forwards to "success", including a missing service or an unknown event. Only
		// the "nav" request attribute differs between the paths.
		return mapping.findForward("success");
	}
}
