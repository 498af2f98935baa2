/*
 * Handles the popup that creates a profile category. Init copies the "profileCategoryType" request
 * parameter onto the form. Any other event is treated as a save: name and description are
 * validated on a new UserProfileCategoryBean. If they pass, the bean is flagged as system or not
 * from the type and created through UserProfileModule, wrapped in a UserProfileCategoryHelper.
 * Success forwards to "closePopup"; a validation or duplicate-name failure returns "success" with
 * the errors on the form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.settings.LMMAclAction;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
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
 * ManageProfilesAddProfileCategoryAction
 *
 * This Action gets called when a new Profile Category is created
 *
 */

public class ManageProfilesAddProfileCategoryAction extends LMMAclAction {

	private static LogMgr _logger = UserLogMgr.get();

	/**
	 * Perform an action
	 *
	 * Methods supported: init (default) , save
	 */
	protected ActionForward doPerform(ActionMapping mapping,
									  ActionForm form,
									  HttpServletRequest request,
									  HttpServletResponse response) throws Exception {

		String forward = "success";
		// getSession creates a session if none exists; its result is not used.
		request.getSession();

		ManageProfilesAddProfileCategoryForm userForm = (ManageProfilesAddProfileCategoryForm)form;
		String userEvent = userForm.getUserEvent();
		if (userEvent==null || userEvent.equalsIgnoreCase("none")) {		
			userEvent="init";
		}

		// Every event other than "init" takes the save branch, so an unexpected event value also
		// attempts a create.
		if (userEvent.equals("init")) {
			// The type is kept on the form so the save request, which reads it from the form,
			// still has it.
			userForm.setProfileCategoryType(request.getParameter("profileCategoryType"));
		} else {
			UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");

			String profileCategoryName = userForm.getName();
			String description = userForm.getDescription();
			String profileType = userForm.getProfileCategoryType();

			UserProfileCategoryBean profileBean = new UserProfileCategoryBean();
			profileBean.setName(profileCategoryName);
			profileBean.setDescription(description);
			
			Hashtable errors;
			// The errors table is reused below, so a duplicate-name error is added to this same
			// table.
			errors = profileBean.validate();
			if (errors.size()>0) {
				userForm.setErrorList(errors);
			} else {
				// type "1" marks a system category
				if ( profileType.equals("1") ) {
					profileBean.setIsSystem(true);
				} else {
					profileBean.setIsSystem(false);
				}
				try {
					profileModule.createUserProfileCategory(new UserProfileCategoryHelper(profileBean));
			        if (_logger.isTraceDebugEnabled()){
						_logger.traceDebug("info_user_profile_created", "Create", userForm.getName());
					}	
					// The forward changes only if createUserProfileCategory returns without
					// throwing.
					forward = "closePopup";			
				} catch(ApplicationBusinessException abe) {					
					// A business exception from the create call is shown to the user as a
					// duplicate category name on the "name" field.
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
