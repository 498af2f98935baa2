/*
 * Creates a directory-context partition of type 1 from a popup wizard step. The shared superclass
 * handler runs first for every event and supplies the default forward. "cancel" then closes the
 * popup and resubmits the wizard form. "continue" builds a partition bean from the form's
 * description and search context and validates it. If the bean is valid, it creates the partition
 * with one assignment for each user in the wizard's search results.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingDirectoryContextAdd extends ManagePartitionsAdd {
    
    public ManagePartitionsUsingDirectoryContextAdd() {
        super();
    }
    
    
    /**
     * Falls back to "success" when validation fails or the service throws a business exception,
     * which is then put on the request; a successful create keeps the superclass forward.
     */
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

        // Called before the event checks, so the superclass sees every event, cancel included.
        actionForward = super.doPerform(mapping, form, request, response);
                

        if( userEvent.equals("cancel") ){
           
            request.setAttribute("formName", wizard.getFormName());            
            actionForward = mapping.findForward("closePopupWithSubmit");

        }else if( userEvent.equals("continue") ){
            
            PartitionBean pb = new PartitionBean();
            pb.setDescription(lessonForm.getDescription());
            pb.setSearchContext(lessonForm.getSearchContext());            
            pb.setPartitionType(1);            
            
            // A null table means the bean passed validation; the table is kept on the form either
            // way.
            Hashtable errors = pb.validate();
            lessonForm.setErrorList(errors);            

            if( null == errors ){
                   
                PartitionModule service = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
                
                // assign every user from the search results to the new partition
                ManagePartitionsUserSearchComponent comp = (ManagePartitionsUserSearchComponent) wizard.getUserSearchComponent();
                List searchResults = comp.getResults();
                Iterator iter = searchResults.iterator();
                // Each assignment carries only the user oid, and the new partition bean goes
                // alongside in the helper. An empty search result gives an empty list.
                List mapList = new ArrayList();
                while(iter.hasNext()){
                    String oid = ( (User) iter.next() ).getOid();
                    PartitionAssignmentBean mPaBean = new PartitionAssignmentBean();                    
                    mPaBean.setUserOid(oid);        
                    mapList.add(mPaBean);
                }
                try {
                    // One service call creates the partition and its assignments together.
                    service.createUserPartition(new PartitionHelper(mapList,pb));
                } catch (ApplicationBusinessException e) {                    
                    // Failure is reported through the request attribute, and the step returns
                    // "success".
                    request.setAttribute("businessException", e);
                    actionForward = mapping.findForward("success");
                }
                
            }else{
                actionForward = mapping.findForward("success");
            }
              
        }
        return actionForward;
    }
}
