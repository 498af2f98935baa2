/*
 * Serves the page that lists profile categories and the profiles in one selected category, and
 * applies any delete or remove request first. doPerform normalizes the user event and runs
 * deletions through the UserProfileModule service. It then reloads every category into parallel
 * name and oid lists on the form. The selected category is taken from the form, then the wizard,
 * then the first category. That choice is written back to both wizard and form, so later requests
 * keep it. String flags on the form tell the page whether to show profiles and whether the
 * category may be deleted.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Manage Profiles Action
 *
 * Lists the profile categories and the profiles of the selected category,
 * and deletes categories and profiles.
 */

public class ManageProfilesAction extends LMSAction {

	private static LogMgr _logger = UserLogMgr.get();

	/**
	 * Perform an action
	 *
	 * Methods supported: init (default, also for none), delete, remove
	 */
	protected ActionForward doPerform(  ActionMapping mapping,
	  						  ActionForm form,
							  HttpServletRequest request,
							  HttpServletResponse response ) throws Exception
	{
		String nav = "users.manageSystemProfiles";
		String forward = "success";

		// The wizard keeps the selected category oid across requests, so it is used when the form
		// arrives without one.
		UserManagementWizard wizard = (UserManagementWizard)getWizard(request);
		ManageProfilesForm userForm = (ManageProfilesForm)form;
		String selectedCategoryOid = userForm.getSelectedProfileCategory();

		String userEvent = userForm.getUserEvent();
		// Both null and "none" become "init", which deletes nothing and only rebuilds the lists.
		if (userEvent==null)
			userEvent="init";
		if (userEvent.equals("none"))
			userEvent="init";

		// Obtain the UserProfileModule interface.
		UserProfileModule profileModule = (UserProfileModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.UserProfileModule");

		// delete the selected category
		if (userEvent.equals("delete")) {
			String deletedOid=userForm.getSelectedProfileCategory();
			// Deleting before findAllProfileCategories is called means the refreshed list below no
			// longer contains this category.
			profileModule.deleteUserProfileCategoryByOID(deletedOid);
			if (_logger.isTraceDebugEnabled()) {
				_logger.traceDebug("info_del_profile_category", "Destroy", deletedOid);
			}
		}

		// remove the selected profiles
		if (userEvent.equals("remove")) {
			String[] removedProfileOids = userForm.getSelectedProfiles();
			// The array is null when no profiles were ticked, and then nothing is deleted.
			if (removedProfileOids!=null) {
				for (int x=0; x<removedProfileOids.length; x++) {
					profileModule.deleteUserProfileByOID(removedProfileOids[x]);
					if (_logger.isTraceDebugEnabled()) {
						_logger.traceDebug("info_del_profile_category", "Destroy", removedProfileOids[x]);
					}
				}
			}
		}

		// Get all the Profile categories
		List profileCategoryList = profileModule.findAllProfileCategories();
		// Both lists are filled in the same loop, so index i in catNames and index i in catOids
		// describe the same category.
		LinkedList catNames = new LinkedList();
		LinkedList catOids = new LinkedList();
		Iterator pIt = profileCategoryList.iterator();
		while (pIt.hasNext()) {
			UserProfileCategoryBean pcb = (UserProfileCategoryBean)pIt.next();
			catNames.add(pcb.getName());
			catOids.add(pcb.getOid());
		}

		userForm.setProfileCategories(catNames);
		userForm.setProfileCategoryOid(catOids);
		List profileBeanList = new LinkedList();

		if (profileCategoryList.size()>0) {

			userForm.setShowProfiles("true");
			// After a delete the form still holds the oid that was just removed, so the selection
			// is reset to the first remaining category.
			if (userEvent.equals("delete"))
				selectedCategoryOid=((UserProfileCategoryBean)profileCategoryList.get(0)).getOid();

			// Fall back to the wizard's selection, then to the first Category in the list
			if (selectedCategoryOid==null) {
				// For example, if the form gives null and the wizard holds "abc", "abc" is used;
				// if both are null, the first category's oid is used.
				selectedCategoryOid=wizard.getSelectedProfileCategoryOid();
				if (selectedCategoryOid==null) {
					selectedCategoryOid=((UserProfileCategoryBean)profileCategoryList.get(0)).getOid();
				}
			}
			wizard.setSelectedProfileCategoryOid(selectedCategoryOid);
			userForm.setSelectedProfileCategory(selectedCategoryOid);

			List userProfileList = profileModule.findUserProfilesByCategory(selectedCategoryOid);
			profileBeanList = userProfileList;
			userForm.setProfiles(profileBeanList);
			// deleteCategory is "true" only when the selected category has no profiles: 0 profiles
			// gives "true", 3 profiles give "false".
			if (profileBeanList.size() > 0) {
				userForm.setDeleteCategory("false");
			} else {
				userForm.setDeleteCategory("true");
			}
		} else {
			// With no categories at all, both the profile list and the delete option are hidden,
			// and setProfiles is not called.
			userForm.setShowProfiles("false");
			userForm.setDeleteCategory("false");
		}

		request.setAttribute("nav", nav);
		return mapping.findForward(forward);
	}
}
