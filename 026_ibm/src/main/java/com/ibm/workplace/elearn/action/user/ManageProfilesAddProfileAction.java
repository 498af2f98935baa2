/*
 * Handles the popup that creates a profile inside a category. On init, the category oid from the
 * "oid" request parameter is stored on the form so the later save request still has it. On save,
 * the form's name and description are validated on a new UserProfileBean; if valid, the profile is
 * created under that category. Success forwards to "closePopup", and any validation or
 * duplicate-name failure returns "success" with the errors on the form.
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
 * Add Profile Action
 *
 * This Action gets called when a new Profile is created
 *
 */

public class ManageProfilesAddProfileAction extends LMSAction {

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
		// getSession creates a session if none exists; the returned session is not used here.
		request.getSession();

		UserManagementWizard wizard = (UserManagementWizard)getWizard(request);
		ManageProfilesAddProfileForm userForm = (ManageProfilesAddProfileForm)form;
		String userEvent = userForm.getUserEvent();
		// A null event, or "none" in any letter case, becomes "init".
		if (userEvent==null || userEvent.equalsIgnoreCase("none"))
			userEvent="init";

		if (userEvent.equals("init")) {
			// The "oid" parameter is read only on init; save depends on the value carried in the
			// form.
			String categoryOid = request.getParameter("oid");
			userForm.setCategoryOid(categoryOid);
		}

		// Save
		if (userEvent.equals("save")) {

			String profileName = userForm.getName();
			String description = userForm.getDescription();
			String categoryOid = userForm.getCategoryOid();

			// Obtain the UserProfileModule interface.
			UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");
			UserProfileBean profileBean = new UserProfileBean();
			profileBean.setName(profileName);
			profileBean.setDescription(description);

			Hashtable errors;
			// validate returns a table of errors keyed by field, and any entry stops the create
			// call.
			errors = profileBean.validate();
			if (errors.size()>0) {
				userForm.setErrorList(errors);
			} else {
				// create the profile; a duplicate name is reported as a validation error
				try {
					profileModule.createUserProfile(profileBean, categoryOid);
			        if (_logger.isTraceDebugEnabled()){
						_logger.traceDebug("info_user_profile_created", "Create", userForm.getName());
					}	
					// The forward changes only after createUserProfile returns without throwing.
					forward = "closePopup";			
				} catch (ApplicationBusinessException abe) {
					// The business exception is reported as a duplicate-name error under the
					// "name" key. It goes into the same table that validate returned empty.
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
