/*
 * Deletes the skill whose OID comes from SkillsForm. On success it reloads every skill into the
 * session attribute "skillsList" and navigates to skill management. It catches BusinessException
 * rather than ApplicationBusinessException, stores it as "businessException" and sets navigation
 * to the edit-instructor confirm key. Both paths forward to "success".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DeleteSkillsAction extends LMSAction { 
    protected ActionForward doPerform (ActionMapping mapping,
                              ActionForm form,
                              HttpServletRequest request,
                              HttpServletResponse response)
                              throws Exception                    
    {
        // Getting the session creates it if it is absent, so the skill list can be stored on it.
        HttpSession session = request.getSession();
        SkillsForm skillsForm = (SkillsForm) form;
        try
        {
            // Delete the Skill with selected OID
            ResourceModule resourceModule = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");  
            resourceModule.deleteSkillByOID(skillsForm.getOid());
            // Reloaded only after a delete that did not throw; on failure "skillsList" keeps its
            // old contents.
            session.setAttribute("skillsList", resourceModule.findAllSkills());
            request.setAttribute("nav", "resources.manageSkills");
        }
        catch(BusinessException abe)
        {
            // set exception to request and go back to current one.
            request.setAttribute("businessException", abe);
            // The failure key is the same edit-instructor confirm key used by the instructor and
            // group deletions.
            request.setAttribute("nav", "resources.searchInstructor.viewInstructor.editInstructor.confirm");
        }
        return mapping.findForward("success");
    }
}
