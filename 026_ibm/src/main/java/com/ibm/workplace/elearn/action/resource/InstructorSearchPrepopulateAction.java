package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorSearchPrepopulateAction extends LMSAction
{

	/**
	 * <PRE>
	 *  List all custom fields that apply to the instructor domain, and prepopulate the custom fields(required false) to be displayed.
	 *  Also, lists of Skills, Zones, and InstructorGroups will be retrieved so that InstructorHelper is able to be prepopulated.
	 * </PRE>
	 */
	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{

		// A new wizard is always used, so a search never carries over create or edit state from
		// the session.
		ManageInstructorWizard wizard = new ManageInstructorWizard();
		InstructorHelper instructor = new InstructorHelper();

		ResourceModule instructorService =
			(ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
		CustomFieldModule customFieldService = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");

		instructor.setAllSkills(instructorService.findAllSkills());
		instructor.setAllZones(instructorService.findAllZones());
		instructor.setInstructorGroups(instructorService.findAllInstructorGroups());		

		// Same domain lookup as the create page in InstructorPrepopulateAction.
		List customFields = customFieldService.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_INSTRUCTOR);

		//Inactivate all instructor custom fields required flag for search
		for (Iterator iterator = customFields.iterator(); iterator.hasNext();)
		{
			CustomFieldHelper customFieldHelper = (CustomFieldHelper) iterator.next();
			// Helpers with no CustomFieldBean are skipped and keep their state.
			if(customFieldHelper.getCustomFieldBean() != null)
			{
				customFieldHelper.getCustomFieldBean().setRequired(false);
			}
		}
		// The wizard gets every field returned, active or not. InstructorForm.prepopulate later
		// keeps only the active ones.
		wizard.setCustomFields(customFields);
		
		
		wizard.setInstructor(instructor);
		HttpSession session = request.getSession();
		// Replaces whatever wizard the session held before.
		session.setAttribute("wizard", wizard);
        request.setAttribute("nav", "resources.searchInstructor");
		
		return mapping.findForward("success");
	}
}
