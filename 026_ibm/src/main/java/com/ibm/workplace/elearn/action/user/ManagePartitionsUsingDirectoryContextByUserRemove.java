/*
 * Removes one user's assignment to a directory context from a popup, driven by the form's user
 * event. An init request (no event or "none") picks the wizard's helper whose oid matches the
 * request's "oid" parameter, keeps it in the session and fills the form from it. A later "save" in
 * the same session reads that helper back, trims its assignments down to the wizard's single user
 * and asks the partition module to delete them. "cancel" closes the popup and resubmits the
 * wizard's form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingDirectoryContextByUserRemove extends ManagePartitionsAdd {
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Ensure a valid session exists
        request.getSession();
        // The selected helper is kept per session, not on the shared action instance
        PartitionHelper mHelper = (PartitionHelper) request.getSession().getAttribute(ManagePartitionsUsingDirectoryContextByUserRemove.class.getName() + ".helper");

        ManagePartitionsForm theForm = (ManagePartitionsForm) form;
        String event = theForm.getUserEvent();
        

        ManagePartitionsWizard wizard = (ManagePartitionsWizard)getWizard(request);
        // Default forward: every init, and any event not handled below, returns to the same page.
        ActionForward fwd = mapping.findForward("success");
        if (null == event || event.equalsIgnoreCase("none")) {
            // It is an 'init' event
        	// Find the partitionHelper object stored in the wizard by
    		// the directory context ID supplied in the request
            String oid = request.getParameter("oid");
            Collection helpers = wizard.getHelpers();
            Iterator it = helpers.iterator();
            while (it.hasNext()) {
        		mHelper = (PartitionHelper)it.next();
        		// Matching ignores case, so a request oid of "abc" selects a helper whose oid is
        		// "ABC".
        		if (mHelper.getOid().equalsIgnoreCase(oid)) {
        			break;
        		}
        		// Cleared on each miss so that, when no helper matches, null rather than the last
        		// helper examined is stored in the session.
        		mHelper = null;
            }
            
            request.getSession().setAttribute(ManagePartitionsUsingDirectoryContextByUserRemove.class.getName() + ".helper", mHelper);
        	// Prepopulate the form with DC values
            if (null != mHelper) {
	        	theForm.setSearchContext(mHelper.getSearchContext());
	        	theForm.setDescription(mHelper.getDescription());
	        	theForm.setUser(wizard.getSingleUserName());
            }
        } else if (event.equals("save")) {
        	fwd = mapping.findForward("closePopup");
        	PartitionModule module = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
        	List doomed = new ArrayList();
        	// Save depends on the helper stored by an earlier init in this session.
        	List pabList = mHelper.getPartitionAssignmentBeans();
        	Iterator it = pabList.iterator();
        	while (it.hasNext()) {
        		PartitionAssignmentBean pab = (PartitionAssignmentBean)it.next();
        		// Assignments of every other user are collected for removal. For a context shared
        		// by users A and B with A selected, B's assignment is dropped from the list and
        		// only A's is passed to the delete.
        		if (!pab.getUserOid().equalsIgnoreCase(wizard.getSingleUserOid())) {
            		doomed.add(pab);
        		}
        	}
        	// Keep only the partition assignment of the selected user
        	pabList.removeAll(doomed);
            try {
            	// Now delete the DC and partition assignments
				module.deleteUserPartition(mHelper);
            } catch (ApplicationBusinessException ex) {
            	// On a business failure the exception is exposed to the page, and the popup stays
            	// open on "success" instead of "closePopup".
            	request.setAttribute("businessException", ex);
    			fwd = mapping.findForward("success");
            }
        } else if (event.equals("cancel")) {
			request.setAttribute("formName", wizard.getFormName());
			fwd = mapping.findForward("closePopupWithSubmit");
       }

        return fwd;
    }
}
