/*
 * Handles the popup that edits a profile category. Init loads the category for the "oid" request
 * parameter as a UserProfileCategoryHelper and copies its name, description and oid onto the form.
 * Save validates the edited name and description and, if they pass, updates the category. The
 * update uses the "oid" parameter of the save request itself, so that request has to carry it.
 * Success forwards to "closePopup", and validation or duplicate-name failures return "success"
 * with the errors on the form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryHelper;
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
 * ManageProfilesEditProfileCategoryAction
 *
 * This Action gets called when a Profile Category is edited
 *
 */

public class ManageProfilesEditProfileCategoryAction extends LMSAction
{
	private static LogMgr _logger = UserLogMgr.get();

	/**
	 * Perform an action Methods supported: init (default) , save
	 */
	protected ActionForward doPerform(ActionMapping mapping,
									  ActionForm form,
									  HttpServletRequest request,
									  HttpServletResponse response) throws Exception {

		String forward = "success";
		request.getSession();
		
		String oid = request.getParameter("oid");
		ManageProfilesEditProfileCategoryForm userForm = (ManageProfilesEditProfileCategoryForm)form;
		String userEvent = userForm.getUserEvent();
		// Only null becomes "init"; "none" matches neither branch and forwards to "success"
		// unchanged.
		if (userEvent==null) {
			userEvent="init";
		}

		UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");

		if (userEvent.equals("init")) {
			UserProfileCategoryHelper profileHelper = profileModule.findUserProfileCategoryByOID(oid);
			userForm.setName(profileHelper.getName());
			userForm.setDescription(profileHelper.getDescription());
			userForm.setOid(oid);			
		}

		// Save
		if (userEvent.equals("save")) {
			String profileCategoryName = userForm.getName();
			String description = userForm.getDescription();

			// Validation runs on a UserProfileBean, so the profile's validate rules are the ones
			// applied to the category's name and description.
			UserProfileBean profileBean = new UserProfileBean();
			profileBean.setName(profileCategoryName);
			profileBean.setDescription(description);

			Hashtable errors;
			errors = profileBean.validate();
			if (errors.size()>0) {
				userForm.setErrorList(errors);
				// This trace runs only when validation fails.
				if (_logger.isTraceDebugEnabled()){
					_logger.traceDebug("ManageProfilesEditProfileCategoryAction", "doPerform", "Got the errors");
				}				
			} 
			else {
				try {
					// oid here is the current request's parameter, not the value that init stored
					// on the form.
					profileModule.updateUserProfileCategory(oid, profileCategoryName, description);
			        if (_logger.isTraceDebugEnabled()){
						_logger.traceDebug("info_user_profile_edited", "Request.COMPLETED", oid);
					}			
					forward = "closePopup";
				} catch(ApplicationBusinessException abe) {					
					// A business exception from the update is shown as a duplicate category name
					// on the "name" field.
					ArrayList errorList = new ArrayList();
					errorList.add(new ValidationError("error.PROFILE_DUPLICATE_CATEGORY_NAME"));
					errors.put("name", errorList);
					userForm.setErrorList(errors);
				}
			}
		}

		return mapping.findForward(forward);
	}	
}
