/*
 * Deletes a whole directory context, with all of its user assignments, from a popup. An init
 * request (no event or "none") picks the wizard's helper whose oid matches the "oid" parameter,
 * ignoring case, and stores it in the session. It then shows the context's search context, its
 * description and the distinguished names of its users who pass the same-partition check. A "save"
 * in the same session reads the helper back and passes it unchanged to the partition module's
 * delete. "cancel" closes the popup and resubmits the wizard's form.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingDirectoryContextRemove extends ManagePartitionsAdd {
    /**
     * Session key for the helper chosen on init. It is built from the full class name, so it
     * differs from the keys the other partition actions use.
     */
    private static final String HELPER_KEY = ManagePartitionsUsingDirectoryContextRemove.class.getName() + ".helper";

    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Ensure a valid session exists
        request.getSession();

        ManagePartitionsForm theForm = (ManagePartitionsForm) form;
        String event = theForm.getUserEvent();
        PartitionHelper mHelper = null;
        

        ManagePartitionsWizard wizard = (ManagePartitionsWizard)getWizard(request);
        ActionForward fwd = mapping.findForward("success");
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
        		// Reset on each miss, so an unmatched oid stores null, which the save branch then
        		// treats as nothing to delete.
        		mHelper = null;
            }
            
            request.getSession().setAttribute(HELPER_KEY, mHelper);
        	// Prepopulate the form with DC values
            if (null != mHelper) {
            	UserMgr userMgr = (UserMgr)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
            	UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
	        	theForm.setSearchContext(mHelper.getSearchContext());
	        	theForm.setDescription(mHelper.getDescription());
	        	List userIdList = mHelper.getUserOids();
	        	int ulCount = userIdList.size();

                Iterator list = userIdList.iterator();
                List nameList = new ArrayList();
                // Each label and value is the user's distinguished name. Users failing the
                // partition check are skipped, so the list can be shorter than the helper's user
                // oids.
                while (list.hasNext()) {
                	// We restrict the user to view ONLY those users who are in their partition.
    				User fullUser = userMgr.getUserFromUserBean(userMgr.findUserByOid((String)list.next()));
    				if (userModule.isUserInSamePartition(fullUser)) {
    					nameList.add(new LabelValueBean(fullUser.getDistinguishedName(), fullUser.getDistinguishedName()));
    				}
                }
                theForm.setUsers(nameList);
            }
        } else if (event.equals("save")) {
        	fwd = mapping.findForward("closePopup");
        	PartitionModule module = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);

            // Read from the session rather than the form, so save acts on the context chosen at
            // init. With no prior init, or with an unmatched oid, nothing is deleted and the popup
            // still closes.
            mHelper = (PartitionHelper)request.getSession().getAttribute(HELPER_KEY);
            try {
				if (null != mHelper) {
					module.deleteUserPartition(mHelper);
				}
            } catch (ApplicationBusinessException ex) {
            	// A failed delete keeps the popup open on "success", with the exception available
            	// to the page.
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
