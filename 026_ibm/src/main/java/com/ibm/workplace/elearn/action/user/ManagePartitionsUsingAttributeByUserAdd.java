/*
 * Handles the popup that creates an attribute-based partition for the single user chosen in the
 * by-user search. It runs the parent add action first and then shows that user's name on the form.
 * "continue" builds and validates a PartitionBean from the form, translating the operator label to
 * its stored symbol, and creates the partition with exactly one assignment. "cancel" closes the
 * popup and resubmits the parent form. Validation errors and business exceptions keep the popup on
 * "success".
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingAttributeByUserAdd extends ManagePartitionsAdd
{
    
    
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Creates the HTTP session if the request has none; the returned value is unused.
        request.getSession();

        ManagePartitionsForm mForm = (ManagePartitionsForm) form;

        String userEvent = mForm.getUserEvent();
        
        ManagePartitionsWizard mWizard = (ManagePartitionsWizard)getWizard(request);
        //add translation to this object and 
        //build the attributeOperators in natural language
        Locale locale = JspUtil.getLanguage( request );
    	//it's a list of 2-element string arrays
    	ArrayList attributeOperators = JspUtil.getFacade( request ).getPreferenceStoreInstance(locale).getAttributeOperators(); 
    	
		// The parent's forward is kept as the default result; it is returned after a successful
		// create and for any event other than "continue" or "cancel".
		ActionForward resultForward = super.doPerform(mapping, form, request, response);
		
		//set the single user name in popup window
        mForm.setUser(mWizard.getSingleUserName());

        if (userEvent.equals("continue"))
        {
         	PartitionBean partitionBean = new PartitionBean();

            partitionBean.setAttributeName(mForm.getAttributeName());
            partitionBean.setDescription(mForm.getDescription());
            
            //store the user selected natural language, 
            //but typically store the symbols in db.
            String attributeOperator = mForm.getAttributeOperator();
            String operatorSymbol = null;
            // Finds the first pair whose label matches; with no match the bean gets a null
            // operator, and validation decides what happens.
            for (int i = 0; i < attributeOperators.size(); i++) {
            	String pairOfAttOp[] = (String[])attributeOperators.get(i);
            	//match the natural language
            	if (attributeOperator.equals(pairOfAttOp[0])) {
            		operatorSymbol = pairOfAttOp[1];	
            		break;
            	}
            }
            partitionBean.setAttributeOperator( operatorSymbol);
            partitionBean.setAttributeValue(mForm.getAttributeValue());
            // Uses the same type value as the multi-user add, so both paths create the same kind
            // of partition.
            partitionBean.setPartitionType( 0);
            
            //validation and error handling.
            Hashtable errors = partitionBean.validate();
            mForm.setErrorList( errors);
			
            
            // Only a null error table lets the create go ahead.
            if ( errors == null ) {
	            //user partition module
	            PartitionModule partitionModule = 
	            	(PartitionModule) ServiceLocator.getService( PartitionModule.SERVICE_NAME );
	            
	            // SINGLE USER 
	            String userOid = mWizard.getSingleUserOid();
	            
	            //move user to the partitionHelper
	            ArrayList partitionAssignmentList = new ArrayList();
	            PartitionAssignmentBean patitionAssignment = null;
	            // Exactly one assignment is built, using the oid the by-user search action stored
	            // in the wizard.
	            patitionAssignment = new PartitionAssignmentBean();
	            patitionAssignment.setUserOid( userOid );
	            partitionAssignmentList.add(patitionAssignment);
	            
	            try {
	            	partitionModule.createUserPartition(
	            		new PartitionHelper(partitionAssignmentList, partitionBean));
	            	
	            }
	            catch (ApplicationBusinessException abe) {
	        		// The error is shown on the page, and the popup stays open instead of using
	        		// the parent's forward.
	        		request.setAttribute( "businessException", abe );
	        		//set the return forward to success
	            	return mapping.findForward( "success" );
	            }
	            
            }else {
            	return mapping.findForward( "success" );
            }
        }
        else if (userEvent.equals("cancel"))
        {
            //close the window and open the parent page.
            //pass the form name to the jsp page
            request.setAttribute("formName", mWizard.getFormName());
            // formName tells the closing page which parent form to submit.
            resultForward =  mapping.findForward("closePopupWithSubmit");
        }
        
        return resultForward;
    }
    
}
