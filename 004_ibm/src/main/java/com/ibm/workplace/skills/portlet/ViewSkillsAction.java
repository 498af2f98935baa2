/*
 * Chooses which skills tile is active: the request parameter is used when present and copied into
 * the form; otherwise the form's stored mode is used. The chosen mode goes into the session, and
 * control always forwards to skillsDBSuccess.
 */
package com.ibm.workplace.skills.portlet;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <b>CLASS SUMMARY</b> Handles the set of actions for page navigation when browsing the viewSkills.jsp
 * page
 */
public class ViewSkillsAction extends Action implements SkillsConst
{
	public ViewSkillsAction()
	{
		super();
	}

	public ActionForward execute(	ActionMapping mapping, 
									ActionForm form, 
									HttpServletRequest request,
									HttpServletResponse response) 
	                        		throws ServletException
	{
		ViewSkillsForm vf = (ViewSkillsForm) form;
		HttpSession session = request.getSession();

		String mode = request.getParameter("activeSkillsTile");
		if (mode == null)
		{
			mode = vf.getViewMode();
		}
		else
		{
			// Copying the parameter into the form lets a later request that leaves it out reuse
			// this mode, provided the same form instance is kept.
			vf.setViewMode(mode);
		}
		session.setAttribute("activeSkillsTile", mode);
		return mapping.findForward("skillsDBSuccess");
	}
}
