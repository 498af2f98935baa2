/*
 * Sets up the wizard used to create an instructor. doPerform builds an empty InstructorHelper and
 * fills it with every skill, zone and instructor group from ResourceModule. It also loads the
 * instructor custom fields into the wizard, stores the wizard in the session under "wizard" and
 * forwards to "success". validateWizard puts a fresh ManageInstructorWizard under that same
 * attribute when the current wizard is missing or of another type; doPerform casts whatever
 * getWizard returns to that type.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorCreatePrepopulateAction extends LMSAction 
{
    /**
     * <PRE>
     *  Lists of Skills, Zones, and InstructorGroups will be retrieved so that a new InstructorHelper is able to be prepopulated.
     * </PRE>
     */    
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception
    {

        // A wizard of any other type makes this cast throw ClassCastException.
        ManageInstructorWizard wizard = (ManageInstructorWizard) getWizard(request);
        wizard.getInstructor(); 
        // A new helper is always used, so any instructor already in the wizard is replaced when
        // setInstructor runs below.
        InstructorHelper instructor = new InstructorHelper();
        request.setAttribute("nav", "resources.createInstructor");
        try
        {
            ResourceModule instructorService = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
                        
            
            instructor.setAllSkills(instructorService.findAllSkills());
            instructor.setAllZones(instructorService.findAllZones()); 
            instructor.setInstructorGroups(instructorService.findAllInstructorGroups());           
            // the instructors' custom fields, which the instructor's form shows and InstructorAction fills
            wizard.setCustomFields(((CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule")).findCustomFieldsByDomain(CustomFieldConst.DOMAIN_INSTRUCTOR));
        }
        catch (BusinessException be)
        {
            // The helper keeps whichever lists were set before the failure. The wizard is still
            // stored and the action still forwards to "success", so the page gets the exception
            // from the request.
            request.setAttribute("businessException", be);
        }

        wizard.setInstructor(instructor);
        HttpSession session = request.getSession();
        session.setAttribute("wizard", wizard);        
        
        return mapping.findForward("success");
    }

    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageInstructorWizard))
        {
            HttpSession session = request.getSession();
            ManageInstructorWizard manageInstructorWizard = new ManageInstructorWizard();
            session.setAttribute("wizard", manageInstructorWizard);
        }

        // Always true: a missing or wrong wizard is replaced rather than rejected.
        return true;
    }
}
