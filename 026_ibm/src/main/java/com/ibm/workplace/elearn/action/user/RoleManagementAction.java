/*
 * Entry action for role management that makes sure the session holds a user management wizard
 * under "wizard". It then forwards to "success" with the "users.roles" navigation key.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleManagementAction extends LMSAction {
	
	protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		HttpSession session = httpServletRequest.getSession();

		// put a fresh wizard in the session unless a user management wizard is already there
		UserManagementWizard wizard = new UserManagementWizard();
		// A new wizard is built on every call but is only stored when the attribute is missing or
		// holds some other type. An existing user management wizard is kept, so its state carries
		// over.
		if (httpServletRequest.getSession().getAttribute("wizard") == null)
			httpServletRequest.getSession().setAttribute("wizard", wizard);
		else if (!(httpServletRequest.getSession().getAttribute("wizard") instanceof UserManagementWizard))
			httpServletRequest.getSession().setAttribute("wizard", wizard);

		httpServletRequest.setAttribute("nav", "users.roles");
		return actionMapping.findForward("success");
	}

}
