/*
 * Reloads every skill into the session for the skill management page and sets that page's
 * navigation name.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SkillsPrepopulateAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{
		ResourceModule rm = (ResourceModule) 
		ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		
		// Stored even when the list is empty, unlike SkillsAction, which replaces the session list
		// only when at least one skill exists.
		request.getSession().setAttribute("skillsList", rm.findAllSkills());

		request.setAttribute("nav", "resources.manageSkills");
		return mapping.findForward("success");
	}
}
