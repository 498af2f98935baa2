package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.portlet.PortletUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Sets the view of the SkillsDB page to skills dictionary tab or courses tab.
 *
 */
public class InitSkillsDBAction extends Action implements SkillsConst
{
	/** (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
	{
		// The forward is the same whichever tab is chosen. Only the session attribute read by the
		// page differs.
		ActionForward forward = mapping.findForward("skillsDBSuccess");
		
		// Skills dictionary tab if permitted, otherwise courses tab if permitted
		if (PortletUtil.hasPermission(request, "Skills_Dictionary_Tab"))
			request.getSession().setAttribute("learning.skills.active.tab", "skillsdatabase.default");
		else if (PortletUtil.hasPermission(request, "Course_Tab"))
		{
			// If neither permission is held, the session keeps whatever tab value it already had.
			// It may also have no value at all.
			request.getSession().setAttribute("learning.skills.active.tab", "skills.matchSkills");
		}

		return forward;
		
	}
}
