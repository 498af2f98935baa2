/*
 * Handles the popup that edits an existing profile. Init loads the profile named by the "oid"
 * request parameter through UserProfileModule and copies its name, description and oid onto the
 * form. Save validates the edited name and description on a temporary UserProfileBean. If they
 * pass, it updates the profile whose oid is kept on the form. Success forwards to "closePopup";
 * failures return "success" with the errors on the form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Edit Profile Action
 *
 * This action edits an existing Profile
 *
 */

public class ManageProfilesEditProfileAction extends LMSAction {

	private static LogMgr _logger = UserLogMgr.get();

	/**
	 * Perform an action
	 *
	 * Methods supported: init (default) , save
	 */
	protected ActionForward doPerform(  ActionMapping mapping,
	  						  ActionForm form,
							  HttpServletRequest request,
							  HttpServletResponse response ) throws Exception
	{
		String forward = "success";
		request.getSession();

		String oid = request.getParameter("oid");
		ManageProfilesEditProfileForm userForm = (ManageProfilesEditProfileForm)form;
		String userEvent = userForm.getUserEvent();
		// Only null is mapped to "init"; an event of "none" matches neither branch below and
		// simply forwards to "success".
		if (userEvent==null)
			userEvent="init";

		// Obtain the UserProfileModule interface.
		UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");


		if (userEvent.equals("init")) {
			UserProfileBean profileBean = profileModule.findUserProfileByOID(oid);
			userForm.setName(profileBean.getName());
			userForm.setDescription(profileBean.getDescription());
			// Keeping the oid on the form lets the save request update the profile without needing
			// the request parameter again.
			userForm.setProfileOid(oid);
		}

		// Save
		if (userEvent.equals("save")) {

			String profileName = userForm.getName();
			String description = userForm.getDescription();
			String profileOid = userForm.getProfileOid();

			// This bean is used only for validation; updateUserProfile takes the oid, name and
			// description directly.
			UserProfileBean profileBean = new UserProfileBean();
			profileBean.setName(profileName);
			profileBean.setDescription(description);

			Hashtable errors;
			errors = profileBean.validate();
			if (errors.size()>0) {
				userForm.setErrorList(errors);
			} else {
				// update the profile; a duplicate name is reported as a validation error
				try {
					profileModule.updateUserProfile(profileOid, profileName, description);
			        if (_logger.isTraceDebugEnabled()){
						_logger.traceDebug("info_user_profile_edited", "Request.COMPLETED", profileOid);
					}	
					forward = "closePopup";			
				} catch (ApplicationBusinessException abe) {
					// A business exception from the update is shown as a duplicate profile name on
					// the "name" field.
					ArrayList errorList = new ArrayList();
					errorList.add(new ValidationError("error.PROFILE_DUPLICATE_PROFILE_NAME"));
					errors.put("name", errorList);
					userForm.setErrorList(errors);
				}
			}
		}
		return mapping.findForward(forward);
	}
}
