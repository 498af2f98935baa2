/*
 * Handles the popup that creates an attribute-based partition for every user found by the wizard's
 * user search. Each request first runs the parent add action and keeps its forward as the default
 * result. "cancel" closes the popup and resubmits the parent form. "continue" builds a
 * PartitionBean from the form, maps the chosen operator label to its stored symbol, validates the
 * bean and, if it is valid, creates the partition with one assignment per search result.
 * Validation errors and business exceptions both return "success", with the problem recorded on
 * the form or the request.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingAttributeAdd extends ManagePartitionsAdd
{
    
    
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Creates the HTTP session if the request has none; the returned session is not used here.
        request.getSession();

        ManagePartitionsForm mForm = (ManagePartitionsForm) form;

        String userEvent = mForm.getUserEvent();
        
        // Precondition: the session wizard is a ManagePartitionsWizard, such as the one the
        // listing action stores; any other type makes this cast throw.
        ManagePartitionsWizard mWizard = (ManagePartitionsWizard)getWizard(request);
        //add translation to this object and 
        //build the attributeOperators in natural language
        Locale locale = JspUtil.getLanguage( request );
    	//it's a list of 2-element string arrays
    	ArrayList attributeOperators = JspUtil.getFacade( request ).getPreferenceStoreInstance(locale).getAttributeOperators(); 
	    
		// The parent action runs before the event is examined, and its forward is returned
		// whenever no branch below replaces it, including after a successful create.
		ActionForward resultForward = super.doPerform(mapping, form, request, response);

        if (userEvent.equals("cancel"))
        {
            //close the window and open the parent page.
            //pass the form name to the jsp page
            request.setAttribute("formName", mWizard.getFormName());
            //set the return forward
            resultForward =  mapping.findForward("closePopupWithSubmit");
        }
        else if (userEvent.equals("continue"))
        {
        	PartitionBean partitionBean = new PartitionBean();

            partitionBean.setAttributeName(mForm.getAttributeName());
            partitionBean.setDescription(mForm.getDescription());
            
            //store the user selected natural language, 
            //but typically store the symbols in db.
            String attributeOperator = mForm.getAttributeOperator();
            String operatorSymbol = null;
            // Scans the label/symbol pairs in order, and the first pair whose label equals the
            // form value wins; if none matches, the symbol stays null and goes to validation as
            // is.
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
            // Type 0 is the same value the listing action passes to findUserPartitions, so the new
            // partition shows up in that list.
            partitionBean.setPartitionType( 0);

            //validation and error handling.
            Hashtable errors = partitionBean.validate();
            mForm.setErrorList( errors);

            // A null table means the bean passed validation; a non-null one is already on the form
            // for redisplay.
            if ( errors == null ) {

	            //user partition module
	            PartitionModule partitionModule = 
	            	(PartitionModule) ServiceLocator.getService( PartitionModule.SERVICE_NAME );
	           
	            Iterator iter = 
	            ((ManagePartitionsUserSearchComponent)mWizard.getUserSearchComponent())
	            .getResults().iterator();
	            //move user to the partitionHelper
	            ArrayList partitionAssignmentList = new ArrayList();
	            String userOid = null;
	            PartitionAssignmentBean patitionAssignment = null;
	            // Each search result becomes an assignment that carries only the user's oid; for
	            // example, three found users give three assignments under the one new partition.
	            while (iter.hasNext()) {
	            	User user = (User) iter.next();
	            	userOid = user.getOid();
	            	patitionAssignment = new PartitionAssignmentBean();
	            	patitionAssignment.setUserOid(userOid);
	            	partitionAssignmentList.add(patitionAssignment);
	            }
	            
	            try {
	            	partitionModule.createUserPartition(
	            		new PartitionHelper(partitionAssignmentList, partitionBean));
	            	
	            }
	            catch (ApplicationBusinessException abe) {
	        		// The exception is exposed to the page, and the popup stays on "success"
	        		// instead of taking the parent's forward.
	        		request.setAttribute( "businessException", abe );
	        		//set the return forward to success
	            	return mapping.findForward( "success" );
	            }
	            
            }else {
            	return mapping.findForward( "success" );
            }
        }
        
        
        return resultForward;
    }
    
}
