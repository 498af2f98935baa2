/*
 * Shows the instructor view page, filling an InstructorForm from the request first and setting the
 * view's navigation name.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewInstructorAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{

		if (form instanceof InstructorForm)
			((InstructorForm) form).prepopulate(request);

		// Store the navigation name.
		request.setAttribute("nav",
				"resources.searchInstructor.viewInstructor");

		return mapping.findForward("success");
	}

	public boolean validateWizard(HttpServletRequest request)
	{
		boolean result = true;

		Object wiz = getWizard(request);

		// Reports true only when the wizard is a ManageInstructorWizard that already holds an
		// instructor; a missing wizard, a wizard of another type or one without an instructor
		// gives false.
		if (wiz != null && wiz instanceof ManageInstructorWizard) {
			ManageInstructorWizard wizard = (ManageInstructorWizard) wiz;
			if (wizard.getInstructor() == null) {
				result = false;
			}
		} else
			result = false;

		return result;
	}
}
