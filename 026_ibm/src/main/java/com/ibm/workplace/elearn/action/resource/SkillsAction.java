package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SkillsAction extends LMSAction {

	protected ActionForward doPerform(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception 
	{
		SkillBean bean;
		
		HttpSession session = request.getSession();

		// Get a reference to the details form
		SkillsForm details = (SkillsForm) form;

		try 
		{
			// A null oid and an empty oid both mean create. Any non-empty oid is looked up as an
			// existing skill.
			boolean isUpdate = (details.getOid() != null && details.getOid().length() > 0) ? true
					: false;

			ResourceModule rm = (ResourceModule) ServiceLocator
					.getService("com.ibm.workplace.elearn.module.ResourceModule");

			// If this is an update, load the skill. If not, create
			// a new skill.		
			if (isUpdate) {
				bean = rm.findSkillByOID(details.getOid());
			} else {
				bean = new SkillBean();
			}

			// Set the values from the form
			bean.setName(details.getName());
			bean.setDescription(details.getDescription());
			
			// Validate the bean by calling its internal validation method.
			Hashtable error = bean.validate();
			
			// If there are errors (or items in the hashtable),
			// Set the list into the form and forward back to the
			// edit screen
			if ( error.size() > 0 ) {
				// On validation errors nothing is saved. The edit page is shown again through a
				// non-redirect forward named "success", so the form and its errors stay on the
				// request.
				details.setErrorList( error );
			
				// Re-direct to the appropriate page.
				ActionForward af = new ActionForward("/resourcesEditSkill.jsp",false);
				af.setName("success");
				return af;				
			}
			
			// if an update is to be performed, then call the 
			// update for Skill and set the nav parameter so the 
			// body.jsp can include the correct jsp based on the
			// situation.
			if (isUpdate) {
				// The form's oid is written onto the bean before updateSkill. The saved bean then
				// becomes the session wizard, which SkillsForm.prepopulate reads back.
				bean.setOid( details.getOid() );
				rm.updateSkill(bean);
				request.setAttribute("nav",
						"resources.searchLocation.viewLocation.editLocation.confirm");
				request.getSession().setAttribute("wizard", bean);
			} 
			else {
				rm.createSkill(bean);
				request.setAttribute("nav", "resources.createLocation.confirm");
			}
						
			List skillsList = rm.findAllSkills();
			// An empty result leaves any earlier "skillsList" in the session untouched.
			if (skillsList.size() > 0) {
				session.setAttribute("skillsList", skillsList);
			}
			
		} catch (ApplicationBusinessException e) {
			// A business error returns to the edit page with the exception on the request.
			request.setAttribute("businessException", e);

			// re-direct back to the edit details (view)
			ActionForward af = new ActionForward("/resourcesEditSkill.jsp",false);
			af.setName("success");
			return af;				
		}

		return mapping.findForward("closePopup");
	}
}
