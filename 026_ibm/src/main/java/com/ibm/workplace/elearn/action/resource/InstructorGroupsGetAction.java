/*
 * Loads the instructor group named by the form's oid from ResourceModule and stores it in the
 * session under "wizard", replacing whatever wizard was there. It then forwards to "success".
 * InstructorGroupsForm.prepopulate reads that bean back to fill the edit page's fields.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class InstructorGroupsGetAction extends LMSAction 
{   
    protected ActionForward doPerform(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) throws Exception 
    {
        HttpSession session = request.getSession();
        InstructorGroupsForm vendorForm = (InstructorGroupsForm)form;
        ResourceModule resourceService = (ResourceModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

        // The form's oid is passed as given; an empty oid from a fresh form is not checked here.
        InstructorGroupBean instructorGroup = resourceService.findInstructorGroupByOID(vendorForm.getOid());
       	session.setAttribute("wizard",instructorGroup);
        return mapping.findForward("success");
    }
}
