package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;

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
 * Edits one directory context and the set of users assigned to it. Init fills the form with the
 * context values and the visible users; "continue" applies changes to both.
 */
public class ManagePartitionsUsingDirectoryContextModify extends ManagePartitionsAdd {
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Ensure a valid session exists
        request.getSession();
        PartitionHelper mHelper = null;

        ManagePartitionsForm theForm = (ManagePartitionsForm) form;
        String event = theForm.getUserEvent();
        
        ManagePartitionsWizard wizard = (ManagePartitionsWizard)getWizard(request);
    	UserMgr userMgr = (UserMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
    	UserModule module = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        if (null == event || event.equalsIgnoreCase("none")) {
            String oid = request.getParameter("oid");
            // It is an 'init' event
        	// Find the partitionHelper object stored in the wizard by
    		// the directory context ID supplied in the request
            Collection helpers = wizard.getHelpers();
            Iterator it = helpers.iterator();
            while (it.hasNext()) {
        		mHelper = (PartitionHelper)it.next();
        		if (mHelper.getOid().equalsIgnoreCase(oid)) {
        			break;
        		}
        		// This is cleared after each helper that does not match, so it ends null when no
        		// oid matches or "oid" is missing.
        		mHelper = null;
            }
            
            request.getSession().setAttribute("ManagePartitionsUsingDirectoryContextModify.helper", mHelper);
        	// Prepopulate the form with DC values
            if (null != mHelper) {
	        	theForm.setSearchContext(mHelper.getSearchContext());
	        	theForm.setDescription(mHelper.getDescription());
	        	List userIdList = mHelper.getUserOids();
	        	int ulCount = userIdList.size();
                List list = new ArrayList(ulCount);
            	Iterator uit = userIdList.iterator();
            	while (uit.hasNext()) {
            		String uid = (String)uit.next();
            		// We restrict the user to view ONLY those users who are in their partition.
    				User fullUser = userMgr.getUserFromUserBean(userMgr.findUserByOid(uid));
    				if (module.isUserInSamePartition(fullUser)) {
    					list.add(uid);
    				}
            	}
            	
            	// Now convert our arraylist into a string[]
            	String[] ary = (String[])list.toArray(new String[list.size()]);
        		theForm.setSelectedResults(ary);
            }
        }
        // This runs for every event. Its forward stands unless a later branch replaces it,
        // including a "continue" with no business error.
        ActionForward fwd = super.doPerform(mapping, form, request, response);
        if ( "cancel".equals(event) ) {
			request.setAttribute("formName", wizard.getFormName());
			fwd = mapping.findForward("closePopupWithSubmit");
        } else if ( "continue".equals(event) ) {
        	// Construct a PartitionBean with updated values
        	PartitionBean updatedPartition = new PartitionBean();
        	updatedPartition.setSearchContext(theForm.getSearchContext());
        	updatedPartition.setDescription(theForm.getDescription());
        	updatedPartition.setPartitionType(1);

        	// Get the old partition bean
        	mHelper = (PartitionHelper)request.getSession().getAttribute("ManagePartitionsUsingDirectoryContextModify.helper");
        	PartitionBean currentPartition = mHelper.getPartitionBean();
        	
            // Validate the form
            Hashtable errors = updatedPartition.validate();
            theForm.setErrorList(errors);

            if (null == errors) {
        		PartitionModule partitionModule = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
            	// See if anything has changed, if so
            	// call update, else User selection may have changed
            	// only so...
            	// (a) compare the set of inbound users with the ones already there
            	// (b) if any are missing create new partitions
            	// (c) if any are unselected then remove them
            	ManagePartitionsUserSearchComponent sc = (ManagePartitionsUserSearchComponent)wizard.getUserSearchComponent();
            	// The search component's current results are the wanted user set. An existing user
            	// missing from them is removed below.
            	List inboundResults = sc.getResults();
            	List existingUsers = mHelper.getUserOids();
            	List deletionList = new ArrayList();
            	List insertList = new ArrayList();
            	List updateList = new ArrayList();
            	boolean bUpdate = false;
            	
            	// Description is compared ignoring case but search context is compared exactly. So
            	// ou=Sales to OU=Sales counts as a change here.
            	if (!(currentPartition.getDescription().equalsIgnoreCase(updatedPartition.getDescription()) &&
                      currentPartition.getSearchContext().equals(updatedPartition.getSearchContext()) &&
                      currentPartition.getPartitionType() == updatedPartition.getPartitionType())) 
            	{
        			bUpdate = true;
            	}
            	
            	// Look for deletion candidates
            	for (int outer = 0; outer < existingUsers.size(); ++outer) {
            		String existingUserId = (String)existingUsers.get(outer);
            		boolean matched = false;
            		for (int inner = 0; inner < inboundResults.size(); ++inner) {
            			User n = (User)inboundResults.get(inner);
            			if (existingUserId.equalsIgnoreCase(n.getOid())) {
            				// The user is in both lists
            				updateList.add(existingUserId);
            				matched = true;
            				break;
            			}
            		}
            		// Didn't find an inbound match, consider
            		// this user for deletion
            		if (!matched) {
                		deletionList.add(existingUserId);	
            		}
            	}

            	// Now look for insertion possibilities
            	for (int outer = 0; outer < inboundResults.size(); ++outer) {
            		String newPerson = ((User)inboundResults.get(outer)).getOid();
            		boolean matched = false;
            		for (int inner = 0; inner < existingUsers.size(); ++inner) {
            			String existingUserId = (String)existingUsers.get(inner);
            			if (newPerson.equalsIgnoreCase(existingUserId)) {
            				matched = true;
            				break;
            			}
            		}
            		// Didn't find an existing match, classify this
            		// user as a potential insertion
            		if (!matched) {
            			insertList.add(newPerson);
            		}
            	}
            	
            	if (insertList.size() > 0) {
            		// Loop through our list of additions, and create
            		// an assignment bean for each add
            		List addList = new ArrayList();
            		for (int i = 0; i < insertList.size(); ++i) {
            			PartitionAssignmentBean pab = new PartitionAssignmentBean();
            			pab.setUserOid((String)insertList.get(i));
            			// Without a value change, new assignments point at the existing partition
            			// oid. With one, the oid is left unset and the assignments go through
            			// updateUserPartition together with the partition.
            			if (!bUpdate) {
            				pab.setPartitionOid(mHelper.getPartitionBean().getOid());
            			}
            			addList.add(pab);
            		}
            		try {
            			// If any of the mutable values in the database have changed, 
            			// then we'll have to do an update first.
                		if (bUpdate) {
                			// The context values are written first, and then the new assignments
                			// are added through the same helper.
                			currentPartition.setDescription(updatedPartition.getDescription());
                			currentPartition.setSearchContext(updatedPartition.getSearchContext());
	                		PartitionHelper ph = new PartitionHelper(addList, currentPartition);
	                		partitionModule.updateUserPartition(ph);
	                		partitionModule.addPartitionAssignments(ph);
                		} else {
	                		PartitionHelper ph = new PartitionHelper(addList, currentPartition);
	                		partitionModule.addPartitionAssignments(ph);
                		}
	            	} catch (ApplicationBusinessException ex) {
		            	// A business error here does not stop the deletion and update steps below.
		            	// It only decides which page is shown.
		            	request.setAttribute("businessException", ex);
		    			fwd = mapping.findForward("success");
	            	}
            	}

            	if (deletionList.size() > 0) {
            		List dList = new ArrayList();
            		// We have to find the partition assignmentbeans to delete
            		for (int i = 0; i < deletionList.size(); ++i) {
            			String userOid = (String)deletionList.get(i);
                    	List pabList = mHelper.getPartitionAssignmentBeans();
                    	Iterator it = pabList.iterator();
                    	while (it.hasNext()) {
                    		PartitionAssignmentBean pab = (PartitionAssignmentBean)it.next();
                    		if (pab.getUserOid().equalsIgnoreCase(userOid) ) {
                        		dList.add(pab);
                    		}
                    	}
            		}
            		// The delete gets only the removed users' assignments, paired with the current
            		// partition.
            		PartitionHelper dHelp = new PartitionHelper(dList, currentPartition);
                    try {
        				partitionModule.deleteUserPartition(dHelp);
                    } catch (ApplicationBusinessException ex) {
		            	request.setAttribute("businessException", ex);
		    			fwd = mapping.findForward("success");
                    }
                }
                if (updateList.size() > 0) {
            		List uList = new ArrayList();
                    // We have to find the partition assignment beans to update
            		for (int i = 0; i < updateList.size(); ++i) {
            			String userOid = (String)updateList.get(i);
                    	List pabList = mHelper.getPartitionAssignmentBeans();
                    	Iterator it = pabList.iterator();
                    	while (it.hasNext()) {
                    		PartitionAssignmentBean pab = (PartitionAssignmentBean)it.next();
                    		if (pab.getUserOid().equalsIgnoreCase(userOid)) {
                        		uList.add(pab);
                    		}
                    	}
            		}
            		// Kept users are written again only when the context values changed; otherwise
            		// they need nothing.
            		if (bUpdate) {
                    	try {
                			currentPartition.setDescription(updatedPartition.getDescription());
                			currentPartition.setSearchContext(updatedPartition.getSearchContext());
                			PartitionHelper updHelp = new PartitionHelper(uList, currentPartition);
        					partitionModule.updateUserPartition(updHelp);
                    	} catch (ApplicationBusinessException ex) {
        	            	request.setAttribute("businessException", ex);
        	    			fwd = mapping.findForward("success");
                    	}	
                    }
                }
            } else {
            	// There were errors, go back to UI
    			fwd = mapping.findForward("success");
            }
        }
        return fwd;
    }
}
