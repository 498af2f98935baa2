/*
 * Saves an instructor group from InstructorGroupsForm. A non-empty oid means edit and loads the
 * stored group; otherwise a new bean is made. The name and description are copied in and
 * validated. Validation errors or an ApplicationBusinessException send the user back to the edit
 * page. A successful create or update refreshes the session list of groups and forwards to
 * "closePopup".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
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

public final class InstructorGroupsAction extends LMSAction {
    
    protected ActionForward doPerform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception 
    {
        HttpSession session = request.getSession();
        InstructorGroupsForm igForm = (InstructorGroupsForm)form;
        try {
            // The form starts with an empty oid, so a new group arrives with "" and editing is
            // false; both null and "" mean create.
            boolean editing = igForm.getOid() != null && igForm.getOid().length() > 0;
            
            ResourceModule rModule = (ResourceModule)
                ServiceLocator.getService
                ("com.ibm.workplace.elearn.module.ResourceModule");
            
            InstructorGroupBean igBean;
            if(editing) {
                igBean = rModule.findInstructorGroupByOID(igForm.getOid());   
            }
            else {
                igBean = new InstructorGroupBean();
            }
            igBean.setName(igForm.getName());
            igBean.setDescription(igForm.getDescription());
            // Any entry in the returned table blocks the save: the table is handed to the form and
            // nothing is written.
            Hashtable errorList = igBean.validate();
            if (errorList.size() > 0) 
            {
                igForm.setErrorList(errorList);
                // Built here rather than looked up from the mapping; false makes it a forward, not
                // a redirect.
                ActionForward editForward = new ActionForward("/resourcesEditInstructorGroup.jsp", false);
                editForward.setName("success");
                return editForward;

            }
            else {
                if(editing){
                     igBean.setOid(igForm.getOid());
                     rModule.updateInstructorGroup(igBean);
                }
                else{
                    rModule.createInstructorGroup(igBean);
                }
                 List iList = rModule.findAllInstructorGroups();
                // An empty list leaves the session attribute as it was, so a list stored by an
                // earlier request stays in place.
                if (iList.size() > 0) 
                {
                    session.setAttribute("instructorGroupsList", iList);
                }
                
            }

        }
        catch (ApplicationBusinessException ex) 
        {
            request.setAttribute("businessException", ex);
            ActionForward editForward = new ActionForward("/resourcesEditInstructorGroup.jsp", false);
            editForward.setName("success");
            return editForward;
        }
        return mapping.findForward("closePopup");
    }
}
