/*
 * Sets the navigation name for the location view page and forwards to success, with no form
 * handling.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ViewLocationAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{

		// Store the navigation name.
		request.setAttribute("nav",
				"resources.searchLocation.viewLocation");

		return mapping.findForward("success");
	}

	public boolean validateWizard(HttpServletRequest request)
	{
		boolean result = true;

		Object wiz = getWizard(request);

		// Returns true only for a ManageRoomWizard that already holds a room; no wizard, another
		// wizard type or a null room yields false, and unlike ViewInstructorAction the form is not
		// prepopulated.
		if (wiz != null && wiz instanceof ManageRoomWizard) {
			ManageRoomWizard wizard = (ManageRoomWizard) wiz;
			if (wizard.getRoom() == null) {
				result = false;
			}
		} else
			result = false;

		return result;
	}
}
