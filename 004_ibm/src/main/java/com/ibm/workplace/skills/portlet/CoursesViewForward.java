/*
 * Struts action that ignores its form and request and hands control to whatever forward the
 * mapping defines as "skillsDBSuccess", the same name JobEditAction falls back to.
 */
package com.ibm.workplace.skills.portlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Forwards to the SkillsDB page.
 *
 */
public class CoursesViewForward extends Action implements SkillsConst
{
	/** (non-Javadoc)
	 * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Unlike InitSkillsDBAction, no active tab is written to the session here, so any tab
		// already stored there stays as it was.
		ActionForward forward = mapping.findForward("skillsDBSuccess");
		
		return forward;
		
	}
}
