/*
 * Records which skills database view the user picked by storing the form's viewMode in the
 * activeSkillsDBTile session attribute, then forwards to skillsDBSuccess.
 */
package com.ibm.workplace.skills.portlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewAction extends Action implements SkillsConst {

	/**
	 * Looks at viewMode property of form bean. Sets attribute in session for
	 * indicating the view displayed.
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		ViewForm viewForm = (ViewForm) form;

		// A null viewMode removes the attribute, as the servlet session API specifies, so the view
		// controller then resets it to jobsView.
		request.getSession().setAttribute("activeSkillsDBTile",
				viewForm.getViewMode());
		return mapping.findForward("skillsDBSuccess");
	}
}
