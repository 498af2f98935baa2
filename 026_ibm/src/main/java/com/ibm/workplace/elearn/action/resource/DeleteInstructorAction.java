/*
 * Deletes the instructor whose OID comes from InstructorForm. It then reloads the skill, zone and
 * instructor-group lists onto the wizard's instructor and saves the wizard in the session. An
 * ApplicationBusinessException is stored on the request as "businessException", and navigation
 * moves to the edit-instructor confirm key. Either path forwards to "success". validateWizard
 * accepts only a ManageInstructorWizard.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteInstructorAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Creates a session if none exists; the returned object is not kept.
        request.getSession();
        InstructorForm instructorForm = (InstructorForm) form;
        // The cast expects a ManageInstructorWizard, as validateWizard checks; a null wizard makes
        // the next line throw NullPointerException.
        ManageInstructorWizard wizard = (ManageInstructorWizard) getWizard(request);
        // Read before the try, so the same instructor object is set back on the wizard on both the
        // success and the failure path.
        InstructorHelper instructor = wizard.getInstructor();
        try
        {
            // Delete the instructor with selected OID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            resourceModule.deleteInstructorByOID(instructorForm.getOid());
            // These reloads run only after the delete returns, so the lists reflect the removal.
            // If the delete throws, the instructor keeps its earlier lists.
            instructor.setAllSkills(resourceModule.findAllSkills());
            instructor.setAllZones(resourceModule.findAllZones());
            instructor.setInstructorGroups(resourceModule.findAllInstructorGroups());
            request.setAttribute("nav", "resources.searchInstructor");
        }
        catch(ApplicationBusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            request.setAttribute("nav", "resources.searchInstructor.viewInstructor.editInstructor.confirm");
        }
        wizard.setInstructor(instructor);
        // Saved under "wizard", the same session key that DeleteRoomReservationAction writes.
        request.getSession().setAttribute("wizard", wizard);
        return mapping.findForward("success");
    }

    public boolean validateWizard(HttpServletRequest request)
    {
        Object wizard = getWizard(request);
        if (wizard == null || !(wizard instanceof ManageInstructorWizard))
        {
            return false;
        }
        return true;
    }
}
