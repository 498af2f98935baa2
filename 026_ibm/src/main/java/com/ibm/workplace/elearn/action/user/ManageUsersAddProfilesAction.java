package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.UserProfileBean;
import com.ibm.workplace.elearn.model.UserProfileCategoryBean;
import com.ibm.workplace.elearn.module.UserProfileModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action for the profiles step of the user management wizard. It applies the form's
 * userEvent ("update", "add" or "remove") to the users selected in the wizard, then refills the
 * form so the page can be shown again.
 */
public class ManageUsersAddProfilesAction extends LMSAction {
	private static LogMgr _logger = UserLogMgr.get();

	// go from an array of profile OIDs to a list of profile OIDs
	private List goFromArrayToList(String[] ids) {
		// Returns an empty list, never null, when ids is null, so the module calls below always
		// receive a list.
		List profiles = new LinkedList();
		if (ids != null) {
			for (int i = 0; i < ids.length; i++)
				profiles.add(ids[i]);
		}
		return profiles;
	}

	// go from a list of UserProfileBeans to an array of profile OIDs
	private String[] goFromListToArray(List profiles) {
		// The array keeps the list's order; for example, two beans give a two-element array of
		// their OIDs.
		String[] ids = new String[profiles.size()];
		if (profiles != null) {
			Iterator iter = profiles.iterator();
			int i = 0;
			while (iter.hasNext()) {
				UserProfileBean profile = (UserProfileBean) iter.next();
				ids[i] = profile.getOid();
				i++;
			}
		}
		return ids;
	}

	// get a list of user id OIDs given a list of selected users
	private List getUserOids(List users) {
		List userOids = new LinkedList();
		Iterator iter = users.iterator();
		while (iter.hasNext()) {
			User user = (User) iter.next();
			userOids.add(user.getOid());
		}
		return userOids;
	}

	/*
	 * Method called for SINGLE user or MULTIPLE selected users
	 */
	protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm,
			HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
		HttpSession session = httpServletRequest.getSession();
		String metaName = "users.manageUsers.profiles";
		boolean isSystemProfiles = false;
		boolean multipleSelected = true;
		String singleUserId = null;
		String profileType = null;

		String[] selectedProfileOids = null;
		ManageUsersAddProfilesForm manageProfilesForm = (ManageUsersAddProfilesForm) actionForm;
		selectedProfileOids = manageProfilesForm.getSelectedProfileOids();

		// get category selection and store
		String selectedProfileCategory = manageProfilesForm.getSelectedProfileCategory();

		UserManagementWizard wizard = (UserManagementWizard) this.getWizard(httpServletRequest);

		// this is the case if viewing a single user's detail
		List selectedUsers = wizard.getSelectedUsers();
		// One selected user counts as single-user mode; the single-user branches below read
		// element 0 of this list.
		if (selectedUsers.size() > 1)
			manageProfilesForm.setMultipleUsers("true");
		else {
			manageProfilesForm.setMultipleUsers("false");
			multipleSelected = false;
		}

		// get profile module
		UserProfileModule profileModule = (UserProfileModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.module.UserProfileModule");

		String userEvent = manageProfilesForm.getUserEvent();
		// A missing event means the page is being shown for the first time, so no update, add or
		// remove branch runs.
		if (userEvent == null)
			userEvent = "init";

		int type = 0;
		// determine what type of profiles we've specified - system or custom
		if ((profileType = httpServletRequest.getParameter("profileType")) == null)
			profileType = wizard.getProfileType();

		if (profileType != null) {
			// A non-numeric profileType makes parseInt throw NumberFormatException, which ends the
			// action.
			type = Integer.parseInt(profileType);
			
			// Only "1" means system profiles; any other value is treated as custom.
			if (profileType.equals("1")) {
				manageProfilesForm.setIsSystemProfiles("true");
				isSystemProfiles = true;
			}
			else {
				manageProfilesForm.setIsSystemProfiles("false");
			}
			manageProfilesForm.setProfileType(profileType);
			wizard.setProfileType(profileType);
		}
		else
			_logger.error("err_profile_type_not_found", "Dependency.NOT MET");

		// find all the profile categories
		List categories = profileModule.findAllProfileCategories();
		LinkedList categoryNames = new LinkedList();
		LinkedList categoryOids = new LinkedList();
		Iterator iter = categories.iterator();
		while (iter.hasNext()) {
			UserProfileCategoryBean category = (UserProfileCategoryBean) iter.next();
			categoryNames.add(category.getName());
			categoryOids.add(category.getOid());
		}

		manageProfilesForm.setProfileCategories(categoryNames);
		manageProfilesForm.setProfileCategoryOids(categoryOids);
		LinkedList profilesInCategory = new LinkedList();

		// and now all the profiles within the category
		if (categories.size() > 0) {
			// If no category is chosen yet, the first category returned is shown. If there are no
			// categories at all, the form's profile list is left unchanged.
			if (selectedProfileCategory == null) {
				UserProfileCategoryBean category = (UserProfileCategoryBean) categories.get(0);
				selectedProfileCategory = category.getOid();
			}
			manageProfilesForm.setProfiles(profileModule.findUserProfilesByCategory(selectedProfileCategory));
		}

		// if we're priming the screen for a single user
		if (!multipleSelected) {
			List selectedUserOids = getUserOids(selectedUsers);
			// Precondition: the wizard holds exactly one selected user here.
			User user = (User) selectedUsers.get(0);
			singleUserId = user.getOid();
			manageProfilesForm.setSingleUserName(user.getName());
			manageProfilesForm.setSingleUserOid(singleUserId);
		}

		// determine whether the event is to update an the list of profiles
		// in this dialog and the event is meant for a single user
		if (userEvent.equals("update"))
			profileModule.overwriteProfilesToUsers(singleUserId, goFromArrayToList(selectedProfileOids),
					selectedProfileCategory, isSystemProfiles);

		// if there's a single user only (selecting someone in the user list),
		// find the profile(s) that are associated with this user
		if (!multipleSelected) {
			// This runs after the update event, so the checkboxes show the profiles that were just
			// written.
			List profilesForUser = profileModule.findUserProfilesByUser(singleUserId);
			manageProfilesForm.setSelectedProfileOids(goFromListToArray(profilesForUser));
		} else
			manageProfilesForm.setSelectedProfileOids(null);

		// here are one of the two scenarios
		// add ones that have been checked
		if (userEvent.equals("add"))
			profileModule.addProfilesToUsers(getUserOids(selectedUsers), goFromArrayToList(selectedProfileOids), true);

		// remove ones that have been checked
		if (userEvent.equals("remove"))
			profileModule.removeProfilesFromUsers(getUserOids(selectedUsers), goFromArrayToList(selectedProfileOids),
					true);

		// TODO handle exceptions

		httpServletRequest.setAttribute("nav", metaName);
		// Every event forwards to "success"; only the "nav" attribute differs between the user
		// actions.
		return actionMapping.findForward("success");
	}
}
