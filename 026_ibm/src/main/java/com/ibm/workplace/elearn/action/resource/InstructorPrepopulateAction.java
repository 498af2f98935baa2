package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorPrepopulateAction extends LMSAction
{
    /**
     * <PRE>
     *  When creating an instructor, list all custom fields that apply to the instructor domain, and prepopulate the custom fields to be displayed.
     *  Also, lists of Skills, Zones, and InstructorGroups will be retrieved so that InstructorHelper is able to be prepopulated.
     * </PRE>
     */    
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception
    {

        // validateWizard ensures the session holds a ManageInstructorWizard, which this cast and
        // the getInstructor call below expect.
        ManageInstructorWizard wizard = (ManageInstructorWizard) getWizard(request);
        InstructorHelper instructor = wizard.getInstructor(); 
        ResourceModule instructorService = (ResourceModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
        CustomFieldModule customFieldService = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
         
        //If the Oid is null then Create
        if(instructor.getOid() == null || instructor.getOid().length() < 1)
        {
        	//if oid is empty, just create a new instructorhelper object 
            instructor = new InstructorHelper();
            // Create path: the wizard's helper is discarded for a new one. Custom fields are
            // loaded only here, so the edit path keeps whatever the wizard already holds.
            request.setAttribute("nav", "resources.createInstructor");
            wizard.setCustomFields(customFieldService.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_INSTRUCTOR));
        }
        else
        {
        	// Edit path: the wizard's helper is kept with its own values, and only the lookup
        	// lists are refreshed below.
        	request.setAttribute("nav", "resources.searchInstructor.viewInstructor.editInstructor");
        }
        // The skill, zone and group lists are refreshed on both paths.
        instructor.setAllSkills(instructorService.findAllSkills());
        instructor.setAllZones(instructorService.findAllZones()); 
        instructor.setInstructorGroups(instructorService.findAllInstructorGroups());           

        // The wizard is stored back so the session holds the helper chosen above.
        wizard.setInstructor(instructor);
        HttpSession session = request.getSession();
        session.setAttribute("wizard", wizard);        
        
        return mapping.findForward("success");
    }

    /**
     * Always returns true. Its only effect is to ensure the session holds a
     * ManageInstructorWizard.
     */
    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageInstructorWizard))
        {
            HttpSession session = request.getSession();
            ManageInstructorWizard manageInstructorWizard = new ManageInstructorWizard();
            session.setAttribute("wizard", manageInstructorWizard);
        }

        return true;
    }
}
