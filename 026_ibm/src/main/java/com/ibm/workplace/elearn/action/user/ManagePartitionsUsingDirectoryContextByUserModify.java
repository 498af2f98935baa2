package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Edits one directory context for the user picked on the by-user search page. A null or "none"
 * event fills the form, "continue" saves, and "cancel" closes the popup.
 */
public class ManagePartitionsUsingDirectoryContextByUserModify extends ManagePartitionsAdd {
    /**
     * The init event keeps the chosen helper in the session, and "continue" reads it from there.
     * An init request must have run in the same session before a save.
     */
    private static final String HELPER_KEY = ManagePartitionsUsingDirectoryContextByUserModify.class.getName() + ".helper";

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Ensure a valid session exists
        request.getSession();
        PartitionHelper mHelper = (PartitionHelper) request.getSession().getAttribute(HELPER_KEY);

        ManagePartitionsForm theForm = (ManagePartitionsForm) form;
        String event = theForm.getUserEvent();
        

        ManagePartitionsWizard wizard = (ManagePartitionsWizard)getWizard(request);
        ActionForward fwd = null;
        if (null == event || event.equalsIgnoreCase("none")) {
            // It is an 'init' event
        	// Find the partitionHelper object stored in the wizard by
    		// the directory context ID supplied in the request
            String oid = request.getParameter("oid");
            Collection helpers = wizard.getHelpers();
            Iterator it = helpers.iterator();
            while (it.hasNext()) {
        		mHelper = (PartitionHelper)it.next();
        		if (mHelper.getOid().equalsIgnoreCase(oid)) {
        			break;
        		}
        		// This is cleared after each helper that does not match, so it ends null when no
        		// oid matches. That includes a request with no "oid" parameter.
        		mHelper = null;
            }
            request.getSession().setAttribute(HELPER_KEY, mHelper);
            
        	// Prepopulate the form with DC values
            if (null != mHelper) {
	        	theForm.setSearchContext(mHelper.getSearchContext());
	        	theForm.setDescription(mHelper.getDescription());
	        	theForm.setUser(wizard.getSingleUserName());
            }
        } 
        // This runs for every event. Its forward stands unless a branch below replaces it,
        // including a "continue" that changes nothing.
        fwd = super.doPerform(mapping, form, request, response);

        if ("continue".equals(event)) {
        	// Construct a PartitionBean with updated values
        	PartitionBean updatedPartition = new PartitionBean();
        	updatedPartition.setSearchContext(theForm.getSearchContext());
        	updatedPartition.setDescription(theForm.getDescription());
        	updatedPartition.setPartitionType(1);

        	// Get the old partition bean
        	PartitionBean currentPartition = mHelper.getPartitionBean();
        	
            // Validate the form
            Hashtable errors = updatedPartition.validate();
            theForm.setErrorList(errors);

            // validate returns null when there are no errors. Any error table sends the user back
            // to the form.
            if (null == errors) {
            	// Get the module
        		PartitionModule module = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);

            	// See if anything has changed, if so update.
            	// If there are multiple users who share
            	// this DC.  We need to create a new DC
            	// for this user.
            	if (!(currentPartition.getSearchContext().equalsIgnoreCase(updatedPartition.getSearchContext()) &&
                      currentPartition.getDescription().equalsIgnoreCase(updatedPartition.getDescription()) &&
                      currentPartition.getPartitionType() == updatedPartition.getPartitionType())) 
            	{
        			// Reached only when search context, description or type differ ignoring case.
        			// A change from ou=Sales to OU=Sales writes nothing.
        			try {
        				// A context shared by several users is not edited in place. This user's
        				// assignments are dropped and a new context holding only this user is
        				// created, so the others keep the old values. Example: three assignments,
        				// one of them this user's, leaves two on the old context and one on the
        				// new.
        				if (mHelper.getPartitionAssignmentBeans().size() > 1) {
        					// There are multiple users for the old DC...
    						List doomed = new ArrayList();
    					    Iterator it = mHelper.getPartitionAssignmentBeans().iterator();
    						while (it.hasNext()) {
    							PartitionAssignmentBean pab = (PartitionAssignmentBean)it.next();
    							if (pab.getUserOid().equalsIgnoreCase(wizard.getSingleUserOid())) {
    								doomed.add(pab);
    							}
    						}
    						// Remove the partition assignment for this user
        					PartitionHelper ph = new PartitionHelper(doomed, currentPartition);
    						module.removePartitionAssignments(ph);
    						// Now create a new partition assignment for this user with the updated values
							List addList = new ArrayList();
							PartitionAssignmentBean pab = new PartitionAssignmentBean();
							pab.setUserOid(wizard.getSingleUserOid());
							addList.add(pab);
        					PartitionHelper addHelper = new PartitionHelper(addList, updatedPartition);
    						module.createUserPartition(addHelper);
        				} else {
	        				// Single user, just update the partition bean contents
	        				currentPartition.setSearchContext(updatedPartition.getSearchContext());
	        				currentPartition.setDescription(updatedPartition.getDescription());
		            		// Update the DC record
	            			module.updateUserPartition(mHelper);
        				}
	            	} catch (ApplicationBusinessException ex)  {
		            	// On a business error the popup stays open on "success" and the exception
		            	// is put on the request for display.
		            	request.setAttribute("businessException", ex);
		    			fwd = mapping.findForward("success");
	            	}
            	}
            } else {
            	// There were errors, go back to UI
    			fwd = mapping.findForward("success");
            }
        } else if ("cancel".equals(event)) {
			request.setAttribute("formName", wizard.getFormName());
			fwd = mapping.findForward("closePopupWithSubmit");
        }

        return fwd;
    }
}
