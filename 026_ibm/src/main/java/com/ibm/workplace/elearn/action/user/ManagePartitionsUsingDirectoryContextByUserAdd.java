/*
 * Creates a directory-context partition of type 1 that holds one user, the single user the wizard
 * remembers. After the shared superclass handler runs, the form receives that user's name.
 * "continue" validates a bean built from the form's search context and description. It then
 * creates the partition with one assignment for the wizard's single user oid, while "cancel"
 * closes the popup and resubmits the wizard form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingDirectoryContextByUserAdd extends ManagePartitionsAdd {

    public ManagePartitionsUsingDirectoryContextByUserAdd() {
        super();
    }


    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws Exception {
        ActionForward actionForward;
        request.getSession();
        ManagePartitionsForm lessonForm = ( ManagePartitionsForm ) form;

        String userEvent = lessonForm.getUserEvent();
        Object sessWizard = getWizard(request);        
        ManagePartitionsWizard wizard = ( ManagePartitionsWizard ) sessWizard;

        // The superclass runs first, and its forward is kept unless an event below replaces it.
        actionForward = super.doPerform(mapping, form, request, response);
        // Set on every event, so the form always carries the wizard's single user name.
        lessonForm.setUser(wizard.getSingleUserName());
        if( userEvent.equals("continue") ){
            
            PartitionBean pb = new PartitionBean();
            pb.setSearchContext(lessonForm.getSearchContext());
            pb.setDescription(lessonForm.getDescription());
            pb.setPartitionType(1);            

            // A null table means valid; the table is kept on the form either way.
            Hashtable errors = pb.validate();              
            lessonForm.setErrorList(errors);

            if( null == errors ){
                PartitionModule service = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);                
                // Only the wizard's one user oid is assigned; search results are not used here.
                String oid = wizard.getSingleUserOid();
                List list = new ArrayList();
                PartitionAssignmentBean mPaBean = new PartitionAssignmentBean();                
                mPaBean.setUserOid(oid);        
                list.add(mPaBean);
                try {
                    service.createUserPartition(new PartitionHelper(list,pb));
                } catch (ApplicationBusinessException e) {                    
                   // Business errors go on the request and the step returns "success"; otherwise
                   // the superclass forward stands.
                   request.setAttribute("businessException", e);
                   actionForward = mapping.findForward("success");
                }                

            }else{
              // Validation failed: stay on "success" with the error list already on the form.
              actionForward = mapping.findForward("success");
            }
                            
        }else if ( userEvent.equals("cancel") ){
        
            // Cancel puts the wizard's form name on the request and closes the popup with a
            // submit.
            request.setAttribute("formName", wizard.getFormName());
            actionForward = mapping.findForward("closePopupWithSubmit");
            
        }        
        return actionForward;
    }
}
