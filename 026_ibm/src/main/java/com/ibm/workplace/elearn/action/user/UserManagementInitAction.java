/*
 * Does the same as UserManagementAction: it puts a new UserManagementWizard in the session under
 * "wizard", discarding earlier search and selection state. The only difference is the view key,
 * which is "users" instead of "users.users". It then forwards to "success".
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action creates the wizard then forwards to the wizard flow
 */
public class UserManagementInitAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		UserManagementWizard wizard = null;
		
		HttpSession session = request.getSession();
		
		// create a fresh wizard		
		wizard = new UserManagementWizard();
		session.setAttribute("wizard", wizard);

		request.setAttribute("nav", "users");

		return mapping.findForward("success");
	}
}
