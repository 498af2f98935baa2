/*
 * Handles the popup that removes the chosen user from an attribute-based partition. With no event,
 * it finds the helper whose oid matches the "oid" request parameter among the wizard's helpers. It
 * keeps that helper in the session under HELPER_ATTRIBUTE and copies its fields into the form for
 * display. "save" later reads the helper back, trims its assignments to the wizard's single user
 * and deletes them, while "cancel" closes the popup. The load step must therefore come before
 * "save" in the same session.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingAttributeByUserRemove extends ManagePartitionsAdd
{
    /*
     * session attribute holding the helper object being removed.
     */
	private static final String HELPER_ATTRIBUTE =
		ManagePartitionsUsingAttributeByUserRemove.class.getName() + ".helper";

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Creates the HTTP session if the request has none; the result is not used.
        request.getSession();

        ManagePartitionsForm mForm = (ManagePartitionsForm) form;
        String userEvent = mForm.getUserEvent();
        ManagePartitionsWizard mWizard = (ManagePartitionsWizard)getWizard(request);

        //set the returned forward index
		ActionForward resultForward = mapping.findForward("success");
		
		// Loading to display
		if ( null == userEvent || userEvent.equalsIgnoreCase("none") )
		{
			String target = request.getParameter("oid");
			PartitionHelper mHelper = null;
			
			Iterator list = mWizard.getHelpers().iterator();
			// mHelper is reset to null after each miss, so after the loop it is null unless some
			// helper's oid matched the parameter, compared ignoring case.
			while (list.hasNext())
			{
				mHelper = (PartitionHelper)list.next();

				// Is this one we are looking for?
				if ( mHelper.getOid().equalsIgnoreCase(target) )
				{
					// yes. Anyhow, we can exit now.
					break;
				}
				
				mHelper = null;
			}
			// A null is stored when nothing matched, replacing any helper left from an earlier
			// load.
			request.getSession().setAttribute(HELPER_ATTRIBUTE, mHelper);

			// If we have a valid helper reference, load up the data from it.
			if ( null != mHelper )
			{
				mForm.setAttributeName(mHelper.getAttributeName());
				mForm.setDescription(mHelper.getDescription());
				// The stored operator is copied as is, without the symbol-to-label translation the
				// modify action performs.
				mForm.setAttributeOperator(mHelper.getAttributeOperator());
				mForm.setAttributeValue(mHelper.getAttributeValue());
		        mForm.setUser(mWizard.getSingleUserName());
			}
			// Loading returns at once, so none of the save or cancel handling runs.
			return resultForward;
		}
		
		// Unlike "none", the "save" and "cancel" events are compared case-sensitively.
		if (userEvent.equals("save"))
        {
            //close the window and return to the parent page.
            resultForward = mapping.findForward("closePopup");
            
            PartitionModule partitionModule = 
            	(PartitionModule)ServiceLocator.getService( PartitionModule.SERVICE_NAME);

            ArrayList partitionAssignmentList = new ArrayList();

            PartitionHelper mHelper = (PartitionHelper) request.getSession().getAttribute(HELPER_ATTRIBUTE);
            List partitionAssignmentBeans = mHelper.getPartitionAssignmentBeans();
            String userOid = mWizard.getSingleUserOid();

	        
            Iterator iter = partitionAssignmentBeans.iterator();
            PartitionAssignmentBean pABean;
            
            // keep only the assignment of the selected user
            while (iter.hasNext()) {
            	pABean = (PartitionAssignmentBean) iter.next();
            	// Collects the assignments of every other user; for example, with users A, B and C
            	// assigned and B selected, this yields A and C.
            	if ( !pABean.getUserOid().equalsIgnoreCase( userOid ) )
            	{
            		partitionAssignmentList.add(pABean);
            	}
            }
            
            // Removing those from the returned list leaves only B's assignment. Where that list is
            // the helper's own, deleteUserPartition gets the helper with just the selected user.
            partitionAssignmentBeans.removeAll(partitionAssignmentList);
            
            try {
            	partitionModule.deleteUserPartition( mHelper );
            }
            catch (ApplicationBusinessException abe) {
            	request.setAttribute( "businessException", abe );
            	// On a business error the popup stays open on "success" with the exception
            	// available to the page, instead of closing.
            	resultForward =  mapping.findForward("success");
            }
        }
        else if (userEvent.equals("cancel"))
        {
            //close the window and open the parent page.
            //pass the form name to the jsp page
            request.setAttribute("formName", mWizard.getFormName());
            resultForward =  mapping.findForward("closePopupWithSubmit");
        }
        
        return resultForward;
    }
    
}
