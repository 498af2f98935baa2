package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the skill named by the form's oid and stores it as the session wizard, replacing whatever
 * wizard was there. SkillsForm.prepopulate then picks it up.
 */
public final class SkillsGetAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{
		request.getSession();

		// Get the form from the system.
		SkillsForm skillsForm = (SkillsForm) form;
		SkillBean skillBean;

		// Get the ResourceModule EJB using the ServiceLocator
		ResourceModule rm =
				(ResourceModule)
				ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

		// Use the ResourceModule EJB to find the resource by OID
		skillBean = rm.findSkillByOID(skillsForm.getOid());

		// Set the resource bean into the wizard
		request.getSession().setAttribute("wizard", skillBean);

		return mapping.findForward("success");
	}
}
