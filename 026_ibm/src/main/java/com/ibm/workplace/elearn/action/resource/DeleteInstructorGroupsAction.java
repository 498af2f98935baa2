/*
 * Deletes the instructor group whose OID comes from InstructorGroupsForm. On success it replaces
 * the session attribute "instructorGroupsList" with a freshly loaded list and navigates to
 * instructor-group management. An ApplicationBusinessException is stored on the request as
 * "businessException", and navigation is set to the edit-instructor confirm key. Both paths
 * forward to "success".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteInstructorGroupsAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Getting the session here creates it if it is absent, so the list can be stored on it at
        // 192.
        HttpSession session = request.getSession();
        InstructorGroupsForm instructorGroupsForm = (InstructorGroupsForm) form;
        try
        {
            // Delete the instructor group with selected OID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            resourceModule.deleteInstructorGroupByOID(instructorGroupsForm.getOid());
            // Reloaded only after a delete that did not throw; on failure the session keeps the
            // previous list.
            session.setAttribute("instructorGroupsList", resourceModule.findAllInstructorGroups());
            request.setAttribute("nav", "resources.manageInstructorGroups");
        }
        catch(ApplicationBusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            // Uses the same failure navigation key as DeleteInstructorAction.
            request.setAttribute("nav", "resources.searchInstructor.viewInstructor.editInstructor.confirm");
        }
        return mapping.findForward("success");
    }
}
