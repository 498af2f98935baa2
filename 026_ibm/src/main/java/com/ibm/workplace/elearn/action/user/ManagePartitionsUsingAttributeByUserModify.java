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
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Modify popup for one partition from the by-user list. The load request copies the chosen helper
 * into the form and the session. "continue" then either updates the partition in place or, if
 * other users share it, moves only the selected user to a new partition.
 */
public class ManagePartitionsUsingAttributeByUserModify extends ManagePartitionsAdd
{
    /*
     * session attribute holding the helper object being modified.
     */
	private static final String HELPER_ATTRIBUTE =
		ManagePartitionsUsingAttributeByUserModify.class.getName() + ".helper";
	

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        request.getSession();

        ManagePartitionsForm mForm = (ManagePartitionsForm) form;
        String userEvent = mForm.getUserEvent();
        ManagePartitionsWizard mWizard = (ManagePartitionsWizard)getWizard(request);
        //add translation to this object and 
        //build the attributeOperators in natural language
        Locale locale = JspUtil.getLanguage( request );
    	//it's a list of 2-element string arrays
    	ArrayList attributeOperators = JspUtil.getFacade( request ).getPreferenceStoreInstance(locale).getAttributeOperators();
		
		// Loading to display
		if ( null == userEvent || userEvent.equalsIgnoreCase("none") )
		{
			// The oid parameter is matched, ignoring case, against the helpers the by-user search
			// put in the wizard.
			String target = request.getParameter("oid");
			PartitionHelper mHelper = null;
			
			Iterator list = mWizard.getHelpers().iterator();
			while (list.hasNext())
			{
				mHelper = (PartitionHelper)list.next();

				// Is this one we are looking for?
				if ( mHelper.getOid().equalsIgnoreCase(target) )
				{
					// yes. Anyhow, we can exit now.
					break;
				}
				
				// Reset so that after the loop mHelper is non-null only when a match was found;
				// otherwise the last helper visited would be kept.
				mHelper = null;
			}
			// Stored even when null, so a helper from an earlier load is overwritten. The
			// "continue" branch reads the helper from here, not from the request.
			request.getSession().setAttribute(HELPER_ATTRIBUTE, mHelper);

			// If we have a valid helper reference, load up the data from it.
			if ( null != mHelper )
			{
				mForm.setAttributeName(mHelper.getAttributeName());
				mForm.setAttributeValue(mHelper.getAttributeValue());
				mForm.setDescription(mHelper.getDescription());
		        mForm.setUser(mWizard.getSingleUserName());

		        //map the stored operator symbol back to natural language
		        String attributeOpSymbol = mHelper.getAttributeOperator();
		        String attributeOpNaturLang = null;
		        // Reverse mapping: the stored symbol in slot 1 back to its localized label in slot
		        // 0, so the form shows the user's language. If nothing matches, the operator stays
		        // null.
		        for (int i = 0; i < attributeOperators.size(); i++) {
		        	String pairOfAttOp[] = (String[])attributeOperators.get(i);
		        	//match the symbol [1]
		        	if (attributeOpSymbol.equals(pairOfAttOp[1]))
		        	{
		        		attributeOpNaturLang = pairOfAttOp[0];
		        		break;
		        	}
		        }
			    mForm.setAttributeOperator(attributeOpNaturLang);			
		            
			}
		}
		
		// Runs after the load, so the superclass sees the values just put on the form.
		ActionForward resultForward = super.doPerform(mapping, form, request, response);
		
        // The constant comes first, so a null event, already handled as a load, does not throw
        // here.
        if ("continue".equals(userEvent))
        {
         	PartitionBean partitionBean = new PartitionBean();

            partitionBean.setAttributeName(mForm.getAttributeName());
            partitionBean.setDescription(mForm.getDescription());
            
            //store the user selected natural language, 
            //but typically store the symbols in db.
            String attributeOperator = mForm.getAttributeOperator();
            String operatorSymbol = null;
            for (int i = 0; i < attributeOperators.size(); i++) {
            	String pairOfAttOp[] = (String[])attributeOperators.get(i);
            	//match the natural language
            	if (attributeOperator.equals(pairOfAttOp[0])) {
            		operatorSymbol = pairOfAttOp[1];	
            		break;
            	}
            }
            partitionBean.setAttributeOperator(operatorSymbol);
            partitionBean.setAttributeValue(mForm.getAttributeValue());
            partitionBean.setPartitionType( 0);

            // Fetch the PartitionBean that is associated with this partition 
            //helper from the session, where it was stored when the partition was loaded
            PartitionHelper mHelper = (PartitionHelper) request.getSession().getAttribute(HELPER_ATTRIBUTE);
            // Relies on the helper stored by an earlier load request in this session.
            PartitionBean mbean = mHelper.getPartitionBean();
            
            //validation and error handling.
            Hashtable errors = partitionBean.validate();
            mForm.setErrorList( errors);
            
            if ( errors == null ) {  
     

	            // All string fields are compared ignoring case, so a change only in letter case
	            // counts as unchanged and nothing is saved.
	            PartitionModule partitionModule = 
	            	(PartitionModule) ServiceLocator.getService( PartitionModule.SERVICE_NAME );
	            // check whether anything pertaining to the PartitionBean
	            // for this PartitionHelper object has changed
	            if ( (mbean.getAttributeName().equalsIgnoreCase( partitionBean.getAttributeName() ) )
	            		&&
	            	 (mbean.getDescription().equalsIgnoreCase( partitionBean.getDescription() ) )
	            	 	&&
	            	 (mbean.getAttributeOperator().equalsIgnoreCase( partitionBean.getAttributeOperator() ) )
	            	 	&&
	            	 (mbean.getAttributeValue().equalsIgnoreCase( partitionBean.getAttributeValue() ) )
	            	 	&&
	            	 (mbean.getPartitionType() == partitionBean.getPartitionType() ) )
	            {
	            	// nothing has changed, we will just leave the code and leave the
	            	// user alone
	            	return resultForward;
	            }
	            
	            // A business failure in either branch keeps the popup open on "success" with the
	            // exception on the request.
	            try {
	            	
	        		// This is the more complicated case where we've created a partition,
	        		// we have assigned more than one user to it, and then we have selected
	        		// the modify option to change the partition to a single user case 
	        		// where we need to assign the one user to a new partition.
	        		if ( mHelper.getPartitionAssignmentBeans().size() > 1)
	        		{
	        			// the total number of users assigned to this partition is greater than
	        			// one. so we are modifying a partition we want to use to continue to
	        			// assign more than one user.
	        			
	        	        ArrayList partitionAssignmentList = new ArrayList();
	        	        PartitionAssignmentBean pABean;
	        	        // Collects only the selected user's assignments, matched by OID ignoring
	        	        // case, so the other users stay on the shared partition.
	        	        Iterator iter = mHelper.getPartitionAssignmentBeans().iterator();
	        	        String userOid = mWizard.getSingleUserOid();
	        	        
	        	        while (iter.hasNext()) {
	        	        	pABean = (PartitionAssignmentBean) iter.next();
	        	        	if ( pABean.getUserOid().equalsIgnoreCase( userOid ) )
	        	        	{
	        	        		partitionAssignmentList.add(pABean);
	        	        	}
	        	        }
	    	            
	        	        // remove the user from the currently assigned partition
	        	        partitionModule.removePartitionAssignments( 
	        	        		new PartitionHelper( partitionAssignmentList, mbean));
	        	        
	        	        // now add the user back but assign it to a new PartitionBean
	        	        partitionAssignmentList = new ArrayList();
	        	        // A new assignment bean is built for the new partition; the removed one is
	        	        // not reused.
	        	        pABean = new PartitionAssignmentBean();
	        	        pABean.setUserOid( userOid );
	        	        partitionAssignmentList.add(pABean);
	        	        
	        	        partitionModule.createUserPartition(
	        	        		new PartitionHelper( partitionAssignmentList, partitionBean));
	        		}
	        		else
	        		{
			            // change the attribute values for this Partition Bean object and update it
			            mbean.setAttributeName( partitionBean.getAttributeName() );
			            // Only these four fields are copied onto the existing bean; the partition
			            // type is not.
			            mbean.setDescription( partitionBean.getDescription() );
			            mbean.setAttributeOperator( partitionBean.getAttributeOperator() );
			            mbean.setAttributeValue( partitionBean.getAttributeValue() );
			            
			            partitionModule.updateUserPartition( mHelper );	            	  
	        		}

	            }
	            catch (ApplicationBusinessException abe) {
	        		// The exception is kept on the request and the popup stays on "success".
	        		request.setAttribute( "businessException", abe );
	        		//set the return forward to success
	            	return mapping.findForward( "success" );
	            }
	            
            }else {
            	// Invalid input returns to "success" so the form is shown again with its errors.
            	return mapping.findForward( "success" );
            }
        }
        else if ("cancel".equals(userEvent))
        {
            //close the window and open the parent page.
            //pass the form name to the jsp page
            request.setAttribute("formName", mWizard.getFormName());
            resultForward =  mapping.findForward("closePopupWithSubmit");
        }
        
        return resultForward;
    }
    
}
