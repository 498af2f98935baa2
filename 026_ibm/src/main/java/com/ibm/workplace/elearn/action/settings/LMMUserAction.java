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
 * LMMUserAction
 *   This action processes the user preference settings, either saving a new configuration
 *   or displaying the current configuration in a form.
 */
public final class LMMUserAction extends LMSAction implements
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
		
		// The cast assumes the mapping pairs this action with SettingsLMMUserForm. Any other form
		// class throws ClassCastException.
		SettingsLMMUserForm theForm = (SettingsLMMUserForm) form;
		
		// Retrieve user event
    userEvent = theForm.getUserEvent();

   
    SettingsModule sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

   if(null != sm) {

   		// Matching is case sensitive. Any other non-null event runs no branch and only forwards to
   		// "success".
   		if(null != userEvent && userEvent.equals("save")) {
			request.getSession();
			// Ten preference settings are added, all under the "preferences" tag. 100 is only the
			// initial capacity.
			List<Setting> settings = new ArrayList<Setting>(100);
			Setting        setting = null;
			String   settingValueStr = null;

			// Retrieve values from form and attempt to save them
			/* Records Per Page */
			String recordsPerPageVal = theForm.getRecsPerPage();

			/* Tool tips */
			Boolean settingValue   = theForm.getToolTips();
			settingValueStr        = "yes";
			// Unboxing requires the tooltips value to be non-null. A null throws
			// NullPointerException before anything is saved.
			if (settingValue == false) {
				settingValueStr = "no";
			} 
			
			/* Timezone */
			String timezoneVal = theForm.getZone(); 
			
			/* Language */
			String languageVal = theForm.getLanguage();

			/* Locale */
			String localeVal = theForm.getLocale();
			
			        /* Display Calendar */
			String displayCal= theForm.getCalState();

			/* Primary Calendar */
			String primaryCalendarLabelVal = theForm.getPrimary();

			/* Secondary Calendar */
			String secondaryCalendarLabelVal = theForm.getSecondary();
				
			/* Datepicker Calendar */
			String datepickerCalendarLabelVal = theForm.getPicker();
			
			/* First day of week  */
			String firstDayOfWeekVal = theForm.getFirstDay();
			
			// The list stays null until the commit result is assigned below.
			Hashtable errors = null;
            
   			/* Preferences */
            setting  = new Setting();
            setting.setTag("preferences");
            // The attribute name is "recordPerPage" while the form property is recsPerPage. The
            // load branch reads "preferences@recordPerPage", so the two must stay identical.
            setting.addAttribute("recordPerPage", recordsPerPageVal);
            settings.add(setting);
            
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("tooltips", settingValueStr);
            settings.add(setting);
            
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("timezone", timezoneVal);
            settings.add(setting);
     
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("language", languageVal);
            settings.add(setting);
            
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("locale", localeVal);
            settings.add(setting);
            
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("calendarState", displayCal);
            settings.add(setting);
            
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("primaryCalendar", primaryCalendarLabelVal);
            settings.add(setting);

            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("secondaryCalendar", secondaryCalendarLabelVal);
            settings.add(setting);
            
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("datepickerCalendar", datepickerCalendarLabelVal);
            settings.add(setting);
  
            setting  = new Setting();
            setting.setTag("preferences");
            setting.addAttribute("firstDayOfWeek", firstDayOfWeekVal);
            settings.add(setting);

            // The string values are stored as the form holds them, with no validation in this
            // action.
            errors = sm.commitSettings(settings);


            // Unlike the notice actions, this action passes the commit result to the form.
            // Whatever commitSettings returns, null included, is set as the error list.
            theForm.setErrorList(errors);

        // Stay on the user preferences page
        request.setAttribute("nav","settings.LMM.LMMUser");

      } // end - user clicked save

      else if(null != userEvent && userEvent.equals("cancel")) {
    	  
        // Return to the settings page
        request.setAttribute("nav","settings.LMM");

      } // end - user clicked cancel

      else if(null == userEvent) {
            
 		/* Used to store the value to set in form, if string */
	      String sett = "";
	      
	      /* Preferences */

	      sett = sm.getSettingManagerSetting("preferences@recordPerPage");
	        // The stored value goes to the form unchanged, so it is null when nothing is stored.
	        theForm.setRecsPerPage(sett);
	      theForm.setToolTips(Boolean.valueOf("yes".equalsIgnoreCase(sm.getSettingManagerSetting(XPATH_USER_TIPS))));
	      theForm.setZone(sm.getSettingManagerSetting(XPATH_USER_ZONE));
	      theForm.setLanguage(sm.getSettingManagerSetting(XPATH_USER_LANG));
	      theForm.setLocale(sm.getSettingManagerSetting(XPATH_USER_LOC));
	      theForm.setCalState(sm.getSettingManagerSetting(XPATH_USER_STATE));
	      theForm.setPrimary(sm.getSettingManagerSetting(XPATH_USER_PRIM));
	      theForm.setSecondary(sm.getSettingManagerSetting(XPATH_USER_SEC));
	      theForm.setPicker(sm.getSettingManagerSetting(XPATH_USER_PICK));
	      theForm.setFirstDay(sm.getSettingManagerSetting(XPATH_USER_FIRSTDAY));

 			// The load branch stays on the user preferences page, the same target as after a save.
 			request.setAttribute("nav","settings.LMM.LMMUser");
			
		} // null == userEvent
    
     } // if sm exists

		return mapping.findForward("success");
	}

}
